/*
 * Holds shared display constants: preview split options, dialog and window tags, aspect and
 * capture codes, broadcast action and extra keys, and timing values in milliseconds. The flags
 * TAG_PREVIEW_FLOW_TIPS_SHOW and TAG_USE_TRAFFIC_2_MIN_SHOW and the two duration fields are
 * non-final statics, so any code can change them at runtime for the whole process.
 */
package com.bravora.modulemain.helper.display;

public class DisplayConstants {

    public static final int[] SPLIT_MODE = {1, 4, 6, 8, 9, 13, 16};

    //在常规模式;在预览状态; 缓冲和流量提示显示控制
    public static boolean TAG_PREVIEW_FLOW_TIPS_SHOW = true;
    //在常规模式;在预览状态; 缓冲和流量提示显示控制，播放超过两分钟不再显示。即使下拉刷新也不再显示
    public static boolean TAG_USE_TRAFFIC_2_MIN_SHOW = true;
    /**
     * 2 * 60 * 1000 = 120000 ms, that is two minutes.
     */
    public static long USE_TRAFFIC_2_MIN_SHOW_DURATION = 2 * 60 * 1000;

    /**
     * 30 * 1000 = 30000 ms.
     */
    public static int CHECK_DEVICE_SIGNAL_WEAK_DELAY = 30 * 1000;

    public static final String UPDATE_4G_TRAFFIC = "update_4g_traffic";

    public static final String THUMB_UPDATE_ACTION = "action_update_thumb";
    public static final String THUMB_UPDATE_DEVICE_KEY = "thumb_update_device_key";
    public static final String THUMB_UPDATE_FILE_NAMES = "thumb_update_file_names";
    public static final String THUMB_UPDATE_FILE_NAME = "thumb_update_file_name";

    public static final int ASPECT_1_1 = 0;
    public static final int ASPECT_4_3 = 1;
    public static final int ASPECT_16_9 = 2;
    public static final int ASPECT_ORIGIN = 3;

    /**
     * Tag values here are compared by value only, so each tag must differ from the others used in
     * the same place.
     */
    public static final int TAG_ASPECT_DIALOG = 88;

    /**
     * 预览分窗
     */
    public static final int TAG_SPLIT_WINDOW = 89;
    /**
     * 预览清晰度选择框
     */
    public static final int TAG_DEFINITION_WINDOW = 112;
    /**
     * 预览屏幕显示方式
     */
    public static final int TAG_DISPLAY_MODE_WINDOW = 113;
    /**
     * 回放
     */
    public static final int TAG_PLAYBACK_CHANNEL = 114;
    /**
     * 转速
     */
    public static final int TAG_PTZ_SPEED_DIALOG = 111;
    public static final int TAG_PTZ_SPEED_WINDOW = 115;

    public static final int TAG_REAL_TIME_CHANNEL = 115;

    public static final int TAG_REPLAY_MODE_WINDOW = 116;

    /**
     * Together with MAX_PTZ_PRESET_NUMBER, this is an upper bound checked by callers; nothing in
     * this class enforces it.
     */
    public static final int MAX_PTZ_SPEED_VALUE = 8;
    public static final int MAX_PTZ_PRESET_NUMBER = 255;

    public static final int CAPTURE_ORIGIN_SOURCE = 0;
    public static final int CAPTURE_SURFACE = 1;
    public static final int CAPTURE_HARDWARE = 2;

    /**
     * 24 * 60 * 60 * 1000 = 86400000 ms, which still fits in an int.
     */
    public static final int DAY_TIME_MS = 24 * 60 * 60 * 1000;
}
