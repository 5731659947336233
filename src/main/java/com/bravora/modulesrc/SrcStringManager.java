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

}
