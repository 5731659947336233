/*
 * Internal sink for per-channel video frames and audio buffers pushed by player code.
 */
package com.dalvafen.bussiness.player;

/**
 * 本接口只为Player内部使用设计，外部操作请使用{@link RenderPipe}
 */
public interface RenderLoad {

    /**
     * Width comes before the data and height after isI, so positional callers must match this
     * order exactly.
     */
    void renderVideoTexture(final int channel, final int width, final byte[] udata, final long stamp,
                            final int type, final int dataLen, final boolean isI, final int height,
                            final int rotate, final int ratio, final long pts);

    void writeAudioFrame(byte[] data);
}
