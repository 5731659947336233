package com.dalvafen.http.http.response;

import java.io.IOException;

import okhttp3.Call;

/**
 * Raw answer of one HTTP call: the body as text with the HTTP code, or the failure.
 */
public interface JAResponseListener<T> {

    void onFailure(Call call, IOException e);

    void onResponse(Call call, int responseCode, T result);
}
