package com.dalvafen.http.s3;

/**
 * Answer of an S3 list request: status (0 success), the listing text and the number of requests
 * made so far. The return value tells whether the listing is complete.
 */
public interface S3ResultCallback {

    boolean onResponse(int code, String results, int caller);
}
