package com.dalvafen.bussiness.player.listener;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * 渲染第一帧监听
 */
public interface OnRenderedFirstFrameListener {
    /**
     * 渲染了第一帧视频
     * @param device 目标设备
     * @param width 视频宽度
     * @param height 视频高度
     */
    void onRenderedFirstFrame(MonitorDevice device, int width, int height);
}
