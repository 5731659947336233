/*
 * Starts decoding and returns a handle that is later passed to stopDecode to end it.
 */
package com.bravora.commonutils.base;

public interface VideoDecodeService {

    long decodeVideo(String dr, int flag, OnDecodeResultListener listener);

    int stopDecode(long decodeHandle);
}
