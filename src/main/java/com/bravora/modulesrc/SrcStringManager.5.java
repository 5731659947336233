package com.bravora.modulesrc;

/**
 * 资源字符串
 */

public final class SrcStringManager {

    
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



}
