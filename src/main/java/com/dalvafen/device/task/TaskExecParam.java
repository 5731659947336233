package com.dalvafen.device.task;

/**
 * 任务执行参数
 */
public class TaskExecParam {
    /**
     * 跳过当前任务
     */
    public boolean skip = false;
    /**
     * 不执行任务，停在当前位置
     */
    public boolean bbreak = false;
    /**
     * true 等待任务回调后再执行下一个任务，false 启动后立即执行下一个任务
     */
    public boolean sync = true;
    /**
     * 任务延时启动时间（毫秒）
     */
    public long delayTime = 0L;
    /**
     * 任务参数
     */
    public Object[] objects = new Object[0];
}
