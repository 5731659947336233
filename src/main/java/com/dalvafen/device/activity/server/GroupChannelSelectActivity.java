/*
 * Lets the user pick camera channels for a server-side group, both when creating a group and when
 * editing one. On start it requests the device list, keeps only groupable devices and their
 * channels, and hands them to a GroupDeviceRecyclerAdapter whose click callbacks return here to
 * cap the selection and refresh the title count. Edit mode is chosen by a GroupSetupInfo in the
 * intent; its original channel IDs are kept so that confirming either finishes untouched or
 * computes an add/remove diff and runs the inherited task chain. Creation passes the setup info on
 * to GroupNameInputActivity, and both paths first check selected devices against the LTE trial
 * state.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.device.activity.base.AddGroup2ServerActivity;
import com.dalvafen.device.adapter.GroupChannelRecyclerAdapter;
import com.dalvafen.device.adapter.GroupDeviceRecyclerAdapter;
import com.dalvafen.device.databinding.DeviceActivityGroupSelectChannelBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.GroupChannelInfo;
import com.dalvafen.device.pojo.GroupDeviceInfo;
import com.dalvafen.device.pojo.GroupSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialBeanHelper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.X35TopImgDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.R;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能描述：分组左侧设备的选择通道页面，同时兼容分组编辑模式
 * 支持点选改变目标设备通道的分组属性
 *
 */

public class GroupChannelSelectActivity extends AddGroup2ServerActivity<DeviceActivityGroupSelectChannelBinding>
        implements GroupChannelRecyclerAdapter.OnGroupItemChangedListener{

    private static final String TAG = "GroupChannelSelect" ;

    /**
     * Holds both device rows and channel rows; it is where onNextClicked reads the selected camera
     * IDs and checkDeviceStatus reads the selected device UIDs.
     */
    private GroupDeviceRecyclerAdapter mAdapter ;

    /**
     * Its result comes back through onTaskChanged under the GET_DEVICE_LIST tag.
     */
    private BaseTask mListTask ;

    /**
     * 编辑时，原先的分组本身包含的通道ID列表
     */
    private List<Long> mOriginIdList ;

    /**
     * Built lazily by showGroupBlockDialog and reused on later calls; released in onDestroy.
     */
    private X35TopImgDialog mGroupbBlockDialog;

    @Override
    protected void init() {
        super.init();

        // Must run before initView, because it sets mEditMode and creates mAdapter, and initView
        // reads the first and attaches the second.
        initData() ;
        initView();

        // Only edit mode submits from this screen through doFirstTask, so the group task and timer
        // are prepared only then.
        if(mEditMode){
            initTask(DeviceSetupType.GROUP);
            initTimerHandler() ;
        }
    }

    @Override
    protected DeviceActivityGroupSelectChannelBinding bindView(){
        return DeviceActivityGroupSelectChannelBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        // A dialog left showing when the activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        if (mGroupbBlockDialog != null) {
            if (mGroupbBlockDialog.isShowing()) {
                mGroupbBlockDialog.dismiss();
            }
            mGroupbBlockDialog = null;
        }
        super.onDestroy();
    }

    private void initData() {

        // The title include shares the root view, so it must be bound before any title text is set
        // below.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());

        /*
        该页面，既用于新加分组，也用于编辑已经存在的分组
         */
        mSetupInfo = (GroupSetupInfo) getIntent().getSerializableExtra("intent_group_setup_info");
        // A missing extra means a new group; a present one means an existing group is being
        // edited.
        if(mSetupInfo == null){
            mSetupInfo = new GroupSetupInfo() ;
        }else{
            mEditMode = true ;
            mSetupInfo.setGroupName(null) ;

            /*
            保存原始选择通道ID列表，用于确认是否发生改变
             */
            List<Long> originIdList = mSetupInfo.getIdList() ;
            if(originIdList != null){
                // The IDs are copied into a new list so the baseline stays fixed if the list held
                // by mSetupInfo is changed later. When the setup info has no list, mOriginIdList
                // stays null.
                mOriginIdList = new ArrayList<>() ;
                mOriginIdList.addAll(originIdList) ;
            }
        }

        // The title starts with a count of 0. A formatting failure is swallowed, and the title
        // then keeps its previous text.
        try {
            String title = String.format(getSourceString(SrcStringManager.SRC_device_Select_video_channel), 0);
            mCommonIncludeBinding.commonTitleTv.setText(title);
        }catch (Exception e){

        }

        mAdapter = new GroupDeviceRecyclerAdapter(this) ;
        mAdapter.setListener(this);

        /*
        发起网络任务，拉取下级设备通道列表
         */
        mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST,0) ;
        mListTask.setCallback(this);
        mListTask.exec(0L,mAccessToken,null,true);
    }

    private void initView() {
        bindBack() ;

        mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);
        if(mEditMode){
            mCommonIncludeBinding.commonTitleRightTv.setText(SrcStringManager.SRC_completion) ;
        }else{
            mCommonIncludeBinding.commonTitleRightTv.setText(SrcStringManager.SRC_next) ;
        }

        mBinding.channelListRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.channelListRv.setAdapter(mAdapter);

        // The title's right button is the only trigger for onNextClicked in this screen.
        mCommonIncludeBinding.commonTitleRightFl.setOnClickListener(view -> onNextClicked());
    }

    public void onNextClicked() {
        // Ignores clicks once the inherited finish flag is set, so a repeated tap cannot start the
        // flow twice.
        if(mIsFinish){
            return ;
        }
        List<Long> channelIdList = mAdapter.getCameraIdList() ;
        // A null or empty selection is rejected before anything is stored in mSetupInfo.
        if(channelIdList == null || channelIdList.size() <= 0){
            showToast(SrcStringManager.SRC_device_group_least_one_camera);
            return ;
        }
        mSetupInfo.setIdList(channelIdList);
        if(mEditMode){
            // When the new selection matches the baseline, the group is marked unchanged and the
            // inherited finish path runs without any add or remove request.
            if(mSetupInfo.isEqualCameraIds(mOriginIdList)){
                /*
                编辑时并没有对通道分组中包含的通道列表做修改
                 */
                mSetupInfo.setChanged(false);
                onTaskFinish() ;
            }else{
                //检测分组中是否包含禁用状态下设备
                DeviceWrapper onTrialWrapper = checkDeviceStatus();
                if (onTrialWrapper != null) {
                    showGroupBlockDialog(onTrialWrapper);
                    return;
                }
                /*
                相对于原始数据，实际有做分组的修改，此时需要发起删除与添加操作
                 */
                mSetupInfo.genCameraIdDiff(mOriginIdList);
                doFirstTask();
            }
        }else {
            // Creation applies the same trial check, then sends the setup info, now carrying the
            // chosen IDs, on to the name-input screen.
            DeviceWrapper wrapper = checkDeviceStatus();
            if (wrapper != null) {
                showGroupBlockDialog(wrapper);
                return;
            }
            Intent intent = new Intent(this, GroupNameInputActivity.class);
            intent.putExtra("intent_group_setup_info", mSetupInfo);
            startActivity(intent);
        }
    }

    /**
     * 功能描述：子通道item被点击时-增加的状态变化的监听实现函数
     *
     * @param view
     * @param channelInfo
     * @param checkedSize
     * @return 配置成功，则返回true，否则返回false
     */
    @Override
    public boolean onGroupChannelItemClicked(View view, GroupChannelInfo channelInfo , int checkedSize) {
        // Any checkedSize above 16 gets a toast and false, which tells the adapter the change was
        // not applied; a checkedSize of exactly 16 passes.
        if(checkedSize > 16) {
            showToast(SrcStringManager.SRC_device_group_Upper_limit);
            return false;
        }
        try {
            String title = String.format(getSourceString(SrcStringManager.SRC_device_Select_video_channel), checkedSize);
            mCommonIncludeBinding.commonTitleTv.setText(title);
        }catch (Exception e){

        }
        return true;
    }

    /**
     * 功能描述：设备item可见状态变化-增加的状态变化的监听实现函数
     *
     * @param position
     * @param visible
     */
    @Override
    public void onGroupItemVisibilityChanged(final int position,boolean visible) {
        if(visible){
            // Scrolls only when the row becomes visible, so the newly shown item is brought on
            // screen.
            mBinding.channelListRv.scrollToPosition(position);
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, boolean completed) {
        // Only the device-list result is handled here; every other tag falls through to the base
        // class.
        switch (tag){
            case GET_DEVICE_LIST:
                DeviceListInfo listInfo = (DeviceListInfo) result ;
                if(listInfo != null){
                    updateData(listInfo.getList()) ;
                }
                break;
            default:
                super.onTaskChanged(tag,result,completed);
                break;
        }
    }

    private void updateData(List<DeviceInfo> deviceList) {
        // Called before the loop because writeIndex is called below for each preselected channel.
        GroupChannelInfo.resetGlobalIndex();

        if(deviceList == null){
            return;
        }
        List<GroupDeviceInfo> groupDeviceList = new ArrayList<>() ;
        int checkedCount = 0 ,idx = 0;
        GroupDeviceInfo shouldGenExpendDeviceInfo = null ;

        for(DeviceInfo deviceInfo:deviceList){
            try {
                // A positive share ID marks a shared device, which is skipped. A missing or
                // non-numeric ID makes parseLong throw NumberFormatException, and that device is
                // kept.
                long longShareId = Long.parseLong(deviceInfo.getShare_id());
                if (longShareId > 0) {
                    /*
                    被分享的设备不表现在分组里面
                     */
                    continue;
                }
            }catch (NumberFormatException e){
            }
            if (deviceInfo.getThirdDeviceInfo() != null && "2".equals(deviceInfo.getThirdDeviceInfo().getThirdChannel())) {
                /*
                * 主动去掉全平台设备的分组
                * */
                continue;
            }

            /*
            跳过IP设备
             */
            if(!TextUtils.isEmpty(deviceInfo.getPort())){
                continue ;
            }

            /*
            过滤不支持分组能力的设备
             */
            List<Integer> deviceAbilityList = deviceInfo.getCapabilities() ;
            if(deviceAbilityList != null && deviceAbilityList.contains(38)) {
                continue ;
            }

            // Prefers the tutk ID and falls back to the eseeid. It is used only as the key for the
            // thumbnail lookup below.
            String actualId ;
            String tutkId = deviceInfo.getTutkid() ;
            if(!TextUtils.isEmpty(tutkId)){
                actualId = tutkId ;
            }else{
                actualId = deviceInfo.getEseeid() ;
            }
            GroupChannelInfo channelInfo ;
            List<GroupChannelInfo> channelInfoList = new ArrayList<>() ;
            for(CameraInfo cameraInfo:deviceInfo.getCameralist()){
                channelInfo = new GroupChannelInfo() ;
                channelInfo.setCameraId(cameraInfo.getCamera_id());
                channelInfo.setChannel(cameraInfo.getChannel()) ;

                ThumbInfo thumbInfo = ThumbManager.getInstance().getThumb(actualId,cameraInfo.getChannel()) ;
                if(thumbInfo != null) {
                    channelInfo.setThumbPath(thumbInfo.getPath()) ;
                }

                // Channels are preselected only in edit mode, when their camera ID is already in
                // the group; checkedCount later feeds the title.
                if(mEditMode && mSetupInfo.isContainCameraId(cameraInfo.getCamera_id())){
                    channelInfo.setChecked(true);
                    channelInfo.writeIndex();
                    checkedCount ++ ;
                }
                channelInfoList.add(channelInfo) ;
            }
            GroupDeviceInfo groupDeviceInfo = new GroupDeviceInfo() ;
            groupDeviceInfo.setName(deviceInfo.getNickname()) ;
            groupDeviceInfo.setChannelList(channelInfoList);

            groupDeviceInfo.setEseeid(deviceInfo.getEseeid()) ;
            groupDeviceList.add(groupDeviceInfo) ;

            /*
            静默展开：如果仅有一个设备数据，则直接展开
             */
            idx ++ ;
            // Leaves a candidate only when exactly one device survives the filters. The first kept
            // device sets the candidate at idx 1; the second reaches the else branch at idx 2 and
            // clears it; later devices keep it null.
            if(idx == 1 && shouldGenExpendDeviceInfo == null){
                shouldGenExpendDeviceInfo = groupDeviceInfo ;
            }else{
                shouldGenExpendDeviceInfo = null ;
            }
        }

        if(groupDeviceList.size() > 0) {
            if(shouldGenExpendDeviceInfo != null){
                shouldGenExpendDeviceInfo.setExpand(true);
            }
            // The title changes only when something was preselected; otherwise it keeps the count
            // of 0 set in initData.
            if (checkedCount > 0) {
                try {
                    String title = String.format(getSourceString(SrcStringManager.SRC_device_Select_video_channel), checkedCount);
                    mCommonIncludeBinding.commonTitleTv.setText(title);
                }catch (Exception e){

                }
            }
            // Devices are reversed, so the adapter shows them in the opposite order from the
            // server list.
            Collections.reverse(groupDeviceList);
            mAdapter.setData(groupDeviceList);
        }else{
            // With nothing to group, the confirm button is hidden and the empty prompt is shown,
            // so nothing can be submitted.
            mBinding.emptyTv.setText(getSourceString(SrcStringManager.SRC_devicelist_group_without_device)) ;

            mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.GONE);
            mBinding.promptLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 待分组的设备列表中，是否有包含IOT欠费设备
     */
    private DeviceWrapper checkDeviceStatus() {
        // Walks the selected device UIDs in adapter order and returns the first device that
        // DeviceListManager knows and that checkOnTrialStatus flags. It returns null when none is
        // flagged.
        if (mSetupInfo != null) {
            List<String> selectDeviceList = mAdapter.getSelectDeviceList();
            if (selectDeviceList != null) {
                DeviceWrapper wrapper;
                for (String deviceUID : selectDeviceList) {
                    //根据设备UID获取设备状态
                    wrapper = DeviceListManager.getDefault().findDevice(deviceUID);
                    if (wrapper != null && checkOnTrialStatus(wrapper, false)) {
                        return wrapper;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns false early for a null wrapper, no LTE support, a device that fails
     * shouldHandleDeviceOnTrialInfo, or a usable pack after the trial. With isPlay false, as both
     * calls here pass, only the count branch decides: card total 5 and card remaining 2 gives
     * true; card total 0, package total 3 and package remaining 0 gives false.
     */
    private boolean checkOnTrialStatus(DeviceWrapper onTrialWrapper, boolean isPlay) {
        if (onTrialWrapper == null) {
            return false;
        }
        LTEAPI lte = onTrialWrapper.getLTE();
        if(!lte.isSupport()){
            //不支持LTE
            return false;
        }

        if (!shouldHandleDeviceOnTrialInfo(onTrialWrapper)) {
            //ICCID为空或者非指定流量卡
            return false;
        }

        if(lte.hasCanUsePackAfterOnTrial()){
            return false;
        }

        IOTOnTrialTipsTool.OnTrialCacheBean temp = IOTOnTrialBeanHelper.getCacheBean(onTrialWrapper);
        long dueTime = temp.getStopTime();
        long createTime = temp.getStartTime();
        // The IoT card counters take priority whenever the card total is positive; otherwise the
        // package counters are used. validCnt below follows the same rule.
        int n = temp.getIotCardTotalTimes() > 0 ? temp.getIotCardCanUseCnt() : temp.getPackageCanUseCnt();
        boolean isTrialValid = false;
        boolean isTrialCntValid = false;
        int validCnt = temp.getIotCardTotalTimes() > 0 ? temp.getIotCardTotalTimes() : temp.getPackageTotalTimes();
        if (validCnt > 0) {
            isTrialCntValid = n > 0;
        } else if (dueTime > 0 && createTime > 0) {
            // The stop time is multiplied by 1000 before comparison, so it is in seconds while
            // currentTimeMillis is in milliseconds. This time check is reached only when no count
            // total exists.
            isTrialValid = System.currentTimeMillis() < dueTime * 1000L;
        }

        return isPlay ? isTrialValid || isTrialCntValid : isTrialCntValid;
    }

    /**
     * Returns true only when the trial-package feature is enabled, the device counts as on the Gsm
     * network or as not multi-network, and either it has no options or an ICCID is present.
     */
    private boolean shouldHandleDeviceOnTrialInfo(DeviceWrapper onTrialWrapper) {

        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()){
            return false;
        }

        boolean isEtekcityNet = false;
        Options options = onTrialWrapper.getDevice().getOptions();
        // Live options that report multi-network support are preferred; otherwise the network
        // style cached from an earlier pass is used.
        if (options != null && options.supportMultiNet() != null) {

            boolean isSupportMultiNet = false;
            boolean is4GNet = false;

            if (options.supportMultiNet() != null) {
                isSupportMultiNet = options.supportMultiNet();
            }

            if (isSupportMultiNet) {
                is4GNet = "Gsm".equals(options.getCurNetworkV2());
            }

            if (!TextUtils.isEmpty(options.getCurNetworkV2())) {
                // Stores the current network style so that later calls without live options can
                // use the cached branch.
                onTrialWrapper.getDisplay().getCache().setMultiNetStyle(options.getCurNetworkV2());
            }
            if (isSupportMultiNet && !is4GNet) {
                // When the current network is not Gsm, the configured network mode is checked as a
                // second source.
                is4GNet = "Gsm".equals(options.getNetworkModeV2(false));
            }

            isEtekcityNet = ((isSupportMultiNet && is4GNet) || !isSupportMultiNet);

        } else {
            // 使用之前存下来的多网模式信息

            String multiNet = onTrialWrapper.getDisplay().getCache().getMultiNetStyle();
            boolean isSupportMultiNet = !TextUtils.isEmpty(multiNet);
            boolean is4GNet = "Gsm".equals(multiNet);

            // With the cached style, an empty value means not multi-network and gives true, Gsm
            // gives true, and any other style gives false.
            isEtekcityNet = ((isSupportMultiNet && is4GNet) || !isSupportMultiNet);
        }

        if (!isEtekcityNet) {
            return false;
        }

        // A null options object passes on network mode alone; otherwise a non-empty ICCID is
        // required.
        if (options == null || !TextUtils.isEmpty(options.getLTEICCID())) {
            // 使用ICCID判断是否为指定流量卡
            return true;
        }

        return false;
    }

    /**
     * 分组锁定设备窗口
     */
    private void showGroupBlockDialog(final DeviceWrapper wrapper) {

        if (mGroupbBlockDialog == null) {
            mGroupbBlockDialog = new X35TopImgDialog(this);
            mGroupbBlockDialog.setTopImgRes(R.mipmap.dialog_4g_group_block);
            mGroupbBlockDialog.setTitleString(getSourceString(SrcStringManager.SRC_devicesetting_unlock_purchas_plan));
            mGroupbBlockDialog.setDecString(getSourceString(SrcStringManager.SRC_devicesetting_free_cannot_used));
            mGroupbBlockDialog.setConfirmBtnString(getSourceString(SrcStringManager.SRC_playback_go_buy_cloud));
            mGroupbBlockDialog.setCancelBtnString(getSourceString(SrcStringManager.SRC_newbie_guide_text_1));
            mGroupbBlockDialog.setOnTopImgDialogListener(new X35TopImgDialog.OnTopImgDialogListener() {
                @Override
                public void onConfirmClick() {
                    // Confirm does nothing once the activity is finishing; otherwise it opens the
                    // store first and then closes the dialog. Cancel has no handling here.
                    if (isFinishing()) {
                        return;
                    }
                    gotoIOTStore(wrapper);
                    if (mGroupbBlockDialog != null) {
                        mGroupbBlockDialog.dismiss();
                    }
                }

                @Override
                public void onCancelClick() {

                }
            });
        }

        if (!mGroupbBlockDialog.isShowing()){
            mGroupbBlockDialog.show();
        }
    }

    /**
     * Opens the store route with the device UID, or an empty string when no wrapper is given.
     */
    public void gotoIOTStore(final DeviceWrapper wrapper) {
        /*
        跳转到商店界面
         */
        RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                .withInt("from", 22)
                .withString("uid_key",wrapper == null ? "" : wrapper.getUID())
                .navigation();
    }
}
