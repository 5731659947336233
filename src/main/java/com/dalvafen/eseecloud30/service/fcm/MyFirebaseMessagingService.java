/*
 * Firebase Cloud Messaging entry point that turns incoming pushes into local notifications and
 * reports new registration tokens. A received message is routed by payload. A chat payload marked
 * with "zd.chat.msg" is shown directly. Other data payloads become a device-alert notification
 * built from known keys. A notification payload is forwarded to PushNotificationManager only when
 * the data payload supplied an "alert_msg". That manager then calls back into an anonymous
 * callback that shows the notification, optionally with a Glide-loaded image, and broadcasts the
 * alert to the current activity.
 */
package com.dalvafen.eseecloud30.service.fcm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.dalvafen.bussiness.push.IPushFactory;
import com.dalvafen.eseecloud30.po.IOTPushInfo;
import com.dalvafen.eseecloud30.push.pusher.FCMConfig;
import com.dalvafen.eseecloud30.push.pusher.PushNotificationManager;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.JAJsonParser;

import java.util.Iterator;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate: ------>");
        super.onCreate();
    }

    /**
     * Each refreshed token is announced to the rest of the app through sendRegistrationToServer,
     * so listeners can re-register it.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        sendRegistrationToServer(token);
    }

    /**
     * alert_msg is read only from the data payload, so a message carrying just a notification
     * payload reaches the second branch with alert_msg null and returns without showing anything.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String alert_msg = null;
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.i(TAG, "onMessageReceived: " + remoteMessage.getCollapseKey() + " ---- " +
                remoteMessage.getFrom() + "  ---- " + remoteMessage.getMessageId() + " --- " +
                remoteMessage.getMessageType() + " --- " + remoteMessage.getTo() + " ---- " +
                remoteMessage.getOriginalPriority() + " --- " + remoteMessage.getOriginalPriority());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> dataMap = remoteMessage.getData();
            Log.d(TAG, "Message data payload: " + dataMap);

            Iterator<Map.Entry<String, String>> iter = dataMap.entrySet().iterator();
            Map.Entry<String, String> entry;
            while (iter.hasNext()) {
                entry = iter.next();
                Log.i(TAG, "onMessageReceived: " + entry.getKey() + ": " + entry.getValue());
            }
            // Zendesk推送与自定义TUTK推送合并：
            // 1、Zendesk数据放在 “data” 标签下
            // 2、判断模板中是否包含“zd.chat.msg” 来区分消息类型
            if (dataMap.containsKey("data")) {
                // A chat message returns here, so neither the device-alert notification nor the
                // notification-payload branch runs for it.
                String zdMsg = dataMap.get("data");
                if (zdMsg != null && zdMsg.contains("zd.chat.msg")) {
                    sendZendeskChatNotification(zdMsg);
                    return;
                }
            }

            //自定义TUTK推送
            alert_msg = dataMap.get("alert_msg");
            // alert_msg is kept for the notification branch below. Any non-chat data payload
            // therefore shows the device-alert notification and may also go through
            // sendNotification.
            sendTutkNotification(dataMap);

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            String body = remoteMessage.getNotification().getBody();
            // The whole notification payload is dropped unless the data payload supplied an alert
            // string. That string is the colon-separated routing key sendNotification needs.
            if (TextUtils.isEmpty(alert_msg)) {
                return;
            }
            // getImageUrl may be null, and an absent image is passed on as null so the
            // notification is shown without a picture.
            String imageUrl = null;
            if (remoteMessage.getNotification().getImageUrl() != null) {
                imageUrl = remoteMessage.getNotification().getImageUrl().toString();
            }
            String title = remoteMessage.getNotification().getTitle();
            Log.d(TAG, "imgUrl: " + imageUrl + " / " + title);
            sendNotification(title, body, alert_msg, imageUrl);
        }
    }

    /**
     * Needs a non-empty body and a pushMsg with at least three colon-separated fields. Otherwise
     * nothing is shown. The decision to show, pre-handle or ignore is left to
     * PushNotificationManager, which answers through one of the callback methods.
     */
    private void sendNotification(final String title, String messageBody, String pushMsg, final String imgUrl) {

        if (TextUtils.isEmpty(messageBody)) {
            return;
        }

        // For example, "D1:motion:0" splits into deviceID "D1", pushType "motion" and channel "0".
        // The full string is still passed on as params.
        if (pushMsg.contains(":")) {
            String[] informations = pushMsg.split(":");
            if (informations.length >= 3) {
                final String deviceID = informations[0].trim();
                String pushType = informations[1].trim();
                String channel = informations[2].trim();
                Log.i(TAG, "sendNotification: ------> id = " + deviceID + "-----> pushType = " + pushType + "----> channel = " + channel);

                final String content = messageBody;
                final String params = pushMsg;

                if (PushNotificationManager.getInstance() != null) {
                    PushNotificationManager.getInstance().handlePushNotify(deviceID, pushType, params, new PushNotificationManager.PushCallback() {
                        @Override
                        public void pushNotify(String id, String pushType, String params, Object callbackObj) {
                            // callbackObj is the application context passed as the last argument
                            // of handlePushNotify below.
                            Context context = (Context) callbackObj;
                            //发一条特殊的广播，让推送消息先经过特殊场景处理
                            ApplicationHelper.getInstance().sendPushHandleBroadcast(context, params);
                        }

                        @Override
                        public void sendNotify(String id, String pushType, String params, Object callbackObj, boolean needSuspend) {
                            Context context = (Context) callbackObj;
                            // Broadcast as !suspend, so needSuspend true means the in-app alert is
                            // told not to show actively.
                            boolean suspend = needSuspend;

                            if (!TextUtils.isEmpty(imgUrl)) {
                                // Loads the image at its original size with submit() and no view
                                // target. The notification is posted from the listener once
                                // loading finishes.
                                Glide.with(context).asBitmap().load(imgUrl).apply(
                                        (new RequestOptions()).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)).addListener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        // A failed image load still posts the notification, just
                                        // without a bitmap. Returning false leaves Glide's own
                                        // failure handling in place.
                                        PushNotificationManager.getInstance().showNotification(context, title, content, params, deviceID, null);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        PushNotificationManager.getInstance().showNotification(context, title, content, params, deviceID, resource);
                                        return false;
                                    }
                                }).submit();
                            } else {
                                PushNotificationManager.getInstance().showNotification(context, title, content, params, deviceID, null);
                            }

                            // When the device is not in the list, all three capability flags stay
                            // false.
                            DeviceWrapper device = DeviceListManager.getDefault().findDevice(id);
                            //多通道设备
                            boolean isMutilChannel = device != null && device.getChannelCount() > 1;
                            //双目设备判断，需要过滤三目设备
                            boolean isBinocular = device != null && device.isDualCameraDevice() && !device.isTripleCameraDevice();
                            //支持镜头联动
                            boolean isSupLensLink = device != null && device.isLensSupportLinkageDevice();

                            // Sent after the notification call, while an image-backed notification
                            // may still be loading.
                            ApplicationHelper.getInstance().sendPushMsgAlertBroadcast(ApplicationHelper.getInstance().getCurrentActivity(),
                                    AppVersionUtil.getAppName(ApplicationHelper.getInstance().getCurrentActivity()),
                                    content, params,
                                    PushNotificationManager.getInstance().getNotifyId(), imgUrl, !suspend,
                                    isMutilChannel, isBinocular, isSupLensLink);
                        }

                        @Override
                        public void ignore(String id, String pushType, String params, Object callbackObj) {

                        }
                    }, getApplicationContext());
                }
            }
        }
    }

    /**
     * Copies only the keys MSG, alert, event_time, event_type and uid into IOTPushInfo. Any other
     * key is ignored.
     */
    private void sendTutkNotification(Map<String, String> dataMap) {
        IOTPushInfo pushInfo = new IOTPushInfo();
        Iterator iter = dataMap.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            switch (key) {
                case "MSG":
                    pushInfo.setMSG(dataMap.get(key));
                    break;
                case "alert":
                    pushInfo.setAlert(dataMap.get(key));
                    break;
                case "event_time":
                    pushInfo.setEvent_time(dataMap.get(key));
                    break;
                case "event_type":
                    pushInfo.setEvent_type(dataMap.get(key));
                    break;
                case "uid":
                    pushInfo.setUid(dataMap.get(key));
                    break;
            }
        }

        // A payload without uid shows nothing. The content is "uid:alert:channel", and the params
        // string appends ":event_time" to it.
        if (pushInfo.getUid() != null) {
            String content = pushInfo.getUid() + ":" + pushInfo.getAlert() + ":" + pushInfo.getChannel();
            String pushMsg = content + ":" + pushInfo.getEvent_time();
            PushNotificationManager.getInstance().showNotification(getApplicationContext(), null, content, pushMsg, pushInfo.getUid(), null);
        }
    }

    /**服务端对接Zendesk部分*/
    private static final String ZENDESK_ID_TYPE = "chat";

    /**
     * 展示Zendesk聊天消息
     * @param zdMsg 推送传递的Zendesk数据
     */
    private void sendZendeskChatNotification(String zdMsg) {
        // The payload must be a JSON object with string fields "message" and "author". The author
        // prefix tells agent replies apart from user replies.
        JsonObject jsonObject = JAJsonParser.getInstance().parse(zdMsg).getAsJsonObject();
        String message = jsonObject.get("message").getAsString();
        // 消息作者，区分座席与用户的回复
        String author = jsonObject.get("author").getAsString();
        // The raw JSON is kept as params, and the fixed "chat" id type stands in for a device id.
        PushNotificationManager.getInstance().showNotification(
                getApplicationContext(), null,
                author + ": " + message,
                zdMsg,
                ZENDESK_ID_TYPE, null);
    }

    /**
     * Uses a local broadcast, so only receivers registered in this process through
     * LocalBroadcastManager get the token, with FCM named as the config and platform.
     */
    private void sendRegistrationToServer(String token) {
        Log.d(TAG, "sendRegistrationToServer: ------>" + token);
        Intent intent = new Intent("action_push_registered");
        intent.putExtra("extra_config_name", FCMConfig.name());
        intent.putExtra("extra_reg_id", token);
        intent.putExtra("extra_platform", IPushFactory.PlatformType.FCM.name());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
