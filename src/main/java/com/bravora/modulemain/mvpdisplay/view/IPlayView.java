package com.bravora.modulemain.mvpdisplay.view;

/**
 * Adds playback callbacks (first frame, errors, recording result) to the display view contract.
 */
public interface IPlayView extends IDisplayView {

    /**
     * 显示第一帧
     */
    void show4FirstFrame(int width, int height);

    /**
     * 显示播放出错
     *
     * @param errorTipId
     * @param errorCode
     */
    void showPlayError(int errorTipId, int errorCode);

    /**
     * 显示录制文件结果
     *
     * @param ifSuccess
     * @param channelBits
     */
    void showRecordingResult(boolean ifSuccess, long channelBits);

}
