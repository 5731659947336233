/*
 * Presents the event and playback page for one device or one group of cameras, chosen by the uid
 * in its arguments, and tells the view which features to bind for the selected channel. For a
 * group, getRealWrapper maps a channel through its camera's parent device to the wrapper of the
 * physical device, and most methods then re-index the camera inside that device. Cloud store and
 * cloud migration first ask the cloud whether a purchase is possible, then make sure the channel
 * is connected before routing. setArguments must run first because mWrapper and mDevice come from
 * it, and selectChannel sets mChannel, which starts at -1.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.device.pojo.DeviceDetailInfo;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.modulemain.mvpdisplay.contact.EventConfigContact;
import com.bravora.modulemain.utils.CloudSupportManager;
import com.bravora.modulemain.utils.DisplayODMUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * Every feature decision is pushed to the view through bind and unbind calls rather than returned,
 * except the query methods that hand back bundles, flags or strings.
 */
public class EventConfigPresenter extends BasePresenter<EventConfigContact.IView> implements EventConfigContact.Presenter {

    /**
     * Created lazily by checkSettingManager, so it stays null until the first alert-flag read or
     * write.
     */
    private SettingSharePreferencesManager mSettingManager;
    private MonitorDevice mDevice;
    /**
     * Either a single device or a group; for a group, channels may belong to different physical
     * devices.
     */
    protected DeviceWrapper mWrapper;
    /**
     * Index into mDevice's camera list as the page shows it, not necessarily the channel number on
     * the physical device.
     */
    protected int mChannel = -1;
    /**
     * mFromType picks the play type in configPlayType; mPlayMode comes from "event_type", where 0
     * means none given.
     */
    private int mFromType, mPlayMode;

    @Override
    protected void init() {

    }

    @Override
    public void setArguments(Bundle arguments) {
        String uid = arguments.getString("uid_key");
        mFromType = arguments.getInt("from");
        mPlayMode = arguments.getInt("event_type",0 );

        // The device list is searched first and the group list only on a miss; if both miss,
        // mWrapper and mDevice stay null.
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }

        if (null != mWrapper) {
            mDevice = mWrapper.getDevice();
        }
    }

    @Override
    public void selectChannel(int channel) {
        // Passing false means a plain channel change also recomputes the play mode.
        selectChannel(channel, false);
    }

    @Override
    public void selectChannel(int channel, boolean doNotConfigPlayModeWhenChannelChanged) {
        // Must be stored before configuring, because the helpers read mChannel rather than the
        // parameter.
        mChannel = channel;
        configFunctionWhenChannelChanged(channel, doNotConfigPlayModeWhenChannelChanged);
    }

    @Override
    public void configFunction() {
        // Event blocks 1 and 2 get the timing-record and motion-record colors.
        getView().setEventBlockColor(1, DisplayODMUtil.getTimingRecordColor());
        getView().setEventBlockColor(2, DisplayODMUtil.getMotionRecordColor());
        // Only a cached aspect mode of 1 is pushed to the view; any other value leaves the view's
        // aspect alone.
        if (mWrapper.getDisplay().getCache().getAspectMode() == 1) {
            getView().updateAspect(1);
        }
    }

    @Override
    public void configDownloadFunction(boolean needDownload) {
        // Only Lv devices have the download function toggled; for other devices the view is left
        // unchanged.
        if (mWrapper.isLvDevice()) {
            if (needDownload) {
                getView().bindDownloadVideoFunction();
            } else {
                getView().unbindDownloadVideoFunction();
            }
        }
    }

    @Override
    public Integer supportCloudEntry() {
        return 0;
    }

    /**
     * 点击云存储按钮的事件
     */
    @Override
    public void gotoCloudStoreIfCan(String... tag) {
        // For a group this is the physical device owning the selected camera; for a single device
        // it is mWrapper itself.
        DeviceWrapper realWrapper = getRealWrapper(mChannel);

        // A group channel whose physical device counts as offline is refused here, before any
        // loading dialog or network call.
        if (mWrapper.isGroup() && realWrapper.isLookAsOffline()) {
            getView().showToast(SrcStringManager.SRC_cloud_offline_device_not_buy);
            return;
        }

        // Only the first tag is used; null or empty varargs give null, which gotoCloudStore later
        // replaces with the playback refer tag.
        final String referTag = tag == null || tag.length < 1 ? null : tag[0];

        getView().showLoadingDialog();

        // Result 1 carries a Boolean: true goes on to the connection check, false shows the
        // bound-elsewhere toast; result -2 carries an Integer server code turned into a message;
        // anything else is treated as a network failure.
        realWrapper.getCloud().checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(Integer integer, Object o, IOException e) {
                // If the page is gone, the callback returns without touching the view or the
                // dialog.
                if (getView() == null || getContext() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                if (integer == 1) {
                    if (((Boolean) o)) {
                        checkConnect(true, referTag);
                        return;
                    }
                    getView().showToast(SrcStringManager.SRC_devicelist_cloud_other_bound);
                } else if (integer == -2) {
                    getView().showToast(ServerErrorCodeToString.getBackString(getContext(), (Integer) o));
                } else {
                    getView().showToast(SrcStringManager.SRC_cloud_network_anomalies);
                }
            }
        });
    }

    @Override
    public void gotoCloudMigrateIfCan() {
        // Same result handling as gotoCloudStoreIfCan, but without the group-offline check and
        // without a refer tag, and it ends in migration instead of the store.
        getView().showLoadingDialog();
        DeviceWrapper realWrapper = getRealWrapper(mChannel);

        realWrapper.getCloud().checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(Integer integer, Object o, IOException e) {
                if (getView() == null || getContext() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                if (integer == 1) {
                    if (((Boolean) o)) {
                        checkConnect(false, null);
                        return;
                    }
                    getView().showToast(SrcStringManager.SRC_devicelist_cloud_other_bound);
                } else if (integer == -2) {
                    getView().showToast(ServerErrorCodeToString.getBackString(getContext(), (Integer) o));
                } else {
                    getView().showToast(SrcStringManager.SRC_cloud_network_anomalies);
                }
            }
        });
    }

    private void gotoCloudStore(String goStoreReferTag) {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        MonitorCamera realCamera = mDevice.getCamera(mChannel);
        // Converts the page channel to the camera's position on its own device, e.g. a group
        // channel whose camera is the second camera of its parent device gives 1.
        int channel = realWrapper.getDevice().indexOf(realCamera);
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", realWrapper.getUID());
        bundle.putInt("channel", channel);
        bundle.putInt("from", 10);

        // An empty or null tag falls back to the cloud-playback refer tag so the store always
        // receives a source.
        if (TextUtils.isEmpty(goStoreReferTag)) {
            goStoreReferTag = ReferConstant.CloudStoreV03.REFER_COULD_PLAYBACK.referTag;
        }
        bundle.putString(ReferConstant.REFER_FROM, goStoreReferTag);

        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation(getContext());
    }

    private void gotoCloudMigrate() {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        // The migration page gets only the uid and a fixed refer string, no channel.
        RouterUtil.build("/ModulePerson/CloudRebindActivityV2").withString("uid_key", realWrapper.getUID()).withString(ReferConstant.REFER_FROM, "设备回放页").navigation(getContext());
    }

    /**
     * Routes immediately when the physical channel is already connected; otherwise shows a loading
     * dialog, waits for a connection outcome through a callback and starts a connection if none is
     * in progress.
     */
    private void checkConnect(final boolean gotoStore, final String goStoreReferTag) {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        MonitorCamera realCamera = mDevice.getCamera(mChannel);
        final MonitorDevice realDevice = realWrapper.getDevice();
        int channel = realDevice.indexOf(realCamera);
        if (realDevice.isConnected(channel)) {
            if (gotoStore) {
                gotoCloudStore(goStoreReferTag);
            } else {
                gotoCloudMigrate();
            }
        } else {
            getView().showLoadingDialog();
            realDevice.registerEventCallback(new DeviceEventCallback() {
                @Override
                public void onConnectChanged(MonitorDevice device, int status, int channel) {
                    super.onConnectChanged(device, status, channel);
                    // If the page has gone, the callback removes itself so it stops receiving
                    // events.
                    if (getView() == null) {
                        realDevice.unregisterEventCallback(this);
                        return;
                    }
                    // Statuses 2, 3, 9, 11 and 12 end the wait with an offline toast worded for
                    // store or migration, 10 ends it with a password toast, and 6 continues the
                    // flow; every other status keeps waiting with the dialog still shown.
                    switch (status) {
                        case 2:
                        case 3:
                        case 9:
                        case 11:
                        case 12:
                            getView().hideLoadingDialog();
                            if (gotoStore) {
                                getView().showToast(SrcStringManager.SRC_cloud_offline_device_not_buy);
                            } else {
                                getView().showToast(SrcStringManager.SRC_Playback_migrate_device_offline);
                            }
                            realDevice.unregisterEventCallback(this);
                            break;
                        case 10:
                            getView().hideLoadingDialog();
                            getView().showToast(SrcStringManager.SRC_password_errorAndRetry_again);
                            realDevice.unregisterEventCallback(this);
                            break;
                        case 6:
                            getView().hideLoadingDialog();
                            // Unregistering before routing keeps later status changes from opening
                            // the page a second time.
                            realDevice.unregisterEventCallback(this);
                            if (gotoStore) {
                                gotoCloudStore(goStoreReferTag);
                            } else {
                                gotoCloudMigrate();
                            }
                            break;
                    }
                }

                @Override
                public int onRegisterParamGet() {
                    return 1;
                }
            });
            // The callback is registered first so the outcome of a connection that is started
            // here, or of one already running, is caught.
            if (!realDevice.isConnecting(channel)) {
                realDevice.connect(channel);
            }
        }
    }

    @Override
    public Bundle configDownloadPage(boolean isCloud, long time) {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        // Local download on an Lv device is refused with a toast and null; cloud download is
        // allowed for it.
        if (!isCloud && realWrapper.isLvDevice()) {
            if (getView() != null) {
                getView().showToast(SrcStringManager.SRC_Devicesetting_feature_not_currently_supported);
            }
            return null;
        }
        MonitorCamera realCamera = mDevice.getCamera(mChannel);
        int channel = realWrapper.getDevice().indexOf(realCamera);

        Bundle args = new Bundle();
        // Download type is 1 for local and 0 for cloud, and the channel is the camera's index on
        // the physical device.
        args.putInt("key_download_type", !isCloud ? 1 : 0);
        args.putString("uid_key", realWrapper.getUID());
        args.putInt("channel", channel);
        args.putLong("key_select_info_time", time);
        return args;
    }

    @Override
    public void checkIOTOnTrialInfo() {
    }

    @Override
    public Bundle getCloudServiceBundle() {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        MonitorCamera realCamera = mDevice.getCamera(mChannel);
        // As in gotoCloudStore, the index is taken on the physical device so group channels
        // resolve to the device's own numbering.
        int channel = realWrapper.getDevice().indexOf(realCamera);
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", realWrapper.getUID());
        bundle.putInt("channel", channel);
        return bundle;
    }

    @Override
    public boolean isGroup() {
        return false;
    }

    @Override
    public String getDeviceEseeId() {
        // A missing wrapper yields an empty string instead of a lookup through getRealWrapper.
        if (mWrapper == null) {
            return "";
        }
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        return realWrapper.getInfo().getEseeid();
    }

    @Override
    public String getDeviceName() {
        if (mWrapper == null) {
            return "";
        }
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        return realWrapper.getInfo().getNickname();
    }

    @Override
    public boolean isLTEDevDisableOtherCard() {
        return getRealWrapper(mChannel).getLTE().isLimitByUsingOtherCard();
    }

    @Override
    public boolean hasBought() {
        return false;
    }

    @Override
    public boolean isAlertNvrTimeSync() {
        checkSettingManager();
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        // The NVR time-sync alert is stored per device uid only, so every channel of one device
        // shares it.
        return mSettingManager.isAlertNvrTimeSync(realWrapper.getUID());
    }

    @Override
    public void setAlertNvrTimeSync(boolean isAlert) {
        checkSettingManager();
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        mSettingManager.setAlertNvrTimeSync(realWrapper.getUID(), isAlert);
    }

    @Override
    public boolean isAlertCloudClose() {
        checkSettingManager();
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        MonitorCamera realCamera = mDevice.getCamera(mChannel);
        int channel = realWrapper.getDevice().indexOf(realCamera);
        // The cloud-close tip is stored per physical channel, under a key such as "U#2" for uid U
        // and channel 2.
        return mSettingManager.isTipCloudClose(realWrapper.getUID() + "#" + channel);
    }

    @Override
    public void setAlertCloudClose(boolean isAlert) {
        checkSettingManager();
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        MonitorCamera realCamera = mDevice.getCamera(mChannel);
        int channel = realWrapper.getDevice().indexOf(realCamera);
        mSettingManager.setTipCloudClose(realWrapper.getUID() + "#" + channel, isAlert);
    }

    @Override
    public boolean checkTodayShouldShowBuyCloudTips() {
        return false;
    }

    @Override
    public void checkShouldShowCloudMovementTips() {

    }

    @Override
    public boolean isTripleCameraDevice() {
        return false;
    }

    @Override
    public boolean isBinocularDevice() {
        return false;
    }

    @Override
    public void loadCloudBannerAd() {

    }

    @Override
    public void loadCloudBannerMiddleAd() {

    }

    @Override
    public void loadTFBannerAd() {

    }

    @Override
    public boolean isShareDevice() {
        return getRealWrapper(mChannel).isFromShare();
    }

    @Override
    public boolean shouldShowUseTraffic2MinToast() {
        return false;
    }

    @Override
    public boolean isSupportAndWithoutCloud() {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        // True when the device supports cloud but findFirstBoughtChannel finds no bought channel
        // (a negative index).
        return realWrapper.getCloud().isSupport() && realWrapper.getCloud().findFirstBoughtChannel() < 0;
    }

    @Override
    public boolean isMonopolyDevice() {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        return realWrapper.isMonopolyDevice();
    }

    @Override
    public boolean isBatteryDevice() {
        // Groups always report false; otherwise the flag comes from mWrapper itself, not from the
        // per-channel wrapper.
        if (mWrapper.isGroup()) {
            return false;
        } else {
            return mWrapper.isBatteryDev();
        }
    }

    @Override
    public boolean isIOTOnTrialPackage(boolean includeDay) {
        return false;
    }

    @Override
    public Bundle handleIOTRecharge() {
        return null;
    }

    @Override
    public int getIOTOnTrialCanUseTime() {
        return 0;
    }

    @Override
    public Bundle handleSelfAd(ADInfo.DataBean data, int position) {
        return null;
    }

    private void checkSettingManager() {
        if (mSettingManager == null) {
            // Uses the application context and the "setting" preference file, so getContext must
            // be available on the first call.
            mSettingManager = new SettingSharePreferencesManager(getContext().getApplicationContext(), "setting");
        }
    }

    private void configFunctionWhenChannelChanged(int channel, boolean doNotConfigPlayModeWhenChannelChanged) {
        // Channel switching is bound for groups and multi-channel devices but never unbound here.
        if (mWrapper.isGroup() || mWrapper.getChannelCount() > 1) {
            getView().bindChangeChannelFunction();
        }
        configPanoramaFunction();

        DeviceWrapper realWrapper = getRealWrapper(channel);
        MonitorCamera realCamera = mDevice.getCamera(mChannel);
        // Unsupported or shared devices lose the cloud entry; a group channel keeps it only if
        // that physical channel has bought cloud, while a single device keeps it whether or not
        // anything was bought.
        if (realWrapper.getCloud().isSupport()) {
            if (realWrapper.isFromShare()) {
                getView().unbindCloudServiceFunction();
            } else {
                int realChannel = realWrapper.getDevice().indexOf(realCamera);
                if (mWrapper.isGroup() && !realWrapper.getCloud().hasBought(realChannel)) {
                    getView().unbindCloudServiceFunction();
                } else {
                    getView().bindCloudServiceFunction();
                }
            }
        } else {
            getView().unbindCloudServiceFunction();
        }

        if (!doNotConfigPlayModeWhenChannelChanged) {
            configPlayMode();
        }
    }

    private void configPlayMode() {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);

        // The label starts as the TF card wording, whose exact string depends on the X35 style
        // flag.
        String directoryName = getContext().getResources().getString(ListConstants.X35_STYLE_ENABLED ?
                SrcStringManager.SRC_playback_Card_storage_simplify : SrcStringManager.SRC_playback_tf_card_record);

        // E.g. an NVR always gets the device-storage label, as does a non-NVR with four channels
        // that is neither a gateway nor a touch NVR; a group or demo keeps the card label.
        if (realWrapper.isDemo() || realWrapper.isGroup() ||
                (!realWrapper.isNVR() && (realWrapper.getChannelCount() <= 1 ||
                        realWrapper.isGateway() || realWrapper.isTouchNVR()))) {
            //如果是单通道设备(包含普通设备，网关子设备，touch nvr子设备)，则直接显示TF卡/云储存
        } else {
            //否则，多通道设备，都显示为设备/云存储
            directoryName = getContext().getResources().getString(SrcStringManager.SRC_playback_Device_storage_simplify);
        }

        // The view receives this not-bought flag with the play type, the page channel and the
        // label in one call.
        boolean notBoughtCloudServiceIfCan = realWrapper.getCloud().isSupport() &&
                CloudSupportManager.purchasedCloud4GDev(getRealWrapper(mChannel)).intValue() == 0;

        int playType = configPlayType(realWrapper);
        getView().updatePlayModeSwitch(notBoughtCloudServiceIfCan, playType, mChannel, directoryName);
    }

    private int configPlayType(DeviceWrapper realWrapper) {
        // Shared devices return 2 early, before the mPlayMode override, so a passed-in mode is
        // neither applied nor cleared.
        if (mWrapper.isFromShare()) {
            return 2;
        }

        int playType;
        // Entry 7 gives 2, entries 4 and 5 are computed, 21 gives 1 and any other entry gives 0.
        switch (mFromType) {
            case 7:
                playType = 2;
                break;
            case 4:
            case 5:
                // Forced local playback returns 2, again skipping and keeping mPlayMode.
                if (JAODMManager.mJAODMManager.getJaPreviewPlayback().isForcePlayLocal()) { //强制本地回放
                    return 2;
                }
                // Only the exact status "ok" counts as a card being present.
                boolean hasTFCard = "ok".equals(mDevice.getOptions().getTFCardStatus());
                int cachedPlayType = realWrapper.getDisplay().getCache().getPlayType();
                playType = 2;
                // Traces: cloud bought and no card gives 1; cloud supported and bought with a
                // card, or supported with no card and nothing bought, gives the cached type;
                // otherwise it stays 2.
                if (realWrapper.getCloud().isSupport() && (isCloudBought(realWrapper) || !hasTFCard)) {
                    playType = isCloudBought(realWrapper) && !hasTFCard ? 1 : cachedPlayType;
                }
                // a play mode passed in the arguments wins once, then is cleared
                if (mPlayMode != 0) {
                    // Cleared so that later channel changes fall back to the computed type.
                    playType = mPlayMode;
                    mPlayMode = 0;
                }
                break;
            case 21:
                playType = 1;
                break;
            default:
                playType = 0;
                break;
        }
        return playType;
    }

    private boolean isCloudBought(DeviceWrapper realWrapper) {
        // A null wrapper counts as not bought; any bought channel (index 0 or above) counts as
        // bought.
        return realWrapper != null && realWrapper.getCloud().findFirstBoughtChannel() >= 0;
    }

    private void configPanoramaFunction() {
        // The scene count is read from mWrapper's cache by page channel; a positive count enables
        // panorama and cruise.
        int scenes = mWrapper.getDisplay().getCache().getScene(mChannel);
        // For multi-on-single wrappers, a model of "F5" on the selected channel also removes
        // install mode, and no scene removes panorama.
        if (mWrapper.isMultiOnSingle()) {
            if (scenes > 0) {
                getView().bindPanoramaFunction();
                getView().bindCruiseFunction();
                String model = mWrapper.getDevice().getOptions().getChannelModel(mChannel);
                if (!TextUtils.isEmpty(model) && "F5".equals(model)) {
                    getView().unbindInstallModeFunction();
                }
            } else {
                getView().unbindPanoramaFunction();
            }
            return;
        }
        // Single devices read the model from the wrapper and, only when it is empty, from the
        // detail JSON; unlike the branch above, no scene leaves panorama bound as before.
        if (!mWrapper.isGroup() && mWrapper.getChannelCount() == 1) {
            //单目设备
            if (scenes > 0) {
                getView().bindPanoramaFunction();
                getView().bindCruiseFunction();

                String model = mWrapper.getModel();
                if (!TextUtils.isEmpty(model)) {
                    if ("F5".equals(model)) {
                        getView().unbindInstallModeFunction();
                    }
                } else {
                    String detail = mWrapper.getInfo().getDetail();
                    if (!TextUtils.isEmpty(detail)) {
                        // A detail string that parses to null or lacks device info simply leaves
                        // install mode in place.
                        DeviceDetailInfo deviceDetailInfo = JAGson.getInstance().fromJson(detail, DeviceDetailInfo.class);
                        if (deviceDetailInfo != null && deviceDetailInfo.getDeviceInfo() != null
                                && "F5".equals(deviceDetailInfo.getDeviceInfo().getMode())) {
                            getView().unbindInstallModeFunction();
                        }
                    }
                }
            }
            // Groups and multi-channel devices fall through without any panorama change.
            return;
        }
    }

    /**
     * For a group, the camera at this channel names its parent device, whose extra object is cast
     * to the DeviceWrapper of that physical device; single devices return mWrapper unchanged.
     */
    protected final DeviceWrapper getRealWrapper(int channel) {
        DeviceWrapper realWrapper;
        if (mWrapper.isGroup()) {
            //复合设备
            MonitorCamera realCamera = mDevice.getCamera(channel);
            realWrapper = (DeviceWrapper) realCamera.getParentDevice().getExtra();
        } else {
            realWrapper = mWrapper;
        }
        return realWrapper;
    }
}
