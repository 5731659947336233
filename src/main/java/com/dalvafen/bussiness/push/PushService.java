/*
 * Static wrapper that sends push calls to one IPushManager kept in a static field. The first
 * initialize call stores the manager and runs its initialize; until then every other method does
 * nothing, and isMapped returns null. So initialize must run before register, enable or mapping,
 * and later initialize calls are ignored even if they pass a different manager.
 */
package com.dalvafen.bussiness.push;

/**
 * 推送服务 包装类
 */
public class PushService{
    /**
     * Set once by initialize and never cleared; while it is null, every call is dropped.
     */
    private static IPushManager sManager;
    public static final String PUSH_SMG_KEY = "alert_msg";
    public static void initialize(IPushManager pManager){
        // A second call keeps the first manager and does not run initialize again.
        if(sManager == null){
            sManager = pManager;
            sManager.initialize();
        }
    }

    /**
     * 注册推送系统
     * @param pPushSystem
     */
    public static void register(IPushSystem pPushSystem){
        if(sManager != null){
            sManager.register(pPushSystem);
        }
    }

    /**
     * 启用推送系统
     */
    public static void enable(){
        if(sManager != null){
            sManager.enable();
        }
    }

    /**
     * 注销推送系统
     */
    public static void unregister(){
        if(sManager != null){
            sManager.unregister();
        }
    }

    /**
     * 绑定
     * @param pUId
     * @param callback
     */
    public static void mapping(String pUId, PushHttpCallback callback){
        if(sManager != null){
            sManager.mapping(pUId, callback);
        }
    }

    /**
     * 解绑
     * @param pUId
     * @param callback
     */
    public static void unMapping(String pUId, PushHttpCallback callback){
        if(sManager != null){
            sManager.unMapping(pUId, callback);
        }
    }

    /**
     * 是否已绑定
     * @param pUId
     * @return
     */
    public static Boolean isMapped(String pUId){
        if(sManager != null){
            return sManager.isMapped(pUId);
        }
        // Null rather than false when not initialized, so callers can tell "unknown" from "not
        // mapped".
        return null;
    }

    /**
     * 检查绑定状态
     * @param pUId
     * @param pCallback
     */
    public static void checkMappingStatus(String pUId, PushHttpCallback pCallback){
        if(sManager != null){
            sManager.checkMappingStatus(pUId, pCallback);
        }
    }

    /**
     * 取消接收到的消息提醒
     * @param notityId
     */
    public static void cancelNotify(int notityId){
        // An id of -1 is treated as no notification, so nothing is cancelled for it.
        if(sManager != null && notityId != -1){
            sManager.cancelNotify(notityId);
        }
    }

    /**
     * 清除桌面图标上的角标
     */
    public static void clearBadge(){
        if(sManager != null){
            sManager.clearBadge();
        }
    }
}
