// Small stand-in for the Aliyun SLS Android log SDK (com.aliyun.sls.android.sdk), written from the app's calls:
// one log record: key/value contents stamped with the time it was made.
package com.aliyun.sls.android.sdk.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {

    private final Map<String, Object> mContent = new LinkedHashMap<>();

    public Log() {
        mContent.put("__time__", System.currentTimeMillis() / 1000);
    }

    public void PutContent(String key, String value) {
        if (key == null || key.isEmpty()) {
            return;
        }
        mContent.put(key, value == null ? "" : value);
    }

    public void PutTime(int time) {
        mContent.put("__time__", time);
    }

    public Map<String, Object> GetContent() {
        return mContent;
    }
}
