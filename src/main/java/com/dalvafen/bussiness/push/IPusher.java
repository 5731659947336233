package com.dalvafen.bussiness.push;

import android.content.Context;

/**
 * One third-party push channel. clearBadge has an empty default, so a channel that cannot clear
 * badges need not override it.
 */
public interface IPusher {

    /**
     * 获取token
     * @return
     */
    String getRegId();

    /**
     * 注册推送
     * @param pCallback
     * @return
     */
    boolean register(PushCallback pCallback);

    /**
     * 启用推送
     */
    void enable();

    /**
     * 注销推送
     */
    void unregister();

    /**
     * 是否已注册推送
     * @return
     */
    boolean isRegistered();

    /**
     * 禁用推送
     */
    void disable();

    /**
     * 取消接收到的消息提醒
     * @param notityId
     */
    void cancelNotify(int notityId);

    /**
     * 是否被设置 不再接收该三方推送
     * @param pContext
     * @return
     */
    boolean isPushStopped(Context pContext);
    /**
     * 绑定别名
     * @param aliasType 别名类型
     * @param alias 别名设置
     */
    void setAlias(String aliasType, String alias, PushCallback callback);
    /**
     * 解绑别名
     * @param aliasType 别名类型
     * @param alias 别名设置
     */
    void deleteAlias(String aliasType, String alias, PushCallback callback);

    /**
     * 获取推送平台名称
     * @return
     */
    String getPlatform();

    /**
     * 获取推送平台类型
     * @return
     */
    IPushFactory.PlatformType getPlatformType();
    /**
     * 清除桌面图标上的角标
     */
    default void clearBadge(){}
}
