package com.bravora.modulesrc;

/**
 * SRC页面文案管理类
 */

public final class SrcStringManager {

    /**
     * Every field below holds an Android string resource id, not the text itself, so resolve it
     * through getString or setText where it is used. Callers refer to the SRC_ name, so pointing a
     * field at a different resource key changes every screen that uses it without touching those
     * callers. Most SRC_ names mirror their resource key. The comments below mark the ones that do
     * not, because a search by constant name will not find them among the resources.
     */
    public static final int SRC_deviceSetting_Videobackup_add
            = R.string.devicesetting_Videobackup_add;

    /**
     * The resource key here is not a Videobackup key. It is the schedule time-comparison error, so
     * changing that resource also changes the schedule screens that use it.
     */
    public static final int SRC_deviceSetting_Videobackup_endtime_morethan_starttime
            = R.string.devSettings_schedule_error_timeComparing;

    public static final int SRC_deviceSetting_Videobackup_Eliminar_video
            = R.string.devicesetting_Videobackup_Eliminar_video;

    public static final int SRC_deviceSetting_Videobackup_Eliminar_video_unrecover
            = R.string.devicesetting_Videobackup_Eliminar_video_unrecover;

    public static final int SRC_deviceSetting_Videobackup_Eliminar_success
            = R.string.devicesetting_Videobackup_Eliminar_success;

    public static final int SRC_deviceSetting_Videobackup_save_to_system_album
            = R.string.devicesetting_Videobackup_save_to_system_album;

    /**
     * Resolves to the videoBackup loadNum resource, not to a key named after "videos".
     */
    public static final int  SRC_deviceSetting_Videobackup_videos
            = R.string.deviceSetting_videoBackup_loadNum;

    public static final int SRC_deviceSetting_Videobackup_download_failed
            = R.string.devicesetting_Videobackup_download_failed;

    public static final int SRC_deviceSetting_Videobackup_download_fluctuations
            = R.string.devicesetting_Videobackup_download_fluctuations;
    public static final int SRC_deviceSetting_Videobackup_download_again
            = R.string.devicesetting_Videobackup_download_again;


    public static final int SRC_deviceSetting_Alarm_Settings_select_time_period
            = R.string.deviceSetting_Alarm_Settings_select_time_period;

    public static final int SRC_deviceSetting_Alarm_Settings
            = R.string.deviceSetting_Alarm_Settings;

    public static final int SRC_log_make_sure_phone_number
            = R.string.log_make_sure_phone_number;

    public static final int SRC_devicesetting_Videobackup_time_prompt
            = R.string.devicesetting_Videobackup_time_prompt;

    public static final int SRC_Japanese
            = R.string.Japanese;

    public static final int SRC_person_setting_preview_position_between_section
            = R.string.person_setting_preview_position_between_section;

    public static final int SRC_person_setting_preview_Preset_setting
            = R.string.person_setting_preview_Preset_setting;

    public static final int SRC_person_setting_preview_enterpreset
            = R.string.person_setting_preview_enterpreset;

    public static final int SRC_person_setting_preview_transfer
            = R.string.person_setting_preview_transfer;

    public static final int SRC_person_setting_preview_Clear
            = R.string.person_setting_preview_Clear;

    public static final int SRC_gwdeviceSetting_set_signal_path
            = R.string.gwdeviceSetting_set_signal_path;

    public static final int SRC_gwdeviceSetting_choose_signal_path
            = R.string.gwdeviceSetting_choose_signal_path;

    /**
     * The constant has a double underscore and the resource key has a single one. Keep both
     * spellings as they stand when searching or renaming.
     */
    public static final int SRC_gwdeviceSetting__signal_path
            = R.string.gwdeviceSetting_signal_path;

    public static final int SRC_devicelist_Offline_help_view
            = R.string.devicelist_Offline_help_view;

    public static final int SRC_help_Failure_add_single_device
            = R.string.help_Failure_add_single_device;

    public static final int SRC_devicelist_switch_inhome
            = R.string.devicelist_switch_inhome;

    public static final int SRC_devicelist_switch_inhome_success
            = R.string.devicelist_switch_inhome_success;

    public static final int SRC_devicelist_switch_outhome
            = R.string.devicelist_switch_outhome;

    public static final int SRC_devicelist_switch_outhome_success
            = R.string.devicelist_switch_outhome_success;

    public static final int SRC_devicelist_share_equipment_rights
            = R.string.devicelist_share_equipment_rights;

    public static final int SRC_devicelist_share_equipment_Video_preview
            = R.string.devicelist_share_equipment_Video_preview;

    public static final int SRC_devicelist_share_equipment_Video_playback
            = R.string.devicelist_share_equipment_Video_playback;

    public static final int SRC_devicelist_share_equipment_Video_download
            = R.string.devicelist_share_equipment_Video_download;

    public static final int SRC_devicelist_share_equipment_QR_code
            = R.string.devicelist_share_equipment_QR_code;

    public static final int SRC_devicelist_share_equipment_Always_effective
            = R.string.devicelist_share_equipment_Always_effective;

    public static final int SRC_devicelist_share_equipment_Custom_time
            = R.string.devicelist_share_equipment_Custom_time;

    public static final int SRC_devicelist_share_equipment_valid_time
            = R.string.devicelist_share_equipment_valid_time;

    /**
     * As with SRC_gwdeviceSetting__signal_path, the double underscore is only in the constant
     * name.
     */
    public static final int SRC_gwdeviceSetting__signal_path_tip
            = R.string.gwdeviceSetting_signal_path_tip;

    public static final int SRC_device_view_tip
            = R.string.device_view_tip;

    public static final int SRC_devicelist_Doorbell_device_Push
            = R.string.devicelist_Doorbell_device_Push;

    public static final int SRC_devicelist_share_equipment_QR_code_prompt
            = R.string.devicelist_share_equipment_QR_code_prompt;

    public static final int SRC_play_PTZ_speed_grade
            = R.string.play_PTZ_speed_grade;

    public static final int SRC_deviceSetting_Alarm_voice_Custom_play
            = R.string.deviceSetting_Alarm_voice_Custom_play;

    /**
     * Named as an alarm setting but backed by the devicesetting doorbell tone resource.
     */
    public static final int SRC_deviceSetting_Alarm_doorbell_tone
            = R.string.devicesetting_doorbell_tone;


    public static final int SRC_palyback_interrupt_download
            = R.string.palyback_interrupt_download;

    public static final int SRC_playback_tf_card_download
            = R.string.playback_tf_card_download;

    public static final int SRC_playback_cloud_video_download
            = R.string.playback_cloud_video_download;

    public static final int SRC_playback_view_download
            = R.string.playback_view_download;

    public static final int SRC_playback_break_download
            = R.string.playback_break_download;

    public static final int SRC_playback_download_traffic
            = R.string.playback_download_traffic;

    public static final int SRC_playback_download_success
            = R.string.playback_download_success;

    public static final int SRC_deviceSetting_videoBackup_continueLoading
            = R.string.deviceSetting_videoBackup_continueLoading;

    /**
     * Resolves to the "_backup" variant of the downloading resource, not to a plain
     * Playback_downloading key.
     */
    public static final int SRC_Playback_downloading
            = R.string.Playback_downloading_backup;

    public static final int SRC_playback_download_again
            = R.string.playback_download_again;

    public static final int SRC_playback_go_to_watch
            = R.string.playback_go_to_watch;

    public static final int SRC_preview_download_progress
            = R.string.preview_download_progress;

    public static final int SRC_preview_download_number
            = R.string.preview_download_number;

    public static final int SRC_preview_download_progress_number
            = R.string.preview_download_progress_number;

    public static final int SRC_preview_download_video_to_content
            = R.string.preview_download_video_to_content;


    public static final int SRC_preview_downloading
            = R.string.preview_downloading;

    public static final int SRC_preview_wait_download
            = R.string.preview_wait_download;

    public static final int SRC_preview_download_fail
            = R.string.preview_download_fail;

    public static final int SRC_preview_continue_download
            = R.string.preview_continue_download;


    /**
     * The "more help" entries resolve to resources under devicelist_offline_help_content, not
     * under a person_ key. SRC_person_offline_help_text_4 resolves to this same id, so both show
     * the same text.
     */
    public static final int SRC_person_more_help_title
            = R.string.devicelist_offline_help_content_more_help;

    public static final int SRC_person_more_help_text_1
            = R.string.devicelist_offline_help_content_more_help_one;

    /**
     * The resource key spells this entry "tow" while the constant uses "text_2".
     */
    public static final int SRC_person_more_help_text_2
            = R.string.devicelist_offline_help_content_more_help_tow;

    public static final int SRC_person_more_help_text_3
            = R.string.devicelist_offline_help_content_more_help_three;

    public static final int SRC_person_more_help_text_4
            = R.string.devicelist_offline_help_content_more_help_four;

    public static final int SRC_person_more_help_text_5
            = R.string.devicelist_offline_help_content_more_help_five;

    /**
     * The offline help title and texts map to devicelist_offline_help resources. Texts 1 to 3 use
     * "one", "tow" and "three" in their keys.
     */
    public static final int SRC_person_offline_help_title
            = R.string.devicelist_offline_help;

    public static final int SRC_person_offline_help_text_1
            = R.string.devicelist_offline_help_content_one;

    public static final int SRC_person_offline_help_text_2
            = R.string.devicelist_offline_help_content_tow;

    public static final int SRC_person_offline_help_text_3
            = R.string.devicelist_offline_help_content_three;

    /**
     * Breaks the numbered pattern: this resolves to the same resource as
     * SRC_person_more_help_title, so the two ids are equal and editing that resource changes both
     * places.
     */
    public static final int SRC_person_offline_help_text_4
            = R.string.devicelist_offline_help_content_more_help;

    public static final int SRC_adddevice_smartlink
            = R.string.adddevice_smartlink;

    public static final int SRC_devicelist_switch_Family_mode
            = R.string.devicelist_switch_Family_mode;

    public static final int SRC_adddeevice_smartlink_prompt
            = R.string.adddeevice_smartlink_prompt;

    /**
     * The constant ends in lower-case "wifi" but the resource key ends in "WIFI".
     */
    public static final int SRC_adddeevice_smartlink_prompt_wifi
            = R.string.adddeevice_smartlink_prompt_WIFI;

    public static final int SRC_adddeevice_WIFI_promp
            = R.string.adddeevice_WIFI_promp;

    public static final int SRC_addDevice_smartlink_Distribution_network
            = R.string.addDevice_smartlink_Distribution_network;

    public static final int SRC_addDevice_smartlink_Distribution_network_device
            = R.string.addDevice_smartlink_Distribution_network_device;

    public static final int SRC_smartlink_device_distribution_networking
            = R.string.smartlink_device_distribution_networking;

    public static final int SRC_smartlink_device_distribution_networking_time
            = R.string.smartlink_device_distribution_networking_time;

    public static final int SRC_smartlin_distribution_network_fail
            = R.string.smartlin_distribution_network_fail;

    public static final int SRC_adddeevice_network_prompt_mobile
            = R.string.adddeevice_network_prompt_mobile;

    public static final int SRC_adddeevice_network_prompt
            = R.string.adddeevice_network_prompt;

    public static final int SRC_device_grouping
            = R.string.device_grouping;

    public static final int SRC_device_add_group
            = R.string.device_add_group;

    public static final int  SRC_device_Select_video_channel
            = R.string.device_Select_video_channel;

    public static final int SRC_device_group_name
            = R.string.device_group_name;

    public static final int SRC_device_group_give_name
            = R.string.device_group_give_name;

    public static final int SRC_device_group_name_already_exist
            = R.string.device_group_name_already_exist;

    public static final int SRC_device_group_Upper_limit
            = R.string.device_group_Upper_limit;

    public static final int SRC_device_change_group_name
            = R.string.device_change_group_name;

    public static final int SRC_device_manage_group
            = R.string.device_manage_group;

    public static final int SRC_addDevice_point
            = R.string.addDevice_point;

    public static final int SRC_adddevice_add_manully
            = R.string.adddevice_add_manully;

    public static final int SRC_devicelis_playback
            = R.string.devicelis_playback;

    public static final int SRC_device_grouping_add_success
            = R.string.device_grouping_add_success;

    public static final int SRC_device_grouping_edit_success
            = R.string.device_grouping_edit_success;

    public static final int SRC_device_grouping_delete
            = R.string.device_grouping_delete;

    public static final int SRC_device_group_unexist
            = R.string.device_group_unexist;

    public static final int SRC_device_group_unempty
            = R.string.device_group_unempty;

    public static final int SRC_device_group_least_one_camera
            = R.string.device_group_least_one_camera;

    public static final int SRC_devicelist_device
            = R.string.devicelist_device;

    public static final int SRC_devicesetting_time_synchronization
            = R.string.devicesetting_time_synchronization;

    public static final int SRC_deviceSetting_tone_Settings_Custom
            = R.string.deviceSetting_tone_Settings_Custom;

    public static final int SRC_deviceSetting_tone_Settings_default
            = R.string.deviceSetting_tone_Settings_default;

    public static final int SRC_deviceSetting_time_length
            = R.string.deviceSetting_time_length;

    public static final int SRC_deviceSetting_time_too_short_prompt
            = R.string.deviceSetting_time_too_short_prompt;

    public static final int SRC_deviceSetting_time_too_long_prompt
            = R.string.deviceSetting_time_too_long_prompt;

    public static final int SRC_deviceSetting_custom_tone_set
            = R.string.deviceSetting_custom_tone_set;

    public static final int SRC_smartlink_device_number_prompt
            = R.string.smartlink_device_number_prompt;

    public static final int SRC_devicesetting_advanced_settings
            = R.string.devicesetting_advanced_settings;

    public static final int SRC_devicesetting_Video_image_settings
            = R.string.devicesetting_Video_image_settings;

    public static final int SRC_devicesetting_Time_recording_management
            = R.string.devicesetting_Time_recording_management;

    public static final int SRC_devicesetting_Set_recording_schedule
            = R.string.devicesetting_Set_recording_schedule;

    public static final int SRC_devicesetting_set_csc
            = R.string.devicesetting_set_csc;

    public static final int SRC_devicesetting_Choose_daylight_saving_time
            = R.string.devicesetting_Choose_daylight_saving_time;

    public static final int SRC_devicesetting_device_alert_tone
            = R.string.devicesetting_device_alert_tone;

    public static final int SRC_devicelist_wrong_user_name_password
            = R.string.devicelist_wrong_user_name_password;

    /**
     * The "today" label resolves to the MJRefreshHeaderDateTodayText resource rather than to a
     * person_alarm_selct_time key, so its wording follows that resource.
     */
    public static final int SRC_person_alarm_selct_time_today
            = R.string.MJRefreshHeaderDateTodayText;

    public static final int SRC_person_alarm_selct_time_monday
            = R.string.person_alarm_selct_time_monday;

    public static final int SRC_person_alarm_selct_time_tuesday
            = R.string.person_alarm_selct_time_tuesday;

    public static final int SRC_person_alarm_selct_time_wed
            = R.string.person_alarm_selct_time_wed;

    public static final int SRC_person_alarm_selct_time_thur
            = R.string.person_alarm_selct_time_thur;

    public static final int SRC_person_alarm_selct_time_fri
            = R.string.person_alarm_selct_time_fri;

    public static final int SRC_person_alarm_selct_time_sat
            = R.string.person_alarm_selct_time_sat;

    public static final int SRC_person_alarm_selct_time_sun
            = R.string.person_alarm_selct_time_sun;

    public static final int SRC_person_alarm_filter
            = R.string.person_alarm_filter;


    public static final int SRC_person_save_success
            = R.string.person_save_success;

    public static final int SRC_person_save_fail
            = R.string.person_save_fail;


    public static final int SRC_person_alarm_share_fail
            = R.string.person_alarm_share_fail;

    public static final int SRC_person_alarm_image_unsxist
            = R.string.person_alarm_image_unsxist;

    /**
     * The constant starts with "devicesetting" but the resource key starts with "deviceSetting".
     * The other signal-detection entries below use the lower-case key.
     */
    public static final int SRC_devicesetting_Device_signal_detection
            = R.string.deviceSetting_Device_signal_detection;

    public static final int SRC_devicesetting_Device_signal_Start_test
            = R.string.devicesetting_Device_signal_Start_test;

    public static final int SRC_devicesetting_Device_signal_click
            = R.string.devicesetting_Device_signal_click;

    public static final int SRC_devicesetting_Device_signal_checking
            = R.string.devicesetting_Device_signal_checking;

    public static final int SRC_devicesetting_Device_signal_Being_tested
            = R.string.devicesetting_Device_signal_Being_tested;

    public static final int SRC_devicesetting_Device_signal_Test_results
            = R.string.devicesetting_Device_signal_Test_results;

    public static final int SRC_devicesetting_Device_signal_level
            = R.string.devicesetting_Device_signal_level;

    public static final int SRC_devicesetting_Device_signal_Network_bandwidth
            = R.string.devicesetting_Device_signal_Network_bandwidth;

    public static final int SRC_devicesetting_Device_signal_Change
            = R.string.devicesetting_Device_signal_Change;

    public static final int SRC_devicesetting_Device_signal_test_again
            = R.string.devicesetting_Device_signal_test_again;

    public static final int SRC_person_preview_original
            = R.string.person_preview_original;

    public static final int SRC_person_preview_video_size
            = R.string.person_preview_video_size;

    public static final int SRC_person_set_Upload_crash_file
            = R.string.person_set_Upload_crash_file;

    public static final int SRC_person_set_Upload_crash_filing
            = R.string.person_set_Upload_crash_filing;

    public static final int SRC_person_set_Upload_crash_success
            = R.string.person_set_Upload_crash_success;

    public static final int SRC_person_set_Upload_crash_fail
            = R.string.person_set_Upload_crash_fail;

    public static final int SRC_person_set_Upload_crash_filing_no
            = R.string.person_set_Upload_crash_filing_no;

    public static final int SRC_person_set_Upload_crash_filing_failed
            = R.string.person_set_Upload_crash_filing_failed;

    public static final int SRC_devicelist_inhome_prompt
            = R.string.devicelist_inhome_prompt;

    public static final int SRC_devicelist_outhome_prompt
            = R.string.devicelist_outhome_prompt;

    public static final int SRC_cloud_gw_upgrade
            = R.string.cloud_gw_upgrade;

    /**
     * The name leaves out the wireless-add context. It resolves to the adddevice_Wireless_add_mode
     * prompt resource.
     */
    public static final int SRC_device_mode_msg
            = R.string.adddevice_Wireless_add_mode_prompt;

    /**
     * Resolves to the wireless add mode confirm-connect resource, not to a device_connected key.
     */
    public static final int SRC_device_connected
            = R.string.adddevice_Wireless_add_mode_confirm_connect;

    public static final int SRC_devicesetting_Video_center_correction
            = R.string.devicesetting_Video_center_correction;

    public static final int SRC_devicesetting_video_center_correction_radius
            = R.string.devicesetting_video_center_correction_radius;

    public static final int SRC_devicesetting_video_center_correction_Center
            = R.string.devicesetting_video_center_correction_Center;

    public static final int SRC_devicesetting_video_center_correction_Installation_mode
            = R.string.devicesetting_video_center_correction_Installation_mode;

    public static final int SRC_devicesetting_video_center_correction_Wall_mounted_lens_horizontal
            = R.string.devicesetting_video_center_correction_Wall_mounted_lens_horizontal;


    public static final int SRC_devicesetting_Video_center_correction_Ceiling_lens_down
            = R.string.devicesetting_Video_center_correction_Ceiling_lens_down;

    public static final int SRC_devicesetting_Video_center_correction_panorama
            = R.string.devicesetting_Video_center_correction_panorama;


    public static final int SRC_devicesetting_Video_center_correction_radius_tow
            = R.string.devicesetting_Video_center_correction_radius_tow;

    public static final int SRC_devicesetting_Video_center_correction_center_tow
            = R.string.devicesetting_Video_center_correction_center_tow;

    public static final int SRC_devicesetting_privacy_set
            = R.string.devicesetting_privacy_set;

    public static final int SRC_devicesetting_privacy_Description
            = R.string.devicesetting_privacy_Description;

    public static final int SRC_devicesetting_new_zone
            = R.string.devicesetting_new_zone;


    public static final int SRC_devicesetting_privacy_area_number
            = R.string.devicesetting_privacy_area_number;


    public static final int SRC_devicesetting_area_coordinates
            = R.string.devicesetting_area_coordinates;

    public static final int SRC_devicesetting_area_height
            = R.string.devicesetting_area_height;

    public static final int SRC_devicesetting_area_width
            = R.string.devicesetting_area_width;


    public static final int SRC_devicesetting_delete_area
            = R.string.devicesetting_delete_area;

    public static final int SRC_devicesetting_privacy_area_Upper_limit
            = R.string.devicesetting_privacy_area_Upper_limit;

    public static final int SRC_devicesetting_motion_area_set
            = R.string.devicesetting_motion_area_set;


    /**
     * This constant and the next have a double underscore only in the constant name. Their
     * resource keys are devicesetting_area_Zoom and devicesetting_area_motion.
     */
    public static final int SRC_devicesetting__area_Zoom
            = R.string.devicesetting_area_Zoom;

    public static final int SRC_devicesetting__area_motion
            = R.string.devicesetting_area_motion;

    public static final int SRC_adddevice_Wireless_add_connect_failed
            = R.string.adddevice_Wireless_add_connect_failed;

    public static final int SRC_adddevice_Wireless_add_not_support
            = R.string.adddevice_Wireless_add_not_support;

    public static final int SRC_adddevice_Wireless_add_mode_wired_device_password
            = R.string.adddevice_Wireless_add_mode_wired_device_password;


    public static final int SRC_person_alarm_selct_time_news
            = R.string.person_alarm_selct_time_news;

    public static final int SRC_devicesetting_Device_signal_Test_results_failed
            = R.string.devicesetting_Device_signal_Test_results_failed;

    public static final int SRC_deviceSetting_custom_tone_record
            = R.string.deviceSetting_custom_tone_record;

    public static final int SRC_devicesetting_Update
            = R.string.devicesetting_Update;

    public static final int SRC_devicesetting_alarm_copy
            = R.string.devicesetting_alarm_copy;

    public static final int SRC_devicesetting_alarm_Select_copy_date
            = R.string.devicesetting_alarm_Select_copy_date;


    public static final int SRC_devicesetting_screen_inversion
            = R.string.devicesetting_screen_inversion;

    public static final int SRC_devicesetting_selcet_type
            = R.string.devicesetting_selcet_type;

    public static final int SRC_devicesetting_reversal_left_right
            = R.string.devicesetting_reversal_left_right;

    public static final int SRC_devicesetting_reversal_up_down
            = R.string.devicesetting_reversal_up_down;

    public static final int SRC_devicesetting_alarm_time_translate
            = R.string.devicesetting_alarm_time_translate;

    public static final int SRC_person_password_not_same
            = R.string.person_password_not_same;

    public static final int SRC_devicelist_push_prompt
            = R.string.devicelist_push_prompt;

    public static final int SRC_preview_speak_hang_up
            = R.string.preview_speak_hang_up;

    public static final int SRC_preview_hold_intercom
            = R.string.preview_hold_intercom;

    public static final int SRC_preview_intercom_fail
            = R.string.preview_intercom_fail;

    public static final int SRC_preview_speak_prompt
            = R.string.preview_speak_prompt;

    public static final int SRC_preview_intercom_initiat
            = R.string.preview_intercom_initiat;

    public static final int SRC_devicesetting_time_select
            = R.string.devicesetting_time_select;

    public static final int SRC_preview_doorbell_intercoming
            = R.string.preview_doorbell_intercoming;

    public static final int SRC_preview_doorbell_intercom_success
            = R.string.preview_doorbell_intercom_success;

    public static final int SRC_preview_APP_record_permiddion
            = R.string.preview_APP_record_permiddion;

    public static final int SRC_preview_allow_audio_permission
            = R.string.preview_allow_audio_permission;

    public static final int SRC_devicesetting_alarm_set_video_delay
            = R.string.devicesetting_alarm_set_video_delay;

    public static final int SRC_devicesetting_alarm_set_video_delay_duration
            = R.string.devicesetting_alarm_set_video_delay_duration;

    public static final int SRC_preview_backup_cancel_down_prompt
            = R.string.preview_backup_cancel_down_prompt;

    public static final int SRC_login_Remember_Password
            = R.string.login_Remember_Password;

    public static final int SRC_devicelist_group_without_device
            = R.string.devicelist_group_without_device;

    public static final int SRC_person_alarm_tf_abnormal
            = R.string.person_alarm_tf_abnormal;

    public static final int SRC_person_alarm_not_exist
            = R.string.person_alarm_not_exist;

    /**
     * There is no separate "_tip" resource. This resolves to the same key as
     * SRC_deviceSetting_custom_tone_record, so both constants hold the same id.
     */
    public static final int SRC_deviceSetting_custom_tone_record_tip
            = R.string.deviceSetting_custom_tone_record;

    public static final int SRC_deviceSetting_custom_tone_record_select_phone_decide
            = R.string.deviceSetting_custom_tone_record_select_phone_decide;

    public static final int SRC_install_Wechat
            = R.string.install_Wechat;

    public static final int SRC_login_password_without_special_charcters
            = R.string.login_password_without_special_charcters;

    public static final int SRC_login_password_contains_unsupportrd_character
            = R.string.login_password_contains_unsupportrd_character;

    /**
     * Despite the "Preset" name, this resolves to preview_position. The next constant is the one
     * backed by preview_Preset_position.
     */
    public static final int SRC_preview_Preset
            = R.string.preview_position;

    public static final int SRC_preview_Preset_position
            = R.string.preview_Preset_position;

    public static final int SRC_preview_delete_preset
            = R.string.preview_delete_preset;

    public static final int SRC_preview_preset_name
            = R.string.preview_preset_name;

    public static final int SRC_preview_preset_description
            = R.string.preview_preset_description;

    public static final int SRC_preview_preset_help_1
            = R.string.preview_preset_help_1;

}
