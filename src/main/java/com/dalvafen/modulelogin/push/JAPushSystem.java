/*
 * Binds a device's push token to the signed-in account and turns push delivery on or off per
 * device id, using the user and device HTTP controllers. register and unregister both go through
 * operatePush, whose callback changes the inherited registration state and mirrors it into
 * UserCache. The per-device flags live in mMappingMap: enablePush updates it before each request
 * and rolls it back on failure, and checkMappingStatus refreshes it from the server. isMapped
 * reads that map and returns null for a device with no entry.
 */
package com.dalvafen.modulelogin.push;

import android.text.TextUtils;

import com.dalvafen.bussiness.push.IPushFactory;
import com.dalvafen.bussiness.push.IPusher;
import com.dalvafen.bussiness.push.PushHttpCallback;
import com.dalvafen.bussiness.push.PushSystem;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.cache.UserCache;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JAPushSystem extends PushSystem {

    /**
     * These are the values kept in mMappingMap, but checkMappingStatus stores the server's status
     * integer unchanged, so isMapped treats only a stored 1 as enabled.
     */
    private static final int STATE_ENABLED = 1;//接收推送
    private static final int STATE_DISABLED = 0;//不接收推送

    private static JAPushSystem sInstance;

    /**
     * Maps a device id to its last requested or last fetched push state; a missing key means the
     * state is unknown.
     */
    private final Map<String, Integer> mMappingMap;

    private JAPushSystem() {
        mMappingMap = new HashMap<>();
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static JAPushSystem getDefault() {
        if (sInstance == null) {
            sInstance = new JAPushSystem();
        }
        return sInstance;
    }

    @Override
    public Set<IPushFactory.PlatformType> getRequirePlatforms() {
        Set<IPushFactory.PlatformType> set = new HashSet<>();
        set.add(IPushFactory.PlatformType.FCM);
        set.add(IPushFactory.PlatformType.HMS);
        set.add(IPushFactory.PlatformType.JPUSH);
        set.add(IPushFactory.PlatformType.MEIZU);
        set.add(IPushFactory.PlatformType.MI);
        set.add(IPushFactory.PlatformType.OPPO);
        set.add(IPushFactory.PlatformType.VIVO);
        return set;
    }

    @Override
    public void register(final IPusher pusher) {
        // A second register after a successful bind does nothing, and so does a null pusher.
        if (mIsRegistered || pusher == null) {
            return;
        }
        // With no reg id, only the platform type is remembered and no request is sent, so the bind
        // happens on a later register call that has a non-empty id.
        if (TextUtils.isEmpty(pusher.getRegId())) {
            mBindingPushPlatform = pusher.getPlatformType();
        } else {
            operatePush(true, pusher);
        }
    }

    @Override
    public void unregister() {
        if (!mIsRegistered || mRegisteredPusher == null) {
            return;
        }
        // The flag is cleared before the request, so it stays false even if the unbind call fails,
        // because the callback never touches mIsRegistered when bind is false.
        mIsRegistered = false;
        operatePush(false, mRegisteredPusher);
    }

    private void operatePush(final boolean bind, final IPusher pusher) {
        JAResultListener<Integer, BaseInfo> listener = new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer errno, BaseInfo data, IOException exception) {
                // A reply counts as success only when errno is 1, the body is present and change
                // is not -1; on any other reply nothing changes, so a failed bind leaves register
                // free to try again.
                if (errno != 1 || data == null || data.getChange() == -1) {
                    return;
                }
                // Registration state is recorded before the UserCache lookup, so it is kept even
                // when no cached user exists.
                if (bind) {
                    mIsRegistered = true;
                    mRegisteredPusher = pusher;
                }
                UserCache user = UserCache.getInstance();
                if (user == null) {
                    return;
                }
                if (bind) {
                    user.setBindPush(true);
                    user.setPushPlatform(pusher.getPlatform());
                } else {
                    user.setBindPush(false);
                    user.setPushPlatform("");
                }
            }
        };
        // OPPO、VIVO单独调用接口
        int serviceId = -1;
        // OPPO uses service id 6 and VIVO uses 7; every other type keeps -1 and goes to
        // pushOperation, which sends the platform name and reg id for both bind and unbind, while
        // the service unbind sends only the service id.
        switch (pusher.getPlatformType()) {
            case OPPO:
                serviceId = 6;
                break;
            case VIVO:
                serviceId = 7;
                break;
        }
        if (serviceId == -1) {
            OpenAPIManager.getInstance().getUserController().pushOperation(UserCache.getInstance().getAccessToken(), bind, pusher.getPlatform(), pusher.getRegId(), BaseInfo.class, listener);
        } else if (bind) {
            OpenAPIManager.getInstance().getUserController().bindPushToService(UserCache.getInstance().getAccessToken(), serviceId, pusher.getRegId(), BaseInfo.class, listener);
        } else {
            OpenAPIManager.getInstance().getUserController().unBindPushFromService(UserCache.getInstance().getAccessToken(), serviceId, BaseInfo.class, listener);
        }
    }

    /**
     * Skips the request when the map already holds the requested state; for example, a stored 1
     * with enable true returns at once, and the callback is not called.
     */
    private void enablePush(final String uid, final boolean enable, final PushHttpCallback callback) {
        final Integer preState = mMappingMap.get(uid);
        if (preState != null && (preState == STATE_ENABLED) == enable) {
            return;
        }
        // The new state is written before the request, so a repeated call made while it is in
        // flight is dropped as a duplicate.
        mMappingMap.put(uid, enable ? STATE_ENABLED : STATE_DISABLED);
        OpenAPIManager.getInstance().getDeviceController().enablePush(UserCache.getInstance().getAccessToken(), uid, enable, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer errno, BaseInfo data, IOException exception) {
                if (errno == 1 && data != null) {
                    if (callback != null) {
                        callback.onComplete(true);
                    }
                } else {
                    // On failure the previous state is restored, or the entry is removed if none
                    // existed, so isMapped again reports what it reported before the call.
                    if (preState != null) {
                        mMappingMap.put(uid, preState);
                    } else {
                        mMappingMap.remove(uid);
                    }
                    if (callback != null) {
                        callback.onComplete(false);
                    }
                }
            }
        });
    }

    @Override
    public void mapping(String deviceId) {
        // All four mapping variants delegate to enablePush: mapping passes true, unMapping passes
        // false, and the one-argument forms pass no callback.
        enablePush(deviceId, true, null);
    }

    @Override
    public void mapping(String deviceId, PushHttpCallback callback) {
        enablePush(deviceId, true, callback);
    }

    @Override
    public void unMapping(String deviceId) {
        enablePush(deviceId, false, null);
    }

    @Override
    public void unMapping(String deviceId, PushHttpCallback callback) {
        enablePush(deviceId, false, callback);
    }

    @Override
    public Boolean isMapped(String deviceId) {
        // Returns null when the state is unknown, true for a stored 1 and false for any other
        // stored value.
        Integer state = mMappingMap.get(deviceId);
        Boolean mapping = null;
        if (state != null) {
            mapping = state == STATE_ENABLED;
        }
        return mapping;
    }

    @Override
    public void checkMappingStatus(final String deviceId, final PushHttpCallback callback) {
        // The device id is wrapped as a one-element JSON array string, so abc is sent as ["abc"],
        // and only the first element of the reply is read.
        OpenAPIManager.getInstance().getDeviceController().getPushStatus(UserCache.getInstance().getAccessToken(), "[\"" + deviceId + "\"]", BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer errno, BaseInfo data, IOException exception) {
                if (errno == 1 && data != null) {
                    try {
                        JSONObject json = new JSONObject(data.toString());
                        JSONArray array = json.getJSONArray("data");
                        JSONObject jsonObject = array.getJSONObject(0);
                        String id = jsonObject.getString("eseeid");
                        int status = jsonObject.getInt("status");
                        if (TextUtils.equals(id, deviceId)) {
                            // The server's status value is stored as is and overwrites any state
                            // that enablePush recorded for the same device.
                            mMappingMap.put(deviceId, status);
                        }
                    } catch (JSONException e) {
                        // A reply that cannot be parsed reports false and leaves mMappingMap
                        // unchanged.
                        if (callback != null) {
                            callback.onComplete(false);
                        }
                        return;
                    }
                    // Any errno 1 reply that parses reports success, even when the id does not
                    // match.
                    if (callback != null) {
                        callback.onComplete(true);
                    }
                } else {
                    if (callback != null) {
                        callback.onComplete(false);
                    }
                }
            }
        });
    }

    @Override
    public Boolean getEnabledState(PushHttpCallback callback) {
        return null;
    }

    @Override
    public void setEnabled(boolean enable) {
    }
}
