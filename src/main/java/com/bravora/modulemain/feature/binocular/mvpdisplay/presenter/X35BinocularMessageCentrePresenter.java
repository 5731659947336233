/*
 * Presenter for a dual-camera device's alert-message screen. It resolves the device wrapper and
 * camera from the arguments bundle, then serves view requests for alert lists, calendar day marks,
 * battery level, WeChat binding state, and navigation to the settings, live, cloud-store and
 * message-detail pages. Network and device callbacks hand their results to the main thread through
 * mHandler, and most posted tasks recheck that the view still exists. setArguments must run before
 * init and the other calls, because they read mWrapper and mChannel; onDetach clears mHandler and
 * mListHelper, so late callbacks that check them skip their UI work. Password recovery connects a
 * temporary device with the new password and, once it connects, pushes that password to the server
 * through DeviceListHelper.
 */
package com.bravora.modulemain.feature.binocular.mvpdisplay.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.http.pojo.user.BindDataInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.WeChatBindInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.feature.binocular.mvpdisplay.contact.X35BinocularMessageCentreContact;
import com.bravora.modulemain.feature.binocular.mvvm.view.X35DevSettingBinocularActivity;
import com.bravora.modulemain.helper.DeviceListHelper;
import com.bravora.modulemain.pojo.FilterTypeInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class X35BinocularMessageCentrePresenter extends BasePresenter<X35BinocularMessageCentreContact.IView> implements X35BinocularMessageCentreContact.Presenter {

    private static final String TAG = "X35BinocularMessageCentreDl";

    /**
     * Device looked up by uid in setArguments; it stays null when the list has no such device, and
     * most entry points then return early.
     */
    private DeviceWrapper mWrapper;
    /**
     * Camera for mChannel on the wrapper's device; set only when the wrapper was found.
     */
    private MonitorCamera mCamera;
    private int mChannel;
    /**
     * Main-looper handler created in init and nulled in onDetach, so background callbacks either
     * check it or copy it to a local before posting.
     */
    private Handler mHandler;
    /**
     * Created lazily by initHelper the first time a temporary device connects during password
     * recovery; destroyed in onDetach.
     */
    private DeviceListHelper mListHelper;

    /**
     * The two flags below, together with mBindDataInfo, gate the WeChat tip: each request resets
     * its own flag and posts the tip only if the other request has already succeeded, so the tip
     * is shown by whichever of the two finishes last.
     */
    private boolean mIsWechatInfoSuccess = false;
    private boolean mIsWechatBindSuccess = false;
    private BindDataInfo mBindDataInfo;

    @Override
    public void setArguments(Bundle arguments) {
        String eseeId = arguments.getString("uid_key");
        // Bundle.getInt returns 0 when the key is absent, so a missing channel selects channel 0.
        mChannel = arguments.getInt("channel");

        // findDevice may return null here, in which case mCamera is never set either.
        mWrapper = DeviceListManager.getDefault().findDevice(eseeId);
        if (mWrapper != null) {
            mCamera = mWrapper.getDevice().getCamera(mChannel);
        }
    }

    @Override
    protected void init() {
        // Returning here leaves mHandler null, so every later callback that checks the handler
        // skips its UI update.
        if (mWrapper == null) {
            return;
        }
        mHandler = new Handler(Looper.getMainLooper());

        // 显示设备信息
        getView().showTitle(mWrapper.getNickname());
        // The settings entry is shown for the user's own device, or for a shared device whose
        // share reports isAllow(8) as true.
        getView().showSettingEntry(!mWrapper.isFromShare() || mWrapper.getShare().isAllow(8));
    }

    @Override
    public void onDetach() {
        if (mHandler != null) {
            // Passing null removes every pending runnable, so no queued view update runs after the
            // presenter is detached.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mListHelper != null){
            mListHelper.destroy();
            mListHelper = null;
        }
        super.onDetach();
    }

    @Override
    public void goSetting() {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());
        bundle.putInt("from", 10);
        bundle.putBoolean("page_to_push_setting", false);

        Intent intent = new Intent(getContext(), X35DevSettingBinocularActivity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    @Override
    public void goLive() {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());
        bundle.putInt("channel", mChannel);
        bundle.putInt("from", 4);
        // FLAG_ACTIVITY_SINGLE_TOP reuses the live page if it is already on top of the stack
        // instead of stacking a second copy.
        RouterUtil.build("/ModuleMain/X35DualCameraDeviceDisplayActivity")
                .with(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(getContext());
    }

    @Override
    public void goAlertMessageDisplay(AlertMessageInfo alertMessageInfo, AlertMessageList alertMessageList, List<FilterTypeInfo> selectTypeList) {
        // The device comes from the message's own id rather than from mWrapper, so a message is
        // opened against whichever listed device produced it.
        String deviceId = alertMessageInfo.getEseeid();
        DeviceWrapper selectWrapper = DeviceListManager.getDefault().findDevice(deviceId);
        // checkDevStateCorrect already shows a password dialog when it returns false, so this path
        // just stops.
        if(selectWrapper == null || !checkDevStateCorrect(selectWrapper)){
            return;
        }

        int channel = alertMessageInfo.getChannel();

        Bundle bundle = new Bundle();
        bundle.putString("uid_key", deviceId);
        bundle.putInt("channel", channel);
        bundle.putInt("from", 38);

        // The message itself is attached only when it has a positive time, the same guard that
        // readMessage applies.
        if (alertMessageInfo.getTime() > 0) {
            bundle.putSerializable("extra", alertMessageInfo);
        }

        bundle.putSerializable("AlertMessageList", alertMessageList);
        // The list is copied into an ArrayList so that a Serializable value is stored whatever
        // List implementation the caller passed in.
        bundle.putSerializable("FilterTypeInfo", new ArrayList<>(selectTypeList));

        RouterUtil.build("/ModuleMain/AlertMessageDisplayActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .with(bundle)
                .navigation(getContext());
    }

    @Override
    public DeviceWrapper getSelectDevice() {
        return mWrapper;
    }

    @Override
    public void requestAlertMessageList(boolean isLoadMore, String alertType, int startTime, int endTime, int pageTime, String[] warningTypes, List<Integer> channels) {
        if (mWrapper == null) {
            return;
        }

        // isLoadMore is not sent to the alarm layer; it is only handed back to the view together
        // with the state and list of the result.
        mWrapper.getAlarm().refreshAlertMessage(alertType, startTime, endTime, pageTime, warningTypes, channels, (state, list) -> {
            if (getView() == null) {
                return;
            }
            getView().showAlertMessageListResult(state, isLoadMore, list);
        });
    }

    @Override
    public void checkDateDotMark() {
        if (mWrapper == null) {
            return;
        }

        // The device filter is a JSON array string holding the single uid, for example ["<uid>"];
        // this callback does not recheck the view before posting.
        mWrapper.getAlarm().checkExistMessage(3, "[\"" + mWrapper.getUID() + "\"]", (statue, date) -> {
            if (date != null && mHandler != null) {
                mHandler.post(() -> getView().updateDayTabDot(date));
            }
        });
    }

    @Override
    public void getBatteryInfo() {
        if (mWrapper == null)
            return;
        // The cached channel battery is used first; null means no value is known yet, so a device
        // session is started to fetch it.
        Integer battery = mWrapper.getDevice().getOptions().getChannelBattery(mChannel);
        if (battery != null) {
            getView().updateBatteryInfo(battery);
            // The threshold is inclusive: a level of 10 shows the low-power tip, while 11 does
            // not.
            if (battery <= 10) {
                getView().showLowPowerTips();
            }
        } else {
            // The session requests device info and channel status and closes when finished; on
            // result 0 the cached battery value is read again on the main thread.
            mWrapper.getDevice().getOptions().newGetSession().usePassword().closeAfterFinish()
                    .appendDeviceInfo()
                    .appendChannelStatus()
                    .addListener((device, result, i1, i2) -> {
                        if (result == 0) {
                            if (mHandler != null)
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getView() == null) {
                                            return;
                                        }
                                        // The value is reread from options that the finished
                                        // session has just refreshed; if it is still null, nothing
                                        // is shown.
                                        Integer battery = mWrapper.getDevice().getOptions().getChannelBattery(mChannel);
                                        if (battery != null) {
                                            getView().updateBatteryInfo(battery);
                                            if (battery <= 10) {
                                                getView().showLowPowerTips();
                                            }
                                        }
                                    }
                                });
                        }

                    })
                    .commit();
        }
    }

    @Override
    public void getWechatBindStatus() {
        // The flag is reset before the request so that a success from an earlier call cannot
        // trigger the tip.
        mIsWechatBindSuccess = false;
        String token = UserCache.getInstance().getAccessToken();
        OpenAPIManager.getInstance().getUserController().getWeChatBindStatus(token, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer integer, final LoginUserInfo loginUserInfo, IOException e) {
                if (integer == 1 && loginUserInfo != null) {
                    mIsWechatBindSuccess = true;
                    UserCache.getInstance().setWeChatBindState(loginUserInfo.getStatus());
                    UserCache.getInstance().setWeChatNickname(loginUserInfo.getNickname());
                    // The handler is copied to a local because onDetach can null the field between
                    // the null check and the post.
                    Handler handler = mHandler;
                    // Example: if the user-info request succeeded first, mIsWechatInfoSuccess is
                    // already true and this branch posts the tip; if this request finishes first,
                    // getWechatUserInfo posts it later.
                    if (X35BinocularMessageCentrePresenter.this.mIsWechatInfoSuccess && handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) return;
                                getView().showWechatTips(mBindDataInfo);
                            }
                        });
                    }
                } else {
                    JALog.e(TAG, "获取微信绑定信息失败:" + e);
                    // On failure the cached bind state is set to -1.
                    UserCache.getInstance().setWeChatBindState(-1);
                }
            }
        });
    }

    @Override
    public void getWechatUserInfo() {
        // Both the cached data and the flag are cleared so that the tip cannot show data from an
        // earlier request.
        mBindDataInfo = null;
        mIsWechatInfoSuccess = false;
        String token = UserCache.getInstance().getAccessToken();
        OpenAPIManager.getInstance().getUserController().getWeChatBind(token, WeChatBindInfo.class, new JAResultListener<Integer, WeChatBindInfo>() {
            @Override
            public void onResultBack(final Integer integer, final WeChatBindInfo weChatBindInfo, final IOException e) {
                // Success requires result code 1, an ack of "200" and a non-null data block; any
                // other combination is logged as a failure.
                if (integer == 1 && weChatBindInfo != null && "200".equals(weChatBindInfo.getAck()) && weChatBindInfo.getData() != null) {
                    mIsWechatInfoSuccess = true;
                    mBindDataInfo = weChatBindInfo.getData();
                    Handler handler = mHandler;
                    if (X35BinocularMessageCentrePresenter.this.mIsWechatBindSuccess && handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) return;
                                getView().showWechatTips(mBindDataInfo);
                            }
                        });
                    }
                } else {
                    JALog.e(TAG, "获取公众号绑定信息失败:" + e);
                }
            }
        });
    }

    @Override
    public void bindWechat() {
        UserCache mUserCache = UserCache.getInstance();
        OpenAPIManager.getInstance().getUserController().weChatOperation(mUserCache.getAccessToken(), mUserCache.getWeChatOpenId(), true, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(final Integer integer, final LoginUserInfo loginUserInfo, IOException e) {
                if (integer == 1) {
                    // The cache is updated before the handler check, so the new bind state
                    // persists even when the presenter has already been detached.
                    mUserCache.setWeChatBindState(1);
                }
                Handler handler = mHandler;
                if (handler == null) {
                    return;
                }
                handler.post(() -> {
                    X35BinocularMessageCentreContact.IView view = getView();
                    if (view != null) {
                        // When the response has no body, -999 is passed as the error code.
                        int error = loginUserInfo != null ? loginUserInfo.getError() : -999;
                        view.onWechatBindResult(integer == 1, error);
                    }
                });
            }
        });
    }

    @Override
    public boolean isNoSharePermissionDev() {
        // True only for a shared device whose share does not report isAllow(16); a missing wrapper
        // gives false.
        return mWrapper != null && mWrapper.isFromShare() && (!mWrapper.getShare().isAllow(16));
    }

    private boolean checkDevStateCorrect(DeviceWrapper deviceWrapper) {
        // The connection description is a string-resource id, and it is compared with the id of
        // the wrong-credentials message.
        if(deviceWrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_wrong_user_name_password) {

            // A shared device, or one whose monopoly field is "1", only gets an incorrect-password
            // notice; any other device asks the user to enter a new password.
            if(deviceWrapper.isFromShare()){
                getView().showDevPwdIncorrect(deviceWrapper);
            }else if("1".equals(deviceWrapper.getInfo().getMonopoly())){
                getView().showDevPwdIncorrect(deviceWrapper);
            }else{
                getView().shouldInputNewPwdForDev(deviceWrapper);
            }
            return false;
        }else{
            return true;
        }

    }

    @Override
    public void readMessage(AlertMessageInfo alertMessageInfo) {
        // Only messages with a positive time that are still unread are sent; marking the object as
        // read locally makes a repeated call a no-op.
        if (mWrapper != null&& alertMessageInfo.getTime() > 0&& !alertMessageInfo.isRead()) {
            mWrapper.getAlarm().readMessage(alertMessageInfo);
            alertMessageInfo.setRead(true);
        }
    }

    @Override
    public void handleModifyPwdToServer(final DeviceWrapper deviceWrapper, final String curMRegisterPwd) {
        final DeviceInfo info = deviceWrapper.getInfo();
        if(info != null) {
            // When offline, the loading dialog is hidden and nothing is attempted; with a null
            // context, the network check is skipped and the flow continues.
            if (getContext() != null && !NetworkUtil.isNetworkConnected(getContext())) {
                if (getView() != null) getView().hideLoadingDialog();
                return;
            }
            // The existing connection is dropped before a temporary device with the same identity
            // connects using the new password.
            deviceWrapper.getDevice().disconnect();
            // The copy keeps the identifying fields of the stored info but replaces the password
            // and regenerates the verify value from the current time, the device user and the new
            // password.
            final DeviceInfo newInfo = new DeviceInfo();
            newInfo.setThirdDeviceInfo(info.getThirdDeviceInfo());
            newInfo.setEseeid(info.getEseeid());
            newInfo.setPort(info.getPort());
            newInfo.setCapabilities(info.getCapabilities());
            newInfo.setTutkid(info.getTutkid());
            newInfo.setSystem(info.getSystem());
            newInfo.setDevice_user(info.getDevice_user());
            newInfo.setDevice_password(curMRegisterPwd);
            newInfo.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), info.getDevice_user(), curMRegisterPwd));
            newInfo.setMonopoly(info.getMonopoly());
            newInfo.setSerial_id(info.getSerial_id());
            newInfo.setChannel_count(info.getChannel_count());

            final DeviceWrapper tempWrapper = DeviceListManager.getDefault().createTemporaryDevice(newInfo, true);
            tempWrapper.getDevice().registerEventCallback(new DeviceEventCallback() {
                // This flag is per callback instance, so only one modifyServerPassword call is
                // made even if the connected state is reported again.
                private final AtomicBoolean mConnected = new AtomicBoolean(false);

                @Override
                public void onConnectChanged(MonitorDevice device, int connectState, int errorCode) {
                    super.onConnectChanged(device, connectState, errorCode);
                    // If the view is gone, the callback unregisters itself and does no further
                    // work.
                    if (getView() == null) {
                        tempWrapper.getDevice().unregisterEventCallback(this);
                        return;
                    }
                    boolean shouldUnregister = false;
                    // States 0 and 1 are ignored without unregistering, so the callback waits for
                    // a later state.
                    switch (connectState) {
                        case 0:
                        case 1:
                            break;
                        case 6: {
                            // connected: only the first notification pushes the new password
                            if (mConnected.getAndSet(true)) {
                                return;
                            }
                            // initHelper must run first because modifyServerPassword is called on
                            // mListHelper, which is only created there.
                            initHelper();
                            // The completion callback posts a task that posts the dialog hide
                            // again; the helper listener set up in initHelper separately handles
                            // the type 17 result.
                            mListHelper.modifyServerPassword(deviceWrapper, curMRegisterPwd, 1, command -> mHandler.post(() -> {
                                if (getView() == null) {
                                    return;
                                }
                                mHandler.post(() -> {
                                    if (getView() == null) return;
                                    getView().hideLoadingDialog();
                                });

                            }));
                            shouldUnregister = true;
                            break;
                        }
                        case 2:
                        case 3: {
                            // States 2 and 3 end the attempt with the auth-failure toast; state 10
                            // shows SRC_password_not_match and state 11 shows
                            // SRC_connection_timeout.
                            mHandler.post(() -> {
                                if (getView() == null) return;
                                getView().hideLoadingDialog();
                                getView().showToast(SrcStringManager.SRC_myDevice_deviceStatus_authFail);
                            });
                            shouldUnregister = true;
                            break;
                        }
                        case 10: {
                            mHandler.post(() -> {
                                if (getView() == null) return;
                                getView().hideLoadingDialog();
                                getView().showToast(SrcStringManager.SRC_password_not_match);
                            });
                            shouldUnregister = true;
                            break;
                        }
                        case 11: {
                            mHandler.post(() -> {
                                if (getView() == null) return;
                                getView().hideLoadingDialog();
                                getView().showToast(SrcStringManager.SRC_connection_timeout);
                            });
                            shouldUnregister = true;
                            break;
                        }
                        default:
                            break;
                    }
                    // Unregistering happens only after a handled final state; states that fall
                    // into the default branch keep the callback listening.
                    if (shouldUnregister) {
                        tempWrapper.getDevice().unregisterEventCallback(this);
                    }
                }

                @Override
                public int onRegisterParamGet() {
                    return 1;
                }
            });
            // connect is called after the callback is registered, so the first state change is
            // delivered to it.
            tempWrapper.getDevice().connect();
        }else{
            // Without device info there is nothing to reconnect with, so only the loading dialog
            // is closed.
            if (getView() != null) getView().hideLoadingDialog();
        }
    }

    private void initHelper(){
        if (mListHelper == null){
            mListHelper = new DeviceListHelper();
            // The current activity is cast to AppCompatActivity to obtain the fragment manager
            // that the helper needs.
            AppCompatActivity activity = (AppCompatActivity) ApplicationHelper.getInstance().getCurrentActivity();
            mListHelper.init(activity, activity.getSupportFragmentManager(), command -> {
                if (getView() == null) {
                    return;
                }
                // Only command type 17 is handled; the "device_pwd_changed" broadcast is sent for
                // every result, and the failure toast appears only when the result is not 1.
                if (command.type == 17) {
                    mHandler.post(() -> {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("device_pwd_changed"));
                        if(command.result != 1){//提示修改失败
                            getView().showToast(SrcStringManager.SRC_password_change_failure);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void goCloudStore() {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());
        bundle.putInt("channel", mChannel);
        bundle.putInt("from", 10);

        // Unlike the other navigation calls, this one passes no context to navigation().
        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
    }

    @Override
    public boolean shouldPromptBuyCloud() {
        // Example: for a supported, self-owned device, a channel with no purchase or with only a
        // free service returns true; a channel with a paid purchase returns false.
        return mWrapper.getCloud().isSupport() && !mWrapper.isFromShare() && ((!mWrapper.getCloud().hasBought(mChannel)) || mWrapper.getCloud().isFreeService(mChannel));
    }

    @Override
    public boolean isPayService() {
        // True only for a supported, self-owned device whose channel has a purchase that is not a
        // free service, so it is false wherever shouldPromptBuyCloud is true.
        return mWrapper.getCloud().isSupport() && !mWrapper.isFromShare() && mWrapper.getCloud().hasBought(mChannel) && !mWrapper.getCloud().isFreeService(mChannel);
    }

    /**
     * Returns -1 when the wrapper, the device, the option set at index 0 or its timezone is
     * missing; the value is read from index 0, not from mChannel.
     */
    public int getTimezone() {
        if (mWrapper == null) {
            return -1;
        }

        if (mWrapper.getDevice() == null) {
            return -1;
        }

        if (mWrapper.getDevice().getOptions(0) != null) {
            Integer timezone = mWrapper.getDevice().getOptions(0).getTimezone(true);
            if (timezone != null)
                return timezone.intValue();
        }

        return -1;
    }
}
