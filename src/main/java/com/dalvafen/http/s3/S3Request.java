package com.dalvafen.http.s3;

/**
 * Handle of a running S3 request: cancel it or ask whether it was cancelled.
 */
public interface S3Request {

    void cancel();

    boolean isCanceled();
}
