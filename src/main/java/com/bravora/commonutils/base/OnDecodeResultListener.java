/*
 * Callback that receives the bytes, size and key-frame flag of one decoded frame.
 */
package com.bravora.commonutils.base;

public interface OnDecodeResultListener {
    void decodeResult(byte[] data, int width, int height, boolean isKeyFrame);
}
