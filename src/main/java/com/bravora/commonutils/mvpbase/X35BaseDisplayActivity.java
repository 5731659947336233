/*
 * Serves as a base activity for device display screens, adding bundle key constants and device
 * state queries on top of BaseMVPActivity. Every query returns null or false, and cancelVideoCall
 * does nothing, so these values hold unless a subclass overrides them.
 */
package com.bravora.commonutils.mvpbase;

import androidx.viewbinding.ViewBinding;

public abstract class X35BaseDisplayActivity<VB extends ViewBinding> extends BaseMVPActivity<VB> {

    /**
     * Keys for values passed in an intent or arguments Bundle to display screens.
     */
    public static final String BUNDLE_IS_SAME_DEVICE = "is_same_device";
    public static final String BUNDLE_IS_OPEN = "is_open";
    public static final String BUNDLE_IS_ACTIVE = "active_call";

    /**
     * 取消视频呼叫
     */
    public void cancelVideoCall(String eseeid, int type){}

    /**
     *
     * @return 当前页面连接的设备的id
     */
    public String getCurrentDeviceId(){
        return null;
    }

    /**
     * @return true 设备处于实时播放过程中
     */
    public boolean isLivePlay() {
        return false;
    }

    /**
     * @return true 设备处于一键呼叫过程中
     */
    public boolean isOneKeyCalling() {
        return false;
    }

    /**
     * @return true 设备处于一键对讲过程中
     */
    public boolean isTalkCalling() {
        return false;
    }

    /**
     * @return 设备处于视频呼叫过程中
     */
    public boolean isVideoCalling() {
        return false;
    }

    /**
     * @return true 设备处于录像过程中
     */
    public boolean isRecording() {
        return false;
    }
}
