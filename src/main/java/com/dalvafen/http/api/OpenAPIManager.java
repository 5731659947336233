/*
 * Keeps one process-wide set of API controllers plus a local-mode flag stored in the "api_info"
 * preferences. On construction it gives BaseAPI the stored flag and an APIResultHandler. The
 * handler reacts to message codes: several token error codes start a throttled token refresh. A
 * successful refresh updates UserCache and sends ACTION_UPDATE_TOKEN as a local broadcast; ack
 * "630" posts INVALID_TOKEN instead. INVALID_TOKEN clears the user cache and shows a dialog whose
 * confirm button routes to the login screen. enableLocalAPI keeps BaseAPI and the stored flag in
 * step.
 */
package com.dalvafen.http.api;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalvafen.http.api.base.BaseAPI;
import com.dalvafen.http.api.base.BaseCloudController;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.api.base.BaseIOTController;
import com.dalvafen.http.api.base.BaseNetworkMapController;
import com.dalvafen.http.api.base.BaseOAuthController;
import com.dalvafen.http.api.base.BasePushController;
import com.dalvafen.http.api.base.BaseShareController;
import com.dalvafen.http.api.base.BaseUserController;
import com.dalvafen.http.api.cloud.EseeCloudController;
import com.dalvafen.http.api.device.LocalDeviceController;
import com.dalvafen.http.api.iot.EseeIOTController;
import com.dalvafen.http.api.networkmap.EseeNetworkMapController;
import com.dalvafen.http.api.oauth.WeChatController;
import com.dalvafen.http.api.push.TutkPushController;
import com.dalvafen.http.api.share.EseeShareController;
import com.dalvafen.http.api.user.EseeUserController;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.RefreshLoginTokenResp;
import com.dalvafen.http.pojo.user.TokenInfoBean;
import com.dalvafen.juanhttp.R;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.List;

public class OpenAPIManager {
    private static final String TAG = "OpenAPIManager";
    /**
     * Local message code for a token the server rejected. It differs from every server code
     * handled in handleMessage, so it never starts a refresh itself.
     */
    private static final int INVALID_TOKEN = -9999;

    /**
     * volatile so that the double-checked lock in initialize hands other threads a fully built
     * instance.
     */
    private static volatile OpenAPIManager mAPIManager;
    //退出登录时需要清空 APIInfo 中的本地 ApI开启 信息
    private Context mContext;
    private BaseUserController mUserController;
    private BaseShareController mShareController;
    private BaseOAuthController mOAuthController;
    private BaseCloudController mCloudController;
    private BasePushController mPushController;
    private BaseIOTController mIOTController;
    private BaseDeviceController mDeviceController;
    private EseeNetworkMapController mNetworkMapController;

    /**
     * The context is used only by the first call; later callers get the existing instance whatever
     * context they pass.
     */
    public static OpenAPIManager initialize(Context context) {
        if (null == mAPIManager) {
            synchronized (OpenAPIManager.class) {
                if (null == mAPIManager) {
                    mAPIManager = new OpenAPIManager(context);
                }
            }
        }
        return mAPIManager;
    }

    /**
     * Returns null until initialize has run.
     */
    public static OpenAPIManager getInstance() {
        return mAPIManager;
    }

    /**
     * Uses Handler's no-argument constructor, so messages run on the Looper of the thread that
     * constructs OpenAPIManager.
     */
    public static class APIResultHandler extends Handler {
        public static final String INTENT_INVALID_TOKEN = "intent_invalid_token";
        /**
         * Compared with the top activity's class name, so no prompt is shown while the login
         * screen is already in front.
         */
        private static final String LOGIN_CLASS_NAME = "com.dalvafen.modulelogin.business.MainLoginActivity";
        private Context context;
        /**
         * Kept so that a second INVALID_TOKEN does not stack another dialog on top of one still
         * showing.
         */
        private CommonTipDialog mTokenInvalidTipDialog;
        /**
         * Blocks overlapping refresh requests. It is cleared in the result callback, which may run
         * on another thread, hence volatile.
         */
        private volatile boolean isLoggingIn = false;
        /**
         * elapsedRealtime at the last refresh attempt. Starting at 0 lets the first error refresh
         * unless the device booted less than 3 s earlier.
         */
        private long lastRefreshTime = 0;

        private APIResultHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //token 相关错误码，距上次刷新超过 3 秒才再次刷新
                case 305:
                case 3002:
                case 3003:
                case 302:
                    // Example: a refresh started at 10000 ms. An error at 12500 ms gives 2500 and
                    // is dropped; one at 13100 ms gives 3100 and refreshes.
                    if (SystemClock.elapsedRealtime() - lastRefreshTime > 3000)
                        refreshToken();
                    break;
                case INVALID_TOKEN:
                    handleInvalidToken();
                    break;
            }
        }

        private void refreshToken() {
            // The flag and the time are set before the request, so the guard and the throttle also
            // cover a request that fails.
            if (isLoggingIn) return;
            isLoggingIn = true;
            lastRefreshTime = SystemClock.elapsedRealtime();
            String accessToken = UserCache.getInstance().getAccessToken();
            // isLoggingIn is cleared only inside this callback, whatever the outcome.
            OpenAPIManager.getInstance().getUserController().refreshLoginToken(accessToken, false, RefreshLoginTokenResp.class, new JAResultListener<Integer, RefreshLoginTokenResp>() {
                @Override
                public void onResultBack(Integer integer, RefreshLoginTokenResp refreshLoginTokenResp, IOException e) {
                    if (refreshLoginTokenResp != null && "200".equals(refreshLoginTokenResp.getAck())) {
                        if (refreshLoginTokenResp.getData() != null) {
                            TokenInfoBean tokenInfoBean = refreshLoginTokenResp.getData();
                            UserCache.getInstance().setAccessToken(tokenInfoBean.accessToken);
                            // Stored as absolute epoch seconds. Example: an expire of 7200 at a
                            // clock of 1000000 s gives 1007200.
                            UserCache.getInstance().setExpireIn(tokenInfoBean.accessTokenExpire + System.currentTimeMillis() / 1000);
                            Intent intent = new Intent(ACTION_UPDATE_TOKEN);
                            intent.putExtra(KEY_EXTRA_TOKEN, tokenInfoBean.accessToken);
                            // Sent through LocalBroadcastManager, so only receivers in this app
                            // get the new token.
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                    } else if (refreshLoginTokenResp != null && "630".equals(refreshLoginTokenResp.getAck())) {
                        sendEmptyMessage(INVALID_TOKEN);
                    }
                    isLoggingIn = false;
                }
            });
        }

        private void handleInvalidToken() {
            // A dialog that has no owner activity or is no longer showing is forgotten so a new
            // one can be made. A live dialog ends the handling here.
            if (null != mTokenInvalidTipDialog) {
                if (null == mTokenInvalidTipDialog.getOwnerActivity() || !mTokenInvalidTipDialog.isShowing())
                    mTokenInvalidTipDialog = null;
                else
                    return;
            }
            // The cache is cleared before the top activity is checked, so logout happens even when
            // no dialog is shown.
            clearUserCache();
            Context context = getTopActivityContext();
            if (null == context || context.getClass().getName().equals(LOGIN_CLASS_NAME)) {
                return;
            }
            showPromptDialog(context, new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Checked again at click time, because the top activity may have changed since
                    // the dialog opened. A null name counts as not being the login screen.
                    String topActivity = getTopActivityName();
                    if (TextUtils.isEmpty(topActivity) || !LOGIN_CLASS_NAME.equals(topActivity)) {
                        //准备跳登录，先关掉所有
                        ApplicationHelper.getInstance().finishAllActivity();
                        // Navigates from the activity captured in handleInvalidToken, not from the
                        // handler's own context, and sets INTENT_INVALID_TOKEN to true.
                        RouterUtil.build("/ModuleLogin/MainLoginActivity")
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .withBoolean(INTENT_INVALID_TOKEN, true)
                                .navigation(context);
                    }
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isCancel) {

                }
            });

        }

        /**
         * The token is read before the fields are reset, so unBindPush receives the old value
         * rather than an empty one.
         */
        private void clearUserCache() {
            UserCache userCache = UserCache.getInstance();
            String token = userCache.getAccessToken();

            //clear push token
            ApplicationHelper.PushServiceListener pushServiceListener = ApplicationHelper.getPushServiceListener();
            if (null != pushServiceListener) {
                pushServiceListener.unBindPush(token);
            }

            // Resets the session fields: names, token and password become empty strings, bindings
            // become null, and the expiry becomes 0.
            userCache.setUserName("");
            userCache.setExpireIn(0L);
            userCache.setAccessToken("");
            userCache.setUserPassword("");
            userCache.setBindMobile(null);
            userCache.setBindMail(null);
            userCache.setWeChatToken("");
            userCache.setWeChatBindState(-1);
            userCache.setAppStatement(1);
            HabitCache.setDeviceListCache("");
            HabitCache.setSingleDevice(false);
            HabitCache.setNotRemindPromo(false);
            userCache.setUsualLoginName("");

            // Turns local mode off both in BaseAPI and in the stored preference, so it is not
            // restored on the next start.
            OpenAPIManager.getInstance()
                    .enableLocalAPI(false);
        }

        /**
         * Reads the top activity of the most recent task. Any failure, such as an empty task list,
         * leaves the result null.
         */
        private String getTopActivityName() {
            String className = null;
            try {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
                ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
                className = runningTaskInfo.topActivity.getClassName();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return className;
        }

        /**
         * Returns null when ApplicationHelper has no current activity or throws.
         */
        private Context getTopActivityContext() {
            Activity activity = null;
            try {
                activity = ApplicationHelper.getInstance().getCurrentActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return activity;
        }

        private void showPromptDialog(Context ctx, CommonTipDialog.ClickListener listener) {
            // Replaces any older dialog reference. With cancelable and touch-outside turned off,
            // the back key and taps outside do not dismiss it.
            mTokenInvalidTipDialog = new CommonTipDialog(ctx);
            mTokenInvalidTipDialog.setCancelable(false);
            mTokenInvalidTipDialog.setCanceledOnTouchOutside(false);
            mTokenInvalidTipDialog.show();
            mTokenInvalidTipDialog.mContentTv.setText(SrcStringManager.SRC_myDevice_error_alert_userTonkenInvalid);
            mTokenInvalidTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mTokenInvalidTipDialog.mConfirmBtn.setTextColor(ctx.getResources().getColor(R.color.src_c11));
            // With cancel hidden, confirm is the only action the listener receives from the user.
            mTokenInvalidTipDialog.hideCancelBtn();
            mTokenInvalidTipDialog.setClickListener(listener);
        }
    }

    //////////////////////////////////////////////////////////////////////////////

    private static final String API_INFO = "api_info";
    /**
     * Key inside the "api_info" preferences; a missing key reads as false.
     */
    private static final String KEY_LOCAL_MODE = "local_mode";
    /**
     * The action and extra key used by refreshToken's broadcast.
     */
    public static final String ACTION_UPDATE_TOKEN = "action_update_token";
    public static final String KEY_EXTRA_TOKEN = "key_extra_token";

    /**
     * BaseAPI receives the stored local-mode flag and the result handler before any controller is
     * built.
     */
    public OpenAPIManager(Context context) {
        mContext = context;

        BaseAPI.updateLocalAPI(isPrivateLocalMode());
        BaseAPI.updateHandler(new APIResultHandler(context));

        mUserController = new EseeUserController();
        mShareController = new EseeShareController();
        mOAuthController = new WeChatController();
        mCloudController = new EseeCloudController();
        mPushController = new TutkPushController();
        mIOTController = new EseeIOTController();
        mDeviceController = new LocalDeviceController();
        mNetworkMapController = new EseeNetworkMapController();
    }

    /**
     * Applies the change to BaseAPI at once and stores it, so the constructor restores it on the
     * next launch.
     */
    public void enableLocalAPI(boolean enable) {
        BaseAPI.updateLocalAPI(enable);
        enableLocalMode(enable);
    }

    /**
     * Reads the stored preference, not BaseAPI, so it reflects what enableLocalAPI last saved.
     */
    public boolean isLocalMode() {
        return isPrivateLocalMode();
    }

    public BaseUserController getUserController() {
        return mUserController;
    }

    public BaseDeviceController getDeviceController() {
        return mDeviceController;
    }

    public BaseShareController getShareController() {
        return mShareController;
    }

    public BaseOAuthController getOAuthController() {
        return mOAuthController;
    }

    public BaseCloudController getCloudController() {
        return mCloudController;
    }

    public BasePushController getPushController() {
        return mPushController;
    }

    public BaseIOTController getIOTController() {
        return mIOTController;
    }

    public BaseNetworkMapController getNetworkMapController() {
        return mNetworkMapController;
    }

    private boolean isPrivateLocalMode() {
        return mContext.getSharedPreferences(API_INFO, Context.MODE_PRIVATE)
                .getBoolean(KEY_LOCAL_MODE, false);
    }

    private void enableLocalMode(boolean enable) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(API_INFO, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_LOCAL_MODE, enable);
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // isPrivateLocalMode sees the new value right away.
        editor.apply();
    }
}
