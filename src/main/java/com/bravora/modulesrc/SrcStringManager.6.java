package com.bravora.modulesrc;

/**
 * Public constants that map SRC_ names to string resource IDs in R.string, covering
 * device setup, device settings, cloud storage, trial and playback prompts.
 */
public final class SrcStringManager {


    /**
     * Every constant copies its R.string ID when the class is initialised, so it is only as
     * current as the generated R class. Resource IDs are not stable between builds, so these ints
     * must not be persisted or sent to a device; store or send the resolved text instead. Renaming
     * or deleting the string resource breaks compilation here. Removing or renaming a constant
     * breaks every caller that uses the SRC_ name.
     */
    public final static int SRC_add_password_error_base_station             = R.string.add_password_error_base_station;
    public final static int SRC_Uploading_video_wait                        = R.string.Uploading_video_wait;
    public final static int SRC_Recording_video_wait                        = R.string.Recording_video_wait;

    public final static int SRC_add_confirm_device_WiFi                     = R.string.add_confirm_device_WiFi;

    public final static int SRC_add_may_chosen_WiFi_5G                      = R.string.add_may_chosen_WiFi_5G;

    public final static int SRC_message_no_alarm_video                      = R.string.message_no_alarm_video;

    /**
     * Alias. The constant name says empty-password help, but the resource is
     * add_WiFi_password_empty. Search for the resource name, not this name, to find the text in
     * the XML.
     */
    public final static int SRC_add_empty_pwd_help                          = R.string.add_WiFi_password_empty;

    /**
     * Alias. It is named as a BLE scan permission prompt but resolves to
     * add_Allow_turnon_Bluetooth_network_distribu. The constant and resource names must be changed
     * separately.
     */
    public final static int SRC_add_ble_scan_permission                     = R.string.add_Allow_turnon_Bluetooth_network_distribu;

    public final static int SRC_add_WiFi_nearby                             = R.string.add_WiFi_nearby;

    public final static int SRC_network_camera                              = R.string.network_camera;

    public final static int SRC_message_demoli_alarm                        = R.string.message_demoli_alarm;

	public final static int SRC_devicelist_free_traffic_times_describe      = R.string.devicelist_free_traffic_times_describe;

	public final static int SRC_devicelist_free_traffic_card_operator       = R.string.devicelist_free_traffic_card_operator;

	public final static int SRC_devicelist_Traffic                          = R.string.devicelist_Traffic;

	public final static int SRC_devicelist_Trial_remain_times		        = R.string.devicelist_Trial_remain_times;

	/**
	 * Separate from SRC_devicelist_Trial_remain_times, so the preview and device list wording can
	 * differ.
	 */
	public final static int SRC_preview_Trial_remain_times	                = R.string.preview_Trial_remain_times;

	public final static int SRC_preview_Trial					            = R.string.preview_Trial;

	public final static int SRC_devicelist_number_trial_been_exhausted      = R.string.devicelist_number_trial_been_exhausted;

	public final static int SRC_devicelist_Trial_package_exhausted		    = R.string.devicelist_Trial_package_exhausted;

	public final static int SRC_devicelist_free_traffic_days_describe       = R.string.devicelist_free_traffic_days_describe;

	public final static int SRC_devicelist_Trial_experience_days			= R.string.devicelist_Trial_experience_days;

	/**
	 * preview_days_left and devicelist_days_left are two separate resources, one per screen
	 * prefix. Changing the wording on one screen leaves the other unchanged.
	 */
	public final static int SRC_preview_days_left			                = R.string.preview_days_left;

	public final static int SRC_devicelist_Trial_days_exhausted				= R.string.devicelist_Trial_days_exhausted;

	public final static int SRC_preview_Purchase_Package		            = R.string.preview_Purchase_Package;

	public final static int SRC_add_SIM_not_checked		                    = R.string.add_SIM_not_checked;

	public final static int SRC_add_SIM_insertion_status		            = R.string.add_SIM_insertion_status;

	public final static int SRC_add_SIM_insertion_status_describe	        = R.string.add_SIM_insertion_status_describe;

	public final static int SRC_add_Check_validity_SIM			            = R.string.add_Check_validity_SIM;

	public final static int SRC_add_Check_validity_SIM_describe				= R.string.add_Check_validity_SIM_describe;

	public final static int SRC_add_No_available_network				    = R.string.add_No_available_network;

	public final static int SRC_add_Check_SIM_signal				        = R.string.add_Check_SIM_signal;

	public final static int SRC_add_Check_SIM_signal_describe	            = R.string.add_Check_SIM_signal_describe;

	public final static int SRC_add_Contact_merchant				        = R.string.add_Contact_merchant;

	public final static int SRC_add_Poor_4G_signal_failed					= R.string.add_Poor_4G_signal_failed;

	public final static int SRC_add_Contact_merchant_describe	            = R.string.add_Contact_merchant_describe;

	public final static int SRC_add_Platform_online_failed					= R.string.add_Platform_online_failed;

	public final static int SRC_adddevice_check_device			            = R.string.adddevice_check_device;

	public final static int SRC_add_check_device_power_supply				= R.string.add_check_device_power_supply;

	public final static int SRC_add_Network_cable_network					= R.string.add_Network_cable_network;

	public final static int SRC_add_Network_cable_network_describe			= R.string.add_Network_cable_network_describe;

	public final static int SRC_add_attention_indicator_light		        = R.string.add_attention_indicator_light;

	/**
	 * The numbered indicator light strings are five separate resources. Adding a sixth needs both
	 * a new resource and a new constant.
	 */
	public final static int SRC_add_attention_indicator_light_1		        = R.string.add_attention_indicator_light_1;

	public final static int SRC_add_attention_indicator_light_2		        = R.string.add_attention_indicator_light_2;

	public final static int SRC_add_attention_indicator_light_3		        = R.string.add_attention_indicator_light_3;

	public final static int SRC_add_attention_indicator_light_4				= R.string.add_attention_indicator_light_4;

	public final static int SRC_add_attention_indicator_light_5				= R.string.add_attention_indicator_light_5;

	public final static int SRC_add_cant_hear_prompt_sound_1				= R.string.add_cant_hear_prompt_sound_1;

	public final static int SRC_add_cant_hear_prompt_sound_2				= R.string.add_cant_hear_prompt_sound_2;

	public final static int SRC_deviceSetting_Message_notification			= R.string.deviceSetting_Message_notification;

	public final static int SRC_deviceSetting_Doorbell_settings				= R.string.deviceSetting_Doorbell_settings;

	public final static int SRC_deviceSetting_Picture_sound					= R.string.deviceSetting_Picture_sound;

	public final static int SRC_deviceSetting_turnon_record_someone			= R.string.deviceSetting_turnon_record_someone;

	/**
	 * The lower-case "devicesetting_" prefix matches the resource name exactly. Resource names are
	 * case-sensitive, so it must not be normalised to "deviceSetting_" unless the resource is
	 * renamed too.
	 */
	public final static int SRC_devicesetting_Detection_period_2 			= R.string.devicesetting_Detection_period_2;

	public final static int SRC_deviceSetting_Detection_mode				= R.string.deviceSetting_Detection_mode;

	/**
	 * Alias. The "Standard mode" constant points to power_saving_mode, so the standard mode label
	 * and any screen reading power_saving_mode share one string. Giving standard mode its own
	 * wording means adding a new resource, not editing this one.
	 */
	public final static int SRC_deviceSetting_Standard_mode					= R.string.power_saving_mode;

	public final static int SRC_deviceSetting_someone_doorbell_Liveview		= R.string.deviceSetting_someone_doorbell_Liveview;

	public final static int SRC_deviceSetting_Live_view_mode				= R.string.deviceSetting_Live_view_mode;

	public final static int SRC_deviceSetting_any_time_doorbell_Liveview	= R.string.deviceSetting_any_time_doorbell_Liveview;

	public final static int SRC_deviceSetting_Custom_settings				= R.string.deviceSetting_Custom_settings;

	public final static int SRC_devicesetting_Customize_time_interval_working_mode = R.string.devicesetting_Customize_time_interval_working_mode;

	public final static int SRC_deviceSetting_Timing_detection				= R.string.deviceSetting_Timing_detection;

	public final static int SRC_deviceSetting_Timing_time_period			= R.string.deviceSetting_Timing_time_period;

	public final static int SRC_deviceSetting_Turnon_Liveview_consump		= R.string.deviceSetting_Turnon_Liveview_consump;

	public final static int SRC_deviceSetting_Custom_Mode					= R.string.deviceSetting_Custom_Mode;

	public final static int SRC_deviceSetting_View_mode						= R.string.deviceSetting_View_mode;

	public final static int SRC_deviceSetting_Recording_interval			= R.string.deviceSetting_Recording_interval;

	public final static int SRC_deviceSetting_longer_interval_lower			= R.string.deviceSetting_longer_interval_lower;

	public final static int SRC_deviceSetting_recording_duration			= R.string.deviceSetting_recording_duration;

	public final static int SRC_deviceSetting_Delayed_recording				= R.string.deviceSetting_Delayed_recording;

	public final static int SRC_deviceSetting_someone_view_remotely			= R.string.deviceSetting_someone_view_remotely;

	public final static int SRC_deviceSetting_someone_Live_view				= R.string.deviceSetting_someone_Live_view;

	public final static int SRC_deviceSetting_Live_view_Remote				= R.string.deviceSetting_Live_view_Remote;

	public final static int SRC_deviceSetting_live_view_displays_consump	= R.string.deviceSetting_live_view_displays_consump;

	public final static int SRC_deviceSetting_Human_trigger_record			= R.string.deviceSetting_Human_trigger_record;

	public final static int SRC_deviceSetting_Someone_stops_video			= R.string.deviceSetting_Someone_stops_video;

	public final static int SRC_deviceSetting_Someone_door_more_vide		= R.string.deviceSetting_Someone_door_more_vide;

	public final static int SRC_deviceSetting_Doorbell						= R.string.deviceSetting_Doorbell;

	public final static int SRC_deviceSetting_Doorbell_button_light			= R.string.deviceSetting_Doorbell_button_light;

	public final static int SRC_deviceSetting_Voice_reply					= R.string.deviceSetting_Voice_reply;

	public final static int SRC_deviceSetting_Burglar_alarm_notification		= R.string.deviceSetting_Burglar_alarm_notification;

	public final static int SRC_deviceSetting_Burglar_alarm_notification_detection	= R.string.deviceSetting_Burglar_alarm_notification_detection;

	public final static int SRC_deviceSetting_turn_off_Burglar_notification = R.string.deviceSetting_turn_off_Burglar_notification;

	public final static int SRC_message_Ringtone_broadcast_1 				= R.string.message_Ringtone_broadcast_1;

	public final static int SRC_message_Ringtone_broadcast_2 				= R.string.message_Ringtone_broadcast_2;

	public final static int SRC_message_Ringtone_broadcast_3 				= R.string.message_Ringtone_broadcast_3;

	public final static int SRC_message_Ringtone_broadcast_4 				= R.string.message_Ringtone_broadcast_4;

	public final static int SRC_deviceSetting_Custom_voice 					= R.string.deviceSetting_Custom_voice;

	public final static int SRC_deviceSetting_click_microphone_voice        = R.string.deviceSetting_click_microphone_voice;

	public final static int SRC_message_Stop		          				= R.string.message_Stop;

	public final static int SRC_deviceSetting_someone_rings_push            = R.string.deviceSetting_someone_rings_push;

	public final static int SRC_deviceSetting_No_video_push                 = R.string.deviceSetting_No_video_push;

	public final static int SRC_deviceSetting_Human_Notification            = R.string.deviceSetting_Human_Notification;

	public final static int SRC_deviceSetting_someone_stops_push            = R.string.deviceSetting_someone_stops_push;

	public final static int SRC_deviceSetting_No_message_push               = R.string.deviceSetting_No_message_push;

	public final static int SRC_deviceSetting_Night_vision                  = R.string.deviceSetting_Night_vision;

	public final static int SRC_deviceSetting_Doorbell_sound                = R.string.deviceSetting_Doorbell_sound;

	public final static int SRC_deviceSetting_Doorbell_ringtone             = R.string.deviceSetting_Doorbell_ringtone;

	public final static int SRC_deviceSetting_Doorbell_volume               = R.string.deviceSetting_Doorbell_volume;

	public final static int SRC_deviceSetting_Indoor_station_sound          = R.string.deviceSetting_Indoor_station_sound;

	public final static int SRC_deviceSetting_Indoor_station_ringtone       = R.string.deviceSetting_Indoor_station_ringtone;

	public final static int SRC_deviceSetting_Indoor_station_volume         = R.string.deviceSetting_Indoor_station_volume;

	public final static int SRC_message_Someone_stopped		                = R.string.message_Someone_stopped;

	public final static int SRC_message_Someone_passed_by		            = R.string.message_Someone_passed_by;

	public final static int SRC_deviceSetting_Someone_ring_doorbell         = R.string.deviceSetting_Someone_ring_doorbell;

	public final static int SRC_devicesetting_can_add_custom_voices        = R.string.devicesetting_can_add_custom_voices;

	public final static int SRC_message_enter_name          	            = R.string.message_enter_name;

	public final static int SRC_message_doorbell_low_charge                 = R.string.message_doorbell_low_charge;

	public final static int SRC_message_doorbell_Liveview_someone           = R.string.message_doorbell_Liveview_someone;

	public final static int SRC_deviceSetting_indoor_informa                = R.string.deviceSetting_indoor_informa;

	public final static int SRC_deviceSetting_Ding_dong                     = R.string.deviceSetting_Ding_dong;

	public final static int SRC_deviceSetting_Marimba                       = R.string.deviceSetting_Marimba;

	public final static int SRC_deviceSetting_Wind_traveler                 = R.string.deviceSetting_Wind_traveler;

	public final static int SRC_devicelist_anomaly_alarm_failed             = R.string.devicelist_anomaly_alarm_failed;

	public final static int SRC_deviceSetting_Add_voice                     = R.string.deviceSetting_Add_voice;

	public final static int SRC_deviceSetting_Voice_name                    = R.string.deviceSetting_Voice_name;

	public final static int SRC_deviceSetting_sure_delete_voice             = R.string.deviceSetting_sure_delete_voice;

	public final static int SRC_deviceSetting_Indoor_station_model          = R.string.deviceSetting_Indoor_station_model;

	public final static int SRC_deviceSetting_Indoor_station_ID             = R.string.deviceSetting_Indoor_station_ID;

	public final static int SRC_deviceSetting_doorbell_informa              = R.string.deviceSetting_doorbell_informa;

	public final static int SRC_deviceSetting_Doorbell_model                = R.string.deviceSetting_Doorbell_model;

	public final static int SRC_deviceSetting_Doorbell_ID                   = R.string.deviceSetting_Doorbell_ID;

	public final static int SRC_add_light_not_flashing                   	= R.string.add_light_not_flashing;

	public final static int SRC_add_check_base_station_powered_reset        = R.string.add_check_base_station_powered_reset;

	public final static int SRC_add_press_doorbell_button_charge            = R.string.add_press_doorbell_button_charge;

	public final static int SRC_add_press_doorbell_button_charge_2          = R.string.add_press_doorbell_button_charge_2;

	public final static int SRC_add_Start_Doorbell 							= R.string.add_Start_Doorbell;

	public final static int SRC_add_Start_Doorbell_describe 				= R.string.add_Start_Doorbell_describe;

	public final static int SRC_add_Start_Indoor_base_station 				= R.string.add_Start_Indoor_base_station;

	public final static int SRC_add_Start_Indoor_base_station_describe 		= R.string.add_Start_Indoor_base_station_describe;

	public final static int SRC_add_Dont_turn_on 							= R.string.add_Dont_turn_on;

	public final static int SRC_add_turnon_burglar_alarm 					= R.string.add_turnon_burglar_alarm;

	public final static int SRC_devicelist_Secure_storage					= R.string.devicelist_Secure_storage;

	public final static int SRC_devicelist_Alarm_video				        = R.string.devicelist_Alarm_video;

	public final static int SRC_deviceSetting_Indoor_base_station			= R.string.deviceSetting_Indoor_base_station;

	public final static int SRC_devicelist_days_left						= R.string.devicelist_days_left;

	/**
	 * This resource is separate from SRC_deviceSetting_Indoor_base_doorbell and
	 * SRC_deviceSetting_Indoor_base_station. Changing one does not change the others.
	 */
	public final static int SRC_add_indoor_base_doorbell							= R.string.add_indoor_base_doorbell;

	public final static int SRC_devicelist_please_renew							= R.string.devicelist_please_renew;

	public final static int SRC_playback_switch_cloud_using							= R.string.playback_switch_cloud_using;

	public final static int SRC_playback_Open_cloud_benefits							= R.string.playback_Open_cloud_benefits;

	public final static int SRC_playback_cloud_expired_lost_benefits							= R.string.playback_cloud_expired_lost_benefits;

	public final static int SRC_devicelist_abnormal_data_plan							= R.string.devicelist_abnormal_data_plan;

	public final static int SRC_deviceSetting_abnormal_data_plan_describe							= R.string.deviceSetting_abnormal_data_plan_describe;

	/**
	 * The five cloud storage AD strings and the four Cloud_benefits_introduce strings are each
	 * separate constants. Adding an entry to either set needs a new resource and a new constant.
	 */
	public final static int SRC_devicelist_Cloud_storage_AD_1							= R.string.devicelist_Cloud_storage_AD_1;

	public final static int SRC_devicelist_Cloud_storage_AD_2							= R.string.devicelist_Cloud_storage_AD_2;

	public final static int SRC_devicelist_Cloud_storage_AD_3							= R.string.devicelist_Cloud_storage_AD_3;

	public final static int SRC_devicelist_Cloud_storage_AD_4							= R.string.devicelist_Cloud_storage_AD_4;

	public final static int SRC_devicelist_Cloud_storage_AD_5							= R.string.devicelist_Cloud_storage_AD_5;

	public final static int SRC_devicelist_Cloud_benefits_introduce_1							= R.string.devicelist_Cloud_benefits_introduce_1;

	public final static int SRC_devicelist_Cloud_benefits_introduce_2							= R.string.devicelist_Cloud_benefits_introduce_2;

	public final static int SRC_devicelist_Cloud_benefits_introduce_3							= R.string.devicelist_Cloud_benefits_introduce_3;

	public final static int SRC_devicelist_Cloud_benefits_introduce_4							= R.string.devicelist_Cloud_benefits_introduce_4;

	public final static int SRC_preview_doorbell_offline_check							= R.string.preview_doorbell_offline_check;

	public final static int SRC_preview_Doorbell_still_offline							= R.string.preview_Doorbell_still_offline;

	public final static int SRC_preview_Code_connection							= R.string.preview_Code_connection;

	/**
	 * help_1 to help_4 are declared apart, with SRC_add_indoor_reset_button_pair between help_3
	 * and help_4. The order of declarations here does not group them.
	 */
	public final static int SRC_preview_Code_connection_help_1							= R.string.preview_Code_connection_help_1;

	public final static int SRC_preview_Code_connection_help_2							= R.string.preview_Code_connection_help_2;

	public final static int SRC_preview_Code_connection_help_3							= R.string.preview_Code_connection_help_3;

	public final static int SRC_add_indoor_reset_button_pair							= R.string.add_indoor_reset_button_pair;

	public final static int SRC_preview_Code_connection_help_4							= R.string.preview_Code_connection_help_4;

	public final static int SRC_playback_cloud_expire_benefits							= R.string.playback_cloud_expire_benefits;

	/**
	 * SRC_playback_cloud_expired_renew and SRC_playback_cloud_expire_renew below point to
	 * different resources. Likewise SRC_playback_cloud_expire_benefits differs from
	 * SRC_playback_cloud_expired_lost_benefits. They differ only in "expire" versus "expired".
	 */
	public final static int SRC_playback_cloud_expired_renew							= R.string.playback_cloud_expired_renew;

	public final static int SRC_playback_cloud_expire_renew							= R.string.playback_cloud_expire_renew;

	public final static int SRC_deviceSetting_less_re_record							= R.string.deviceSetting_less_re_record;

	public final static int SRC_devicelist_device_tried_free							= R.string.devicelist_device_tried_free;

	public final static int SRC_message_not_disturb_15_minutes_describe							= R.string.message_not_disturb_15_minutes_describe;

	public final static int SRC_message_Turn_Do_Not_Disturb							= R.string.message_Turn_Do_Not_Disturb;

	public final static int SRC_message_Turn_Do_Not_Disturb_1							= R.string.message_Turn_Do_Not_Disturb_1;

	public final static int SRC_message_time_not_receive_alarm_messages_still_logged							= R.string.message_time_not_receive_alarm_messages_still_logged;

	public final static int SRC_message_Do_Not_Disturb_on							= R.string.message_Do_Not_Disturb_on;

	public final static int SRC_message_Finish							= R.string.message_Finish;

	public final static int SRC_message_not_disturb_end_message							= R.string.message_not_disturb_end_message;

	public final static int SRC_deviceSetting_minute							= R.string.deviceSetting_minute;

	public final static int SRC_deviceSetting_hour							= R.string.deviceSetting_hour;

	public final static int SRC_playback_Safety							= R.string.playback_Safety;

	public final static int SRC_playback_Unlimited							= R.string.playback_Unlimited;

	public final static int SRC_playback_High_speed							= R.string.playback_High_speed;

	public final static int SRC_playback_No_Ads							= R.string.playback_No_Ads;

	public final static int SRC_devicelist_To_renew							= R.string.devicelist_To_renew;

	public final static int SRC_devicelist_cloud_storage_expired							= R.string.devicelist_cloud_storage_expired;

	public final static int SRC_devicelist_Free_cloud_remaining							= R.string.devicelist_Free_cloud_remaining;

	public final static int SRC_devicelist_Upgrade_now							= R.string.devicelist_Upgrade_now;

	public final static int SRC_devicelist_Upgrade_package_adfree							= R.string.devicelist_Upgrade_package_adfree;

	public final static int SRC_devicelist_mall_renew_benefits							= R.string.devicelist_mall_renew_benefits;

	public final static int SRC_devicelist_Cloud_only_remain							= R.string.devicelist_Cloud_only_remain;

	public final static int SRC_devicelist_renew_enjoy_rights							= R.string.devicelist_renew_enjoy_rights;

	public final static int SRC_devicelist_cloud_benefits_been_lost							= R.string.devicelist_cloud_benefits_been_lost;

	public final static int SRC_add_check_network_cable_status							= R.string.add_check_network_cable_status;

	public final static int SRC_addDevice_indicator_light_not_steady                            = R.string.addDevice_indicator_light_not_steady;

	public final static int SRC_add_base_station_reset                            = R.string.add_base_station_reset;

	public final static int SRC_devicelist_renewal_enjoy_cloud                            = R.string.devicelist_renewal_enjoy_cloud;

	public final static int SRC_devicelist_4G_data_expire_recharge                            = R.string.devicelist_4G_data_expire_recharge;

	/**
	 * Differs from SRC_devicelist_4G_data_expire_recharge by one letter, and the two are separate
	 * resources. "expire" and "expired" name two different strings, so check which one a caller
	 * needs before swapping them.
	 */
	public final static int SRC_devicelist_4G_data_expired_recharge                            = R.string.devicelist_4G_data_expired_recharge;

	public final static int SRC_devicelist_anomaly_shutdown_failed                            = R.string.devicelist_anomaly_shutdown_failed;

	public final static int SRC_deviceSetting_Ringtone                            = R.string.deviceSetting_Ringtone;

	public final static int SRC_add_device_been_bound                            = R.string.add_device_been_bound;

	public final static int SRC_devicelist_not_disturb_turnon_prompts                            = R.string.devicelist_not_disturb_turnon_prompts;

	public final static int SRC_preview_seconds_left_trial                            = R.string.preview_seconds_left_trial;

	public final static int SRC_preview_trial_playback_over                            = R.string.preview_trial_playback_over;

	public final static int SRC_preview_trial_ended                            = R.string.preview_trial_ended;

	public final static int SRC_free_trial_4G_SD_viewing                            = R.string.free_trial_4G_SD_viewing;

	public final static int SRC_free_trial_4G_unable_share                            = R.string.free_trial_4G_unable_share;

	public final static int SRC_free_trial_4G_download_video                            = R.string.free_trial_4G_download_video;

	public final static int SRC_free_trial_4G_cannot_grouped                            = R.string.free_trial_4G_cannot_grouped;

	public final static int SRC_deviceSetting_delete_camera                            = R.string.deviceSetting_delete_camera;

	public final static int SRC_preview_Send_failed                            = R.string.preview_Send_failed;

	public final static int SRC_preview_Sent                            = R.string.preview_Sent;

	public final static int SRC_setting_phone_open_camera                            = R.string.setting_phone_open_camera;

	public final static int SRC_setting_phone_turnOnMicrophone                            = R.string.setting_phone_turnOnMicrophone;

	public final static int SRC_setting_phone_selectAndWrite_options                            = R.string.setting_phone_selectAndWrite_options;

	/**
	 * Like every field here this holds a resource ID, not text. The string itself has to be read
	 * through Context.getString or Resources.getString before it can be used.
	 */
	public final static int SRC_cloud_tip_url                            = R.string.cloud_tip_url;

	public final static int SRC_deviceSetting_Indoor_base_doorbell			= R.string.deviceSetting_Indoor_base_doorbell;

	public final static int SRC_preset_setting_simplify			= R.string.preset_setting_simplify;

	/**
	 * Alias. The "setting_" in the constant name drops the "devicesetting_" prefix that the
	 * resource name has.
	 */
	public final static int SRC_setting_manage_recharge_plan = R.string.devicesetting_manage_recharge_plan;

	public final static int SRC_start_ad_introduce = R.string.start_ad_introduce;

	/**
	 * Alias. The constant is named for TF card repair but points to alarm_tf_exception, so this
	 * prompt shows whatever text that resource holds. Editing alarm_tf_exception changes this
	 * playback prompt and every other user of that resource at the same time.
	 */
	public final static int SRC_playback_TF_card_repair = R.string.alarm_tf_exception;

	/**
	 * The prefix is "Src_", not "SRC_". Java names are case-sensitive, so a reference or search
	 * for SRC_add_not_your_device_ask_owner_share will not find this field.
	 */
	public final static int Src_add_not_your_device_ask_owner_share = R.string.add_not_your_device_ask_owner_share;
}
