package com.dalvafen.http.s3;

/**
 * Answer of an S3 object request: status (0 success) and the object's bytes.
 */
public interface S3DataCallback {

    void onResponse(int code, byte[] data);
}
