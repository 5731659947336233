/*
 * Sends HTTP requests through the shared JAHttpManager and turns each reply into a typed BaseInfo
 * plus an integer status for a JAResultListener. doCall wraps the caller's listener: a transport
 * failure reports -1 with its IOException, and a response goes through resultCallback, which
 * parses the body with getResultInfo and then classifies it. Two static fields are shared by every
 * caller: a Handler that receives codes signalled by the server, and a flag that stops those
 * messages when local APIs are enabled.
 */
package com.dalvafen.http.api.base;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.request.JARequestBuild;
import com.dalvafen.http.http.response.JAResponseListener;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.utils.JAGson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAPI {

    public static final String DEFAULT_RESULT = "{}";

    private static final String TAG = "BaseAPI";
    /**
     * Receives empty messages whose what is either an ack value or a positive error code; while
     * this is null, no messages are sent.
     */
    private static Handler sHttpRequestHandler;
    /**
     * While true, resultCallback never forwards any code to the handler.
     */
    protected static boolean sLocalAPIEnabled = false;

    public static void updateLocalAPI(boolean isEnable) {
        sLocalAPIEnabled = isEnable;
    }

    public static void updateHandler(Handler handler) {
        sHttpRequestHandler = handler;
    }

    /**
     * Builds the request and sends it on the COMMON client, returning the value that
     * JAHttpManager.doCall returns.
     */
    public static final <T extends BaseInfo> long doCall(JARequestBuild builder, final Type type, final JAResultListener<Integer, T> listener) {
        return doCall(JAHttpManager.ClientTag.COMMON, builder.build(), type, listener);
    }

    protected static final <T extends BaseInfo> long doCall(JAHttpManager.ClientTag tag, Request request, final Type type, final JAResultListener<Integer, T> listener) {
        return JAHttpManager.getInstance().doCall(tag, request, new JAResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                BaseAPI.resultCallback(-1, e, listener);
            }

            @Override
            public void onResponse(Call call, int responseCode, String result) {
                BaseAPI.resultCallback(false, responseCode, result, type, listener);
            }
        });
    }

    /**
     * Status is 1 for a cloud success, 2 for a local one, -2 for an error or a redirect ack, and
     * -1 when parsing yields null; the same value goes to the listener and is returned.
     */
    public static <T extends BaseInfo> int resultCallback(boolean isLocal, int responseCode, String result, Type type, final JAResultListener<Integer, T> listener) {
        T info = null;
        info = getResultInfo(result, type);

        int resultCode = 1;
        if (isLocal) {
            resultCode = 2;
        }

        if (info != null) {
            // Any HTTP code below 500 counts as success when both error fields are 0, so a 404
            // whose parsed fields are 0 still yields 1.
            if (responseCode < 500 && info.getError() == 0 && info.getErrcode() == 0) {
                //请求成功，区分本地请求和云端请求
                if (responseCode == 200 && result != null && result.contains("\"ack\"") && !sLocalAPIEnabled && sHttpRequestHandler != null) {
                    // Example: a 200 body {"ack":"305"} with local APIs off and a handler set
                    // gives status -2 and sends message 305, while any other ack leaves the status
                    // at 1; a JSON parse error here is only logged.
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String ack = jsonObject.optString("ack");
                        if ("305".equals(ack) || "302".equals(ack)) {
                            resultCode = -2;
                            sHttpRequestHandler.sendEmptyMessage(Integer.parseInt(ack));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                int error = info.getError();
                // Only positive error codes reach the handler, but the status is -2 either way.
                if (!sLocalAPIEnabled && sHttpRequestHandler != null) {
                    //TODO 如果支持本地接口，则应该由具体实现类，再进行判断
                    if (error > 0){
                        sHttpRequestHandler.sendEmptyMessage(error);
                    }
                }
                resultCode = -2;
            }

        } else {
            //解析失败
            resultCode = -1;
        }

        resultCallback(resultCode, info, null, listener);

        return resultCode;
    }

    public static <T extends BaseInfo> void resultCallback(final int resultStatus, String result, Type type, final JAResultListener<Integer, T> listener) {
        T resultInfo = getResultInfo(result, type);
        resultCallback(resultStatus, resultInfo, null, listener);
    }

    public static <T extends BaseInfo> void resultCallback(final int resultStatus, IOException ioe, final JAResultListener<Integer, T> listener) {
        resultCallback(resultStatus, null, ioe, listener);
    }

    /**
     * If the listener throws, it is called a second time with null info and a null exception, so
     * it can receive two callbacks for one response.
     */
    public static <T extends BaseInfo> void resultCallback(final int resultStatus, T info, IOException ioe, final JAResultListener<Integer, T> listener) {
        if (listener != null) {
            try {
                listener.onResultBack(resultStatus, info, ioe);
            } catch (Exception e) {
                e.printStackTrace();
                listener.onResultBack(resultStatus, null, null);
            }
        }
    }

    private static <T extends BaseInfo> T getResultInfo(String result, Type type) {
        BaseInfo info = null;

        if (type == null) {
            type = BaseInfo.class;  //此为默认处理
        }

        // An empty body is parsed as {}, and malformed JSON falls back to parsing {}, so a syntax
        // error does not propagate.
        if (TextUtils.isEmpty(result)) {
            result = DEFAULT_RESULT;
        }

        try {
            info = JAGson.getInstance().fromJson(result, type);
        } catch (JsonSyntaxException e) {
            info = JAGson.getInstance().fromJson(DEFAULT_RESULT, type);
        }

        if (info != null) {
            // Stores the body text that was parsed: {} for empty input, but the original malformed
            // text after a syntax error.
            info.setResult(result);
        }

        return (T) info;
    }
}
