package com.dalvafen.device.listener;

import com.dalvafen.device.dev.DeviceSetupTag;

/**
 * 配网任务状态回调
 */
public interface OnTaskChangedListener {

    /**
     * 任务超时或失败需要重试时回调
     *
     * @param taskTag  任务tag
     * @param object   超时时的数据
     * @param costTime 任务从开始到现在的耗时
     * @return true 结束任务，false 任务继续（重试）
     */
    boolean onTaskTimeout(DeviceSetupTag taskTag, Object object, long costTime);

    /**
     * 任务有结果时回调
     *
     * @param taskTag 任务tag
     * @param object  结果
     * @param finish  true 表示任务已完成
     */
    void onTaskChanged(DeviceSetupTag taskTag, Object object, boolean finish);

    /**
     * 任务出错时回调
     */
    void onTaskError(DeviceSetupTag taskTag, Object object);
}
