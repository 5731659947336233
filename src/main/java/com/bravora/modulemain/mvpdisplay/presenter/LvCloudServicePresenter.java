/*
 * Shows and changes the cloud-storage service for one channel of a device found by uid.
 * setArguments must run before init, because the device, camera and channel it resolves are used
 * by every later call. checkCloudStatus loads the service list and then starts two queries: the
 * channel's cloud info from the cloud, and the camera's options, connecting first if needed and
 * resuming on the connected event. When the options arrive, the device's upload flag for the
 * channel is corrected to match the cloud binding. Results are posted to a main-looper handler,
 * which onDetach clears after unregistering the device callback.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.LocalCloudServiceInfo;
import com.dalvafen.http.pojo.cloud.LvCloudServiceInfoList;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.helper.ServicePromptHelper;
import com.bravora.modulemain.helper.UserContractHelper;
import com.bravora.modulemain.mvpdisplay.contact.CloudServiceContact;
import com.bravora.modulemain.pojo.GetUserContractInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LvCloudServicePresenter extends BasePresenter<CloudServiceContact.IView> implements CloudServiceContact.Presenter {

    private static final String TAG = "LvCloudServicePresenter";

    private DeviceWrapper mWrapper;
    private MonitorDevice mDevice;
    private MonitorCamera mCamera;
    private int mChannel;
    private CloudServiceInfo mCloudService;
    private SettingSharePreferencesManager mSettingManager;
    /**
     * Cleared in onDetach; the option-session callbacks of the upload query and of binding check
     * it, so results that arrive after detach are dropped there.
     */
    private boolean mEnabled = true;

    private boolean mWait4CheckCloudUploadStatus;   // 等待设备连接成功的时候查询上传状态

    /**
     * Bound to the main looper so view updates from network and device callbacks run on the UI
     * thread; onDetach removes anything still pending.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void setArguments(Bundle arguments) {
        // These keys match the ones written by getCloudOrderBundle and getCloudStoreBundle, so
        // those bundles reopen this presenter on the same device and channel.
        String uid = arguments.getString("uid_key");
        int channel = arguments.getInt("channel");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        // An unknown uid leaves mDevice and mCamera null; init checks mWrapper for this case, but
        // the other methods assume a device was found.
        if (null == mWrapper) {
            return;
        }
        mDevice = mWrapper.getDevice();

        // Runs after mDevice is set because selectChannel reads the camera from it.
        selectChannel(channel);
    }

    @Override
    protected void init() {
        if (null == mWrapper) {
            return;
        }
        // Needed so onConnectChanged can resume an upload query that checkConnection deferred;
        // onDetach unregisters it.
        mDevice.registerEventCallback(mDeviceEventCallback);
        getView().showDeviceInfo(mWrapper.getInfo().getNickname(), mChannel, mWrapper.getChannelCount());
        getView().getLogger().setDeviceId(mWrapper.getUID());
        getView().getLogger().setChannelCount(mWrapper.getChannelCount());
        // Created only here, so the close-tip flag written after unbinding is skipped if init
        // returned early.
        mSettingManager = new SettingSharePreferencesManager(getContext().getApplicationContext(), "setting");
    }

    @Override
    public void onDetach() {
        // Set first so option-session callbacks racing with detach see the presenter as gone.
        mEnabled = false;
        if (mDevice != null) {
            mDevice.unregisterEventCallback(mDeviceEventCallback);
        }
        // A null token removes every pending runnable and message on this handler, not only
        // particular ones.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    @Override
    public void selectChannel(int channel) {
        mChannel = channel;
        mCamera = mDevice.getCamera(channel);
        // Dropped so a previous channel's service is not used; until updateCloudServiceStatus
        // fills it again, syncCloudUploadStatus commits no correction.
        mCloudService = null;
    }

    @Override
    public void configChannelOption() {
        // Collects each channel index for which cloud service was bought, e.g. a four-channel
        // device with service bought on channels 0 and 2 yields [0, 2].
        List<Integer> needBoundChannels = new ArrayList<>();
        for (int i = 0; i < mDevice.getChannelCount(); i++) {
            if (mWrapper.getCloud().hasBought(i)) {
                needBoundChannels.add(i);
            }
        }
        getView().showChannelConfig(mChannel, mDevice.getChannelCount(), needBoundChannels);
    }

    @Override
    public void checkCloudStatus() {
        // On success the channel info and the upload status are both requested; neither waits for
        // the other.
        mWrapper.getCloud().loadLvServices(new JAResultListener<Integer, LvCloudServiceInfoList>() {
            @Override
            public void onResultBack(Integer statusCode, LvCloudServiceInfoList cloudServiceInfoList, IOException e) {
                CloudServiceContact.IView iView = getView();
                if (iView == null) {
                    return;
                }
                iView.dismissLoading();
                // A status code other than 1 short-circuits, so getData is read only when the list
                // loaded; an empty list counts as a failure too.
                if (statusCode != 1 || cloudServiceInfoList.getData().getCount() <= 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) {
                                return;
                            }
                            getView().showLoadDataFailed();
                            getView().showToast(SrcStringManager.SRC_get_serviceList_failed);
                        }
                    });
                    return;
                }

                // Both run without waiting for each other, so the upload sync sees mCloudService
                // only if this query has already returned.
                updateCloudServiceStatus();
                getDeviceCloudUploadStatus();
            }
        });
    }

    private void updateCloudServiceStatus() {
        mWrapper.getCloud().queryCloudInfo(this.mChannel, new JAResultListener<Integer, LocalCloudServiceInfo>() {
            @Override
            public void onResultBack(Integer resultCode, LocalCloudServiceInfo localCloudServiceInfo, IOException e) {
                // On failure nothing is shown and mCloudService keeps its previous value, which is
                // null after selectChannel.
                if (resultCode < 1 || null == localCloudServiceInfo) {
                    return;
                }
                // Assigned on the callback thread before posting, so syncCloudUploadStatus and the
                // bind callback can read it.
                mCloudService = localCloudServiceInfo.getServiceInfo();

                mHandler.post(() -> {
                    if (getView() == null) {
                        return;
                    }
                    getView().showCloudInterval(localCloudServiceInfo.getStartTime(), localCloudServiceInfo.getEndTime());

                    if (mCloudService != null) {
                        getView().showCloudInfo(
                                mCloudService.getCloud_name(),
                                mCloudService.getCloud_days(),
                                localCloudServiceInfo.getCurrentLeftDay(),
                                localCloudServiceInfo.getTotalLeftDay(),
                                ServicePromptHelper.getCloudBoundaryByUsingPackageTotalDay(localCloudServiceInfo.getUsingPackageTotalDay()),
                                devHasCloudContract(mWrapper, mChannel));
                        // 处理第一次展示(用户首次进入服务详情)
                        showGuidanceIfIsFirstTimeComeHere();
                    } else {
                        // No active service: the name of the last service, if any, is shown with
                        // all day counts zero, and an empty name when there was none.
                        String cloudName = "";
                        CloudServiceInfo serviceInfo = localCloudServiceInfo.getLastServiceInfo();
                        if (null != serviceInfo) {
                            cloudName = serviceInfo.getCloud_name();
                        }

                        getView().showCloudInfo(cloudName,
                                0, 0, 0, 0, devHasCloudContract(mWrapper, mChannel));
                    }
                });

            }
        });
    }

    private boolean devHasCloudContract(DeviceWrapper wrapper, int currentChannel) {
        // The contract lookup is keyed by device UID and channel; a null or empty list both mean
        // no contract.
        List<GetUserContractInfo.UserContractItem> ClContractList =
                UserContractHelper.findCloudContractByEseeId(wrapper.getUID(), currentChannel);
        return ClContractList != null && !ClContractList.isEmpty();
    }

    private void showGuidanceIfIsFirstTimeComeHere() {
        // The flag is cleared after the first showing, so later visits skip the guidance.
        if (HabitCache.getCloudServiceFirstTips()) {
            getView().showGuidance();
            HabitCache.setKeyCloudServiceFirstTips(false);
        }
    }

    private boolean checkConnection() {
        // Returns at once when connected; otherwise the caller stops and the query resumes from
        // the status-6 event.
        if (mCamera.isConnected()) {
            return true;
        }

        // The flag is set whether this call starts the connection or one is already in
        // progress, so the later status-6 event re-runs the upload query.
        mWait4CheckCloudUploadStatus = true;
        if (!mCamera.isConnecting()) {
            mCamera.connect();
        }
        return false;
    }

    private void getDeviceCloudUploadStatus() {
        if (!checkConnection()) {
            return;
        }

        // Uses the device password, a 15000 ms timeout and closes after finishing; parts are
        // appended below and all are sent together by commit.
        GetOptionSession session = mCamera.getOptions().newGetSession().usePassword()
                .setTimeout(15000).closeAfterFinish();
        session.appendDeviceInfo()
                .appendOSSCloudSetting()
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(final MonitorDevice device, int resultCode, int errorCode, int requestCode) {
                        final CloudServiceContact.IView iView = getView();
                        // Only resultCode 0 is treated as success here; any other value is dropped
                        // without updating the view.
                        if (!mEnabled || iView == null) {
                            return;
                        }

                        if (resultCode != 0) {
                            return;
                        }

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) {
                                    return;
                                }
                                syncCloudUploadStatus();
                            }
                        });
                    }
                });

        // Devices that are not NVRs also fetch mode, system operation and alarm settings.
        if (!mWrapper.isNVR()) {
            session.appendModeSetting()
                    .appendSystemOperation(false)
                    .appendAlarmSetting();
        }

        // Channel info and status are added only for multi-channel touch NVRs or gateways.
        if (mDevice.getChannelCount() > 1 && (mWrapper.isTouchNVR() || mWrapper.isGateway())) {
            session.appendChannelInfo()
                    .appendChannelStatus();
        }

        session.commit();
    }

    private void syncCloudUploadStatus() {
        // Three states: null means the device already matches, true means upload must be turned
        // on, false turned off. Example: channel bound in the cloud but disabled on the device
        // gives true.
        Boolean needCommit = null;
        Options options = mDevice.getOptions();
        // 如果发现当前配置通道上传状态不正确，自动进行矫正
        if (mWrapper.getCloud().hasBound(mChannel)) {
            getView().getLogger().setChannelStatus(mChannel, 1);
            getView().showCloudUploadStatus(true);
            if (!options.isChannelCloudEnabled(mChannel)) {
                needCommit = true;
            }
        } else {
            getView().getLogger().setChannelStatus(mChannel, 0);
            getView().showCloudUploadStatus(false);
            if (options.isChannelCloudEnabled(mChannel)) {
                needCommit = false;
            }
        }

        // A correction needs mCloudService because its cloud video value is passed with the upload
        // switch.
        if (needCommit != null && mCloudService != null) {
            mCamera.getOptions().newSetSession().usePassword()
                    .closeAfterFinish()
                    .setTimeout(15000)
                    .enableChannelCloudUpload(needCommit, mChannel, mCloudService.getCloud_video())
                    .commit();
        }
    }

    @Override
    public void bindCloudService() {
        // 等同于在设备端打开上传开关
        mWrapper.getCloud().operate(
                true, mChannel, true, null,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo baseInfo, IOException e) {
                        final CloudServiceContact.IView iView = getView();
                        if (iView == null) {
                            return;
                        }
                        // Failure hides loading, reports the bind as failed and logs the channel
                        // as switched off.
                        if (code != 1) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    iView.dismissLoading();
                                    iView.showBindCloudResult(false, true);
                                    iView.getLogger().setChannelChangeStatus(mChannel, 0);
                                }
                            });
                        }
                    }
                },
                new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, final int resultCode, int errorCode, int requestCode) {
                        final CloudServiceContact.IView iView = getView();
                        if (!mEnabled || iView == null) {
                            return;
                        }

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // resultCode 0 is taken as success.
                                if (resultCode == 0) {
                                    if (mCloudService != null) {
                                        // When getCloud_video() is 0, the loading view is left
                                        // open and the result is reported as not finished. In
                                        // every other case loading is dismissed. If mCloudService
                                        // is null on success, loading is dismissed and the result
                                        // is reported as finished.
                                        boolean needUpgrade = mCloudService.getCloud_video() == 0;
                                        if (needUpgrade) {
                                            iView.showBindCloudResult(true, false);
                                        } else {
                                            iView.dismissLoading();
                                            iView.showBindCloudResult(true, true);
                                        }
                                    } else {
                                        iView.dismissLoading();
                                        iView.showBindCloudResult(true, true);
                                    }
                                } else {
                                    iView.dismissLoading();
                                    iView.showBindCloudResult(false, true);
                                }
                                // The logger records 1 when upload was turned on and 0 when the
                                // bind failed.
                                iView.getLogger().setChannelChangeStatus(mChannel, resultCode == 0 ? 1 : 0);
                            }
                        });
                    }
                }
        );
    }

    @Override
    public void unbindCloudService() {
        // Unbinding uses the same operate call with false as the first argument, and reports
        // through the same two callbacks.
        mWrapper.getCloud().operate(
                false, mChannel, true, null,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo baseInfo, IOException e) {
                        final CloudServiceContact.IView iView = getView();
                        if (iView == null) {
                            return;
                        }
                        // A failed unbind logs the channel as still on (1), the reverse of bind.
                        if (code != 1) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    iView.showUnbindCloudResult(false);
                                    iView.getLogger().setChannelChangeStatus(mChannel, 1);
                                }
                            });
                        }
                    }
                },
                new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, final int resultCode, int errorCode, int requestCode) {
                        final CloudServiceContact.IView iView = getView();
                        if (iView == null) {
                            return;
                        }

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                iView.showUnbindCloudResult(resultCode == 0);
                                // Success logs the channel as off (0), failure as still on (1).
                                iView.getLogger().setChannelChangeStatus(mChannel, resultCode == 0 ? 0 : 1);
                                // The tip key is the device UID, "#", and the channel, e.g. the
                                // UID followed by "#2" for channel 2; it is written only once per
                                // key.
                                if (resultCode == 0
                                        && mSettingManager != null
                                        && !mSettingManager.isTipCloudClose(mWrapper.getUID() + "#" + mChannel)) {
                                    mSettingManager.setTipCloudClose(mWrapper.getUID() + "#" + mChannel, true);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public Bundle getCloudOrderBundle() {
        // Both bundles carry the same uid and channel keys that setArguments reads; they differ
        // only in their "from" value.
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());
        bundle.putInt("channel", mChannel);
        bundle.putInt("from", 15);
        return bundle;
    }

    @Override
    public Bundle getCloudStoreBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());
        bundle.putInt("channel", mChannel);
        bundle.putInt("from", 13);
        return bundle;
    }

    @Override
    public int getCurrentConfigChannel() {
        return mChannel;
    }

    @Override
    public void checkCloudRebind() {
        // Passes the channel currently being configured; the dialog decides what to offer.
        getView().showNoCloudDialog(mChannel);
    }

    /**
     * Registered in init and unregistered in onDetach; each event is handed to the main handler
     * before touching the view.
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {

        @Override
        public void onConnectChanged(final MonitorDevice device, final int status, int channel) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Status 6 is treated as connected, 0 as connecting, 2, 9, 11 and 12 as
                    // connect failures and 10 as authentication failure; any other status is
                    // ignored.
                    switch (status) {
                        case 6:
                            getView().showDeviceConnected();
                            if (mWait4CheckCloudUploadStatus) {
                                // The flag is cleared before querying so each deferral triggers
                                // one query; if the camera is offline again, checkConnection sets
                                // it anew.
                                mWait4CheckCloudUploadStatus = false;
                                getDeviceCloudUploadStatus();
                            }
                            break;
                        case 0:
                            getView().showDeviceConnecting();
                            break;
                        case 2:
                        case 9:
                        case 11:
                        case 12:
                            getView().showDeviceConnectFailed();
                            break;
                        case 10:
                            getView().showDeviceAuthFailed();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public int onRegisterParamGet() {
            return 1;
        }
    };
}
