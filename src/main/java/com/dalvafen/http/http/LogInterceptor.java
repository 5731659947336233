/*
 * OkHttp interceptor that logs one debug line when a request goes out and another when its
 * response returns, giving the HTTP code and the elapsed time.
 */
package com.dalvafen.http.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Debug-build interceptor: logs method, URL, HTTP code and time of each call.
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // The nanoTime difference is divided by 1,000,000 to get milliseconds; for example,
        // 250,000,000 ns becomes 250 ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
