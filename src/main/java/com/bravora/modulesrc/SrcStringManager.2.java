package com.bravora.modulesrc;

/**
 * Public static constants that map SRC names to resource string identifiers in R.string.
 */
public final class SrcStringManager {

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
}
