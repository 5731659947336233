package com.dalvafen.bussiness.player.listener;

/**
 * 视频通话移动端通知设备挂断监听
 */
public interface OnVideoCallDeviceHangUpListener {

    /**
     * 设备挂断
     */
    void onDeviceHangUp();
}
