package com.dalvafen.bussiness.push;

/**
 * Contract that PushService forwards every call to. PushService only calls initialize() on the
 * first manager it is given. isMapped returns a boxed Boolean.
 */
public interface IPushManager {
    /**
     * 初始化
     */
    public void initialize();

    /**
     * 清除桌面图标上的角标
     */
    public void clearBadge();

    /**
     * 注册该系统
     * @param pPushSystem
     */
    public void register(IPushSystem pPushSystem);

    /**
     * 启用
     */
    public void enable();

    /**
     * 注销
     */
    public void unregister();

    /**
     * 绑定
     * @param pUId
     * @param callback
     */
    public void mapping(String pUId, PushHttpCallback callback);
    /**
     * 绑定
     * @param pUId
     */
    public void mapping(String pUId);

    /**
     * 解绑
     * @param pUId
     * @param callback
     */
    public void unMapping(String pUId, PushHttpCallback callback);

    /**
     * 解绑
     * @param pUId
     */
    public void unMapping(String pUId);

    /**
     * 是否已绑定
     * @param pUId
     * @return
     */
    public Boolean isMapped(String pUId);

    /**
     * 检查绑定状态
     * @param pUId
     * @param pCallback
     */
    public void checkMappingStatus(String pUId, PushHttpCallback pCallback);

    /**
     * 取消接收到的消息提醒
     * @param notityId
     */
    public void cancelNotify(int notityId);
}
