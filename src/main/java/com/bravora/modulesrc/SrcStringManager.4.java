package com.bravora.modulesrc;

/**
 * Each field holds an Android string resource ID, not the text itself. Pass it to
 * Context.getString or a view's setText(int) to get the localized string. R is used unqualified
 * and there are no imports, so it resolves to com.bravora.modulesrc.R and every ID comes from this
 * package's resources. If a resource there is renamed or removed, this file stops compiling, so
 * the matching field here must change with it. Most field names are the resource name with an SRC_
 * prefix, but several differ. When tracing where a resource is used, search by the right-hand
 * side, not the field name.
 */
public final class SrcStringManager {
    public static final int SRC_adddevice_Search_again = R.string.adddevice_Search_again;
    public static final int SRC_adddevice_no_equipment = R.string.adddevice_no_equipment;
    public static final int SRC_devicesetting_please_enter = R.string.devicesetting_please_enter;
    public static final int SRC_add_share_device_success = R.string.add_share_device_success;
    public static final int SRC_adddevice_confirm_add = R.string.adddevice_confirm_add;
    public static final int SRC_adddevice_share_device = R.string.adddevice_share_device;
    public static final int SRC_adddevice_scan_confirm_add = R.string.adddevice_scan_confirm_add;
    public static final int SRC_adddevice_add_succed = R.string.adddevice_add_succed;
    public static final int SRC_adddevice_need_wait = R.string.adddevice_need_wait;
    public static final int SRC_adddevice_added = R.string.adddevice_added;
    public static final int SRC_adddevice_configure_network_succed = R.string.adddevice_configure_network_succed;
    public static final int SRC_addDevice_ID_addition = R.string.addDevice_ID_addition;
    public static final int SRC_addDevice_process_IP_DDNS_add = R.string.addDevice_process_IP_DDNS_add;
    public static final int SRC_adddevice_fail_view_help = R.string.adddevice_fail_view_help;
    public static final int SRC_adddevice_add_device_ID = R.string.adddevice_add_device_ID;
    public static final int SRC_devicesetting_firmware_upgrade_prompt = R.string.devicesetting_firmware_upgrade_prompt;
    public static final int SRC_devicesetting_4G_card_package_available = R.string.devicesetting_4G_card_package_available;
    public static final int SRC_deviceSetting_firmware_update_excep = R.string.deviceSetting_firmware_update_excep;
    /**
     * The help_1 to help_6 series is declared in numeric order here. Nothing in this class ties a
     * field to a position, so callers that show these as steps set the order themselves.
     */
    public static final int SRC_deviceSetting_firmware_excepn_help_1 = R.string.deviceSetting_firmware_excepn_help_1;
    public static final int SRC_deviceSetting_firmware_excepn_help_2 = R.string.deviceSetting_firmware_excepn_help_2;
    public static final int SRC_deviceSetting_firmware_excepn_help_3 = R.string.deviceSetting_firmware_excepn_help_3;
    public static final int SRC_deviceSetting_firmware_excepn_help_4 = R.string.deviceSetting_firmware_excepn_help_4;
    public static final int SRC_deviceSetting_firmware_excepn_help_5 = R.string.deviceSetting_firmware_excepn_help_5;
    public static final int SRC_deviceSetting_firmware_excepn_help_6 = R.string.deviceSetting_firmware_excepn_help_6;
    public static final int SRC_deviceSetting_Exit_update = R.string.deviceSetting_Exit_update;
    public static final int SRC_devicesetting_Why_not_completed = R.string.devicesetting_Why_not_completed;
    public static final int SRC_devicesetting_firmware_file_is_larger = R.string.devicesetting_firmware_file_is_larger;
    public static final int SRC_devicesetting_camera_is_slow = R.string.devicesetting_camera_is_slow;
    public static final int SRC_devicesetting_camera_needs_to_perform = R.string.devicesetting_camera_needs_to_perform;
    public static final int SRC_devicesetting_update_a_long_time = R.string.devicesetting_update_a_long_time;
    /**
     * These are declared out of numeric order (1, 5, 2, 6, 3, 4). Declaration order has no effect
     * on the values, so any step ordering comes from the callers, not from this list.
     */
    public static final int SRC_deviceSetting_repair_help_1 = R.string.deviceSetting_repair_help_1;
    public static final int SRC_deviceSetting_repair_help_5 = R.string.deviceSetting_repair_help_5;
    public static final int SRC_deviceSetting_repair_help_2 = R.string.deviceSetting_repair_help_2;
    public static final int SRC_deviceSetting_repair_help_6 = R.string.deviceSetting_repair_help_6;
    public static final int SRC_deviceSetting_repair_help_3 = R.string.deviceSetting_repair_help_3;
    public static final int SRC_deviceSetting_repair_help_4 = R.string.deviceSetting_repair_help_4;
    public static final int SRC_deviceSetting_updating_firmware = R.string.deviceSetting_updating_firmware;
    public static final int SRC_devicesetting_4G_card_package_unavailable = R.string.devicesetting_4G_card_package_unavailable;
    public static final int SRC_devicesetting_4G_card_view_package = R.string.devicesetting_4G_card_view_package;
    public static final int SRC_devicesetting_4G_card_Traffic_recharge = R.string.devicesetting_4G_card_Traffic_recharge;
    public static final int SRC_devicesetting_4G_card_package_unused = R.string.devicesetting_4G_card_package_unused;
    public static final int SRC_devicesetting_4G_card_package_using = R.string.devicesetting_4G_card_package_using;
    public static final int SRC_adddevice_network_configure_fail = R.string.adddevice_network_configure_fail;
    public static final int SRC_adddevice_wifi_password = R.string.adddevice_wifi_password;
    public static final int SRC_adddevice_configure_network = R.string.adddevice_configure_network;
    public static final int SRC_adddevice_phone_connect_device_wifi = R.string.adddevice_phone_connect_device_wifi;
    public static final int SRC_adddevice_Add_directly = R.string.adddevice_Add_directly;
    public static final int SRC_devicesetting_flow_alarm_push = R.string.devicesetting_flow_alarm_push;
    public static final int SRC_setting_4G_package_expire = R.string.setting_4G_package_expire;
    public static final int SRC_setting_4G_device_offline = R.string.setting_4G_device_offline;
    public static final int SRC_devicesetting_4G_card_package_expired = R.string.devicesetting_4G_card_package_expired;
    public static final int SRC_adddevice_used = R.string.adddevice_used;
    public static final int SRC_devicesetting_4G_card_management_purchase_time = R.string.devicesetting_4G_card_management_purchase_time;
    public static final int SRC_adddevice_scan_code_add = R.string.adddevice_scan_code_add;
    public static final int SRC_search_device_name_ID = R.string.search_device_name_ID;
    public static final int SRC_search_no_relate_content = R.string.search_no_relate_content;
    public static final int SRC_adddevice_re_enter_password = R.string.adddevice_re_enter_password;
    public static final int SRC_adddevice_fail_network_cause = R.string.adddevice_fail_network_cause;
    public static final int SRC_adddevice_device_password_incorrect = R.string.adddevice_device_password_incorrect;
    public static final int SRC_devicesetting_record_schedule_up_8 = R.string.devicesetting_record_schedule_up_8;
    public static final int SRC_playback_tf_card_record = R.string.playback_tf_card_record;
    public static final int SRC_playback_go_buy_cloud = R.string.playback_go_buy_cloud;
    /**
     * The field name carries an extra src_ after the prefix. The resource itself is
     * device_playback_Total_video.
     */
    public static final int SRC_src_device_playback_Total_video = R.string.device_playback_Total_video;
    public static final int SRC_device_wifi_connect = R.string.device_wifi_connect;
    public static final int SRC_share_device_set_password = R.string.share_device_set_password;
    public static final int SRC_share_device_NVR_set_password = R.string.share_device_NVR_set_password;
    public static final int SRC_share_device_friend_device = R.string.share_device_friend_device;
    public static final int SRC_adddevice_network_configuration = R.string.adddevice_network_configuration;
    public static final int SRC_devicelist_nvr_firmware_update = R.string.devicelist_nvr_firmware_update;
    public static final int SRC_devicelist_firmware_update_prompt = R.string.devicelist_firmware_update_prompt;
    public static final int SRC_devicelist_firmware_updating = R.string.devicelist_firmware_updating;
    public static final int SRC_devicelist_firmware_update_success = R.string.devicelist_firmware_update_success;
    public static final int SRC_devicelist_firmware_update_failure = R.string.devicelist_firmware_update_failure;
    public static final int SRC_devicelist_firmware_update_all_sucess_prompt = R.string.devicelist_firmware_update_all_sucess_prompt;
    public static final int SRC_devicelist_firmware_update_fail_sucess_prompt = R.string.devicelist_firmware_update_fail_sucess_prompt;
    public static final int SRC_devicelist_firmware_update_all_fail_prompt = R.string.devicelist_firmware_update_all_fail_prompt;
    public static final int SRC_devicelist_setting_help = R.string.devicelist_setting_help;
    public static final int SRC_devicelist_fail_help = R.string.devicelist_fail_help;
    public static final int SRC_devicelist_firmware_fail_again = R.string.devicelist_firmware_fail_again;
    public static final int SRC_devicelist_firmware_close_update_prompt = R.string.devicelist_firmware_close_update_prompt;
    public static final int SRC_devicelist_firmware_fail_copy = R.string.devicelist_firmware_fail_copy;
    public static final int SRC_devicelist_firmware_fail_copy_prompt = R.string.devicelist_firmware_fail_copy_prompt;
    public static final int SRC_copy_success = R.string.copy_success;
    public static final int SRC_devicesetting_firmware_version_copied_ID = R.string.devicesetting_firmware_version_copied_ID;
    public static final int SRC_devicesetting_firmware_version_copied = R.string.devicesetting_firmware_version_copied;
    public static final int SRC_devicelist_upgrade = R.string.devicelist_upgrade;
    public static final int SRC_devicelist_firmware_upgrade = R.string.devicelist_firmware_upgrade;
    public static final int SRC_devicesetting_4G_card_operator_not_dock = R.string.devicesetting_4G_card_operator_not_dock;
    public static final int SRC_cloud_purchase_video_open_fail = R.string.cloud_purchase_video_open_fail;
    public static final int SRC_cloud_purchase_go_to = R.string.cloud_purchase_go_to;
    public static final int SRC_cloud_purchase_cloud_video_open_success = R.string.cloud_purchase_cloud_video_open_success;
    public static final int SRC_cloud_purchase_payment_fail_network = R.string.cloud_purchase_payment_fail_network;
    public static final int SRC_deviceSetting_videoBackup_download = R.string.deviceSetting_videoBackup_download;
    public static final int SRC_cloud_migration_cannot_promotion_package = R.string.cloud_migration_cannot_promotion_package;
    public static final int SRC_cloud_package_promotion = R.string.cloud_package_promotion;
    public static final int SRC_cloud_package_promotion_condition = R.string.cloud_package_promotion_condition;
    public static final int SRC_cloud_package_promotion_join_success = R.string.cloud_package_promotion_join_success;
    public static final int SRC_cloud_package_promotion_join_fail = R.string.cloud_package_promotion_join_fail;
    public static final int SRC_devicelist_alarm_push_channel_Renewal_fee = R.string.devicelist_alarm_push_channel_Renewal_fee;
    public static final int SRC_preview_ptz_data_control = R.string.preview_ptz_data_control;
    public static final int SRC_Cloud_storage_service_select_channel = R.string.Cloud_storage_service_select_channel;
    public static final int SRC_cloud_is_about_expire = R.string.cloud_is_about_expire;
    public static final int SRC_cloud_migration = R.string.cloud_migration;
    public static final int SRC_Cloud_storage_service_video_switch = R.string.Cloud_storage_service_video_switch;
    public static final int SRC_Cloud_storage_service_video_switch_prompt = R.string.Cloud_storage_service_video_switch_prompt;
    public static final int SRC_Cloud_storage_service_service_time = R.string.Cloud_storage_service_service_time;
    public static final int SRC_Cloud_storage_service_to = R.string.Cloud_storage_service_to;
    public static final int SRC_Cloud_storage_service_order_record = R.string.Cloud_storage_service_order_record;
    public static final int SRC_Cloud_storage_service_order_record_prompt = R.string.Cloud_storage_service_order_record_prompt;
    public static final int SRC_Cloud_storage_service_channel_purchase_prompt = R.string.Cloud_storage_service_channel_purchase_prompt;
    public static final int SRC_cloud_help_retention_period = R.string.cloud_help_retention_period;
    public static final int SRC_cloud_in_use = R.string.cloud_in_use;
    public static final int SRC_cloud_not_used = R.string.cloud_not_used;
    /**
     * The field names use lower-case video and order, while the resources are cloud_Video_corrupt
     * and cloud_Order_paid. Resource names are case sensitive, so keep the right-hand side spelled
     * exactly as it is.
     */
    public static final int SRC_cloud_video_corrupt = R.string.cloud_Video_corrupt;
    public static final int SRC_cloud_order_paid = R.string.cloud_Order_paid;
    public static final int SRC_cloud_video_play_over = R.string.cloud_video_play_over;
    public static final int SRC_devicelist_cloud_success_prompt = R.string.devicelist_cloud_success_prompt;
    public static final int SRC_devicelist_cloud_failed_channel_prompt = R.string.devicelist_cloud_failed_channel_prompt;
    public static final int SRC_devicelist_cloud_video = R.string.devicelist_cloud_video;
    public static final int SRC_cloud_obtain_connect = R.string.cloud_obtain_connect;
    public static final int SRC_cloud_Open_success = R.string.cloud_Open_success;
    public static final int SRC_cloud_Open_failed = R.string.cloud_Open_failed;
    public static final int SRC_cloud_manually_open = R.string.cloud_manually_open;
    public static final int SRC_cloud_offline_device_not_buy = R.string.cloud_offline_device_not_buy;
    public static final int SRC_cloud_enter_code = R.string.cloud_enter_code;
    public static final int SRC_cloud_scan_code = R.string.cloud_scan_code;
    public static final int SRC_cloud_put_in_scan_box = R.string.cloud_put_in_scan_box;
    public static final int SRC_cloud_phone_status = R.string.cloud_phone_status;
    public static final int SRC_cloud_payment_unpaid = R.string.cloud_payment_unpaid;
    public static final int SRC_cloud_removed = R.string.cloud_removed;
    public static final int SRC_cloud_insufficient = R.string.cloud_insufficient;
    /**
     * The resource has no cloud_ prefix. This field points at the network_anomalies string, not a
     * cloud-specific one.
     */
    public static final int SRC_cloud_network_anomalies = R.string.network_anomalies;
    public static final int SRC_enter_again = R.string.enter_again;
    public static final int SRC_cloud_install_now = R.string.cloud_install_now;
    public static final int SRC_get_serviceList_failed = R.string.get_serviceList_failed;
    /**
     * This points at binding_failure. The _retry suffix exists only in the field name.
     */
    public static final int SRC_binding_failure_retry = R.string.binding_failure;
    public static final int SRC_device_bound_unbindAndRetry = R.string.device_bound_unbindAndRetry;
    public static final int SRC_devicelist_cloud_other_bound = R.string.devicelist_cloud_other_bound;
    /**
     * Singular and plural forms are separate plain string resources rather than one plurals
     * resource. The caller decides from the count which of the two IDs to use.
     */
    public static final int SRC_day = R.string.day;
    public static final int SRC_day_plural = R.string.day_plural;
    public static final int SRC_months = R.string.months;
    public static final int SRC_months_plural = R.string.months_plural;
    /**
     * This is the only field without the SRC_ prefix. It maps to cloud_Renewal_fee_hour with a
     * capital R, so a search for SRC_ names will not find it.
     */
    public static final int cloud_renewal_fee_hour = R.string.cloud_Renewal_fee_hour;
    public static final int SRC_cloud_immediately_renewal = R.string.cloud_immediately_renewal;
    public static final int SRC_cloud_connection_failed_upload_video = R.string.cloud_connection_failed_upload_video;
    public static final int SRC_cloud_auto_upload_failure = R.string.cloud_auto_upload_failure;
    public static final int SRC_cloud_suspended_auto_upload_video = R.string.cloud_suspended_auto_upload_video;
    public static final int SRC_cloud_suspended_auto_upload_video_try_again = R.string.cloud_suspended_auto_upload_video_try_again;
    /**
     * Numbered fields exist here only for tips 1 to 7 and 9. The cloud_tips_text fields exist only
     * for 2, 3, 4, 5, 8 and 10. A caller that steps through a numeric range must use just these
     * numbers.
     */
    public static final int SRC_help_cloud_storage_textTips_1 = R.string.help_cloud_storage_textTips_1;
    public static final int SRC_help_cloud_storage_textTips_2 = R.string.help_cloud_storage_textTips_2;
    public static final int SRC_help_cloud_storage_textTips_3 = R.string.help_cloud_storage_textTips_3;
    public static final int SRC_help_cloud_storage_textTips_4 = R.string.help_cloud_storage_textTips_4;
    public static final int SRC_help_cloud_storage_textTips_5 = R.string.help_cloud_storage_textTips_5;
    public static final int SRC_help_cloud_storage_textTips_6 = R.string.help_cloud_storage_textTips_6;
    public static final int SRC_help_cloud_storage_textTips_7 = R.string.help_cloud_storage_textTips_7;
    public static final int SRC_help_cloud_storage_textTips_9 = R.string.help_cloud_storage_textTips_9;
    public static final int SRC_help_cloud_storage_function = R.string.help_cloud_storage_function;
    public static final int SRC_cloud_tips_text_3 = R.string.cloud_tips_text_3;
    public static final int SRC_cloud_tips_text_4 = R.string.cloud_tips_text_4;
    public static final int SRC_cloud_tips_text_5 = R.string.cloud_tips_text_5;
    public static final int SRC_cloud_tips_text_8 = R.string.cloud_tips_text_8;
    public static final int SRC_cloud_tips_text_10 = R.string.cloud_tips_text_10;
    public static final int SRC_binding_success = R.string.binding_success;
    public static final int SRC_cloud_service = R.string.cloud_service;
    /**
     * cloud_tips_text_2 is declared apart from the rest of its series. Declaration order does not
     * change any value.
     */
    public static final int SRC_cloud_tips_text_2 = R.string.cloud_tips_text_2;
    public static final int SRC_person_feedback_shut_down = R.string.person_feedback_shut_down;
    public static final int SRC_devicesetting_4G_card_management = R.string.devicesetting_4G_card_management;
    public static final int SRC_devicesetting_signal_strength = R.string.devicesetting_signal_strength;
    public static final int SRC_devicesetting_number = R.string.devicesetting_number;
    public static final int SRC_devicesetting_Carrier_information = R.string.devicesetting_Carrier_information;
    public static final int SRC_devicesetting_refresh = R.string.devicesetting_refresh;
    public static final int SRC_devicesetting_no_traffic = R.string.devicesetting_no_traffic;
    public static final int SRC_devicesetting_see_details = R.string.devicesetting_see_details;
    public static final int SRC_devicesetting_no = R.string.devicesetting_no;
    public static final int SRC_cloud_refresh_fail = R.string.cloud_refresh_fail;
    public static final int SRC_devicesetting_remaining = R.string.devicesetting_remaining;
    public static final int SRC_devicelist_Insufficient_traffic_less_100 = R.string.devicelist_Insufficient_traffic_less_100;
    public static final int SRC_devicelist_Insufficient_traffic_out = R.string.devicelist_Insufficient_traffic_out;
    public static final int SRC_preview_sd_mode_switch_success = R.string.preview_sd_mode_switch_success;
    public static final int SRC_devicelist_cloud_motion_prompt = R.string.devicelist_cloud_motion_prompt;
    public static final int SRC_devicelist_cloud_detecte_prompt = R.string.devicelist_cloud_detecte_prompt;
    public static final int SRC_devicelist_cloud_channel_detecte_prompt = R.string.devicelist_cloud_channel_detecte_prompt;
    public static final int SRC_devicelist_cloud_device_detecte_prompt = R.string.devicelist_cloud_device_detecte_prompt;
    public static final int SRC_cloud_recording_expired = R.string.cloud_recording_expired;
    public static final int SRC_person_32_compatible_download = R.string.person_32_compatible_download;
    public static final int SRC_person_get_last_32_bit = R.string.person_get_last_32_bit;
    public static final int SRC_person_get_last_32_bit_detail = R.string.person_get_last_32_bit_detail;
    public static final int SRC_cloud_payment_be_completed = R.string.cloud_payment_be_completed;
    public static final int SRC_playback_cloud_video_purchase = R.string.playback_cloud_video_purchase;
    public static final int SRC_cloud_unknow = R.string.cloud_unknow;
    public static final int SRC_playback_not_found_TFcard = R.string.playback_not_found_TFcard;
    /**
     * Unlike the other fields, this name is upper case, but the resource it points at is
     * lower-case cloud_no_purchase.
     */
    public static final int SRC_CLOUD_NO_PURCHASE = R.string.cloud_no_purchase;
    public static final int SRC_person_unbundle_phone_number = R.string.person_unbundle_phone_number;
    public static final int SRC_person_unbundle_phone_number_description = R.string.person_unbundle_phone_number_description;
    public static final int SRC_person_unbundle = R.string.person_unbundle;
    public static final int SRC_person_unbundle_success = R.string.person_unbundle_success;
    public static final int SRC_person_unbundle_fail = R.string.person_unbundle_fail;
    public static final int SRC_adddevice_ready = R.string.adddevice_ready;
    public static final int SRC_adddevice_step_1 = R.string.adddevice_step_1;
    public static final int SRC_adddevice_prompt = R.string.adddevice_prompt;
    public static final int SRC_adddevice_turn_on_mobile_WiFi = R.string.adddevice_turn_on_mobile_WiFi;
    public static final int SRC_adddevice_note_network = R.string.adddevice_note_network;
    /**
     * The field copies the resource name's "deecription" spelling. The right-hand side has to
     * match the resource exactly to compile.
     */
    public static final int SRC_adddevice_deecription_local_use = R.string.adddevice_deecription_local_use;
    public static final int SRC_adddevice_deecription_remote_use = R.string.adddevice_deecription_remote_use;
    public static final int SRC_adddevice_remote_use = R.string.adddevice_remote_use;
    public static final int SRC_adddevice_local_use = R.string.adddevice_local_use;
    public static final int SRC_adddevice_power_device = R.string.adddevice_power_device;
    public static final int SRC_adddevice_check_device_network = R.string.adddevice_check_device_network;
    public static final int SRC_adddevice_device_indicator_light_on = R.string.adddevice_device_indicator_light_on;
    public static final int SRC_adddevice_click_configure_mode = R.string.adddevice_click_configure_mode;
    /**
     * "flahing" is the spelling of the resource name, and the field keeps it.
     */
    public static final int SRC_adddevice_device_light_flahing = R.string.adddevice_device_light_flahing;
    public static final int SRC_adddevice_reset_device = R.string.adddevice_reset_device;
    public static final int SRC_adddevice_check_WiFi_correct = R.string.adddevice_check_WiFi_correct;
    public static final int SRC_adddevice_make_sure_connect_network_detail = R.string.adddevice_make_sure_connect_network_detail;
    public static final int SRC_adddevice_return_APP_icon = R.string.adddevice_return_APP_icon;
    public static final int SRC_adddevice_go_to_set = R.string.adddevice_go_to_set;
    public static final int SRC_adddevice_has_set_password = R.string.adddevice_has_set_password;
    public static final int SRC_adddevice_reset_help = R.string.adddevice_reset_help;
    public static final int SRC_adddevice_reseted_success = R.string.adddevice_reseted_success;
    public static final int SRC_adddevice_password_reset = R.string.adddevice_password_reset;
    public static final int SRC_adddevice_WiFi_select_IPC = R.string.adddevice_WiFi_select_IPC;
    public static final int SRC_adddevice_prompt_step_1 = R.string.adddevice_prompt_step_1;
    public static final int SRC_adddevice_prompt_step_2 = R.string.adddevice_prompt_step_2;
    public static final int SRC_adddevice_check_device_reset = R.string.adddevice_check_device_reset;
    public static final int SRC_adddevice_cloud_IDIP = R.string.adddevice_cloud_IDIP;
    public static final int SRC_adddevice_Isolation_equipment = R.string.adddevice_Isolation_equipment;
    public static final int SRC_adddevice_has_been_set_retry = R.string.adddevice_has_been_set_retry;
    public static final int SRC_adddevice_need_network = R.string.adddevice_need_network;
    /**
     * The resource prefix is addevice_ with two d's, unlike the adddevice_ entries above. Both
     * this field and the next copy that spelling.
     */
    public static final int SRC_addevice_input = R.string.addevice_input;
    public static final int SRC_addevice_tip_5G = R.string.addevice_tip_5G;
}
