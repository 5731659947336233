/*
 * Keeps one OkHttpClient per ClientTag and tracks in-flight calls by the long tag on each Request
 * so they can be cancelled later. initialize must run before getInstance, which otherwise returns
 * null; the constructor registers a COMMON client with 10-second timeouts, and getClient falls
 * back to it. Each doCall builds a Call on the chosen client, records it in the call map and
 * enqueues it; the completion callbacks drop the entry, and removeCall and removeAllCall cancel
 * entries. Every request tag must be a Long, because each path casts request.tag() to long.
 */
package com.dalvafen.http.http;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.dalvafen.http.exception.JAIOException;
import com.dalvafen.http.http.response.JAResponseListener;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.AppVersionUtil;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.tls.OkHostnameVerifier;

public class JAHttpManager {

    private static final String TAG = "JAHttpManager";

    /**
     * volatile makes the double-checked locking in initialize publish a fully constructed instance
     * to other threads.
     */
    private static volatile JAHttpManager mManager;

    /**
     * Only the first context takes effect; later calls return the existing instance and ignore
     * their argument.
     */
    public static JAHttpManager initialize(Context context) {
        if (mManager == null) {
            synchronized (JAHttpManager.class) {
                if (mManager == null) {
                    mManager = new JAHttpManager(context);
                }
            }
        }
        return mManager;
    }

    public static JAHttpManager getInstance() {
        return mManager;
    }

    private Context mContext;

    /**
     * One client per tag; creating a client again with the same tag replaces the earlier one.
     */
    private ConcurrentMap<ClientTag, OkHttpClient> mClientMap;

    /**
     * Keyed by request tag; a second request with the same tag overwrites the first entry, so only
     * the later call can then be cancelled through removeCall.
     */
    private ConcurrentMap<Long, Call> mRequestMap;

    public JAHttpManager(Context context) {
        mContext = context;
        mClientMap = new ConcurrentHashMap<>();
        // The COMMON client created next is what keeps getClient's fallback available.
        mRequestMap = new ConcurrentHashMap<>();
        //创建一个默认的网络客户端
        createNewClient(ClientTag.COMMON, null, 10, 10, 10);
    }

    /**
     * Returns {SSLSocketFactory, X509TrustManager}; if any step throws, the exception is swallowed
     * and both slots stay null while the array is still returned.
     */
    private static Object[] createSSLSocketFactory() {
        Object[] result = new Object[2];
        try {
            TrustAllCerts trustManager = new TrustAllCerts();
            //获取sslContext
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            result[0] = sslContext.getSocketFactory();
            result[1] = trustManager;
        } catch (Exception e) {

        }
        return result;
    }

    //按 tag 创建并保存网络客户端
    public boolean createNewClient(ClientTag clientTag, String SSLName, int timeoutOfConnect, int timeoutOfRead, int timeoutOfWrite) {
        // Each call builds a fresh client with its own SSL setup and timeouts, then stores it
        // under the tag.
        OkHttpClient okHttpClient;
        //构建OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Object[] ssl = createSSLSocketFactory();
        builder.sslSocketFactory((SSLSocketFactory) ssl[0], (X509TrustManager) ssl[1]);
        // Calls on this client are run by a Dispatcher over the executor returned by
        // ThreadUtils.getOkHttpThreadPool().
        builder.dispatcher(new Dispatcher(ThreadUtils.getOkHttpThreadPool()));
        // The three timeout arguments are in seconds; for example 10, 10, 10 gives ten seconds
        // each for connect, read and write.
        builder.connectTimeout(timeoutOfConnect, TimeUnit.SECONDS)
                .readTimeout(timeoutOfRead, TimeUnit.SECONDS)
                .writeTimeout(timeoutOfWrite, TimeUnit.SECONDS)
                .hostnameVerifier(new TrustAllHostnameVerifier());
        // LogInterceptor is added only when AppVersionUtil.isRelease reports false.
        if (!AppVersionUtil.isRelease(mContext)) {
            builder.addInterceptor(new LogInterceptor());
        }
        okHttpClient = builder.build();
        // put replaces any client already under this tag; the method returns true on every path
        // that reaches here.
        mClientMap.put(clientTag, okHttpClient);
        return true;
    }

    /**
     * Looks up the tag and falls back to COMMON when it is absent; for example ESEE with no client
     * created for it yields the COMMON client. Null comes back only when the map is empty.
     */
    private OkHttpClient getClient(ClientTag tag) {
        OkHttpClient okHttpClient = mClientMap.get(tag);

        if (okHttpClient == null && mClientMap.size() > 0) {
            okHttpClient = mClientMap.get(ClientTag.COMMON);
        }

        return okHttpClient;
    }

    public enum ClientTag {
        COMMON,
        ESEE,
        ESEE_SHORT,
        THIRD_PART,
    }

    //==========================================请求接口==========================
    public long doCall(Request request, final JAResponseListener listener) {
        // request.tag() must hold a Long, or the cast fails before any call is made. This overload
        // always uses the COMMON client.
        long tag = (long) request.tag();
        OkHttpClient okHttpClient = getClient(ClientTag.COMMON);
        Call call = okHttpClient.newCall(request);
        mRequestMap.put(tag, call);
        requestCall(okHttpClient, call, listener);
        return tag;
    }

    public long doCall(ClientTag clientTag, Request request, final JAResponseListener listener) {
        // Same flow as the COMMON overload but on the client chosen by getClient, including its
        // COMMON fallback.
        OkHttpClient okHttpClient = getClient(clientTag);
        Call call = okHttpClient.newCall(request);
        long tag = (long) request.tag();
        mRequestMap.put(tag, call);
        requestCall(okHttpClient, call, listener);
        return tag;
    }

    /**
     * Unlike the listener overloads, responses reach the caller's Callback unfiltered, whatever
     * their status code, and the caller owns closing the Response.
     */
    public long doCall(ClientTag clientTag, Request request, final Callback callback) {
        long tag = (long) request.tag();
        OkHttpClient okHttpClient = getClient(clientTag);
        Call call = okHttpClient.newCall(request);
        mRequestMap.put(tag, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The tag is read again from the call's request so the map entry is removed
                // whether the call succeeds or fails.
                long tag = (long) call.request().tag();
                mRequestMap.remove(tag);
                if (callback != null) {
                    callback.onFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long tag = (long) call.request().tag();
                mRequestMap.remove(tag);
                if (callback != null) {
                    callback.onResponse(call, response);
                }
            }
        });
        return tag;
    }

    /**
     * Cancelling an enqueued call normally still makes OkHttp report onFailure, whose remove on
     * the same tag then finds nothing.
     */
    public void removeCall(long tag) {
        Log.d(TAG, "removeCall: tag = " + tag);
        Call call = mRequestMap.get(tag);
        if (call != null) {
            Log.d(TAG, "removeCall: success, call = " + call);
            call.cancel();
            mRequestMap.remove(tag);
        }
    }

    public void removeAllCall() {
        if (mRequestMap == null || mRequestMap.isEmpty()) {
            return;
        }
        // Keys are copied first so removeCall can delete map entries while the loop walks a
        // separate list.
        List<Long> keyList = new ArrayList<>(mRequestMap.keySet());
        for (Long key : keyList) {
            removeCall(key);
        }
    }

    private void requestCall(final OkHttpClient okHttpClient, final Call call, final JAResponseListener listener) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // The timeout check matches on the exception's string form, which includes the
                // class name SocketTimeoutException.
                String exception = e.toString();
                // 魅族 Android 7.0 及以上超时时, 取消全部请求并清空连接池
                if (exception.contains("SocketTimeoutException") && Build.BRAND.toUpperCase(Locale
                        .US).equals("MEIZU") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On Meizu devices running Android 7.0 or later, every call on this client's
                    // dispatcher is cancelled and pooled connections are evicted, so other pending
                    // calls on the client also fail.
                    okHttpClient.dispatcher().cancelAll();
                    okHttpClient.connectionPool().evictAll();
                }
                long tag = (long) call.request().tag();
                mRequestMap.remove(tag);
                listener.onFailure(call, new JAIOException(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long tag = (long) call.request().tag();
                mRequestMap.remove(tag);
                // && binds tighter than ||, so the test is (200 to 299) or 500; for example 204
                // and 500 reach onResponse, while 404 goes to onFailure with JAIOException(404).
                if (response.code() >= 200 && response.code() <= 299 || response.code() ==
                        500) {
                    // string() reads the whole body into memory and closes the response.
                    listener.onResponse(call, response.code(), response.body().string());
                } else {
                    // The unread response is closed here to release its connection before the
                    // failure is reported.
                    response.close();
                    listener.onFailure(call, new JAIOException(response.code()));
                }
            }
        });
    }

    /**
     * Server chains are checked by the platform's default X509 trust manager, and client chains
     * pass with no check.
     */
    private static class TrustAllCerts implements X509TrustManager {   //使用系统默认证书校验
        private final X509TrustManager mDefault;

        TrustAllCerts() throws GeneralSecurityException {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            // A factory given a null key store uses the system's default trust anchors; the first
            // manager it returns is cast to X509TrustManager.
            mDefault = (X509TrustManager) tmf.getTrustManagers()[0];
        }

        @Override
        public void checkClientTrusted(
                java.security.cert.X509Certificate[] chain,
                String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(
                java.security.cert.X509Certificate[] chain,
                String authType) throws CertificateException {
            mDefault.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return mDefault.getAcceptedIssuers();
        }
    }

    /**
     * Hostnames are checked by OkHttp's own OkHostnameVerifier against the server certificate.
     */
    private static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return OkHostnameVerifier.INSTANCE.verify(hostname, session);
        }
    }
}
