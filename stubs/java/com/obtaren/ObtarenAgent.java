// Small stand-in for the Obtaren analytics agent (com.obtaren), written from the app's calls: keeps
// super properties and the alias in memory, records tracked events (merged with the super
// properties) and posts them as a JSON array to the upload URL, when one is set, from a background
// thread; events that could not be sent stay queued for the next attempt.
package com.obtaren;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.obtaren.process.AgentProcess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ObtarenAgent {

    private static final String TAG = "ObtarenAgent";
    private static final int MAX_PENDING = 500;

    private static final Map<String, Object> sSuperProperties = new LinkedHashMap<>();
    private static final List<JSONObject> sPending = new ArrayList<>();
    private static final List<String> sBlackListPages = new ArrayList<>();
    private static final List<Class> sBlackListViewTypes = new ArrayList<>();
    private static final Map<View, Boolean> sBlackListViews = new WeakHashMap<>();
    private static final ExecutorService sSender = Executors.newSingleThreadExecutor();

    private static volatile ObtarenConfig sConfig;
    private static volatile String sUploadUrl;
    private static volatile String sVisitorConfigUrl;
    private static volatile String sVisitorDebugUrl;
    private static volatile boolean sDataCollectEnable = true;
    private static volatile int sDebugMode;
    private static volatile int sLaunchSource;
    private static volatile String sAlias;
    private static final String sAnonymousId = UUID.randomUUID().toString();

    public static void init(Context context, ObtarenConfig config) {
        sConfig = config;
        AgentProcess.getInstance().setInited(true);
    }

    public static void setDebugMode(Context context, int debugMode) {
        sDebugMode = debugMode;
    }

    public static void setUploadURL(Context context, String url) {
        sUploadUrl = url;
    }

    public static void setVisitorConfigURL(Context context, String url) {
        sVisitorConfigUrl = url;
    }

    public static void setVisitorDebugURL(Context context, String url) {
        sVisitorDebugUrl = url;
    }

    public static void setDataCollectEnable(boolean enable) {
        sDataCollectEnable = enable;
    }

    public static void setAutoClickBlackListByPages(List<String> pages) {
        synchronized (sBlackListPages) {
            sBlackListPages.clear();
            if (pages != null) {
                sBlackListPages.addAll(pages);
            }
        }
    }

    public static void setAutoClickBlackListByView(View view) {
        if (view != null) {
            synchronized (sBlackListViews) {
                sBlackListViews.put(view, Boolean.TRUE);
            }
        }
    }

    public static void setAutoClickBlackListByViewTypes(List<Class> viewTypes) {
        synchronized (sBlackListViewTypes) {
            sBlackListViewTypes.clear();
            if (viewTypes != null) {
                sBlackListViewTypes.addAll(viewTypes);
            }
        }
    }

    public static void alias(Context context, String aliasId) {
        sAlias = aliasId;
    }

    public static void launchSource(int source) {
        sLaunchSource = source;
    }

    public static void registerSuperProperty(Context context, String name, Object value) {
        synchronized (sSuperProperties) {
            sSuperProperties.put(name, value);
        }
    }

    public static void registerSuperProperties(Context context, Map<String, Object> properties) {
        if (properties == null) {
            return;
        }
        synchronized (sSuperProperties) {
            sSuperProperties.putAll(properties);
        }
    }

    public static void unRegisterSuperProperty(Context context, String name) {
        synchronized (sSuperProperties) {
            sSuperProperties.remove(name);
        }
    }

    public static void clearSuperProperties(Context context) {
        synchronized (sSuperProperties) {
            sSuperProperties.clear();
        }
    }

    public static Object getSuperProperty(Context context, String name) {
        synchronized (sSuperProperties) {
            return sSuperProperties.get(name);
        }
    }

    public static Map<String, Object> getSuperProperties(Context context) {
        synchronized (sSuperProperties) {
            return new HashMap<>(sSuperProperties);
        }
    }

    public static void track(Context context, String eventName, Map<String, Object> properties) {
        if (!sDataCollectEnable || !AgentProcess.getInstance().isInited() || eventName == null) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            ObtarenConfig config = sConfig;
            event.put("event", eventName);
            event.put("time", System.currentTimeMillis());
            event.put("app_key", config != null ? config.getAppKey() : null);
            event.put("channel", config != null ? config.getChannel() : null);
            event.put("distinct_id", sAlias != null ? sAlias : sAnonymousId);
            event.put("launch_source", sLaunchSource);
            JSONObject props = new JSONObject();
            synchronized (sSuperProperties) {
                for (Map.Entry<String, Object> entry : sSuperProperties.entrySet()) {
                    props.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
                }
            }
            if (properties != null) {
                for (Map.Entry<String, Object> entry : properties.entrySet()) {
                    props.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
                }
            }
            event.put("properties", props);
        } catch (JSONException e) {
            Log.w(TAG, "track " + eventName, e);
            return;
        }
        if (sDebugMode != 0) {
            Log.d(TAG, "track " + event);
        }
        synchronized (sPending) {
            sPending.add(event);
            while (sPending.size() > MAX_PENDING) {
                sPending.remove(0);
            }
        }
        sSender.execute(ObtarenAgent::flush);
    }

    /** Posts every queued event to the upload URL; on failure they stay queued. */
    private static void flush() {
        String uploadUrl = sUploadUrl;
        if (uploadUrl == null || uploadUrl.isEmpty()) {
            return;
        }
        List<JSONObject> batch;
        synchronized (sPending) {
            if (sPending.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(sPending);
        }
        byte[] body = new JSONArray(batch).toString().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uploadUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                in.close();
            }
            if (status >= 200 && status < 300) {
                synchronized (sPending) {
                    sPending.removeAll(batch);
                }
            } else {
                Log.w(TAG, "upload answered " + status);
            }
        } catch (Exception e) {
            Log.w(TAG, "upload failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
