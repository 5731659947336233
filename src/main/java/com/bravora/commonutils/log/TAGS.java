/*
 * Shared tag strings for log calls, grouped by feature so that one module's entries in Logcat and
 * in the Glog files carry one tag.
 */
package com.bravora.commonutils.log;

/**
 * 常用的TAGS
 */
public interface TAGS {

    //具体模块： TAG 统一
    String AD_COMMON = "Ad_Common";
    String AD_PLAT_MAX = "Ad_Max";
    String TOP_ON_HY_TAG="TopOn_Hy";

    String FEI_SUO_TAG="Fei_suo";

    /**
     * Used by BaseMVPActivity for its onCreate, onResume, onPause and onDestroy page-lifecycle
     * lines.
     */
    String TAG_PAGE = "PAGE";

    String TAG_THUMB = "thumb";

    String TAG_ADD_DEVICE = "ADD_DEVICE";
    String TAG_DEVICE = "DEVICE";
    String TAG_DEVICE_PREVIEW = "DEVICE_PREVIEW";


    /**
     * 语音日志
     */
    String VOICE_RECORDER = "VoiceRecorder";

    /**
     * 视频通话
     */
    String VIDEO_CALL = "VideoCall";

    /**
     * 设备连接-相关
     */
    String DEVICE_CONNECT = "JAConnectorV21";

    /**
     * 设备设置
     */
    String DEVICE_SETTING = "DEVICE_SETTING";


    String TAG_PUSH = "JA_PUSH";

    /**
     * 云录事件
     */
    String CLOUD_EVENT = "TAG_CLOUD_EVENT";

}
