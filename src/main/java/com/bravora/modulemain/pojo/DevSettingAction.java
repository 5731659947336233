/*
 * Describes one device settings command: target id, action name, channel and parameters, held as a
 * single data object, an array, or both. The varargs constructors copy the argument into data only
 * when exactly one is given, and they always keep the array. Setters return this for chaining,
 * except setChannel.
 */
package com.bravora.modulemain.pojo;

/**
 * 功能：设备设置等的Action信息
 */
public class DevSettingAction {

    /**
     * eseeId
     */
    private String eseeId;

    /**
     * 下发参数
     */
    private Object data;

    /**
     * 下发参数Array
     */
    private Object[] dataArray;
    /**
     * 事件
     */
    private String action;

    public DevSettingAction() {

    }

    /**
     * For a single Object argument Java picks this fixed-arity constructor over the varargs one,
     * so dataArray stays null on this path.
     */
    public DevSettingAction(String eseeId, Object data) {
        this.eseeId = eseeId;
        this.data = data;
    }

    /**
     * @param eseeId:设备ID
     * @param data:参数数组，兼容数组和单独设值，如果是单个那么应该是取的第一个  dataArray 有值，data应该是取的dataArray[0]
     *                      兼容原来的未给dataArray赋值的逻辑
     */
    public DevSettingAction(String eseeId, Object... data) {
        this.eseeId = eseeId;
        // With zero or several arguments data stays null; for example ("id", a, b) gives data null
        // and dataArray [a, b].
        if (data != null &&  data.length == 1) {
            this.data = data[0];
        }
        this.dataArray = data;
    }

    public DevSettingAction(String eseeId, int channel, Object data) {
        this.eseeId = eseeId;
        this.mChannel = channel;
        this.data = data;
    }

    public DevSettingAction(String eseeId, int channel, Object... data) {
        this.eseeId = eseeId;
        this.mChannel = channel;
        if (data != null &&  data.length == 1) {
            this.data = data[0];
        }
        this.dataArray = data;
    }

    public String getEseeId() {
        return eseeId;
    }

    public DevSettingAction setEseeId(String eseeId) {
        this.eseeId = eseeId;
        return this;
    }

    public String getAction() {
        return action;
    }

    public DevSettingAction setAction(String action) {
        this.action = action;
        return this;
    }

    public Object getData() {
        return data;
    }

    public DevSettingAction setData(Object data) {
        this.data = data;
        return this;
    }

    public Object[] getDataArray() {
        return dataArray;
    }

    public DevSettingAction setDataArray(Object... dataArray) {
        this.dataArray = dataArray;
        return this;
    }

    /**
     * Stays 0 unless a channel constructor or setChannel sets it.
     */
    private int mChannel;
    public int getChannel() {
        return mChannel;
    }

    public void setChannel(int currentChannel) {
        this.mChannel = currentChannel;
    }
}
