/*
 * Deprecated singleton that reads and writes small text objects in an OSS bucket using the STS
 * write token from BucketAdapter. Each request first obtains that token through initStsToken.
 * Inside the token callback it builds a new OSSClient from the token's endpoint and credentials
 * and runs a blocking put or get. It reports 1 with the content on success and a negative status
 * otherwise.
 */
package com.dalvafen.http.bucket.ali;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dalvafen.http.bucket.BucketAdapter;
import com.dalvafen.http.bucket.BucketConstant;
import com.dalvafen.http.bucket.bean.MessageStsToken;
import com.dalvafen.http.http.response.JAResultListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 阿里OSS读写工具类
 **/
@Deprecated
public class AliBucketAdapter extends BucketAdapter {

    private static final String TAG = "AliBucketAdapter";

    private static AliBucketAdapter mInstance;

    private AliBucketAdapter() {}

    /**
     * Lazily creates the instance, checking again under the class lock so concurrent first calls
     * create only one.
     */
    public static AliBucketAdapter getInstance() {
        if (null == mInstance) {
            synchronized (AliBucketAdapter.class) {
                if (null == mInstance) {
                    mInstance = new AliBucketAdapter();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void putObjectRequest(final String readTokenPath, final String mac, final String objectContent, final JAResultListener<Integer, String> listener) {
        initStsToken(BucketConstant.TOKEN_TYPE_WRITE, new JAResultListener<Integer, MessageStsToken>() {
            @Override
            public void onResultBack(Integer status, MessageStsToken data, IOException e) {
                // A failed token fetch passes its exception on; status 1 with a null token yields
                // -1 with a null exception.
                if (status != 1 || null == data) {
                    if (null != listener) {
                        listener.onResultBack(-1, null, e);
                    }
                    return;
                }

                // A new client is built per call, using the static context set by
                // BucketAdapter.initialize.
                OSSClient client = new OSSClient(mContext, data.getEndpoint(),
                        new OSSStsTokenCredentialProvider(data.getDevice_access_key_id(), data.getDevice_access_key_secret(), data.getDevice_security_token()));
                // The key is readTokenPath formatted with the mac, e.g. MULTI_NET_PATH with "A1B2"
                // gives "cacheDeviceNetMode/A1B2/network.txt"; the content is sent as bytes in the
                // platform default charset.
                PutObjectRequest request = new PutObjectRequest(data.getDevice_bucket(),
                        String.format(readTokenPath,mac), objectContent.getBytes());

                try {
                    // The put runs synchronously on whichever thread delivers the token callback.
                    PutObjectResult result = client.putObject(request);
                    if (null != result && result.getStatusCode() == 200) {
                        if (null != listener) {
                            listener.onResultBack(1, objectContent, null);
                        }
                        return;
                    }
                } catch (ClientException | ServiceException ignored) {}
                // Reached for a non-200 result or a caught SDK exception; e is the token
                // callback's exception, which is null when a token was obtained.
                if (null != listener) {
                    listener.onResultBack(-1, null, e);
                }
            }
        });
    }

    @Override
    public void getObjectRequest(final String readTokenPath, final String mac, final JAResultListener<Integer, String> listener) {
        initStsToken(BucketConstant.TOKEN_TYPE_WRITE, new JAResultListener<Integer, MessageStsToken>() {
            @Override
            public void onResultBack(Integer status, MessageStsToken data, IOException e) {
                // One buffer carries the result in every case: file text on success, status and
                // error code after a ServiceException, and an empty string otherwise.
                StringBuffer stringBuffer = new StringBuffer();
                if (status != 1 || null == data) {
                    if (null != listener) {
                        listener.onResultBack(-1, stringBuffer.toString(), e);
                    }
                    return;
                }

                OSSClient client = new OSSClient(mContext, data.getEndpoint(),
                        new OSSStsTokenCredentialProvider(data.getDevice_access_key_id(), data.getDevice_access_key_secret(), data.getDevice_security_token()));
                GetObjectRequest request = new GetObjectRequest(data.getDevice_bucket(), String.format(readTokenPath ,mac));
                try {
                    GetObjectResult result = client.getObject(request);

                    // A non-200 result without an exception falls through to -1 with an empty
                    // string.
                    if (result != null && result.getStatusCode() == 200) {
                        try (InputStreamReader inputStreamReader = new InputStreamReader(result.getObjectContent());
                             BufferedReader reader = new BufferedReader(inputStreamReader)) {
                            String line;
                            // Lines are appended without separators, and the loop ends at end of
                            // stream or at the first empty line.
                            while (!TextUtils.isEmpty(line = reader.readLine())) {
                                stringBuffer.append(line);
                            }
                            if (null != listener) {
                                listener.onResultBack(1, stringBuffer.toString(), null);
                            }
                            return;
                        } catch (IOException exception) {
                            if (null != listener) {
                                // Status -2 marks a read failure after a 200 response; the string
                                // holds whatever was read before it.
                                listener.onResultBack(-2, stringBuffer.toString(), exception);
                            }
                            return;
                        }
                    }

                } catch (ClientException ignored) {
                } catch (ServiceException exception) {
                    // Status and error code are joined with no separator, e.g. 404 and NoSuchKey
                    // give "404NoSuchKey", the form BucketTool.maybeFileNoExist tests for.
                    stringBuffer.append(exception.getStatusCode());
                    stringBuffer.append(exception.getErrorCode());
                }
                if (null != listener) {
                    listener.onResultBack(-1, stringBuffer.toString(), e);
                }
            }
        });
    }
}
