/*
 * Builds and posts Android push notifications and routes pushes when they arrive or are tapped.
 * showNotification posts a notification whose tap sends a one-shot broadcast to PushHandleReceiver
 * carrying the push payload. handleOpenNotification(Context, Intent) unpacks that broadcast into
 * the String overload. That overload either starts the main screen when it is not running, or
 * parses the payload as JSON or as a colon list and opens a call, forced-demolition, alert, cloud
 * store, support or web screen. handlePushNotify looks at the activity on top to decide whether an
 * arriving push is ignored, raised at once or shown as a notification, and reports the choice
 * through PushCallback. The singleton keeps a running notification id counter and the ids it has
 * posted, so clearAllNotification can cancel them.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.bradelor.moduleperson.pojo.SystemMessageInfo;
import com.huawei.android.hms.push.HWPushActivity;
import com.dalvafen.eseecloud30.R;
import com.dalvafen.eseecloud30.receiver.PushHandleReceiver;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.TutkOpenAPpi;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.utils.ObtarenAgentUtil;
import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.activity.SplashActivity;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.X35BaseDisplayActivity;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.activity.BaseCommonH5Activity;
import com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity;
import com.bravora.modulemain.alertmessage.PushAlertMessageDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35DualCameraDeviceDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushNotificationManager {
    private static final String TAG = "PushNotificationManager";
    /**
     * Channel ids persist on API 26+. Each creator below builds its channel only when
     * getNotificationChannel returns null, so changing the name, importance, sound or vibration
     * here has no effect on devices where the channel already exists.
     */
    private static final String CHANNEL_ID = "push";
    private static final String CHANNEL_ID_DEMOLISH_ALARM = "demolish_alarm";
    private static final String CHANNEL_ID_ONE_KEY_CALL = "high_custom_1";

    /**
     * Created lazily by getInstance and kept for the life of the process, so the counter and id
     * list below are shared by every caller.
     */
    private static PushNotificationManager instance;

    /**
     * The id the next showNotification call will use. It starts at 0 and goes up by one per posted
     * notification, so ids never repeat within this instance.
     */
    private int mNotifyToken = 0;
    /**
     * Fetched on the first showNotification call. clearAllNotification uses it only when
     * notifyList holds ids, and both are filled in that same call, so it is set whenever it is
     * needed.
     */
    private NotificationManager manager;
    /**
     * Ids of the notifications showNotification has posted. It is created on first post and
     * emptied by clearAllNotification.
     */
    private List<Integer> notifyList;

    private PushNotificationManager() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null outside it from
     * each constructing an instance.
     */
    public static PushNotificationManager getInstance() {
        if (instance == null) {
            synchronized (PushNotificationManager.class) {
                if (instance == null) {
                    instance = new PushNotificationManager();
                }
            }
        }

        return instance;
    }

    /**
     * Same as the two-argument overload, using the app logo as the small icon.
     */
    public static Notification.Builder createNotificationBuilder(Context ctx) {
        return createNotificationBuilder(ctx, R.mipmap.icon_logo);
    }

    /**
     * On API 26+ a notification needs a channel, so the "push" channel is created with default
     * importance on first use and reused afterwards. Below 26 a channel-less builder is returned.
     * An iconId of 0 or less leaves the small icon unset, so such callers must set one before
     * posting.
     */
    public static Notification.Builder createNotificationBuilder(Context ctx, int iconId) {
        NotificationManager manager;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT < 26) {
            builder = new Notification.Builder(ctx.getApplicationContext());
        } else {
            NotificationChannel channel;
            manager = (NotificationManager) ctx.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Returns null until the channel has been created once for this app install.
            channel = manager.getNotificationChannel(CHANNEL_ID);
            if (channel == null) {
                channel = new NotificationChannel(CHANNEL_ID, ctx.getResources().getString(SrcStringManager.SRC_push), NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
            }
            builder = new Notification.Builder(ctx.getApplicationContext(), CHANNEL_ID);
        }
        if (iconId > 0) {
            builder.setSmallIcon(iconId);
        }

        return builder;
    }

    /**
     * On API 26+ this registers the high-importance one-key-call channel with its own raw sound,
     * vibration and secret lock-screen visibility, and on older versions it does nothing. It posts
     * no notification; it only makes sure the channel exists.
     */
    public static void createNotificationBuilderOneKeyCall(Context ctx) {
        NotificationManager manager;
        NotificationChannel channel;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager = (NotificationManager) ctx.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            channel = manager.getNotificationChannel(CHANNEL_ID_ONE_KEY_CALL);
            if (channel == null) {
                String packageName = AppVersionUtil.getAppPackageName(ctx);
                channel = new NotificationChannel(CHANNEL_ID_ONE_KEY_CALL, ctx.getString(SrcStringManager.SRC_devicelist_Call), NotificationManager.IMPORTANCE_HIGH);
                // An android.resource URI built from the package name points at the
                // res/raw/one_key_call sound bundled with the app.
                Uri uri = Uri.parse("android.resource://" + packageName + "/raw/one_key_call");
                channel.setSound(uri, null);
                channel.enableVibration(true);
                // Android reads the pattern as alternating off and on durations: wait 1000 ms,
                // vibrate 500 ms, then wait 1000 ms.
                channel.setVibrationPattern(new long[]{1000, 500, 1000});
                // 设置是否应在锁定屏幕上显示此频道的通知
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                manager.createNotificationChannel(channel);
                builder = new Notification.Builder(ctx.getApplicationContext(), CHANNEL_ID_ONE_KEY_CALL);
                builder.setSmallIcon(R.mipmap.icon_logo);
            }
        }
    }

    /**
     * Same as createNotificationBuilderOneKeyCall, but for the demolish_alarm channel and its raw
     * sound, named from the demoli_alarm string.
     */
    public static void createNotificationBuilderDemolishAlarm(Context ctx) {
        NotificationManager manager;
        NotificationChannel channel;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager = (NotificationManager) ctx.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            channel = manager.getNotificationChannel(CHANNEL_ID_DEMOLISH_ALARM);
            if (channel == null) {
                String packageName = AppVersionUtil.getAppPackageName(ctx);
                channel = new NotificationChannel(CHANNEL_ID_DEMOLISH_ALARM, ctx.getString(SrcStringManager.SRC_message_demoli_alarm), NotificationManager.IMPORTANCE_HIGH);
                Uri uri = Uri.parse("android.resource://" + packageName + "/raw/demolish_alarm");
                channel.setSound(uri, null);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{1000, 500, 1000});
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                manager.createNotificationChannel(channel);
                builder = new Notification.Builder(ctx.getApplicationContext(), CHANNEL_ID_DEMOLISH_ALARM);
                builder.setSmallIcon(R.mipmap.icon_logo);
            }
        }
    }

    /**
     * Posts one notification and records its id for clearAllNotification. Nothing is posted when
     * ctx is null or when content or extraContent is empty; extraContent is only checked and never
     * shown. The tap sends a broadcast to PushHandleReceiver carrying description under
     * BUNDLE_KEY_CONTENT, with the same action and key that handleOpenNotification(Context,
     * Intent) reads.
     */
    public void showNotification(Context ctx, String title, String content, String description, String extraContent, Bitmap bitmap) {
        if (ctx == null) {
            return;
        }
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(extraContent)) {
            return;
        }

        // Post-increment: the first notification gets id 0 and the counter becomes 1.
        int token = mNotifyToken++;
        if (manager == null) {
            manager = ((NotificationManager)
                    ctx.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE));
        }

        Notification.Builder builder;
        Intent notificationIntent = new Intent();
        notificationIntent.setClass(ctx, PushHandleReceiver.class);
        notificationIntent.setAction(ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION);
        notificationIntent.putExtra(ApplicationHelper.BUNDLE_KEY_CONTENT, description);

        // Intent extras do not count toward PendingIntent identity. A random request code from 0
        // to 9999 keeps most notifications from matching an earlier PendingIntent and carrying its
        // old description.
        int requestCode = new Random().nextInt(10000);

        PendingIntent contentIntent = null;
        // From API 31 a PendingIntent must declare its mutability. FLAG_ONE_SHOT lets each tap
        // broadcast be sent only once.
        if (Build.VERSION.SDK_INT >= 31) {
            contentIntent = PendingIntent.getBroadcast(ctx, requestCode, notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getBroadcast(ctx, requestCode, notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT);
        }

        builder = createNotificationBuilder(ctx, R.mipmap.icon_logo);
        // An empty or null title falls back to the app name.
        builder.setContentTitle(TextUtils.isEmpty(title) ? AppVersionUtil.getAppName(ctx) : title)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.mipmap.icon_logo)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis());
        // With a bitmap, the notification shows it as the large icon and as the expanded big
        // picture. Without one, BigTextStyle lets long content expand.
        if (bitmap != null) {
            builder.setLargeIcon(bitmap)
                    .setContentText(content);
            builder.setStyle(new Notification.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon(bitmap));
        } else {
            builder.setStyle(new Notification.BigTextStyle().bigText(content));
        }
        builder.setShowWhen(true);
        Notification notification = builder.build();
        manager.notify(token, notification);

        if (notifyList == null) {
            notifyList = new ArrayList<>();
        }
        notifyList.add(token);
    }

    /**
     * Returns the next id to be used, not the last one posted. After two posts it returns 2 while
     * the latest id was 1.
     */
    public int getNotifyId() {
        return mNotifyToken;
    }

    /**
     * Cancels only notifications this instance posted through showNotification. With no recorded
     * ids it does nothing.
     */
    public void clearAllNotification() {
        if (notifyList != null && !notifyList.isEmpty()) {
            for (int token : notifyList) {
                manager.cancel(token);
            }
            notifyList.clear();
        }
    }

    /**
     * Acts only on the HANDLE_PUSH_MESSAGE_ACTION broadcast that showNotification's PendingIntent
     * sends; any other action is ignored.
     */
    public void handleOpenNotification(Context context, Intent intent) {
        String action = intent.getAction();
        if (ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION.equals(action)) {
            boolean isTypeNotification = intent.getBooleanExtra(ApplicationHelper.BUNDLE_KEY_IS_TYPE_NOTIFICATION, false);
            String content = intent.getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT);
            handleOpenNotification(context, content, isTypeNotification);
        }
    }

    /**
     * Routes a tapped push payload. It returns at once in local mode unless TUTK push is
     * supported, and does nothing when ctx is null or content is empty. Without an access token it
     * opens the login screen, unless isSupportTutkPush is set, and goes no further.
     */
    public void handleOpenNotification(Context ctx, String content, boolean isTypeNotification) {
        if (OpenAPIManager.getInstance().isLocalMode() && !TutkOpenAPpi.isSupportTutkPush) {
            return;
        } else if (ctx != null && !TextUtils.isEmpty(content)) {
            //--- 判断AccessToken是否为空 如果为空 且不为TUTK版本 则跳转至登录页面
            String accessToken = UserCache.getInstance().getAccessToken();
            if (TextUtils.isEmpty(accessToken)) {
                //非TUTK版本尝试
                if (!TutkOpenAPpi.isSupportTutkPush) {
                    RouterUtil.build("/ModuleLogin/MainLoginActivity").navigation();
                }
                return;
            }
            //---

            boolean isMainActivityMissing = false;
            // A null result means X35MainActivity is not among the activities ApplicationHelper
            // tracks. In that case the payload is handed to a fresh main screen instead of being
            // routed here.
            Activity mainActivity = ApplicationHelper.getInstance().
                    findActivityWithClassName("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity");
            if (mainActivity == null) {
                isMainActivityMissing = true;
            }

            // The raw content goes to X35MainActivity under BUNDLE_KEY_CONTENT, and this method
            // stops without parsing it further. For the four call-like types it also sets the
            // call-push flag on ApplicationHelper.
            if (isMainActivityMissing) {
                ObtarenAgentUtil.launchSource(2);
                Bundle bundle = new Bundle();
                bundle.putString(ApplicationHelper.BUNDLE_KEY_CONTENT, content);
                RouterUtil.build("/ModuleMain/X35MainActivity").with(bundle).navigation();

                if (ApplicationHelper.getInstance() != null) {
                    // This split drops trailing empty fields. For example, "dev1:doorbell_call:2"
                    // gives three parts with type doorbell_call and sets the flag, while
                    // "dev1:doorbell_call:" gives only two parts and does not.
                    if (content.contains(":")) {
                        String[] splitContent = content.split(":");
                        if (splitContent.length >= 3) {
                            String type = splitContent[1];
                            if ("one_key_call".equals(type) || "doorbell_call".equals(
                                    type) || "forced_demolition".equals(type) || "video_call".equals(
                                    type)) {
                                ApplicationHelper.getInstance().setCallPush(true);
                            }
                        }
                    }

                }

                return;
            } else {
                // Strips this intent-URI suffix so a payload that arrives in that form parses the
                // same way as a plain one.
                if (content.contains("#Intent;scheme=eseescheme;launchFlags=0x10000000;end")) {
                    content = content.replace("#Intent;scheme=eseescheme;launchFlags=0x10000000;end", "");
                }
                if (!content.startsWith("{") || !content.endsWith("}")) {
                    if (content.contains(":")) {
                        // Content here is either a JSON object or a colon list
                        // "deviceId:type:channel[:serverTime:devTime:timeZone:timeOffset]".
                        // Anything that is neither braced JSON nor contains a colon is dropped.
                        // An empty time zone or offset at the end still counts as a field.
                        String[] splitContent = content.split(":", -1);
                        int contentLength = splitContent.length;
                        // A colon list with fewer than three fields, such as "dev1:motion", is
                        // dropped without any feedback.
                        if (contentLength < 3) {
                            return;
                        }
                        String deviceId = splitContent[0].trim();
                        String type = splitContent[1].trim();
                        String channel = splitContent[2].trim();

                        // Only content carrying all seven fields enters this block, since
                        // indices 3 to 6 are read unconditionally. For example
                        // "dev1:doorbell_call:2" stops at channel 2 and never reaches this block.
                        if (contentLength > 6) {
                            String serverTime = splitContent[3].trim();
                            String devTime = splitContent[4].trim();
                            String timeZone = "";
                            try {
                                // The time zone field is URL-decoded, so "Asia%2FShanghai" becomes
                                // "Asia/Shanghai". An empty field stays "", and so does a field
                                // where decoding throws.
                                timeZone = splitContent[5].length() > 0 ? URLDecoder.decode(splitContent[5].trim(), "UTF-8") : "";
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // The offset is cut at the first "#", so "-60#extra" becomes "-60".
                            // Any fields after index 6 are ignored.
                            String timeOffset = splitContent[6] != null ? splitContent[6] : "";
                            int timeOffsetIndex = timeOffset.indexOf("#");
                            if (timeOffsetIndex != -1) {
                                timeOffset = timeOffset.substring(0, timeOffsetIndex);
                            }
                            timeOffset = timeOffset.trim();

                            // If the device is already in the cached list, the push is handled
                            // now. Otherwise the list is refreshed from cache and the same routing
                            // is retried in the callback.
                            DeviceWrapper deviceWrapper = DeviceListManager.getDefault().
                                    findDevice(deviceId);
                            if (deviceWrapper != null) {
                                // Call-like pushes open a screen unless the device's connect
                                // description marks a wrong user name or password.
                                // forced_demolition always opens its own screen. A call that
                                // gotoCallActivity turns down, by returning false, falls through
                                // to the alert display below.
                                if (("one_key_call".equals(type) || "doorbell_call".equals(type) ||
                                        "forced_demolition".equals(type) || "video_call".equals(type)) && deviceWrapper.getConnectDescription() != SrcStringManager.SRC_devicelist_wrong_user_name_password) {
                                    if ("forced_demolition".equals(type)) {
                                        gotoForcedDemolitionActivity(ctx, deviceId, channel);
                                        return;
                                    } else if (gotoCallActivity(content, ctx, deviceId, serverTime, type, channel)) {
                                        return;
                                    }
                                }

                                handleJumpMessageDisplay(deviceId, type, channel, serverTime,
                                        devTime, timeZone, timeOffset, ctx);
                            } else {
                                // content, timeOffset and timeZone are reassigned above, so they
                                // are not effectively final. These copies let the anonymous
                                // callback capture them.
                                String finalContent = content;
                                String finalTimeOffset = timeOffset;
                                String finalTimeZone = timeZone;
                                DeviceListManager.getDefault().refresh(DeviceListManager.CACHE, new ListChangedCallback() {
                                    @Override
                                    public void onRefreshCompleted(int searchType, boolean isRefreshControl) {
                                        super.onRefreshCompleted(searchType, isRefreshControl);
                                        // Only refresh completions whose searchType has the 8 bit
                                        // set are acted on. If the device is still missing after
                                        // such a refresh, the push is dropped.
                                        if ((searchType & 8) > 0) {
                                            DeviceWrapper deviceWrapper = DeviceListManager.getDefault().findDevice(deviceId);
                                            if (deviceWrapper != null) {
                                                if (("one_key_call".equals(type) || "doorbell_call".equals(type) ||
                                                        "forced_demolition".equals(type) || "video_call".equals(type)) && deviceWrapper.getConnectDescription() != SrcStringManager.SRC_devicelist_wrong_user_name_password) {
                                                    if ("forced_demolition".equals(type)) {
                                                        gotoForcedDemolitionActivity(ctx, deviceId, channel);
                                                        return;
                                                    } else if (gotoCallActivity(finalContent, ctx, deviceId, serverTime, type, channel)) {
                                                        return;
                                                    }
                                                }
                                                handleJumpMessageDisplay(deviceId, type, channel,
                                                        serverTime, devTime, finalTimeZone, finalTimeOffset, ctx);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                } else {
                    Log.i(TAG, "handleOpenNotification: ==> " + content);
                    // This is a plain substring test that only matches "type":"zd.chat.msg"
                    // written with no spaces. A payload with a space after the colon goes on to
                    // the GoInterfaceBean parse instead.
                    if (content.contains("\"type\":\"zd.chat.msg\"")) {
                        Intent intent = SupportCenterActivity.intentMessagePush(ctx, null, "HelpCenter_Chat", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else {
                        String goUri = "";
                        int goType = -1;
                        // When the parse yields null, no branch runs and no broadcast is sent.
                        SystemMessageInfo.DataBean.ListBean.GoInterfaceBean data = JAGson.getInstance().fromJson(content, SystemMessageInfo.DataBean.ListBean.GoInterfaceBean.class);
                        if (data != null) {
                            goUri = data.getGoUri();
                            goType = data.getGoType();
                            // Both support-center targets open SupportCenterActivity. The company
                            // id comes from goParam when present and is otherwise null.
                            boolean isSupportCenter = "HelpCenter_Ticket".equals(goUri) || "HelpCenter_Chat".equals(goUri);
                            if (isSupportCenter) {
                                String id = null;
                                if (data.getGoParam() != null) {
                                    id = data.getGoParam().getCompanyId();
                                }
                                Log.i(TAG, "handleOpenNotification: " + goUri + "  id: " + id);
                                Intent intent = SupportCenterActivity.intentMessagePush(ctx, id, goUri, false);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ctx.startActivity(intent);
                                return;
                            } else if (goType == 2) {//跳转到云存或IOT
                                String sn = "";
                                if (data.getGoParam() != null) {
                                    sn = data.getGoParam().getEseeid();
                                }
                                if ("cloudstore".equals(goUri)) {//跳转到云存
                                    if (OpenAPIManager.getInstance().isLocalMode()) {
                                        return;
                                    }
                                    // The "from" extra is 24 when a device id is given and 12 when
                                    // it is not. The iotstore branch below always uses 22.
                                    Postcard postcard = RouterUtil.build("/ModuleMain/CloudStoreActivity03");
                                    if (!TextUtils.isEmpty(sn)) {
                                        // A device id that is no longer in the device list shows
                                        // the deleted-device toast and opens nothing.
                                        if (!isEseeidExistInDevList(sn)) {
                                            JAToast.show(ctx, ctx.getString(SrcStringManager.SRC_devicelist_device_been_deleted), Gravity.CENTER, Toast.LENGTH_LONG);
                                            return;
                                        }
                                        postcard.withString("uid_key", sn)
                                                .withInt("from", 24);
                                    } else {
                                        postcard.withInt("from", 12);
                                    }
                                    postcard.navigation(ctx);
                                    return;
                                } else if ("iotstore".equals(goUri)) {//跳转到IOT
                                    Postcard postcard = RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                                            .withInt("from", 22);
                                    if (!TextUtils.isEmpty(sn)) {
                                        if (!isEseeidExistInDevList(sn)) {
                                            JAToast.show(ctx, ctx.getString(SrcStringManager.SRC_devicelist_device_been_deleted), Gravity.CENTER, Toast.LENGTH_LONG);
                                            return;
                                        }
                                        postcard.withString("uid_key", sn);
                                    }
                                    postcard.navigation(ctx);
                                    return;
                                }
                            } else if (goType == 1) {//跳转到H5
                                // Opening the web page needs a current activity. If there is none,
                                // or goUri is empty, control falls through to the local broadcast.
                                if (!TextUtils.isEmpty(goUri)) {
                                    Activity activity = ApplicationHelper.getInstance().getCurrentActivity();
                                    if (activity != null && !TextUtils.isEmpty(goUri)) {
                                        BaseCommonH5Activity.startActivityFromSales(activity, goUri);
                                        return;
                                    }
                                }
                            }

                            // This fallback broadcast is sent for every parsed JSON push that no
                            // branch above routed, for example an unknown goType.
                            Intent intent = new Intent("system_push_action");
                            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                        }
                    }
                }

            }
        }
    }

    /**
     * 判断设备列表中是否存在该设备
     */
    private boolean isEseeidExistInDevList(String sn) {
        // Any exception thrown by the lookup is printed and treated as the device being absent.
        try {
            DeviceWrapper deviceWrapper = DeviceListManager.getDefault().findDevice(sn);
            if (deviceWrapper != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true when the push has been dealt with, and false only when serverTime parses but is
     * more than 40 s from the device clock, which makes the caller open the alert display instead.
     * Pushes are dealt with by ignoring them during an ongoing one-key or video call on the same
     * device, suppressing a duplicate, or launching TempActivity.
     */
    private boolean gotoCallActivity(String content, Context ctx, String deviceId,
                                     String serverTime, String type, String channel) {
        // The single-camera display is looked up first, then the dual-camera one.
        // gotoForcedDemolitionActivity looks them up in the opposite order.
        Activity activity = ApplicationHelper.getInstance().findActivity(X35CommonDisplayActivity.class);
        if (activity == null) {
            activity = ApplicationHelper.getInstance().findActivity(X35DualCameraDeviceDisplayActivity.class);
        }
        X35BaseDisplayActivity displayActivity = (X35BaseDisplayActivity) activity;
        boolean isActivityOpen = displayActivity != null;
        boolean isTheSameDev = false;
        if (isActivityOpen && displayActivity.getCurrentDeviceId().equals(deviceId)) {
            if (displayActivity.isOneKeyCalling() || displayActivity.isVideoCalling()) {
                return true;
            } else {
                isTheSameDev = true;
            }
        }
        try {
            // Both values are in seconds. With serverTime 1000 and a clock of 1045 the gap is 45 >
            // 40, so the method returns false. An unparseable serverTime skips this check
            // entirely.
            long timeStampServer = Long.parseLong(serverTime);
            long timeStampSystem = System.currentTimeMillis() / 1000;
            if (Math.abs(timeStampSystem - timeStampServer) > 40L) { //超过40S取消
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A duplicate call still returns true, so the caller does not fall back to the alert
        // display for it.
        if (!shouldOpenOneKeyCallDisplay(content)) {
            return true;
        }

        int from;
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", deviceId);
        bundle.putInt("channel", str2Int(channel));
        // type picks the "from" value: one_key_call gives 37, doorbell_call 43, video_call 46, and
        // anything else 37.
        if ("one_key_call".equals(type)) {
            from = 37;
        } else if ("doorbell_call".equals(type)) {
            from = 43;
        } else if ("video_call".equals(type)) {
            from = 46;
        } else {
            from = 37;
        }
        bundle.putInt("from", from);
        bundle.putBoolean("is_same_device", isTheSameDev);
        bundle.putBoolean("is_open", isActivityOpen);
        // TempActivity receives the device, the channel and whether a display screen is open and
        // showing this same device.
        RouterUtil.build("/ModuleMain/TempActivity").with(bundle).navigation(ctx);
        return true;
    }

    /**
     * Description:强拆报警
     */
    private void gotoForcedDemolitionActivity(Context ctx, String deviceId, String channel) {
        // Unlike gotoCallActivity, this skips the 40 s age check and the duplicate check. It
        // always navigates, with "from" set to 39.
        Activity activity = ApplicationHelper.getInstance().findActivity(X35DualCameraDeviceDisplayActivity.class);
        if (activity == null) {
            activity = ApplicationHelper.getInstance().findActivity(X35CommonDisplayActivity.class);
        }
        X35BaseDisplayActivity displayActivity = (X35BaseDisplayActivity) activity;
        boolean isActivityOpen = displayActivity != null;
        boolean isTheSameDev = isActivityOpen && displayActivity.getCurrentDeviceId().equals(deviceId);

        int from = 39;
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", deviceId);
        bundle.putInt("channel", str2Int(channel));
        bundle.putInt("from", from);
        bundle.putBoolean("is_same_device", isTheSameDev);
        bundle.putBoolean("is_open", isActivityOpen);
        RouterUtil.build("/ModuleMain/TempActivity").with(bundle).navigation(ctx);
    }

    /**
     * Description 跳转至报警信息列表
     */
    private void handleJumpMessageDisplay(String deviceId, String type, String channel, String serverTime,
                                          String devTime, String timeZone, String timeOffset, Context ctx) {
        // The device is looked up again here because the refresh callback path and the direct path
        // both arrive with only a device id.
        DeviceWrapper deviceWrapper = DeviceListManager.getDefault().findDevice(deviceId);
        if (deviceWrapper == null) {
            return; //设备为空 不跳转
        }
        if (deviceWrapper.isRemoving()) {
            return;//正在删除设备的过程中，不能打开报警消息
        }

        //无权限不进入报警信息列表
        if (deviceWrapper.isFromShare() && deviceWrapper.getShare().isNotAllow(16)) {
            JAToast.show(ctx, ctx.getString(SrcStringManager.SRC_devicelist_no_permissions_view_message), Gravity.CENTER, Toast.LENGTH_SHORT);
            return;
        }

        Activity activity = ApplicationHelper.getInstance().getCurrentActivity();
        if (activity != null) {
            if (activity instanceof X35BaseDisplayActivity) {
                X35BaseDisplayActivity displayActivity = (X35BaseDisplayActivity) activity;
                // On a live display screen, isRecording() returns the screen's checkRecording(),
                // which is false (with a toast) while that screen records; the push is then
                // dropped here, otherwise navigation continues.
                if (!displayActivity.isRecording()) {
                    return;
                }
            } else if (activity instanceof PushAlertMessageDisplayActivity) {
                // On the push alert screen, an active recording blocks the jump and shows a
                // close-recording toast.
                PushAlertMessageDisplayActivity strollActivity = (PushAlertMessageDisplayActivity) activity;
                if (strollActivity.isRecording()) {
                    JAToast.show(strollActivity,
                            strollActivity.getString(SrcStringManager.SRC_preview_close_recording_operate),
                            Gravity.CENTER, Toast.LENGTH_SHORT);
                    return;
                }
            }
        }

        Bundle messageBundle = new Bundle();
        AlertMessageInfo alertMessageInfo = new AlertMessageInfo();

        int channelInt = str2Int(channel);
        alertMessageInfo.setEseeid(deviceId);
        // devTime and serverTime must be numeric. An empty timeOffset becomes a DST offset of 0,
        // and "-60" becomes -60.
        alertMessageInfo.setDev_time(Long.parseLong(devTime));
        alertMessageInfo.setTime(Long.parseLong(serverTime));
        alertMessageInfo.setTimezone(timeZone);
        alertMessageInfo.setDSTOffset(!timeOffset.isEmpty() ? Integer.parseInt(timeOffset) : 0);
        alertMessageInfo.setChannel(channelInt);
        alertMessageInfo.setType(type);

        messageBundle.putString("uid_key", deviceId);
        messageBundle.putInt("channel", channelInt);
        messageBundle.putSerializable("extra", alertMessageInfo);
        // When the caller passed an HWPushActivity and X35MainActivity is open, the next screen is
        // started from the main activity instead.
        Activity castActivity = ctx instanceof HWPushActivity ? ApplicationHelper.getInstance()
                .findActivity(X35MainActivity.class) : null;
        if (castActivity != null) {
            ctx = castActivity;
        }
        // For a binocular device, a push less than 40 s old opens the live dual-camera display
        // with the alert attached. Older pushes, and ones whose serverTime does not parse, get the
        // alert display below.
        if (deviceWrapper.isBinocularDevice()) {
            try {
                long timeStampServer = Long.parseLong(serverTime);
                long timeStampSystem = System.currentTimeMillis() / 1000;
                if (Math.abs(timeStampSystem - timeStampServer) <= 40L) {
                    RouterUtil.build("/ModuleMain/X35DualCameraDeviceDisplayActivity").with(messageBundle).
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(ctx);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing alert display in the task and finishes the
        // activities above it.
        RouterUtil.build("/ModuleMain/PushAlertMessageDisplayActivity").
                with(messageBundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                navigation(ctx);
    }

    /**
     * Returns 0 unless the whole string is decimal digits. "2" gives 2, while "-1", " 2", "" and
     * null give 0. "99999999999" matches the pattern, but its parse overflows, is caught, and also
     * gives 0.
     */
    private int str2Int(String num) {
        int type = 0;
        if (TextUtils.isEmpty(num)) {
            return type;
        }
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(num);
        boolean flag = matcher.matches();
        if (flag) {
            try {
                type = Integer.parseInt(num);
            } catch (NumberFormatException ignore) {
                ignore.printStackTrace();
            }
        }
        return type;
    }

    /**
     * If X35MainActivity is not tracked, nothing happens and no callback fires. Otherwise exactly
     * one of ignore, pushNotify or sendNotify is called, provided pushCallback is not null,
     * depending on the push type and the activity on top.
     */
    public void handlePushNotify(String eseeId,
                                 String type,
                                 String channel,
                                 PushCallback pushCallback, Object extra) {
        ApplicationHelper helper = ApplicationHelper.getInstance();
        Activity mainActivity = helper.findActivityWithClassName("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity");
        if (mainActivity != null) {
            Activity activity = ApplicationHelper.getInstance().getCurrentActivity();
            boolean isSplashActivity = activity instanceof SplashActivity;
            boolean isLiveActivity = activity instanceof X35BaseDisplayActivity;
            boolean isCloudStore03 = activity instanceof CloudStoreActivity03;
            boolean isPushMessageActivity = activity instanceof AlertMessageDisplayActivity;
            boolean isMessagePush = activity instanceof PushAlertMessageDisplayActivity;

            // Every push is ignored while SplashActivity is the current activity.
            if (isSplashActivity) {
                if (pushCallback != null) {
                    pushCallback.ignore(eseeId, type, channel, extra);
                }
                return;
            }

            // 强拆报警单独处理
            if ("forced_demolition".equals(type)) {
                if (pushCallback != null) {
                    pushCallback.pushNotify(eseeId, type, channel, extra);
                }
                return; //强拆报警在handleOpenNotification单独处理
            }

            boolean isPush = false;

            boolean isCall = false;
            // forced_demolition has already returned above, and the video_call_* status types are
            // not calls here.
            if ("one_key_call".equals(type) || "doorbell_call".equals(type) || "video_call".equals(type)) {
                isCall = true;
            }

            if (isLiveActivity) {
                X35BaseDisplayActivity displayActivity = (X35BaseDisplayActivity) activity;

                boolean isVideoCallMessage = false;
                // These four status types only affect a screen that is video-calling the same
                // device. Any other screen ignores them.
                if ("video_call_cancel".equals(type) || "video_call_refuse".equals(type) ||
                        "video_call_answered".equals(type) || "video_call_hang_up".equals(type)) {
                    isVideoCallMessage = true;
                }
                boolean theSameDevice = !TextUtils.isEmpty(displayActivity.getCurrentDeviceId()) &&
                        displayActivity.getCurrentDeviceId().equals(eseeId) && displayActivity.
                        isVideoCalling();
                // The key encodes the status: cancel is 0, refuse 1, answered 2 and hang_up 3.
                // runOnUiThread makes sure the display screen is changed on its UI thread.
                if (theSameDevice && (isVideoCallMessage)) {
                    int key = 0;
                    if ("video_call_refuse".equals(type)) {
                        key = 1;
                    } else if ("video_call_answered".equals(type)) {
                        key = 2;
                    } else if ("video_call_hang_up".equals(type)) {
                        key = 3;
                    }
                    int finalKey = key;
                    activity.runOnUiThread(() -> displayActivity.cancelVideoCall(eseeId, finalKey));
                }
                if (isCall) {//接收到呼叫时
                    // A call is raised when the screen has no device, shows the caller's device,
                    // or is not talk-calling. It is still held back while a one-key call to a
                    // different device is running. For example, a screen talk-calling device A
                    // that gets a call from B stays on isPush false and gets sendNotify.
                    if (TextUtils.isEmpty(displayActivity.getCurrentDeviceId()) ||
                            displayActivity.getCurrentDeviceId().equals(eseeId) ||
                            !displayActivity.isTalkCalling()) {
                        /*是否正在发起一键对讲*/
                        boolean isOneKeyCalling = displayActivity.isOneKeyCalling();
                        if (isOneKeyCalling && !TextUtils.isEmpty(displayActivity.getCurrentDeviceId()) &&
                                !displayActivity.getCurrentDeviceId().equals(eseeId)) {
                            isPush = false;
                        } else {
                            isPush = true;
                        }
                    }
                } else {//不是呼叫时, 正在预览同一设备则忽略
                    // A non-call push about the device being live-played is ignored. All other
                    // non-call pushes on a display screen fall through to sendNotify.
                    if (displayActivity.isLivePlay()) {
                        if (!TextUtils.isEmpty(displayActivity.getCurrentDeviceId()) && displayActivity.getCurrentDeviceId().equals(eseeId)) {
                            if (pushCallback != null) {
                                pushCallback.ignore(eseeId, type, channel, extra);
                            }
                            return;
                        }
                    }
                }
            } else {
                // True for every type except the three call types; calls are never ignored on
                // these screens.
                boolean isNotCall = !"one_key_call".equals(type) && !"doorbell_call".equals(type) &&
                        !"video_call".equals(type);
                if (isCloudStore03 && isNotCall) {
                    if (pushCallback != null) {
                        pushCallback.ignore(eseeId, type, channel, extra);
                    }
                    return;
                }
                // On the alert message list, non-call pushes always go to sendNotify. The final
                // flag tells whether the push is for the device the list shows.
                if (isPushMessageActivity && isNotCall) {
                    AlertMessageDisplayActivity messageActivity = (AlertMessageDisplayActivity) activity;
                    String deviceId = messageActivity.getCurrentDeviceUid();
                    if (pushCallback != null) {
                        pushCallback.sendNotify(eseeId, type, channel, extra, eseeId != null && eseeId.equals(deviceId));
                    }
                    return;
                } else if (isMessagePush && isNotCall) {
                    PushAlertMessageDisplayActivity messageActivity = (PushAlertMessageDisplayActivity) activity;
                    String deviceId = messageActivity.getCurrentDeviceUid();
                    if (eseeId != null && eseeId.equals(deviceId)) {
                        if (pushCallback != null) {
                            pushCallback.ignore(eseeId, type, channel, extra);
                        }
                        return;
                    }
                } else {//不是预览下的其他界面,呼叫消息直接跳转
                    // Call types on the cloud store and message screens also land here, because
                    // isNotCall is false for them, so they are raised as calls.
                    isPush = isCall;
                }
            }

            if (isPush) {
                if (pushCallback != null) {
                    pushCallback.pushNotify(eseeId, type, channel, extra);
                }
            } else {
                if (pushCallback != null) {
                    pushCallback.sendNotify(eseeId, type, channel, extra, false);
                }
            }
        }
    }

    /**
     * Returns false when content repeats the last cached call on fields 0, 1, 2 and 4. For
     * example, "dev1:doorbell_call:2:100:200" arriving twice opens only once. Otherwise it returns
     * true, and call-type content is cached for the next comparison. Content with fewer than five
     * fields, or no colon, never matches and is never cached.
     */
    private boolean shouldOpenOneKeyCallDisplay(String content) {
        boolean shouldOpen = true;
        if (content != null && content.contains(":")) {
            String[] splitContent = content.split(":");
            String curType = null, curDeviceId = null, curChannel = null, curMsgTime = null;
            String lastType = null, lastDeviceId = null, lastChannel = null, lastMsgTime = null;
            if (splitContent.length >= 5) {
                curDeviceId = splitContent[0];
                curType = splitContent[1];
                curChannel = splitContent[2];
                curMsgTime = splitContent[4];
            }
            String lastTypeContent = HabitCache.getLastCallInfo();
            if (lastTypeContent != null && lastTypeContent.contains(":")) {
                String[] splitLastTypeContent = lastTypeContent.split(":");
                if (splitContent.length >= 5 && splitLastTypeContent.length >= 5) {
                    lastDeviceId = splitLastTypeContent[0];
                    lastType = splitLastTypeContent[1];
                    lastChannel = splitLastTypeContent[2];
                    lastMsgTime = splitLastTypeContent[4];
                }
            }

            /** 如果本次通话与上一次通话是同一个目标,且时间戳相同, 就不启动呼叫界面*/
            if (curDeviceId != null && curDeviceId.equals(lastDeviceId) &&
                    curType != null && curType.equals(lastType) &&
                    curChannel != null && curChannel.equals(lastChannel) &&
                    curMsgTime != null && curMsgTime.equals(lastMsgTime)) {
                shouldOpen = false;
            } else if ("one_key_call".equals(curType) || "doorbell_call".equals(curType) ||
                    "video_call".equals(curType)) {
                HabitCache.cacheLastCallInfo(content);
            }
        }
        return shouldOpen;
    }

    /**
     * Receives the decision handlePushNotify makes for an arriving push. ignore is called when the
     * push is dropped, pushNotify for calls and forced_demolition that should be raised at once,
     * and sendNotify for everything else.
     */
    public interface PushCallback {
        void ignore(String eseeId,
                    String type,
                    String channel,
                    Object extra);

        void pushNotify(String eseeId,
                        String type,
                        String channel,
                        Object extra);

        /**
         * isCurrentDevice is true only when the alert message list on top shows the push's device.
         * Every other sendNotify call passes false.
         */
        void sendNotify(String eseeId,
                        String type,
                        String channel,
                        Object extra,
                        boolean isCurrentDevice);
    }
}
