package com.bravora.modulesrc;

/**
 * Maps the names used in this module to string resource ids in R.string. Each field holds an id,
 * not text. Callers get the localized text through Context.getString or Resources.getString, so
 * the text follows the locale at the time of lookup. Field order carries no meaning, because no
 * initializer reads another field, so fields can be regrouped freely.
 */
public final class SrcStringManager {

    /**
     * These two use the mixed-case "Src_" prefix, while the rest use "SRC_". Any lookup by field
     * name, such as reflection, has to match that exact case.
     */
    public static final int Src_add_reset_the_device = R.string.add_reset_the_device;
    public static final int Src_add_share_the_device = R.string.add_share_the_device;

    /**
     * The offline help steps are separate resources, numbered 1 to 8 for 4G and 1 to 5 for Wi-Fi.
     * The numbers live only in the names, so a screen that shows the steps in sequence must list
     * the constants in that order itself.
     */
    public static final int SRC_devicelist_offline_help_4G_4 = R.string.devicelist_offline_help_4G_4;

    public static final int SRC_devicelist_offline_help_4G_3 = R.string.devicelist_offline_help_4G_3;

    public static final int SRC_devicelist_offline_help_wifi_1 = R.string.devicelist_offline_help_wifi_1;

    public static final int SRC_devicelist_offline_help_wifi_5 = R.string.devicelist_offline_help_wifi_5;

    public static final int SRC_devicelist_offline_help_4G_1 = R.string.devicelist_offline_help_4G_1;

    public static final int SRC_devicelist_offline_help_4G_2 = R.string.devicelist_offline_help_4G_2;

    public static final int SRC_devicelist_offline_help_4G_5 = R.string.devicelist_offline_help_4G_5;

    public static final int SRC_devicelist_offline_help_4G_6 = R.string.devicelist_offline_help_4G_6;

    public static final int SRC_devicelist_offline_help_4G_7 = R.string.devicelist_offline_help_4G_7;

    public static final int SRC_devicelist_offline_help_4G_8 = R.string.devicelist_offline_help_4G_8;

    /**
     * The constant name and the resource name differ here. This resolves to
     * adddevice_configure_network, so editing that resource changes the text everywhere it is
     * used, not only where this constant is used.
     */
    public static final int SRC_OFFLINE_HELP_JUAN_WIFI_NO_BATTERY_SETTING_NETWORK = R.string.adddevice_configure_network;

    public static final int SRC_devicelist_offline_help_wifi_2 = R.string.devicelist_offline_help_wifi_2;

    public static final int SRC_devicelist_offline_help_wifi_3 = R.string.devicelist_offline_help_wifi_3;

    public static final int SRC_devicelist_offline_help_wifi_4 = R.string.devicelist_offline_help_wifi_4;

    public static final int SRC_devicelist_contact_sharer_password = R.string.devicelist_contact_sharer_password;

    public static final int SRC_add_forget_password_NVR_retrieve_desktop_software = R.string.add_forget_password_NVR_retrieve_desktop_software;


    public static final int SRC_devicelist_password_changed_new = R.string.devicelist_password_changed_new;

    public static final int SRC_deviceSetting_Invert_image_describe = R.string.deviceSetting_Invert_image_describe;

    public static final int SRC_add_help_IPC_1 = R.string.add_help_IPC_1;

    public static final int SRC_add_help_IPC_2 = R.string.add_help_IPC_2;

    public static final int SRC_preview_cloud_record_time_sync = R.string.preview_cloud_record_time_sync;

    public static final int SRC_devicelist_device_been_deleted = R.string.devicelist_device_been_deleted;

    public static final int SRC_devicesetting_unlock_purchas_plan = R.string.devicesetting_unlock_purchas_plan;

    public static final int SRC_devicesetting_free_cannot_used = R.string.devicesetting_free_cannot_used;

    public static final int SRC_preview_data_consumed_fast = R.string.preview_data_consumed_fast;

    public static final int SRC_message_open_cloud_more_news = R.string.message_open_cloud_more_news;

    public static final int SRC_message_open_cloud_7_days = R.string.message_open_cloud_7_days;

    public static final int SRC_preview_Keep_HD = R.string.preview_Keep_HD;

    public static final int SRC_preview_open_cloud_ultra_clear = R.string.preview_open_cloud_ultra_clear;

    public static final int SRC_message_open_cloud = R.string.message_open_cloud;

    public static final int SRC_message_open_cloud_describe_1 = R.string.message_open_cloud_describe_1;

    public static final int SRC_message_open_cloud_describe_2 = R.string.message_open_cloud_describe_2;

    public static final int SRC_add_open_location_permission = R.string.add_open_location_permission;

    public static final int SRC_add_open_positioning = R.string.add_open_positioning;

    public static final int SRC_add_location_turned_off = R.string.add_location_turned_off;

    public static final int SRC_add_authorize_location_informa = R.string.add_authorize_location_informa;

    public static final int SRC_add_loca_informa_permiss_allow = R.string.add_loca_informa_permiss_allow;

    public static final int SRC_add_location_informa = R.string.add_location_informa;

    /**
     * The constant spells "bluetooth" in lower case, but the resource is
     * add_turnon_Bluetooth_permission. If that resource is renamed, this right-hand side must
     * change; searching for the constant name will not find it.
     */
    public static final int SRC_add_turnon_bluetooth_permission = R.string.add_turnon_Bluetooth_permission;

    public static final int SRC_add_offline_Bluetooth_connect = R.string.add_offline_Bluetooth_connect;

    public static final int SRC_add_turnon_Bluetooth_restart = R.string.add_turnon_Bluetooth_restart;

    public static final int SRC_add_applica_lacks_permissions = R.string.add_applica_lacks_permissions;

    public static final int SRC_add_bluetooth_not_turneon = R.string.add_bluetooth_not_turneon;

    public static final int SRC_add_open_bluetooth_quick = R.string.add_open_bluetooth_quick;

    public static final int SRC_add_turnon_nearby_devices = R.string.add_turnon_nearby_devices;

    public static final int SRC_add_find_nearby_allow = R.string.add_find_nearby_allow;

    public static final int SRC_add_nearby_devices = R.string.add_nearby_devices;

    public static final int SRC_add_enable_nearby_devices = R.string.add_enable_nearby_devices;

    public static final int SRC_add_turn_on_Bluetooth = R.string.add_turn_on_Bluetooth;

    public static final int SRC_add_scan_add = R.string.add_scan_add;

    public static final int SRC_add_scan_device_code = R.string.add_scan_device_code;

    public static final int SRC_add_scan_code_camera = R.string.add_scan_code_camera;

    public static final int SRC_add_scan_code_camera_describe = R.string.add_scan_code_camera_describe;

    public static final int SRC_add_hotspot_camera = R.string.add_hotspot_camera;

    public static final int SRC_add_hotspot_camera_describe = R.string.add_hotspot_camera_describe;

    public static final int SRC_add_scan_LAN_describe = R.string.add_scan_LAN_describe;

    public static final int SRC_add_lacks_Bluetooth_permissions = R.string.add_lacks_Bluetooth_permissions;

    public static final int SRC_person_Turn_off_ads = R.string.person_Turn_off_ads;

    public static final int SRC_person_Turn_off_ads_1 = R.string.person_Turn_off_ads_1;

    public static final int SRC_person_Turn_off_ads_2 = R.string.person_Turn_off_ads_2;

    public static final int SRC_person_confirm_close = R.string.person_confirm_close;

    public static final int SRC_person_dont_close = R.string.person_dont_close;

    public static final int SRC_person_set_ad_personalization = R.string.person_set_ad_personalization;

    public static final int SRC_person_set_ad_personalization_prompt = R.string.person_set_ad_personalization_prompt;

    public static final int SRC_person_set_turn_off_ad_personalization = R.string.person_set_turn_off_ad_personalization;

    public static final int SRC_person_set_turn_off_ad_personalization_pop_frame = R.string.person_set_turn_off_ad_personalization_pop_frame;

    public static final int SRC_add_monitor_home_stores = R.string.add_monitor_home_stores;

    public static final int SRC_deviceSetting_reset_camera = R.string.deviceSetting_reset_camera;

    public static final int SRC_deviceSetting_Restart_describe = R.string.deviceSetting_Restart_describe;

    public static final int SRC_deviceSetting_Restart = R.string.deviceSetting_Restart;

    public static final int SRC_deviceSetting_Reset = R.string.deviceSetting_Reset;

    public static final int SRC_deviceSetting_Reset_describe = R.string.deviceSetting_Reset_describe;

    public static final int SRC_deviceSetting_Camera_battery_low = R.string.deviceSetting_Camera_battery_low;

    public static final int SRC_deviceSetting_battery_low_not_reset = R.string.deviceSetting_battery_low_not_reset;

    public static final int SRC_deviceSetting_battery_low_not_restarted = R.string.deviceSetting_battery_low_not_restarted;

    public static final int SRC_deviceSetting_camera_rebooting = R.string.deviceSetting_camera_rebooting;

    public static final int SRC_deviceSetting_camera_reset_progress = R.string.deviceSetting_camera_reset_progress;

    public static final int SRC_deviceSetting_get_close_device = R.string.deviceSetting_get_close_device;

    public static final int SRC_deviceSetting_get_close_device_describe = R.string.deviceSetting_get_close_device_describe;

    public static final int SRC_deviceSetting_search_devices_get_close = R.string.deviceSetting_search_devices_get_close;

    public static final int SRC_deviceSetting_not_near_device = R.string.deviceSetting_not_near_device;

    public static final int SRC_deviceSetting_no_device_found = R.string.deviceSetting_no_device_found;

    public static final int SRC_deviceSetting_find_camera = R.string.deviceSetting_find_camera;

    public static final int SRC_deviceSetting_restart_failed_later = R.string.deviceSetting_restart_failed_later;

    public static final int SRC_deviceSetting_reset_failed_later = R.string.deviceSetting_reset_failed_later;

    public static final int SRC_deviceSetting_nearby_operation = R.string.deviceSetting_nearby_operation;

    public static final int SRC_deviceSetting_nearby_operation_1 = R.string.deviceSetting_nearby_operation_1;

    public static final int SRC_deviceSetting_reset_pressing_key = R.string.deviceSetting_reset_pressing_key;

    public static final int SRC_deviceSetting_reset_pressing_key_1 = R.string.deviceSetting_reset_pressing_key_1;

    public static final int SRC_deviceSetting_check_camera_power = R.string.deviceSetting_check_camera_power;

    public static final int SRC_deviceSetting_check_camera_power_1 = R.string.deviceSetting_check_camera_power_1;

    public static final int SRC_deviceSetting_restart_press_button = R.string.deviceSetting_restart_press_button;

    public static final int SRC_deviceSetting_restart_press_button_1 = R.string.deviceSetting_restart_press_button_1;

    public static final int SRC_devicelist_Device_offline_1 = R.string.devicelist_Device_offline_1;

    public static final int SRC_deviceSetting_operation_failed_network = R.string.deviceSetting_operation_failed_network;

    public static final int SRC_add_enter_device_ID = R.string.add_enter_device_ID;

    public static final int SRC_add_camera_ID = R.string.add_camera_ID;

    public static final int SRC_deviceSetting_offline_cannot_viewed = R.string.deviceSetting_offline_cannot_viewed;

    public static final int SRC_deviceSetting_restart_failed = R.string.deviceSetting_restart_failed;

    public static final int SRC_deviceSetting_restart_failed_help = R.string.deviceSetting_restart_failed_help;

    public static final int SRC_deviceSetting_reset_failed = R.string.deviceSetting_reset_failed;

    public static final int SRC_deviceSetting_reset_failed_help = R.string.deviceSetting_reset_failed_help;

    public static final int SRC_add_indoor_base_not_respond = R.string.add_indoor_base_not_respond;

    public static final int SRC_preview_turno_Motion_tracking_prompt = R.string.preview_turno_Motion_tracking_prompt;

    public static final int SRC_devicelist_iPhone_purchase_cloud_delete = R.string.devicelist_iPhone_purchase_cloud_delete;

    public static final int SRC_devicelist_view_auto_renewal_cancel = R.string.devicelist_view_auto_renewal_cancel;

    public static final int SRC_devicelist_view_auto_renewal_cancel_1 = R.string.devicelist_view_auto_renewal_cancel_1;

    public static final int SRC_devicelist_turn_off_iPhone_renewal = R.string.devicelist_turn_off_iPhone_renewal;

    public static final int SRC_devicelist_turn_off_iPhone_renewal_4 = R.string.devicelist_turn_off_iPhone_renewal_4;

    public static final int SRC_deviceSetting_4G_abnormal_function_not = R.string.deviceSetting_4G_abnormal_function_not;

    public static final int SRC_devicelist_not_recognized_4G = R.string.devicelist_not_recognized_4G;

    public static final int SRC_devicelist_Card_status_abnormal_4G = R.string.devicelist_Card_status_abnormal_4G;

    public static final int SRC_devicelist_Card_status_abnormal_prompt = R.string.devicelist_Card_status_abnormal_prompt;

    public static final int SRC_devicelist_not_recognized_prompt = R.string.devicelist_not_recognized_prompt;

    public static final int SRC_devicelist_no_traffic_recharge = R.string.devicelist_no_traffic_recharge;

    public static final int SRC_devicelist_4G_expired_recharge = R.string.devicelist_4G_expired_recharge;

    public static final int SRC_deviceSetting_Nearby_Bluetooth_pair = R.string.deviceSetting_Nearby_Bluetooth_pair;

    public static final int SRC_deviceSetting_turnon_Bluetooth_pair = R.string.deviceSetting_turnon_Bluetooth_pair;

    public static final int SRC_deviceSetting_switch_set = R.string.deviceSetting_switch_set;

    public static final int SRC_deviceSetting_switch_time = R.string.deviceSetting_switch_time;

    public static final int SRC_deviceSetting_custom_record = R.string.deviceSetting_custom_record;

    public static final int SRC_deviceSetting_record_period = R.string.deviceSetting_record_period;

    public static final int SRC_deviceSetting_Select_record_time = R.string.deviceSetting_Select_record_time;

    public static final int SRC_deviceSetting_All_day_record = R.string.deviceSetting_All_day_record;

    public static final int SRC_deviceSetting_All_day_record_24 = R.string.deviceSetting_All_day_record_24;

    public static final int SRC_deviceSetting_Daytime_record = R.string.deviceSetting_Daytime_record;

    public static final int SRC_deviceSetting_Nighttime_record = R.string.deviceSetting_Nighttime_record;

    public static final int SRC_deviceSetting_Custom_record_time_period = R.string.deviceSetting_Custom_record_time_period;

    public static final int SRC_deviceSetting_record_time = R.string.deviceSetting_record_time;

    public static final int SRC_deviceSetting_record_next_day = R.string.deviceSetting_record_next_day;

    public static final int SRC_H5_jump_recharge_failed = R.string.H5_jump_recharge_failed;

    public static final int SRC_devicesetting_night = R.string.devicesetting_night;

    public static final int SRC_daytime = R.string.daytime;

    public static final int SRC_devicesetting_no_one_night = R.string.devicesetting_no_one_night;

    public static final int SRC_devicesetting_someone_night = R.string.devicesetting_someone_night;

    public static final int SRC_devicesetting_daytime_night = R.string.devicesetting_daytime_night;

    public static final int SRC_devicesetting_night_vision_on = R.string.devicesetting_night_vision_on;

    public static final int SRC_devicesetting_smart_color_night_hint = R.string.devicesetting_smart_color_night_hint;

    public static final int SRC_devicesetting_smart_color_night_toast = R.string.devicesetting_smart_color_night_toast;

    public static final int SRC_add_lacks_permissions_turnon_Bluetooth = R.string.add_lacks_permissions_turnon_Bluetooth;

    public static final int SRC_add_Bluetooth_set_APN_turnon = R.string.add_Bluetooth_set_APN_turnon;

    public static final int SRC_add_turnon_Bluetooth_APN = R.string.add_turnon_Bluetooth_APN;

    public static final int SRC_add_turnon_nearby_Bluetooth = R.string.add_turnon_nearby_Bluetooth;

    public static final int SRC_add_lacks_position_permiss = R.string.add_lacks_position_permiss;

    public static final int SRC_add_APN_setup_failed_help_1 = R.string.add_APN_setup_failed_help_1;

    public static final int SRC_add_APN_setup_failed_help_2 = R.string.add_APN_setup_failed_help_2;

    public static final int SRC_add_APN_setup_failed_help_3 = R.string.add_APN_setup_failed_help_3;

    public static final int SRC_add_device_failed_describe_1 = R.string.add_device_failed_describe_1;

    public static final int SRC_add_device_failed_describe_2 = R.string.add_device_failed_describe_2;

    public static final int SRC_add_device_failed_describe_3 = R.string.add_device_failed_describe_3;

    public static final int SRC_add_device_failed_describe_4 = R.string.add_device_failed_describe_4;

    public static final int SRC_add_device_failed_describe_5 = R.string.add_device_failed_describe_5;

    public static final int SRC_add_check_device_status = R.string.add_check_device_status;

    public static final int SRC_add_Scan_code_successfully = R.string.add_Scan_code_successfully;

    public static final int SRC_add_device_failed = R.string.add_device_failed;

    public static final int SRC_add_ID_No_password_reset = R.string.add_ID_No_password_reset;

    public static final int SRC_add_Adjust_angle_red_monitoring_area_PIR = R.string.add_Adjust_angle_red_monitoring_area_PIR;

    public static final int SRC_add_current_location_signal_poor = R.string.add_current_location_signal_poor;

    public static final int SRC_add_current_position_signal_normal = R.string.add_current_position_signal_normal;

    public static final int SRC_add_current_locat_strong_signal_suitable = R.string.add_current_locat_strong_signal_suitable;

    public static final int SRC_add_current_position_signal_no = R.string.add_current_position_signal_no;

    public static final int SRC_devicesetting_no_TF_found = R.string.devicesetting_no_TF_found;

    public static final int SRC_preview_RB_light = R.string.preview_RB_light;

    public static final int SRC_deviceSetting_deterrence = R.string.deviceSetting_deterrence;

    public static final int SRC_deviceSetting_deterrence_setting = R.string.deviceSetting_deterrence_setting;

    public static final int SRC_deviceSetting_Siren = R.string.deviceSetting_Siren;

    public static final int SRC_deviceSetting_turnon_deterrence_one = R.string.deviceSetting_turnon_deterrence_one;

    public static final int SRC_preview_alerting = R.string.preview_alerting;

    public static final int SRC_message_turn_off_not_disturb = R.string.message_turn_off_not_disturb;

    public static final int SRC_add_choose_usage_1 = R.string.add_choose_usage_1;

    public static final int SRC_add_choose_usage_2 = R.string.add_choose_usage_2;

    public static final int SRC_add_choose_usage_3 = R.string.add_choose_usage_3;

    public static final int SRC_add_choose_usage_4 = R.string.add_choose_usage_4;

    public static final int SRC_add_choose_usage_5 = R.string.add_choose_usage_5;

    public static final int SRC_add_choose_usage_6 = R.string.add_choose_usage_6;

    public static final int SRC_saved_privacy_zone = R.string.saved_privacy_zone;

    public static final int SRC_devicesetting_Black_light = R.string.devicesetting_Black_light;

    public static final int SRC_devicesetting_device_automatically_adjust_light = R.string.devicesetting_device_automatically_adjust_light;

    public static final int SRC_devicesetting_manual_mode = R.string.devicesetting_manual_mode;

    public static final int SRC_devicesetting_manual_mode_picture = R.string.devicesetting_manual_mode_picture;

    public static final int SRC_devicesetting_dark_environment_picture = R.string.devicesetting_dark_environment_picture;

    public static final int SRC_devicesetting_whitelight = R.string.devicesetting_whitelight;

    public static final int SRC_preview_device_may_go_offline = R.string.preview_device_may_go_offline;

    public static final int SRC_add_Please_enable_camera = R.string.add_Please_enable_camera;

    public static final int SRC_add_used_for_cell_phone_scanning_QR = R.string.add_used_for_cell_phone_scanning_QR;

    public static final int SRC_preview_Please_enable_microphone = R.string.preview_Please_enable_microphone;

    public static final int SRC_preview_used_to_record_audio_to_realize = R.string.preview_used_to_record_audio_to_realize;

    public static final int SRC_preview_Please_enable_storage_permission = R.string.preview_Please_enable_storage_permission;

    public static final int SRC_preview_storage_permission_to_save_pictures = R.string.preview_storage_permission_to_save_pictures;

    /**
     * This has the same resource id as SRC_add_applica_lacks_permiss_bluetooth below, so the two
     * constants compare equal. Code receiving the id cannot tell which one a caller passed, and
     * any change to that resource text shows up under both names.
     */
    public static final int SRC_add_Bluetooth_permission_needs = R.string.add_Bluetooth_permission_needs;

    /**
     * This shares its id with SRC_add_Bluetooth_permission_needs above instead of pointing at a
     * resource with its own name.
     */
    public static final int SRC_add_applica_lacks_permiss_bluetooth = R.string.add_Bluetooth_permission_needs;

    /**
     * This resolves to add_open_the_location_permission, not to a resource named after the
     * constant. SRC_add_open_location_permission above uses add_open_location_permission, which is
     * a different id, so the two can show different text.
     */
    public static final int SRC_add_turnon_location_application = R.string.add_open_the_location_permission;

    /**
     * The name and the resource differ: this resolves to setting_Upload_Log.
     */
    public static final int SRC_UPLOAD_ALL_LOG = R.string.setting_Upload_Log;

    /**
     * The trailing underscore is part of the resource name and must stay for this reference to
     * resolve.
     */
    public static final int SRC_setting_has_been_uploaded_ = R.string.setting_has_been_uploaded_;

    public static final int SRC_setting_Uploading_log_failed = R.string.setting_Uploading_log_failed;

    public static final int SRC_add_func_notifica_permission = R.string.add_func_notifica_permission;

    public static final int SRC_devicesetting_device_below_for_help = R.string.devicesetting_device_below_for_help;

    public static final int SRC_devicesetting_option = R.string.devicesetting_option;

    public static final int SRC_alarmMessage_Cloud_service_days = R.string.alarmMessage_Cloud_service_days;

    public static final int SRC_alarmMessage_free_Cloud_service_days = R.string.alarmMessage_free_Cloud_service_days;

    public static final int SRC_alarmMessage_Upgrade_paid_package = R.string.alarmMessage_Upgrade_paid_package;

    public static final int SRC_devicesetting_anti_flicker = R.string.devicesetting_anti_flicker;

    public static final int SRC_devicesetting_anti_flicker_describe = R.string.devicesetting_anti_flicker_describe;

    public static final int SRC_add_Configure_APN = R.string.add_Configure_APN;

    public static final int SRC_devicesetting_enter_digit_password = R.string.devicesetting_enter_digit_password;

    public static final int SRC_devicelist_ensure_privacy_set_password = R.string.devicelist_ensure_privacy_set_password;

    public static final int SRC_devicelist_device_not_password_set = R.string.devicelist_device_not_password_set;

    public static final int SRC_devicesetting_noise_reduction = R.string.devicesetting_noise_reduction;

    public static final int SRC_devicesetting_manual_arming = R.string.devicesetting_manual_arming;

    public static final int SRC_devicelist_disarmed = R.string.devicelist_disarmed;

    public static final int SRC_devicelist_setting = R.string.devicelist_setting;

    public static final int SRC_devicelist_armed_successfully = R.string.devicelist_armed_successfully;

    public static final int SRC_devicelist_disarmed_successfully = R.string.devicelist_disarmed_successfully;

    public static final int SRC_devicelist_armed_setting_failed = R.string.devicelist_armed_setting_failed;

    public static final int SRC_devicelist_disarmed_setting_failed = R.string.devicelist_disarmed_setting_failed;

    public static final int SRC_devicelist_sleeping_not_arm_disarm = R.string.devicelist_sleeping_not_arm_disarm;

    /**
     * This resolves to preview_Video_telephone; the constant name does not follow the resource
     * name.
     */
    public static final int SRC_VIDEO_CALL = R.string.preview_Video_telephone;


}
