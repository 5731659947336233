package com.dalvafen.bussiness.listener;

/**
 * Only onRecordStopVideoStop has a default body, so implementers must supply the other three
 * callbacks.
 */
public interface RecordCallback {
    void onRecordStart();

    /**
     * 录像过程中回调录像信息
     *
     * @param size 视频文件大小，单位Byte
     */
    void onRecording(int size, int duration);

    /**
     * 录像过程中遇到定时器停止引起的录像停止通知(只针对定时器录像)
     * 定时器录像在此回调中才通知手机端视频停止
     * @param path 本次录像路径
     */
    default void onRecordStopVideoStop(String path) {

    }

    /**
     * 录像结束
     *
     * @param path    保存路径
     * @param success true/录制成功 false/录制失败
     */
    void onRecordStop(String path, boolean success);
}
