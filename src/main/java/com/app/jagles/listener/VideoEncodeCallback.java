/*
 * Declares one callback that receives a video frame's bytes together with its width, height, frame
 * rate, encode mode and a forced I-frame flag.
 */
package com.app.jagles.listener;

public interface VideoEncodeCallback {
    public void videoFrame(
            String connector,final byte[] data,int width,int height,int fps,int encodeMode,boolean forceIFrame
    );
}
