// Small stand-in for the JUAN S3 library (com.juanversion.s3library), written from the app's calls:
// S3 requests (get object, list bucket, presigned URL) against the given host, path-style
// (/<bucket>/<key>) and signed with AWS Signature V4 in the query string. Each request runs over
// HttpURLConnection on a worker thread while the caller waits for it, as the app reads the results
// right after the call; the callback hears start, data chunks / list entries, then complete
// (status 0 on success, else the HTTP status, or -1 when there was no answer). A host given with a
// port other than 443 is spoken to over http, any other over https. Sessions from prepare() let a
// few requests run at once; the others wait until isReady().
package com.juanversion.s3library;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class S3Library {

    public interface S3LibraryRequestCallback {

        void onRequestStart();

        void onRequestComplete(int status, String listInfo);

        void onRequestData(int length, byte[] data);

        void onListBucketData(String fileInfo);
    }

    private static final int MAX_RUNNING = 4;
    private static final int DEFAULT_TIMEOUT = 30000;
    private static final int SIGNED_URL_SECONDS = 3600;
    private static final int MAX_LIST_PAGES = 100;

    private static final Object sSessionLock = new Object();
    private static final List<Integer> sSessions = new ArrayList<>();
    private static int sNextSession = 1;
    private static final ExecutorService sWorkers = Executors.newCachedThreadPool();

    private final S3LibraryRequestCallback mCallback;
    private volatile boolean mCancelled;
    private volatile HttpURLConnection mConnection;
    private volatile Future<?> mRunning;
    private volatile boolean mCompleted;

    public S3Library(S3LibraryRequestCallback callback) {
        mCallback = callback;
    }

    /** Takes a session id; it may run once isReady says so. */
    public static int prepare() {
        synchronized (sSessionLock) {
            int session = sNextSession++;
            sSessions.add(session);
            return session;
        }
    }

    public static boolean isReady(int session) {
        synchronized (sSessionLock) {
            int index = sSessions.indexOf(session);
            if (index < 0) {
                return false;
            }
            if (index >= MAX_RUNNING) {
                Thread.yield();
            }
            return index < MAX_RUNNING;
        }
    }

    /** Gives the session back (done or given up). */
    public static void cancel(int session) {
        synchronized (sSessionLock) {
            sSessions.remove(Integer.valueOf(session));
        }
    }

    public void cancel() {
        mCancelled = true;
        HttpURLConnection connection = mConnection;
        if (connection != null) {
            connection.disconnect();
        }
        Future<?> running = mRunning;
        if (running != null) {
            running.cancel(true);
        }
    }

    public void request(final int session, final String host, final String bucket, final String key, final String accessKey,
                        final String secretKey, final String token, final String region, int type) {
        runForSession(session, new Runnable() {
            @Override
            public void run() {
                mCallback.onRequestStart();
                int status;
                try {
                    String url = presign(host, "/" + bucket + "/" + key, new TreeMap<String, String>(), accessKey, secretKey,
                            token, region, SIGNED_URL_SECONDS);
                    status = get(url, DEFAULT_TIMEOUT, null);
                } catch (IOException e) {
                    status = -1;
                }
                complete(status);
            }
        });
    }

    public void requestListBucket(final int session, final String host, final String bucket, final String prefix,
                                  final String accessKey, final String secretKey, final String token, final String region,
                                  final String marker, final String delimiter, final int timeout) {
        runForSession(session, new Runnable() {
            @Override
            public void run() {
                mCallback.onRequestStart();
                int status = 0;
                Set<String> entries = new LinkedHashSet<>();
                String nextMarker = marker;
                try {
                    for (int page = 0; page < MAX_LIST_PAGES && !mCancelled; page++) {
                        Map<String, String> query = new TreeMap<>();
                        query.put("prefix", prefix == null ? "" : prefix);
                        if (delimiter != null && !delimiter.isEmpty()) {
                            query.put("delimiter", delimiter);
                        }
                        if (nextMarker != null && !nextMarker.isEmpty()) {
                            query.put("marker", nextMarker);
                        }
                        String url = presign(host, "/" + bucket, query, accessKey, secretKey, token, region, SIGNED_URL_SECONDS);
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        int code = get(url, timeout > 0 ? timeout : DEFAULT_TIMEOUT, body);
                        if (code != 0) {
                            status = code;
                            break;
                        }
                        nextMarker = parseListing(body.toByteArray(), prefix == null ? "" : prefix, delimiter, entries);
                        if (nextMarker == null) {
                            break;
                        }
                    }
                } catch (Exception e) {
                    status = -1;
                }
                if (status == 0) {
                    for (String entry : entries) {
                        mCallback.onListBucketData(entry);
                    }
                }
                complete(status);
            }
        });
    }

    public void requestSignedUrl(final int session, final String host, final String bucket, final String key,
                                 final String accessKey, final String secretKey, final String token, final String region) {
        runForSession(session, new Runnable() {
            @Override
            public void run() {
                mCallback.onRequestStart();
                int status = 0;
                try {
                    mCallback.onListBucketData(presign(host, "/" + bucket + "/" + key, new TreeMap<String, String>(),
                            accessKey, secretKey, token, region, SIGNED_URL_SECONDS));
                } catch (IOException e) {
                    status = -1;
                }
                complete(status);
            }
        });
    }

    /** Runs the work on a worker thread, waits for it, then gives the session back. */
    private void runForSession(int session, Runnable work) {
        Future<?> running = null;
        try {
            if (mCancelled) {
                return;
            }
            mCompleted = false;
            running = sWorkers.submit(work);
            mRunning = running;
            running.get();
        } catch (InterruptedException e) {
            running.cancel(true);
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            if (!mCancelled && !mCompleted) {
                complete(-1);
            }
        } finally {
            mRunning = null;
            cancel(session);
        }
    }

    private void complete(int status) {
        mCompleted = true;
        mCallback.onRequestComplete(status, null);
    }

    /** GETs the URL; the body goes to sink, or to onRequestData chunks when sink is null. */
    private int get(String url, int timeout, ByteArrayOutputStream sink) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        mConnection = connection;
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                InputStream error = connection.getErrorStream();
                if (error != null) {
                    error.close();
                }
                return code;
            }
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (mCancelled) {
                        return -1;
                    }
                    if (sink != null) {
                        sink.write(buffer, 0, read);
                    } else {
                        byte[] chunk = new byte[read];
                        System.arraycopy(buffer, 0, chunk, 0, read);
                        mCallback.onRequestData(read, chunk);
                    }
                }
            }
            return 0;
        } finally {
            connection.disconnect();
            mConnection = null;
        }
    }

    /**
     * Adds a bucket listing's common prefixes and keys to entries; keys with the delimiter after the
     * prefix count as their common prefix. Returns the marker of the next page, or null at the end.
     */
    private static String parseListing(byte[] xml, String prefix, String delimiter, Set<String> entries) throws Exception {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new InputStreamReader(new ByteArrayInputStream(xml), StandardCharsets.UTF_8));
        boolean inContents = false;
        boolean inCommonPrefixes = false;
        boolean truncated = false;
        String nextMarker = null;
        String lastKey = null;
        String tag = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
                if ("Contents".equals(tag)) {
                    inContents = true;
                } else if ("CommonPrefixes".equals(tag)) {
                    inCommonPrefixes = true;
                }
            } else if (event == XmlPullParser.END_TAG) {
                if ("Contents".equals(parser.getName())) {
                    inContents = false;
                } else if ("CommonPrefixes".equals(parser.getName())) {
                    inCommonPrefixes = false;
                }
                tag = null;
            } else if (event == XmlPullParser.TEXT && tag != null) {
                String text = parser.getText().trim();
                if (inContents && "Key".equals(tag)) {
                    lastKey = text;
                    int cut = delimiter == null || delimiter.isEmpty() ? -1 : text.indexOf(delimiter, prefix.length());
                    entries.add(cut >= 0 && text.startsWith(prefix) ? text.substring(0, cut + delimiter.length()) : text);
                } else if (inCommonPrefixes && "Prefix".equals(tag)) {
                    entries.add(text);
                } else if ("IsTruncated".equals(tag)) {
                    truncated = "true".equalsIgnoreCase(text);
                } else if ("NextMarker".equals(tag)) {
                    nextMarker = text;
                }
            }
        }
        if (!truncated) {
            return null;
        }
        return nextMarker != null && !nextMarker.isEmpty() ? nextMarker : lastKey;
    }

    /** A GET URL for the path, presigned with AWS Signature V4 (query string, UNSIGNED-PAYLOAD). */
    static String presign(String host, String path, Map<String, String> query, String accessKey, String secretKey,
                          String token, String region, int expiresSeconds) throws IOException {
        if (host == null || host.isEmpty()) {
            throw new IOException("no host");
        }
        String scheme = "https";
        String authority = host;
        int colon = host.lastIndexOf(':');
        if (colon > 0 && host.indexOf(']') < colon) {
            String port = host.substring(colon + 1);
            if ("443".equals(port)) {
                authority = host.substring(0, colon);
            } else {
                scheme = "http";
                if ("80".equals(port)) {
                    authority = host.substring(0, colon);
                }
            }
        }
        String regionName = region == null || region.isEmpty() ? "us-east-1" : region;
        Date now = new Date();
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String day = dayFormat.format(now);
        String amzDate = timeFormat.format(now);
        String scope = day + "/" + regionName + "/s3/aws4_request";

        Map<String, String> params = new TreeMap<>(query);
        params.put("X-Amz-Algorithm", "AWS4-HMAC-SHA256");
        params.put("X-Amz-Credential", accessKey + "/" + scope);
        params.put("X-Amz-Date", amzDate);
        params.put("X-Amz-Expires", String.valueOf(expiresSeconds));
        params.put("X-Amz-SignedHeaders", "host");
        if (token != null && !token.isEmpty()) {
            params.put("X-Amz-Security-Token", token);
        }
        StringBuilder canonicalQuery = new StringBuilder();
        for (Map.Entry<String, String> param : new TreeMap<>(encodeAll(params)).entrySet()) {
            if (canonicalQuery.length() > 0) {
                canonicalQuery.append('&');
            }
            canonicalQuery.append(param.getKey()).append('=').append(param.getValue());
        }
        String canonicalUri = uriEncode(path, false);
        String canonicalRequest = "GET\n" + canonicalUri + "\n" + canonicalQuery + "\nhost:" + authority + "\n\nhost\nUNSIGNED-PAYLOAD";
        try {
            String toSign = "AWS4-HMAC-SHA256\n" + amzDate + "\n" + scope + "\n"
                    + hex(MessageDigest.getInstance("SHA-256").digest(canonicalRequest.getBytes(StandardCharsets.UTF_8)));
            byte[] key = hmac(("AWS4" + (secretKey == null ? "" : secretKey)).getBytes(StandardCharsets.UTF_8), day);
            key = hmac(key, regionName);
            key = hmac(key, "s3");
            key = hmac(key, "aws4_request");
            String signature = hex(hmac(key, toSign));
            return scheme + "://" + authority + canonicalUri + "?" + canonicalQuery + "&X-Amz-Signature=" + signature;
        } catch (Exception e) {
            throw new IOException("cannot sign: " + e.getMessage(), e);
        }
    }

    private static Map<String, String> encodeAll(Map<String, String> params) {
        Map<String, String> encoded = new TreeMap<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            encoded.put(uriEncode(param.getKey(), true), uriEncode(param.getValue(), true));
        }
        return encoded;
    }

    /** RFC 3986 encoding as S3 signing wants it; '/' is kept unless encodeSlash. */
    private static String uriEncode(String text, boolean encodeSlash) {
        StringBuilder out = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xFF);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.' || c == '~' || (c == '/' && !encodeSlash)) {
                out.append(c);
            } else {
                out.append('%').append(String.format(Locale.US, "%02X", b & 0xFF));
            }
        }
        return out.toString();
    }

    private static byte[] hmac(byte[] key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format(Locale.US, "%02x", b & 0xFF));
        }
        return out.toString();
    }
}
