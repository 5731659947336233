/*
 * Singleton that reads and writes text objects keyed by ICCID, using IOTAliBucketAdapter's token
 * and client helpers. Each request asks initIOTStsTokenInner for a token, passing a tokenExpired
 * flag that starts false. If no token comes back, or the service rejects the call with an expired
 * security token or an invalid access key id, the whole request is repeated once with the flag set
 * to true. Results come back as 1 with the content, -1 with an error string when the storage call
 * fails, or -2 when the retry still gets no token or the download breaks.
 */
package com.dalvafen.http.bucket.ali;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dalvafen.http.bucket.BucketConstant;
import com.dalvafen.http.bucket.BucketTool;
import com.dalvafen.http.bucket.bean.IOTStsToken;
import com.dalvafen.http.http.response.JAResultListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 免流卡桶
 **/
public class CardOnTrailBucketAdapter extends IOTAliBucketAdapter {

    private static final String TAG = "CardOnTrailBucket";

    /**
     * Same format as BucketAdapter.IOT_FREE_4G_PACKAGE_USE_TIME; the %s takes the ICCID.
     */
    public static final String CARD_INFO_PATH = "cacheDeviceIOT/%s/Free4GPackageTime.txt";

    private static CardOnTrailBucketAdapter mInstance;

    private CardOnTrailBucketAdapter() {}

    /**
     * Lazy singleton, re-checked under the class lock so concurrent first calls create one
     * instance.
     */
    public static CardOnTrailBucketAdapter getInstance() {
        if (null == mInstance) {
            synchronized (CardOnTrailBucketAdapter.class) {
                if (null == mInstance) {
                    mInstance = new CardOnTrailBucketAdapter();
                }
            }
        }
        return mInstance;
    }

    /**
     * Public entry point; it starts with tokenExpired false, so at most one retry can follow.
     */
    @Override
    public void putObjectRequest(final String writeTokenPath, final String iccid, final String objectContent, final JAResultListener<Integer, String> listener) {
        putObjectRequestInner(false, writeTokenPath, iccid, objectContent, listener);
    }

    /**
     * tokenExpired doubles as the retry guard: a call with true never recurses again, so a request
     * makes at most two attempts.
     */
    private void putObjectRequestInner(final boolean tokenExpired, final String writeTokenPath, final String iccid, final String objectContent,
                                       final JAResultListener<Integer, String> listener) {
        initIOTStsTokenInner(tokenExpired, BucketConstant.TOKEN_TYPE_WRITE, new JAResultListener<Integer, IOTStsToken>() {
            @Override
            public void onResultBack(Integer status, IOTStsToken data, IOException e) {
                if (1 == status && null != data) {
                    putBucketObject(tokenExpired, data, writeTokenPath, iccid, objectContent, new JAResultListener<Integer, String>() {
                        @Override
                        public void onResultBack(Integer status, String data, IOException e) {
                            if (null != listener) {
                                listener.onResultBack(status, data, e);
                            }
                        }
                    });
                } else {
                    // The first failure to get a token triggers one retry with the flag set; a
                    // second failure reports -2 with the token callback's exception.
                    if (!tokenExpired) {
                        putObjectRequestInner(true, writeTokenPath, iccid, objectContent, listener);
                    } else {
                        if (null != listener) {
                            listener.onResultBack(-2, null, e);
                        }
                    }
                }
            }
        });
    }

    private void putBucketObject(final boolean tokenExpired, IOTStsToken data, String writeTokenPath, String iccid, String objectContent,
                                 final JAResultListener<Integer, String> listener) {
        // Client and request come from the parent's helpers; the call below blocks the thread that
        // delivered the token callback.
        OSSClient ossClient = getOSSClient(data);
        PutObjectRequest request = obtainPutObjectRequest(data, writeTokenPath, iccid, objectContent);
        // Collects the SDK message, or the service status and error code, as the text returned
        // with -1.
        StringBuilder errorMsg = new StringBuilder();
        try {
            PutObjectResult result = ossClient.putObject(request);
            if (result != null && result.getStatusCode() == 200) {
                if (null != listener) {
                    listener.onResultBack(1, objectContent, null);
                }
                return;
            }
        } catch (ClientException clientException) {
            errorMsg.append(clientException.getMessage());
        } catch (ServiceException exception) {
            // Joining them gives strings such as "403SecurityTokenExpired" or
            // "403InvalidAccessKeyId", which the BucketTool checks look for.
            errorMsg.append(exception.getStatusCode());
            errorMsg.append(exception.getErrorCode());
            // Only the first attempt retries, and only for these two 403 cases; other service
            // errors, client exceptions and non-200 results go straight to -1.
            if (!tokenExpired
                    && (BucketTool.maybeTokenExpired(errorMsg.toString()) || BucketTool.maybeAccessKeyIdInvalid(errorMsg.toString()))) {
                // The retry reports to the same listener, which then receives only the retry's
                // result.
                putObjectRequestInner(true, writeTokenPath, iccid, objectContent, listener);
                return;
            }
        }
        if (null != listener) {
            listener.onResultBack(-1, errorMsg.toString(), null);
        }
    }

    @Override
    public void getObjectRequest(final String readTokenPath, final String iccid, final JAResultListener<Integer, String> listener) {
        // Reads mirror writes, with the same one-retry flow but a TOKEN_TYPE_READ token.
        getObjectRequestInner(false, readTokenPath, iccid, listener);
    }

    private void getObjectRequestInner(final boolean tokenExpired, final String readTokenPath, final String iccid,
                                       final JAResultListener<Integer, String> listener) {
        initIOTStsTokenInner(tokenExpired, BucketConstant.TOKEN_TYPE_READ, new JAResultListener<Integer, IOTStsToken>() {
            @Override
            public void onResultBack(Integer status, IOTStsToken data, IOException e) {
                if (1 == status && null != data) {
                    getBucketObject(tokenExpired, data, readTokenPath, iccid, new JAResultListener<Integer, String>() {
                        @Override
                        public void onResultBack(Integer status, String data, IOException e) {
                            if (null != listener) {
                                listener.onResultBack(status, data, e);
                            }
                        }
                    });
                } else {
                    // Same single retry as the put path, ending in -2 if the refreshed token
                    // cannot be obtained either.
                    if (!tokenExpired) {
                        getObjectRequestInner(true, readTokenPath, iccid, listener);
                    } else {
                        if (null != listener) {
                            listener.onResultBack(-2, null, e);
                        }
                    }
                }
            }
        });
    }

    private void getBucketObject(final boolean tokenExpired, IOTStsToken data, String readTokenPath, String iccid, final JAResultListener<Integer, String> listener) {
        OSSClient ossClient = getOSSClient(data);
        GetObjectRequest request = obtainGetObjectRequest(data, readTokenPath, iccid);
        StringBuilder errorMsg = new StringBuilder();
        try {
            GetObjectResult result = ossClient.getObject(request);
            if (result != null && result.getStatusCode() == 200) {
                // On success the builder holds the file text instead of an error; lines are joined
                // without separators and reading stops at end of stream or at the first empty
                // line.
                try (InputStreamReader inputStreamReader = new InputStreamReader(result.getObjectContent());
                     BufferedReader reader = new BufferedReader(inputStreamReader)) {
                        String line;
                        while (!TextUtils.isEmpty(line = reader.readLine())) {
                            errorMsg.append(line);
                        }
                    if (null != listener) {
                        listener.onResultBack(1, errorMsg.toString(), null);
                    }
                    return;
                } catch (IOException exception) {
                    if (null != listener) {
                        // Here -2 means the body failed midway, and the partial text read so far
                        // is passed along.
                        listener.onResultBack(-2, errorMsg.toString(), exception);
                    }
                    return;
                }
            }
        } catch (ClientException clientException) {
            errorMsg.append(clientException.getMessage());
        } catch (ServiceException exception) {
            errorMsg.append(exception.getStatusCode());
            errorMsg.append(exception.getErrorCode());
            // A missing object is not retried and comes back as -1 with text such as
            // "404NoSuchKey", which callers can test with BucketTool.maybeFileNoExist.
            if (!tokenExpired
                    && (BucketTool.maybeTokenExpired(errorMsg.toString()) || BucketTool.maybeAccessKeyIdInvalid(errorMsg.toString()))) {
                getObjectRequestInner(true, readTokenPath, iccid, listener);
                return;
            }
        }
        if (null != listener) {
            listener.onResultBack(-1, errorMsg.toString(), null);
        }
    }
}
