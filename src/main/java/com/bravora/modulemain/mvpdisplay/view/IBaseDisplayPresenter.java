/*
 * Declares what a live video display presenter must offer to its view. This covers channel
 * selection, an enabled state that can also request audio permission, capture of a snapshot or a
 * per-channel thumbnail, and recording per channel or across all channels. It also covers channel
 * cruise, full-screen and orientation changes, and sound control that takes channel splicing into
 * account.
 */
package com.bravora.modulemain.mvpdisplay.view;

import android.os.Bundle;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public interface IBaseDisplayPresenter<V extends IBaseView> extends IBasePresenter<V> {

    int getCurrentChannel();

    void selectChannel(int channel);

    boolean isVideoFullScreen();

    boolean isRecording(int channel);

    void setEnabled(boolean enable, boolean callAudioPermission);

    boolean isEnabled();

    /**
     * desc: 抓拍
     */
    void capture();

    /**
     * 截取对应通道的画面
     *
     * @param channel 对应通道
     */
    void captureThumb(int channel);

    /**
     * 是否正在录制
     */
    boolean checkRecording(String eseeId);

    /**
     * desc: 通道轮巡
     */
    boolean startCruise();

    /**
     * desc: 停止通道轮巡
     */
    void stopCruise();

    /**
     * 开始录像
     */
    void startRecord();

    /**
     * 停止录像
     *
     * @param asynchronous 是否为异步操作，true-异步操作  false-同步操作
     */
    void stopRecord(boolean asynchronous);

    /**
     * 停止录像 - 全通道
     */
    void stopAllRecord();

    /**
     * desc: 旋转屏幕
     */
    void switchFullScreen();

    void screenOrientationChange(int orientation);

    void setArguments(Bundle bundle);

    void enableSound(boolean enable, boolean ifChannelSplicing, boolean... keys);

    boolean isChannelSplicing();

    boolean isOnToday(long millSeconds);


    void setOldSoundStare(boolean b);


}
