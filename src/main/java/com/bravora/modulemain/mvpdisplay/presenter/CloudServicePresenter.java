/*
 * Runs the cloud-recording screen for one channel of a device. It loads the service list and then,
 * in parallel, the channel's package info and the device's cloud-upload options. When the
 * channel's binding and the device's upload switch disagree, it sends a set session to make them
 * match. Binding, unbinding and cancelling auto-renewal report back through listeners on other
 * threads, so every view update is posted to a main-looper handler and checks the view again.
 * setArguments must find the device before init or any other call does work. selectChannel moves
 * the shared channel, camera and package state to a new channel.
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
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.http.pojo.cloud.LocalCloudServiceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.helper.ServicePromptHelper;
import com.bravora.modulemain.helper.UserContractHelper;
import com.bravora.modulemain.mvpdisplay.contact.CloudServiceContact;
import com.bravora.modulemain.pojo.ApplyStopContractResp;
import com.bravora.modulemain.pojo.GetUserContractInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CloudServicePresenter extends BasePresenter<CloudServiceContact.IView> implements CloudServiceContact.Presenter {
    private final static String TAG = "CloudServicePresenter";

    /**
     * Cleared in onDetach. The option-session listeners of the upload-status fetch and of binding
     * check it, so results that arrive after detach are dropped.
     */
    private boolean mEnabled = true;
    private DeviceWrapper mWrapper;
    private MonitorDevice mDevice;
    private MonitorCamera mCamera;
    private int mChannel;
    /**
     * Set when checkConnection finds the camera not connected. When the camera then reports the
     * connected state, the flag is cleared and the upload status is fetched once more.
     */
    private boolean mWait4CheckCloudUploadStatus;
    /**
     * Set by updateCloudServiceStatus and cleared by selectChannel. While it is null,
     * syncCloudUploadStatus sends no set session, and bind or unbind pass a null video value.
     */
    private CloudServiceInfo mCloudService;//当前通道的云套餐信息
    private SettingSharePreferencesManager mSettingManager;

    /**
     * Bound to the main looper so view calls made from network and device callbacks run on the UI
     * thread. onDetach removes anything still queued.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void setArguments(Bundle args) {
        // These keys match the bundles built by getCloudOrderBundle and getCloudStoreBundle.
        String uid = args.getString("uid_key");
        final int channel = args.getInt("channel");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        // An unknown UID leaves mDevice and mCamera null, and init then returns without
        // registering anything.
        if (mWrapper == null) {
            return;
        }
        mDevice = mWrapper.getDevice();
        selectChannel(channel);
    }

    @Override
    protected void init() {
        if (mWrapper == null) {
            return;
        }
        // Connection changes from this point drive mDeviceEventCallback. The registration is
        // undone in onDetach.
        mDevice.registerEventCallback(mDeviceEventCallback);
        getView().showDeviceInfo(mWrapper.getInfo().getNickname(), mChannel, mWrapper.getChannelCount());
        getView().getLogger().setDeviceId(mWrapper.getUID());
        getView().getLogger().setChannelCount(mWrapper.getChannelCount());
        // Used only by unbindCloudService, which checks it for null.
        mSettingManager = new SettingSharePreferencesManager(getContext().getApplicationContext(), "setting");
    }

    @Override
    public void onDetach() {
        mEnabled = false;
        if (mDevice != null) {
            mDevice.unregisterEventCallback(mDeviceEventCallback);
        }
        // Drops queued runnables so none of them reach a detached view.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    @Override
    public void selectChannel(int channel) {
        mChannel = channel;
        mCamera = mDevice.getCamera(channel);

        // Keeps the previous channel's package from being used for this one until
        // updateCloudServiceStatus stores a new one.
        mCloudService = null;
    }

    @Override
    public void configChannelOption() {
        // Collects each channel index from 0 to count - 1 whose cloud service has been bought. For
        // example, with 4 channels and purchases on 1 and 3, the list is [1, 3].
        List<Integer> hasBoughtChannels = new ArrayList<>();
        for (int channel = 0; channel < mDevice.getChannelCount(); channel++) {
            if (mWrapper.getCloud().hasBought(channel)) {
                hasBoughtChannels.add(channel);
            }
        }
        getView().showChannelConfig(mChannel, mDevice.getChannelCount(), hasBoughtChannels);
    }

    @Override
    public void checkCloudStatus() {
        mWrapper.getCloud().loadServices(new JAResultListener<Integer, CloudServiceInfoList>() {
            @Override
            public void onResultBack(Integer status, CloudServiceInfoList cloudServiceInfoList, IOException ex) {
                CloudServiceContact.IView view = getView();
                if (view == null) {
                    return;
                }
                // The loading indicator is dismissed whatever the outcome.
                mHandler.post(view::dismissLoading);
                // Because of short-circuit evaluation, the list is read only when status is 1. On
                // success, the two calls below run independently, and the set session in
                // syncCloudUploadStatus is sent only once mCloudService has been stored.
                if (status != 1 || cloudServiceInfoList.getCount() <= 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have detached between posting and running.
                            if (getView() == null) {
                                return;
                            }
                            getView().showLoadDataFailed();
                            getView().showToast(SrcStringManager.SRC_get_serviceList_failed);
                        }
                    });
                } else {
                    updateCloudServiceStatus();
                    getDeviceCloudUploadStatus();
                }
            }
        });
    }

    private void updateCloudServiceStatus() {
        mWrapper.getCloud().queryCloudInfo(mChannel, new JAResultListener<Integer, LocalCloudServiceInfo>() {
            @Override
            public void onResultBack(Integer status, LocalCloudServiceInfo localCloudServiceInfo, IOException ex) {
                // On a status below 1 or a null info, nothing is shown and mCloudService keeps its
                // earlier value.
                if (status < 1 || localCloudServiceInfo == null) {
                    return;
                }
                // Stored on the callback thread before posting, so a sync that runs after this
                // point can use the package.
                mCloudService = localCloudServiceInfo.getServiceInfo();
                mHandler.post(() -> {
                    if (getView() == null) {
                        return;
                    }
                    getView().showCloudInterval(localCloudServiceInfo.getStartTime(),
                            localCloudServiceInfo.getEndTime());
                    // With an active package, the view shows its name, its days, the remaining
                    // days and a boundary derived from the package's total days. Otherwise it
                    // shows only the last package's name, or "" when there was none, with every
                    // count as 0.
                    if (mCloudService != null) {
                        getView().showCloudInfo(mCloudService.getCloud_name(),
                                mCloudService.getCloud_days(), localCloudServiceInfo.getCurrentLeftDay(),
                                localCloudServiceInfo.getTotalLeftDay(),
                                ServicePromptHelper.getCloudBoundaryByUsingPackageTotalDay(localCloudServiceInfo.getUsingPackageTotalDay()),
                                devHasCloudContract(mWrapper, mChannel));
                    } else {
                        CloudServiceInfo lastServiceInfo = localCloudServiceInfo.getLastServiceInfo();
                        String cloudName = "";
                        if (lastServiceInfo != null) {
                            cloudName = lastServiceInfo.getCloud_name();
                        }
                        getView().showCloudInfo(cloudName, 0, 0, 0, 0, devHasCloudContract(mWrapper, mChannel));
                    }
                    showGuidanceIfIsFirstTimeComeHere();
                });
            }
        });
    }

    /**
     * Returns true only when at least one cloud contract is found for this UID and channel. A null
     * or empty result gives false.
     */
    private boolean devHasCloudContract(DeviceWrapper wrapper, int currentChannel) {
        List<GetUserContractInfo.UserContractItem> deviceCloudContract = UserContractHelper.findCloudContractByEseeId(wrapper.getUID(), currentChannel);
        return !(deviceCloudContract == null || deviceCloudContract.isEmpty());
    }

    /**
     * 显示引导界面
     */
    private void showGuidanceIfIsFirstTimeComeHere() {
        // Runs only inside the posted runnable of updateCloudServiceStatus, after the view null
        // check. Clearing the flag keeps the guidance from being shown again on later loads.
        if (HabitCache.getCloudServiceFirstTips()) {
            getView().showGuidance();
            HabitCache.setKeyCloudServiceFirstTips(false);
        }
    }

    /**
     * Connection codes are handled on the main thread. Codes without a case are ignored.
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public void onConnectChanged(MonitorDevice monitorDevice, final int connect, int attachedState) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (connect) {
                        case 0:
                            getView().showDeviceConnecting();
                            break;
                        case 6:
                            getView().showDeviceConnected();
                            // Resumes the upload-status fetch that checkConnection deferred while
                            // the camera was not connected.
                            if (mWait4CheckCloudUploadStatus) {
                                mWait4CheckCloudUploadStatus = false;
                                getDeviceCloudUploadStatus();
                            }
                            break;
                        case 2:
                        case 3:
                        case 9:
                        case 11:
                        case 12:
                            getView().showDeviceConnectFailed();
                            break;
                        case 10:
                            getView().showDeviceAuthFailed();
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

    /**
     * Returns true only when the camera is already connected. Otherwise the fetch continues from
     * mDeviceEventCallback once the camera reports the connected state.
     */
    private boolean checkConnection() {
        if (mCamera.isConnected()) {
            return true;
        }
        // If a connection is already in progress, no new connect is started.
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
        // Read session with password authentication, a 15000 ms timeout and closing after it
        // finishes. It requests device info and the cloud storage setting, and the blocks below
        // append more requests.
        GetOptionSession session = mCamera.getOptions().newGetSession()
                .usePassword()
                .setTimeout(15000)
                .closeAfterFinish()
                .appendDeviceInfo()
                .appendOSSCloudSetting()
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, final int sessionId, int result, int cmdCount) {
                        final CloudServiceContact.IView view = getView();
                        if (!mEnabled || view == null) {
                            return;
                        }
                        // A nonzero sessionId ends here without syncing the upload state.
                        if (sessionId != 0) {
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
        // Devices that are not NVRs also request mode, system-operation and alarm settings.
        // Multi-channel touch NVRs and gateways also request channel info, channel status and the
        // manager data for mChannel.
        if (!mWrapper.isNVR()) {
            session.appendModeSetting().appendSystemOperation(false).appendAlarmSetting();
        }
        if (mDevice.getChannelCount() > 1 && (mWrapper.isTouchNVR() || mWrapper.isGateway())) {
            session.appendChannelInfo().appendChannelStatus().appendChannelManager(mChannel);
        }

        // Sends the requests. The listener above reacts to the outcome.
        session.commit();
    }

    /**
     * Compares the channel's binding with the device's per-channel cloud-enabled flag. For
     * example, if the channel is bound and the device reports upload disabled, needEnable becomes
     * true. If the channel is unbound and the device reports upload enabled, needEnable becomes
     * false. When the two already agree, or the device data is absent, nothing is sent.
     */
    private void syncCloudUploadStatus() {
        Options options = mDevice.getOptions();
        // null means no change is needed. true or false is the upload state to set on the device.
        Boolean needEnable = null;
        if (mWrapper.getCloud().hasBound(mChannel)) {
            if (options.getChannelCloudType(mChannel) == null) {
                return;
            }

            getView().getLogger().setChannelStatus(mChannel, 1);
            getView().showCloudUploadStatus(true);
            if (!options.isChannelCloudEnabled(mChannel)) {
                needEnable = true;
            }
        } else {
            getView().getLogger().setChannelStatus(mChannel, 0);
            getView().showCloudUploadStatus(false);
            Boolean enable = options.isChannelCloudEnabled(mChannel);
            if (enable == null) {
                return;
            }
            if (enable) {
                needEnable = false;
            }
        }
        // The package's cloud video value is part of the set command, so nothing is sent without a
        // known package.
        if (needEnable != null && mCloudService != null) {
            mCamera.getOptions().newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .setTimeout(15000)
                    .enableChannelCloudUpload(needEnable, mChannel, mCloudService.getCloud_video())
                    .commit();
        }
    }

    @Override
    public void bindCloudService() {
        // The first argument is true here and false in unbindCloudService. The result listener
        // reacts only to a status other than 1; the option-session listener below reports the
        // final outcome by sessionId.
        mWrapper.getCloud().operate(true, mChannel, true,
                mCloudService == null ? null : mCloudService.getCloud_video(),
                new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(final Integer bindStatus, BaseInfo baseInfo, IOException e) {
                final CloudServiceContact.IView view = getView();
                if (view == null) {
                    return;
                }

                if (bindStatus != 1) {
                    mHandler.post(() -> {
                        view.dismissLoading();
                        // Failure is logged as change status 0 here. The session listener logs 1
                        // on success.
                        view.showBindCloudResult(false, true);
                        view.getLogger().setChannelChangeStatus(mChannel, 0);
                    });
                }
            }
        }, new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, final int sessionId, int result, int cmdCount) {
                final CloudServiceContact.IView view = getView();
                if (!mEnabled || view == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    public void run() {
                        // A success is shown whether or not a package is known. The change status
                        // is logged either way.
                        if (sessionId == 0) {
                            view.dismissLoading();
                            view.showBindCloudResult(true, true);
                        } else {
                            view.dismissLoading();
                            view.showBindCloudResult(false, true);
                        }
                        view.getLogger().setChannelChangeStatus(mChannel, sessionId == 0 ? 1 : 0);
                    }
                });
            }
        });
    }

    @Override
    public void unbindCloudService() {
        mWrapper.getCloud().operate(false, mChannel, true,
                mCloudService == null ? null : mCloudService.getCloud_video(),
                new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(final Integer unbindStatus, BaseInfo baseInfo, IOException e) {
                final CloudServiceContact.IView view = getView();
                if (view == null) {
                    return;
                }
                // On a failed unbind the channel is logged with change status 1, the reverse of
                // the bind failure path.
                if (unbindStatus != 1) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.showUnbindCloudResult(false);
                            view.getLogger().setChannelChangeStatus(mChannel, 1);
                        }
                    });
                }
            }
        }, new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, final int sessionId, int result, int cmdCount) {
                final CloudServiceContact.IView view = getView();
                if (view == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    public void run() {
                        view.showUnbindCloudResult(sessionId == 0);
                        view.getLogger().setChannelChangeStatus(mChannel, sessionId == 0 ? 0 : 1);

                        // After a successful unbind, the tip flag is set once under the key
                        // "<uid>#<channel>", for example "<uid>#2", and only if it is not already
                        // set.
                        if (sessionId == 0 && null != mSettingManager && !mSettingManager.isTipCloudClose(mWrapper.getUID() + "#" + mChannel)) {
                            mSettingManager.setTipCloudClose(mWrapper.getUID() + "#" + mChannel, true);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void cancelAutoRenew(GetUserContractInfo.UserContractItem userContractItem) {
        OpenAPIManager.getInstance()
                .getCloudController()
                .applyStopContract(userContractItem.getContractNum(),
                        userContractItem.getContractId(),
                        userContractItem.getAppId(),
                        userContractItem.getPayType(),
                        ApplyStopContractResp.class,
                        new JAResultListener<Integer, ApplyStopContractResp>() {
            @Override
            public void onResultBack(Integer status, ApplyStopContractResp resp, IOException ex) {
                boolean success = false;
                // Success needs status 1, a response and data that reports success. The contract
                // is then removed locally and the full contract list is reloaded before the view
                // is checked, so this happens even after detach.
                if (status == 1 && resp != null && resp.getData() != null && resp.getData().isSuccess()) {
                    success = true;
                    UserContractHelper.removeContractItem(userContractItem);
                    UserContractHelper.getAllUserContract(null);
                }

                // Stays 200 when no response object came back. Otherwise the response's own ack
                // code is passed to the view.
                int ackCode = 200;
                if (resp != null) {
                    ackCode = resp.getAckCode();
                }
                CloudServiceContact.IView view = getView();
                if (view == null) {
                    return;
                }
                final boolean result = success;
                final int code = ackCode;
                mHandler.post(() -> view.onCancelAutoRenewResult(result, code));
            }
        });
    }

    @Override
    public Bundle getCloudOrderBundle() {
        Bundle options = new Bundle();
        options.putString("uid_key", mWrapper.getUID());
        options.putInt("channel", mChannel);
        options.putInt("from", 15);
        return options;
    }

    @Override
    public Bundle getCloudStoreBundle() {
        //===准备数据===
        Bundle data = new Bundle();
        data.putString("uid_key", mWrapper.getUID());
        data.putInt("channel", mChannel);
        data.putInt("from", 13);
        return data;
    }

    @Override
    public int getCurrentConfigChannel() {
        return mChannel;
    }

    @Override
    public void checkCloudRebind() {
        // The service list is reloaded and its result code is not examined. The dialog choice
        // depends only on the idle services the cloud object holds afterwards: none leads to the
        // no-cloud dialog, and any leads to the migration dialog.
        mWrapper.getCloud().loadServices(new JAResultListener<Integer, CloudServiceInfoList>() {
            @Override
            public void onResultBack(Integer code, CloudServiceInfoList cloudServiceInfoList, IOException ex) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<CloudServiceInfo> idleCloudItemList = mWrapper.getCloud().getIdleServices();
                        if (idleCloudItemList == null || idleCloudItemList.isEmpty()) {
                            getView().showNoCloudDialog(mChannel);
                        } else {
                            getView().showMigrationDialog(mWrapper, mChannel);
                        }
                    }
                });
            }
        });
    }
}
