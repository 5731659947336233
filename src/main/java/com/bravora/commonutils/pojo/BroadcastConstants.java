/*
 * Defines broadcast action names, extra keys and integer option codes as compile-time constants,
 * so the code that sends a message and the code that listens for it use the same values. Because
 * static final String and int constants are inlined into the classes that use them, changing a
 * value here only reaches callers once they are recompiled too.
 */
package com.bravora.commonutils.pojo;

public class BroadcastConstants {
    /**
     * Action strings, mostly upper-case names; each is only an identifier, so two actions must
     * never share a value or their listeners would fire for each other.
     */
    public static final String ACTION_DEVICE_INFO_CHANGED = "DEVICE_INFO_CHANGED";
    public static final String ACTION_GROUP_THUMB_CHANGED = "GROUP_THUMB_CHANGED";
    public static final String ACTION_LIST_THUMB_CHANGED = "LIST_THUMB_CHANGED";
    public static final String ACTION_CLOUD_STATE_CHANGED = "CLOUD_STATE_CHANGED";
    public static final String ACTION_START_CHANGING_HOME = "START_CHANGING_HOME";
    public static final String ACTION_DEVICE_OPTION_CHANGED = "DEVICE_OPTION_CHANGED";
    public static final String ACTION_DEVICE_REMOVED = "DEVICE_REMOVED";

    /**
     * Extra key whose value is expected to be one of the OPTION_ codes below, telling the receiver
     * which device option changed.
     */
    public static final String EXTRA_OPTION_TYPE = "OPTION_TYPE";

    /**
     * Option codes are plain ints carried under EXTRA_OPTION_TYPE and are not in numeric order, so
     * match on the constant, not on its position.
     */
    public static final int OPTION_PASSWORD = 1;
    public static final int OPTION_VIDEO_SERVICE = 2;
    public static final int OPTION_TIME_SET = 5;
    public static final int OPTION_PIR = 4;
    public static final int OPTION_CHANNEL_NAME = 5;
    public static final int OPTION_TALK_MODE = 6;
    public static final int OPTION_GW_CHANNEL_CHANGE = 7;
    public static final int OPTION_TF_CARD_FORMAT = 8;
    public static final int OPTION_LIGHT_MODE_CHANGE = 9;
    public static final int OPTION_MOTION_RING = 10;
    public static final int OPTION_MOTION_ENABLE = 11;

    //alarm相关的
    public static final String ACTION_UNREAD_MESSAGE = "unread_message";
    /**
     * Alarm and notification actions use lower-case strings, unlike the upper-case ones above.
     */
    public static final String ACTION_SERVER_STATUS = "action_server_status";
    public static final String ACTION_ALARM_DEVICE_ALARMING = "action_alarm_device_alarming";

    public static final String ACTION_NOTIFICATION_ARRIVED = "notification_arrived";
    /**
     * Extra keys for the unread count and the error flag that go with the alarm and notification
     * actions.
     */
    public static final String EXTRA_UNREAD_COUNT = "unread_count";
    public static final String EXTRA_HAS_ERR = "extra_has_err";
    public static final String ACTION_DEVICE_NICK_CHANGED = "device_nick_changed";
    public static final String ACTION_DEVICE_PWD_CHANGED = "device_pwd_changed";

    public static final String ACTION_NET_WORK_CHANGE = "net_work_change";
    /**
     * Extra key for the current network, sent with ACTION_NET_WORK_CHANGE.
     */
    public static final String EXTRA_NET_WORK = "current_net_work";

    public static final String ACTION_DEVICE_WIFI_CHANGED = "DEVICE_WIFI_CHANGED";

    public static final String ACTION_ON_TRIAL_TIMES_CHANGE = "on_trial_times_change";

    /**
     * These three names lack the ACTION_ prefix but are declared the same way as the other action
     * strings.
     */
    public static final String ACTIVE_PANEL_ENTRY_OPEN = "ACTIVE_PANEL_ENTRY_OPEN";

    public static final String ACTIVE_PANEL_ENTRY_CLICK = "ACTIVE_PANEL_ENTRY_CLICK";

    public static final String ACTIVE_PANEL_ENTRY_CLOSE = "ACTIVE_PANEL_ENTRY_CLOSE";
}
