// Small stand-in for the Aliyun SLS Android log SDK (com.aliyun.sls.android.sdk), written from the app's calls:
// told how a log request ended.
package com.aliyun.sls.android.sdk.core.callback;

import com.aliyun.sls.android.sdk.LogException;

public interface CompletedCallback<T1, T2> {

    void onSuccess(T1 request, T2 result);

    void onFailure(T1 request, LogException exception);
}
