package com.app.jagles.HWCodec;

/**
 * Hardware playback pieces.
 */
public interface HWPlayer {

    /**
     * Receives the decoded audio of what plays, e.g. to put it into a recording.
     */
    interface PresentAudioData {
        void OnAudioData(byte[] data);
    }
}
