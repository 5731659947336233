/*
 * Builds the settings list for one channel of a recorder-style device and handles the actions
 * started from it: PTZ speed, the zoom-and-focus toggle, night-vision text and cloud service
 * purchase or migration. On start it shows a skeleton, queues up to three option-fetch sessions
 * and commits them one at a time from a shared callback, then builds the list once the queue
 * drains or a fetch fails. List items are looked up again later by their string tags, so the speed
 * and night-vision updates rely on initSettingItems having already run. Cloud actions check the
 * password state, ask the server whether buying is allowed, and may wait on a registered
 * connection listener before routing to another screen.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.modulelist.helper.wrapper.X35LightHelper;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class X35DevSettingNvrViewModel extends X35BaseSettingCommonListVM {

    //速度 对话框取消
    public static final int OPERATION_SPEED_LEVEL_CANCEL = 1;
    //对话框取消
    public static final int OPERATION_DIALOG_CANCEL = 2;
    // 显示tips dialog
    public static final int ACTION_SHOW_TIPS_DIALOG = 3;
    // 显示夜L间模式tips dialog
    public static final int ACTION_SHOW_NIGHT_MODE_TIPS_DIALOG = 4;

    /**
     * Carries the speed dialog model to the view; a null value is posted once a speed has been
     * chosen.
     */
    private final MutableLiveData<X35BottomCheckDialogModel> _speedData = new MutableLiveData<>();
    //显示是否需要选择迁移卡到该设备上
    private SingleLiveEvent<Void> _showMigrationDialog = new SingleLiveEvent<>();

    /**
     * Built once on first use and then reused, so its checked entry persists between openings of
     * the dialog.
     */
    private X35BottomCheckDialogModel mSpeedData = null;
    private X35BottomCheckDialogModel mNightModeData = null;
    private X35BottomCheckDialogModel mLedLightData = null;

    private final MutableLiveData<Event<Boolean>> showSkeleton = new MutableLiveData<>();

    /**
     * Main-looper handler used to move server results back onto the UI thread before view state is
     * touched.
     */
    private final Handler mHandler;

    private OptionSessionCallback mCallback;

    private DeviceEventCallback mConnectCallback;

    /**
     * Queue of pending option sessions; the head is removed before it is committed, so an empty
     * queue means every fetch has already been started.
     */
    private List<GetOptionSession> mSessions;

    /**
     * Light mode read while building the list: 0 hides the night-vision item and 4 triggers the
     * night-mode tips dialog. It is only refreshed for channels with light control V2; otherwise
     * the previous value stays.
     */
    private int mLightMode;

    public X35DevSettingNvrViewModel(Application application) {
        super(application);
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);

        // The callback must exist before initOptionList runs, because each queued session
        // registers it as its listener when built.
        initData();
        showHideSkeleton(true);
        initOptionList();
        // With no network the queue is never built, so getOptions falls straight through to
        // building the list from cached data.
        getOptions();
    }

    /**
     * Commits only the first session; the rest are committed one by one from mCallback as each one
     * finishes.
     */
    private void getOptions() {
        if (mSessions != null && !mSessions.isEmpty()) {
            GetOptionSession optionSession = mSessions.remove(0);
            optionSession.commit();
        } else {
            handleRemoteInfo();
        }
    }

    private void initData() {
        if (mCallback == null) {
            // what is the session result: 0 advances the queue, 2 is treated as a wrong user name
            // or password, and any other value drops the remaining sessions and builds the list
            // from what is already known.
            mCallback = (deviceId, what, channel, extra) -> {
                if (what == 0) {
                    if (mSessions.isEmpty()) {
                        handleRemoteInfo();
                    } else {
                        GetOptionSession optionSession = mSessions.remove(0);
                        // skip the V2 capability request when the device does not support it
                        if (!mDeviceOption.isSupportChannelV2()) {
                            // Relies on the queue order set in initOptionList, where the V2
                            // request sits directly after the basic capability session, so the
                            // light-mode session is the one committed instead.
                            optionSession = mSessions.remove(0);
                        }
                        optionSession.commit();
                    }
                } else if (what == 2) {
                    dismissLoading();
                    showHideSkeleton(false);
                    showErrorMsg(getString(SrcStringManager.SRC_devicelist_wrong_user_name_password));
                    // initSettingItems is not called in this branch, so the skeleton is hidden
                    // without the list being rebuilt.
                    mSessions.clear();
                } else {
                    mSessions.clear();
                    handleRemoteInfo();
                }
            };
        }

    }

    private void initOptionList() {
        if (!NetworkUtil.isNetworkConnected(getApplication())) {
            return;
        }

        // Sessions are only queued when the firmware version compares at or above the given one;
        // otherwise the list is built from cached device data.
        if (mDeviceWrapper.isGreaterOrEqualVersion("0208090c")) {
            if (mSessions == null) {
                mSessions = new ArrayList<>();
            } else {
                mSessions.clear();
            }
            //基本信息
            GetOptionSession session = mDeviceOption.newGetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .autoConnect(true)
                    .appendChnCapabilitySet()
                    .addListener(mCallback);
            // Only this first session asks to auto-connect; the two after it are committed only
            // once it reports back.
            mSessions.add(session);

            session = mDeviceOption.newGetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .appendChnCapabilitySetV2Req(mCurrentChannel)
                    .addListener(mCallback);
            mSessions.add(session);
            //灯模式
            session = mDeviceOption.newGetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .appendModeSettingWithIRCutMode()
                    .addListener(mCallback)
                    .appendChannelManager(mCurrentChannel);
            mSessions.add(session);
        } else {
            handleRemoteInfo();
        }
    }

    private void handleRemoteInfo() {
        dismissLoading();
        showHideSkeleton(false);
        initSettingItems();
    }

    /**
     * Clears and rebuilds the whole list so it can be run again after new data arrives;
     * synchronized so two rebuilds cannot interleave their clearing and adding.
     */
    private synchronized void initSettingItems() {
        if (!getSettingItemsData().isEmpty()) {
            getSettingItemsData().clear();
        }

        addSection(getString(SrcStringManager.SRC_Camera));
        // The channel index is zero-based, so channel 0 is shown as number 1.
        addCommonItem(String.format(Locale.getDefault(), "%1$s %2$d", getString(SrcStringManager.SRC_channel), mCurrentChannel + 1))
                .withShowNext(false);

        // The cloud item appears only when the cloud feature is supported and the device is not
        // shared, temporary or flagged by isIPDDNSDev.
        if (mDeviceWrapper.getCloud().isSupport() && !mDeviceWrapper.isFromShare() && !mDeviceWrapper.isTemporaryDev()
                && !mDeviceWrapper.isIPDDNSDev()) {
            String cloudStatus = mDeviceWrapper.getCloud().hasBought(mCurrentChannel) ?
                    getString(SrcStringManager.SRC_devicesetting_4G_card_package_using) : getString(SrcStringManager.SRC_Nonactivated);
            addCommonItem(getString(SrcStringManager.SRC_cloud_cloud_service_management), "", cloudStatus)
                    .withItemTag("nvr_setting_cloud_service");
        }

        if (mDeviceOption.isChannelSupportLightControlV2(mCurrentChannel)) {
            addSection(getString(SrcStringManager.SRC_deviceSetting_Picture_sound_settings));
            mLightMode = mDeviceWrapper.getLightHelper().getLightMode(mCurrentChannel);
            if (mLightMode != 0) {
                addCommonItem(getString(SrcStringManager.SRC_preview_Night_vision_mode), null, getNightModeStr())
                        .withItemTag("nvr_setting_night_vision");
            }
        }

        PTZ ptz = mDevice.getCamera(mCurrentChannel).getPTZ();
        if (!mDevice.getOptions().isSupportDigitalZoom()) {
            addSection(getString(SrcStringManager.SRC_devicesetting_Gimbal_settings));
            int level;
            int speed = ptz.getSpeed();
            // Maps the raw PTZ speed to a label: up to 3 is low, 4 to 6 centre, 7 to 8 high, and
            // anything above 8 falls back to low; for example speed 5 shows centre. The dialog
            // sends 3, 6 or 8, which map back onto the same labels.
            if (speed <= 3) {
                level = SrcStringManager.SRC_low;
            } else if (speed <= 6) {
                level = SrcStringManager.SRC_centre;
            } else if (speed <= 8) {
                level = SrcStringManager.SRC_high;
            } else {
                level = SrcStringManager.SRC_low;
            }
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_PTZ_speed), "", getString(level))
                    .withItemTag("nvr_setting_ptz_seed");
        }

        // Shown only when isChannelSupportAfV2 returns null for this channel.
        if (!mDeviceWrapper.isLvDevice() && !mDevice.getOptions().isSupportDigitalZoom()
                && mDevice.getOptions().isChannelSupportAfV2(mCurrentChannel) == null) {
            addSection(getString(SrcStringManager.SRC_deviceSetting_Zoom_and_focus));
            addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Zoom_and_focus_button),
                    getString(SrcStringManager.SRC_deviceSetting_Zoom_and_focus_button_describe))
                    .withItemTag("nvr_setting_zoom_and_focus")
                    .withHelpIcon(true)
                    .withChecked(ptz.isFocusZoomShow());
        }

        // The night-mode tips action is posted after the items, so the list has already been
        // published when it is handled.
        postItems();

        if (mLightMode == 4) {
            postAction(() -> ACTION_SHOW_NIGHT_MODE_TIPS_DIALOG);
        }

    }

    /**
     * Applies the toggle to the channel's PTZ and broadcasts it, with the device UID, on the bus
     * key so screens listening on that key can follow the change.
     */
    public void onFocusCheckedChanged(boolean isFold) {
        if (mDevice != null) {
            MonitorCamera camera = mDevice.getCamera(mCurrentChannel);
            if (camera != null && camera.getPTZ() != null) {
                camera.getPTZ().ptzFocusZoomShow(isFold);
                LiveDataBus.getInstance().with("ptz_setting_item_ptz_focus_on-off",
                        DevSettingAction.class)
                        .postValue(new DevSettingAction(mDeviceWrapper.getUID(), isFold));
            }
        }
    }

    public void onClickSpeed() {
        setSpeedDialogData();
    }

    public MutableLiveData<X35BottomCheckDialogModel> getSpeedData() {
        return _speedData;
    }

    public SingleLiveEvent<Void> getShowMigrationDialog() {
        return _showMigrationDialog;
    }

    public MutableLiveData<Event<Boolean>> getShowSkeleton() {
        return showSkeleton;
    }

    public void onSpeedDialogChecked(int pos) {
        // pos indexes the list built in setSpeedDialogData, so 0 is high, 1 centre and 2 low.
        X35BottomCheckDialogModel.Item item = mSpeedData.listData.get(pos);

        // The currently checked entry is derived from the list item's right text, which only
        // changes after the device confirms, so it still reflects the last accepted speed.
        X35BottomCheckDialogModel.Item checkItem = mSpeedData.listData.get(getSpeedCheckIndex());
        if (checkItem == item) {
            return;
        }
        if (checkItem != null) {
            setItemCheck(checkItem, false);
        }
        // Checks are moved before the device answers; both failure paths below move them back.
        setItemCheck(item, true);

        _speedData.postValue(null);
        // The item key holds the raw speed (8, 6 or 3), which is parsed and sent for this channel;
        // the callback receives what 0 on success.
        int ret = mDevice.getCamera(mCurrentChannel).getPTZ().setSpeed(
                Integer.parseInt(item.key.get()), mCurrentChannel, (deviceId, what, channel, extra) -> {
                    if (what == 0) {
                        getItemByTag("nvr_setting_ptz_seed").setRightText(item.titleName.get());
                    } else {
                        //上一次选中
                        if (checkItem != null) {
                            setItemCheck(checkItem, true);
                        }
                        setItemCheck(item, false);
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                    dismissLoading();
                });

        // A non-zero return means the request was not sent, so no loading is shown and the checks
        // are reverted at once.
        if (ret == 0) {
            //显示loading
            showLoading(getString(SrcStringManager.SRC_devicesetting_Setting_up),
                    getString(SrcStringManager.SRC_cancel), OPERATION_SPEED_LEVEL_CANCEL);
        } else {
            if (checkItem != null) {
                setItemCheck(checkItem, true);
            }
            setItemCheck(item, false);
        }
    }

    private void setSpeedDialogData(){
        // Built only on the first open; the initially checked entry comes from the list's right
        // text, so initSettingItems must already have added the speed item.
        if(mSpeedData == null){
            mSpeedData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_PTZ_rotation_speed));
            mSpeedData.rightBtnGone.set(true);
            List<X35BottomCheckDialogModel.Item> itemList = new ArrayList<>();
            itemList.add(new X35BottomCheckDialogModel.Item(1, getString(SrcStringManager.SRC_high),"","8"));
            itemList.add(new X35BottomCheckDialogModel.Item(1, getString(SrcStringManager.SRC_centre),"","6"));
            itemList.add(new X35BottomCheckDialogModel.Item(1, getString(SrcStringManager.SRC_low),"","3"));

            mSpeedData.listData.addAll(itemList);

            setItemCheck(itemList.get(getSpeedCheckIndex()), true);
        }

        _speedData.postValue(mSpeedData);
    }

    private void setItemCheck(X35BottomCheckDialogModel.Item item, boolean isChecked){
        if (isChecked) {
            item.checkboxShow.set(true);
            item.isChecked.set(true);
            item.titleColor.set(0xFF4D94FF);
        } else {
            item.checkboxShow.set(false);
            item.isChecked.set(false);
            item.titleColor.set(0xFF2A363E);
        }
    }

    /**
     * Any right text other than high or centre, including low, gives index 2.
     */
    private int getSpeedCheckIndex(){
        X35SettingItem item =  getItemByTag("nvr_setting_ptz_seed");
        if (getString(SrcStringManager.SRC_high).equals(item.getRightText().toString())) {
            return 0;
        } else if (getString(SrcStringManager.SRC_centre).equals(item.getRightText().toString())) {
            return 1;
        }
        return 2;
    }

    @Override
    protected void onLoadingOperation(int type) {
        super.onLoadingOperation(type);
        // Both cancel types only dismiss the loading; a speed callback that arrives later still
        // updates or reverts the items.
        switch (type) {
            case OPERATION_DIALOG_CANCEL:
            case OPERATION_SPEED_LEVEL_CANCEL:
                dismissLoading();
                break;
        }
    }

    public String getNightModeStr() {
        // The IR-cut mode from the device options is mapped by the light helper to a display
        // value; when there is no mapping the text is empty.
        X35LightHelper.LightModeMapping lightModeMapping = mDeviceWrapper.getLightHelper().getCurrentModeProperty(mCurrentChannel, mDeviceOption.getIRCutMode(false));
        if(lightModeMapping == null){
            return "";
        }
        return lightModeMapping.getShowValue();
    }

    public void updateNightModeRightText(){
        // Assumes the night-vision item exists, which is only the case when light control V2 is
        // supported and the light mode is non-zero.
        getItemByTag("nvr_setting_night_vision").setRightText(getNightModeStr());
    }

    private void showHideSkeleton(boolean isShow) {
        // Uses postValue, so this can be called from callback threads as well as the main thread.
        showSkeleton.postValue(new Event<>(isShow));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Dropping the session callback and unregistering the connection listener stops results
        // from arriving after the view model is gone.
        mCallback = null;
        if (null != mConnectCallback) {
            mDevice.unregisterEventCallback(mConnectCallback);
            mConnectCallback = null;
        }
    }

    public void handleCloudServiceClick() {
        //校验一下密码
        if(SrcStringManager.SRC_devicelist_wrong_user_name_password == mDeviceWrapper.getConnectDescription()) {
            showTipsMsg(getString(SrcStringManager.SRC_devicelist_device_password_error));
            return;
        }

        if (mDeviceWrapper.getCloud().hasBought(mCurrentChannel)) {
            gotoCloudService();
        } else {
            // When idle cloud services exist, checkCanBuy is told not to open the store and offers
            // migration instead; with no idle services gotoCloudStore is true.
            boolean hasCloudMigration = hasCloudCanMigration();
            checkCanBuy(!hasCloudMigration);
        }
    }

    private boolean hasCloudCanMigration() {
        // The idle services are read immediately after loadServices is called.
        mDeviceWrapper.getCloud().loadServices(null);
        List<CloudServiceInfo> cloudIdleServers = mDeviceWrapper.getCloud().getIdleServices();
        return cloudIdleServers != null && !cloudIdleServers.isEmpty();
    }

    private void checkCanBuy(boolean gotoCloudStore) {
        //校验一下密码
        if(SrcStringManager.SRC_devicelist_wrong_user_name_password == mDeviceWrapper.getConnectDescription()) {
            showTipsMsg(getString(SrcStringManager.SRC_devicelist_device_password_error));
            return;
        }
        showLoading();
        // tag 1 means the check succeeded and object is a Boolean saying whether buying is
        // allowed; any other tag is reported as a network problem.
        mDeviceWrapper.getCloud().checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(Integer tag, Object object, IOException e) {
                if (mHandler == null) {
                    return;
                }
                // Handling moves to the main thread, and the password state is checked again
                // because it may have changed while the request was pending.
                mHandler.post(() -> {
                    dismissLoading();
                    //校验一下密码
                    if(SrcStringManager.SRC_devicelist_wrong_user_name_password == mDeviceWrapper.getConnectDescription()) {
                        showTipsMsg(getString(SrcStringManager.SRC_devicelist_device_password_error));
                        return ;
                    }
                    if (tag == 1) {
                        if ((boolean)object) {
                            if (gotoCloudStore) {
                                checkConnect(true);
                            } else {
                                _showMigrationDialog.call();
                            }
                        } else {
                            showErrorMsg(getString(SrcStringManager.SRC_devicelist_cloud_other_bound));
                        }
                    } else {
                        showErrorMsg(getString(SrcStringManager.SRC_cloud_network_anomalies));
                    }
                });
            }
        });
    }



    /**
     * When the channel is offline, navigation waits for a connection event instead of happening
     * immediately.
     */
    public void checkConnect(final boolean gotoCloudStore) {
        if (mDevice.isConnected(mCurrentChannel)) {
            if (gotoCloudStore) {
                gotoCloudStore();
            } else {
                gotoCloudMigrate();
            }
        } else {
            showLoading();
            final DeviceEventCallback callback = new DeviceEventCallback() {
                @Override
                public void onConnectChanged(MonitorDevice device, int status, int channel) {
                    super.onConnectChanged(device, status, channel);

                    if (mHandler == null) {
                        return;
                    }
                    // Status 6 continues to the chosen screen; 2, 3, 9, 11 and 12 end the wait
                    // with an offline message; any other status keeps the listener registered for
                    // a later event.
                    switch (status) {
                        case 6: {
                            dismissLoading();
                            mDevice.unregisterEventCallback(this);
                            if (gotoCloudStore) {
                                gotoCloudStore();
                            } else {
                                gotoCloudMigrate();
                            }
                            break;
                        }

                        case 2:
                        case 3:
                        case 9:
                        case 11:
                        case 12: {
                            dismissLoading();
                            if (gotoCloudStore) {
                                showErrorMsg(getString(SrcStringManager.SRC_cloud_offline_device_not_buy));
                            } else {
                                showErrorMsg(getString(SrcStringManager.SRC_Playback_migrate_device_offline));
                            }
                            mDevice.unregisterEventCallback(this);
                            break;
                        }
                        default:
                            break;
                    }
                }

                @Override
                public int onRegisterParamGet() {
                    return 1;
                }
            };
            // Only one connection listener is kept; any earlier one is removed first, so repeated
            // taps do not lead to navigating twice.
            if (mConnectCallback != null) {
                mDevice.unregisterEventCallback(mConnectCallback);
            }
            mDevice.registerEventCallback(callback);
            mConnectCallback = callback;


            // A connect is started only if none is already in progress; otherwise the listener
            // waits for the existing attempt.
            if (!mDevice.isConnecting(mCurrentChannel)) {
                mDevice.connect(mCurrentChannel);
            }
        }
    }

    private void gotoCloudMigrate() {
        RouterUtil.build("/ModulePerson/CloudRebindActivityV2")
                .withString("uid_key", mDeviceWrapper.getUID())
                .navigation();
    }

    private void gotoCloudStore() {
        RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                .withInt("from", 14)
                .withString("uid_key", mDeviceWrapper.getUID())
                .withInt("channel", mCurrentChannel)
                .navigation();
    }

    private void gotoCloudService() {
        //校验一下密码
        if(SrcStringManager.SRC_devicelist_wrong_user_name_password == mDeviceWrapper.getConnectDescription()) {
            showTipsMsg(getString(SrcStringManager.SRC_devicelist_device_password_error));
            return;
        }
        RouterUtil.build("/ModuleMain/CloudServiceActivityV2")
                .withString("uid_key", mDeviceWrapper.getUID())
                .withInt("channel", mCurrentChannel)
                .navigation();
    }

}
