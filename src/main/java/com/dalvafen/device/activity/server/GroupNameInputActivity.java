/*
 * Collects a group name and submits the group, both for a new group arriving from the channel
 * picker and for an existing group being edited. A GroupSetupInfo in the intent means the channels
 * were already chosen. Without one, the group is looked up by UID and its name, ID and camera IDs
 * are loaded into a new setup info in edit mode. Confirming trims and stores the name, then starts
 * the inherited task chain; in edit mode, a manage link reopens GroupChannelSelectActivity with
 * the same setup info.
 */
package com.dalvafen.device.activity.server;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.text.TextUtilsCompat;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.AddGroup2ServerActivity;
import com.dalvafen.device.databinding.DeviceActivityAddGroupBinding;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.GroupSetupInfo;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 功能描述：输入待分组名称页面，同时支持新加与编辑已有分组
 *
 */

@Route(path = RouterPath.ModuleDevice.GroupNameInputActivity)
public class GroupNameInputActivity extends AddGroup2ServerActivity<DeviceActivityAddGroupBinding> implements TextWatcher {

    private static final String TAG = "MytaskGroupNameInput" ;

    /**
     * 编辑时，输入的原始名称
     */
    private String mOriginName ;

    @Override
    protected void init() {
        super.init();

        // The timer and group task are prepared in both modes, because the name is always
        // submitted from this screen.
        initTimerHandler() ;
        initTask(DeviceSetupType.GROUP);

        initData();
        initView() ;
    }

    @Override
    protected void onPause() {
        super.onPause();

        /*
        后台的时候软键盘仍然存留的处理
         */
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the name field is the active input, so it does not stay on
        // screen while the app is in the background.
        if (null != imm && imm.isActive(mBinding.groupNameEdt)) {
            imm.hideSoftInputFromWindow(mBinding.groupNameEdt.getWindowToken(),0);
        }
    }

    @Override
    protected DeviceActivityAddGroupBinding bindView(){
        return DeviceActivityAddGroupBinding.inflate(getLayoutInflater());
    }

    private void initData() {

        Serializable setupInfo = getIntent().getSerializableExtra("intent_group_setup_info") ;
        // The instanceof test also treats a missing extra as the edit-by-UID case.
        if(setupInfo instanceof GroupSetupInfo){
            mSetupInfo = (GroupSetupInfo) setupInfo ;
        }else{
            String groupUID = getIntent().getStringExtra("uid_key") ;
            DeviceGroupInfo groupInfo = GroupListManager.getDefault().findGroup(groupUID).getGroupInfo() ;

            List<Long> idList = new ArrayList<>() ;
            List<CameraInfo> cameraInfoList = groupInfo.getCameralist() ;
            // A group without a camera list gets an empty ID list rather than null.
            if(cameraInfoList != null){
                for(CameraInfo cameraInfo:cameraInfoList){
                    idList.add(cameraInfo.getCamera_id()) ;
                }
            }
            mSetupInfo = new GroupSetupInfo() ;
            mSetupInfo.setGroupName(groupInfo.getName());
            mSetupInfo.setGroupId(groupInfo.getGroup_id());
            mSetupInfo.setIdList(idList);
            mOriginName = groupInfo.getName() ;

            mEditMode = true;
        }
    }

    private void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());

        bindBack() ;

        mCommonIncludeBinding.commonTitleRightTv.setText(SrcStringManager.SRC_completion) ;
        mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);

        if(mEditMode){
            mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_edit) ;

            mBinding.promptTv.setText(SrcStringManager.SRC_device_change_group_name);
            mBinding.groupNameEdt.setText(mSetupInfo.getGroupName());
            // Puts the cursor after the existing name.
            mBinding.groupNameEdt.setSelection(mSetupInfo.getGroupName().length());
            mBinding.groupManagerTv.setText(SrcStringManager.SRC_device_manage_group) ;
            mBinding.groupManagerLl.setVisibility(View.VISIBLE) ;

            // Under a right-to-left locale, the arrow image is turned 180 degrees to point the
            // other way.
            if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
                //当前为RTL，需要反转图片
                findViewById(R.id.next_iv).setRotation(180F);
            }
        }else{
            mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_device_group_name);
            mBinding.promptTv.setText(SrcStringManager.SRC_device_group_give_name);

            // Focus goes to the field only for a new group, where typing a name is the first step.
            mBinding.groupNameEdt.requestFocus();
        }

        mBinding.groupNameEdt.addTextChangedListener(this);
        mCommonIncludeBinding.commonTitleRightFl.setOnClickListener(view -> onCompleteClicked());
        mBinding.clearIv.setOnClickListener(view -> onClearClicked());
        mBinding.groupManagerLl.setOnClickListener(view -> onGroupManageClicked());
    }

    public void onClearClicked() {
        mBinding.groupNameEdt.setText("");
    }

    public void onCompleteClicked(){
        if(mIsFinish){
            return ;
        }
        // The trimmed name is written back into the field so it shows exactly what is submitted.
        // Setting the text also fires this activity's TextWatcher again.
        String groupName = mBinding.groupNameEdt.getText().toString().trim() ;
        mBinding.groupNameEdt.setText(groupName);
        if(!TextUtils.isEmpty(groupName)){
            mBinding.groupNameEdt.setSelection(groupName.length());
        }

        mSetupInfo.setGroupName(groupName);
        doFirstTask() ;
    }

    public void onGroupManageClicked(){
        if(mIsFinish){
            return ;
        }
        Intent intent = new Intent(this,GroupChannelSelectActivity.class) ;
        // The current setup info, including any ID list, travels to the picker, which then enters
        // its own edit mode.
        intent.putExtra("intent_group_setup_info",mSetupInfo);
        startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit goes to LimitStringTool with a limit of 30. When it returns a corrected
        // result, the field text and cursor are replaced with it.
        LimitStringTool.LimitString limitString = LimitStringTool.limitByteCount(s.toString(),start,before,count,30);
        if(limitString != null){
            String actualString = limitString.toString() ;
            //纠正界面超过长度限制的字符显示
            mBinding.groupNameEdt.setText(actualString);
            mBinding.groupNameEdt.setSelection(limitString.getSelectPosition());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear icon is shown only while the field holds text.
        if(mBinding.groupNameEdt.getText().length() > 0){
            mBinding.clearIv.setVisibility(View.VISIBLE);
        }else{
            mBinding.clearIv.setVisibility(View.GONE);
        }
    }
}
