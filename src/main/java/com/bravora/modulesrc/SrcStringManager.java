package com.bravora.modulesrc;

/**
 * Holds one alias per string resource, grouped by screen. Each group is closed by the banner
 * comment below it, so a new constant belongs above the banner of its section. The values are
 * generated resource ids, not text. Resolve them through a Context or Resources before showing
 * them. Don't store them or send them anywhere, because generated ids can change from one build to
 * the next.
 */
@SuppressWarnings("ALL")
public final class SrcStringManager {

    /**
     * Most aliases are "SRC_" plus the exact resource key, which is how a constant is matched to
     * its key. Constants whose key differs from their name are flagged where they appear. Renaming
     * or removing a key in the string resources breaks compilation here first.
     */
    public static final int SRC_CFBundleDisplayName = R.string.CFBundleDisplayName;

    /**
     * Unlike most lines here, this one has no space after the equals sign. That does not affect
     * the value.
     */
    public static final int SRC_splash_skip =R.string.splash_skip;

    public static final int SRC_login = R.string.login;

    public static final int SRC_register = R.string.register;

    public static final int SRC_enter_your_email_number = R.string.enter_your_email_number;

    public static final int SRC_enter_your_password = R.string.enter_your_password;

    public static final int SRC_register_password_tips = R.string.register_password_tips;

    public static final int SRC_forgot_password = R.string.forgot_password;

    public static final int SRC_devicelist_forget_password_prompt = R.string.devicelist_forget_password_prompt;

    public static final int SRC_confirm = R.string.confirm;

    public static final int SRC_devicelist_Authorization = R.string.devicelist_Authorization;

    public static final int SRC_login_experience = R.string.login_experience;

    public static final int SRC_login_other_ways = R.string.login_other_ways;

    public static final int SRC_password_not_match = R.string.password_not_match;

    public static final int SRC_existing_account_now_login = R.string.existing_account_now_login;

    public static final int SRC_register_error_numberFormatFail = R.string.register_error_numberFormatFail;
    /******************************************************************公用部分至此******************************************************************/

    public static final int SRC_login_error_wechat_fail = R.string.login_error_wechat_fail;

    /******************************************************************登录部分至此******************************************************************/

    public static final int SRC_setting_password = R.string.setting_password;

    public static final int SRC_contain_space = R.string.contain_space;

    public static final int SRC_cannot_contain_chinese = R.string.cannot_contain_chinese;

    /**
     * The key is verify_code_sentAndChect, mixed case and spelled as shown. Keep the spelling
     * unchanged when referring to the key.
     */
    public static final int SRC_verify_code_sentAndChect = R.string.verify_code_sentAndChect;

    public static final int SRC_send_verify_fail = R.string.send_verify_fail;

    public static final int SRC_enter_verify_code = R.string.enter_verify_code;

    public static final int SRC_enter_password_confirm = R.string.enter_password_confirm;

    public static final int SRC_verify_obtain_again = R.string.verify_obtain_again;

    public static final int SRC_password_format_wrong = R.string.password_format_wrong;

    public static final int SRC_password_not_agree = R.string.password_not_agree;

    public static final int SRC_reset_password = R.string.reset_password;

    public static final int SRC_password_reset_success = R.string.password_reset_success;

    /******************************************************************注册修改密码部分至此*************************************************************/


    public static final int SRC_my_device = R.string.devicelist_device;

    public static final int SRC_myDevice_networkAlert = R.string.myDevice_networkAlert;

    public static final int SRC_myDevice_online = R.string.myDevice_online;

    public static final int SRC_myDevice_offline = R.string.myDevice_offline;

    public static final int SRC_myDevice_connection = R.string.myDevice_connection;


    public static final int SRC_addDevice_access_camera = R.string.addDevice_access_camera;

    public static final int SRC_addDevice_allow_access_camera = R.string.addDevice_allow_access_camera;

    public static final int SRC_photo_album = R.string.photo_album;

    public static final int SRC_addDevice_scan_once = R.string.addDevice_scan_once;

    public static final int SRC_share = R.string.share;

    public static final int SRC_addDevice_share_vailidTime = R.string.addDevice_share_vailidTime;

    public static final int SRC_addDevice_share_overdue = R.string.addDevice_share_overdue;

    public static final int SRC_addDevice_error_qrcodeInvalid = R.string.addDevice_error_qrcodeInvalid;

    public static final int SRC_addDevice_success = R.string.addDevice_success;

    public static final int SRC_addDevice_network_failure = R.string.addDevice_network_failure;

    public static final int SRC_addDevice = R.string.addDevice;

    public static final int SRC_devicelist_add_smart_device = R.string.devicelist_add_smart_device;

    public static final int SRC_myDevice_mobileNetworkAlert = R.string.myDevice_mobileNetworkAlert;

    public static final int SRC_do_not_tip_always = R.string.do_not_tip_always;

    public static final int SRC_cancel = R.string.cancel;

    public static final int SRC_interface_continue = R.string.interface_continue;

    public static final int SRC_device_setting = R.string.device_setting;

    public static final int SRC_delete = R.string.delete;

    public static final int SRC_confirm_to_delete_selected_files = R.string.confirm_to_delete_selected_files;

    public static final int SRC_no = R.string.no;

    public static final int SRC_yes = R.string.yes;

    public static final int SRC_addDevice_help_text2 = R.string.addDevice_help_text2;

    public static final int SRC_access_bluetooth = R.string.access_bluetooth;

    public static final int SRC_addDevice_allow_bluetooth = R.string.addDevice_allow_bluetooth;

    public static final int SRC_open = R.string.open;

    public static final int SRC_addDevice_reset_success = R.string.addDevice_reset_success;

    public static final int SRC_addDevice_choose = R.string.addDevice_choose;

    public static final int SRC_connetion_WIFI = R.string.connetion_WIFI;

    public static final int SRC_addDevice_connection_WIFI = R.string.addDevice_connection_WIFI;

    public static final int SRC_password = R.string.password;

    public static final int SRC_addDevice_update_network = R.string.addDevice_update_network;

    public static final int SRC_next = R.string.next;

    public static final int SRC_addDevice_setting_password = R.string.addDevice_setting_password;

    public static final int SRC_addDevice_setting_tips_advice = R.string.addDevice_setting_tips_advice;

    public static final int SRC_addDevice_connection_holdOn = R.string.addDevice_connection_holdOn;

    public static final int SRC_addDevice_guideReset_configuration = R.string.addDevice_guideReset_configuration;

    public static final int SRC_device_nick_name = R.string.device_nick_name;

    public static final int SRC_device_connectSuccess = R.string.device_connectSuccess;

    public static final int SRC_addDevice_nameExample_device = R.string.addDevice_nameExample_device;

    public static final int SRC_addDevice_nameExample_parlor = R.string.addDevice_nameExample_parlor;

    public static final int SRC_addDevice_nameExample_masterBedRoom = R.string.addDevice_nameExample_masterBedRoom;

    public static final int SRC_addDevice_nameExample_study = R.string.addDevice_nameExample_study;

    public static final int SRC_addDevice_nameExample_office = R.string.addDevice_nameExample_office;

    public static final int SRC_completion = R.string.completion;

    public static final int SRC_myDevice_deviceStatus_authFail = R.string.myDevice_deviceStatus_authFail;

    public static final int SRC_addDevice_enter_manually = R.string.addDevice_enter_manually;

    public static final int SRC_retry = R.string.retry;

    public static final int SRC_addDevice_unsearchable = R.string.addDevice_unsearchable;

    public static final int SRC_addDevice_settingFail_prompt = R.string.addDevice_settingFail_prompt;

    public static final int SRC_addDevice_settingFail_timeOut = R.string.addDevice_settingFail_timeOut;

    public static final int SRC_addDevice_settingFail_passwordError = R.string.addDevice_settingFail_passwordError;

    public static final int SRC_addDevice_unavailable_netword = R.string.addDevice_unavailable_netword;

    public static final int SRC_addDevice_send_bluetooth_fail_disconneted = R.string.addDevice_send_bluetooth_fail_disconneted;

    public static final int SRC_addDevice_send_bluetooth_fail_noResponse = R.string.addDevice_send_bluetooth_fail_noResponse;

    public static final int SRC_addDevice_hotspot_conectionFail = R.string.addDevice_hotspot_conectionFail;

    public static final int SRC_addDevice_bluetooth_connnectionFail = R.string.addDevice_bluetooth_connnectionFail;

    public static final int SRC_addDevice_connectionFail_passwordError = R.string.addDevice_connectionFail_passwordError;

    public static final int SRC_addDevice_connectionFail_timeOut = R.string.addDevice_connectionFail_timeOut;

    public static final int SRC_add = R.string.add;

    public static final int SRC_addDevice_process_IP_DDNS = R.string.addDevice_process_IP_DDNS;

    public static final int SRC_addDevice_name = R.string.addDevice_name;

    public static final int SRC_addDevice_port_number = R.string.addDevice_port_number;

    public static final int SRC_addDevice_user_name = R.string.addDevice_user_name;

    public static final int SRC_addDevice_setting_type = R.string.addDevice_setting_type;

    public static final int SRC_addDevice_choose_panorama = R.string.addDevice_choose_panorama;

    public static final int SRC_addDevice_choose_channel = R.string.addDevice_choose_channel;

    public static final int SRC_addDevice_enter_password = R.string.addDevice_enter_password;

    public static final int SRC_addDevice_IP_formatFail = R.string.addDevice_IP_formatFail;

    /**
     * The key is adddevice_other_way, in all lower case, which does not follow the constant's
     * name.
     */
    public static final int SRC_addDevice_other_add = R.string.adddevice_other_way;

    /******************************************************************添加设备部分至此******************************************************************/

    public static final int SRC_photos = R.string.photos;

    public static final int SRC_record = R.string.record;

    public static final int SRC_play_lamp_brightness = R.string.play_lamp_brightness;

    public static final int SRC_play_lamp_control = R.string.play_lamp_control;

    public static final int SRC_play_open = R.string.play_open;

    public static final int SRC_play_close = R.string.play_close;

    public static final int SRC_auto = R.string.auto;

    public static final int SRC_smart = R.string.smart;

    public static final int SRC_play_screenshot_fail = R.string.play_screenshot_fail;

    public static final int SRC_play_screenshot_success = R.string.play_screenshot_success;

    public static final int SRC_alarmMessage_selecteDate = R.string.alarmMessage_selecteDate;

    public static final int SRC_play_realTime = R.string.play_realTime;

    public static final int SRC_channel_choose = R.string.channel_choose;

    /******************************************************************预览部分至此******************************************************************/

    public static final int SRC_square = R.string.square;

    /******************************************************************广场部分至此******************************************************************/

    public static final int SRC_my_store = R.string.my_store;

    /******************************************************************我的商店部分至此******************************************************************/

    public static final int SRC_me = R.string.me;

    /**
     * The key is me_lastAccwssTime, spelled as shown. The constant copies the key exactly, so
     * renaming either one means renaming both.
     */
    public static final int SRC_me_lastAccwssTime = R.string.me_lastAccwssTime;

    public static final int SRC_morning = R.string.morning;

    public static final int SRC_afternoon = R.string.afternoon;

    public static final int SRC_alarmMessage = R.string.alarmMessage;

    public static final int SRC_setting = R.string.setting;

    public static final int SRC_person_my_order = R.string.person_my_order;

    public static final int SRC_me_Cloud_Code_Activation = R.string.me_Cloud_Code_Activation;

    public static final int SRC_person_select_type_order_want_view = R.string.person_select_type_order_want_view;

    public static final int SRC_person_cloud_storage_order = R.string.person_cloud_storage_order;

    public static final int SRC_person_view_purchased_cloud_order_information = R.string.person_my_order;

    public static final int SRC_person_4G_order = R.string.person_4G_order;

    public static final int SRC_person_view_purchased_4G_order_information = R.string.person_view_purchased_4G_order_information;

    public static final int SRC_me_device_share = R.string.me_device_share;

    public static final int SRC_me_help = R.string.me_help;

    public static final int SRC_edit = R.string.edit;

    public static final int SRC_selectAll = R.string.selectAll;

    public static final int SRC_selectAll_cancel = R.string.selectAll_cancel;

    public static final int SRC_me_nothing = R.string.me_nothing;

    public static final int SRC_me_share_tips = R.string.me_share_tips;

    public static final int SRC_me_device_share_cancel = R.string.me_device_share_cancel;

    public static final int SRC_me_version_getting = R.string.me_version_getting;

    public static final int SRC_me_version_latest = R.string.me_version_latest;

    public static final int SRC_me_temporary = R.string.me_temporary;

    public static final int SRC_chosen_number = R.string.chosen_number;

    public static final int SRC_me_share_number = R.string.me_share_number;
    /******************************************************************查看部分至此******************************************************************/

    public static final int SRC_alarmMessage_messagePush = R.string.motion_detection_alarm;

    public static final int SRC_alarmMessage_msgType_bi = R.string.alarmMessage_msgType_bi;

    public static final int SRC_alarmMessage_msgType_md = R.string.alarmMessage_msgType_md;

    /**
     * The constant name has an extra leading "a" that the key person_alarm_Doorbell_push does not
     * have. Searching by the key name will not find this constant.
     */
    public static final int SRC_aperson_alarm_Doorbell_push = R.string.person_alarm_Doorbell_push;

    public static final int SRC_person_alarm_Low_battery_alarm = R.string.person_alarm_Low_battery_alarm;

    public static final int SRC_current_date_have_no_alarm_message = R.string.current_date_have_no_alarm_message;

    public static final int SRC_failed_to_get_alarm_message = R.string.failed_to_get_alarm_message;

    /**
     * The key is MJRefreshBackFooterNoMoreDataText, not no_more_alarm_message. Look for that name
     * in the string resources before changing the text or removing the key.
     */
    public static final int SRC_no_more_alarm_message = R.string.MJRefreshBackFooterNoMoreDataText;

    /******************************************************************设置部分至此******************************************************************/


    public static final int SRC_userInfo_alern = R.string.userInfo_alern;

    public static final int SRC_userInfo_logout = R.string.userInfo_logout;

    public static final int SRC_userInfo = R.string.userInfo;

    public static final int SRC_userInfo_generalInfo = R.string.userInfo_generalInfo;

    public static final int SRC_account = R.string.account;

    public static final int SRC_phone_number = R.string.phone_number;

    public static final int SRC_wechat = R.string.wechat;

    public static final int SRC_email = R.string.email;

    public static final int SRC_binding = R.string.binding;

    public static final int SRC_other = R.string.other;

    public static final int SRC_userInfo_change_password = R.string.userInfo_change_password;

    public static final int SRC_userInfo_tips_text_1 = R.string.userInfo_tips_text_1;

    public static final int SRC_userInfo_tips_text_2 = R.string.userInfo_tips_text_2;

    public static final int SRC_userSettings_network_remind = R.string.userSettings_network_remind;

    public static final int SRC_userSettings_mobileData_trafficStat = R.string.userSettings_mobileData_trafficStat;

    public static final int SRC_userSettings_mobileData_trafficStat_thisTime = R.string.userSettings_mobileData_trafficStat_thisTime;

    /**
     * This key and the two constants after it spell "molile". The constant names copy each key
     * exactly, so a rename has to change both sides together.
     */
    public static final int SRC_userSettings_molileData_trafficStat_thisDay = R.string.userSettings_molileData_trafficStat_thisDay;

    public static final int SRC_userSettings_molileData_trafficStat_thisMonth = R.string.userSettings_molileData_trafficStat_thisMonth;

    public static final int SRC_history_total_data = R.string.history_total_data;

    /**
     * The clear-data key uses "trafficSata" where the constants above use "trafficStat". Match
     * each constant to its own key rather than to its neighbours.
     */
    public static final int SRC_userSettings_molileData_trafficSata_clearData = R.string.userSettings_molileData_trafficSata_clearData;

    public static final int SRC_userSettings_molileData_trafficSata_clearAlern = R.string.userSettings_molileData_trafficSata_clearAlern;

    public static final int SRC_clear = R.string.clear;

    public static final int SRC_userInfo_password_original = R.string.userInfo_password_original;

    public static final int SRC_userInfo_password_original_enter = R.string.userInfo_password_original_enter;

    public static final int SRC_userInfo_password_new = R.string.userInfo_password_new;

    public static final int SRC_userInfo_password_determine = R.string.userInfo_password_determine;

    public static final int SRC_userInfo_password_tips_text_2 = R.string.userInfo_password_tips_text_2;

    /******************************************************************用户设置部分至此******************************************************************/

    public static final int SRC_device_setting_version = R.string.device_setting_version;

    public static final int SRC_device_nick_designation = R.string.device_nick_designation;

    public static final int SRC_device_id = R.string.device_id;

    public static final int SRC_prompt_sounds = R.string.prompt_sounds;

    public static final int SRC_prompt_sounds_content = R.string.prompt_sounds_content;

    public static final int SRC_prompt_sounds_text = R.string.prompt_sounds_text;

    public static final int SRC_select_the_language_content = R.string.select_the_language_content;

    public static final int SRC_Chinese = R.string.Chinese;

    public static final int SRC_English = R.string.English;

    public static final int SRC_clarity = R.string.clarity;

    public static final int SRC_clarity_content = R.string.clarity_content;

    /**
     * SD, HD and BD are short labels stored as their own keys, separate from clarity and
     * clarity_content.
     */
    public static final int SRC_SD = R.string.SD;

    public static final int SRC_HD = R.string.HD;

    public static final int SRC_BD = R.string.BD;

    public static final int SRC_mode = R.string.mode;

    /**
     * The key is play_display_mode, from the play group, even though this constant sits in the
     * device settings section.
     */
    public static final int SRC_display = R.string.play_display_mode;

    public static final int SRC_set_video_color = R.string.set_video_color;

    public static final int SRC_color_full = R.string.color_full;

    public static final int SRC_image_style = R.string.image_style;

    /**
     * The key is devicesetting_set_csc. Searching for "video_color_style" in the string resources
     * will not find it.
     */
    public static final int SRC_set_video_color_style = R.string.devicesetting_set_csc;


    public static final int SRC_standard = R.string.standard;

    public static final int SRC_bright = R.string.bright;

    public static final int SRC_gorgeous = R.string.gorgeous;

    public static final int SRC_synchronous_time = R.string.synchronous_time;

    public static final int SRC_synchronous_device_phone = R.string.synchronous_device_phone;

    /**
     * This shares the motion_detection_alarm resource with SRC_alarmMessage_messagePush and
     * SRC_push. Editing that one string changes the text behind all three constants. A separate
     * wording needs its own key.
     */
    public static final int SRC_motion_detection_alarm_content = R.string.motion_detection_alarm;

    public static final int SRC_devSettings_motionDetection_record = R.string.devSettings_motionDetection_record;

    public static final int SRC_video_schedule = R.string.video_schedule;

    public static final int SRC_device_information = R.string.device_information;

    public static final int SRC_devSettings_deviceUpdate = R.string.devSettings_deviceUpdate;

    public static final int SRC_devSettings_deviceStorage = R.string.devSettings_deviceStorage;

    public static final int SRC_synchronous_time_success = R.string.synchronous_time_success;

    public static final int SRC_tfCard_status = R.string.tfCard_status;

    public static final int SRC_tfCard_normal = R.string.tfCard_normal;

    /**
     * The key is tfCard_already_for_mat, with the underscore inside "format". It is not the same
     * resource as SRC_format.
     */
    public static final int SRC_tfCard_already_for_mat = R.string.tfCard_already_for_mat;

    public static final int SRC_tfCard_format_fail = R.string.tfCard_format_fail;

    public static final int SRC_formatting = R.string.formatting;

    public static final int SRC_format = R.string.format;

    public static final int SRC_tfCard_noFormat = R.string.tfCard_noFormat;

    public static final int SRC_tfCard_format_alert = R.string.tfCard_format_alert;

    public static final int SRC_devSettings_schedule_from = R.string.devSettings_schedule_from;

    public static final int SRC_devSettings_schedule_to = R.string.devSettings_schedule_to;

    /**
     * The weekday constants are separate ids, not an array. Any order the schedule screens need
     * comes from the code that reads them, not from this declaration order.
     */
    public static final int SRC_Monday = R.string.Monday;

    public static final int SRC_Tuesday = R.string.Tuesday;

    public static final int SRC_Wednesday = R.string.Wednesday;

    public static final int SRC_Thursday = R.string.Thursday;

    public static final int SRC_Friday = R.string.Friday;

    public static final int SRC_Saturday = R.string.Saturday;

    public static final int SRC_Sunday = R.string.Sunday;

    public static final int SRC_devSettings_schedule_error_timeComparing = R.string.devSettings_schedule_error_timeComparing;

    public static final int SRC_devSettings_schedule_error_exist = R.string.devSettings_schedule_error_exist;

    public static final int SRC_electricity = R.string.electricity;

    public static final int SRC_signal = R.string.signal;

    public static final int SRC_high = R.string.high;

    public static final int SRC_centre = R.string.centre;

    public static final int SRC_low = R.string.low;

    /**********************************************************智能生活设置部分至此**********************************/

    public static final int SRC_push = R.string.motion_detection_alarm;

    public static final int SRC_device_record = R.string.device_record;

    public static final int SRC_to_be_updated = R.string.to_be_updated;

    public static final int SRC_updated = R.string.updated;

    public static final int SRC_massage = R.string.massage;

    /**
     * The key is wrong_verifica_code. The constant name alone gives no clue to it.
     */
    public static final int SRC_verify_code_error = R.string.wrong_verifica_code;

    public static final int SRC_help = R.string.help;

    public static final int SRC_help_teach_video = R.string.help_teach_video;

    public static final int SRC_help_addDevice = R.string.help_addDevice;

    public static final int SRC_help_generalDevice_preview = R.string.help_generalDevice_preview;

    public static final int SRC_help_normal_problem = R.string.help_normal_problem;

    public static final int SRC_authorization_fail = R.string.authorization_fail;

    /**********************************************************帮助部分至此******************************************************************/

    public static final int SRC_preview_playback_no_video = R.string.preview_playback_no_video;

    public static final int SRC_loading = R.string.loading;

    public static final int SRC_myDevice_error_alert_userTonkenInvalid = R.string.myDevice_error_alert_userTonkenInvalid;

    public static final int SRC_setting_password_module = R.string.setting_password_module;

    public static final int SRC_local_mode_tips = R.string.local_mode_tips;

    /**
     * Each tip in this numbered series is its own resource with its own constant. Adding, removing
     * or renumbering a tip means changing both the string resources and this list.
     */
    public static final int SRC_help_addDevice_textTips_1 = R.string.help_addDevice_textTips_1;

    public static final int SRC_help_addDevice_textTips_2 = R.string.help_addDevice_textTips_2;

    public static final int SRC_help_addDevice_textTips_3 = R.string.help_addDevice_textTips_3;

    public static final int SRC_help_addDevice_textTips_4 = R.string.help_addDevice_textTips_4;

    public static final int SRC_help_addDevice_textTips_5 = R.string.help_addDevice_textTips_5;

    public static final int SRC_help_addDevice_textTips_6 = R.string.help_addDevice_textTips_6;

    public static final int SRC_help_addDevice_textTips_7 = R.string.help_addDevice_textTips_7;

    public static final int SRC_help_addDevice_textTips_8 = R.string.help_addDevice_textTips_8;

    public static final int SRC_help_addDevice_textTips_9 = R.string.help_addDevice_textTips_9;

    public static final int SRC_help_addDevice_textTips_10 = R.string.help_addDevice_textTips_10;

    public static final int SRC_help_addDevice_textTips_11 = R.string.help_addDevice_textTips_11;

    public static final int SRC_help_addDevice_textTips_12 = R.string.help_addDevice_textTips_12;

    public static final int SRC_help_addDevice_textTips_13 = R.string.help_addDevice_textTips_13;

    public static final int SRC_help_addDevice_textTips_14 = R.string.help_addDevice_textTips_14;

    public static final int SRC_help_addDevice_textTips_15 = R.string.help_addDevice_textTips_15;

    public static final int SRC_help_addDevice_textTips_16 = R.string.help_addDevice_textTips_16;

    public static final int SRC_help_addDevice_textTips_17 = R.string.help_addDevice_textTips_17;

    public static final int SRC_help_addDevice_textTips_18 = R.string.help_addDevice_textTips_18;

    public static final int SRC_help_addDevice_textTips_19 = R.string.help_addDevice_textTips_19;

    public static final int SRC_help_addDevice_textTips_20 = R.string.help_addDevice_textTips_20;

    public static final int SRC_help_addDevice_textTips_21 = R.string.help_addDevice_textTips_21;

    public static final int SRC_help_addDevice_textTips_22 = R.string.help_addDevice_textTips_22;

    public static final int SRC_help_addDevice_textTips_23 = R.string.help_addDevice_textTips_23;

    public static final int SRC_help_addDevice_textTips_24 = R.string.help_addDevice_textTips_24;

    public static final int SRC_help_addDevice_textTips_25 = R.string.help_addDevice_textTips_25;

    /**
     * The preview tips follow the same one-resource, one-constant pattern as the add-device tips
     * above. The key really is spelled "ttextTips", and the constant names copy it.
     */
    public static final int SRC_help_preview_ttextTips_1 = R.string.help_preview_ttextTips_1;

    public static final int SRC_help_preview_ttextTips_2 = R.string.help_preview_ttextTips_2;

    public static final int SRC_help_preview_ttextTips_3 = R.string.help_preview_ttextTips_3;

    public static final int SRC_help_preview_ttextTips_4 = R.string.help_preview_ttextTips_4;

    public static final int SRC_help_preview_ttextTips_5 = R.string.help_preview_ttextTips_5;

    public static final int SRC_help_preview_ttextTips_6 = R.string.help_preview_ttextTips_6;



/**
 * Public static constants that map SRC names to resource string identifiers in R.string.
 */

    /**
     * Each field holds an R.string resource id, not text, so callers still resolve it through
     * Resources.getString or Context.getString. Every field is named SRC_ plus the resource name
     * it copies. If a string resource is renamed or removed, this class stops compiling instead of
     * failing at runtime.
     */
    public static final int SRC_help_preview_ttextTips_7 = R.string.help_preview_ttextTips_7;
    public static final int SRC_help_preview_ttextTips_8 = R.string.help_preview_ttextTips_8;
    public static final int SRC_help_preview_ttextTips_9 = R.string.help_preview_ttextTips_9;
    /**
     * From 10 up, the suffix has two digits, so sorting by name as text puts 10 to 17 between 1
     * and 2. Sort on the number if order matters.
     */
    public static final int SRC_help_preview_ttextTips_10 = R.string.help_preview_ttextTips_10;
    public static final int SRC_help_preview_ttextTips_11 = R.string.help_preview_ttextTips_11;
    public static final int SRC_help_preview_ttextTips_12 = R.string.help_preview_ttextTips_12;
    public static final int SRC_help_preview_ttextTips_13 = R.string.help_preview_ttextTips_13;
    public static final int SRC_help_preview_ttextTips_14 = R.string.help_preview_ttextTips_14;
    public static final int SRC_help_preview_ttextTips_15 = R.string.help_preview_ttextTips_15;
    public static final int SRC_help_preview_ttextTips_16 = R.string.help_preview_ttextTips_16;
    public static final int SRC_help_preview_ttextTips_17 = R.string.help_preview_ttextTips_17;
    //当天没有录像
    public static final int SRC_meDevice_playback_no_video_thisDay = R.string.meDevice_playback_no_video_thisDay;
    //摇一摇页面提示文案
    public static final int SRC_me_setting_shake_tips = R.string.me_setting_shake_tips;
    //获取我的云服务失败
    public static final int SRC_me_cloudStore_reload = R.string.me_cloudStore_reload;
    //请检查网络连接是否有问题
    public static final int SRC_me_cloudStore_error_network = R.string.me_cloudStore_error_network ;
    //版本号    zh
    public static final int SRC_version = R.string.version;
    //通道    zh
    public static final int SRC_channel = R.string.channel;
    //录像回放
    public static final int SRC_video_plays = R.string.video_plays;
    //停止预览
    public static final int SRC_preview_video_stop = R.string.preview_video_stop;
    //设备分享
    public static final int SRC_device_share = R.string.device_share;
    //预览等待时间
    public static final int SRC_preview_wait_tips = R.string.preview_wait_tips;
    //指示灯     zh
    public static final int SRC_help_normal_problem_text_1 = R.string.help_normal_problem_text_1;
    //网线       zh
    public static final int SRC_help_normal_problem_text_2 = R.string.help_normal_problem_text_2;
    //热点       zh
    public static final int SRC_help_normal_problem_text_3 = R.string.help_normal_problem_text_3;
    //LAN     zh
    public static final int SRC_help_normal_problem_text_4 = R.string.help_normal_problem_text_4;
    //WAN    zh
    public static final int SRC_help_normal_problem_text_5 = R.string.help_normal_problem_text_5;
    //Wi-Fi  zh
    public static final int SRC_help_normal_problem_text_6 = R.string.help_normal_problem_text_6;
    //静态IP  zh
    public static final int SRC_help_normal_problem_text_7 = R.string.help_normal_problem_text_7;
    //云ID    zh
    public static final int SRC_help_normal_problem_text_8 = R.string.help_normal_problem_text_8;
    //本地端口    zh
    public static final int SRC_help_normal_problem_text_9 = R.string.help_normal_problem_text_9;
    //云端口      zh
    public static final int SRC_help_normal_problem_text_10 = R.string.help_normal_problem_text_10;
    //http端口    zh
    public static final int SRC_help_normal_problem_text_11 = R.string.help_normal_problem_text_11;
    //rtsp端口    zh
    public static final int SRC_help_normal_problem_text_12 = R.string.help_normal_problem_text_12;
    //子网掩码
    public static final int SRC_help_normal_problem_text_13 = R.string.help_normal_problem_text_13;

    //搜索设备
    public static final int SRC_me_setting_discover_device = R.string.me_setting_discover_device;
    //版本获取失败 zh
    public static final int SRC_me_version_failure = R.string.me_version_failure;
    //获取失败    zh
    public static final int SRC_cloud_fail_to_get = R.string.cloud_fail_to_get;
    //正在搜索中
    public static final int SRC_meDevice_shake = R.string.meDevice_shake;
    /**
     * The unit labels for traffic statistics come as separate ids for KB and MB. Whatever code
     * shows a traffic figure chooses which one to use; nothing in this class ties a label to a
     * byte threshold or a divisor.
     */
    public static final int SRC_traffic_statistics_KB = R.string.traffic_statistics_KB;
    /**
     * Keep this next to the KB entry so both units are changed together when the statistics text
     * is localized.
     */
    public static final int SRC_traffic_statistics_MB = R.string.traffic_statistics_MB;
    //申请分享失败
    public static final int SRC_device_share_for_failure = R.string.device_share_for_failure;
    //删除分享失败
    public static final int SRC_device_share_delete_failure = R.string.device_share_delete_failure;

    //图片    zh
    public static final int SRC_text_IMG = R.string.text_IMG;
    //视频    zh
    public static final int SRC_text_VIDEO = R.string.text_VIDEO;
    //ID         zh
    public static final int SRC_text_ID = R.string.text_ID;
    //您好，我想分享我的设备给您，这是我的 zh
    public static final int SRC_text_Hello = R.string.text_Hello;

    //匿名用户
    public static final int SRC_me_anonymous_users = R.string.me_anonymous_users;
    //暂无接入信息
    public static final int SRC_me_no_access_information = R.string.me_no_access_information;
    //绑定失败
    public static final int SRC_binding_failure = R.string.binding_failure;
    //密码不能包含特殊字符
    public static final int SRC_password_cannot_special_characters = R.string.password_cannot_special_characters;
    //密码修改失败
    public static final int SRC_password_change_failure = R.string.password_change_failure;
    //密码输入错误
    public static final int SRC_password_old_error_tips = R.string.password_old_error_tips;
    //新密码
    public static final int SRC_password_new_input = R.string.password_new_input;
    //再次输入更改的密码
    public static final int SRC_password_again = R.string.password_again;
    //绑定手机号
    public static final int SRC_binding_mobile_phone = R.string.binding_mobile_phone;
    //绑定并重置密码
    public static final int SRC_password_bindingAndReset = R.string.password_bindingAndReset;
    //点击获取请求验证码的频率过快
    public static final int SRC_acquisition_frequency = R.string.acquisition_frequency;
    //请输入手机号获取验证码
    public static final int SRC_input_number_get_code = R.string.input_number_get_code;
    //邮箱地址
    public static final int SRC_email_address = R.string.email_address;
    //邮件格式错误
    public static final int SRC_email_error_tips = R.string.email_error_tips;
    //重新获取
    public static final int SRC_regain = R.string.regain;
    //验证码
    public static final int SRC_code = R.string.code;
    //获取验证码
    public static final int SRC_obtain_code = R.string.obtain_code;
    //开始下载
    public static final int SRC_download_start = R.string.download_start;
    //下载完成
    public static final int SRC_download_complete = R.string.download_complete;
    //点击安装
    public static final int SRC_click_install = R.string.click_install;
    //您未安装微信请安装后再点击微信大图
    public static final int SRC_test_noInstallation_Wechat = R.string.test_noInstallation_Wechat;
    //网络异常
    public static final int SRC_network_anomalies = R.string.network_anomalies;
    //您获取验证码太过于频繁，请稍后再试
    public static final int SRC_often = R.string.often;
    //未知错误
    public static final int SRC_an_unknown_error = R.string.an_unknown_error;
    //预览分屏不支持巡航
    public static final int SRC_preview_does_not_support_cruise = R.string.preview_does_not_support_cruise;
    //屏幕录制词
    public static final int SRC_play_screenRecording = R.string.play_screenRecording;
    //结束录制
    public static final int SRC_play_screenRecord_end = R.string.play_screenRecord_end;
    //请选择提醒时间
    public static final int SRC_setting_select_time = R.string.setting_select_time;
    //是否保存设置
    public static final int SRC_setting_tips = R.string.setting_tips;
    //保存
    public static final int SRC_setting_tips_save = R.string.setting_tips_save;
    //设备密码长度为2-20个字符
    public static final int SRC_password_tips_length = R.string.password_tips_length;
    //保存失败
    public static final int SRC_setting_save_failed = R.string.setting_save_failed;
    //更新提示
    public static final int SRC_devSetting_deviceUpdate_tips_1 = R.string.devSetting_deviceUpdate_tips_1;
    //设备是否开始升级新的封装
    public static final int SRC_devSetting_deviceUpdate_tips_2 = R.string.devSetting_deviceUpdate_tips_2;
    //灵敏度
    public static final int SRC_alarmMessage_msgType_sensitivity = R.string.alarmMessage_msgType_sensitivity;
    //确认删除通道设备？
    public static final int SRC_devSetting_delete_channelDevcive = R.string.devSetting_delete_channelDevcive;
    //设备固改版本是 zh
    public static final int SRC_devSetting_firmware_version = R.string.devSetting_firmware_version;
    //通道设备删除成功 zh
    public static final int SRC_devSetting_delete_channelDevice_success = R.string.devSetting_delete_channelDevice_success;
    //格式化将清除所有视频和数据，你确定要现在sd卡格式化？ zh
    public static final int SRC_tfCard_format_alert_tips = R.string.tfCard_format_alert_tips;
    //确认删除吗？ zh
    public static final int SRC_devSetting_delete_ask = R.string.devSetting_delete_ask;
    //删除失败 zh
    public static final int SRC_devSetting_delete_failure = R.string.devSetting_delete_failure;
    //白天
    public static final int SRC_sunlight = R.string.sunlight;
    //黑夜
    public static final int SRC_night = R.string.night;
    //德文
    public static final int SRC_German = R.string.German;
    //韩文
    public static final int SRC_Korean = R.string.Korean;
    //葡萄牙语
    public static final int SRC_Portuguese = R.string.Portuguese;
    //俄文
    public static final int SRC_Russian = R.string.Russian;
    //西班牙语
    public static final int SRC_Spanish = R.string.Spanish;
    //用户不存在
    public static final int SRC_login_user_does_not_exist = R.string.login_user_does_not_exist;
    //邮箱或手机号格式不正确
    public static final int SRC_invalid_format_emailAndNumber = R.string.invalid_format_emailAndNumber;
    //用户已存在
    public static final int SRC_login_user_registered = R.string.login_user_registered;
    //发送邮件失败
    public static final int SRC_send_email_failure = R.string.send_email_failure;
    //錯誤碼
    public static final int SRC_error_code = R.string.error_code;
    //扫描局域网
    public static final int SRC_scan_LAN = R.string.scan_LAN;
    //蓝牙传输数据失败
    public static final int SRC_addDevice_bluetooth_data_failed = R.string.addDevice_bluetooth_data_failed;
    //扫描结果
    public static final int SRC_scan_results = R.string.scan_results;
    //本端模式不支持分享
    public static final int SRC_local_does_not_support_share = R.string.local_does_not_support_share;
    //二维码无效
    public static final int SRC_addDevice_fails_qrcodeInvalid = R.string.addDevice_fails_qrcodeInvalid;
    //名称长度不能超过15个字符
    public static final int SRC_devSetting_name_length_not_more_than_15 = R.string.devSetting_name_length_not_more_than_15;
    //修改成功
    public static final int SRC_devSetting_edit_success = R.string.devSetting_edit_success;
    //添加失败
    public static final int SRC_addDevice_add_failure = R.string.addDevice_add_failure;
    //为设备创建一个页名方便识别
    public static final int SRC_addSetting_tips = R.string.addSetting_tips;
    //云ID
    public static final int SRC_cloud_ID = R.string.cloud_ID;
    //编辑设备
    public static final int SRC_edit_device = R.string.edit_device;
    //云ID不能为空
    public static final int SRC_cloud_ID_be_empty = R.string.cloud_ID_be_empty;
    //云ID不存在
    public static final int SRC_cloud_ID_illegal = R.string.cloud_id_inexistence;
    //本地端口号错误
    public static final int SRC_port_number_error = R.string.port_number_error;
    //热点添加
    public static final int SRC_addDevcie_hot_add = R.string.addDevcie_hot_add;
    //访问WiFi权限
    public static final int SRC_access_WIFI = R.string.access_WIFI;
    //允许访问您的WiFi，以快点加设备
    public static final int SRC_access_WIFI_allow = R.string.access_WIFI_allow;
    //需要访问您的定位权限，以快选WIFI信号来自动扫描设备和配置设备WiFi连接
    public static final int SRC_access_GPS_need = R.string.access_GPS_need;
    //打开您的定位，以快速扫描找到您的设备
    public static final int SRC_access_GPS_allowed = R.string.GPS_openAndFind;
    //定位权限提示
    public static final int SRC_access_GPS = R.string.access_GPS;
    //打开您的定位，以快速扫描找到您的设备
    public static final int SRC_GPS_openAndFind = R.string.GPS_openAndFind;
    //手机文件读写权限
    public static final int SRC_access_readAndWrite = R.string.access_readAndWrite;
    //开启手机的文件读写权限以便保存和读取手机截图或手机视频到手机
    public static final int SRC_access_readAndWrite_toWatch = R.string.access_readAndWrite_toWatch;
    //让您更好地使用您的手机功能
    public static final int SRC_person_to_use_function_properly = R.string.person_to_use_function_properly;
    //视频丢失
    public static final int SRC_play_video_loss = R.string.play_video_loss;
    //禁區报警
    public static final int SRC_play_video_keepOut = R.string.play_video_keepOut;
    //视频遮档
    public static final int SRC_play_video_cover = R.string.play_video_cover;
    //无法找到硬盘
    public static final int SRC_devSetting_hardDisk_cannotFind = R.string.devSetting_hardDisk_cannotFind;
    //硬盘错误
    public static final int SRC_devSetting_hardDisk_error = R.string.devSetting_hardDisk_error;
    //硬盘存储空间不足
    public static final int SRC_devSetting_hardDisk_insufficient = R.string.devSetting_hardDisk_insufficient;
    //视频参数错误
    public static final int SRC_devPlay_video_error = R.string.devPlay_video_error;
    //门磁感应器
    public static final int SRC_magnetic_door = R.string.magnetic_door;
    //红外线接收器
    public static final int SRC_infrared = R.string.infrared;
    //烟雾报警检测器
    public static final int SRC_smoke = R.string.smoke;
    //语音控制提示
    public static final int SRC_voice_control = R.string.voice_control;
    //遥控器配置提示
    public static final int SRC_remote_control = R.string.remote_control;
    //门铃占线
    public static final int SRC_bell_occupied = R.string.bell_occupied;
    //设备未添加完成，是否退出
    public static final int SRC_addDevice_unfinished = R.string.addDevice_unfinished;
    //保存成功
    public static final int SRC_save_success = R.string.save_success;
    //通道名称不能为空
    public static final int SRC_channel_name_be_empty = R.string.channel_name_be_empty;
    //保存中
    public static final int SRC_saving = R.string.saving;
    //新设备
    public static final int SRC_device_new = R.string.device_new;
    //添加设备之前请保持手机与设备在同一个WI-FI下扫描设备
    public static final int SRC_addDevice_undiscovered = R.string.addDevice_undiscovered;
    //摇一摇页面提示文案
    public static final int SRC_meDevice_open_GPS_tips = R.string.me_setting_shake_tips;
    //摇一摇页面提示文案
    public static final int SRC_meDevice_need_WIFI = R.string.me_setting_shake_tips;
    //摇一摇失败
    public static final int SRC_meDevice_shake_failure = R.string.meDevice_shake_failure;
    //删除失败
    public static final int SRC_devSetting_delete_toFail = R.string.devSetting_delete_toFail;
    //请先连接WiFi 文案
    public static final int SRC_addDevice_WIFI = R.string.addDevice_WIFI;
    //总
    public static final int SRC_total = R.string.total;
    //数字
    public static final int SRC_digital = R.string.digital;
    //选择打印的时间范围
    public static final int SRC_selection_time = R.string.selection_time;
    //CloudID不存在
    public static final int SRC_cloud_id_inexistence = R.string.cloud_id_inexistence;
    //复数
    public static final int SRC_singular = R.string.plural;
    //复数
    public static final int SRC_plural = R.string.plural;
    //未绑定邮箱或手机
    public static final int SRC_userInfo_no_binding_emailAndPhone = R.string.userInfo_no_binding_emailAndPhone;
    //隐患方面
    public static final int SRC_addDevice_setting_password_tips_singular = R.string.addDevice_setting_password_tips_plural;
    //隐患方面
    public static final int SRC_addDevice_setting_password_tips_plural = R.string.addDevice_setting_password_tips_plural;
    //已下载完毕，请立即安装
    public static final int SRC_me_version_downloadedAndInstall = R.string.me_version_downloadedAndInstall;
    //立即下载
    public static final int SRC_me_version_download_now = R.string.me_version_download_now;
    //发现新版本
    public static final int SRC_me_version_discover_new = R.string.me_version_discover_new;
    //第四步，输入WiFi密码后，点击下一步按钮，等待配置完成。
    public static final int SRC_addDevice_help_text12 = R.string.addDevice_help_text12;
    //第五步，配置WiFi成功后，APP列表会出现相应设备界面
    public static final int SRC_addDevice_help_text13 = R.string.addDevice_help_text13;

    //确定更改
    public static final int SRC_userInfo_change = R.string.userInfo_change;
    //时区设置
    public static final int SRC_setting_time_zone= R.string.setting_time_zone;


    //为设备配置热点wifi信号
    public static final int SRC_addDevice_setting_wifiToPhone = R.string.addDevice_setting_WIFIToPhone;
    //接着从WLAN设备添加方法选择自己的设备，选择对应的局域网设备并在下一个选择要配置有人给你的设备中输入密码，然后点击确定按钮，最后等待配置完成
    public static final int SRC_addDevice_openThePhone_setting = R.string.addDevice_openThePhone_setting;
    //保持手机与设备处于同一在一个路由器下等待配置完
    public static final int SRC_addDevice_waittingAndBack_APP = R.string.addDevice_waittingAndBack_APP;
    //没有TF卡
    public static final int SRC_tfCard_nothing = R.string.tfCard_nothing;

    //搜索
    public static final int SRC_search = R.string.search;
    //选择回放视频的时间
    public static final int SRC_setting_select_timeOfVideo = R.string.setting_select_timeOfVideo;
    //绑定手机失败
    public static final int SRC_password_bindingFailed_phone = R.string.password_bindingFailed_phone;
    //绑定邮箱失败
    public static final int SRC_password_bindingFailed_email = R.string.password_bindingFailed_email;
    //绑定微信失败
    public static final int SRC_password_bindingFailed_wechat = R.string.password_bindingFailed_wechat;
    //版本更新失败！
    public static final int SRC_version_updateFailed = R.string.version_updateFailed;
    //删除成功
    public static final int SRC_delete_success = R.string.delete_success;
    //请输入用户名
    public static final int SRC_addDecice_user_input = R.string.addDecice_user_input;
    //WIFI名为于设备一致
    public static final int SRC_addDevice_WIFI_name_input = R.string.addDevice_WIFI_name_input;

    //用户名格式错误
    public static final int SRC_addDevice_userName_error = R.string.addDevice_userName_error;

    //用户名不能为空！
    public static final int SRC_addDevice_nickname_error = R.string.addDevice_nickname_error;

    //连接局域网设备
    public static final int SRC_device_connect_LAN = R.string.device_connect_LAN;

    //WIFI密码为作为方面
    public static final int SRC_addDevice_WIFI_password_input = R.string.addDevice_WIFI_password_input;

    //该版本忽略不再提醒
    public static final int SRC_version_notificationBar_tips = R.string.version_notificationBar_tips;
    //验证码错误（区分大小写）
    public static final int SRC_verify_error_caseSensitive = R.string.verify_error_caseSensitive;

    //新版本已安装完成，重启生效
    public static final int SRC_version_downloadedAndInstalled_tips = R.string.version_downloadedAndInstalled_tips;
    //已联网
    public static final int SRC_addDevice_networked = R.string.addDevice_networked;
    //已存设备列表
    public static final int SRC_addDevice_existing_list = R.string.addDevice_existing_list;
    //该本端已存在于设备列表，现在原有设备外部会被替换，是否覆盖操作
    public static final int SRC_addDevice_cover_tips = R.string.addDevice_cover_tips;
    //覆盖
    public static final int SRC_addDevice_cover = R.string.addDevice_cover;
    //设备被其他人独占使用
    public static final int SRC_device_monopolized_other = R.string.device_monopolized_other;
    //出现如下异常提示时，请分章特殊处理

    public static final int SRC_play_error_tips_1 = R.string.play_error_tips_1;
    //视频通道未打开
    public static final int SRC_play_error_tips_2 = R.string.play_error_tips_2;
    //视频通道无码流
    public static final int SRC_play_error_tips_3 = R.string.play_error_tips_3;
    //设备被其他人独占使用
    public static final int SRC_play_error_tips_4 = R.string.play_error_tips_4;
    //设备未离线
    public static final int SRC_cloud_error_tips_1 = R.string.cloud_error_tips_1;

    //该端口不支持
    public static final int SRC_addDevice_port_not_support = R.string.addDevice_port_not_support;
    //该IP已存在
    public static final int SRC_addDevice_IP_existed = R.string.addDevice_IP_existed;
    //未绑定手机
    public static final int SRC_password_not_bindingFailed_phone = R.string.password_not_bindingFailed_phone;
    //未绑定邮箱
    public static final int SRC_password_not_bindingFailed_email = R.string.password_not_bindingFailed_email;
    //网络不稳定，容易掉线
    public static final int SRC_cloud_error_tips_drop = R.string.cloud_error_tips_drop;

    //曝光频率
    public static final int SRC_devSetting_acquisition = R.string.devSetting_acquisition;
    //德国
    public static final int SRC_devSetting_Germany = R.string.devSetting_Germany;
    //荷兰
    public static final int SRC_devSetting_Netherlands = R.string.devSetting_Netherlands;
    //波兰
    public static final int SRC_devSetting_Poland = R.string.devSetting_Poland;
    /**
     * These country entries continue the Germany, Netherlands and Poland block above them, and
     * each follows the SRC_ plus resource name rule exactly. Adding a country means adding both
     * the string resource and a field here.
     */
    public static final int SRC_devSetting_Iran = R.string.devSetting_Iran;
    public static final int SRC_devSetting_Israel = R.string.devSetting_Israel;
    public static final int SRC_devSetting_Brazil = R.string.devSetting_Brazil;
    /**
     * Daylight time sits in the same devSetting block as the countries but is a separate setting
     * label. Anything that lists the countries by walking this block must leave it out.
     */
    public static final int SRC_devSetting_daylightTime = R.string.devSetting_daylightTime;
    //视频
    public static final int SRC_devSetting_timeVideo = R.string.devSetting_timeVideo;
    //舒适
    public static final int SRC_cloud_tips_cozy = R.string.cloud_tips_cozy;
    //强硬
    public static final int SRC_strong = R.string.strong;

    //弱软
    public static final int SRC_weak = R.string.weak;

    //门铃通话
    public static final int SRC_bell_call = R.string.bell_call;
    //硬解码
    public static final int SRC_userSettings_hard_decoded = R.string.userSettings_hard_decoded;

    //设备设置失败
    public static final int SRC_deviceSetting_setupFail = R.string.deviceSetting_setupFail;
    //设备设置超时
    public static final int SRC_deviceSetting_setupTimeout = R.string.deviceSetting_setupTimeout;

    //切换码流后，当前画面会短暂中断无法播放，确定后，码流将立即返回预览界面
    public static final int SRC_play_changeHD_alert = R.string.play_changeHD_alert;
    //语音提示
    public static final int SRC_deviceSettings_voice = R.string.deviceSettings_voice;
    //关于
    public static final int SRC_person_about = R.string.person_about;
    //公司信息
    public static final int SRC_person_companyInfo = R.string.person_companyInfo;
    //隐私协议
    public static final int SRC_person_privacyPolicy = R.string.person_privacyPolicy;
    //用户协议
    public static final int SRC_person_userPolicy = R.string.person_userPolicy;
    //预览模式
    public static final int SRC_person_setting_previreMode = R.string.person_setting_previreMode;
    //选择预览模式
    public static final int SRC_person_setting_selectPreviewMode = R.string.person_setting_selectPreviewMode;
    //视频备份
    public static final int SRC_deviceSetting_videoBackup = R.string.deviceSetting_videoBackup;
    //开始时间
    public static final int SRC_deviceSetting_videoBackup_startTime = R.string.deviceSetting_videoBackup_startTime;
    //结束时间
    public static final int SRC_deviceSetting_videoBackup_endTime = R.string.deviceSetting_videoBackup_endTime;
    //流畅
    public static final int SRC_person_setting_selectPreviewMode_fluency = R.string.person_setting_selectPreviewMode_fluency;
    //注册协议
    public static final int SRC_register_agreement = R.string.register_agreement;

    //和
    public static final int SRC_register_agreementAnd = R.string.register_agreementAnd;
    //年
    public static final int SRC_deviceSetting_videoBackup_startTimeYY = R.string.deviceSetting_videoBackup_startTimeYY;
    //月
    public static final int SRC_deviceSetting_videoBackup_startTimeMM = R.string.deviceSetting_videoBackup_startTimeMM;
    //日
    public static final int SRC_deviceSetting_videoBackup_startTimeDD = R.string.deviceSetting_videoBackup_startTimeDD;
    //时
    public static final int SRC_deviceSetting_videoBackup_startTimeHH = R.string.deviceSetting_videoBackup_startTimeHH;
    //秒
    public static final int SRC_deviceSetting_videoBackup_startTimeSS = R.string.deviceSetting_videoBackup_startTimeSS;
    //分
    public static final int SRC_deviceSetting_videoBackup_startTimemm = R.string.deviceSetting_videoBackup_startTimemn;
    //选择录像
    public static final int SRC_deviceSetting_videoBackup_selectVideo = R.string.deviceSetting_videoBackup_selectVideo;
    //设备读取信息中，请稍后
    public static final int SRC_deviceSetting_videoBackup_loading = R.string.deviceSetting_videoBackup_loading;
    //取消读取信息
    public static final int SRC_deviceSetting_videoBackup_cancelLoading = R.string.deviceSetting_videoBackup_cancelLoading;
    //最大视频码流上传网络速率
    public static final int SRC_deviceSetting_videoBackup_networkRate = R.string.deviceSetting_videoBackup_networkRate;
    //技术支持
    public static final int SRC_register_useApply = R.string.register_useApply;
    //我同意并参与计划
    public static final int SRC_register_useApplyAgree = R.string.register_useApplyAgree;
    //日期格式
    public static final int SRC_deviceSetting_dateFormatter = R.string.deviceSetting_dateFormatter;
    //设备分享不存在
    public static final int SRC_device_share_noExist = R.string.device_share_noExist;
    //服务条款
    public static final int SRC_person_Service_terms = R.string.person_Service_terms;
    //敬请期待
    public static final int SRC_meDevice_shake_wlanaid_hint = R.string.meDevice_shake_wlanaid_hint;
    //敬请期待
    public static final int SRC_meDevice_shake_wlan_hint = R.string.meDevice_shake_wlanaid_hint;

    //备份录像 zh
    public static final int SRC_person_Backup_video = R.string.person_Backup_video;

    //高清 zh
    public static final int SRC_deviceSetting_highest = R.string.deviceSetting_highest;
    //标清 zh
    public static final int SRC_deviceSetting_lowest = R.string.deviceSetting_lowest;
    //模式选择 zh
    public static final int SRC_deviceSetting_mode_select = R.string.deviceSetting_mode_select;

    //在家 zh
    public static final int SRC_deviceSetting_athome = R.string.deviceSetting_athome;
    //离家 zh
    public static final int SRC_deviceSetting_offhome = R.string.deviceSetting_offhome;
    //AP模式密码 zh
    public static final int SRC_deviceSetting_AP_password = R.string.deviceSetting_AP_password;
    //设备WIFI zh
    public static final int SRC_deviceSetting_Equipment_WIFI= R.string.deviceSetting_Equipment_WIFI;
    //修改WIFI  zh
    public static final int SRC_deviceSetting_Change_WIFI = R.string.deviceSetting_Change_WIFI;
    //设备已经切换到AP模式，并且固件支持配置WIFI名称，请选择WIFI  zh
    public static final int SRC_deviceSetting_Change_WIFI_select = R.string.deviceSetting_Change_WIFI_select;
    //设备WIFI修改成功   zh
    public static final int SRC_deviceSetting_Change_WIFI_modified_success = R.string.deviceSetting_Change_WIFI_modified_success;
    //总计录像  zh
    public static final int SRC_device_playback_Total_video = R.string.SRC_device_playback_Total_video;

    /**
     * Here the resource is device_setting_preview_switch_channel, with an underscore and a
     * lowercase s. It does not match the field name the way the other entries do, so a search or
     * rename based on the field name will not find it. Keep the resource name exactly as written,
     * or the reference no longer resolves.
     */
    public static final int SRC_deviceSetting_preview_switch_channel = R.string.device_setting_preview_switch_channel;
    //备份通道   zh
    public static final int SRC_deviceSetting_preview_Backup_channel = R.string.devicesetting_preview_Backup_channel;
    //密码已修改成功   zh
    public static final int SRC_deviceSetting_modify_AP_password_success = R.string.deviceSetting_modify_AP_password_success;
    //开始时间    zh
    public static final int SRC_deviceSetting_Videobackup_Set_starttime  = R.string.devicesetting_Videobackup_Set_starttime ;
    //结束时间    zh
    public static final int SRC_deviceSetting_Videobackup_Set_endtime  = R.string.devicesetting_Videobackup_Set_endtime;


/**
 * SRC页面文案管理类
 */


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



/**
 * Each field holds an Android string resource ID, not the text itself. Pass it to
 * Context.getString or a view's setText(int) to get the localized string. R is used unqualified
 * and there are no imports, so it resolves to com.bravora.modulesrc.R and every ID comes from this
 * package's resources. If a resource there is renamed or removed, this file stops compiling, so
 * the matching field here must change with it. Most field names are the resource name with an SRC_
 * prefix, but several differ. When tracing where a resource is used, search by the right-hand
 * side, not the field name.
 */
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


/**
 * 资源字符串
 */


    
    //剩余容量 总容量
	public static final int SRC_deviceSetting_Remaining_capacity_Total_capacity = R.string.deviceSetting_Remaining_capacity_Total_capacity;
	
	 //云台校准，若干秒无操作后继续
	public static final int SRC_deviceSetting_Cameragimbal_calibration_seconds_nooperation_continue = R.string.deviceSetting_Cameragimbal_calibration_seconds_nooperation_continue;
	//至少两个预置点时预置点巡航才能正常使用
	public static final int SRC_devicesetting_preset_position_cruise_two_used_normally = R.string.devicesetting_preset_position_cruise_two_used_normally;
	//PTZ转速
	public static final int SRC_deviceSetting_PTZ_speed = R.string.deviceSetting_PTZ_speed;
	//巡航模式
	public static final int SRC_deviceSetting_Cruise_mode = R.string.deviceSetting_Cruise_mode;
	// Zoom and focus 支持变焦变倍标签
	public static final int SRC_deviceSetting_Zoom_and_focus = R.string.deviceSetting_Zoom_and_focus;
	// Zoom and focus button 支持变焦变倍按键
	public static final int SRC_deviceSetting_Zoom_and_focus_button = R.string.deviceSetting_Zoom_and_focus_button;
	// Zoom and focus button describe 变焦变倍按键描述
	public static final int SRC_deviceSetting_Zoom_and_focus_button_describe = R.string.deviceSetting_Zoom_and_focus_button_describe;
	
	// PTZ control direction flip 云台控制方向翻转
	public static final int SRC_deviceSetting_PTZ_control_direction_flip = R.string.deviceSetting_PTZ_control_direction_flip;

	// PTZ rotation speed 云台转速
	public static final int SRC_deviceSetting_PTZ_rotation_speed = R.string.deviceSetting_PTZ_rotation_speed;

	//Preset position cruise 预置点巡航
	public static final int SRC_deviceSetting_preset_position_cruise = R.string.deviceSetting_preset_position_cruise;

	 // Fixed cruising trajectory, horizontal care 固定巡航轨迹，水平关心 
	public static final int SRC_deviceSetting_Fixed_cruising_trajectory_horizontal_care = R.string.deviceSetting_Fixed_cruising_trajectory_horizontal_care;

	//Cruise frequently locations user 巡航时可能会经过大量的用户指定位置
	public static final int SRC_deviceSetting_Cruise_frequently_locations_user = R.string.deviceSetting_Cruise_frequently_locations_user;

	//Device call volume 设备通话音量
	public static final int SRC_deviceSetting_Device_call_volume = R.string.deviceSetting_Device_call_volume;

	//Automatic switching 自动切换
	public static final int SRC_deviceSetting_Automatic_switching = R.string.deviceSetting_Automatic_switching;

	//Always turn on night vision 一直开启夜视
	public static final int SRC_deviceSetting_Always_turn_night_vision = R.string.deviceSetting_Always_turn_night_vision;

	//Turn off night vision 关闭夜视
	public static final int SRC_deviceSetting_Turn_off_night_vision = R.string.deviceSetting_Turn_off_night_vision;

	//Smart fill light 智能补光  
	public static final int SRC_deviceSetting_Smart_fill_light = R.string.deviceSetting_Smart_fill_light;

	//Fill light night 仅夜间补光
	public static final int SRC_deviceSetting_Fill_light_night = R.string.deviceSetting_Fill_light_night;

	 // Disable fill light 停用补光灯 
	public static final int SRC_deviceSetting_Disable_fill_light = R.string.deviceSetting_Disable_fill_light;

	 // Picture sound settings 图像声音设置 
	public static final int SRC_deviceSetting_Picture_sound_settings = R.string.deviceSetting_Picture_sound_settings;

	// LED fill light标签
	public static final int SRC_deviceSetting_LED_fill_light = R.string.deviceSetting_LED_fill_light;

	// Image rotation 图像旋转
	public static final int SRC_deviceSetting_Image_rotation = R.string.deviceSetting_Image_rotation;

	// Privacy area 隐私区域
	public static final int SRC_deviceSetting_Privacy_area = R.string.deviceSetting_Privacy_area;

	// color blocks protect privacy 色块保护隐私
	public static final int SRC_deviceSetting_color_blocks_protect_privacy = R.string.deviceSetting_color_blocks_protect_privacy;

	 // Humanoid detection frame 人形检测框
	public static final int SRC_deviceSetting_Humanoid_detection_frame = R.string.deviceSetting_Humanoid_detection_frame;

	// picture frames human 图像将自动框出人形 (人形）
	public static final int SRC_deviceSetting_picture_frames_human = R.string.picture_frames_human;

	// opening human figure moving framed 开启后将自动框出人形移动物体 (人形+ 移动物体)
	public static final int SRC_deviceSetting_opening_human_figure_moving_framed = R.string.deviceSetting_opening_human_figure_moving_framed;

	// Select night vision mode 选择夜视模式
	public static final int SRC_deviceSetting_Select_night_vision_mode = R.string.deviceSetting_Select_night_vision_mode;

	//recommend 推荐
	public static final int SRC_deviceSetting_recommend = R.string.deviceSetting_recommend;
	
	//night_light_poor_infrared_automatically_switched 夜间/光线较差时自动切换到红外夜视模式
	public static final int SRC_deviceSetting_night_light_poor_infrared_automatically_switched = R.string.deviceSetting_night_light_poor_infrared_automatically_switched;
	
	//camera_always_turns_off_suitable_indoors_bright 摄像机始终关闭，适用于室内明亮的环境
	public static final int SRC_deviceSetting_camera_always_turns_off_suitable_indoors_bright = R.string.deviceSetting_camera_always_turns_off_suitable_indoors_bright;
	
	//camera_always_turns_suitable_indoors_dim 摄像机始终打开，适用于室内昏暗的环境
	public static final int SRC_deviceSetting_camera_always_turns_suitable_indoors_dim = R.string.deviceSetting_camera_always_turns_suitable_indoors_dim;
	
	//Select fill light mode 选择补光模式
	public static final int SRC_deviceSetting_Select_fill_light_mode = R.string.deviceSetting_Select_fill_light_mode;
	
	//low_light_environment_detected_screen_remotely_viewing 如果在低光环境中检测到活动，补光灯将打开以辅助远程查看画面
	public static final int SRC_deviceSetting_low_light_environment_detected_screen_remotely_viewing = R.string.deviceSetting_low_light_environment_detected_screen_remotely_viewing;
	
    // night indoor light poor LED fill light 夜间/室内较暗时自动开启补光灯
	public static final int SRC_deviceSetting_night_indoor_light_poor_LED_fill_light = R.string.deviceSetting_night_indoor_light_poor_LED_fill_light;

    /**Preset_position 预置点*/
    // 失败 请检查网络连接状况
    public static final int SRC_Preview_fail_check_network = R.string.Preview_fail_check_network;
    //网络错误
    public static final int SRC_Devicelist_Network_error = R.string.devicelist_Network_error;
    // 没有设置权限
    public static final int SRC_Preview_no_set_permission = R.string.Preview_no_set_permission;
    //仍未解决，请联系客服
    public static final int SRC_Preview_Still_unresolved_contact_customer = R.string.Preview_Still_unresolved_contact_customer;
    //通话中
    public static final int SRC_Preview_talking = R.string.Preview_talking;
    //点击“+”添加预置点
    public static final int SRC_Devicesetting_click_add = R.string.Devicesetting_click_add;


    /**Memory_card 存储卡*/
    // 批量下载云录像文件
    public static final int SRC_Playback_Download_cloud_video_files = R.string.Playback_Download_cloud_video_files;
    // 已用容量
    public static final int SRC_Devicesetting_Used_capacity = R.string.Devicesetting_Used_capacity;
    // 正在格式化...
    public static final int SRC_Devicesetting_Formatting = R.string.Devicesetting_Formatting;
    // 格式化成功
    public static final int SRC_Devicesetting_Format_succeeded = R.string.Devicesetting_Format_succeeded;
    // 存储卡异常
    public static final int SRC_Devicesetting_Memory_card_exception = R.string.Devicesetting_Memory_card_exception;


    /**Alarm_volume 报警音量*/
    //报警音量（设备）
    public static final int SRC_Devicesetting_Alarm_volume_device = R.string.Devicesetting_Alarm_volume_device;


    /**更新*/
    public static final int SRC_Devicesetting_Updating = R.string.Devicesetting_Updating;


    /**付费云录像数据*/
    //更多数据说明
    public static final int SRC_devicesetting_more_data = R.string.devicesetting_more_data;
    //请设置时间段
    public static final int SRC_devicesetting_set_time_period = R.string.devicesetting_set_time_period;
    //结束时间需晚于开始时间
    public static final int SRC_devicesetting_end_time_later_start_time = R.string.devicesetting_end_time_later_start_time;


    /**Cloud_record 云录像*/
    //支持AI检测（人形和移动物体）以及AI算法产生的编码控制类数据。
    public static final int SRC_playback_check_following_questions_1 = R.string.playback_check_following_questions_1;
    //支持AI检测（特殊声音）算法产生的编码控制类数据。
    public static final int SRC_playback_check_following_questions_2 = R.string.playback_check_following_questions_2;
    //支持PIR算法产生的编码控制类数据。
    public static final int SRC_playback_check_following_questions_3 = R.string.playback_check_following_questions_3;
    //如果以上功能中的部分功能无法正常使用，可能得原因如下
    public static final int SRC_playback_check_following_questions = R.string.playback_check_following_questions;


    /**Recording_mode 录制模式*/
    //事件录制
    public static final int SRC_devicesetting_Event_recording = R.string.devicesetting_Event_recording;
    //当画面有变化时将开始录制：该模式不会全天候录制，可节约存储空间。
    public static final int SRC_devicesetting_record_when_screen_changes_saving_storage_space = R.string.devicesetting_record_when_screen_changes_saving_storage_space;
    //24小时持续录制：此模式将一直按时间段录制视频，且将消耗大量存储空间。
    public static final int SRC_devicesetting_24_hours_keeps_recording_storage_space = R.string.devicesetting_24_hours_keeps_recording_storage_space;


    /********************基站设置完成步骤描述********************/
    // 配置成功
    public static final int SRC_configuration_successful = R.string.configuration_successful;
    // 正在配置WI-FI信息
    public static final int SRC_deviceSetting_Configuring_WiFi = R.string.deviceSetting_Configuring_WiFi;
    /********************基站设置完成步骤描述********************/


    // 修改密码时输入原密码
    public static final int SRC_deviceSetting_Enter_original_password = R.string.deviceSetting_Enter_original_password;
    // 输入新密码
    public static final int SRC_deviceSetting_Enter_new_password = R.string.deviceSetting_Enter_new_password;
    // 请再次输入新密码
    public static final int SRC_deviceSetting_Enter_new_password_again = R.string.deviceSetting_Enter_new_password_again;
    // {多时间段已启用}
    public static final int SRC_Devicesetting_enabled_Multiple_time_periods = R.string.Devicesetting_enabled_Multiple_time_periods;
    // {关闭声音查看直播录像}
    public static final int SRC_Devicesetting_closed_sound_viewing_live_record = R.string.Devicesetting_closed_sound_viewing_live_record;
    // {选择录制模式}
    public static final int SRC_Devicesetting_Select_recording_mode = R.string.Devicesetting_Select_recording_mode;


    // 添加设备失败
    public static final int SRC_addDevice_fail = R.string.addDevice_fail;
    // 正在登录
    public static final int SRC_logging_in = R.string.logging_in;
    // {检查网络带宽...}
    public static final int SRC_Devicesetting_check_network_bandwidth = R.string.Devicesetting_check_network_bandwidth;
    // 可用
    public static final int SRC_Devicesetting_Available_packages = R.string.Devicesetting_Available_packages;
    // 不可用
    public static final int SRC_Devicesetting_Unavailable_packages = R.string.Devicesetting_Unavailable_packages;
    // 卡不支持
    public static final int SRC_Devicesetting_Card_not_supported = R.string.Devicesetting_Card_not_supported;
    // 没有流量
    public static final int SRC_Devicesetting_No_flow = R.string.Devicesetting_No_flow;
    // 套餐已过期
    public static final int SRC_Devicesetting_Package_expired = R.string.Devicesetting_Package_expired;

    // 全天
    public static final int SRC_Devicesetting_All_day = R.string.Devicesetting_All_day;
    // 仅白天
    public static final int SRC_Devicesetting_Day_only = R.string.Devicesetting_Day_only;
    // 仅夜间
    public static final int SRC_Devicesetting_Night_only = R.string.Devicesetting_Night_only;

    // 智能检测的时间段可进行详细设置
    public static final int SRC_devicesetting_Intelligent_detection_period_describe = R.string.devicesetting_Intelligent_detection_period_describe;

    // 可根据不同摄像机设置推送时间段
    public static final int SRC_Devicesetting_set_push_time_period_separately = R.string.Devicesetting_set_push_time_period_separately;
    // 灯光报警
    public static final int SRC_Devicesetting_light_to_warn = R.string.Devicesetting_light_to_warn;
    // 白光报警
    public static final int SRC_Devicesetting_white_light_alert = R.string.Devicesetting_white_light_alert;
    // 消息推送
    public static final int SRC_deviceSetting_Push_messages = R.string.deviceSetting_Push_messages;

    // {未成功设置检测时间段，请重试}
    public static final int SRC_devicesetting_not_successfully_set_detection = R.string.devicesetting_not_successfully_set_detection;
    // 同步设备时间为手机时间
    public static final int SRC_devicesetting_Sync_device_time_phone = R.string.devicesetting_Sync_device_time_phone;
    // 报警声音开关
    public static final int SRC_devicesetting_Alarm_sound_switch = R.string.devicesetting_Alarm_sound_switch;
    // 通道一
    public static final int SRC_devicesetting_base_station_channel_1 = R.string.devicesetting_base_station_channel_1;
    // 通道选择
    public static final int SRC_devicesetting_Channel_selection = R.string.devicesetting_Channel_selection;
    // Night vision automatic switch enabling fill light 夜视自动切换以启用补光描述字符串
    public static final int SRC_deviceSetting_night_vision_auto_switch_enabling_fill_light = R.string.deviceSetting_night_vision_auto_switch_enabling_fill_light;

    // 去设置
    public static final int SRC_devicelist_to_set = R.string.devicelist_to_set;
    /*选择夜视*/
    public static final int SRC_devicesetting_Select_night_vision = R.string.devicesetting_Select_night_vision;
    /*夜视和补光-字符串*/
    public static final int SRC_devicesetting_Night_vision_fill_light = R.string.devicesetting_Night_vision_fill_light;

    // 未设置录制时间段，关闭定时录制
    public static final int SRC_Devicesetting_not_set_recorg_turn_off_scheduled_record = R.string.Devicesetting_not_set_recorg_turn_off_scheduled_record;
    // 如果关闭本地录制，当前的本地录制计划将被清除，如需要启用，需要重新设置录制计划。
    public static final int SRC_Devicesetting_Turn_off_timed_record_clear_schedule = R.string.Devicesetting_Turn_off_timed_record_clear_schedule;

    // 返回
    public static final int SRC_interface_return = R.string.interface_return;
    /* 添加设备 -> 同时添加多个 开始 */
    // 正在配对中，请耐心等待...
    public static final int SRC_addDevice_Base_station_paired_wait = R.string.addDevice_Base_station_paired_wait;
    // 配对成功,请耐心等待。
    public static final int SRC_addDevice_Paired_successfully = R.string.addDevice_Paired_successfully;
    // 基站配对成功
    public static final int SRC_addDevice_Base_station_paired_successfully = R.string.addDevice_Base_station_paired_successfully;
    // 摄像机无法正常连接
    public static final int SRC_addDevice_camera_cannot_connected_normally = R.string.addDevice_camera_cannot_connected_normally;
    // 摄像机启动完成{0}/{1}，请耐心等待。
    public static final int SRC_addDevice_Camera_startup_completed = R.string.addDevice_Camera_startup_completed;
    // 已配对{0}个摄像头
    public static final int SRC_addDevice_Paired_camera = R.string.addDevice_Paired_camera;
    // 主卧
    public static final int SRC_addDevice_Bedroom = R.string.addDevice_Bedroom;
    // 儿童房
    public static final int SRC_addDevice_Children_room = R.string.addDevice_Children_room;
    // 门口
    public static final int SRC_addDevice_Doorway = R.string.addDevice_Doorway;
    // 车库
    public static final int SRC_addDevice_Garage = R.string.addDevice_Garage;
    // 庭院
    public static final int SRC_addDevice_Courtyard = R.string.addDevice_Courtyard;
    // 摄像机命名
    public static final int SRC_addDevice_Camera_naming = R.string.addDevice_Camera_naming;
    // 已成功配对的摄像机
    public static final int SRC_addDevice_successfully_paired_cameras = R.string.addDevice_successfully_paired_cameras;
    // 摄像机安装指南
    public static final int SRC_addDevice_Camera_installation_guide = R.string.addDevice_Camera_installation_guide;
    // 添加基站
    public static final int SRC_Add_BaseStation = R.string.addDevice_base_station;
    /* 添加设备 -> 同时添加多个 结束 */

    /* 报警挂断通话 开始 */
    // {通话挂断，通过声光报警器进行报警}
    public static final int SRC_Preview_call_hangup_using_siren = R.string.Preview_call_hangup_using_siren;
    // 没有查看报警的权限
    public static final int SRC_Preview_No_permission_view_alarm = R.string.Preview_No_permission_view_alarm;
    // {设备不支持报警}
    public static final int SRC_Preview_device_not_support_alarm = R.string.Preview_device_not_support_alarm;

    // [继续添加摄像机]
    public static final int SRC_addDevice_Continue_add_cameras = R.string.addDevice_Continue_add_cameras;
    // {配对进度}
    public static final int SRC_addDevice_Pairing_progress = R.string.addDevice_Pairing_progress;
    // {稍后再安装存储卡}
    public static final int SRC_addDevice_Install_memory_card_later = R.string.addDevice_Install_memory_card_later;
    // {红外有效区域查询}
    public static final int SRC_addDevice_PIR_infrared_effective_area = R.string.addDevice_PIR_infrared_effective_area;

    /*添加设备 退出 开始*/
    // "确认退出，不在({0})添加摄像头？"
    public static final int SRC_Addevice_quit_add = R.string.Addevice_quit_add;
    /*添加设备 退出 结束*/


    /*移除基站+清除摄像机的描述 开始*/
    // 请参考以下建议
    public static final int SRC_Addevice_place_following_suggestions = com.bravora.modulesrc.R.string.Addevice_place_following_suggestions;
    // 未发现记录卡，请插入记录卡，方可完成添加。
    public static final int SRC_Addevice_Memory_card_not_found = com.bravora.modulesrc.R.string.Addevice_Memory_card_not_found;
    // 设备充电提示
    public static final int SRC_Addevice_charge_device_ptompt = com.bravora.modulesrc.R.string.Addevice_charge_device_ptompt;
    // 指示灯持续亮起并伴随提示：基站已连接网络
    public static final int SRC_Addevice_Flashing_becomes_constant = com.bravora.modulesrc.R.string.Addevice_Flashing_becomes_constant;
    // 指示灯缓慢闪烁并伴随提示：基站正在连接网络，请耐心等待…
    public static final int SRC_Addevice_light_flashes_slowly = com.bravora.modulesrc.R.string.Addevice_light_flashes_slowly;

    // 请检查基站网络连接是否正常：基站工作正常。
    public static final int SRC_Addevice_check_basestation_network = com.bravora.modulesrc.R.string.Addevice_check_basestation_network;
    // 指示灯快速闪烁并伴随提示：基站连接网络失败。
    public static final int SRC_Addevice_light_flashes_quickly = com.bravora.modulesrc.R.string.Addevice_light_flashes_quickly;
    // 请确认基站已连接到正确网络：基站工作异常。
    public static final int SRC_Addevice_confirm_already_connect_network = com.bravora.modulesrc.R.string.Addevice_confirm_already_connect_network;
    // 指示灯不亮并伴随提示：基站处于待机状态
    public static final int SRC_Addevice_light_not_on = com.bravora.modulesrc.R.string.Addevice_light_not_on;
    // 检查基站是否有电：基站工作异常。
    public static final int SRC_Addevice_check_basestation_power = com.bravora.modulesrc.R.string.Addevice_check_basestation_power;
    // PIR红外感应描述
    public static final int SRC_deviceSetting_PIR_infrared_sensor_describe = com.bravora.modulesrc.R.string.deviceSetting_PIR_infrared_sensor_describe;
    // 请输入密码
    public static final int SRC_Addevice_input_password = com.bravora.modulesrc.R.string.Addevice_input_password;
    // 确保正在添加的基站没有密码。
    public static final int SRC_Addevice_check_basestation_have_password = com.bravora.modulesrc.R.string.Addevice_check_basestation_have_password;
    // 忘记密码？
    public static final int SRC_Addevice_forget_password = com.bravora.modulesrc.R.string.Addevice_forget_password;
    // 密码不能为空。
    public static final int SRC_Addevice_password_not_empty = com.bravora.modulesrc.R.string.Addevice_password_not_empty;
    // 配对失败
    public static final int SRC_Addevice_pairing_fail = com.bravora.modulesrc.R.string.Addevice_pairing_fail;
    // 未发现能被配对的摄像机
    public static final int SRC_Addevice_no_camera_paried = com.bravora.modulesrc.R.string.Addevice_no_camera_paried;
    // 重新配对
    public static final int SRC_Addevice_repairing = com.bravora.modulesrc.R.string.Addevice_repairing;
    // 退出配对
    public static final int SRc_Addevice_pairing_exit = com.bravora.modulesrc.R.string.Addevice_pairing_exit;
    // 重置基站
    public static final int SRC_Addevice_reset_basestation = com.bravora.modulesrc.R.string.Addevice_reset_basestation;
    // 长按基站RESET 按钮3s
    public static final int SRC_Addevice_reset_3s = com.bravora.modulesrc.R.string.Addevice_reset_3s;
    // 请按照如下方法操作
    public static final int SRC_Addevice_turn_on_camera_as_follows = com.bravora.modulesrc.R.string.Addevice_turn_on_camera_as_follows;
    // 基站配对失败
    public static final int SRC_Addevice_basestation_pairing_fail = com.bravora.modulesrc.R.string.Addevice_basestation_pairing_fail;
    // 请检查您的手机网络情况
    public static final int SRC_Addevice_check_phone_network = com.bravora.modulesrc.R.string.Addevice_check_phone_network;
    // 服务器连接失败
    public static final int SRC_Addevice_Server_connection_failed = com.bravora.modulesrc.R.string.Addevice_Server_connection_failed;
    // 通话中暂不可用
    public static final int SRC_Preview_During_call_temporarily_unavailable = com.bravora.modulesrc.R.string.Preview_During_call_temporarily_unavailable;
    // 配对超时
    public static final int SRC_Addevice_pair_time_out = com.bravora.modulesrc.R.string.Addevice_pair_time_out;
    // 将基站靠近宽带路由器（小于1米），或者将摄像机靠近基站（小于1米）
    public static final int SRC_Addevice_close_possible_distance_less_1m = com.bravora.modulesrc.R.string.Addevice_close_possible_distance_less_1m;
    // 给设备上电，并开机，长按RESET键直到听到语音提示后松开
    public static final int SRC_Addevice_powered_turned_RESET_button_voice_prompt = com.bravora.modulesrc.R.string.Addevice_powered_turned_RESET_button_voice_prompt;
    // 正在配对摄像机，请耐心等待...
    public static final int SRC_Addevice_Pairing_camera_patient = com.bravora.modulesrc.R.string.Addevice_Pairing_camera_patient;

    // 未发现摄像机
    public static final int SRC_Addevice_Camera_not_found = com.bravora.modulesrc.R.string.Addevice_Camera_not_found;
    // 为避免摄像机配对失败，请检查如下问题
    public static final int SRC_Addevice_Please_check_following = com.bravora.modulesrc.R.string.Addevice_Please_check_following;
    // 摄像机已经连接到另一个基站（一台摄像机只能被配对到一个基站上，请先从其他基站移除该摄像机）
    public static final int SRC_Addevice_Please_check_following_1 = com.bravora.modulesrc.R.string.Addevice_Please_check_following_1;
    // 摄像机本身在低电或没电的状态下，不能进行配对，请充电。
    public static final int SRC_Addevice_Please_check_following_2 = com.bravora.modulesrc.R.string.Addevice_Please_check_following_2;
    // 摄像机未与基站在1米范围内（受信号干扰，配对距离可能更近或更远）
    public static final int SRC_Addevice_Please_check_following_3 = com.bravora.modulesrc.R.string.Addevice_Please_check_following_3;

    // 摄像机配对失败
    public static final int SRC_Addevice_Camera_pairing_failed = com.bravora.modulesrc.R.string.Addevice_Camera_pairing_failed;
    /*移除基站+清除摄像机的描述 结束*/


    /* device list 相关 开始 */
    // 确定删除此设备？
    public static final int SRC_devicelist_Are_delete_this_device = R.string.devicelist_Are_delete_this_device;
    // 是否确定删除{0}设备？
    public static final int SRC_add_want_to_delete = R.string.add_want_to_delete;
    // {用户删除设备}，抹除服务器中该设备的一切数据
    public static final int SRC_cloud_delete_device_no_more = R.string.cloud_delete_device_no_more;
    /* device list 相关 结束 */


    //关闭报警推送后，手机将不再收到报警通知
    public static final int SRC_devicelist_Turn_off_alarm_push_phone_notreceive = R.string.devicelist_Turn_off_alarm_push_phone_notreceive;
    /* 报警挂断通话 结束*/

    // 提示
    public static final int SRC_hint = R.string.hint;

    // 提示：未配对任何摄像机，请配对后再添加通道
    public static final int SRC_devicesetting_No_pairing_channel = R.string.devicesetting_No_pairing_channel;


    /*preview 操作预览 修改时间预览 开始*/
    // 请输入时间数值大于等于
    public static final int SRC_person_setting_preview_enter_number_between = R.string.person_setting_preview_enter_number_between;
    // {选择录制时间}
    public static final int SRC_Devicesetting_select_video_time = R.string.Devicesetting_select_video_time;
    // 摄像机
    public static final int SRC_Camera = R.string.Camera;
    /*preview 操作预览 修改时间预览 结束*/
    // 云台设置
    public static final int SRC_devicesetting_Gimbal_settings = R.string.devicesetting_Gimbal_settings;
    // 型号
    public static final int SRC_devicesetting_Model = R.string.devicesetting_Model;


    /*提示设备版本过低并提示升级 开始*/
    //  设备版本过低，无法进行远程升级
    public static final int SRC_addDevice_version_too_low = R.string.addDevice_version_too_low;
    //  设备版本将升级为{}，升级过程中请勿断电，否则可能导致设备损坏。
    public static final int SRC_adddevice_version_update = R.string.adddevice_version_update;
    /*提示设备版本过低并提示升级 结束*/

    // 全彩夜视
    public static final int SRC_deviceSetting_full_color_night_vision = R.string.deviceSetting_full_color_night_vision;
    // 红外夜视
    public static final int SRC_deviceSetting_infrared_night_vision = R.string.deviceSetting_infrared_night_vision;
    /*预览-旧版本夜视方案*/
    // 自动夜视
    public static final int SRC_dpreview_automatic_night_vision = R.string.preview_automatic_night_vision;
    // 常开夜视
    public static final int SRC_preview_Night_vision_always_on = R.string.preview_Night_vision_always_on;
    // 关闭夜视
    public static final int SRC_preview_night_vision_off = R.string.preview_night_vision_off;

    /*预览-新版本夜视方案*/
    // 智能夜视
    public static final int SRC_preview_smart_night_vision = R.string.preview_smart_night_vision;
    // 关闭白光灯夜视
    public static final int SRC_preview_white_light_off_night_vision = R.string.preview_white_light_off_night_vision;
    // 红外常亮
    public static final int SRC_preview_infrared_always_on = R.string.preview_infrared_always_on;
    // 智能夜视描述
    public static final int SRC_deviceSetting_smart_night_vision_describe = R.string.deviceSetting_smart_night_vision_describe;


    /**下载录像*/
    //选择要下载的录像
    public static final int SRC_devicesetting_choose_download_recorded_videos = R.string.devicesetting_choose_download_recorded_videos;


    /**不间断录像*/
    //电池电量充足/不足时的不间断录像说明
    public static final int SRC_devicesetting_Uninterrupted_record_battery_sufficient_insufficient = R.string.devicesetting_Uninterrupted_record_battery_sufficient_insufficient;
    //开始时间
    public static final int SRC_playback_start_time = R.string.playback_start_time;


    /*消息推送下移除 有人出现通知我 的部分描述 开始*/
    /*消息推送 Start*/
    // {有人出现通知我}
    public static final int SRC_deviceSetting_Notify_someone_appears_me = R.string.deviceSetting_Notify_someone_appears_me;
    // Message window 消息推送窗口
    public static final int SRC_deviceSetting_Message_window = R.string.deviceSetting_Message_window;
    // Message push period 消息推送时间段
    public static final int SRC_deviceSetting_Message_push_period = R.string.deviceSetting_Message_push_period;
    // Message interval 消息推送间隔
    public static final int SRC_deviceSetting_Message_interval = R.string.deviceSetting_Message_interval;
    // Message interval describe 消息推送间隔描述字符串
    public static final int SRC_deviceSetting_Message_interval_describe = R.string.deviceSetting_Message_interval_describe;
    /*消息推送下移除 有人出现通知我 的部分描述 结束*/
    // Next day 次日
    public static final int SRC_devicesetting_Next_day = R.string.devicesetting_Next_day;



    // Push all day 全天推送
    public static final int SRC_deviceSetting_Push_all_day = R.string.deviceSetting_Push_all_day;
    // Push during day 白天推送
    public static final int SRC_deviceSetting_Push_during_day = R.string.deviceSetting_Push_during_day;
    // Push night 夜间推送
    public static final int SRC_deviceSetting_Push_night = R.string.deviceSetting_Push_night;
    // Push all day time 全天时间
    public static final int SRC_deviceSetting_Push_all_day_time = R.string.deviceSetting_Push_all_day_time;
    // Push during day time 白天时间
    public static final int SRC_deviceSetting_Push_during_day_time = R.string.deviceSetting_Push_during_day_time;
    // Push during day time android 提示用户推送窗口的白天时间
    public static final int SRC_deviceSetting_Push_during_day_time_android = R.string.deviceSetting_Push_during_day_time_android;
    // Push night time 夜间时间
    public static final int SRC_deviceSetting_Push_night_time = R.string.deviceSetting_Push_night_time;
    // Push night time android 提示用户推送窗口的夜间时间
    public static final int SRC_deviceSetting_Push_night_time_android = R.string.deviceSetting_Push_night_time_android;



    // Select message push period 选择消息推送时间段描述字符串
    public static final int SRC_deviceSetting_Select_message_push_period = R.string.deviceSetting_Select_message_push_period;

    // 关闭录像后，录像时间段显示为未设置
    public static final int SRC_preview_close_recording_operate = R.string.preview_close_recording_operate;

    // Set message interval 设置消息推送间隔描述字符串
    public static final int SRC_deviceSetting_Set_message_interval = R.string.deviceSetting_Set_message_interval;

    // 设备报警音量
    public static final int SRC_devicesetting_device_alarm_volume = R.string.deviceSetting_siren_volume;
    // 试听
    public static final int SRC_deviceSetting_audition = R.string.deviceSetting_audition;

    //  "设置失败"
    public static final int SRC_Setup_failed = R.string.Setup_failed;

    // 顶部
    public static final int SRC_Top = R.string.Top;


    /*待定* 安装角度 开始*/
    // 请注意摄像机的安装角度
    public static final int SRC_Addevice_pay_attention_install_angle = R.string.Addevice_pay_attention_install_angle;
    /* 安装角度 结束*/




    /*邮箱服务 开始*/
    // {邮箱接收报警消息}
    public static final int SRC_person_mail_receive_alert_messages = R.string.person_mail_receive_alert_messages;
    // 请先输入邮箱地址
    public static final int SRC_person_ente_email_address = R.string.person_ente_email_address;
    // {邮箱地址格式错误，请重新设置}
    public static final int SRC_person_email_address_format_error = R.string.person_email_address_format_error;
    // 设置成功
    public static final int SRC_Set_successfully = R.string.Set_successfully;
    // 重置后需要在联系人中加入该邮箱地址，否则可能将无法收到报警消息
    public static final int SRC_person_reset_need_receiving_mailbox_aler = R.string.person_reset_need_receiving_mailbox_aler;
    // 重置
    public static final int SRC_cloud_purchase_reset = R.string.cloud_purchase_reset;
    // {请输入邮箱地址}
    public static final int SRC_person_input_email_address = R.string.person_input_email_address;
    /*邮箱服务 结束*/





/**
 * Public constants that map SRC_ names to string resource IDs in R.string, covering
 * device setup, device settings, cloud storage, trial and playback prompts.
 */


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


/**
 * Maps the names used in this module to string resource ids in R.string. Each field holds an id,
 * not text. Callers get the localized text through Context.getString or Resources.getString, so
 * the text follows the locale at the time of lookup. Field order carries no meaning, because no
 * initializer reads another field, so fields can be regrouped freely.
 */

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

    /**
     * The constants below are the remaining names the screens read, grouped by the module that
     * reads them. Each is "SRC_" (or "Src_") plus the exact resource key, except
     * preview_Detect_alarm, which callers read without a prefix and which is its own key.
     */

    /**
     * A resource key cannot start with a digit, so these two keys differ from their names: they
     * carry an "lte_" prefix (lte_4g_recharge_tips, lte_4g_recharge_tips_comfirm).
     */
    public static final int SRC_4g_recharge_tips = R.string.lte_4g_recharge_tips;

    public static final int SRC_4g_recharge_tips_comfirm = R.string.lte_4g_recharge_tips_comfirm;

    public static final int SRC_add_Bluetooth_off = R.string.add_Bluetooth_off;

    public static final int SRC_add_enter_least_WiFi_password = R.string.add_enter_least_WiFi_password;

    public static final int SRC_add_Turn_on_bluetooth = R.string.add_Turn_on_bluetooth;

    public static final int SRC_addDevice_already_exists = R.string.addDevice_already_exists;

    public static final int SRC_adddevice_choose_wifi = R.string.adddevice_choose_wifi;

    public static final int SRC_adddevice_connect_result = R.string.adddevice_connect_result;

    public static final int SRC_adddevice_device_hotspot_connection = R.string.adddevice_device_hotspot_connection;

    public static final int SRC_adddevice_even_hotspot_nav = R.string.adddevice_even_hotspot_nav;

    public static final int SRC_adddevice_Has_been_bound = R.string.adddevice_Has_been_bound;

    public static final int SRC_adddevice_Has_been_bound_nvr = R.string.adddevice_Has_been_bound_nvr;

    public static final int SRC_adddevice_input_wifi_password = R.string.adddevice_input_wifi_password;

    public static final int SRC_adddevice_linkvisual_device = R.string.adddevice_linkvisual_device;

    public static final int SRC_adddevice_linkvisual_device_exclusively_occupied = R.string.adddevice_linkvisual_device_exclusively_occupied;

    public static final int SRC_adddevice_scan_code_nav = R.string.adddevice_scan_code_nav;

    public static final int SRC_adddevice_search_wifi = R.string.adddevice_search_wifi;

    public static final int SRC_adddevice_select_add_nav = R.string.adddevice_select_add_nav;

    public static final int SRC_adddevice_set_device_password = R.string.adddevice_set_device_password;

    public static final int SRC_adddevice_turn_on_power = R.string.adddevice_turn_on_power;

    public static final int SRC_addevice_input_router_WiFi = R.string.addevice_input_router_WiFi;

    public static final int SRC_addevice_select_router_WiFi = R.string.addevice_select_router_WiFi;

    public static final int SRC_buy_now = R.string.buy_now;

    public static final int SRC_cloud_cloud_service_management = R.string.cloud_cloud_service_management;

    public static final int SRC_cloud_High_speed_playback = R.string.cloud_High_speed_playback;

    public static final int SRC_cloud_migration_button = R.string.cloud_migration_button;

    public static final int SRC_cloud_network_weakness_prompt = R.string.cloud_network_weakness_prompt;

    public static final int SRC_cloud_recording_service_description = R.string.cloud_recording_service_description;

    public static final int SRC_cloud_Unlimited_capacity = R.string.cloud_Unlimited_capacity;

    public static final int SRC_cloud_video_on_off_prompt = R.string.cloud_video_on_off_prompt;

    public static final int SRC_connection_timeout = R.string.connection_timeout;

    public static final int SRC_device_password_error = R.string.device_password_error;

    public static final int SRC_devicelist_Call = R.string.devicelist_Call;

    public static final int SRC_devicelist_Contact_Customer_Service = R.string.devicelist_Contact_Customer_Service;

    public static final int SRC_devicelist_device_password_error = R.string.devicelist_device_password_error;

    public static final int SRC_devicelist_dormancy = R.string.devicelist_dormancy;

    public static final int SRC_devicelist_go_to_open = R.string.devicelist_go_to_open;

    public static final int SRC_devicelist_name_cannot_be_empty = R.string.devicelist_name_cannot_be_empty;

    public static final int SRC_devicelist_no_permissions_view_message = R.string.devicelist_no_permissions_view_message;

    public static final int SRC_devicesetting_4G_card_sim_card_no_flow = R.string.devicesetting_4G_card_sim_card_no_flow;

    public static final int SRC_devicesetting_4G_card_sim_card_recharge_now = R.string.devicesetting_4G_card_sim_card_recharge_now;

    public static final int SRC_devicesetting_4G_device_unknown = R.string.devicesetting_4G_device_unknown;

    public static final int SRC_deviceSetting_Base_station_equipment = R.string.deviceSetting_Base_station_equipment;

    public static final int SRC_deviceSetting_Initializing = R.string.deviceSetting_Initializing;

    public static final int SRC_devicesetting_reboot_device = R.string.devicesetting_reboot_device;

    public static final int SRC_devicesetting_select_device_WiFi = R.string.devicesetting_select_device_WiFi;

    public static final int SRC_devicesetting_setup_fail = R.string.devicesetting_setup_fail;

    public static final int SRC_deviceSetting_WiFi_list = R.string.deviceSetting_WiFi_list;

    public static final int SRC_editDevice_enter_password = R.string.editDevice_enter_password;

    public static final int SRC_login_invailid_phone_number = R.string.login_invailid_phone_number;

    public static final int SRC_me_photo_album_save = R.string.me_photo_album_save;

    public static final int SRC_MJRefreshBackFooterNoMoreDataText = R.string.MJRefreshBackFooterNoMoreDataText;

    public static final int SRC_newbie_guide_text_1 = R.string.newbie_guide_text_1;

    public static final int SRC_Nonactivated = R.string.Nonactivated;

    public static final int SRC_password_errorAndRetry_again = R.string.password_errorAndRetry_again;

    public static final int SRC_permissions_camera_photos = R.string.permissions_camera_photos;

    public static final int SRC_permissions_file_read_write = R.string.permissions_file_read_write;

    public static final int SRC_person_online_service = R.string.person_online_service;

    public static final int SRC_person_privacy_set = R.string.person_privacy_set;

    public static final int SRC_person_Unbundling_failure = R.string.person_Unbundling_failure;

    public static final int SRC_playback_go_to_open = R.string.playback_go_to_open;

    public static final int SRC_Playback_migrate_device_offline = R.string.Playback_migrate_device_offline;

    public static final int SRC_preview_data_consumption = R.string.preview_data_consumption;

    public static final int SRC_text_ID_1 = R.string.text_ID_1;

    public static final int SRC_Update_check_network = R.string.Update_check_network;

    /******************************************************************used by several modules (end of section)******************************************************************/

    public static final int SRC_cloud_storage_been_given = R.string.cloud_storage_been_given;

    public static final int SRC_devicelist_Device_offline = R.string.devicelist_Device_offline;

    public static final int SRC_permissions_recording_function_normally = R.string.permissions_recording_function_normally;

    public static final int SRC_Register_verification_failed = R.string.Register_verification_failed;

    /******************************************************************common utilities (end of section)******************************************************************/

    public static final int SRC_login_Cancel_experience_description_1 = R.string.login_Cancel_experience_description_1;

    public static final int SRC_login_Cancel_experience_description_2 = R.string.login_Cancel_experience_description_2;

    public static final int SRC_login_Cancel_experience_description_3 = R.string.login_Cancel_experience_description_3;

    public static final int SRC_login_Cancel_experience_description_4 = R.string.login_Cancel_experience_description_4;

    public static final int SRC_login_Cancel_experience_description_5 = R.string.login_Cancel_experience_description_5;

    public static final int SRC_login_Cancel_experience_reminder = R.string.login_Cancel_experience_reminder;

    public static final int SRC_login_Eseecloud_Privacy_Policy = R.string.login_Eseecloud_Privacy_Policy;

    public static final int SRC_login_explain_1 = R.string.login_explain_1;

    public static final int SRC_login_explain_2 = R.string.login_explain_2;

    public static final int SRC_login_explain_agree = R.string.login_explain_agree;

    public static final int SRC_login_explain_refuse = R.string.login_explain_refuse;

    public static final int SRC_login_wrong_password_abnormal = R.string.login_wrong_password_abnormal;

    public static final int SRC_login_wrong_password_enter = R.string.login_wrong_password_enter;

    public static final int SRC_Register_drag_tennis_balltouch_the_racket = R.string.Register_drag_tennis_balltouch_the_racket;

    public static final int SRC_register_Safety_certification = R.string.register_Safety_certification;

    public static final int SRC_Registered_password_strength = R.string.Registered_password_strength;

    public static final int SRC_Update_Downloading = R.string.Update_Downloading;

    public static final int SRC_Update_Version_update_tips = R.string.Update_Version_update_tips;

    /******************************************************************start, login and account (end of section)******************************************************************/

    public static final int SRC_add_100M_free_data = R.string.add_100M_free_data;

    public static final int SRC_add_4G_camera_cannot_connected_Internet_check_2 = R.string.add_4G_camera_cannot_connected_Internet_check_2;

    public static final int SRC_add_4G_network_abnormality_describe = R.string.add_4G_network_abnormality_describe;

    public static final int SRC_add_5GWiFi_currently_selected = R.string.add_5GWiFi_currently_selected;

    public static final int SRC_add_add_Connect_device_hotspot = R.string.add_add_Connect_device_hotspot;

    public static final int SRC_add_APN_required = R.string.add_APN_required;

    public static final int SRC_add_Auto_detect_nearby = R.string.add_Auto_detect_nearby;

    public static final int SRC_add_Auto_search_device = R.string.add_Auto_search_device;

    public static final int SRC_add_by_scanning_code = R.string.add_by_scanning_code;

    public static final int SRC_add_camera_add = R.string.add_camera_add;

    public static final int SRC_add_cant_hear_prompt_sound = R.string.add_cant_hear_prompt_sound;

    public static final int SRC_add_CHAP = R.string.add_CHAP;

    public static final int SRC_add_Choose_WiFi_device = R.string.add_Choose_WiFi_device;

    public static final int SRC_add_choosing_ignore_device = R.string.add_choosing_ignore_device;

    public static final int SRC_add_Click_hear_broadcast_Network_failed = R.string.add_Click_hear_broadcast_Network_failed;

    public static final int SRC_add_Click_Help_solve_problem = R.string.add_Click_Help_solve_problem;

    public static final int SRC_add_Cloud_card_configuration = R.string.add_Cloud_card_configuration;

    public static final int SRC_add_Cloud_Virtual_SIM_Successfully = R.string.add_Cloud_Virtual_SIM_Successfully;

    public static final int SRC_add_Configuration_failed = R.string.add_Configuration_failed;

    public static final int SRC_add_Configure_device = R.string.add_Configure_device;

    public static final int SRC_add_Confirm = R.string.add_Confirm;

    public static final int SRC_add_Confirm_ignoring = R.string.add_Confirm_ignoring;

    public static final int SRC_add_Confirm_use_cloud_card = R.string.add_Confirm_use_cloud_card;

    public static final int SRC_add_connec_process_takes_about_12minutes = R.string.add_connec_process_takes_about_12minutes;

    public static final int SRC_add_connect_hotspot_network = R.string.add_connect_hotspot_network;

    public static final int SRC_add_connection_process_minutes_not_leave_this_page = R.string.add_connection_process_minutes_not_leave_this_page;

    public static final int SRC_add_connection_process_minutes_not_leave_this_page_1 = R.string.add_connection_process_minutes_not_leave_this_page_1;

    public static final int SRC_add_Create_Device_WiFi = R.string.add_Create_Device_WiFi;

    public static final int SRC_add_Create_Device_WiFi_describe = R.string.add_Create_Device_WiFi_describe;

    public static final int SRC_add_current_mobile_phone_not_WiFi = R.string.add_current_mobile_phone_not_WiFi;

    public static final int SRC_add_currently_select_5GWiFi = R.string.add_currently_select_5GWiFi;

    public static final int SRC_add_day_plan = R.string.add_day_plan;

    public static final int SRC_add_device_added_successfully_name = R.string.add_device_added_successfully_name;

    public static final int SRC_add_device_been_add_delete_again = R.string.add_device_been_add_delete_again;

    public static final int SRC_add_device_been_another_user = R.string.add_device_been_another_user;

    public static final int SRC_add_device_been_bound_long_press_reset_restart = R.string.add_device_been_bound_long_press_reset_restart;

    public static final int SRC_add_device_found = R.string.add_device_found;

    public static final int SRC_add_Device_indicator_blinks_stayson = R.string.add_Device_indicator_blinks_stayson;

    public static final int SRC_add_device_may_added_reset = R.string.add_device_may_added_reset;

    public static final int SRC_add_device_needs_configured_network = R.string.add_device_needs_configured_network;

    public static final int SRC_add_device_network_want_exit = R.string.add_device_network_want_exit;

    public static final int SRC_add_device_not_support_5GWiFi = R.string.add_device_not_support_5GWiFi;

    public static final int SRC_add_Device_power_on = R.string.add_Device_power_on;

    public static final int SRC_add_device_powered_scan_QRcode = R.string.add_device_powered_scan_QRcode;

    public static final int SRC_add_device_reset = R.string.add_device_reset;

    public static final int SRC_add_device_support_5GWiFi_24GWiFi = R.string.add_device_support_5GWiFi_24GWiFi;

    public static final int SRC_add_differences_network_configuration = R.string.add_differences_network_configuration;

    public static final int SRC_add_double_click_device_Reset_button = R.string.add_double_click_device_Reset_button;

    public static final int SRC_add_enable_device_built_cloud_virtual_click = R.string.add_enable_device_built_cloud_virtual_click;

    public static final int SRC_add_enter_APN_click_next = R.string.add_enter_APN_click_next;

    public static final int SRC_add_Fee_reference = R.string.add_Fee_reference;

    public static final int SRC_add_have_double_clicked = R.string.add_have_double_clicked;

    public static final int SRC_add_hear_device_prompt_sound = R.string.add_hear_device_prompt_sound;

    public static final int SRC_add_Hotspot_connection_1 = R.string.add_Hotspot_connection_1;

    public static final int SRC_add_Hotspot_connection_2 = R.string.add_Hotspot_connection_2;

    public static final int SRC_add_indoor_base_responded = R.string.add_indoor_base_responded;

    public static final int SRC_add_Join = R.string.add_Join;

    public static final int SRC_add_keep_bluetooth_on_device = R.string.add_keep_bluetooth_on_device;

    public static final int SRC_add_Keep_camera_attentio_prompt_sound = R.string.add_Keep_camera_attentio_prompt_sound;

    public static final int SRC_add_Keep_camera_powered_check_flashing = R.string.add_Keep_camera_powered_check_flashing;

    public static final int SRC_add_Keep_poweredon_lighton_flashing_reset = R.string.add_Keep_poweredon_lighton_flashing_reset;

    public static final int SRC_add_Learn_about_cloud_card = R.string.add_Learn_about_cloud_card;

    public static final int SRC_add_Learn_about_cloud_card_1 = R.string.add_Learn_about_cloud_card_1;

    public static final int SRC_add_Learn_about_cloud_card_2 = R.string.add_Learn_about_cloud_card_2;

    public static final int SRC_add_Learn_about_cloud_card_3 = R.string.add_Learn_about_cloud_card_3;

    public static final int SRC_add_Learn_about_cloud_card_4 = R.string.add_Learn_about_cloud_card_4;

    public static final int SRC_add_Learn_about_cloud_card_5 = R.string.add_Learn_about_cloud_card_5;

    public static final int SRC_add_Learn_about_cloud_card_6 = R.string.add_Learn_about_cloud_card_6;

    public static final int SRC_add_Learn_about_cloud_card_7 = R.string.add_Learn_about_cloud_card_7;

    public static final int SRC_add_Learn_about_cloud_card_8 = R.string.add_Learn_about_cloud_card_8;

    public static final int SRC_add_Learn_more_cloud_information = R.string.add_Learn_more_cloud_information;

    public static final int SRC_add_may_be_5GWiFi_choose = R.string.add_may_be_5GWiFi_choose;

    public static final int Src_add_need_change_account_add_reset_device = R.string.add_need_change_account_add_reset_device;

    public static final int SRC_add_Network_configura_exit_process = R.string.add_Network_configura_exit_process;

    public static final int SRC_add_Network_configuration_failed = R.string.add_Network_configuration_failed;

    public static final int SRC_add_network_connection_timeout = R.string.add_network_connection_timeout;

    public static final int SRC_add_Networking = R.string.add_Networking;

    public static final int SRC_add_No_indicator_light = R.string.add_No_indicator_light;

    public static final int SRC_add_No_indicator_light_popup_describe = R.string.add_No_indicator_light_popup_describe;

    public static final int SRC_add_No_nearby_devices_found = R.string.add_No_nearby_devices_found;

    public static final int SRC_add_No_WiFi_connected = R.string.add_No_WiFi_connected;

    public static final int SRC_add_Online_service = R.string.add_Online_service;

    public static final int SRC_add_only_connect_local_direct_cannot_remotely = R.string.add_only_connect_local_direct_cannot_remotely;

    public static final int SRC_add_Open_System_Settings_select_WiFi = R.string.add_Open_System_Settings_select_WiFi;

    public static final int SRC_add_PAP = R.string.add_PAP;

    public static final int SRC_add_PAP_or_CHAP = R.string.add_PAP_or_CHAP;

    public static final int SRC_add_password_error_NVR = R.string.add_password_error_NVR;

    public static final int SRC_add_Physical_SIM = R.string.add_Physical_SIM;

    public static final int SRC_add_power_on_device = R.string.add_power_on_device;

    public static final int SRC_add_power_on_device_indicator_flashing_Next = R.string.add_power_on_device_indicator_flashing_Next;

    public static final int SRC_add_Reselect = R.string.add_Reselect;

    public static final int SRC_add_reset_device_describe = R.string.add_reset_device_describe;

    public static final int SRC_add_Restart_device_follow_instructions_reset_button_light_flashes_stays_Next = R.string.add_Restart_device_follow_instructions_reset_button_light_flashes_stays_Next;

    public static final int SRC_add_ring_bell_confirm = R.string.add_ring_bell_confirm;

    public static final int SRC_add_ring_bell_confirm_describe = R.string.add_ring_bell_confirm_describe;

    public static final int SRC_add_select_error_voice_hear = R.string.add_select_error_voice_hear;

    public static final int SRC_add_select_WiFi_configuration = R.string.add_select_WiFi_configuration;

    public static final int SRC_add_shared_device_click_Add_button_use = R.string.add_shared_device_click_Add_button_use;

    public static final int SRC_add_SIM_card_configuration = R.string.add_SIM_card_configuration;

    public static final int SRC_add_SIM_card_restarted = R.string.add_SIM_card_restarted;

    public static final int SRC_add_SIM_configured_with_APN_click = R.string.add_SIM_configured_with_APN_click;

    public static final int SRC_add_SIM_restart_button_light_flashes_stays = R.string.add_SIM_restart_button_light_flashes_stays;

    public static final int SRC_add_Switch_network_configuration_method = R.string.add_Switch_network_configuration_method;

    public static final int SRC_add_turning_on_bluetooth = R.string.add_turning_on_bluetooth;

    public static final int SRC_add_turnon_bluetooth_search = R.string.add_turnon_bluetooth_search;

    public static final int SRC_add_Unable_configure_network = R.string.add_Unable_configure_network;

    public static final int SRC_add_use_my_own_SIM = R.string.add_use_my_own_SIM;

    public static final int SRC_add_Use_physical_SIM_card = R.string.add_Use_physical_SIM_card;

    public static final int SRC_add_Using_cloud_card_virtual = R.string.add_Using_cloud_card_virtual;

    public static final int SRC_add_wants_use_temporary_WiFi = R.string.add_wants_use_temporary_WiFi;

    public static final int SRC_add_WiFi_camera_hotspot_reselect = R.string.add_WiFi_camera_hotspot_reselect;

    public static final int SRC_add_WiFi_Network_configuration = R.string.add_WiFi_Network_configuration;

    public static final int SRC_add_Wireless_connection_failed = R.string.add_Wireless_connection_failed;

    public static final int SRC_adddevice_5G_prompt = R.string.adddevice_5G_prompt;

    public static final int SRC_adddevice_add_success = R.string.adddevice_add_success;

    public static final int SRC_adddevice_add_success_prompt = R.string.adddevice_add_success_prompt;

    public static final int SRC_adddevice_add_to_device_list = R.string.adddevice_add_to_device_list;

    public static final int SRC_adddevice_align_device_body = R.string.adddevice_align_device_body;

    public static final int SRC_adddevice_AP_connection = R.string.adddevice_AP_connection;

    public static final int SRC_adddevice_backlight_environment = R.string.adddevice_backlight_environment;

    public static final int SRC_adddevice_battey_prompt_3 = R.string.adddevice_battey_prompt_3;

    public static final int SRC_adddevice_be_bound = R.string.adddevice_be_bound;

    public static final int SRC_addDevice_bound_by_other_accounts = R.string.addDevice_bound_by_other_accounts;

    public static final int SRC_addDevice_bound_by_other_accounts_1 = R.string.addDevice_bound_by_other_accounts_1;

    public static final int SRC_addDevice_bound_by_other_accounts_2 = R.string.addDevice_bound_by_other_accounts_2;

    public static final int SRC_addDevice_cannot_repeatedly = R.string.addDevice_cannot_repeatedly;

    public static final int SRC_adddevice_check_device_reset_fail = R.string.adddevice_check_device_reset_fail;

    public static final int SRC_adddevice_check_device_status = R.string.adddevice_check_device_status;

    public static final int SRC_adddevice_click_start_searching_device = R.string.adddevice_click_start_searching_device;

    public static final int SRC_addDevice_cloud_id_inexistence_help_1 = R.string.addDevice_cloud_id_inexistence_help_1;

    public static final int SRC_addDevice_cloud_id_inexistence_help_2 = R.string.addDevice_cloud_id_inexistence_help_2;

    public static final int SRC_adddevice_configure_indicator_blink = R.string.adddevice_configure_indicator_blink;

    public static final int SRC_adddevice_configure_lamp_blink = R.string.adddevice_configure_lamp_blink;

    public static final int SRC_adddevice_configure_mode = R.string.adddevice_configure_mode;

    public static final int SRC_adddevice_configure_network_success = R.string.adddevice_configure_network_success;

    public static final int SRC_adddevice_Confirm_device_powered = R.string.adddevice_Confirm_device_powered;

    public static final int SRC_adddevice_confirm_suit_network_status = R.string.adddevice_confirm_suit_network_status;

    public static final int SRC_adddevice_connect_device = R.string.adddevice_connect_device;

    public static final int SRC_adddevice_connect_device_hotspot = R.string.adddevice_connect_device_hotspot;

    public static final int SRC_adddevice_connect_fail_other_reason = R.string.adddevice_connect_fail_other_reason;

    public static final int SRC_adddevice_connect_fail_password_fail = R.string.adddevice_connect_fail_password_fail;

    public static final int SRC_adddevice_connect_fail_reason = R.string.adddevice_connect_fail_reason;

    public static final int SRC_adddevice_connect_fail_reason_1 = R.string.adddevice_connect_fail_reason_1;

    public static final int SRC_adddevice_connect_fail_reason_2 = R.string.adddevice_connect_fail_reason_2;

    public static final int SRC_adddevice_connect_Lan = R.string.adddevice_connect_Lan;

    public static final int SRC_adddevice_connect_quit_prompt = R.string.adddevice_connect_quit_prompt;

    public static final int SRC_adddevice_connect_via_cable = R.string.adddevice_connect_via_cable;

    public static final int SRC_addDevice_connect_work_WiFi = R.string.addDevice_connect_work_WiFi;

    public static final int SRC_adddevice_connecting_device = R.string.adddevice_connecting_device;

    public static final int SRC_addDevice_connecting_help_1 = R.string.addDevice_connecting_help_1;

    public static final int SRC_addDevice_connecting_help_2 = R.string.addDevice_connecting_help_2;

    public static final int SRC_addDevice_connecting_wifi = R.string.addDevice_connecting_wifi;

    public static final int SRC_adddevice_contact_owner = R.string.adddevice_contact_owner;

    public static final int SRC_addDevice_device_connect = R.string.addDevice_device_connect;

    public static final int SRC_addDevice_device_connect_WiFi = R.string.addDevice_device_connect_WiFi;

    public static final int SRC_addDevice_device_exclusively_bound = R.string.addDevice_device_exclusively_bound;

    public static final int SRC_addDevice_device_exclusively_bound_1 = R.string.addDevice_device_exclusively_bound_1;

    public static final int SRC_addDevice_device_exclusively_bound_2 = R.string.addDevice_device_exclusively_bound_2;

    public static final int SRC_adddevice_device_initial = R.string.adddevice_device_initial;

    public static final int SRC_adddevice_device_light_blinking = R.string.adddevice_device_light_blinking;

    public static final int SRC_addDevice_device_maybe_offline_check = R.string.addDevice_device_maybe_offline_check;

    public static final int SRC_addDevice_device_maybe_offline_check_1 = R.string.addDevice_device_maybe_offline_check_1;

    public static final int SRC_addDevice_device_maybe_offline_check_2 = R.string.addDevice_device_maybe_offline_check_2;

    public static final int SRC_addDevice_device_maybe_offline_check_3 = R.string.addDevice_device_maybe_offline_check_3;

    public static final int SRC_addDevice_device_maybe_offline_check_4 = R.string.addDevice_device_maybe_offline_check_4;

    public static final int SRC_addDevice_device_maybe_offline_check_5 = R.string.addDevice_device_maybe_offline_check_5;

    public static final int SRC_addDevice_device_maybe_offline_check_6 = R.string.addDevice_device_maybe_offline_check_6;

    public static final int SRC_adddevice_device_password_can_be_empty = R.string.adddevice_device_password_can_be_empty;

    public static final int SRC_adddevice_device_password_cannot_be_empty = R.string.adddevice_device_password_cannot_be_empty;

    public static final int SRC_addDevice_device_sacn_steps = R.string.addDevice_device_sacn_steps;

    public static final int SRC_addDevice_device_scan_code = R.string.addDevice_device_scan_code;

    public static final int SRC_adddevice_device_tied_to_another_acount = R.string.adddevice_device_tied_to_another_acount;

    public static final int SRC_adddevice_direct_select = R.string.adddevice_direct_select;

    public static final int SRC_adddevice_distance_prompt = R.string.adddevice_distance_prompt;

    public static final int SRC_adddevice_face_device_lens = R.string.adddevice_face_device_lens;

    public static final int SRC_adddevice_fail_view_help_1 = R.string.adddevice_fail_view_help_1;

    public static final int SRC_adddevice_fail_view_help_2 = R.string.adddevice_fail_view_help_2;

    public static final int SRC_adddevice_flashlight = R.string.adddevice_flashlight;

    public static final int SRC_adddevice_for_security_password = R.string.adddevice_for_security_password;

    public static final int SRC_adddevice_give_device_name = R.string.adddevice_give_device_name;

    public static final int SRC_adddevice_hear_tone = R.string.adddevice_hear_tone;

    public static final int SRC_addDevice_ID_add_failed_help_describe = R.string.addDevice_ID_add_failed_help_describe;

    public static final int SRC_addDevice_ID_QRcode_label_device = R.string.addDevice_ID_QRcode_label_device;

    public static final int SRC_adddevice_indicator_not_flashes_button = R.string.adddevice_indicator_not_flashes_button;

    public static final int SRC_adddevice_initial_device = R.string.adddevice_initial_device;

    public static final int SRC_addDevice_initial_password = R.string.addDevice_initial_password;

    public static final int SRC_adddevice_input_wifi_5G_prompt = R.string.adddevice_input_wifi_5G_prompt;

    public static final int SRC_adddevice_internet_cable_device = R.string.adddevice_internet_cable_device;

    public static final int SRC_addDevice_into_WIFI = R.string.addDevice_into_WIFI;

    public static final int SRC_adddevice_light_flash = R.string.adddevice_light_flash;

    public static final int SRC_adddevice_local_use_alone = R.string.adddevice_local_use_alone;

    public static final int SRC_adddevice_network_2_4G_prompt = R.string.adddevice_network_2_4G_prompt;

    public static final int SRC_adddevice_Network_cable_connection = R.string.adddevice_Network_cable_connection;

    public static final int SRC_adddevice_network_configure_success = R.string.adddevice_network_configure_success;

    public static final int SRC_addDevice_no_sound = R.string.addDevice_no_sound;

    public static final int SRC_addDevice_no_sound_help_5 = R.string.addDevice_no_sound_help_5;

    public static final int SRC_adddevice_not_find_other = R.string.adddevice_not_find_other;

    public static final int SRC_adddevice_not_find_QR_code = R.string.adddevice_not_find_QR_code;

    public static final int SRC_adddevice_not_found_id = R.string.adddevice_not_found_id;

    public static final int SRC_adddevice_not_found_ip = R.string.adddevice_not_found_ip;

    public static final int SRC_addDevice_Operation_instructions = R.string.addDevice_Operation_instructions;

    public static final int SRC_adddevice_password_WiFi_limit = R.string.adddevice_password_WiFi_limit;

    public static final int SRC_addDevice_phone_no_wifi = R.string.addDevice_phone_no_wifi;

    public static final int SRC_adddevice_power_device_indicator_flashes = R.string.adddevice_power_device_indicator_flashes;

    public static final int SRC_adddevice_press_reset_5_sec = R.string.adddevice_press_reset_5_sec;

    public static final int SRC_addDevice_qr_code_distance = R.string.addDevice_qr_code_distance;

    public static final int SRC_adddevice_QR_code_load_fail = R.string.adddevice_QR_code_load_fail;

    public static final int SRC_adddevice_question_help = R.string.adddevice_question_help;

    public static final int SRC_adddevice_re_add = R.string.adddevice_re_add;

    public static final int SRC_adddevice_ready_configure = R.string.adddevice_ready_configure;

    public static final int SRC_addDevice_regist_cloud_service = R.string.addDevice_regist_cloud_service;

    public static final int SRC_adddevice_remote_use_alone = R.string.adddevice_remote_use_alone;

    public static final int SRC_adddevice_rescan = R.string.adddevice_rescan;

    public static final int SRC_adddevice_reset_help_2 = R.string.adddevice_reset_help_2;

    public static final int SRC_adddevice_reset_password_due_to_error = R.string.adddevice_reset_password_due_to_error;

    public static final int SRC_adddevice_router_password_8_to_128 = R.string.adddevice_router_password_8_to_128;

    public static final int SRC_adddevice_Scan_add_device = R.string.adddevice_Scan_add_device;

    public static final int SRC_addDevice_scan_code_success_prompt = R.string.addDevice_scan_code_success_prompt;

    public static final int SRC_adddevice_scan_success = R.string.adddevice_scan_success;

    public static final int SRC_addDevice_scan_success_sound = R.string.addDevice_scan_success_sound;

    public static final int SRC_adddevice_scan_time_prompt = R.string.adddevice_scan_time_prompt;

    public static final int SRC_adddevice_search_device = R.string.adddevice_search_device;

    public static final int SRC_adddevice_searching = R.string.adddevice_searching;

    public static final int SRC_adddevice_select_add_mode = R.string.adddevice_select_add_mode;

    public static final int SRC_adddevice_select_device = R.string.adddevice_select_device;

    public static final int SRC_addDevice_select_IPC = R.string.addDevice_select_IPC;

    public static final int SRC_adddevice_set_device_name_password = R.string.adddevice_set_device_name_password;

    public static final int SRC_adddevice_set_name = R.string.adddevice_set_name;

    public static final int SRC_adddevice_set_WiFi_name_password = R.string.adddevice_set_WiFi_name_password;

    public static final int SRC_adddevice_setup_device_wifi = R.string.adddevice_setup_device_wifi;

    public static final int SRC_adddevice_share_reset_add = R.string.adddevice_share_reset_add;

    public static final int SRC_addDevice_solution_for_device_offline = R.string.addDevice_solution_for_device_offline;

    public static final int SRC_addDevice_solution_for_device_offline_1 = R.string.addDevice_solution_for_device_offline_1;

    public static final int SRC_addDevice_solution_for_device_offline_2 = R.string.addDevice_solution_for_device_offline_2;

    public static final int SRC_addDevice_solution_for_device_offline_3 = R.string.addDevice_solution_for_device_offline_3;

    public static final int SRC_addDevice_solution_for_device_offline_4 = R.string.addDevice_solution_for_device_offline_4;

    public static final int SRC_addDevice_solution_for_device_offline_5 = R.string.addDevice_solution_for_device_offline_5;

    public static final int SRC_addDevice_solution_for_device_offline_6 = R.string.addDevice_solution_for_device_offline_6;

    public static final int SRC_addDevice_solution_for_device_offline_7 = R.string.addDevice_solution_for_device_offline_7;

    public static final int SRC_addDevice_solution_for_device_offline_8 = R.string.addDevice_solution_for_device_offline_8;

    public static final int SRC_addDevice_solution_for_device_offline_9 = R.string.addDevice_solution_for_device_offline_9;

    public static final int SRC_adddevice_Successfully_connected_automatic_networking = R.string.adddevice_Successfully_connected_automatic_networking;

    public static final int SRC_adddevice_Successfully_connected_hotspot = R.string.adddevice_Successfully_connected_hotspot;

    public static final int SRC_adddevice_suit_add_explain = R.string.adddevice_suit_add_explain;

    public static final int SRC_adddevice_suit_connecet_network = R.string.adddevice_suit_connecet_network;

    public static final int SRC_adddevice_suit_connect_the_device_to_network = R.string.adddevice_suit_connect_the_device_to_network;

    public static final int SRC_adddevice_suit_start_add = R.string.adddevice_suit_start_add;

    public static final int SRC_adddevice_suit_step_3 = R.string.adddevice_suit_step_3;

    public static final int SRC_adddevice_suit_type_1 = R.string.adddevice_suit_type_1;

    public static final int SRC_adddevice_suit_type_1_detail = R.string.adddevice_suit_type_1_detail;

    public static final int SRC_adddevice_suit_type_2 = R.string.adddevice_suit_type_2;

    public static final int SRC_adddevice_suit_type_2_detail = R.string.adddevice_suit_type_2_detail;

    public static final int SRC_addDevice_supports_24G_5G_network = R.string.addDevice_supports_24G_5G_network;

    public static final int SRC_adddevice_switch_4G_wifi = R.string.adddevice_switch_4G_wifi;

    public static final int SRC_addDevice_switch_WiFi = R.string.addDevice_switch_WiFi;

    public static final int SRC_addDevice_switch_wifi = R.string.addDevice_switch_wifi;

    public static final int SRC_adddevice_the_store = R.string.adddevice_the_store;

    public static final int SRC_addDevice_to_connect = R.string.addDevice_to_connect;

    public static final int SRC_addDevice_Turn_on_camera = R.string.addDevice_Turn_on_camera;

    public static final int SRC_adddevice_turn_on_gps = R.string.adddevice_turn_on_gps;

    public static final int SRC_adddevice_turn_on_gps_prompt = R.string.adddevice_turn_on_gps_prompt;

    public static final int SRC_adddevice_turn_on_wifi_2 = R.string.adddevice_turn_on_wifi_2;

    public static final int SRC_adddevice_turn_on_wifi_prompt = R.string.adddevice_turn_on_wifi_prompt;

    public static final int SRC_adddevice_unable_find_device = R.string.adddevice_unable_find_device;

    public static final int SRC_adddevice_understand_difference_add_methods = R.string.adddevice_understand_difference_add_methods;

    public static final int SRC_adddevice_until_device_issues_tone = R.string.adddevice_until_device_issues_tone;

    public static final int SRC_adddevice_wifi_click_arrow = R.string.adddevice_wifi_click_arrow;

    public static final int SRC_addDevice_WiFi_name = R.string.addDevice_WiFi_name;

    public static final int SRC_addDevice_WiFi_password_empty = R.string.addDevice_WiFi_password_empty;

    public static final int SRC_addDevice_WiFi_rule = R.string.addDevice_WiFi_rule;

    public static final int SRC_adddevice_Wireless_flash_always_on = R.string.adddevice_Wireless_flash_always_on;

    public static final int SRC_adddevice_Wireless_flash_flicker = R.string.adddevice_Wireless_flash_flicker;

    public static final int SRC_adddevice_Wireless_flash_status = R.string.adddevice_Wireless_flash_status;

    public static final int SRC_adddevice_wireless_nvr_device = R.string.adddevice_wireless_nvr_device;

    public static final int SRC_addevice_Backlight_environment = R.string.addevice_Backlight_environment;

    public static final int SRC_addevice_Backlight_environment_description = R.string.addevice_Backlight_environment_description;

    public static final int SRC_addevice_connect_device_wifi = R.string.addevice_connect_device_wifi;

    public static final int SRC_addevice_connect_hotspot = R.string.addevice_connect_hotspot;

    public static final int SRC_addevice_connect_hotspot_password = R.string.addevice_connect_hotspot_password;

    public static final int SRC_addevice_connect_hotspot_prompt = R.string.addevice_connect_hotspot_prompt;

    public static final int SRC_addevice_connect_success_return = R.string.addevice_connect_success_return;

    public static final int SRC_addevice_connect_success_return_app = R.string.addevice_connect_success_return_app;

    public static final int SRC_addevice_connect_via_hotspot = R.string.addevice_connect_via_hotspot;

    public static final int SRC_addevice_current_network = R.string.addevice_current_network;

    public static final int SRC_addevice_difference_description = R.string.addevice_difference_description;

    public static final int SRC_addevice_direct_connection_description = R.string.addevice_direct_connection_description;

    public static final int SRC_addevice_disconnect_hotspot = R.string.addevice_disconnect_hotspot;

    public static final int SRC_addevice_forget_password_method = R.string.addevice_forget_password_method;

    public static final int SRC_addevice_get_wifi_list_fail = R.string.addevice_get_wifi_list_fail;

    public static final int SRC_addevice_ID_location = R.string.addevice_ID_location;

    public static final int SRC_addevice_ID_location_device_body = R.string.addevice_ID_location_device_body;

    public static final int SRC_addevice_input_phone_set = R.string.addevice_input_phone_set;

    public static final int SRC_addevice_IP_location = R.string.addevice_IP_location;

    public static final int SRC_addevice_IP_location_computer_system = R.string.addevice_IP_location_computer_system;

    public static final int SRC_addevice_no_device_found = R.string.addevice_no_device_found;

    public static final int SRC_addevice_no_device_found_tip_1 = R.string.addevice_no_device_found_tip_1;

    public static final int SRC_addevice_open_Wlan = R.string.addevice_open_Wlan;

    public static final int SRC_addevice_QR_code_expired = R.string.addevice_QR_code_expired;

    public static final int SRC_addevice_remote_use_description = R.string.addevice_remote_use_description;

    public static final int SRC_addevice_return_app = R.string.addevice_return_app;

    public static final int SRC_addevice_return_APP_4 = R.string.addevice_return_APP_4;

    public static final int SRC_addevice_Search_ends = R.string.addevice_Search_ends;

    public static final int SRC_addevice_select_hotspot = R.string.addevice_select_hotspot;

    public static final int SRC_addevice_select_IPC_wlan = R.string.addevice_select_IPC_wlan;

    public static final int SRC_addevice_select_wifi = R.string.addevice_select_wifi;

    public static final int SRC_addevice_set_password_less_than_8 = R.string.addevice_set_password_less_than_8;

    public static final int SRC_addevice_Stand_alone_mode = R.string.addevice_Stand_alone_mode;

    public static final int SRC_addevice_to_reset = R.string.addevice_to_reset;

    public static final int SRC_addevice_wireless_network = R.string.addevice_wireless_network;

    public static final int SRC_click_here = R.string.click_here;

    public static final int SRC_cloud_buy_storage = R.string.cloud_buy_storage;

    public static final int SRC_cloud_device_delete = R.string.cloud_device_delete;

    public static final int SRC_cloud_start_use = R.string.cloud_start_use;

    public static final int SRC_completed = R.string.completed;

    public static final int SRC_devicelist_check_following = R.string.devicelist_check_following;

    public static final int SRC_devicelist_check_following_describe_1 = R.string.devicelist_check_following_describe_1;

    public static final int SRC_devicelist_check_following_describe_2 = R.string.devicelist_check_following_describe_2;

    public static final int SRC_devicelist_code_are_sure_exit = R.string.devicelist_code_are_sure_exit;

    public static final int SRC_devicelist_code_matching_fail = R.string.devicelist_code_matching_fail;

    public static final int SRC_devicelist_code_matching_fail_reason_1 = R.string.devicelist_code_matching_fail_reason_1;

    public static final int SRC_devicelist_code_matching_fail_reason_2 = R.string.devicelist_code_matching_fail_reason_2;

    public static final int SRC_devicelist_code_matching_fail_reason_3 = R.string.devicelist_code_matching_fail_reason_3;

    public static final int SRC_devicelist_code_matching_fail_reason_4 = R.string.devicelist_code_matching_fail_reason_4;

    public static final int SRC_devicelist_code_matching_fail_reason_5 = R.string.devicelist_code_matching_fail_reason_5;

    public static final int SRC_devicelist_code_matching_fail_reason_6 = R.string.devicelist_code_matching_fail_reason_6;

    public static final int SRC_devicelist_code_please_wait = R.string.devicelist_code_please_wait;

    public static final int SRC_devicelist_End_code_matching = R.string.devicelist_End_code_matching;

    public static final int SRC_devicelist_Keep_adding = R.string.devicelist_Keep_adding;

    public static final int SRC_devicelist_match_code = R.string.devicelist_match_code;

    public static final int SRC_devicelist_match_code_describe_1 = R.string.devicelist_match_code_describe_1;

    public static final int SRC_devicelist_match_code_describe_2 = R.string.devicelist_match_code_describe_2;

    public static final int SRC_devicelist_Matching_code = R.string.devicelist_Matching_code;

    public static final int SRC_devicelist_Matching_code_completed = R.string.devicelist_Matching_code_completed;

    public static final int SRC_devicelist_Matching_code_failed = R.string.devicelist_Matching_code_failed;

    public static final int SRC_devicelist_Matching_code_succeed = R.string.devicelist_Matching_code_succeed;

    public static final int SRC_devicelist_Start_match_code = R.string.devicelist_Start_match_code;

    public static final int SRC_permissions_camera_QR_code = R.string.permissions_camera_QR_code;

    public static final int SRC_person_feedback_common_question = R.string.person_feedback_common_question;

    public static final int SRC_restart_the_device = R.string.restart_the_device;

    /******************************************************************adding a device (end of section)******************************************************************/

    public static final int preview_Detect_alarm = R.string.preview_Detect_alarm;

    public static final int SRC_add_Initialization = R.string.add_Initialization;

    public static final int SRC_adddevice_change_device_password_add = R.string.adddevice_change_device_password_add;

    public static final int SRC_adddevice_connec_device_wifi_return_watch = R.string.adddevice_connec_device_wifi_return_watch;

    public static final int SRC_adddevice_delete_reset_add = R.string.adddevice_delete_reset_add;

    public static final int SRC_Adddevice_Permission_acquisition_prompt = R.string.Adddevice_Permission_acquisition_prompt;

    public static final int SRC_alarm_baby_bracelet_fall = R.string.alarm_baby_bracelet_fall;

    public static final int SRC_alarm_baby_fever_warning = R.string.alarm_baby_fever_warning;

    public static final int SRC_alarm_baby_heart = R.string.alarm_baby_heart;

    public static final int SRC_alarm_baby_ox_blood = R.string.alarm_baby_ox_blood;

    public static final int SRC_alarm_battery_low = R.string.alarm_battery_low;

    public static final int SRC_alarm_battery_too_low = R.string.alarm_battery_too_low;

    public static final int SRC_alarm_bracelet_power_low = R.string.alarm_bracelet_power_low;

    public static final int SRC_alarm_disable_alarm = R.string.alarm_disable_alarm;

    public static final int SRC_alarm_enable_alarm = R.string.alarm_enable_alarm;

    public static final int SRC_alarm_heart_rate_times_min = R.string.alarm_heart_rate_times_min;

    public static final int SRC_Alarm_message = R.string.Alarm_message;

    public static final int SRC_alarm_message_turn_notifications = R.string.alarm_message_turn_notifications;

    public static final int SRC_alarm_someone_show = R.string.alarm_someone_show;

    public static final int SRC_alarm_tf_exception = R.string.alarm_tf_exception;

    public static final int SRC_AlarmMessage_alarm_type = R.string.AlarmMessage_alarm_type;

    public static final int SRC_AlarmMessage_all_type = R.string.AlarmMessage_all_type;

    public static final int SRC_alarmMessage_ch_no_message = R.string.alarmMessage_ch_no_message;

    public static final int SRC_alarmMessage_no_message_that_day = R.string.alarmMessage_no_message_that_day;

    public static final int SRC_alarmMessage_someone_is_active = R.string.alarmMessage_someone_is_active;

    public static final int SRC_Australia = R.string.Australia;

    public static final int SRC_Battery = R.string.Battery;

    public static final int SRC_call_device_called = R.string.call_device_called;

    public static final int SRC_call_not_answered = R.string.call_not_answered;

    public static final int SRC_call_voice_connec_failed = R.string.call_voice_connec_failed;

    public static final int SRC_call_voice_connection_progress = R.string.call_voice_connection_progress;

    public static final int SRC_cloud_close_cloud_video_question = R.string.cloud_close_cloud_video_question;

    public static final int SRC_cloud_confirm_wechat_pay_question = R.string.cloud_confirm_wechat_pay_question;

    public static final int SRC_cloud_cyclic_storage_day = R.string.cloud_cyclic_storage_day;

    public static final int SRC_cloud_days_remain = R.string.cloud_days_remain;

    public static final int SRC_cloud_expire_renew_pop = R.string.cloud_expire_renew_pop;

    public static final int SRC_cloud_feedback_status = R.string.cloud_feedback_status;

    public static final int SRC_cloud_free_experience_traffic = R.string.cloud_free_experience_traffic;

    public static final int SRC_cloud_manage_package_data = R.string.cloud_manage_package_data;

    public static final int SRC_cloud_migration_detail_prompt = R.string.cloud_migration_detail_prompt;

    public static final int SRC_cloud_migration_offline_device_prompt = R.string.cloud_migration_offline_device_prompt;

    public static final int SRC_cloud_no_cloud_purchased = R.string.cloud_no_cloud_purchased;

    public static final int SRC_Cloud_not_buy_autoRenewal = R.string.Cloud_not_buy_autoRenewal;

    public static final int SRC_cloud_Package_time = R.string.cloud_Package_time;

    public static final int SRC_cloud_payment_paid = R.string.cloud_payment_paid;

    public static final int SRC_cloud_recording_expired_renew_in_time = R.string.cloud_recording_expired_renew_in_time;

    public static final int SRC_cloud_service_day = R.string.cloud_service_day;

    public static final int SRC_cloud_stop = R.string.cloud_stop;

    public static final int SRC_cloud_storage = R.string.cloud_storage;

    public static final int SRC_Cloud_storage_service_install_alipay = R.string.Cloud_storage_service_install_alipay;

    public static final int SRC_cloud_total_day = R.string.cloud_total_day;

    public static final int SRC_cloud_validity_descriptinon = R.string.cloud_validity_descriptinon;

    public static final int SRC_cloud_Video_encryption = R.string.cloud_Video_encryption;

    public static final int SRC_cloud_will_lose_following_benefits = R.string.cloud_will_lose_following_benefits;

    public static final int SRC_devicelisit_not_built_in_4G_prompt = R.string.devicelisit_not_built_in_4G_prompt;

    public static final int SRC_devicelist_Ad_privileges = R.string.devicelist_Ad_privileges;

    public static final int SRC_devicelist_alarm_push = R.string.devicelist_alarm_push;

    public static final int SRC_devicelist_Camera_network_configuration_demo = R.string.devicelist_Camera_network_configuration_demo;

    public static final int SRC_devicelist_close_arming = R.string.devicelist_close_arming;

    public static final int SRC_devicelist_close_arming_prompt = R.string.devicelist_close_arming_prompt;

    public static final int SRC_devicelist_contact_owner_delete_add_again = R.string.devicelist_contact_owner_delete_add_again;

    public static final int SRC_devicelist_defense_add_to_code = R.string.devicelist_defense_add_to_code;

    public static final int SRC_devicelist_defense_add_to_code_help_1 = R.string.devicelist_defense_add_to_code_help_1;

    public static final int SRC_devicelist_defense_add_to_code_help_2 = R.string.devicelist_defense_add_to_code_help_2;

    public static final int SRC_devicelist_defense_offline_help_1 = R.string.devicelist_defense_offline_help_1;

    public static final int SRC_devicelist_defense_offline_help_2 = R.string.devicelist_defense_offline_help_2;

    public static final int SRC_devicelist_delete_reset = R.string.devicelist_delete_reset;

    public static final int SRC_devicelist_firmware_update_IPC = R.string.devicelist_firmware_update_IPC;

    public static final int SRC_devicelist_firmware_update_send_agreement = R.string.devicelist_firmware_update_send_agreement;

    public static final int SRC_devicelist_firmware_update_wait = R.string.devicelist_firmware_update_wait;

    public static final int SRC_devicelist_forget_password_delete_reset = R.string.devicelist_forget_password_delete_reset;

    public static final int SRC_devicelist_get_arming_data = R.string.devicelist_get_arming_data;

    public static final int SRC_devicelist_migrate_cloud_ask = R.string.devicelist_migrate_cloud_ask;

    public static final int SRC_devicelist_no_permissions_view_playback = R.string.devicelist_no_permissions_view_playback;

    public static final int SRC_devicelist_Not_authorized_temporarily = R.string.devicelist_Not_authorized_temporarily;

    public static final int SRC_devicelist_not_supported = R.string.devicelist_not_supported;

    public static final int SRC_devicelist_not_supported_prompt = R.string.devicelist_not_supported_prompt;

    public static final int SRC_devicelist_open_arming = R.string.devicelist_open_arming;

    public static final int SRC_devicelist_open_arming_prompt = R.string.devicelist_open_arming_prompt;

    public static final int SRC_devicelist_Password_contain_letter_number_character = R.string.devicelist_Password_contain_letter_number_character;

    public static final int SRC_devicelist_Password_format_wrong = R.string.devicelist_Password_format_wrong;

    public static final int SRC_devicelist_Password_set_successfully = R.string.devicelist_Password_set_successfully;

    public static final int SRC_devicelist_Password_setting = R.string.devicelist_Password_setting;

    public static final int SRC_devicelist_Password_setting_failed = R.string.devicelist_Password_setting_failed;

    public static final int SRC_devicelist_pop_4G_traffic = R.string.devicelist_pop_4G_traffic;

    public static final int SRC_devicelist_press_again = R.string.devicelist_press_again;

    public static final int SRC_devicelist_protect_privacy_device_password = R.string.devicelist_protect_privacy_device_password;

    public static final int SRC_devicelist_recharge = R.string.devicelist_recharge;

    public static final int SRC_devicelist_Recharge_customer_service = R.string.devicelist_Recharge_customer_service;

    public static final int SRC_devicelist_required = R.string.devicelist_required;

    public static final int SRC_devicelist_restart_refresh_later = R.string.devicelist_restart_refresh_later;

    public static final int SRC_devicelist_Ringer_push = R.string.devicelist_Ringer_push;

    public static final int SRC_devicelist_service_simplify = R.string.devicelist_service_simplify;

    public static final int SRC_devicelist_share_linkvisual = R.string.devicelist_share_linkvisual;

    public static final int SRC_devicelist_third_party_4G_cards_prompt = R.string.devicelist_third_party_4G_cards_prompt;

    public static final int SRC_devicelist_Tmall_Elf = R.string.devicelist_Tmall_Elf;

    public static final int SRC_devicelist_Tmall_Elf_describe = R.string.devicelist_Tmall_Elf_describe;

    public static final int SRC_devicelist_update_completed = R.string.devicelist_update_completed;

    public static final int SRC_devicelist_upgraded_linkvisual = R.string.devicelist_upgraded_linkvisual;

    public static final int SRC_devicelist_video_is_download_please_wait = R.string.devicelist_video_is_download_please_wait;

    public static final int SRC_devicelist_Video_loading_failed_network = R.string.devicelist_Video_loading_failed_network;

    public static final int SRC_devicelist_Video_loading_failed_network_or_TF = R.string.devicelist_Video_loading_failed_network_or_TF;

    public static final int SRC_Devicesetting_4G = R.string.Devicesetting_4G;

    public static final int SRC_devicesetting_4G_card_multi_use_package = R.string.devicesetting_4G_card_multi_use_package;

    public static final int SRC_devicesetting_4G_card_sim_card_activated_fail = R.string.devicesetting_4G_card_sim_card_activated_fail;

    public static final int SRC_devicesetting_4G_card_sim_card_activated_success = R.string.devicesetting_4G_card_sim_card_activated_success;

    public static final int SRC_devicesetting_4G_card_sim_card_all_package = R.string.devicesetting_4G_card_sim_card_all_package;

    public static final int SRC_devicesetting_4G_card_sim_card_battery_low = R.string.devicesetting_4G_card_sim_card_battery_low;

    public static final int SRC_devicesetting_4G_card_sim_card_current_package = R.string.devicesetting_4G_card_sim_card_current_package;

    public static final int SRC_devicesetting_4G_card_sim_card_data = R.string.devicesetting_4G_card_sim_card_data;

    public static final int SRC_devicesetting_4G_card_sim_card_device_has_electricity = R.string.devicesetting_4G_card_sim_card_device_has_electricity;

    public static final int SRC_devicesetting_4G_card_sim_card_device_has_signal = R.string.devicesetting_4G_card_sim_card_device_has_signal;

    public static final int SRC_devicesetting_4G_card_sim_card_device_no_electricity = R.string.devicesetting_4G_card_sim_card_device_no_electricity;

    public static final int SRC_devicesetting_4G_card_sim_card_expire_date = R.string.devicesetting_4G_card_sim_card_expire_date;

    public static final int SRC_devicesetting_4G_card_sim_card_flow = R.string.devicesetting_4G_card_sim_card_flow;

    public static final int SRC_devicesetting_4G_card_sim_card_how_to_unlock = R.string.devicesetting_4G_card_sim_card_how_to_unlock;

    public static final int SRC_devicesetting_4G_card_sim_card_info = R.string.devicesetting_4G_card_sim_card_info;

    public static final int SRC_devicesetting_4G_card_sim_card_locked = R.string.devicesetting_4G_card_sim_card_locked;

    public static final int SRC_devicesetting_4G_card_sim_card_no_flow_unlock = R.string.devicesetting_4G_card_sim_card_no_flow_unlock;

    public static final int SRC_devicesetting_4G_card_sim_card_no_signal = R.string.devicesetting_4G_card_sim_card_no_signal;

    public static final int SRC_devicesetting_4G_card_sim_card_normal = R.string.devicesetting_4G_card_sim_card_normal;

    public static final int SRC_devicesetting_4G_card_sim_card_not_unlock_reason = R.string.devicesetting_4G_card_sim_card_not_unlock_reason;

    public static final int SRC_devicesetting_4G_card_sim_card_offline = R.string.devicesetting_4G_card_sim_card_offline;

    public static final int SRC_devicesetting_4G_card_sim_card_on_off_status = R.string.devicesetting_4G_card_sim_card_on_off_status;

    public static final int SRC_devicesetting_4G_card_sim_card_online = R.string.devicesetting_4G_card_sim_card_online;

    public static final int SRC_devicesetting_4G_card_sim_card_online_status = R.string.devicesetting_4G_card_sim_card_online_status;

    public static final int SRC_devicesetting_4G_card_sim_card_recharge_now_page = R.string.devicesetting_4G_card_sim_card_recharge_now_page;

    public static final int SRC_devicesetting_4G_card_sim_card_status = R.string.devicesetting_4G_card_sim_card_status;

    public static final int SRC_devicesetting_4G_card_sim_card_unlock_fail_detail = R.string.devicesetting_4G_card_sim_card_unlock_fail_detail;

    public static final int SRC_devicesetting_4G_card_sim_card_unlock_time = R.string.devicesetting_4G_card_sim_card_unlock_time;

    public static final int SRC_devicesetting_4G_card_sim_card_unlock_way = R.string.devicesetting_4G_card_sim_card_unlock_way;

    public static final int SRC_devicesetting_4G_device_Activability = R.string.devicesetting_4G_device_Activability;

    public static final int SRC_devicesetting_4G_device_can_be_activated = R.string.devicesetting_4G_device_can_be_activated;

    public static final int SRC_devicesetting_4G_device_invalid = R.string.devicesetting_4G_device_invalid;

    public static final int SRC_devicesetting_4G_device_sim_car_invalid = R.string.devicesetting_4G_device_sim_car_invalid;

    public static final int SRC_devicesetting_4G_device_sim_card_testable = R.string.devicesetting_4G_device_sim_card_testable;

    public static final int SRC_devicesetting_4G_device_sim_card_unknown = R.string.devicesetting_4G_device_sim_card_unknown;

    public static final int SRC_devicesetting_4G_device_testable = R.string.devicesetting_4G_device_testable;

    public static final int SRC_devicesetting_4G_no_signal = R.string.devicesetting_4G_no_signal;

    public static final int SRC_deviceSetting_4G_signal_strength = R.string.deviceSetting_4G_signal_strength;

    public static final int SRC_devicesetting_4G_traffic = R.string.devicesetting_4G_traffic;

    public static final int SRC_devicesetting_5M_test_flow = R.string.devicesetting_5M_test_flow;

    public static final int SRC_deviceSetting_7x24_schedule_not = R.string.deviceSetting_7x24_schedule_not;

    public static final int SRC_devicesetting_About_power_management = R.string.devicesetting_About_power_management;

    public static final int SRC_deviceSetting_About_this_machine = R.string.deviceSetting_About_this_machine;

    public static final int SRC_devicesetting_Adaptive_mode = R.string.devicesetting_Adaptive_mode;

    public static final int SRC_devicesetting_Adaptive_mode_Description = R.string.devicesetting_Adaptive_mode_Description;

    public static final int SRC_devicesetting_Adaptive_mode_description = R.string.devicesetting_Adaptive_mode_description;

    public static final int SRC_devicesetting_Adaptive_mode_Description_new_firmware = R.string.devicesetting_Adaptive_mode_Description_new_firmware;

    public static final int SRC_devicesetting_Adaptive_mode_more_Description_new_firmware = R.string.devicesetting_Adaptive_mode_more_Description_new_firmware;

    public static final int SRC_devicesetting_Add_video_schedule = R.string.devicesetting_Add_video_schedule;

    public static final int SRC_devicesetting_add_warn_line = R.string.devicesetting_add_warn_line;

    public static final int SRC_devicesetting_add_warn_line_detail = R.string.devicesetting_add_warn_line_detail;

    public static final int SRC_deviceSetting_After_off_doorbell_not_push = R.string.deviceSetting_After_off_doorbell_not_push;

    public static final int SRC_deviceSetting_Alarm_duration = R.string.deviceSetting_Alarm_duration;

    public static final int SRC_devicesetting_alarm_flash_time = R.string.devicesetting_alarm_flash_time;

    public static final int SRC_deviceSetting_Alarm_linkage = R.string.deviceSetting_Alarm_linkage;

    public static final int SRC_deviceSetting_Alarm_linkage_describe = R.string.deviceSetting_Alarm_linkage_describe;

    public static final int SRC_devicesetting_alarm_prompt = R.string.devicesetting_alarm_prompt;

    public static final int SRC_devicesetting_Alarm_sound_setting = R.string.devicesetting_Alarm_sound_setting;

    public static final int SRC_devicesetting_Alarm_sound_setting_describe = R.string.devicesetting_Alarm_sound_setting_describe;

    public static final int SRC_devicesetting_alarm_time_set = R.string.devicesetting_alarm_time_set;

    public static final int SRC_devicesetting_alarm_volume = R.string.devicesetting_alarm_volume;

    public static final int SRC_devicesetting_alarmMessage_delete_fail = R.string.devicesetting_alarmMessage_delete_fail;

    public static final int SRC_devicesetting_aleax = R.string.devicesetting_aleax;

    public static final int SRC_devicesetting_Alexa_operation_guide = R.string.devicesetting_Alexa_operation_guide;

    public static final int SRC_devicesetting_Alexa_operation_guide_1 = R.string.devicesetting_Alexa_operation_guide_1;

    public static final int SRC_devicesetting_Alexa_operation_guide_2 = R.string.devicesetting_Alexa_operation_guide_2;

    public static final int SRC_devicesetting_Alexa_service_authorization = R.string.devicesetting_Alexa_service_authorization;

    public static final int SRC_devicesetting_All_day_detection = R.string.devicesetting_All_day_detection;

    public static final int SRC_devicesetting_All_day_detection_time = R.string.devicesetting_All_day_detection_time;

    public static final int SRC_devicesetting_always_recording_mode_influences = R.string.devicesetting_always_recording_mode_influences;

    public static final int SRC_deviceSetting_APP_push_alert_message = R.string.deviceSetting_APP_push_alert_message;

    public static final int SRC_devicesetting_Are_sure_delete_schedule = R.string.devicesetting_Are_sure_delete_schedule;

    public static final int SRC_Devicesetting_Auto = R.string.Devicesetting_Auto;

    public static final int SRC_Devicesetting_Auto_prioritizes_use_wifi = R.string.Devicesetting_Auto_prioritizes_use_wifi;

    public static final int SRC_deviceSetting_automatic_night_vision_describe = R.string.deviceSetting_automatic_night_vision_describe;

    public static final int SRC_deviceSetting_Base_station = R.string.deviceSetting_Base_station;

    public static final int SRC_devicesetting_Base_station_alarm = R.string.devicesetting_Base_station_alarm;

    public static final int SRC_devicesetting_Base_station_alarm_describe = R.string.devicesetting_Base_station_alarm_describe;

    public static final int SRC_deviceSetting_Base_station_channel = R.string.deviceSetting_Base_station_channel;

    public static final int SRC_devicesetting_base_station_open_fail = R.string.devicesetting_base_station_open_fail;

    public static final int SRC_deviceSetting_Base_station_settings = R.string.deviceSetting_Base_station_settings;

    public static final int SRC_devicesetting_base_station_switch_wifi = R.string.devicesetting_base_station_switch_wifi;

    public static final int SRC_devicesetting_basestation_model = R.string.devicesetting_basestation_model;

    public static final int SRC_devicesetting_basestation_type = R.string.devicesetting_basestation_type;

    public static final int SRC_devicesetting_basic_settings = R.string.devicesetting_basic_settings;

    public static final int SRC_deviceSetting_battery_power = R.string.deviceSetting_battery_power;

    public static final int SRC_devicesetting_best_detected_Description = R.string.devicesetting_best_detected_Description;

    public static final int SRC_devicesetting_Best_recording_Description = R.string.devicesetting_Best_recording_Description;

    public static final int SRC_devicesetting_Best_video = R.string.devicesetting_Best_video;

    public static final int SRC_devicesetting_Best_video_Description = R.string.devicesetting_Best_video_Description;

    public static final int SRC_devicesetting_Best_video_Description_new_firmware = R.string.devicesetting_Best_video_Description_new_firmware;

    public static final int SRC_deviceSetting_broadcasts_successful = R.string.deviceSetting_broadcasts_successful;

    public static final int SRC_deviceSetting_Calibra_prepara = R.string.deviceSetting_Calibra_prepara;

    public static final int SRC_deviceSetting_call_notification = R.string.deviceSetting_call_notification;

    public static final int SRC_devicesetting_calling = R.string.devicesetting_calling;

    public static final int SRC_devicesetting_camera_calibration = R.string.devicesetting_camera_calibration;

    public static final int SRC_devicesetting_Camera_horizontal_360_shot = R.string.devicesetting_Camera_horizontal_360_shot;

    public static final int SRC_deviceSetting_Camera_linkage = R.string.deviceSetting_Camera_linkage;

    public static final int SRC_deviceSetting_Camera_model = R.string.deviceSetting_Camera_model;

    public static final int SRC_deviceSetting_Camera_settings = R.string.deviceSetting_Camera_settings;

    public static final int SRC_deviceSetting_camera_time_adjusted_match_phone = R.string.deviceSetting_camera_time_adjusted_match_phone;

    public static final int SRC_deviceSetting_Camera_type = R.string.deviceSetting_Camera_type;

    public static final int SRC_devicesetting_can_set_area_or_cordon = R.string.devicesetting_can_set_area_or_cordon;

    public static final int SRC_deviceSetting_capacity = R.string.deviceSetting_capacity;

    public static final int SRC_deviceSetting_Card_recording_settings = R.string.deviceSetting_Card_recording_settings;

    public static final int SRC_Devicesetting_check_WiFi_status_select_signal = R.string.Devicesetting_check_WiFi_status_select_signal;

    public static final int SRC_deviceSetting_Choose_smart_detection_period = R.string.deviceSetting_Choose_smart_detection_period;

    public static final int SRC_deviceSetting_clarity_SD_video = R.string.deviceSetting_clarity_SD_video;

    public static final int SRC_deviceSetting_clarity_Ultra_clear_video = R.string.deviceSetting_clarity_Ultra_clear_video;

    public static final int SRC_devicesetting_clear_all_cordon = R.string.devicesetting_clear_all_cordon;

    public static final int SRC_devicesetting_clear_all_detection_area = R.string.devicesetting_clear_all_detection_area;

    public static final int SRC_devicesetting_clear_all_privacy_zone = R.string.devicesetting_clear_all_privacy_zone;

    public static final int SRC_Devicesetting_close_Intelligent_detection = R.string.Devicesetting_close_Intelligent_detection;

    public static final int SRC_devicesetting_Configuration_switch = R.string.devicesetting_Configuration_switch;

    public static final int SRC_devicesetting_Configure_network_progress = R.string.devicesetting_Configure_network_progress;

    public static final int SRC_devicesetting_Configure_please_wait = R.string.devicesetting_Configure_please_wait;

    public static final int SRC_devicesetting_Configure_WiFi = R.string.devicesetting_Configure_WiFi;

    public static final int SRC_deviceSetting_Configure_WiFi_connection = R.string.deviceSetting_Configure_WiFi_connection;

    public static final int SRC_deviceSetting_Configure_WiFi_describe = R.string.deviceSetting_Configure_WiFi_describe;

    public static final int SRC_deviceSetting_Connect_new_WIFI = R.string.deviceSetting_Connect_new_WIFI;

    public static final int SRC_deviceSetting_Connected_device = R.string.deviceSetting_Connected_device;

    public static final int SRC_deviceSetting_Connected_WiFi = R.string.deviceSetting_Connected_WiFi;

    public static final int SRC_devicesetting_Continue_to_set_up = R.string.devicesetting_Continue_to_set_up;

    public static final int SRC_devicesetting_cordon_empty_prompt = R.string.devicesetting_cordon_empty_prompt;

    public static final int SRC_devicesetting_Current_tone_sound_content = R.string.devicesetting_Current_tone_sound_content;

    public static final int SRC_devicesetting_Custom_detection_period = R.string.devicesetting_Custom_detection_period;

    public static final int SRC_devicesetting_Custom_time_period = R.string.devicesetting_Custom_time_period;

    public static final int SRC_devicesetting_Customize_detection_reduce_information = R.string.devicesetting_Customize_detection_reduce_information;

    public static final int SRC_devicesetting_Daylight_saving_time_switch = R.string.devicesetting_Daylight_saving_time_switch;

    public static final int SRC_devicesetting_delete_channel = R.string.devicesetting_delete_channel;

    public static final int SRC_devicesetting_delete_fail_checck_camera = R.string.devicesetting_delete_fail_checck_camera;

    public static final int SRC_devicesetting_delete_reset_camera = R.string.devicesetting_delete_reset_camera;

    public static final int SRC_devicesetting_delete_reset_camera_clear_alarm_message = R.string.devicesetting_delete_reset_camera_clear_alarm_message;

    public static final int SRC_devicesetting_delete_reset_camera_prompt = R.string.devicesetting_delete_reset_camera_prompt;

    public static final int SRC_deviceSetting_delete_reset_device = R.string.deviceSetting_delete_reset_device;

    public static final int SRC_devicesetting_delete_warn_line = R.string.devicesetting_delete_warn_line;

    public static final int SRC_devicesetting_delete_warn_line_detail = R.string.devicesetting_delete_warn_line_detail;

    public static final int SRC_devicesetting_delete_warn_line_prompt = R.string.devicesetting_delete_warn_line_prompt;

    public static final int SRC_devicesetting_Detect_only_during_day = R.string.devicesetting_Detect_only_during_day;

    public static final int SRC_devicesetting_Detect_only_during_day_time = R.string.devicesetting_Detect_only_during_day_time;

    public static final int SRC_deviceSetting_detection_alarm_frequent_sensitivity = R.string.deviceSetting_detection_alarm_frequent_sensitivity;

    public static final int SRC_devicesetting_Detection_area_settings = R.string.devicesetting_Detection_area_settings;

    public static final int SRC_deviceSetting_Detection_range = R.string.deviceSetting_Detection_range;

    public static final int SRC_devicesetting_device_emitted_volume = R.string.devicesetting_device_emitted_volume;

    public static final int SRC_devicesetting_device_indicator = R.string.devicesetting_device_indicator;

    public static final int SRC_devicesetting_device_model = R.string.devicesetting_device_model;

    public static final int SRC_devicesetting_device_receive_volume = R.string.devicesetting_device_receive_volume;

    public static final int SRC_devicesetting_Device_side_alarm_settings = R.string.devicesetting_Device_side_alarm_settings;

    public static final int SRC_devicesetting_Device_signal_Suggest = R.string.devicesetting_Device_signal_Suggest;

    public static final int SRC_devicesetting_Device_voice_list = R.string.devicesetting_Device_voice_list;

    public static final int SRC_deviceSetting_Device_voice_prompt = R.string.deviceSetting_Device_voice_prompt;

    public static final int SRC_devicesetting_device_volume = R.string.devicesetting_device_volume;

    public static final int SRC_devicesetting_device_volume_prompt = R.string.devicesetting_device_volume_prompt;

    public static final int SRC_deviceSetting_doorbell_call_describe = R.string.deviceSetting_doorbell_call_describe;

    public static final int SRC_deviceSetting_doorbell_call_notification = R.string.deviceSetting_doorbell_call_notification;

    public static final int SRC_deviceSetting_doorbell_call_Setting = R.string.deviceSetting_doorbell_call_Setting;

    public static final int SRC_deviceSetting_Download_local_video_files = R.string.deviceSetting_Download_local_video_files;

    public static final int SRC_devicesetting_draw_warn_line = R.string.devicesetting_draw_warn_line;

    public static final int SRC_deviceSetting_During_repair_process_TFcard_cleared = R.string.deviceSetting_During_repair_process_TFcard_cleared;

    public static final int SRC_devicesetting_Effective_trigger_condition = R.string.devicesetting_Effective_trigger_condition;

    public static final int SRC_devicesetting_enable_push_alert_first = R.string.devicesetting_enable_push_alert_first;

    public static final int SRC_deviceSetting_every_day = R.string.deviceSetting_every_day;

    public static final int SRC_devicesetting_face_detection = R.string.devicesetting_face_detection;

    public static final int SRC_devicesetting_face_detection_prompt = R.string.devicesetting_face_detection_prompt;

    public static final int SRC_devicesetting_face_frame = R.string.devicesetting_face_frame;

    public static final int SRC_devicesetting_face_set_prompt = R.string.devicesetting_face_set_prompt;

    public static final int SRC_Devicesetting_fail_receive_message = R.string.Devicesetting_fail_receive_message;

    public static final int SRC_devicesetting_Failed_configure_network = R.string.devicesetting_Failed_configure_network;

    public static final int SRC_Devicesetting_feature_not_currently_supported = R.string.Devicesetting_feature_not_currently_supported;

    public static final int SRC_deviceSetting_firmware = R.string.deviceSetting_firmware;

    public static final int SRC_deviceSetting_Firmware_successful = R.string.deviceSetting_Firmware_successful;

    public static final int SRC_deviceSetting_Firmware_timed_out = R.string.deviceSetting_Firmware_timed_out;

    public static final int SRC_devicesetting_firmware_upgrade_battery_low = R.string.devicesetting_firmware_upgrade_battery_low;

    public static final int SRC_devicesetting_firmware_upgrade_device_fail = R.string.devicesetting_firmware_upgrade_device_fail;

    public static final int SRC_devicesetting_firmware_upgrade_load_fail = R.string.devicesetting_firmware_upgrade_load_fail;

    public static final int SRC_devicesetting_firmware_upgrade_upload_fail = R.string.devicesetting_firmware_upgrade_upload_fail;

    public static final int SRC_devicesetting_fixed_point = R.string.devicesetting_fixed_point;

    public static final int SRC_devicesetting_flash_alarm_purpose = R.string.devicesetting_flash_alarm_purpose;

    public static final int SRC_deviceSetting_Format_memory_card = R.string.deviceSetting_Format_memory_card;

    public static final int SRC_deviceSetting_Formatting_TFcard_clear_recording = R.string.deviceSetting_Formatting_TFcard_clear_recording;

    public static final int SRC_deviceSetting_full_color_night_vision_describe = R.string.deviceSetting_full_color_night_vision_describe;

    public static final int SRC_deviceSetting_good_condition = R.string.deviceSetting_good_condition;

    public static final int SRC_devicesetting_Guard_position = R.string.devicesetting_Guard_position;

    public static final int SRC_devicesetting_Guard_position_prompt = R.string.devicesetting_Guard_position_prompt;

    public static final int SRC_devicesetting_Guard_position_Stay_time = R.string.devicesetting_Guard_position_Stay_time;

    public static final int SRC_devicesetting_gw_set_timed_period = R.string.devicesetting_gw_set_timed_period;

    public static final int SRC_devicesetting_hd = R.string.devicesetting_hd;

    public static final int SRC_devicesetting_human_alarm = R.string.devicesetting_human_alarm;

    public static final int SRC_devicesetting_human_figure_prompt = R.string.devicesetting_human_figure_prompt;

    public static final int SRC_deviceSetting_Human_motion_detection = R.string.deviceSetting_Human_motion_detection;

    public static final int SRC_devicesetting_human_sensitivity = R.string.devicesetting_human_sensitivity;

    public static final int SRC_devicesetting_Humanoid_detection1 = R.string.devicesetting_Humanoid_detection1;

    public static final int SRC_devicesetting_humanoid_detection_prompt = R.string.devicesetting_humanoid_detection_prompt;

    public static final int SRC_devicesetting_humanoid_face_set = R.string.devicesetting_humanoid_face_set;

    public static final int SRC_devicesetting_humanoid_picture = R.string.devicesetting_humanoid_picture;

    public static final int SRC_devicesetting_humanoid_set_prompt = R.string.devicesetting_humanoid_set_prompt;

    public static final int SRC_devicesetting_indoor = R.string.devicesetting_indoor;

    public static final int SRC_deviceSetting_infrared_night_vision_describe = R.string.deviceSetting_infrared_night_vision_describe;

    public static final int SRC_deviceSetting_Initialization_failed = R.string.deviceSetting_Initialization_failed;

    public static final int SRC_deviceSetting_Initialization_succeeded = R.string.deviceSetting_Initialization_succeeded;

    public static final int SRC_devicesetting_Insufficient_flow = R.string.devicesetting_Insufficient_flow;

    public static final int SRC_devicesetting_Intelligent_detection = R.string.devicesetting_Intelligent_detection;

    public static final int SRC_devicesetting_Intelligent_detection_period = R.string.devicesetting_Intelligent_detection_period;

    public static final int SRC_devicesetting_Intelligent_detection_sensitivity = R.string.devicesetting_Intelligent_detection_sensitivity;

    public static final int SRC_deviceSetting_Internet_Information = R.string.deviceSetting_Internet_Information;

    public static final int SRC_deviceSetting_IP_address = R.string.deviceSetting_IP_address;

    public static final int SRC_devicesetting_last_play = R.string.devicesetting_last_play;

    public static final int SRC_deviceSetting_light_sensing = R.string.deviceSetting_light_sensing;

    public static final int SRC_deviceSetting_Linkage_correction = R.string.deviceSetting_Linkage_correction;

    public static final int SRC_deviceSetting_Local_storage = R.string.deviceSetting_Local_storage;

    public static final int SRC_deviceSetting_Local_storage_space = R.string.deviceSetting_Local_storage_space;

    public static final int SRC_devicesetting_lock_card = R.string.devicesetting_lock_card;

    public static final int SRC_devicesetting_locking = R.string.devicesetting_locking;

    public static final int SRC_deviceSetting_Long_distance = R.string.deviceSetting_Long_distance;

    public static final int SRC_devicesetting_Longest_battery_life = R.string.devicesetting_Longest_battery_life;

    public static final int SRC_devicesetting_Longest_battery_life_Description = R.string.devicesetting_Longest_battery_life_Description;

    public static final int SRC_devicesetting_Longest_battery_life_Description_ = R.string.devicesetting_Longest_battery_life_Description_;

    public static final int SRC_deviceSetting_Low_sensitivity_point = R.string.deviceSetting_Low_sensitivity_point;

    public static final int SRC_deviceSetting_MAC_address = R.string.deviceSetting_MAC_address;

    public static final int SRC_deviceSetting_Medium_distance = R.string.deviceSetting_Medium_distance;

    public static final int SRC_deviceSetting_memory_card = R.string.deviceSetting_memory_card;

    public static final int SRC_deviceSetting_Mobile_tracking = R.string.deviceSetting_Mobile_tracking;

    public static final int SRC_devicesetting_modified_content_prompt = R.string.devicesetting_modified_content_prompt;

    public static final int SRC_deviceSetting_Modifying_channel_signal_performance = R.string.deviceSetting_Modifying_channel_signal_performance;

    public static final int SRC_deviceSetting_Monday_Friday = R.string.deviceSetting_Monday_Friday;

    public static final int SRC_devicesetting_motion_detection_area_empty_prompt = R.string.devicesetting_motion_detection_area_empty_prompt;

    public static final int SRC_devicesetting_motion_detection_mode = R.string.devicesetting_motion_detection_mode;

    public static final int SRC_devicesetting_motion_detection_track = R.string.devicesetting_motion_detection_track;

    public static final int SRC_devicesetting_Motion_sensitivity_high = R.string.devicesetting_Motion_sensitivity_high;

    public static final int SRC_devicesetting_Motion_sensitivity_low = R.string.devicesetting_Motion_sensitivity_low;

    public static final int SRC_devicesetting_Motion_sensitivity_Medium = R.string.devicesetting_Motion_sensitivity_Medium;

    public static final int SRC_devicesetting_motion_video_duration = R.string.devicesetting_motion_video_duration;

    public static final int SRC_devicesetting_my_tone = R.string.devicesetting_my_tone;

    public static final int SRC_devicesetting_need_set_preset = R.string.devicesetting_need_set_preset;

    public static final int SRC_Devicesetting_Network_configura_progress = R.string.Devicesetting_Network_configura_progress;

    public static final int SRC_devicesetting_network_set = R.string.devicesetting_network_set;

    public static final int SRC_deviceSetting_network_status = R.string.deviceSetting_network_status;

    public static final int SRC_devicesetting_network_status_WiFi_password = R.string.devicesetting_network_status_WiFi_password;

    public static final int SRC_Devicesetting_network_switch_patient = R.string.Devicesetting_network_switch_patient;

    public static final int SRC_devicesetting_Night_detection_only = R.string.devicesetting_Night_detection_only;

    public static final int SRC_devicesetting_Night_detection_only_time = R.string.devicesetting_Night_detection_only_time;

    public static final int SRC_deviceSetting_Night_vision_always_on_describe = R.string.deviceSetting_Night_vision_always_on_describe;

    public static final int SRC_deviceSetting_night_vision_off_describe = R.string.deviceSetting_night_vision_off_describe;

    public static final int SRC_deviceSetting_night_vision_settings = R.string.deviceSetting_night_vision_settings;

    public static final int SRC_devicesetting_No_memory_card = R.string.devicesetting_No_memory_card;

    public static final int SRC_devicesetting_no_motion_detection_area = R.string.devicesetting_no_motion_detection_area;

    public static final int SRC_deviceSetting_Non_human_filter = R.string.deviceSetting_Non_human_filter;

    public static final int SRC_deviceSetting_Non_human_filter_describe = R.string.deviceSetting_Non_human_filter_describe;

    public static final int SRC_deviceSetting_Not_set = R.string.deviceSetting_Not_set;

    public static final int SRC_devicesetting_onclick_clearance = R.string.devicesetting_onclick_clearance;

    public static final int SRC_deviceSetting_Open_now = R.string.deviceSetting_Open_now;

    public static final int SRC_deviceSetting_open_storage_repair = R.string.deviceSetting_open_storage_repair;

    public static final int SRC_devicesetting_operate_mode = R.string.devicesetting_operate_mode;

    public static final int SRC_devicesetting_outdoor = R.string.devicesetting_outdoor;

    public static final int SRC_devicesetting_Panoramic_cruise = R.string.devicesetting_Panoramic_cruise;

    public static final int SRC_deviceSetting_Photosensitivity = R.string.deviceSetting_Photosensitivity;

    public static final int SRC_deviceSetting_Photosensitivity_describe = R.string.deviceSetting_Photosensitivity_describe;

    public static final int SRC_devicesetting_Plug_in = R.string.devicesetting_Plug_in;

    public static final int SRC_devicesetting_Plug_in_Description = R.string.devicesetting_Plug_in_Description;

    public static final int SRC_devicesetting_Plug_in_no_effect = R.string.devicesetting_Plug_in_no_effect;

    public static final int SRC_devicesetting_preset_position = R.string.devicesetting_preset_position;

    public static final int SRC_devicesetting_press_and_hold_to_record = R.string.devicesetting_press_and_hold_to_record;

    public static final int SRC_devicesetting_press_microphone_record_tone = R.string.devicesetting_press_microphone_record_tone;

    public static final int SRC_devicesetting_prompt_list = R.string.devicesetting_prompt_list;

    public static final int SRC_devicesetting_PTZ_direction_flip = R.string.devicesetting_PTZ_direction_flip;

    public static final int SRC_devicesetting_ptz_self_check = R.string.devicesetting_ptz_self_check;

    public static final int SRC_devicesetting_purchase_time_fail = R.string.devicesetting_purchase_time_fail;

    public static final int SRC_deviceSetting_Push_alarm_message = R.string.deviceSetting_Push_alarm_message;

    public static final int SRC_deviceSetting_Push_message_settings = R.string.deviceSetting_Push_message_settings;

    public static final int SRC_deviceSetting_quick_call_describe = R.string.deviceSetting_quick_call_describe;

    public static final int SRC_deviceSetting_quick_call_setting = R.string.deviceSetting_quick_call_setting;

    public static final int SRC_devicesetting_record_setting = R.string.devicesetting_record_setting;

    public static final int SRC_deviceSetting_Record_sound_switch = R.string.deviceSetting_Record_sound_switch;

    public static final int SRC_devicesetting_record_tone = R.string.devicesetting_record_tone;

    public static final int SRC_devicesetting_Recording_schedule_describe = R.string.devicesetting_Recording_schedule_describe;

    public static final int SRC_devicesetting_Recording_time_period = R.string.devicesetting_Recording_time_period;

    public static final int SRC_deviceSetting_Red_blue_alert = R.string.deviceSetting_Red_blue_alert;

    public static final int SRC_deviceSetting_Red_blue_alert_describe = R.string.deviceSetting_Red_blue_alert_describe;

    public static final int SRC_devicesetting_remain_available_capacity = R.string.devicesetting_remain_available_capacity;

    public static final int SRC_devicesetting_repair_fail = R.string.devicesetting_repair_fail;

    public static final int SRC_deviceSetting_Repair_failed = R.string.deviceSetting_Repair_failed;

    public static final int SRC_deviceSetting_repair_initialized = R.string.deviceSetting_repair_initialized;

    public static final int SRC_deviceSetting_repair_memory = R.string.deviceSetting_repair_memory;

    public static final int SRC_devicesetting_repair_success = R.string.devicesetting_repair_success;

    public static final int SRC_devicesetting_repairing = R.string.devicesetting_repairing;

    public static final int SRC_devicesetting_reset_success_delete_fail = R.string.devicesetting_reset_success_delete_fail;

    public static final int SRC_devicesetting_restart_camera = R.string.devicesetting_restart_camera;

    public static final int SRC_devicesetting_restart_camera_prompt = R.string.devicesetting_restart_camera_prompt;

    public static final int SRC_devicesetting_restart_device_prompt = R.string.devicesetting_restart_device_prompt;

    public static final int SRC_deviceSetting_Saturday_Sunday = R.string.deviceSetting_Saturday_Sunday;

    public static final int SRC_deviceSetting_save_device_QRcode = R.string.deviceSetting_save_device_QRcode;

    public static final int SRC_deviceSetting_save_device_QRcode_describe = R.string.deviceSetting_save_device_QRcode_describe;

    public static final int SRC_deviceSetting_schedule_not_allday_record = R.string.deviceSetting_schedule_not_allday_record;

    public static final int SRC_deviceSetting_Screen_detection_area = R.string.deviceSetting_Screen_detection_area;

    public static final int SRC_devicesetting_Screen_detection_area_setting = R.string.devicesetting_Screen_detection_area_setting;

    public static final int SRC_devicesetting_sd = R.string.devicesetting_sd;

    public static final int SRC_deviceSetting_Search_area_time_zone = R.string.deviceSetting_Search_area_time_zone;

    public static final int SRC_devicesetting_searche_no_regions = R.string.devicesetting_searche_no_regions;

    public static final int SRC_deviceSetting_Security_Settings = R.string.deviceSetting_Security_Settings;

    public static final int SRC_devicesetting_select_a_tone = R.string.devicesetting_select_a_tone;

    public static final int SRC_devicesetting_select_alarm_time_length = R.string.devicesetting_select_alarm_time_length;

    public static final int SRC_devicesetting_select_cruise_mode = R.string.devicesetting_select_cruise_mode;

    public static final int SRC_devicesetting_select_mode = R.string.devicesetting_select_mode;

    public static final int SRC_devicesetting_select_motion_detecte_record = R.string.devicesetting_select_motion_detecte_record;

    public static final int SRC_devicesetting_Select_region = R.string.devicesetting_Select_region;

    public static final int SRC_devicesetting_select_sound_concontent = R.string.devicesetting_select_sound_concontent;

    public static final int SRC_devicesetting_select_system_sound = R.string.devicesetting_select_system_sound;

    public static final int SRC_devicesetting_selected_by_another_tone = R.string.devicesetting_selected_by_another_tone;

    public static final int SRC_devicesetting_service_management = R.string.devicesetting_service_management;

    public static final int SRC_deviceSetting_Set_device_password_prevent_others = R.string.deviceSetting_Set_device_password_prevent_others;

    public static final int SRC_devicesetting_set_flash_time = R.string.devicesetting_set_flash_time;

    public static final int SRC_devicesetting_set_guard_position_time = R.string.devicesetting_set_guard_position_time;

    public static final int SRC_devicesetting_set_notification_time = R.string.devicesetting_set_notification_time;

    public static final int SRC_devicesetting_set_tone_name = R.string.devicesetting_set_tone_name;

    public static final int SRC_devicesetting_set_video_type_switch = R.string.devicesetting_set_video_type_switch;

    public static final int SRC_devicesetting_Setting_up = R.string.devicesetting_Setting_up;

    public static final int SRC_deviceSetting_Settings = R.string.deviceSetting_Settings;

    public static final int SRC_deviceSetting_settings_effective_next = R.string.deviceSetting_settings_effective_next;

    public static final int SRC_Devicesetting_Setup_WiFi_network = R.string.Devicesetting_Setup_WiFi_network;

    public static final int SRC_deviceSetting_Sharing_equipment = R.string.deviceSetting_Sharing_equipment;

    public static final int SRC_deviceSetting_Short_distance = R.string.deviceSetting_Short_distance;

    public static final int SRC_deviceSetting_Signal_strength_1 = R.string.deviceSetting_Signal_strength_1;

    public static final int SRC_deviceSetting_Signal_strength_detection = R.string.deviceSetting_Signal_strength_detection;

    public static final int SRC_Devicesetting_SIM_card_abnormality = R.string.Devicesetting_SIM_card_abnormality;

    public static final int SRC_devicesetting_single_flash_time = R.string.devicesetting_single_flash_time;

    public static final int SRC_deviceSetting_Smart_detection_alarm = R.string.deviceSetting_Smart_detection_alarm;

    public static final int SRC_deviceSetting_Smart_detection_alarms_notifications = R.string.deviceSetting_Smart_detection_alarms_notifications;

    public static final int SRC_deviceSetting_Status_Indicator = R.string.deviceSetting_Status_Indicator;

    public static final int SRC_devicesetting_still_to_quit = R.string.devicesetting_still_to_quit;

    public static final int SRC_deviceSetting_Storage_settings = R.string.deviceSetting_Storage_settings;

    public static final int SRC_deviceSetting_Storage_Tips = R.string.deviceSetting_Storage_Tips;

    public static final int SRC_devicesetting_tf_abnormal_prompt = R.string.devicesetting_tf_abnormal_prompt;

    public static final int SRC_devicesetting_TF_card_need_formatte_prompt = R.string.devicesetting_TF_card_need_formatte_prompt;

    public static final int SRC_devicesetting_TF_card_not_detected = R.string.devicesetting_TF_card_not_detected;

    public static final int SRC_devicesetting_TF_card_storage = R.string.devicesetting_TF_card_storage;

    public static final int SRC_devicesetting_Time_period = R.string.devicesetting_Time_period;

    public static final int SRC_devicesetting_time_prompt = R.string.devicesetting_time_prompt;

    public static final int SRC_devicesetting_time_set = R.string.devicesetting_time_set;

    public static final int SRC_deviceSetting_Time_zone_setting = R.string.deviceSetting_Time_zone_setting;

    public static final int SRC_devicesetting_timed_recording = R.string.devicesetting_timed_recording;

    public static final int SRC_devicesetting_timing_cruise = R.string.devicesetting_timing_cruise;

    public static final int SRC_deviceSetting_tone_Settings = R.string.deviceSetting_tone_Settings;

    public static final int SRC_devicesetting_turn_on_aleax = R.string.devicesetting_turn_on_aleax;

    public static final int SRC_deviceSetting_turn_on_human_movement = R.string.deviceSetting_turn_on_human_movement;

    public static final int SRC_devicesetting_turn_on_timer_video_prompt = R.string.devicesetting_turn_on_timer_video_prompt;

    public static final int SRC_devicesetting_turn_Smart_Detection_Alarm_operations = R.string.devicesetting_turn_Smart_Detection_Alarm_operations;

    public static final int SRC_Devicesetting_Unable_read_SIM_check_insertion_status = R.string.Devicesetting_Unable_read_SIM_check_insertion_status;

    public static final int SRC_devicesetting_unloack = R.string.devicesetting_unloack;

    public static final int SRC_devicesetting_up_to_4_warn_line = R.string.devicesetting_up_to_4_warn_line;

    public static final int SRC_deviceSetting_Update_reminder = R.string.deviceSetting_Update_reminder;

    public static final int SRC_devicesetting_usage_scenarios = R.string.devicesetting_usage_scenarios;

    public static final int SRC_deviceSetting_Video_clarity = R.string.deviceSetting_Video_clarity;

    public static final int SRC_deviceSetting_Video_mode = R.string.deviceSetting_Video_mode;

    public static final int SRC_devicesetting_video_service = R.string.devicesetting_video_service;

    public static final int SRC_devicesetting_video_service_prompt = R.string.devicesetting_video_service_prompt;

    public static final int SRC_deviceSetting_Video_sleep_duration = R.string.deviceSetting_Video_sleep_duration;

    public static final int SRC_deviceSetting_Video_sleep_duration_describe = R.string.deviceSetting_Video_sleep_duration_describe;

    public static final int SRC_deviceSetting_videoBackup_startTimemn = R.string.deviceSetting_videoBackup_startTimemn;

    public static final int SRC_devicesetting_warn_line = R.string.devicesetting_warn_line;

    public static final int SRC_devicesetting_warn_line_help = R.string.devicesetting_warn_line_help;

    public static final int SRC_devicesetting_warn_line_number = R.string.devicesetting_warn_line_number;

    public static final int SRC_devicesetting_warn_line_number_detail = R.string.devicesetting_warn_line_number_detail;

    public static final int SRC_deviceSetting_weekend = R.string.deviceSetting_weekend;

    public static final int SRC_devicesetting_white_light_alarm = R.string.devicesetting_white_light_alarm;

    public static final int SRC_devicesetting_white_light_alert_describe = R.string.devicesetting_white_light_alert_describe;

    public static final int SRC_Devicesetting_WiFi = R.string.Devicesetting_WiFi;

    public static final int SRC_Devicesetting_WiFi_not_setup = R.string.Devicesetting_WiFi_not_setup;

    public static final int SRC_Devicesetting_WiFi_not_setup_describe = R.string.Devicesetting_WiFi_not_setup_describe;

    public static final int SRC_deviceSetting_WiFi_online = R.string.deviceSetting_WiFi_online;

    public static final int SRC_deviceSetting_WiFi_signal_strength = R.string.deviceSetting_WiFi_signal_strength;

    public static final int SRC_deviceSetting_Working_day = R.string.deviceSetting_Working_day;

    public static final int SRC_devicesetting_working_mode_Description_1 = R.string.devicesetting_working_mode_Description_1;

    public static final int SRC_devicesetting_working_mode_Description_2 = R.string.devicesetting_working_mode_Description_2;

    public static final int SRC_devicesetting_working_mode_Description_3 = R.string.devicesetting_working_mode_Description_3;

    public static final int SRC_devicesetting_working_mode_Description_4 = R.string.devicesetting_working_mode_Description_4;

    public static final int SRC_devicesetting_working_mode_Description_5 = R.string.devicesetting_working_mode_Description_5;

    public static final int SRC_devicesetting_working_mode_Description_6 = R.string.devicesetting_working_mode_Description_6;

    public static final int SRC_deviceSetting_Zoom_and_focus_illustrate = R.string.deviceSetting_Zoom_and_focus_illustrate;

    public static final int SRC_devSetting_equipment_model = R.string.devSetting_equipment_model;

    public static final int SRC_devSetting_motion_tips = R.string.devSetting_motion_tips;

    public static final int SRC_expired = R.string.expired;

    public static final int SRC_login_wrong_password_enter_again = R.string.login_wrong_password_enter_again;

    public static final int SRC_mall_Web_page_provided = R.string.mall_Web_page_provided;

    public static final int SRC_me_Cloud_storage_package = R.string.me_Cloud_storage_package;

    public static final int SRC_me_Cloud_storage_package_describe = R.string.me_Cloud_storage_package_describe;

    public static final int SRC_me_Demo_center = R.string.me_Demo_center;

    public static final int SRC_me_GO = R.string.me_GO;

    public static final int SRC_me_Real_time_monitoring = R.string.me_Real_time_monitoring;

    public static final int SRC_me_Screenshot_video = R.string.me_Screenshot_video;

    public static final int SRC_message_After_shutdown_nolonger_alarm_notifica = R.string.message_After_shutdown_nolonger_alarm_notifica;

    public static final int SRC_message_Alarm_screen = R.string.message_Alarm_screen;

    public static final int SRC_message_All_channels = R.string.message_All_channels;

    public static final int SRC_message_Battery_lower = R.string.message_Battery_lower;

    public static final int SRC_message_Battery_lower_charge = R.string.message_Battery_lower_charge;

    public static final int SRC_message_Car = R.string.message_Car;

    public static final int SRC_message_detected = R.string.message_detected;

    public static final int SRC_message_detected_turned_app_notifica_not_alarm_settings = R.string.message_detected_turned_app_notifica_not_alarm_settings;

    public static final int SRC_message_device_turned_off_smart_alarm = R.string.message_device_turned_off_smart_alarm;

    public static final int SRC_message_download_video_stop_exit_queue_sure = R.string.message_download_video_stop_exit_queue_sure;

    public static final int SRC_message_earlier_message_not = R.string.message_earlier_message_not;

    public static final int SRC_message_Equipment_low_battery = R.string.message_Equipment_low_battery;

    public static final int SRC_message_Expand_all = R.string.message_Expand_all;

    public static final int SRC_message_Failed_get_alarm_picture = R.string.message_Failed_get_alarm_picture;

    public static final int SRC_message_Live_broadcast = R.string.message_Live_broadcast;

    public static final int SRC_message_Live_screen = R.string.message_Live_screen;

    public static final int SRC_message_Loading_video = R.string.message_Loading_video;

    public static final int SRC_message_Marked_all_read = R.string.message_Marked_all_read;

    public static final int SRC_message_No_alarm_message = R.string.message_No_alarm_message;

    public static final int SRC_message_No_alarm_message_1 = R.string.message_No_alarm_message_1;

    public static final int SRC_message_No_equipment = R.string.message_No_equipment;

    public static final int SRC_message_No_message_help = R.string.message_No_message_help;

    public static final int SRC_message_No_message_help_1 = R.string.message_No_message_help_1;

    public static final int SRC_message_No_message_help_2 = R.string.message_No_message_help_2;

    public static final int SRC_message_No_message_help_3 = R.string.message_No_message_help_3;

    public static final int SRC_message_no_message_type = R.string.message_no_message_type;

    public static final int SRC_message_No_network = R.string.message_No_network;

    public static final int SRC_message_No_system_notifications = R.string.message_No_system_notifications;

    public static final int SRC_message_Package = R.string.message_Package;

    public static final int SRC_message_People = R.string.message_People;

    public static final int SRC_message_Pet = R.string.message_Pet;

    public static final int SRC_message_Playing = R.string.message_Playing;

    public static final int SRC_message_Purchase_cloud_full_video = R.string.message_Purchase_cloud_full_video;

    public static final int SRC_message_Put_away = R.string.message_Put_away;

    public static final int SRC_message_Replay = R.string.message_Replay;

    public static final int SRC_message_Select_time_range = R.string.message_Select_time_range;

    public static final int SRC_message_Selected_channels = R.string.message_Selected_channels;

    public static final int SRC_message_Selected_types = R.string.message_Selected_types;

    public static final int SRC_message_Someone_doorbell_not_answered = R.string.message_Someone_doorbell_not_answered;

    public static final int SRC_message_Someone_rings_doorbell = R.string.message_Someone_rings_doorbell;

    public static final int SRC_message_Video_loading_failed = R.string.message_Video_loading_failed;

    public static final int SRC_message_View_Help = R.string.message_View_Help;

    public static final int SRC_message_View_playback_video = R.string.message_View_playback_video;

    public static final int SRC_messages_Total = R.string.messages_Total;

    public static final int SRC_min = R.string.min;

    public static final int SRC_MJRefreshHeaderDateTodayText = R.string.MJRefreshHeaderDateTodayText;

    public static final int SRC_more = R.string.more;

    public static final int SRC_offline_Battery_before = R.string.offline_Battery_before;

    public static final int SRC_offline_Battery_signal = R.string.offline_Battery_signal;

    public static final int SRC_offline_Check_battery_before = R.string.offline_Check_battery_before;

    public static final int SRC_offline_device_offline_long_time = R.string.offline_device_offline_long_time;

    public static final int SRC_offline_Devices_weak_signal = R.string.offline_Devices_weak_signal;

    public static final int SRC_offline_General = R.string.offline_General;

    public static final int SRC_offline_Query_timed_out = R.string.offline_Query_timed_out;

    public static final int SRC_palyback_keep_playing = R.string.palyback_keep_playing;

    public static final int SRC_palyback_playback_position = R.string.palyback_playback_position;

    public static final int SRC_password_Reconfigure = R.string.password_Reconfigure;

    public static final int SRC_pdevicesetting_automatic_record_video_description = R.string.pdevicesetting_automatic_record_video_description;

    public static final int SRC_permissions_file_read_write_download = R.string.permissions_file_read_write_download;

    public static final int SRC_permissions_file_read_write_play = R.string.permissions_file_read_write_play;

    public static final int SRC_Person_4G_data_plan = R.string.Person_4G_data_plan;

    public static final int SRC_person_already_follow_official_account = R.string.person_already_follow_official_account;

    public static final int SRC_person_Announcement_message = R.string.person_Announcement_message;

    public static final int SRC_person_bind_wechat = R.string.person_bind_wechat;

    public static final int SRC_person_bind_wechat_account = R.string.person_bind_wechat_account;

    public static final int SRC_person_bind_wechat_steps = R.string.person_bind_wechat_steps;

    public static final int SRC_person_change_wechat_account = R.string.person_change_wechat_account;

    public static final int SRC_person_cloud_speed_playback = R.string.person_cloud_speed_playback;

    public static final int SRC_person_day_ago = R.string.person_day_ago;

    public static final int SRC_person_follow_prompt = R.string.person_follow_prompt;

    public static final int SRC_person_follow_public_account = R.string.person_follow_public_account;

    public static final int SRC_Person_free_gift = R.string.Person_free_gift;

    public static final int SRC_Person_Homepage = R.string.Person_Homepage;

    public static final int SRC_person_hour_ago = R.string.person_hour_ago;

    public static final int SRC_person_Information_encryption = R.string.person_Information_encryption;

    public static final int SRC_person_min_ago = R.string.person_min_ago;

    public static final int SRC_person_More_storage_space = R.string.person_More_storage_space;

    public static final int SRC_person_moth_ago = R.string.person_moth_ago;

    public static final int SRC_person_none = R.string.person_none;

    public static final int SRC_person_open_cloud_adfree = R.string.person_open_cloud_adfree;

    public static final int SRC_person_receive_push = R.string.person_receive_push;

    public static final int SRC_person_replace = R.string.person_replace;

    public static final int SRC_person_replace_wechat_ask = R.string.person_replace_wechat_ask;

    public static final int SRC_person_save_open_wechat_scan_code = R.string.person_save_open_wechat_scan_code;

    public static final int SRC_person_save_qr_code_to_local = R.string.person_save_qr_code_to_local;

    public static final int SRC_person_save_qr_code_to_phone = R.string.person_save_qr_code_to_phone;

    public static final int SRC_person_setting_preview_enter_number_ODM = R.string.person_setting_preview_enter_number_ODM;

    public static final int SRC_person_setting_preview_ODM = R.string.person_setting_preview_ODM;

    public static final int SRC_Person_store = R.string.Person_store;

    public static final int SRC_Person_support = R.string.Person_support;

    public static final int SRC_person_wechat_authorization_success = R.string.person_wechat_authorization_success;

    public static final int SRC_person_year_ago = R.string.person_year_ago;

    public static final int SRC_play_changeUHD_alert = R.string.play_changeUHD_alert;

    public static final int SRC_playback_camera_dormant = R.string.playback_camera_dormant;

    public static final int SRC_playback_Card_storage_simplify = R.string.playback_Card_storage_simplify;

    public static final int SRC_playback_Cloud_not_activated = R.string.playback_Cloud_not_activated;

    public static final int SRC_playback_cloud_service_no_enable = R.string.playback_cloud_service_no_enable;

    public static final int SRC_playback_cloud_video_buffering_failed = R.string.playback_cloud_video_buffering_failed;

    public static final int SRC_playback_device_not_support_speed_playback = R.string.playback_device_not_support_speed_playback;

    public static final int SRC_playback_Device_storage_simplify = R.string.playback_Device_storage_simplify;

    public static final int SRC_playback_fast_forward = R.string.playback_fast_forward;

    public static final int SRC_playback_fast_forward_does_not_open_sound = R.string.playback_fast_forward_does_not_open_sound;

    public static final int SRC_playback_have_cloud_can_migrate = R.string.playback_have_cloud_can_migrate;

    public static final int SRC_playback_Immediate_repair = R.string.playback_Immediate_repair;

    public static final int SRC_playback_limitation_network_speed_cannot_work = R.string.playback_limitation_network_speed_cannot_work;

    public static final int SRC_playback_Live_view = R.string.playback_Live_view;

    public static final int SRC_playback_Migrate_now = R.string.playback_Migrate_now;

    public static final int SRC_playback_motion_detection_record = R.string.playback_motion_detection_record;

    public static final int SRC_Playback_Multi_speed_playback_hint = R.string.Playback_Multi_speed_playback_hint;

    public static final int SRC_playback_no_record = R.string.playback_no_record;

    public static final int SRC_playback_no_tf_card_prompt = R.string.playback_no_tf_card_prompt;

    public static final int SRC_playback_No_TFcard_found = R.string.playback_No_TFcard_found;

    public static final int SRC_playback_no_video = R.string.playback_no_video;

    public static final int SRC_playback_no_video_this_time = R.string.playback_no_video_this_time;

    public static final int SRC_playback_NVR_Time_synchronization = R.string.playback_NVR_Time_synchronization;

    public static final int SRC_playback_Screen_movement = R.string.playback_Screen_movement;

    public static final int SRC_playback_share_device_video = R.string.playback_share_device_video;

    public static final int SRC_playback_storage_simplify = R.string.playback_storage_simplify;

    public static final int SRC_playback_timed_record = R.string.playback_timed_record;

    public static final int SRC_playback_timeline_color_meaning = R.string.playback_timeline_color_meaning;

    public static final int SRC_playback_times_the_speed = R.string.playback_times_the_speed;

    public static final int SRC_playback_View_all_playbacks = R.string.playback_View_all_playbacks;

    public static final int SRC_playbcak_go_to_now = R.string.playbcak_go_to_now;

    public static final int SRC_preset_add_new = R.string.preset_add_new;

    public static final int SRC_preset_current_location_fail = R.string.preset_current_location_fail;

    public static final int SRC_preset_name_cnanot_empty = R.string.preset_name_cnanot_empty;

    public static final int SRC_preset_position_simplify = R.string.preset_position_simplify;

    public static final int SRC_preset_storage_simplify = R.string.preset_storage_simplify;

    public static final int SRC_Preview_Alarm = R.string.Preview_Alarm;

    public static final int SRC_preview_alarm_open_fail = R.string.preview_alarm_open_fail;

    public static final int SRC_preview_Audible_and_visual_alarm = R.string.preview_Audible_and_visual_alarm;

    public static final int SRC_preview_call = R.string.preview_call;

    public static final int SRC_preview_call_ended = R.string.preview_call_ended;

    public static final int SRC_preview_call_fail = R.string.preview_call_fail;

    public static final int SRC_preview_call_hangup_Promode = R.string.preview_call_hangup_Promode;

    public static final int SRC_preview_call_success = R.string.preview_call_success;

    public static final int SRC_preview_camera_sliding_screen_opening = R.string.preview_camera_sliding_screen_opening;

    public static final int SRC_preview_Code_connection_help_5 = R.string.preview_Code_connection_help_5;

    public static final int SRC_Preview_connect_number_full = R.string.Preview_connect_number_full;

    public static final int SRC_Preview_connect_number_full_help = R.string.Preview_connect_number_full_help;

    public static final int SRC_preview_Connection_help = R.string.preview_Connection_help;

    public static final int SRC_preview_cruise = R.string.preview_cruise;

    public static final int SRC_preview_device_setting_WiFi_network_reconfigure = R.string.preview_device_setting_WiFi_network_reconfigure;

    public static final int SRC_preview_doorbell_not_wokenup = R.string.preview_doorbell_not_wokenup;

    public static final int SRC_preview_Events = R.string.preview_Events;

    public static final int SRC_preview_fail_to_play_channel_full = R.string.preview_fail_to_play_channel_full;

    public static final int SRC_preview_Fill_light = R.string.preview_Fill_light;

    public static final int SRC_preview_frequently_viewed_Description = R.string.preview_frequently_viewed_Description;

    public static final int SRC_preview_Full_screen = R.string.preview_Full_screen;

    public static final int SRC_preview_Go_open = R.string.preview_Go_open;

    public static final int SRC_preview_go_to_view = R.string.preview_go_to_view;

    public static final int SRC_preview_Guard_position_describe = R.string.preview_Guard_position_describe;

    public static final int SRC_preview_help_4 = R.string.preview_help_4;

    public static final int SRC_preview_help_4_detail = R.string.preview_help_4_detail;

    public static final int SRC_preview_In_the_intercom = R.string.preview_In_the_intercom;

    public static final int SRC_preview_Initiating_call = R.string.preview_Initiating_call;

    public static final int SRC_preview_intercom = R.string.preview_intercom;

    public static final int SRC_preview_mode_remotely_set = R.string.preview_mode_remotely_set;

    public static final int SRC_preview_Night_vision_mode = R.string.preview_Night_vision_mode;

    public static final int SRC_preview_no_TF_view_cloud_video = R.string.preview_no_TF_view_cloud_video;

    public static final int SRC_preview_no_video_channel_open_fail = R.string.preview_no_video_channel_open_fail;

    public static final int SRC_preview_no_video_channel_open_fail_detail = R.string.preview_no_video_channel_open_fail_detail;

    public static final int SRC_preview_no_video_check_mobile_data = R.string.preview_no_video_check_mobile_data;

    public static final int SRC_preview_no_video_check_wireless_network = R.string.preview_no_video_check_wireless_network;

    public static final int SRC_preview_no_video_connect_wireless_LAN = R.string.preview_no_video_connect_wireless_LAN;

    public static final int SRC_preview_no_video_detect_network_status = R.string.preview_no_video_detect_network_status;

    public static final int SRC_preview_no_video_open_service = R.string.preview_no_video_open_service;

    public static final int SRC_preview_no_video_open_service_detail = R.string.preview_no_video_open_service_detail;

    public static final int SRC_preview_no_video_playback_fail = R.string.preview_no_video_playback_fail;

    public static final int SRC_preview_no_video_refer_to_internet = R.string.preview_no_video_refer_to_internet;

    public static final int SRC_preview_no_video_service_off = R.string.preview_no_video_service_off;

    public static final int SRC_preview_no_video_wireless_LAN_detail = R.string.preview_no_video_wireless_LAN_detail;

    public static final int SRC_Preview_open_alarm = R.string.Preview_open_alarm;

    public static final int SRC_preview_password_wrong_enter_correct = R.string.preview_password_wrong_enter_correct;

    public static final int SRC_preview_play_fail_help = R.string.preview_play_fail_help;

    public static final int SRC_preview_Please_enter_password = R.string.preview_Please_enter_password;

    public static final int SRC_preview_preset_name_unsame = R.string.preview_preset_name_unsame;

    public static final int SRC_preview_preset_normal_mode = R.string.preview_preset_normal_mode;

    public static final int SRC_preview_Preset_position_describe = R.string.preview_Preset_position_describe;

    public static final int SRC_preview_preset_shortcut_mode = R.string.preview_preset_shortcut_mode;

    public static final int SRC_preview_proportion = R.string.preview_proportion;

    public static final int SRC_preview_ptz = R.string.preview_ptz;

    public static final int SRC_preview_ptz_adjustment = R.string.preview_ptz_adjustment;

    public static final int SRC_preview_ptz_control_network_prompt = R.string.preview_ptz_control_network_prompt;

    public static final int SRC_preview_ptz_electronic_zoom = R.string.preview_ptz_electronic_zoom;

    public static final int SRC_preview_ptz_manual_focus = R.string.preview_ptz_manual_focus;

    public static final int SRC_preview_ptz_optical_zoom = R.string.preview_ptz_optical_zoom;

    public static final int SRC_preview_ptz_regulation = R.string.preview_ptz_regulation;

    public static final int SRC_preview_ptz_speed_grade = R.string.preview_ptz_speed_grade;

    public static final int SRC_preview_Reconnect = R.string.preview_Reconnect;

    public static final int SRC_preview_record_completed = R.string.preview_record_completed;

    public static final int SRC_preview_Screen_lock = R.string.preview_Screen_lock;

    public static final int SRC_preview_set_preset = R.string.preview_set_preset;

    public static final int SRC_preview_Siren = R.string.preview_Siren;

    public static final int SRC_preview_sound = R.string.preview_sound;

    public static final int SRC_preview_Split_screen = R.string.preview_Split_screen;

    public static final int SRC_preview_swipeup_down_change_lens_magnifica = R.string.preview_swipeup_down_change_lens_magnifica;

    public static final int SRC_preview_turn_off_alarm_tone = R.string.preview_turn_off_alarm_tone;

    public static final int SRC_preview_turn_on_alarm_tone = R.string.preview_turn_on_alarm_tone;

    public static final int SRC_preview_turn_on_auto_cruise = R.string.preview_turn_on_auto_cruise;

    public static final int SRC_Preview_UHD = R.string.Preview_UHD;

    public static final int SRC_preview_video_played_onwatched_affect_informa_security = R.string.preview_video_played_onwatched_affect_informa_security;

    public static final int SRC_preview_video_turnedoff_turn_check = R.string.preview_video_turnedoff_turn_check;

    public static final int SRC_preview_wake_camera_prompt = R.string.preview_wake_camera_prompt;

    public static final int SRC_preview_wake_up_camera = R.string.preview_wake_up_camera;

    public static final int SRC_preview_White_light = R.string.preview_White_light;

    public static final int SRC_preview_window = R.string.preview_window;

    public static final int SRC_Reminder_contact_store_customer_service = R.string.Reminder_contact_store_customer_service;

    public static final int SRC_Screen_change = R.string.Screen_change;

    public static final int SRC_service_map_about = R.string.service_map_about;

    public static final int SRC_service_map_contact_phone_number = R.string.service_map_contact_phone_number;

    public static final int SRC_service_map_Immediately_open = R.string.service_map_Immediately_open;

    public static final int SRC_Service_map_not_support_map_function = R.string.Service_map_not_support_map_function;

    public static final int SRC_share_management = R.string.share_management;

    public static final int SRC_Signal_1 = R.string.Signal_1;

    public static final int SRC_System_notification = R.string.System_notification;

    public static final int SRC_tfCard_exception = R.string.tfCard_exception;

    public static final int SRC_United_States = R.string.United_States;

    /******************************************************************device list, live view, playback and settings (end of section)******************************************************************/

    public static final int SRC_Activated = R.string.Activated;

    public static final int SRC_addDevice_add_help = R.string.addDevice_add_help;

    public static final int SRC_adddevice_check_device_light = R.string.adddevice_check_device_light;

    public static final int SRC_addDevice_connect_the_same_wifi = R.string.addDevice_connect_the_same_wifi;

    public static final int SRC_adddevice_first_step_turn_on_power = R.string.adddevice_first_step_turn_on_power;

    public static final int SRC_adddevice_hear_tone_prompt = R.string.adddevice_hear_tone_prompt;

    public static final int SRC_adddevice_help_prompt = R.string.adddevice_help_prompt;

    public static final int SRC_adddevice_press_reset_until_light_flash = R.string.adddevice_press_reset_until_light_flash;

    public static final int SRC_adddevice_reset_configuration_prompt = R.string.adddevice_reset_configuration_prompt;

    public static final int SRC_adddevice_start_configuration = R.string.adddevice_start_configuration;

    public static final int SRC_adddevice_start_configuration_prompt = R.string.adddevice_start_configuration_prompt;

    public static final int SRC_binding_wait = R.string.binding_wait;

    public static final int SRC_cloud_deployment_off_prompt = R.string.cloud_deployment_off_prompt;

    public static final int SRC_cloud_migarate_one_at_a_time = R.string.cloud_migarate_one_at_a_time;

    public static final int SRC_cloud_migaration_select_service = R.string.cloud_migaration_select_service;

    public static final int SRC_cloud_migration_fail_prompt = R.string.cloud_migration_fail_prompt;

    public static final int SRC_cloud_migration_success = R.string.cloud_migration_success;

    public static final int SRC_cloud_purchase_select_several_channel = R.string.cloud_purchase_select_several_channel;

    public static final int SRC_cloud_purchase_select_several_device_channel = R.string.cloud_purchase_select_several_device_channel;

    public static final int SRC_cloud_Select_channel_management = R.string.cloud_Select_channel_management;

    public static final int SRC_cloud_select_migration_channel = R.string.cloud_select_migration_channel;

    public static final int SRC_cloud_will_expire = R.string.cloud_will_expire;

    public static final int SRC_devicelis_4Gdevice_offline_help_1 = R.string.devicelis_4Gdevice_offline_help_1;

    public static final int SRC_devicelis_4Gdevice_offline_help_10 = R.string.devicelis_4Gdevice_offline_help_10;

    public static final int SRC_devicelis_4Gdevice_offline_help_2 = R.string.devicelis_4Gdevice_offline_help_2;

    public static final int SRC_devicelis_4Gdevice_offline_help_3 = R.string.devicelis_4Gdevice_offline_help_3;

    public static final int SRC_devicelis_4Gdevice_offline_help_4 = R.string.devicelis_4Gdevice_offline_help_4;

    public static final int SRC_devicelis_4Gdevice_offline_help_5 = R.string.devicelis_4Gdevice_offline_help_5;

    public static final int SRC_devicelis_4Gdevice_offline_help_6 = R.string.devicelis_4Gdevice_offline_help_6;

    public static final int SRC_devicelis_4Gdevice_offline_help_7 = R.string.devicelis_4Gdevice_offline_help_7;

    public static final int SRC_devicelis_4Gdevice_offline_help_8 = R.string.devicelis_4Gdevice_offline_help_8;

    public static final int SRC_devicelis_4Gdevice_offline_help_9 = R.string.devicelis_4Gdevice_offline_help_9;

    public static final int SRC_devicelis_View_traffic_package_status = R.string.devicelis_View_traffic_package_status;

    public static final int SRC_devicelis_wifi_device_offline_help_1 = R.string.devicelis_wifi_device_offline_help_1;

    public static final int SRC_devicelis_wifi_device_offline_help_2 = R.string.devicelis_wifi_device_offline_help_2;

    public static final int SRC_devicelis_wifi_device_offline_help_3 = R.string.devicelis_wifi_device_offline_help_3;

    public static final int SRC_person_Album_permissions = R.string.person_Album_permissions;

    public static final int SRC_person_Album_permissions_instructions = R.string.person_Album_permissions_instructions;

    public static final int SRC_person_Camera_permissions = R.string.person_Camera_permissions;

    public static final int SRC_person_Camera_permissions_instructions = R.string.person_Camera_permissions_instructions;

    public static final int SRC_person_linkvisual_share_prompt = R.string.person_linkvisual_share_prompt;

    public static final int SRC_person_location_permission = R.string.person_location_permission;

    public static final int SRC_person_location_permission_instructions = R.string.person_location_permission_instructions;

    public static final int SRC_person_login_log = R.string.person_login_log;

    public static final int SRC_person_login_log_account = R.string.person_login_log_account;

    public static final int SRC_person_login_log_change_password = R.string.person_login_log_change_password;

    public static final int SRC_person_login_log_IP = R.string.person_login_log_IP;

    public static final int SRC_person_login_log_one_month = R.string.person_login_log_one_month;

    public static final int SRC_person_login_log_prompt = R.string.person_login_log_prompt;

    public static final int SRC_person_microphone_permssions = R.string.person_microphone_permssions;

    public static final int SRC_person_microphone_permssions_instructions = R.string.person_microphone_permssions_instructions;

    public static final int SRC_person_my_QR_code = R.string.person_my_QR_code;

    public static final int SRC_person_no_login_log = R.string.person_no_login_log;

    public static final int SRC_person_Notification_permission = R.string.person_Notification_permission;

    public static final int SRC_person_Notification_permission_instructions = R.string.person_Notification_permission_instructions;

    public static final int SRC_person_picture_video = R.string.person_picture_video;

    public static final int SRC_person_privacy_set_instructions = R.string.person_privacy_set_instructions;

    public static final int SRC_person_Provide_service_support = R.string.person_Provide_service_support;

    public static final int SRC_person_set_Activate_cloud_free_ads = R.string.person_set_Activate_cloud_free_ads;

    public static final int SRC_person_set_cleaning_cache = R.string.person_set_cleaning_cache;

    public static final int SRC_person_set_Grateful = R.string.person_set_Grateful;

    public static final int SRC_person_set_Keep_it_on = R.string.person_set_Keep_it_on;

    public static final int SRC_person_set_Thank_letter = R.string.person_set_Thank_letter;

    public static final int SRC_person_set_Thank_letter_content = R.string.person_set_Thank_letter_content;

    public static final int SRC_person_set_Turn_offads = R.string.person_set_Turn_offads;

    public static final int SRC_person_share_device_delete = R.string.person_share_device_delete;

    public static final int SRC_playback_no_services_can_migrate = R.string.playback_no_services_can_migrate;

    public static final int SRC_Unbind_enter_email_verification = R.string.Unbind_enter_email_verification;

    public static final int SRC_Unbind_mailbox = R.string.Unbind_mailbox;

    public static final int SRC_Unbinding = R.string.Unbinding;

    public static final int SRC_verify_overdue = R.string.verify_overdue;

    /******************************************************************personal centre and help (end of section)******************************************************************/

}
