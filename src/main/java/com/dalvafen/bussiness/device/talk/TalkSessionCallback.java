package com.dalvafen.bussiness.device.talk;

import com.dalvafen.bussiness.device.base.MonitorCamera;

/**
 * @desc : 对讲交互过程回调
 */
public interface TalkSessionCallback {


    /**
     * Optional. The default ignores pre-call results, so only onSessionListener must be
     * implemented.
     */
    default void preCallResult(MonitorCamera camera, int resultCode) {

    }

    /**
     * 该回调针对通话/对讲交互结果
     *
     * @param camera     通话/对讲目标对象
     * @param resultCode 通话/对讲结果码
     */
    void onSessionListener(MonitorCamera camera, int resultCode);

}
