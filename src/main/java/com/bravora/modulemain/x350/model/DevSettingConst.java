/*
 * Holds string identifiers for device setting items, grouped into static nested classes that serve
 * only as namespaces, with no methods or state; callers reach a value as
 * DevSettingConst.Group.FIELD. Every value is a compile-time constant, so Java inlines it into
 * each class that references it, and changing a value needs those classes recompiled. In most
 * groups the values share a group prefix that keeps them apart from other groups. Several groups
 * mix prefixes, and some values are leading parts of others, so matching must compare whole
 * strings.
 */
package com.bravora.modulemain.x350.model;

public class DevSettingConst {

    /**
     * Eighteen base station identifiers. All but ITEM_SMART_ALARM start with
     * "base_station_setting_"; that one starts with "base_station_" only, so a filter on the
     * longer prefix misses it. Some value suffixes differ from the field names:
     * ITEM_PICTURE_SETTING ends in "_picture" and ITEM_PASSWORD in "_password_setting". Refer to
     * values through the constant rather than deriving text from the field name.
     */
    public static class BaseStation {
        public static final String ITEM_PUSH_MESSAGE_SETTING = "base_station_setting_push_message";
        public static final String ITEM_PASSWORD = "base_station_setting_password_setting";
        public static final String ITEM_WIFI_CONNECT = "base_station_setting_wifi_connect";
        public static final String ITEM_CHANNEL = "base_station_setting_channel";
        public static final String ITEM_STORAGE = "base_station_setting_storage";
        public static final String ITEM_PICTURE_SETTING = "base_station_setting_picture";
        public static final String ITEM_ALARM_VOLUME = "base_station_setting_alarm_volume";
        public static final String ITEM_TIMEZONE = "base_station_setting_timezone";
        public static final String ITEM_DAYLIGHT_TIME = "base_station_setting_daylight_time";
        public static final String ITEM_SMART_ALARM = "base_station_smart_alarm";
        public static final String ITEM_MOTION_ALARM = "base_station_setting_motion_alarm";
        /**
         * "base_station_setting_time" is the leading part of both "base_station_setting_timezone"
         * and "base_station_setting_time_synchronization", so a startsWith check on it matches
         * three items.
         */
        public static final String ITEM_TIME = "base_station_setting_time";
        public static final String ITEM_SIGNAL_PATH = "base_station_setting_signal_path";
        public static final String ITEM_ALEXA = "base_station_setting_alexa_setting";
        public static final String ITEM_WIFI_SWITCH = "base_station_setting_wifi_switch";
        public static final String ITEM_TIME_SYNCHRONIZATION = "base_station_setting_time_synchronization";
        public static final String ITEM_RECORD_SETTING = "base_station_setting_record";
        public static final String ITEM_LTE_MANAGER = "base_station_setting_lte_manager";
    }

    /**
     * Five values under "ptz_setting_item_ptz_". The two switch items end in "_on-off" with a
     * hyphen, where the Push and DetectionAlarm groups use "_on_off", so a pattern written for one
     * form will not find the other.
     */
    public static class PTZ {
        public static final String ITEM_CTRL_REVERSAL_ON_OFF = "ptz_setting_item_ptz_ctrl_reversal_on-off";
        public static final String ITEM_FOCUS_ON_OFF = "ptz_setting_item_ptz_focus_on-off";
        public static final String ITEM_CRUISE_MODE = "ptz_setting_item_ptz_cruise_mode";
        public static final String ITEM_ADJUSTING = "ptz_setting_item_ptz_adjusting";
        public static final String ITEM_SPEED = "ptz_setting_item_ptz_speed";
    }


    /**
     * Fifteen values under "frames_setting_item_". Fields with DEV_ or FRAME_ in the name do not
     * always carry that word in the value: ITEM_DEV_POWER_FREQUENCY is "..._power_frequency" and
     * ITEM_FRAME_CLOSEUP_VIEW is "..._closeup_view", while ITEM_DEV_CALL_VOLUME keeps "dev_".
     */
    public static class Frames {
        public static final String ITEM_OSD = "frames_setting_item_osd";
        public static final String ITEM_FRAME_REVERSAL = "frames_setting_item_frame_reversal";
        public static final String ITEM_BRIGHTNESS_AND_TONE = "frames_setting_item_brightness_and_tone";
        public static final String ITEM_DISTORTION_CORRECTION = "frames_setting_item_distortion_correction";
        public static final String ITEM_NIGHT_VISION_MODE = "frames_setting_item_night_vision_mode";
        public static final String ITEM_BLACK_LIGHT_MODE = "frames_setting_item_black_light_mode";
        public static final String ITEM_DEV_POWER_FREQUENCY = "frames_setting_item_power_frequency";
        public static final String ITEM_DEV_CALL_VOLUME = "frames_setting_item_dev_call_volume";
        public static final String ITEM_FRAME_CLOSEUP_VIEW = "frames_setting_item_closeup_view";
        public static final String ITEM_DEV_SCREEN_DMT_TYPE = "frames_setting_item_screen_dmt_type";
        public static final String ITEM_DEV_SCREEN_INTERVAL = "frames_setting_item_screen_interval";
        public static final String ITEM_DEV_SCREEN_BG_IMAGE = "frames_setting_item_screen_bg_image";
        public static final String ITEM_PRIVACY_AREA = "frames_setting_item_privacy_area";
        public static final String ITEM_HUMAN_DETECT_BORDER = "frames_setting_item_human_detect_border";
        public static final String ITEM_LED_LIGHT = "frames_setting_item_led_light";
    }

    /**
     * Five values under "nvr_setting_" with no "item_" segment, unlike the PTZ, Frames and STORAGE
     * groups.
     */
    public static class NvrSetting {
        public static final String ITEM_NVR_PTZ_SEED= "nvr_setting_ptz_seed";
        public static final String ITEM_NVR_CLOUD_SERVICE= "nvr_setting_cloud_service";
        public static final String ITEM_NVR_NIGHT_VISION= "nvr_setting_night_vision";
        public static final String ITEM_NVR_LED_LIGHT= "nvr_setting_led_light";
        public static final String ITEM_NVR_ZOOM_AND_FOCUS= "nvr_setting_zoom_and_focus";
    }

    /**
     * Three values under "storage_setting_item_". They are distinct from BaseStation.ITEM_STORAGE
     * and Setting.ITEM_SINGLE_STORAGE_SETTING, so each storage entry has its own identifier.
     */
    public static class STORAGE {
        public static final String ITEM_NATIVE_STORAGE_SPACE = "storage_setting_item_native_storage_space";
        public static final String ITEM_LOAD_NATIVE_VIDEO_FILE = "storage_setting_item_load_native_video_file";
        public static final String ITEM_FORMAT_NATIVE_STORAGE = "storage_setting_item_format_native_storage";
    }

    /**
     * Twelve values under "adv_setting_". Several names overlap BaseStation (password, timezone,
     * time synchronization), but the prefixes differ, so the two groups never share a value.
     */
    public static class AdvSetting {
        public static final String ITEM_PASSWORD_SETTING ="adv_setting_password_setting";
        public static final String ITEM_DIRECT_CONNECTION ="adv_setting_direct_connection";
        public static final String ITEM_CONNECT_NEW_WIFI ="adv_setting_connect_new_wifi";
        public static final String ITEM_STATUS_INDICATOR ="adv_setting_status_indicator";
        public static final String ITEM_VIDEO_SERVICE ="adv_setting_video_service";
        public static final String ITEM_SIGNAL_STRENGTH ="adv_setting_signal_strength";
        public static final String ITEM_DEVICE_VOICE_PROMPT ="adv_setting_device_voice_prompt";
        public static final String ITEM_CALL_MODE ="adv_setting_call_moder";
        public static final String ITEM_TIMEZONE_SETTING ="adv_setting_timezone_setting";
        public static final String ITEM_TIME_SYNCHRONIZATION ="adv_setting_time_synchronization";
        public static final String ITEM_SUMMER_TIME ="adv_setting_summer_time";
        public static final String ITEM_ALEXA_SETTING ="adv_setting_alexa_setting";
    }

    /**
     * Four values under "doorbell_setting_item_". The voice prompt item differs from
     * AdvSetting.ITEM_DEVICE_VOICE_PROMPT only by its prefix.
     */
    public static class DoorbellSetting {

        public static final String ITEM_DOORBELL_SETTING_FORCED_DEMOLITION = "doorbell_setting_item_forced_demolition";
        public static final String ITEM_DOORBELL_SETTING_DEVICE_VOICE_PROMPT = "doorbell_setting_item_device_voice_prompt";
        public static final String ITEM_DOORBELL_SETTING_VOICE_REPLY = "doorbell_setting_item_voice_reply";
        public static final String ITEM_DOORBELL_SETTING_BUTTON_LIGHT = "doorbell_setting_item_button_light";
    }

    /**
     * Two values that put "item_" first ("item_message_"), the reverse of the group-then-item
     * order used by most groups.
     */
    public static class Message {

        public static final String ITEM_MESSAGE_RINGS_DOORBELL = "item_message_rings_doorbell";
        public static final String ITEM_MESSAGE_DETECTION_NOTIFY = "item_message_detection_notify";
    }

    /**
     * Four values under "push_setting_item_push_". The two switch items end in "_on_off" with
     * underscores.
     */
    public static class Push {

        public static final String ITEM_PUSH_TIME_RANGE = "push_setting_item_push_time_range";
        public static final String ITEM_PUSH_TIME_INTERVAL = "push_setting_item_push_time_interval";
        public static final String ITEM_PUSH_ON_OFF = "push_setting_item_push_on_off";
        public static final String ITEM_PUSH_ONLY_FRAMES_ON_OFF = "push_setting_item_push_only_frames_on_off";
    }

    /**
     * Eleven values under "4g_manager_setting_item_4g_". The field names start with ITEM_4G_
     * because a Java identifier cannot begin with a digit, while the string values can.
     */
    public static class Manager4GCard {

        public static final String ITEM_4G_ONLINE_STATUS= "4g_manager_setting_item_4g_online_status";
        public static final String ITEM_4G_PACKAGE= "4g_manager_setting_item_4g_package";
        public static final String ITEM_4G_CARD_NUMBER= "4g_manager_setting_item_4g_card_number";
        public static final String ITEM_4G_PACKAGE_END_TIME= "4g_manager_setting_item_4g_package_end_time";
        public static final String ITEM_4G_SIM_STATUS= "4g_manager_setting_item_4g_sim_status";
        public static final String ITEM_4G_SIGNAL_LEVEL= "4g_manager_setting_item_4g_signal_level";
        public static final String ITEM_4G_PACKAGE_ON_TRAIL= "4g_manager_setting_item_4g_package_on_trail";
        public static final String ITEM_4G_IMEI= "4g_manager_setting_item_4g_imei";
        public static final String ITEM_4G_ICCID= "4g_manager_setting_item_4g_iccid";
        public static final String ITEM_4G_CARD_CARRIER_INFO= "4g_manager_setting_item_4g_card_carrier_info";
        public static final String ITEM_4G_CANCEL_AUTO_RENEW= "4g_manager_setting_item_4g_cancel_auto_renew";
    }

    /**
     * Eight values under "record_setting_item_". ITEM_TIMING_RECORD's value is the leading part of
     * both schedule values, and ITEM_TIMING_RECORD_SCHEDULE leads
     * ITEM_TIMING_RECORD_SCHEDULE_CHANNEL, so use equals rather than startsWith.
     */
    public static class RECORDING {

        public static final String ITEM_USAGE_SCENARIOS = "record_setting_item_usage_scenarios";
        public static final String ITEM_RECORD_MODE = "record_setting_item_record_mode";
        public static final String ITEM_RECORD_COOL_OFF_TIME = "record_setting_item_record_cool_off_time";
        public static final String ITEM_AUDIO_ENABLED = "record_setting_item_audio_enabled";
        public static final String ITEM_RECORD_STREAM = "record_setting_item_record_stream";
        public static final String ITEM_TIMING_RECORD_SCHEDULE = "record_setting_item_timing_record_schedule";
        public static final String ITEM_TIMING_RECORD = "record_setting_item_timing_record";
        public static final String ITEM_TIMING_RECORD_SCHEDULE_CHANNEL = "record_setting_item_timing_record_schedule_channel";
    }

    /**
     * Three blocks separated by blank lines. The first has fifteen values under
     * "setting_item_single_". The second has five, four of them with that prefix. The third has
     * eight under "setting_item_", all but ITEM_PROGRESSBAR_DURATION continuing with "gateway_".
     */
    public static class Setting {

        public static final String ITEM_SINGLE_ADV_SETTING = "setting_item_single_adv_setting";
        public static final String ITEM_SINGLE_ALARM_LENS_LINKAGE = "setting_item_single_alarm_lens_linkage";
        public static final String ITEM_SINGLE_CHECK_LENS_LINKAGE = "setting_item_single_check_lens_linkage";
        public static final String ITEM_SINGLE_SHARE_DEVICE = "setting_item_single_share_device";
        public static final String ITEM_SINGLE_MESSAGE_PUSH_SETTING = "setting_item_single_message_push_setting";
        public static final String ITEM_SINGLE_MESSAGE_SETTING = "setting_item_single_message_setting";
        public static final String ITEM_SINGLE_PICTURE_SOUND = "setting_item_single_picture_sound";
        public static final String ITEM_SINGLE_DOOR_BELL_SETTING = "setting_item_single_door_bell_setting";
        public static final String ITEM_SINGLE_DETECTION_ALARM = "setting_item_single_detection_alarm";
        public static final String ITEM_SINGLE_FRAMES_SETTING = "setting_item_single_frames_setting";
        public static final String ITEM_SINGLE_PTZ_SETTING = "setting_item_single_ptz_setting";
        public static final String ITEM_SINGLE_STORAGE_SETTING = "setting_item_single_storage_setting";
        public static final String ITEM_SINGLE_VIDEO_RECORD_SETTING = "setting_item_single_video_record_setting";
        public static final String ITEM_SINGLE_TIME_SETTING = "setting_item_single_time_setting";
        public static final String ITEM_SINGLE_SAVE_SETTING = "setting_item_single_save_setting";


        public static final String ITEM_SINGLE_4G_CARD_MANAGER = "setting_item_single_4g_card_manager";
        public static final String ITEM_SINGLE_ONE_KEY_CALL_GUIDE = "setting_item_single_one_key_call_guide";
        /**
         * This value alone in its group lacks the leading "setting_" and starts at "item_single_".
         */
        public static final String ITEM_SINGLE_WECHAT_PUSH = "item_single_wechat_push";
        public static final String ITEM_SINGLE_ABOUT_DEVICE = "setting_item_single_about_device";
        public static final String ITEM_SINGLE_HELP = "setting_item_single_help";


        public static final String ITEM_GATEWAY_SIGNAL_LEVEL = "setting_item_gateway_signal_level";
        public static final String ITEM_GATEWAY_STORAGE_TIME_SETTING = "setting_item_gateway_storage_time_setting";
        public static final String ITEM_GATEWAY_STORAGE_SETTING = "setting_item_gateway_storage_setting";
        public static final String ITEM_GATEWAY_PASSWORD_SETTING = "setting_item_gateway_password_setting";
        public static final String ITEM_GATEWAY_SYNC_ALARM = "setting_item_gateway_sync_alarm";
        public static final String ITEM_GATEWAY_ALARM_VOLUME = "setting_item_gateway_alarm_volume";
        public static final String ITEM_PROGRESSBAR_DURATION = "setting_item_progressbar_duration";
        public static final String ITEM_GATEWAY_CONFIG_WIFI_CONNECTION = "setting_item_gateway_config_wifi_connection";

    }

    /**
     * Thirty-one values. The first twenty-seven start with "detection_setting_item_det_alarm_" and
     * the last four with "item_det_alarm_sound_setting_", so one prefix filter cannot select the
     * whole group.
     */
    public static class DetectionAlarm {

        public static final String ITEM_DET_ALARM_LIGHT_ON_OFF = "detection_setting_item_det_alarm_light_on_off";
        public static final String ITEM_DET_ALARM_LIGHT_DURATION = "detection_setting_item_det_alarm_light_duration";
        public static final String ITEM_DET_ALARM_RED_BLUE_LIGHT_ON_OFF = "detection_setting_item_det_alarm_red_blue_light_on_off";
        public static final String ITEM_DET_ALARM_RED_BLUE_LIGHT_DURATION = "detection_setting_item_det_alarm_red_blue_light_duration";
        public static final String ITEM_DET_ALARM_SOUND = "detection_setting_item_det_alarm_sound";
        public static final String ITEM_DET_ALARM_DURATION = "detection_setting_item_det_alarm_duration";
        public static final String ITEM_DET_ALARM_ON_OFF = "detection_setting_item_det_alarm_on_off";
        public static final String ITEM_DET_ALARM_GATEWAY_SYNC_ON_OFF = "detection_setting_item_det_alarm_gateway_sync_on_off";
        public static final String ITEM_DET_ALARM_BABY_CRYING_ON_OFF = "detection_setting_item_det_alarm_baby_crying_on_off";
        public static final String ITEM_DET_ALARM_FOLLOW_ON_OFF = "detection_setting_item_det_alarm_follow_on_off";
        public static final String ITEM_DET_ALARM_HUMANOID_ON_OFF = "detection_setting_item_det_alarm_humanoid_on_off";
        public static final String ITEM_DET_ALARM_HUMANOID_MOTION = "detection_setting_item_det_alarm_humanoid_motion";
        /**
         * The three time range values nest: "..._time_range" leads "..._time_range_normal", which
         * leads "..._time_range_normal_time_slot".
         */
        public static final String ITEM_DET_ALARM_TIME_RANGE = "detection_setting_item_det_alarm_time_range";
        public static final String ITEM_DET_ALARM_TIME_RANGE_NORMAL = "detection_setting_item_det_alarm_time_range_normal";
        public static final String ITEM_DET_ALARM_TIME_RANGE_NORMAL_TIME_SLOT = "detection_setting_item_det_alarm_time_range_normal_time_slot";
        public static final String ITEM_DET_ALARM_AREA = "detection_setting_item_det_alarm_area";
        public static final String ITEM_DET_ALARM_LEVEL = "detection_setting_item_det_alarm_level";

        public static final String ITEM_DET_ALARM_REAL_TIME_MODE = "detection_setting_item_det_alarm_real_time_mode";

        /**
         * This value ends in "sound_active_defense", so it begins with ITEM_DET_ALARM_SOUND's
         * value "..._det_alarm_sound".
         */
        public static final String ITEM_DET_ALARM_ACTIVE_DEFENSE = "detection_setting_item_det_alarm_sound_active_defense";

        public static final String ITEM_DET_ALARM_STANDARD_MODE = "detection_setting_item_det_alarm_standard_mode";

        /**
         * ITEM_DET_ALARM_CUSTOM_MODE's value is the leading part of all six CUSTOM_MODE_* values
         * below it.
         */
        public static final String ITEM_DET_ALARM_CUSTOM_MODE = "detection_setting_item_det_alarm_custom_mode";

        public static final String ITEM_DET_ALARM_CUSTOM_MODE_RECORDING_DURATION = "detection_setting_item_det_alarm_custom_mode_recording_duration";

        public static final String ITEM_DET_ALARM_CUSTOM_MODE_DETECTION_RANGE = "detection_setting_item_det_alarm_custom_mode_detection_range";

        public static final String ITEM_DET_ALARM_CUSTOM_MODE_RECORDING_INTERVAL = "detection_setting_item_det_alarm_custom_mode_recording_interval";

        public static final String ITEM_DET_ALARM_CUSTOM_MODE_REAL_TIME_VIEW_REMOTELY = "detection_setting_item_det_alarm_custom_mode_real_time_view_remotely";


        public static final String ITEM_DET_ALARM_CUSTOM_MODE_SOMEONE_APPEARS_VIEW_REMOTELY = "detection_setting_item_det_alarm_custom_mode_someone_appears_view_remotely";



        public static final String ITEM_DET_ALARM_CUSTOM_MODE_DELAY_RECORDING = "detection_setting_item_det_alarm_custom_mode_delay_recording";

        /**
         * ITEM_DET_ALARM_SOUND_SETTING_SOUND_SELECT's value leads the ON_OFF and ALARM_VOLUME
         * values, which both continue "..._sound_select_". The DURATION value has no "select"
         * segment.
         */
        public static final String ITEM_DET_ALARM_SOUND_SETTING_SOUND_SELECT = "item_det_alarm_sound_setting_sound_select";

        public static final String ITEM_DET_ALARM_SOUND_SETTING_SOUND_ON_OFF = "item_det_alarm_sound_setting_sound_select_on_off";

        public static final String ITEM_DET_ALARM_SOUND_SETTING_SOUND_DURATION = "item_det_alarm_sound_setting_sound_duration";

        public static final String ITEM_DET_ALARM_SOUND_SETTING_SOUND_ALARM_VOLUME = "item_det_alarm_sound_setting_sound_select_alarm_volume";


    }
    /**
     * Five values, four of them under lower-case "item_picture_sound_". "item_picture_sound_rings"
     * is the leading part of "item_picture_sound_rings_sound".
     */
    public static class PictureSound {

        public static final String ITEM_PICTURE_SOUND_NIGHT_MODE = "item_picture_sound_night_mode";
        public static final String ITEM_PICTURE_SOUND_RINGS = "item_picture_sound_rings";
        public static final String ITEM_PICTURE_SOUND_RINGS_SOUND = "item_picture_sound_rings_sound";
        /**
         * This value is upper case, identical to the field name. String equality in Java is
         * case-sensitive, so it matches only that exact text, and it shares no prefix with the
         * rest of the group.
         */
        public static final String ITEM_PICTURE_SOUND_INDOOR_RINGS = "ITEM_PICTURE_SOUND_INDOOR_RINGS";
        public static final String ITEM_PICTURE_SOUND_INDOOR_RINGS_SOUND = "item_picture_sound_indoor_rings_sound";

    }
}
