package com.app.jagles.pojo;

/**
 * One coded media frame waiting in a MediaBufferQueue: its bytes, their count, the frame's time
 * stamp and whether it is a key frame.
 */
public class FrameBuffer {

    public byte[] data;
    public int length;
    public long timestamp;
    public boolean keyFrame;

    public FrameBuffer(byte[] data, int length, long timestamp, boolean keyFrame) {
        this.data = data;
        this.length = length;
        this.timestamp = timestamp;
        this.keyFrame = keyFrame;
    }
}
