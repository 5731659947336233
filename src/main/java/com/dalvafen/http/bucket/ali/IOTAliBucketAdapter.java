/*
 * Obtains and caches Alibaba OSS STS credentials, one read token and one write token, and builds
 * OSS clients and get/put requests from them. initIOTStsTokenInner first tries the in-memory
 * token, then the JSON copy kept in shared preferences via initTokenFromCache. Only when the
 * chosen token is missing or expired does it ask the IOT controller for a new one, storing that
 * token in its field and in preferences before handing it to the listener. Subclasses then pass
 * the token to getOSSClient and the obtain*Request helpers, with the two token fields as the state
 * shared by all these steps.
 */
package com.dalvafen.http.bucket.ali;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.bucket.BucketAdapter;
import com.dalvafen.http.bucket.bean.IOTStsToken;
import com.dalvafen.http.bucket.bean.IOTStsTokenInfo;
import com.dalvafen.http.http.response.JAResultListener;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.utils.JAGson;

import java.io.IOException;

public abstract class IOTAliBucketAdapter extends BucketAdapter {

    private static final String TAG = "IOTAliBucket";

    /**
     * Each token field starts null and is filled either from the preferences cache or from a
     * successful server reply; isReadStsTokenExpired and isWriteStsTokenExpired treat null as
     * expired.
     */
    protected IOTStsToken mReadIOTStsToken;
    protected IOTStsToken mWriteIOTStsToken;
    /**
     * Created lazily, using the inherited mContext, by whichever of saveToken or getLocalToken
     * runs first.
     */
    protected SettingSharePreferencesManager mTokenCacheManager;

    /**
     * 初始化STS参数
     */
    protected void initIOTStsToken(final int type, final JAResultListener<Integer, IOTStsToken> listener) {
        // Delegates with fromSdk false, so a cached unexpired token is returned without a network
        // call.
        initIOTStsTokenInner(false, type, listener);
    }
    /**
     * 初始化STS参数
     */
    protected void initIOTStsTokenInner(boolean fromSdk, final int type, final JAResultListener<Integer, IOTStsToken> listener) {
        // fromSdk true skips both the memory and preferences caches and always requests a fresh
        // token.
        if (!fromSdk) {
            // Type 1 selects the write token; any other value selects the read token.
            if (type == 1) {
                initTokenFromCache(true);
                // A token loaded from preferences may already be expired; only an unexpired one is
                // answered here with result code 1, otherwise control falls through to the server
                // request.
                if (!isWriteStsTokenExpired()) {
                    if (listener != null) {
                        listener.onResultBack(1, mWriteIOTStsToken, null);
                    }
                    return;
                }
            } else {
                initTokenFromCache(false);
                if(!isReadStsTokenExpired()) {
                    if (listener != null) {
                        listener.onResultBack(1, mReadIOTStsToken, null);
                    }
                    return;
                }
            }
        }

        String appBundle = VRCamOpenApi.REAL_APP_BUNDLE;
        String accessToken = UserCache.getInstance().getAccessToken();

        // The reply arrives through this callback, so the listener may be called after this method
        // has returned.
        OpenAPIManager.getInstance().getIOTController().getStsToken(accessToken, appBundle,
                2, 1, 1, IOTStsTokenInfo.class,
                new JAResultListener<Integer, IOTStsTokenInfo>() {
                    @Override
                    public void onResultBack(Integer result, IOTStsTokenInfo bean, IOException exception) {
                        // Success needs result 1 and non-null data; the token then replaces the
                        // field and is saved as JSON so a later start can reuse it from
                        // preferences.
                        if (result == 1 && bean != null && bean.getData() != null) {
                            if (type == 1) {
                                mWriteIOTStsToken = bean.getData();
                                saveToken(true, JAGson.getInstance().toJson(mWriteIOTStsToken));
                                if (listener != null) {
                                    listener.onResultBack(1, mWriteIOTStsToken, null);
                                }

                            } else {
                                mReadIOTStsToken = bean.getData();
                                saveToken(false, JAGson.getInstance().toJson(mReadIOTStsToken));
                                if (listener != null) {
                                    listener.onResultBack(1, mReadIOTStsToken, null);
                                }
                            }
                        } else {
                            // On failure the server's result code and exception are passed on with
                            // a null token, and the existing field is left as it was.
                            if (listener != null) {
                                listener.onResultBack(result, null, exception);
                            }
                        }
                    }
                });
    }

    @Override
    protected boolean isReadStsTokenExpired() {
        return mReadIOTStsToken == null ||
                mReadIOTStsToken.isExpired();
    }

    @Override
    protected boolean isWriteStsTokenExpired() {
        return mWriteIOTStsToken == null ||
                mWriteIOTStsToken.isExpired();
    }

    /**
     * Does nothing when the matching in-memory token is already set, so a token in memory always
     * wins over the stored one.
     */
    protected void initTokenFromCache(boolean isWrite) {

        if (isWrite && mWriteIOTStsToken != null) {
            return;
        }else if (!isWrite && mReadIOTStsToken != null) {
            return;
        }
        String tokenJson = getLocalToken(isWrite);
        IOTStsToken localToken = null;
        // Empty JSON, or JSON that Gson cannot parse, leaves the field untouched rather than
        // throwing.
        if (!TextUtils.isEmpty(tokenJson)) {
            try {
                localToken = JAGson.getInstance().fromJson(tokenJson, IOTStsToken.class);
            } catch (Exception e) {
                localToken = null;
            }
        }
        if (localToken != null) {
            if (isWrite) {
                mWriteIOTStsToken = localToken;
            }else {
                mReadIOTStsToken = localToken;
            }
        }
    }

    /**
     * 保存token数据
     * @param isWrite
     * @param token
     */
    protected void saveToken(boolean isWrite, String token) {

        if (mTokenCacheManager == null) {
            mTokenCacheManager = new SettingSharePreferencesManager(mContext, "setting");
        }
        if (isWrite) {
            mTokenCacheManager.setKeyIotStsTokenWrite(token);
        }else {
            mTokenCacheManager.setKeyIotStsTokenRead(token);
        }
    }

    /**
     * 获取本地token数据
     * @param isWrite
     * @return
     */
    protected String getLocalToken(boolean isWrite) {

        if (mTokenCacheManager == null) {
            mTokenCacheManager = new SettingSharePreferencesManager(mContext, "setting");
        }
        String localToken;
        if (isWrite) {
            localToken = mTokenCacheManager.getKeyIotStsTokenWrite();
        }else {
            localToken = mTokenCacheManager.getKeyIotStsTokenRead();
        }
        return localToken;
    }

    /**
     * Builds a new client on every call from the token's endpoint and its STS key id, secret and
     * security token.
     */
    protected OSSClient getOSSClient(IOTStsToken auth) {

        return new OSSClient(mContext, auth.getEndpoint(),
                new OSSStsTokenCredentialProvider(auth.getAccessKeyId(), auth.getAccessKeySecret(), auth.getSecurityToken()));
    }

    protected GetObjectRequest obtainGetObjectRequest(IOTStsToken auth, String path, String key) {

        // path is a format string that receives key; for example path "logs/%s.txt" with key
        // "cam1" gives object key "logs/cam1.txt" in the token's bucket.
        return new GetObjectRequest(auth.getBucket(), String.format(path, key));
    }

    protected PutObjectRequest obtainPutObjectRequest(IOTStsToken auth, String path, String key, String content) {

        // The content is uploaded as its bytes in the platform default charset.
        return new PutObjectRequest(auth.getBucket(), String.format(path, key), content.getBytes());

    }
}
