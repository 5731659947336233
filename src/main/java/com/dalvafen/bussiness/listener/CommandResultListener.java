package com.dalvafen.bussiness.listener;

public interface CommandResultListener {
    /**
     * 接收指令结果
     * @param sn 设备uid
     * @param ch 通道
     * @param cmdResult 结果值
     */
    void onCommandResult(String sn, int ch, int cmdResult);

    /**
     * 处理连接状态
     */
    default boolean handleConnectStatus(String connectKey, int status, int index){
        return false;
    }
}
