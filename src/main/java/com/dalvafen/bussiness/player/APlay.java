package com.dalvafen.bussiness.player;

/**
 * A player bound to a Connector: the connector hands it the decoded frames, OSD images and audio
 * of the streams it plays.
 */
public interface APlay {

    void onAudioFrameAvailable(byte[] audioData);

    void onTextureAvailable(int width, int height, byte[] texture, long offset, int size, int videoType,
                            int timestamp, int channel, int mergeChannel, long connectContext);

    void onOSDTextureAvailable(int width, int height, long texture, int size, int index, long ctx);

    void onOSDTextureAvailable2(String osd, long ctx);
}
