// Small stand-in for the Aliyun SLS Android log SDK (com.aliyun.sls.android.sdk), written from the app's calls:
// logs sent together under one topic and source, written out as the service's JSON body.
package com.aliyun.sls.android.sdk.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogGroup {

    private final String mTopic;
    private final String mSource;
    private final List<Log> mLogs = new ArrayList<>();

    public LogGroup(String topic, String source) {
        mTopic = topic;
        mSource = source;
    }

    public void PutLog(Log log) {
        mLogs.add(log);
    }

    public String LogGroupToJsonString() {
        try {
            JSONObject group = new JSONObject();
            group.put("__topic__", mTopic == null ? "" : mTopic);
            group.put("__source__", mSource == null ? "" : mSource);
            JSONArray logs = new JSONArray();
            for (Log log : mLogs) {
                JSONObject item = new JSONObject();
                for (Map.Entry<String, Object> entry : log.GetContent().entrySet()) {
                    item.put(entry.getKey(), entry.getValue());
                }
                logs.put(item);
            }
            group.put("__logs__", logs);
            return group.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
