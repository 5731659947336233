/*
 * FCM-backed pusher. Once the base state check passes, register fetches the Firebase token on a
 * cache thread and reports it through onTokenAvailable and the registration logger. unregister
 * cancels every notification, deletes the Firebase token and then runs the base cleanup. Extra
 * bundles broadcast to the base receiver are rebuilt as RemoteMessage objects and reduced to a
 * single content string. That string is forwarded to the app's push handler on the main thread
 * after a delay.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.dalvafen.bussiness.push.IPushFactory;
import com.dalvafen.bussiness.push.PushCallback;
import com.dalvafen.eseecloud30.po.IOTPushInfo;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.AppVersionUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public class FCMPusher extends CommonPusher {

    protected FCMPusher(PushConfig config) {
        super(config);
    }

    @Override
    public boolean register(PushCallback callback) {
        // Stops here when a registration is already pending or done, so only one token request
        // starts per registration.
        if (!super.register(callback)) {
            return false;
        }

        ThreadUtils.runOnCacheThread(() -> {
            // Auto-init is switched on before the token is requested.
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                String token = null;
                // A failed task leaves token null and falls into the failure branch.
                if (task.isSuccessful()) {
                    // Get new FCM registration token
                    token = task.getResult();
                }
                // On success the token is cached and the state set before logging. On failure the
                // state stays as register left it, which is STATE_REGISTERING when nothing was
                // cached.
                if (!TextUtils.isEmpty(token)) {
                    onTokenAvailable(token);

                    handlePushRegLogger(IPushFactory.PlatformType.FCM.name(),token, "");
                } else {
                    handlePushRegLogger(IPushFactory.PlatformType.FCM.name(),"", "token null!");
                }
            });
        });

        return true;
    }

    @Override
    public void unregister() {
        ((NotificationManager) getConfig().getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // deleteToken is asynchronous, and its result is not awaited before the base class clears
        // the cached id.
        FirebaseMessaging.getInstance().deleteToken();
        super.unregister();
    }

    @Override
    public void enable() {

    }

    @Override
    public void disable() {

    }

    @Override
    public String getRegId() {
        // Reads the token that onTokenAvailable cached in UserCache.
        return getDefaultRegId();
    }

    @Override
    public boolean isPushStopped(Context context) {
        return false;
    }

    @Override
    public void cancelNotify(int id) {
        // Any exception from the service lookup or from cancel is swallowed.
        try {
            Context context = getConfig().getContext();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onRestoreExtra(Bundle args) {
        super.onRestoreExtra(args);

        //FCM推送处理
        RemoteMessage msg = new RemoteMessage(args);
        try {
            // Only messages whose collapse key equals this app's package name are handled. Any
            // exception, including one from URL decoding, is printed and the message is dropped.
            if (AppVersionUtil.getAppPackageName(getConfig().getContext()).equals(msg.getCollapseKey())){
                String pushContent = handleRestoreContent(msg);
                if (!TextUtils.isEmpty(pushContent)){
                    // Posts to the main looper with a 1500 ms delay, so the handler broadcast goes
                    // out after that pause instead of inside the receiver call.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() ->
                            ApplicationHelper.getInstance().sendPushHandleBroadcast(getConfig().getContext(), pushContent),1500);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String handleRestoreContent(RemoteMessage message){
        Map<String, String> data = message.getData();
        // Keys are checked in the order link, data, alert_msg, then device fields, and only the
        // first key present is used. A map holding both link and alert_msg yields the decoded
        // link, or null if the link decodes empty, with no fallback.
        if (data.size() > 0) {
            if (data.containsKey("link")) {
                try {
                    // UTF-8 is always supported, so this catch is not reached in practice.
                    // Malformed percent escapes throw IllegalArgumentException, which
                    // onRestoreExtra catches.
                    String link = URLDecoder.decode(data.get("link"), "UTF-8");
                    if (!TextUtils.isEmpty(link)) {
                        return link;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (data.containsKey("data")) {
                // 处理其他类型
                String msg = data.get("data");
                // A data payload is accepted only when it contains the marker zd.chat.msg.
                if (msg != null && msg.contains("zd.chat.msg")) {
                    return msg;
                }
            } else if (data.containsKey("alert_msg")) {
                // 处理其他类型
                String msg = data.get("alert_msg");
                if (!TextUtils.isEmpty(msg)) {
                    return msg;
                }
            } else {
                // 处理IOT推送
                IOTPushInfo mIOTPushInfo = new IOTPushInfo();
                // Unrecognised keys are ignored. event_type and MSG are stored but do not appear
                // in the result.
                for (String key : data.keySet()) {
                    switch (key) {
                        case "uid":
                            mIOTPushInfo.setUid(data.get(key));
                            break;
                        case "alert":
                            mIOTPushInfo.setAlert(data.get(key));
                            break;
                        case "event_time":
                            mIOTPushInfo.setEvent_time(data.get(key));
                            break;
                        case "event_type":
                            mIOTPushInfo.setEvent_type(data.get(key));
                            break;
                        case "MSG":
                            mIOTPushInfo.setMSG(data.get(key));
                            break;
                    }
                }
                // A uid is required. The result has the form uid:alert:channel:event_time, and
                // channel is not set from the map. For uid U1, alert motion and no event_time, the
                // string ends in ":null", because Java concatenates a null as "null".
                if (mIOTPushInfo.getUid() != null) {
                    String msg = mIOTPushInfo.getUid() + ":" + mIOTPushInfo.getAlert() + ":" + mIOTPushInfo.getChannel();
                    msg += (":" + mIOTPushInfo.getEvent_time());
                    return msg;
                }
            }
        }

        return null;
    }
}
