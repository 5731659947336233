/*
 * Keeps one process-wide helper that tracks open activities, registers the IWXAPI client, and fans
 * push messages out as broadcasts and in-app popups. `initialize` must run once with a context
 * before `getInstance` returns anything but null. Activities are appended by `addActivity` and
 * dropped by `removeActivity`, so the end of `mCurrentTask` is the newest entry, and every lookup
 * walks it backwards. Push, open-handler and JPush-id listeners are static fields that other code
 * sets and reads. Popup work and in-app broadcasts are posted to the main-thread `Handler`.
 */
package com.bravora.commonutils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.InsideMessageWindow;

import java.util.ArrayList;
import java.util.List;

public class ApplicationHelper {


    private static final String TAG = "ApplicationHelper";

    public static String HANDLE_MQTT_MESSAGE_ACTION = "mqtt_message_action";
    public static String HANDLE_MQTT_MESSAGE_CONTENT = "mqtt_message_content";

    public static String HANDLE_PUSH_MESSAGE_ACTION = "com.dalvafen.eseecloud30.push.MESSAGE_HANDLE";
    public static String HANDLE_PUSH_PERMISSION = "com.dalvafen.eseecloud30.permission.HANDLE_PUSH";

    public static String BUNDLE_KEY_CONTENT = "content";
    public static String BUNDLE_KEY_SKURL = "skipurl";
    public static String BUNDLE_KEY_IS_TYPE_NOTIFICATION = "is_type_notification";

    /**
     * The app-id fields are mutable statics, so any override must happen before `initialize`,
     * because `registerWXApi` reads `WECHAT_APP_ID` when it creates the client.
     */
    public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static String GOOGLE_SERVER_CLIENT_ID = "YOUR_GOOGLE_SERVER_CLIENT_ID";
    public static String LINE_CHANNELID = "YOUR_LINE_CHANNEL_ID";

    /**
     * Assigned only by `initialize`; stays null until then.
     */
    private static ApplicationHelper mInstance;
    private static JPushUpdateListener mListener;
    private static PushServiceListener sPushServiceListener;
    private static IPushOpenHandler sIPushHandler;
    /**
     * Ordered by insertion, oldest first, so index `size()-1` holds the most recently added
     * activity.
     */
    private List<Activity> mCurrentTask = new ArrayList<>();

    private UserCache mUserCache;
    private Context mContext;
    private IWXAPI mWXAPI;
    /**
     * Notified from `removeActivity` only, and only for activities that were really in the list.
     */
    private List<IActivityCallback> mActivityCallbacks;
    private boolean mCallPush;
    /**
     * Bound to the main looper so posted popup and broadcast work runs on the UI thread whatever
     * thread the push arrives on.
     */
    private Handler mHandler;
    private SettingSharePreferencesManager mSettingManager;
    private boolean isHotLaunch = false;
    private boolean isBackgroundToForeGround = false;
    private int mLastNetworkState;

    public interface IActivityCallback {
        void onStop(Activity activity);
    }

    /**
     * `mContext` is assigned before the network probe and `initWXRegister`, since `registerWXApi`
     * passes it to `WXAPIFactory`; `mHandler` is created last and is not used during construction.
     */
    private ApplicationHelper(Context context) {
        mUserCache = UserCache.getInstance();
        mActivityCallbacks = new ArrayList<>();

        mContext = context;
        mLastNetworkState = NetworkUtil.getNetWorkType(mContext);
        initWXRegister();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only the first call builds the instance; later calls are ignored even if they pass a
     * different context.
     */
    public static void initialize(Context application) {
        if (mInstance == null) {
            mInstance = new ApplicationHelper(application);
        }
    }

    public static ApplicationHelper getInstance() {
        return mInstance;
    }

    public interface JPushUpdateListener {
        String updateJPushId();
    }

    public static JPushUpdateListener getJPushUpdateListener() {
        return mListener;
    }

    public static void setJPushUpdateListener(JPushUpdateListener listener) {
        mListener = listener;
    }

    public interface PushServiceListener {
        void startPushService();

        void unBindPush(String uid);

        void cancelNotify(int notifyId);
    }

    public static PushServiceListener getPushServiceListener() {
        return sPushServiceListener;
    }

    public static void setPushServiceListener(PushServiceListener listener) {
        sPushServiceListener = listener;
    }

    public static IPushOpenHandler getIPushHandler() {
        return sIPushHandler;
    }

    public static void setIPushHandler(IPushOpenHandler sIPushHandler) {
        ApplicationHelper.sIPushHandler = sIPushHandler;
    }

    public interface IPushOpenHandler {
        void handle(Context context, Intent intent);
    }

    /**
     * Duplicates are rejected through `contains`, so one callback registered twice still gets one
     * `onStop` per removal.
     */
    public void addActivityCallback(IActivityCallback callback) {
        if (callback != null && !mActivityCallbacks.contains(callback)) {
            mActivityCallbacks.add(callback);
        }
    }

    public void removeActivityCallback(IActivityCallback callback) {
        if (callback != null && mActivityCallbacks.contains(callback)) {
            mActivityCallbacks.remove(callback);
        }
    }

    /**
     * Skipped while `HabitCache.isFirstInstall()` is true, leaving `mWXAPI` null until
     * `registerWXApi` is called directly.
     */
    public void initWXRegister() {
        if (!HabitCache.isFirstInstall()) {
            registerWXApi();
        }
    }

    public Context getContext() {
        return mContext;
    }

    @Deprecated
    public boolean isPad() {
        return false;
    }

    /**
     * Returns true only when the activity was newly appended; null or an already tracked activity
     * returns false.
     */
    public boolean addActivity(Activity activity) {
        if (activity != null && !mCurrentTask.contains(activity)) {
            return mCurrentTask.add(activity);
        }
        return false;
    }

    /**
     * Callbacks fire on removal from the list, not on the platform stop event, and only if
     * `remove` found the activity.
     */
    public boolean removeActivity(Activity activity) {
        if (activity != null) {
            boolean hasRemove = mCurrentTask.remove(activity);
            if (hasRemove) {
                for (IActivityCallback callback : mActivityCallbacks) {
                    callback.onStop(activity);
                }
            }
            return hasRemove;
        }
        return false;
    }

    /**
     * Matches on simple class name, so same-named classes from different packages also match.
     * `filter` skips that one instance, e.g. with list [A1, B, A2], `findActivity(A.class, A2)`
     * returns A1.
     */
    public Activity findActivity(Class<? extends Activity> clz, Activity filter) {
        if (clz != null) {
            //必须从最后往前遍历，堆栈先进数组在后，后进数组在前
            for (int pos = mCurrentTask.size() - 1; pos >= 0; --pos) {
                Activity exist = mCurrentTask.get(pos);
                if (exist.getClass().getSimpleName().equals(clz.getSimpleName())) {
                    if (filter == null || !filter.equals(exist)) {
                        return exist;
                    }
                }
            }
        }
        return null;
    }

    public Activity findActivity(Class<? extends Activity> clz) {
        return findActivity(clz, null);
    }

    /**
     * Unlike `findActivity`, this compares the fully qualified name, so the caller must pass the
     * package-qualified class name.
     */
    public Activity findActivityWithClassName(String clsName) {
        if (!TextUtils.isEmpty(clsName)) {
            //必须从最后往前遍历，堆栈先进数组在后，后进数组在前
            for (int pos = mCurrentTask.size() - 1; pos >= 0; --pos) {
                Activity exist = mCurrentTask.get(pos);
                if (exist.getClass().getName().equals(clsName)) {
                    return exist;
                }
            }
        }
        return null;
    }

    public void finishAllActivity() {
        for (Activity activity : mCurrentTask) {
            activity.finish();
        }
    }

    /**
     * Walks newest to oldest and finishes every activity whose simple class name differs from
     * `exception`; with a null `exception` all are finished.
     */
    public void finishAllActivity(Class<? extends Activity> exception) {
        for (int pos = mCurrentTask.size() - 1; pos >= 0; --pos) {
            Activity activity = mCurrentTask.get(pos);
            if (activity != null) {
                if (exception != null && exception.getSimpleName().equals(activity.getClass().getSimpleName())) {

                } else {
                    activity.finish();
                }
            }
        }
    }

    public int getCurrentTaskSize() {
        return mCurrentTask.size();
    }

    /**
     * Returns the last added entry even if it is already finishing; `getCurrentActiveActivity`
     * skips those.
     */
    public Activity getCurrentActivity() {
        if (mCurrentTask.isEmpty()) {
            return null;
        } else {
            return mCurrentTask.get(mCurrentTask.size() - 1);
        }
    }

    /**
     * Returns the newest entry that is not finishing, e.g. [A, B(finishing)] yields A; null when
     * every entry is finishing or the list is empty.
     */
    public Activity getCurrentActiveActivity() {
        if (!mCurrentTask.isEmpty()) {
            //因为有些activity显示在另一个之后，当前Activity可能不是最前端的activity，所以需要逆序查找
            for (int pos = mCurrentTask.size() - 1; pos >= 0; --pos) {
                Activity activity = mCurrentTask.get(pos);
                if (activity != null && !activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }

    public IWXAPI getWXApi() {
        return mWXAPI;
    }

    /**
     * Creates and registers the client at most once; later calls keep the first instance.
     */
    public void registerWXApi() {
        if (mWXAPI == null) {
            mWXAPI = WXAPIFactory.createWXAPI(mContext, WECHAT_APP_ID, true);
            // 将应用的appId注册到微信
            mWXAPI.registerApp(WECHAT_APP_ID);
        }
    }

    /**
     * The same intent goes both to local receivers and directly to `sIPushHandler`, so a handler
     * must be set before this is called.
     */
    public void sendPushHandleBroadcast(Context context, String content) {
        Intent receiveIntent = new Intent(HANDLE_PUSH_MESSAGE_ACTION);
        receiveIntent.putExtra(BUNDLE_KEY_CONTENT, content);
        LocalBroadcastManager.getInstance(context).sendBroadcast(receiveIntent);
        sIPushHandler.handle(context, receiveIntent);
    }

    /**
     * Sent as a system broadcast that only receivers holding `HANDLE_PUSH_PERMISSION` get; the
     * open handler is not called here.
     */
    public void sendPushHandleBroadcast(Context context, String content, boolean isTypeNotification) {
        Intent receiveIntent = new Intent(HANDLE_PUSH_MESSAGE_ACTION);
        receiveIntent.putExtra(BUNDLE_KEY_CONTENT, content);
        receiveIntent.putExtra(BUNDLE_KEY_IS_TYPE_NOTIFICATION, isTypeNotification);

        context.sendBroadcast(receiveIntent, ApplicationHelper.HANDLE_PUSH_PERMISSION);
    }

    //发送app内通知广播
    public void sendPushMsgAlertBroadcast(Context context, String title, String alias, String content, int notifyId, String deviceDirPath) {
        // Parses content shaped like `a:b:c`: with at least three colon-separated tokens the first
        // becomes `uid_key`, e.g. "123:4:5" gives "123", while "a:b" sends the broadcast without
        // it.
        mHandler.post(() -> {
            Intent intent = new Intent("notification_arrived");
            if (content.contains(":")) {
                String[] tokens = content.split(":");
                if (tokens.length >= 3) {
                    intent.putExtra("uid_key", tokens[0]);
                }
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        });
    }

    //应用在前台时弹出app内消息窗口，并发送app内通知广播
    public void sendPushMsgAlertBroadcast(Context context, String title, String alias, String content, int notifyId, String deviceDirPath,
                                          boolean isMsgWindow, boolean isMultiChannelDevice, boolean isLinkageDevice, boolean enableLinkage) {

        // Settings are read lazily from the "setting" preferences on first use and reused
        // afterwards.
        if (mSettingManager == null) {
            mSettingManager = new SettingSharePreferencesManager(getInstance().getContext(), "setting");
        }

        // The popup needs all three: notifications allowed, the global in-app popup switch on, and
        // the current time past the user's ignore-until time.
        boolean isShowAlertMsg = PermissionUtil.isNotificationEnabled(context)
                && mSettingManager.isGlobalInternalMsgPopEnable()
                && (System.currentTimeMillis() > mUserCache.getIgnoreMessageTime());

        if (isMsgWindow && isShowAlertMsg) {
            // Runs on the main thread and targets the newest non-finishing activity;
            // `enableShow(content)` lets the window decline the message.
            mHandler.post(() -> {
                Activity currentActivity = getInstance().getCurrentActiveActivity();
                JALog.i(TAG, "InsideMessageWindow attach: " + currentActivity);
                if (currentActivity != null && !currentActivity.isFinishing() && InsideMessageWindow.getInstance(currentActivity).enableShow(content)) {

                    // On tap, the matching system notification is cancelled unless `notifyId` is
                    // -1, then the content is re-dispatched through `sendPushHandleBroadcast`.
                    InsideMessageWindow.getInstance(currentActivity).setListener(() -> {
                        if (notifyId != -1
                                && getPushServiceListener() != null) {
                            getPushServiceListener().cancelNotify(notifyId);
                        }
                        if (!TextUtils.isEmpty(content) && context != null) {
                            getInstance().sendPushHandleBroadcast(context, content);
                        }
                    }).setTitle(title).setContent(alias)
                            .setPicture(isMultiChannelDevice, isLinkageDevice, enableLinkage, deviceDirPath)
                            .show(currentActivity);
                }
            });
        }

        // The in-app broadcast is sent whether or not a popup was shown.
        sendPushMsgAlertBroadcast(context, title, alias, content, notifyId, deviceDirPath);
    }

    /**
     * Detection is a reflection probe: if `ohos.utils.system.SystemCapability` loads, the result
     * is true; otherwise the stack trace is printed and false is returned.
     */
    public boolean isHarmonyOs() {
        try {
            Class.forName("ohos.utils.system.SystemCapability");
            return true;
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public void setCallPush(boolean callPush) {
        mCallPush = callPush;
    }

    public boolean isCallPush() {
        return mCallPush;
    }

    public boolean isHotLaunch() {
        return isHotLaunch;
    }

    /**
     * The ad start time is reset to 0 only on the false-to-true transition; setting true again or
     * setting false leaves it unchanged.
     */
    public void setHotLaunch(boolean hotLaunch) {
        if (!isHotLaunch && hotLaunch) {
            GlobalCache.getADSetting().setStartAppTime(0);
        }
        isHotLaunch = hotLaunch;
    }

    public boolean isBackgroundToForeGround() {
        return isBackgroundToForeGround;
    }

    public void setBackgroundToForeGround(boolean backgroundToForeGround) {
        isBackgroundToForeGround = backgroundToForeGround;
    }
}
