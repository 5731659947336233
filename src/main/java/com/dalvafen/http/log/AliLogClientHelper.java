/*
 * Keeps an SLS LOGClient backed by temporary STS credentials and hands it out only while those
 * credentials are valid. Credentials are restored from SharedPreferences at construction, and they
 * are refreshed by two HTTP calls: a nonce request, then a signed token request. A successful
 * refresh replaces the token, drops the cached client, stores the JSON and calls the listener.
 * getClient starts the refresh whenever the token is missing or expired and returns null until it
 * completes. A single in-flight flag and an increasing retry interval limit how often the refresh
 * is attempted.
 */
package com.dalvafen.http.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.google.gson.Gson;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.ModuleHttp;
import com.dalvafen.http.http.JAHttpManager;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志客户端包装辅助类，封装了日志上传相关的方法
 */
public class AliLogClientHelper {

    private static final String TAG = "AliLogClient";

    /**
     * The SharedPreferences file and key that hold the raw token JSON, so a restart can reuse a
     * token until it expires.
     */
    private static final String SP_STS_LOG_INFO = "sts_log_info";
    private static final String SP_STS_LOG_TOKEN_INFO = "sts_log_token_info";

    /**
     * Upper bound for mRequestCount in shouldRequest; with the interval formula, any count of 16
     * or more gives the 30 second ceiling.
     */
    private static final int RETRY_MAX_COUNT = 16;
    // 重试时间间隔(单位：毫秒)
    private static final long RETRY_INTERVAL_TIME_IN_MILLIS = 1 * 1000;
    // 重试的最大间隔时间
    private static final long RETRY_MAX_INTERVAL_TIME_IN_MILLS = 30 * 1000;


    /**
     * SDK认证信息
     */
    private volatile LogStsToken mLogSts;
    // 是否正在更新钥
    private volatile boolean mIsStsInitializing = false;

    /**
     * Called on the HTTP callback thread after a new token has been stored.
     */
    private OnStateChangedListener mListener;
    /**
     * 日志客户端
     */
    private volatile LOGClient mLogClient = null;


    /**
     * Refresh attempts since the last successful nonce response; zero lets the next attempt go out
     * immediately.
     */
    private int mRequestCount;

    private long mLastRequestTimeInMills;

    /**
     * Only reads local storage; no network call is made until a client is first requested.
     */
    protected AliLogClientHelper() {
        initStsFromLocal();
    }

    protected void setListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    private void initStsFromLocal() {
        SharedPreferences stsInfoPref = ModuleHttp.getContext().getSharedPreferences(SP_STS_LOG_INFO
                , Context.MODE_PRIVATE);
        String localToken = stsInfoPref.getString(SP_STS_LOG_TOKEN_INFO, null);
        // If the cached JSON cannot be parsed, mLogSts stays null, so the first getClient call
        // fetches a fresh token.
        if (!TextUtils.isEmpty(localToken)) {
            try {
                Gson gson = new Gson();
                mLogSts = gson.fromJson(localToken, LogStsToken.class);
                Log.d(TAG, "AliLogClientHelper: restore sts token");
            } catch (Exception e) {
            }
        }
    }

    /**
     * 初始化Sts,和日志客户端
     */
    private void initStsToken() {
        // 进行退避算法，判断是否可以开始请求
        if (!shouldRequest()) {
            // The flag is cleared so that a later getClient call can try again once the interval
            // has passed.
            mIsStsInitializing = false;
            return;
        }


        // First step of the refresh: the nonce response supplies request_id and nonce, which sign
        // the token request.
        String url = VRCamOpenApi.getHostName() + "/secure/nonce";

        Request request = new Request.Builder()
                .url(url)
                .tag(System.currentTimeMillis())
                .build();

        JAHttpManager.getInstance().doCall(JAHttpManager.ClientTag.COMMON, request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mIsStsInitializing = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    String requestId = jsonObj.getString("request_id");
                    String nonce = jsonObj.getString("nonce");
                    if (TextUtils.isEmpty(requestId) || TextUtils.isEmpty(nonce)) {
                        mIsStsInitializing = false;
                    } else {
                        // 请求成功后请求次数归零
                        mRequestCount = 0;
                        // The count is reset only after a usable nonce response, so the retry
                        // interval grows only while this first step keeps failing.
                        getStsToken(requestId, nonce);
                    }
                } catch (JSONException e) {
                    mIsStsInitializing = false;
                }
            }
        });
    }

    private void getStsToken(String requestId, String nonce) {
        // The signature comes from the upper-cased request id and nonce; the request id is sent
        // again so the server can match the nonce it issued.
        String sign = EncryptionUtil.encodeWithKey(Base64.NO_WRAP,
                requestId.toUpperCase(), nonce.toUpperCase());
        String url = VRCamOpenApi.getHostName()
                + "/secure/psts"
                + "?request_id=" + requestId
                + "&sign=" + sign
                + "&module=kp2p";

        Request request = new Request.Builder()
                .url(url)
                .get()
                .tag(System.currentTimeMillis())
                .build();

        JAHttpManager.getInstance().doCall(JAHttpManager.ClientTag.COMMON, request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mIsStsInitializing = false;
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    Gson gson = new Gson();
                    LogStsToken stsToken = gson.fromJson(json, LogStsToken.class);
                    // Uses the same monitor as getClient, so getClient never sees the new token
                    // with a client built from the old one; the null client is rebuilt from the
                    // new credentials on the next call.
                    synchronized (AliLogClientHelper.this) {
                        mLogSts = stsToken;
                        mLogClient = null;
                    }


                    SharedPreferences stsInfoPref = ModuleHttp.getContext().getSharedPreferences(SP_STS_LOG_INFO
                            , Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = stsInfoPref.edit();
                    editor.putString(SP_STS_LOG_TOKEN_INFO, json);
                    editor.apply();
                    // The listener runs only when parsing and storing did not throw.
                    if (mListener != null) {
                        mListener.onReady();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getStsToken: failed to handle sts token", e);
                }
                // Cleared whether the token was handled or not, so the next expired check can
                // start another refresh.
                mIsStsInitializing = false;
            }
        });
    }

    private boolean isStsTokenExpired() {
        // Expiry is decided by LogStsToken.isExpired.
        return mLogSts == null || mLogSts.isExpired();
    }

    private void initLogClient() {
        // 创建日志客户端
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        // 连接超时15秒
        clientConfiguration.setConnectionTimeout(15 * 1000);
        // socket超时15秒
        clientConfiguration.setSocketTimeout(15 * 1000);
        // 最大并发请求数5个
        clientConfiguration.setMaxConcurrentRequest(5);
        // 失败后最大重试次数2次
        clientConfiguration.setMaxErrorRetry(2);
        // Built from the current token; getClient calls this only after checking that the token is
        // present and not expired.
        mLogClient = new LOGClient(mLogSts.getEndpoint(),
                new StsTokenCredentialProvider(
                        mLogSts.getAccessKeyId(),
                        mLogSts.getAccessKeySecret(),
                        mLogSts.getStsToken()),
                clientConfiguration);
    }

    private void initStsAndLogClient() {
        // Prevents parallel refreshes; each exit path of initStsToken and its callbacks resets the
        // flag.
        if (mIsStsInitializing) {
            return;
        }
        mIsStsInitializing = true;

        // 获取临时钥
        initStsToken();
    }

    /**
     * Synchronized, so concurrent callers do not build two clients.
     */
    private synchronized LOGClient getClient() {

        if (isStsTokenExpired()) {
            // 当前sts不可用时，尝试获取新钥
            initStsAndLogClient();
            // Null tells isReady and postLog that no client is available while the asynchronous
            // refresh runs.
            return null;
        }
        if (mLogClient == null) {
            initLogClient();
        }

        return mLogClient;
    }

    /**
     * 客户端是否准备好
     *
     * @return true 准备好，false 未准备好
     */
    protected final boolean isReady() {
        LOGClient scClient = getClient();
        return scClient != null;
    }

    /**
     * 上传日志
     *
     * @param log 日志对象
     */
    protected final PostLogResult postLog(LogGroup log) {
        LOGClient logClient = getClient();
        if (logClient == null) {
            return null;
        }
        // Project and log store come from the token, so a new token can redirect uploads.
        PostLogRequest postLogRequest = new PostLogRequest(mLogSts.getProject(), mLogSts.getLogstore(), log);
        try {
            return logClient.syncPostLog(postLogRequest, null);
        } catch (LogException e) {
            // Any upload exception discards the token and client, so the next getClient call
            // fetches new credentials, subject to the retry interval.
            mLogSts = null;
            mLogClient = null;
            return null;
        }
    }

    private boolean shouldRequest() {
        // The first attempt goes out at once and starts the retry interval.
        if (mRequestCount <= 0) {
            // 初始化时
            mRequestCount += 1;
            mLastRequestTimeInMills = SystemClock.elapsedRealtime();
            return true;
        } else {
            if (mRequestCount >= RETRY_MAX_COUNT) {
                // 控制阶梯请求次数
                mRequestCount = RETRY_MAX_COUNT;
            }

            // 递增间隔时间
            long intervalTimeInMills = (mRequestCount - 1) * 2 * RETRY_INTERVAL_TIME_IN_MILLIS + RETRY_INTERVAL_TIME_IN_MILLIS;

            // 控制阶梯请求间隔时间
            if (intervalTimeInMills > RETRY_MAX_INTERVAL_TIME_IN_MILLS) {
                intervalTimeInMills = RETRY_MAX_INTERVAL_TIME_IN_MILLS;
            }

            long elapsedRealtimeInMills = SystemClock.elapsedRealtime();

            // 是否达到请求间隔时间
            if (Math.abs(elapsedRealtimeInMills - mLastRequestTimeInMills) >= intervalTimeInMills) {
                // 递增request计数
                mRequestCount += 1;
                mLastRequestTimeInMills = SystemClock.elapsedRealtime();
                return true;
            } else {
                return false;
            }
        }
    }

    protected interface OnStateChangedListener {
        void onReady();

    }
}
