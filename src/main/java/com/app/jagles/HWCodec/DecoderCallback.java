package com.app.jagles.HWCodec;

/**
 * Told when the hardware decoder has a new picture ready.
 */
public interface DecoderCallback {

    void onDecoderAvailable();
}
