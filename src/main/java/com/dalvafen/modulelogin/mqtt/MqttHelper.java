/*
 * Keeps one process-wide MQTT client that receives call and alarm messages for the logged-in user
 * and rebroadcasts them inside the app. syncService decides, from the cached device list and the
 * cached push platform name, whether to bind push on the server and connect, or to unbind and
 * disconnect. registerPush binds, then getMqttConfig stores the broker host and credentials;
 * connect builds the client, connects, then subscribes to a topic derived from the access token.
 * On phones without a supported platform, a successful subscribe schedules a teardown three
 * seconds later and sets mEphemeralConnect, which makes later syncService calls return early until
 * resetMark clears it. Listener codes are 1 for success, -1 mostly for a failed remote or MQTT
 * step, and -2 mostly for a missing precondition or a caught exception; some HTTP codes are passed
 * through unchanged.
 */
package com.dalvafen.modulelogin.mqtt;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton obtained only through getInstance; its fields are read and written from HTTP
 * callbacks, MQTT callbacks and the main-thread handler, and only some methods are synchronized.
 */
public class MqttHelper {

    private static final String TAG = "MqttHelper";

    /**
     * Fallback broker used only when getMqttConfig has not set mHostUrl and no "mqtt.host" system
     * property is present.
     */
    private static final String DEFAULT_SERVER_URL = "ws://203.0.113.1:8083/mqtt";

    /**
     * Milliseconds between a successful subscribe and the scheduled teardown on phones without a
     * supported push platform.
     */
    private final static long DELAY_TO_DISCONNECT_TIME = 3000L;

    /**
     * Created lazily by the first getInstance call and kept for the life of the process.
     */
    private static MqttHelper sHelper;
    /**
     * Always the application context, as getInstance passes getApplicationContext(), so the
     * singleton does not keep an activity alive.
     */
    private final Context mContext;
    /**
     * Built by getMqttConfig from ip, wsPort and wsPath; read only when connect creates a new
     * client, so a changed host takes effect only after releaseClient has cleared mClient.
     */
    private String mHostUrl;
    /**
     * Null until connect runs and again after releaseClient; every new instance gets a fresh
     * client id.
     */
    private MqttAndroidClient mClient;
    /**
     * Broker user name from the server config; an empty value is not sent on connect.
     */
    private String mUserName;
    /**
     * Kept in its encrypted form as received; connect decrypts it on each attempt and sends only
     * one field of the result.
     */
    private String mPassword;
    /**
     * Main-looper handler used only for the delayed teardown; removeCallbacksAndMessages(null) in
     * subscribe, unregisterPush and unsubscribeAndDisconnect cancels any pending one.
     */
    private final Handler mHandler;
    /**
     * 是否是临时连接
     */
    private boolean mEphemeralConnect;
    /**
     * 是否已绑定PUSH
     */
    private boolean mBindPush;
    /**
     * Set while an asynchronous disconnect is in flight so a second disconnect call does nothing;
     * both disconnect callbacks reset it.
     */
    private final AtomicBoolean mDisconnecting;

    /**
     * Returns the shared helper, creating it on the first call; on later calls the context
     * argument is ignored.
     */
    public static MqttHelper getInstance(Context context) {
        synchronized (MqttHelper.class) {
            if(sHelper == null) {
                synchronized (MqttHelper.class) {
                    if (sHelper == null) {
                        sHelper = new MqttHelper(context.getApplicationContext());
                    }
                }
            }
        }

        return sHelper;
    }

    /**
     * The handler is bound to the main looper, so the delayed teardown runs on the main thread
     * whatever thread created the helper.
     */
    private MqttHelper(Context context) {
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
        mDisconnecting = new AtomicBoolean(false);
    }

    /**
     * 同步服务, 根据当前设备列表判断是否需要绑定推送
     */
    public void syncService() {
        // After a short-lived connection closed itself, do nothing until resetMark clears the
        // flag; a supported platform overrides this.
        if (mEphemeralConnect && !supportPushPlatform()) {
            //已建立临时链接, 不支持推送, 则返回
            return;
        }

        // Staying connected needs either a device with one of the listed capabilities or a
        // supported push platform; otherwise the binding is removed.
        if (containOneKeyCallDev() || supportPushPlatform()) {
            //包含呼叫功能的设备, 或支持推送厂商, 注册推送并连接Mqtt
            if (supportPushPlatform()) { //支持推送的厂商, 去除临时链接标记
                // A supported platform never keeps the short-lived mode, so its connection is not
                // treated as temporary.
                mEphemeralConnect = false;
            }
            // When already bound, skip the server binding; connect itself does nothing beyond
            // setup if the client is already connected.
            if (mBindPush) {
                connect(null);
            } else {
                // registerPush reports 1 only after the bind succeeded and the config request has
                // finished, so connect reads the freshly stored host and credentials.
                registerPush(new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer statusCode, BaseInfo result, IOException exception) {
                        if (1 == statusCode) {
                            connect(null);
                        }
                    }
                });
            }
        } else {
            //没有一键呼叫设备且不支持推送平台产商的手机, 取消推送注册, 断开链接
            if (mBindPush) {
                // unregisterPush must run while mBindPush is still true, because it rejects the
                // call with "Please bind push first!" otherwise; the flag is cleared afterwards
                // even if the server unbind then fails.
                unregisterPush(null);
                unsubscribeAndDisconnect(null);
                mBindPush = false;
            }
        }
    }

    /**
     * 是否支持第三方推送平台
     * @return boolean
     */
    public boolean supportPushPlatform() {
        // A null or unknown platform name gives false; the comparison is case-sensitive against
        // three fixed names.
        String platform = UserCache.getInstance().getPushPlatform();
        return "huawei".equals(platform)
                || "vivo".equals(platform)
                || "oppo".equals(platform);
    }

    /**
     * 清除状态标记
     */
    public void resetMark() {
        // Called from connectionLost as well; mBindPush is left as it is, so the next syncService
        // connects without binding again.
        mEphemeralConnect = false;
        unsubscribeAndDisconnect(null);
    }

    /**
     * 包含一键呼叫功能的设备
     * @return boolean
     */
    private boolean containOneKeyCallDev() {
        // The cache holds a JSON array of devices; an empty or missing cache gives false without
        // parsing.
        String devCache = HabitCache.getDeviceListCache();
        if (!TextUtils.isEmpty(devCache)) {
            List<DeviceInfo> deviceInfos = JAGson.getInstance().fromJson(devCache,
                    new TypeToken <List<DeviceInfo>>() {
                    }.getType());
            // An empty JSON array "[]" yields false here.
            if (deviceInfos.isEmpty()) {
                return false;
            }
            for (DeviceInfo deviceInfo : deviceInfos) {
                List<Integer> capabilities = deviceInfo.getCapabilities();
                // A device whose capability list is null or empty is skipped; the first device
                // with capability 26, 27 or 39 ends the loop with true.
                if (capabilities != null && !capabilities.isEmpty()
                        && (capabilities.contains(26)
                        || capabilities.contains(27)
                        || capabilities.contains(39))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 注册推送
     * @param listener 监听器
     */
    public void registerPush(final JAResultListener<Integer, BaseInfo> listener) {
        // Without an access token nothing is sent and the helper is marked unbound.
        String token = UserCache.getInstance().getAccessToken();
        if (token == null) {
            if (listener != null) {
                BaseInfo info = new BaseInfo();
                info.setError_description("Please Login first!");
                listener.onResultBack(-2, info, null);
            }
            mBindPush = false;
            return;
        }
        // A second registration while bound is refused with -2 rather than sent to the server
        // again.
        if(mBindPush) {
            if (listener != null) {
                BaseInfo info = new BaseInfo();
                info.setError_description("Already bound push!");
                listener.onResultBack(-2, info, null);
            }
            return;
        }
        // The same encoding of the access token serves as the MQTT topic in connect and
        // unsubscribeAndDisconnect.
        String encodeToken = EncryptionUtil.encode(token.getBytes(StandardCharsets.UTF_8));

        // The constant 8 is passed unchanged to the bind, unbind and config requests.
        OpenAPIManager.getInstance().getUserController().bindPushToService(token, 8, encodeToken, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer statusCode, final BaseInfo result, IOException exception) {
                if (1 == statusCode) {
                    // The flag is set before the config request, so a syncService call arriving
                    // meanwhile connects directly.
                    mBindPush = true;
                    // The config result code is ignored: the caller gets 1 with the bind result
                    // even when the config request failed, though that request's exception is
                    // forwarded.
                    getMqttConfig(new JAResultListener <Integer, BaseInfo>() {
                        @Override
                        public void onResultBack(Integer statusCode, BaseInfo configResult, IOException exception) {
                            if (listener != null) {
                                listener.onResultBack(1, result, exception);
                            }
                        }
                    });
                } else {
                    // Any non-success code leaves the helper unbound and is passed to the caller
                    // as it arrived.
                    mBindPush = false;
                    if (listener != null) {
                        listener.onResultBack(statusCode, result, exception);
                    }
                }
            }
        });
    }

    /**
     * 反注册推送
     * @param listener 监听器
     */
    public void unregisterPush(final JAResultListener<Integer, BaseInfo> listener) {
        // A pending teardown is cancelled first, even when the checks below make the call fail.
        mHandler.removeCallbacksAndMessages(null);
        final String token = UserCache.getInstance().getAccessToken();
        if (token == null) {
            if (listener != null) {
                BaseInfo info = new BaseInfo();
                info.setError_description("Please Login first!");
                listener.onResultBack(-2, info, null);
            }
            return;
        }
        // Unbinding without a prior bind is refused locally with -2.
        if(!mBindPush) {
            if (listener != null) {
                BaseInfo info = new BaseInfo();
                info.setError_description("Please bind push first!");
                listener.onResultBack(-2, info, null);
            }
            return;
        }

        OpenAPIManager.getInstance().getUserController().unBindPushFromService(token, 8, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer statusCode, BaseInfo result, IOException exception) {
                // Only a successful unbind clears the flag, so after a failure a later call can
                // try again.
                if (1 == statusCode) {
                    mBindPush = false;
                }
                if (listener != null) {
                    listener.onResultBack(statusCode, result, exception);
                }
            }
        });
    }

    /**
     * Asks the server for the push binding state and stores the broker parameters from its reply;
     * it does not connect.
     */
    private void getMqttConfig(final JAResultListener<Integer, BaseInfo> listener) {
        String token = UserCache.getInstance().getAccessToken();
        if (token == null) {
            if (listener != null) {
                BaseInfo info = new BaseInfo();
                info.setError_description("Please Login first!");
                listener.onResultBack(-2, info, null);
            }
            return;
        }

        OpenAPIManager.getInstance().getUserController().isBindPushFromService(token, 8, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer statusCode, BaseInfo result, IOException exception) {
                // The reply is parsed again from the result's string form; a non-success HTTP code
                // skips parsing and is passed through.
                if (1 == statusCode && result != null && result.toString() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        String msg = jsonObject.optString("msg");
                        // Any msg other than "ok", including a missing one, gives -1 and leaves
                        // the stored settings untouched.
                        if (!"ok".equals(msg)) {
                            if (listener != null) {
                                listener.onResultBack(-1, result, exception);
                            }
                            return;
                        }
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data == null) {
                            if (listener != null) {
                                listener.onResultBack(-2, result, exception);
                            }
                            return;
                        }
                        // optInt gives 0 for a missing status, so an absent status also ends here
                        // with -1.
                        int status = data.optInt("status");
                        if (status != 1) {
                            if (listener != null) {
                                listener.onResultBack(-1, result, exception);
                            }
                            return;
                        }
                        JSONObject thirdParams = data.optJSONObject("thirdParams");
                        if (thirdParams == null) {
                            if (listener != null) {
                                listener.onResultBack(-2, result, exception);
                            }
                            return;
                        }
                        // optString gives "" for missing keys, which the emptiness checks below
                        // rely on.
                        String ip = thirdParams.optString("ip");
                        String wsPort = thirdParams.optString("wsPort");
                        String wsPath = thirdParams.optString("wsPath");
                        // Credentials are replaced even with empty strings, which connect then
                        // leaves out of the connect options.
                        mPassword = thirdParams.optString("password");
                        mUserName = thirdParams.optString("username");
                        if(!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(wsPort) && !TextUtils.isEmpty(wsPath)) {
                            mHostUrl = "ws://" + ip + ":" + wsPort + wsPath;
                        }
                        if (listener != null) {
                            listener.onResultBack(1, result, exception);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            BaseInfo info = new BaseInfo();
                            info.setError_description(e.getMessage());
                            listener.onResultBack(-2, info, exception);
                        }
                    }
                } else if (listener != null) {
                    listener.onResultBack(statusCode, result, exception);
                }
            }
        });
    }

    /**
     * Creates the client if needed, then connects unless already connected; on success it
     * subscribes, and the listener receives the subscribe outcome rather than the connect outcome.
     */
    public void connect(final JAResultListener<Integer, BaseInfo> listener) {
        final String token = UserCache.getInstance().getAccessToken();
        if (token == null) {
            if (listener != null) {
                BaseInfo info = new BaseInfo();
                info.setError_description("Please Login first!");
                listener.onResultBack(-2, info, null);
            }
            return;
        }

        // An existing client is reused as it is, so its host and callback stay until
        // releaseClient.
        if (mClient == null) {
            String hostUrl;
            if (!TextUtils.isEmpty(mHostUrl)) {
                hostUrl = mHostUrl;
            } else {
                // The setting "mqtt.host" (a full ws:// address) points runs and tests at a local broker.
                hostUrl = System.getProperty("mqtt.host", DEFAULT_SERVER_URL);
            }
            // The client id comes from the current time in milliseconds, so each new client gets a
            // different id.
            String clientId = EncryptionUtil.encryptVerify(String.valueOf(System.currentTimeMillis()));
            mClient = new MqttAndroidClient(mContext, hostUrl, clientId);
            mClient.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    // Only a loss with a cause resets state and releases the client; a null cause
                    // leaves everything as it is.
                    if (cause != null) {
                        resetMark();
                    }
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    if (message != null) {
                        // The payload text is parsed as JSON into MqttMessageInfo; a null result
                        // is dropped.
                        MqttMessageInfo messageInfo = JAGson.getInstance().fromJson(message.toString(), MqttMessageInfo.class);
                        if (messageInfo == null) {
                            return;
                        }
                        String timeZone = messageInfo.getTimeZone();
                        // URL encoding turns ':' and '/' into escapes, so "Europe/Paris" becomes
                        // "Europe%2FParis" and cannot add fields to the colon-separated string
                        // below.
                        if(!TextUtils.isEmpty(timeZone)) {
                            timeZone = URLEncoder.encode(timeZone, "UTF-8");
                        }
                        // The three call types are broadcast on every phone; any other type is
                        // broadcast only on a supported push platform.
                        if ("one_key_call".equals(messageInfo.getWarningType())
                                || "doorbell_call".equals(messageInfo.getWarningType())
                                || "video_call".equals(messageInfo.getWarningType())) {
                            // Seven colon-separated fields in the order eseeid, type, channel,
                            // time, time, time zone, DST offset; e.g. "E:video_call:0:T:T:Z:0".
                            String dataInfo = messageInfo.getEseeid() + ":"
                                    + messageInfo.getWarningType() + ":"
                                    + messageInfo.getChannel() + ":"
                                    + messageInfo.getTime() + ":"
                                    + messageInfo.getTime() + ":"
                                    + timeZone + ":"
                                    + messageInfo.getTimeDstOffset();
                            Intent closeIntent = new Intent(ApplicationHelper.HANDLE_MQTT_MESSAGE_ACTION);
                            closeIntent.putExtra(ApplicationHelper.BUNDLE_KEY_CONTENT, dataInfo);
                            // LocalBroadcastManager delivers only to receivers registered in this
                            // process.
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(closeIntent);
                        } else if(supportPushPlatform()) {
                            String dataInfo = messageInfo.getEseeid() + ":"
                                    + messageInfo.getWarningType() + ":"
                                    + messageInfo.getChannel() + ":"
                                    + messageInfo.getTime() + ":"
                                    + messageInfo.getTime() + ":"
                                    + timeZone + ":"
                                    + messageInfo.getTimeDstOffset();
                            Intent closeIntent = new Intent(ApplicationHelper.HANDLE_MQTT_MESSAGE_ACTION);
                            closeIntent.putExtra(ApplicationHelper.BUNDLE_KEY_CONTENT, dataInfo);
                            // Only this branch adds the warning text as a second extra.
                            closeIntent.putExtra(ApplicationHelper.HANDLE_MQTT_MESSAGE_CONTENT, messageInfo.getWarningMsg());
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(closeIntent);
                        }
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
        }

        // A connected client is left alone and the listener is not called at all.
        if (!checkClientConnected()) {
            MqttConnectOptions options = new MqttConnectOptions();
            // No clean session, so the broker keeps the subscription between connections; Paho
            // reconnects on its own after a loss.
            options.setCleanSession(false);
            options.setAutomaticReconnect(true);
            if (!TextUtils.isEmpty(mUserName)) {
                options.setUserName(mUserName);
            }
            if (!TextUtils.isEmpty(mPassword)) {
                // The decrypted text is split on '&' and only the third field is sent, so "a&b&c"
                // gives password "c"; fewer than three fields send no password.
                String decryptPwd = EncryptionUtil.decryptVerify(mPassword);
                if (decryptPwd != null) {
                    String[] split = decryptPwd.split("&");
                    if (split.length > 2) {
                        options.setPassword(split[2].toCharArray());
                    }
                }
            }
            try {
                mClient.connect(options, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        if (mClient != null) {
                            // While disconnected, up to 2048 outgoing messages are buffered in
                            // memory only, and the oldest are not dropped when the buffer is full.
                            DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
                            disconnectedBufferOptions.setBufferEnabled(true);
                            disconnectedBufferOptions.setBufferSize(2048);
                            disconnectedBufferOptions.setPersistBuffer(false);
                            disconnectedBufferOptions.setDeleteOldestMessages(false);
                            mClient.setBufferOpts(disconnectedBufferOptions);
                        }
                        // Uses the token captured when connect was called, not one read after the
                        // connection completes.
                        String encodeToken = EncryptionUtil.encode(token.getBytes(StandardCharsets.UTF_8));
                        subscribe(encodeToken, listener);
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        if (listener != null) {
                            // Connection failure reports -1 with no info and leaves the client in
                            // place for the next attempt.
                            listener.onResultBack(-1, null, null);
                        }
                    }
                });
            } catch (MqttException | IllegalArgumentException e) {
                e.printStackTrace();
                if (listener != null) {
                    BaseInfo info = new BaseInfo();
                    info.setError_description(e.getMessage());
                    listener.onResultBack(-2, info, null);
                }
            }
        }
    }

    /**
     * Synchronized with disconnect and unsubscribe; needs a token because the topic to drop is
     * derived from it, and cancels any pending teardown first.
     */
    public synchronized void unsubscribeAndDisconnect(final JAResultListener<Integer, BaseInfo> listener) {
        mHandler.removeCallbacksAndMessages(null);
        String token = UserCache.getInstance().getAccessToken();
        if (token == null) {
            if (listener != null) {
                BaseInfo info = new BaseInfo();
                info.setError_description("Please Login first!");
                listener.onResultBack(-2, info, null);
            }
            return;
        }
        String encodeToken = EncryptionUtil.encode(token.getBytes(StandardCharsets.UTF_8));
        if(checkClientConnected()){
            unsubscribe(encodeToken, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // On success the caller's result comes from disconnect.
                    disconnect(listener);
                }
                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // The connection is still dropped after a failed unsubscribe, but the caller
                    // hears -1 from here rather than from disconnect.
                    disconnect(null);
                    if (listener != null) {
                        BaseInfo info = new BaseInfo();
                        info.setError_description(exception != null ? exception.getMessage() : "Unsubscribe failed.");
                        listener.onResultBack(-1, info, null);
                    }
                }
            });
        } else {
            // Not connected: any half-open client is released and the caller gets -2.
            releaseClient();
            if (listener != null) {
                BaseInfo info = new BaseInfo();
                info.setError_description("MQTT client is NULL or disconnect.");
                listener.onResultBack(-2, info, null);
            }
        }
    }

    /**
     * Disconnects asynchronously and releases the client in every outcome; a call made while
     * another disconnect is in flight does nothing, and its listener is never called.
     */
    private synchronized void disconnect(final JAResultListener<Integer, BaseInfo> listener) {
        if(mClient != null && checkClientConnected()) {
            if(!mDisconnecting.get()) {
                mDisconnecting.set(true);
                try {
                    mClient.disconnect(null, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            mDisconnecting.set(false);
                            if (listener != null) {
                                // The listener is notified before the client is released.
                                listener.onResultBack(1, null, null);
                            }
                            releaseClient();
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            mDisconnecting.set(false);
                            if (listener != null) {
                                BaseInfo info = new BaseInfo();
                                info.setError_description(exception != null ? exception.getMessage() : "Disconnect failed.");
                                listener.onResultBack(-1, info, null);
                            }
                            releaseClient();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        BaseInfo info = new BaseInfo();
                        info.setError_description(e.getMessage());
                        listener.onResultBack(-2, info, null);
                    }
                    releaseClient();
                }
            }
        } else {
            // A client that is absent or already disconnected is released, and -2 is reported.
            releaseClient();
            if (listener != null) {
                BaseInfo info = new BaseInfo();
                info.setError_description("Client already disconnect!");
                listener.onResultBack(-2, info, null);
            }
        }
    }

    /**
     * Subscribes to the topic with QoS 1; any failure drops the connection so the next connect
     * starts again.
     */
    private void subscribe(String handlerCode, final JAResultListener<Integer, BaseInfo> listener) {
        if (mClient != null) {
            try {
                mClient.subscribe(handlerCode, 1, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        // Only one teardown is pending at a time because earlier ones are removed
                        // first; the platform is checked again when it runs, as the cached name
                        // may have changed in the meantime.
                        if (!supportPushPlatform()) {
                            mHandler.removeCallbacksAndMessages(null);
                            mHandler.postDelayed(() -> {
                                if (!supportPushPlatform()) {
                                    // The flag is set before the teardown so that syncService does
                                    // not reconnect straight away.
                                    mEphemeralConnect = true;
                                    unsubscribeAndDisconnect(null);
                                }
                            }, DELAY_TO_DISCONNECT_TIME);
                        }
                        if (listener != null) {
                            listener.onResultBack(1, null, null);
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        disconnect(null);
                        if (listener != null) {
                            BaseInfo info = new BaseInfo();
                            info.setError_description(exception != null ? exception.getMessage() : "Subscribe failed.");
                            listener.onResultBack(-1, info, null);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                disconnect(null);
                if (listener != null) {
                    BaseInfo info = new BaseInfo();
                    info.setError_description(e.getMessage());
                    listener.onResultBack(-2, info, null);
                }
            }
        } else if (listener != null) {
            BaseInfo info = new BaseInfo();
            info.setError_description("MQTT client is NULL or disconnect.");
            listener.onResultBack(-2, info, null);
        }
    }

    /**
     * Wraps the caller's listener and forwards both outcomes; a thrown exception becomes onFailure
     * with a null token. When not connected it only releases the client and never calls the
     * listener.
     */
    private synchronized void unsubscribe(String handlerCode, final IMqttActionListener listener) {
        if(checkClientConnected()) {
            try {
                mClient.unsubscribe(handlerCode, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        if(listener != null) {
                            listener.onSuccess(asyncActionToken);
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        if(listener != null) {
                            listener.onFailure(asyncActionToken, exception);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if(listener != null) {
                    listener.onFailure(null, e);
                }
            }
        } else {
            releaseClient();
        }
    }

    /**
     * close comes before unregisterResources; exceptions from either are logged and mClient is
     * still cleared, so the next connect builds a fresh client that reads the current mHostUrl.
     */
    private void releaseClient() {
        if (mClient != null) {
            try {
                mClient.close();
                mClient.unregisterResources();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mClient = null;
    }

    /**
     * Gives false when there is no client or when isConnected throws, so callers treat such a
     * client as disconnected.
     */
    private boolean checkClientConnected() {
        try {
            return mClient != null && mClient.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
