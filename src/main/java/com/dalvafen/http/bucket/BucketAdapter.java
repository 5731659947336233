/*
 * Base for object-storage adapters that fetch short-lived STS credentials from the alarm host and
 * cache one write token and one read token per instance. initStsToken answers from a cached token
 * that has not expired. Otherwise it calls initNonce for a request_id and nonce, derives a verify
 * string from them, and sends request_id, verify and type to the URL from obtainRequestTokenURL.
 * It stores the parsed MessageStsToken before reporting it. Subclasses override the get and put
 * methods, which do nothing here, and build clients from the shared context, so initialize must
 * run first.
 */
package com.dalvafen.http.bucket;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.bucket.bean.MessageStsToken;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.request.JARequestBuild;
import com.dalvafen.http.http.response.JAResponseListener;
import com.dalvafen.http.http.response.JAResultListener;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 桶接口
 **/
public abstract class BucketAdapter {
    /**
     * 多模式网络文件路径
     */
    public static String MULTI_NET_PATH = "cacheDeviceNetMode/%s/network.txt";

    /**
     * 免流文件路径
     */
    public static String IOT_FREE_4G_PACKAGE_USE_TIME = "cacheDeviceIOT/%s/Free4GPackageTime.txt";

    /**
     * Static, so one context serves every adapter instance and subclass; it stays null until
     * initialize is called.
     */
    protected static Context mContext;
    /**
     * Replaced on each successful TOKEN_TYPE_WRITE request; the read token below is filled for any
     * other type.
     */
    protected MessageStsToken mWriteMessageStsToken;
    protected MessageStsToken mReadMessageStsToken;

    /**
     * Asynchronous GET of a fresh nonce. The listener gets status 1 with the raw Response whenever
     * any HTTP response arrives, whatever its code, and -1 with the IOException when the call
     * itself fails; the caller reads the body.
     */
    protected void initNonce(final JAResultListener listener) {
        String url = VRCamOpenApi.getAlarmHostName() + "/message/nonce?method=get";
        long call_tag = System.currentTimeMillis();
        Request request = new Request.Builder()
                .url(url)
                .tag(call_tag)
                .build();
        JAHttpManager.getInstance().doCall(JAHttpManager.ClientTag.COMMON, request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (null != listener) {
                    listener.onResultBack(-1, null, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (null != listener) {
                    listener.onResultBack(1, response, null);
                }
            }
        });
    }

    public static void initialize(Context context) {
        mContext = context;
    }

    /**
     * Reports status 1 with a token, or -1 with a null token and possibly an exception; a cached
     * token is reported at once on the caller's thread, a fetched one later from the HTTP
     * callback.
     */
    protected void initStsToken(final int type, final JAResultListener<Integer, MessageStsToken> listener) {
        if ((BucketConstant.TOKEN_TYPE_WRITE == type && !isWriteStsTokenExpired())) {
            if (null != listener) {
                listener.onResultBack(1, mWriteMessageStsToken, null);
            }
            return;
        }

        // Any type other than TOKEN_TYPE_WRITE is served from the read cache; a write request with
        // an expired write token also reaches here but fails the first condition and falls through
        // to a refresh.
        if (BucketConstant.TOKEN_TYPE_WRITE != type && !isReadStsTokenExpired()) {
            if (null != listener) {
                listener.onResultBack(1, mReadMessageStsToken, null);
            }
            return;
        }

        initNonce(new JAResultListener<Integer, Response>() {
            @Override
            public void onResultBack(Integer status, Response data, IOException e) {
                // Status 1 only means a response arrived; a missing request_id or nonce field
                // makes getString throw JSONException, which becomes status -1 below.
                if (status == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.body().string());
                        String request_id = jsonObject.getString("request_id");
                        String nonce = jsonObject.getString("nonce");

                        if (TextUtils.isEmpty(request_id) || TextUtils.isEmpty(nonce)) {
                            if (null != listener) {
                                listener.onResultBack(-1, null, null);
                            }
                            return;
                        }

                        // Both values are upper-cased and concatenated, nonce first, before
                        // encoding; nonce "ab12" and request_id "x9" give the input "AB12X9".
                        String verify = EncryptionUtil.encodeWithKey(4, nonce.toUpperCase() + request_id.toUpperCase());

                        // Subclasses can override these two hooks to change the token endpoint or
                        // body; by default the URL is the alarm host plus /message/sts.
                        String url = obtainRequestTokenURL();
                        HashMap<String, Object> entity = assembleRequestTokenEntity(request_id, verify, type);
                        if (TextUtils.isEmpty(url) || null == entity) {
                            return;
                        }
                        JARequestBuild requestBuild = new JARequestBuild();
                        requestBuild.setUrl(url);
                        requestBuild.setEntity(entity);

                        JAHttpManager.getInstance().doCall(JAHttpManager.ClientTag.COMMON, requestBuild.build(), new JAResponseListener<String>() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                if (null != listener) {
                                    listener.onResultBack(-1, null, e);
                                }
                            }

                            @Override
                            public void onResponse(Call call, int code, String response) {
                                // Any code other than 200 gives -1 and leaves the cached token
                                // unchanged.
                                if (code == 200) {
                                    if (BucketConstant.TOKEN_TYPE_WRITE == type) {
                                        // The field is set before the listener runs, so later
                                        // calls within the token's lifetime are served from the
                                        // cache.
                                        mWriteMessageStsToken = JAGson.getInstance().fromJson(response, MessageStsToken.class);
                                        if (null != listener) {
                                            listener.onResultBack(1, mWriteMessageStsToken, null);
                                        }
                                    } else {
                                        mReadMessageStsToken = JAGson.getInstance().fromJson(response, MessageStsToken.class);
                                        if (null != listener) {
                                            listener.onResultBack(1, mReadMessageStsToken, null);
                                        }
                                    }
                                } else {
                                    if (null != listener) {
                                        listener.onResultBack(-1, null, null);
                                    }
                                }
                            }
                        });
                    } catch (IOException | JSONException ex) {
                        if (null != listener) {
                            // JSONException is wrapped so the listener receives an IOException
                            // either way.
                            listener.onResultBack(-1, null, ex instanceof IOException ? (IOException) ex : new IOException(ex));
                        }
                    }
                } else {
                    if (null != listener) {
                        listener.onResultBack(-1, null, e);
                    }
                }
            }
        });
    }

    /**
     * A null token counts as expired, so the first request for each type goes to the network.
     */
    protected boolean isReadStsTokenExpired() {
        return null == mReadMessageStsToken || mReadMessageStsToken.isExpired();
    }

    protected boolean isWriteStsTokenExpired() {
        return null == mWriteMessageStsToken || mWriteMessageStsToken.isExpired();
    }

    protected String obtainRequestTokenURL() {
        return VRCamOpenApi.getAlarmHostName() + "/message/sts";
    }

    /**
     * The type sent is the same integer that chose the cache: 1 for write, 2 for read per
     * BucketConstant.
     */
    protected HashMap<String, Object> assembleRequestTokenEntity(String request_id, String verify, int type) {
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("method", "token");
        entity.put("request_id", request_id);
        entity.put("verify", verify);
        entity.put("type", type);
        return entity;
    }

    /**
     * No-op here; the shown subclasses treat path as a format string whose single %s they fill
     * with the second argument.
     */
    public void getObjectRequest(String path, final String mac, JAResultListener<Integer, String> listener) {}

    public void putObjectRequest(String path, final String mac, String content, final JAResultListener<Integer, String> listener) {}
}
