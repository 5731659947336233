// Small stand-in for the Aliyun SLS Android log SDK (com.aliyun.sls.android.sdk), written from the
// app's calls: posts a log group as the service's JSON body, signed with the STS credentials, to
// <endpoint>/logstores/<logstore>/shards/lb over HttpURLConnection. A bare endpoint host is
// addressed as https://<project>.<endpoint>; an endpoint given with its scheme is used as the base
// URL as it stands.
package com.aliyun.sls.android.sdk;

import android.util.Base64;

import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.Semaphore;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class LOGClient {

    private final String mEndpoint;
    private final StsTokenCredentialProvider mCredentialProvider;
    private final ClientConfiguration mConfiguration;
    private final Semaphore mSlots;

    public LOGClient(String endpoint, StsTokenCredentialProvider credentialProvider, ClientConfiguration configuration) {
        if (endpoint == null || endpoint.trim().isEmpty()) {
            throw new IllegalArgumentException("endpoint is empty");
        }
        String trimmed = endpoint.trim();
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        mEndpoint = trimmed;
        mCredentialProvider = credentialProvider;
        mConfiguration = configuration != null ? configuration : new ClientConfiguration();
        mSlots = new Semaphore(Math.max(1, mConfiguration.getMaxConcurrentRequest()));
    }

    public PostLogResult syncPostLog(PostLogRequest request, CompletedCallback<PostLogRequest, PostLogResult> callback)
            throws LogException {
        try {
            PostLogResult result = post(request);
            if (callback != null) {
                callback.onSuccess(request, result);
            }
            return result;
        } catch (LogException e) {
            if (callback != null) {
                callback.onFailure(request, e);
            }
            throw e;
        }
    }

    private PostLogResult post(PostLogRequest request) throws LogException {
        if (request == null || request.mLogGroup == null) {
            throw new LogException("InvalidRequest", "no log group to post", "");
        }
        String resource = "/logstores/" + request.mLogStoreName + "/shards/lb";
        String base = mEndpoint.startsWith("http://") || mEndpoint.startsWith("https://")
                ? mEndpoint : "https://" + request.mProject + "." + mEndpoint;
        byte[] body = request.mLogGroup.LogGroupToJsonString().getBytes(StandardCharsets.UTF_8);
        IOException last = null;
        int attempts = Math.max(0, mConfiguration.getMaxErrorRetry()) + 1;
        mSlots.acquireUninterruptibly();
        try {
            for (int i = 0; i < attempts; i++) {
                try {
                    return send(new URL(base + resource), resource, body);
                } catch (IOException e) {
                    last = e;
                }
            }
        } finally {
            mSlots.release();
        }
        throw new LogException("LogRequestError", last.getMessage(), last, "");
    }

    private PostLogResult send(URL url, String resource, byte[] body) throws IOException, LogException {
        Map<String, String> logHeaders = new TreeMap<>();
        logHeaders.put("x-log-apiversion", "0.6.0");
        logHeaders.put("x-log-bodyrawsize", String.valueOf(body.length));
        logHeaders.put("x-log-signaturemethod", "hmac-sha1");
        String token = mCredentialProvider != null ? mCredentialProvider.getSecurityToken() : null;
        if (token != null && !token.isEmpty()) {
            logHeaders.put("x-acs-security-token", token);
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        String md5 = md5Hex(body);

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(mConfiguration.getConnectionTimeout());
            connection.setReadTimeout(mConfiguration.getSocketTimeout());
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(body.length);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Content-MD5", md5);
            connection.setRequestProperty("Date", date);
            StringBuilder canonical = new StringBuilder();
            for (Map.Entry<String, String> header : logHeaders.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
                canonical.append(header.getKey()).append(':').append(header.getValue()).append('\n');
            }
            if (mCredentialProvider != null) {
                String toSign = "POST\n" + md5 + "\napplication/json\n" + date + "\n" + canonical + resource;
                connection.setRequestProperty("Authorization", "LOG " + mCredentialProvider.getAccessKeyId() + ":"
                        + hmacSha1(mCredentialProvider.getSecretKeyId(), toSign));
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                byte[] buffer = new byte[1024];
                while (in.read(buffer) != -1) {
                    // drain so the connection can be reused
                }
                in.close();
            }
            PostLogResult result = new PostLogResult();
            result.setStatusCode(status);
            result.setRequestId(connection.getHeaderField("x-log-requestid"));
            return result;
        } finally {
            connection.disconnect();
        }
    }

    private static String md5Hex(byte[] data) throws LogException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new LogException("ClientError", e.getMessage(), e, "");
        }
    }

    private static String hmacSha1(String key, String data) throws LogException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec((key == null ? "" : key).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new LogException("ClientError", e.getMessage(), e, "");
        }
    }
}
