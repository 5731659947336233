/*
 * Defines fixed two-segment path strings, grouped by module in nested classes, so other code can
 * use named constants instead of literal paths. Each nested class keeps a private prefix such as
 * "/ModuleMain". Every public path in it is that prefix plus a slash and a page segment, so
 * ModuleMain.TimeZoneActivity holds "/ModuleMain/TimeZoneActivity". The classes hold no mutable
 * state and need no call order. Each public value is a compile-time constant, so a caller gets a
 * copy of the string in its own class file and sees a changed value only after it is recompiled.
 */
package com.bravora.commonutils.router;

/**
 * Serves only as a namespace: it declares no fields or methods of its own, and its nested classes
 * are static. A path is read as RouterPath.ModuleLogin.MainLoginActivity without creating any
 * object.
 */
public class RouterPath {

    /**
     * Holds one path. Its prefix differs from every other module's prefix, so the same page
     * segment placed here and in another class would still give two different strings.
     */
    public static class ModuleApp{
        /**
         * Inside this class, the bare name ModuleApp used in an expression refers to this field
         * rather than to the class, which is why the line below can concatenate it. The field is
         * private, so outside code sees only the full path, never the prefix alone.
         */
        private static final String ModuleApp = "/ModuleApp";
        /**
         * Both operands are constants, so this evaluates at compile time to
         * "/ModuleApp/WXEntryActivity" and no concatenation runs when the class loads.
         */
        public static final String WXEntryActivity = ModuleApp + "/WXEntryActivity";//微信登录返回接收
    }

    /**
     * Groups the paths whose first segment is "/ModuleLogin". Moving a constant into another
     * nested class would change its first segment and therefore its whole value.
     */
    public static class ModuleLogin{
        /**
         * The prefix begins with a slash and has none at its end, so each derived value has two
         * segments, for example "/ModuleLogin/MainLoginActivity".
         */
        private static final String ModuleLogin = "/ModuleLogin";
        /**
         * The constant's name and its page segment differ: the value is
         * "/ModuleLogin/MySplashActivity". Code that compares or builds the string by hand must
         * use that segment, not the field name.
         */
        public static final String SplashActivity = ModuleLogin + "/MySplashActivity";
        public static final String MainLoginActivity = ModuleLogin + "/MainLoginActivity";//登录页
        public static final String ProtocolActivity = ModuleLogin + "/ProtocolActivity";//协议页面
        public static final String OverseaLoginNextActivity = ModuleLogin + "/OverseaLoginNextActivity";//海外国际手机号登录下个页面
        public static final String ThirdLoginActivity = ModuleLogin + "/ThirdLoginActivity";//第三方登录页
        public static final String ForgotPswSecurityAuthActivity = ModuleLogin + "/ForgotPswSecurityAuthActivity";//忘记密码安全验证页面
        public static final String PswSettingsActivity =ModuleLogin + "/PswSettingsActivity"; //设置新密码
        public static final String BindPhoneSecurityAuthActivity = ModuleLogin + "/BindPhoneSecurityAuthActivity";//绑定手机或者邮箱的安全验证页面
        public static final String BindPhoneActivity = ModuleLogin + "/BindPhoneActivity";
        public static final String RegisterSecurityAuthActivity = ModuleLogin + "/RegisterSecurityAuthActivity";
        public static final String LoginTipActivity = ModuleLogin + "/LoginTipActivity";//登录后,如果是扫描进的页面,启动无观看权限提示页面
        public static final String VerifyCodeTipActivity = ModuleLogin + "/VerifyCodeTipActivity"; //登录验证码提示页面
        public static final String OneClickBindActivity = ModuleLogin + "/OneClickBindActivity"; //一键绑定页面
        /**
         * Each segment starts with its own slash because the prefix lacks a trailing one. Dropping
         * that slash would merge the parts, giving "/ModuleLoginOverseaAccountLoginActivity"
         * instead of "/ModuleLogin/OverseaAccountLoginActivity".
         */
        public static final String OverseaAccountLoginActivity = ModuleLogin + "/OverseaAccountLoginActivity";
    }

    /**
     * Holds the largest group of paths. The banner comments inside it only separate related
     * constants visually and add no segment, so every value still starts with "/ModuleMain".
     */
    public static class ModuleMain {
        /**
         * Every constant in this class concatenates this one field. Editing it would rename the
         * first segment of all paths in the group at once, while callers compiled earlier would
         * keep the old strings until rebuilt.
         */
        private static final String ModuleMain = "/ModuleMain";
        public static final String SelectCityActivity = ModuleMain + "/SelectCityActivity";//选择城市
        public static final String DeviceSettingManagerActivity = ModuleMain + "/DeviceSettingManagerActivity";
        public static final String DeviceMotionSettingManagerActivity = ModuleMain + "/DeviceMotionSettingManagerActivity";//设备移动侦测管理页面
        public static final String DeviceShareActivity = ModuleMain + "/DeviceShareActivity";//设备分享页面
        public static final String DeviceInfoActivity = ModuleMain + "/DeviceInfoActivity";//设备信息
        public static final String DeviceWifiInfoActivity = ModuleMain + "/DeviceWifiInfoActivity";
        /**
         * A version suffix is part of the segment, so this value is
         * "/ModuleMain/DeviceWifiInfoActivityV2". It stays distinct from the unversioned path just
         * above, and both remain available side by side.
         */
        public static final String DeviceWifiInfoActivityV2 = ModuleMain + "/DeviceWifiInfoActivityV2";
        public static final String DeviceModifyPasswordActivity = ModuleMain + "/DeviceModifyPasswordActivity";
        public static final String GatewaySettingActivityV2 = ModuleMain + "/GatewaySettingActivityV2";//网关设置
        public static final String SingleSettingActivityV2 = ModuleMain + "/SingleSettingActivityV2";
        public static final String NetWorkMapActivity = ModuleMain + "/NetWorkMapActivity";
        public static final String ServiceProviderRegestActivity=ModuleMain+"/ServiceProviderRegestActivity";//服务商注册
        public static final String SelectServiceProviderActivity=ModuleMain+"/SelectServiceProviderActivity";//选择服务商
        public static final String SelectServiceRegTypeActivity=ModuleMain+"/SelectServiceRegTypeActivity";//请选择类型
        public static final String SelectAddressActivity=ModuleMain+"/SelectAddressActivity";//服务商地址
        /**
         * DemoCenterActivityV2 and ShowDemoCenterActivity hold different segments. The X35 band
         * below adds X35DemoCentreActivity with its segment spelled "Centre", so all three are
         * separate values.
         */
        public static final String DemoCenterActivityV2 = ModuleMain + "/DemoCenterActivityV2";
        public static final String ShowDemoCenterActivity = ModuleMain + "/ShowDemoCenterActivity";
        public static final String AddToneActivity = ModuleMain + "/AddToneActivity";//添加铃声
        /**
         * Shares its note with AddToneActivity but not its value: the V2 suffix yields
         * "/ModuleMain/AddToneActivityV2". Swapping the two constants changes which string a
         * caller passes.
         */
        public static final String AddToneActivityV2 = ModuleMain + "/AddToneActivityV2";//添加铃声
        public static final String RecordToneActivity = ModuleMain + "/RecordToneActivity";//录制铃声
        public static final String LTEManagerActivity = ModuleMain + "/LTEManagerActivity";//LTE管理页面
        public static final String AuditRecordsActivity = ModuleMain + "/AuditRecordsActivity";//审核记录列表页面
        public static final String LtePackageActivity = ModuleMain + "/LtePackageActivity";//LTE套餐
        public static final String LteRechargeActivity = ModuleMain + "/LteRechargeActivity";//LTE充值页面
        public static final String OfficialAccountRechargeActivity = ModuleMain+"/OfficialAccountRechargeActivity";//微信公众号充值
        public static final String TFCardSettingActivity = ModuleMain+"/TFCardSettingActivity";//SD卡设置
        /**
         * The digits belong to the segment, so the value is exactly
         * "/ModuleMain/CloudStoreActivity03". A caller comparing strings must include them.
         */
        public static final String CloudStoreActivity03 = ModuleMain+"/CloudStoreActivity03";//云存储
        public static final String AudioVolumeActivity = ModuleMain+"/AudioVolumeActivity";//设备音量
        public static final String WorkModeActivity = ModuleMain+"/WorkModeActivity";//设备工作模式
        public static final String NetworkModeActivity = ModuleMain+"/NetworkModeActivity"; // 联网模式
        public static final String TalkModeActivity = ModuleMain+"/TalkModeActivity"; // 对讲模式
        public static final String MessagePushBitScheduleActivity = ModuleMain+"/MessagePushBitScheduleActivity";
        public static final String CordonHelpActivity = ModuleMain + "/CordonHelpActivity";
        public static final String ServiceProviderDetailActivity = ModuleMain +"/ServiceProviderDetailActivity";
        public static final String CloudServiceActivityV2 = ModuleMain +"/CloudServiceActivityV2";
        public static final String AlarmVoiceCustomActivity = ModuleMain + "/AlarmVoiceCustomActivity";
        public static final String RecordAlarmVoiceActivity = ModuleMain + "/RecordAlarmVoiceActivity";
        public static final String VideoDownloadProgressActivity = ModuleMain +"/VideoDownloadProgressActivity";  //视频下载进度
        public static final String TFCardVideoDownloadActivity = ModuleMain +"/TFCardVideoDownloadActivity";
        public static final String CloudVideoDownloadActivity = ModuleMain +"/CloudVideoDownloadActivity";
        public static final String DemoVideoPlayActivity = ModuleMain + "/DemoVideoPlayActivity";
        public static final String AlertMessageDisplayActivity = ModuleMain + "/AlertMessageDisplayActivity";
        public static final String PushAlertMessageDisplayActivity = ModuleMain + "/PushAlertMessageDisplayActivity";
        public static final String DoorbellDisplayActivity = ModuleMain + "/DoorbellDisplayActivity";
        public static final String AnnouncementMessageActivity = ModuleMain + "/AnnouncementMessageActivity";
        public static final String BaseCommonH5Activity = ModuleMain + "/BaseCommonH5Activity";
        public static final String BindWeChatActivity = ModuleMain + "/BindWeChatActivity";
        public static final String PlatformInActivity = ModuleMain + "/PlatformInActivity";
        public static final String TimeZoneActivity = ModuleMain + "/TimeZoneActivity";
        ///////////////////////////////////////////////X35Main////////////////////////////////////////////////////
        public static final String X35MainActivity = ModuleMain + "/X35MainActivity";
        /**
         * Paths in this band differ only in their page segment. For example,
         * X35DualCameraDeviceDisplayActivity gives
         * "/ModuleMain/X35DualCameraDeviceDisplayActivity" and the next line gives
         * "/ModuleMain/X35TripleCameraDeviceDisplayActivity".
         */
        public static final String X35DualCameraDeviceDisplayActivity = ModuleMain + "/X35DualCameraDeviceDisplayActivity";
        public static final String X35TripleCameraDeviceDisplayActivity = ModuleMain + "/X35TripleCameraDeviceDisplayActivity";
        public static final String X35CommonDisplayActivity = ModuleMain + "/X35CommonDisplayActivity";
        public static final String X35DevSettingStorageActivity = ModuleMain + "/X35DevSettingStorageActivity";
        public static final String X35DevSetting4gCardManagerActivity = ModuleMain + "/X35DevSetting4gCardManagerActivity";
        public static final String X35DevSettingGatewayActivity = ModuleMain + "/X35DevSettingGatewayActivity";
        /**
         * The segment is copied into the value exactly as spelled,
         * "X35DevSettingDownloadChanelActivity". A literal written elsewhere must match it
         * character for character.
         */
        public static final String X35DevSettingDownloadChanelActivity = ModuleMain + "/X35DevSettingDownloadChanelActivity";
        public static final String X35DevSettingNightModeActivity = ModuleMain + "/X35DevSettingNightModeActivity";
        public static final String X35DevSettingLightControlActivity = ModuleMain + "/X35DevSettingLightControlActivity";
        public static final String X35DevSettingDetectionAlarmActivity = ModuleMain + "/X35DevSettingDetectionAlarmActivity";
        public static final String X35DevSettingBinocularDetectionAlarmActivity = ModuleMain + "/X35DevSettingBinocularDetectionAlarmActivity";
        public static final String X35BinocularDeviceFirmwareUpgradeActivity = ModuleMain + "/X35BinocularDeviceFirmwareUpgradeActivity";
        public static final String X35GateWayFirmwareUpgradeActivity = ModuleMain + "/X35GateWayFirmwareUpgradeActivity";
        public static final String X35DemoCentreActivity = ModuleMain + "/X35DemoCentreActivity";
        public static final String X35BinocularMessageCentreActivity = ModuleMain + "/X35BinocularMessageCentreActivity";
        public static final String TempActivity = ModuleMain + "/TempActivity";
        ///////////////////////////////////////////////热区设置////////////////////////////////////////////////////
        public static final String CordonSettingActivity = ModuleMain + "/CordonSettingActivity";
        public static final String AdjustCoordinateActivity =ModuleMain + "/AdjustCoordinateActivity";//查看位置校对界面
        public static final String PrivacyMaskActivity = ModuleMain + "/PrivacyMaskActivity";
        public static final String AlertMessageHeadGalleryActivity = ModuleMain + "/AlertMessageHeadGalleryActivity";//报警信息显示截图
        public static final String CommonDisplayActivityV3 = ModuleMain + "/CommonDisplayActivityV3";//全屏显示Activity
        public static final String DeviceSettingLightAlarmActivity = ModuleMain + "/DeviceSettingLightAlarmActivity";//夜视模式下灯光配置
        public static final String PIRScheduleActivity = ModuleMain + "/PIRScheduleActivity";//PIR信息发送管理
        public static final String TimerScheduleActivity = ModuleMain + "/TimerScheduleActivity";
        public static final String RecordTypeActivity = ModuleMain + "/RecordTypeActivity";
        public static final String RecordScheduleActivity = ModuleMain + "/RecordScheduleActivity";

        public static final String MotionDetectionToneActivity = ModuleMain + "/MotionDetectionToneActivity";//提示音选择界面
        public static final String ScheduleSettingActivity = ModuleMain +"/ScheduleSettingActivity";
        ///////////////////////////////////////////////网关相关////////////////////////////////////////////////
        public static final String GateWayFirmwareUpgradeActivity = ModuleMain + "/GateWayFirmwareUpgradeActivity";//网关升级界面
        public static final String GatewayChannelSettingActivityV2 = ModuleMain + "/GatewayChannelSettingActivityV2";//网关通道设置界面
        public static final String SimCardUnlockActivity = ModuleMain + "/SimCardUnlockActivity";//SIM卡解锁
        public static final String SimCardStatusActivity = ModuleMain + "/SimCardStatusActivity";//sim卡状态页面
    }
    /**
     * Collects the paths whose first segment is "/ModuleDevice". A page segment used both here and
     * in ModuleMain would still give two separate values, because the prefixes differ.
     */
    public static class ModuleDevice {
        private static final String ModuleDevice = "/ModuleDevice";
        /**
         * Like every constant in this class, the value is prefix plus segment,
         * "/ModuleDevice/SmartScanActivity". Callers that want only the segment must strip the
         * prefix themselves, since the prefix field is private.
         */
        public static final String SmartScanActivity = ModuleDevice +"/SmartScanActivity";//扫一扫页面
        public static final String CloudSimCardApnActivity=ModuleDevice+"/CloudSimCardApnActivity";//添加APN
        public static final String CloudSimConfigActivity=ModuleDevice+"/CloudSimConfigActivity";//重新配置
        public static final String CloudSimSwitchSimActivity=ModuleDevice+"/CloudSimSwitchSimActivity";//换SIM卡
        public static final String CloudSimAgainFailActivity=ModuleDevice+"/CloudSimAgainFailActivity";//重新进网失败
        public static final String CloudSimQuestionActivity=ModuleDevice+"/CloudSimQuestionActivity";//常见问题
        public static final String CloudSimCardHelpActivity=ModuleDevice+"/CloudSimCardHelpActivity";//添加帮助
        public static final String CloudPromotionActivity=ModuleDevice+"/CloudPromotionActivity";
        public static final String CloudSimPowerOnActivity = ModuleDevice+"/CloudSimPowerOnActivity";//打开电源重新检查
        public static final String CloudSimPairQRCodeActivity = ModuleDevice+"/CloudSimPairQRCodeActivity";//云Sim卡使用配对二维码进网
        public static final String CloudSimCardApnODMActivity=ModuleDevice+"/CloudSimCardApnODMActivity";//ODM添加APN
        public static final String CloudSimPowerOnODMActivity = ModuleDevice+"/CloudSimPowerOnODMActivity";//ODM打开电源重新检查
        public static final String CloudSimPairQRCodeODMActivity = ModuleDevice+"/CloudSimPairQRCodeODMActivity";//ODM云Sim卡使用配对二维码进网
        public static final String SelectWifiActivity = ModuleDevice+"/SelectWifiActivity";
        public static final String SelectWifiV2Activity = ModuleDevice + "/SelectWifiV2Activity";
        public static final String CodeScanActivity = ModuleDevice+"/CodeScanActivity";
        /**
         * CodeScanActivity, CodeScanV2Activity, CodeScanV3Activity and the later
         * CodeScanV4Activity each hold a separate string, with the version placed before
         * "Activity". Others, such as ConnectWifiActivityV2, place it after, so the position must
         * be copied exactly when a path is written by hand.
         */
        public static final String CodeScanV2Activity = ModuleDevice+"/CodeScanV2Activity";
        public static final String CodeScanV3Activity = ModuleDevice+"/CodeScanV3Activity";
        public static final String ConnectDeviceHostActivity = ModuleDevice+"/ConnectDeviceHostActivity";
        public static final String PreConnectDeviceActivity = ModuleDevice+"/PreConnectDeviceActivity";
        public static final String DeviceMatchActivity = ModuleDevice+"/DeviceMatchActivity";
        public static final String DeviceConnectActivity = ModuleDevice+"/DeviceConnectActivity";
        public static final String SmartLinkDeviceActivity = ModuleDevice + "/SmartLinkDeviceActivity";
        public static final String SmartLinkConnectFailedActivity = ModuleDevice + "/SmartLinkConnectFailedActivity";
        public static final String SelectWifiSetActivity = ModuleDevice + "/SelectWifiSetActivity";
        public static final String AddDeviceTypeActivity = ModuleDevice + "/AddDeviceTypeActivity";
        /**
         * The extra word makes "/ModuleDevice/AddDeviceTypeFengKangActivity" a different value
         * from the AddDeviceTypeActivity path above. The later AddDeviceTypeActivityV2 is a third,
         * separate string.
         */
        public static final String AddDeviceTypeFengKangActivity = ModuleDevice + "/AddDeviceTypeFengKangActivity";
        public static final String AddDeviceSuccessV2Activity = ModuleDevice + "/AddDeviceSuccessV2Activity";
        public static final String AddDeviceSuccessV3Activity = ModuleDevice + "/AddDeviceSuccessV3Activity";
        public static final String PreViewDeviceVideoActivity = ModuleDevice + "/PreViewDeviceVideoActivity";
        public static final String DeviceNotFoundActivity = ModuleDevice + "/DeviceNotFoundActivity";
        public static final String AboutSmartLinkActivity = ModuleDevice + "/AboutSmartLinkActivity";
        public static final String AddDeviceHelpActivity = ModuleDevice + "/AddDeviceHelpActivity";

        ///////////////////////////////////////////设备多连接////////////////////////////////////////////////////
        public static final String AddIDDeviceActivity = ModuleDevice+"/AddIDDeviceActivity0"; //加ID设备
        public static final String AddIPDeviceActivity = ModuleDevice+"/AddIPDeviceActivity";  //加IP设备
        public static final String AddIPDeviceV3Activity = ModuleDevice+"/AddIPDeviceV3Activity"; //加IP设备


        ///////////////////////////////////////////多连接优化////////////////////////////////////////////////////
        public static final String ConnectWifiActivityV2 = ModuleDevice+"/ConnectWifiActivityV2"; //连接无线
        public static final String ConnectWifiActivityV4 = ModuleDevice+"/ConnectWifiActivityV4"; //连接无线
        public static final String CodeScanV4Activity = ModuleDevice+"/CodeScanV4Activity"; //扫描二维码
        public static final String ConfirmScanDeviceV4Activity = ModuleDevice+"/ConfirmScanDeviceV4Activity"; //确认正在扫描的设备
        public static final String AddDeviceTypeActivityV2 = ModuleDevice+"/AddDeviceTypeActivityV2"; //选择添加设备类型，有线，无线
        public static final String AddLanDeviceActivityV2 = ModuleDevice+"/AddLanDeviceActivityV2";//添加有线设备
        public static final String AddCommonDeviceV4Activity = ModuleDevice+"/AddCommonDeviceV4Activity";//添加普通设备
        /**
         * Carries the same note as AddLanDeviceActivityV2 two lines up but holds the unversioned
         * segment, so the two remain separate strings.
         */
        public static final String AddLanDeviceActivity = ModuleDevice+"/AddLanDeviceActivity";//添加有线设备
        public static final String GroupNameInputActivity = ModuleDevice+"/GroupNameInputActivity";//输入组名
        public static final String GroupChannelSelectActivity = ModuleDevice+"/GroupChannelSelectActivity";//选择通道
        public static final String AddQrPairDeviceTypeActivity = ModuleDevice+"/AddQrPairDeviceTypeActivity";//二维码配对设备类型选择页面
        public static final String SearchWiredDeviceActivity = ModuleDevice+"/SearchWiredDeviceActivity";
        public static final String SearchDeviceHelpV2Activity = ModuleDevice+"/SearchDeviceHelpV2Activity";
        public static final String AddDeviceGuideTipVoiceV2Activity = ModuleDevice +"/AddDeviceGuideTipVoiceV2Activity";
        ///////////////////////////////////////////////////二维码配对///////////////////////////////////////////////////////////
        public static final String SmartLinkActivity = ModuleDevice +"/SmartLinkActivity";
        public static final String DeviceCodeActivity = ModuleDevice +"/DeviceCodeActivity";    //设备编码扫描
        public static final String ConnectQrDeviceHostActivity = ModuleDevice +"/ConnectQrDeviceHostActivity";
        public static final String ConnectQrPairDeviceActivity = ModuleDevice +"/ConnectQrPairDeviceActivity";
        public static final String SearchGuidedActivity = ModuleDevice+"/SearchGuidedActivity";
        public static final String QrPairCodeActivity = ModuleDevice+"/QrPairCodeActivity";//二维码配对界面
        public static final String DeviceHotSpotsActivity = ModuleDevice + "/DeviceHotSpotsActivity";
        public static final String QrPairOperationActivity = ModuleDevice + "/QrPairOperationActivity";
        public static final String AddPrepareActivity = ModuleDevice + "/AddPrepareActivity";
        /**
         * This X35 path sits under ModuleDevice rather than ModuleMain, where the X35 display and
         * setting paths are, so its value starts with "/ModuleDevice".
         */
        public static final String X35DoorBellNotificationPermissionsActivity = ModuleDevice + "/X35DoorBellNotificationPermissionsActivity";

        public static final String WifiInfoSettingActivity = ModuleDevice+"/WifiInfoSettingActivity";
        public static final String AddIDDeviceV3Activity = ModuleDevice+"/AddIDDeviceV3Activity"; //加ID设备
        public static final String Add4GDeviceFailedActivity = ModuleDevice+"/Add4GDeviceFailedActivity";//4G加设备失败页面
        /**
         * The ODM suffix makes "/ModuleDevice/ConnectQrPairDeviceODMActivity" distinct from
         * ConnectQrPairDeviceActivity. The same pattern separates the ODM cloud SIM paths from
         * their plain counterparts higher up.
         */
        public static final String ConnectQrPairDeviceODMActivity = ModuleDevice+"/ConnectQrPairDeviceODMActivity";
        public static final String SelectWifiForQrPairActivity = ModuleDevice+"/SelectWifiForQrPairActivity";//二维码配对选择WIFI
        public static final String ResetQrPairDeviceActivity = ModuleDevice+"/ResetQrPairDeviceActivity";
        public static final String QrPairFailedActivity = ModuleDevice+"/QrPairFailedActivity";

        public static final String ResetDeviceActivity = ModuleDevice+"/ResetDeviceActivity";
        public static final String AddQrPairDeviceSuccessActivity = ModuleDevice +"/AddQrPairDeviceSuccessActivity";

        /**
         * Several X35 paths here mirror unprefixed ones, for example
         * X35ConnectQrDeviceHostActivity beside ConnectQrDeviceHostActivity, or
         * X35QrPairCodeActivity beside QrPairCodeActivity. Each pair holds two different strings,
         * so a caller chooses between them by choosing the constant.
         */
        public static final String X35Connect4GDeviceActivity = ModuleDevice +"/X35Connect4GDeviceActivity";
        public static final String X35ConnectQrDeviceHostActivity = ModuleDevice +"/X35ConnectQrDeviceHostActivity";
        public static final String X35ConnectSpecialMonoDevActivity = ModuleDevice +"/X35ConnectSpecialMonoDevActivity";//特殊4g设备连接
        public static final String X35QrPairCodeActivity = ModuleDevice +"/X35QrPairCodeActivity";
        public static final String X35AddMultiNetFailedActivity = ModuleDevice +"/X35AddMultiNetFailedActivity";
        public static final String X35DeviceNameActivity = ModuleDevice + "/X35DeviceNameActivity";
        public static final String X35SelectConnectActivity = ModuleDevice + "/X35SelectConnectActivity";
        public static final String X35CodePairHelpActivity = ModuleDevice + "/X35CodePairHelpActivity";
        public static final String X35ConnectQrPairDeviceActivity = ModuleDevice + "/X35ConnectQrPairDeviceActivity";
        public static final String X35ManualConnectDeviceApGuideActivity = ModuleDevice + "/X35ManualConnectDeviceApGuideActivity";
        public static final String X35AutoConnectDeviceApGuideActivity = ModuleDevice + "/X35AutoConnectDeviceApGuideActivity";
        public static final String X35ConnectDeviceAPGuidedActivity = ModuleDevice + "/X35ConnectDeviceAPGuidedActivity";
        public static final String X35GatewayWiredActivity = ModuleDevice + "/X35GatewayWiredActivity";


        public static final String X35ConfigAPNActivity = ModuleDevice + "/X35ConfigAPNActivity";

        public static final String X35GuideAddBaseStationActivity = ModuleDevice + "/X35GuideAddBaseStationActivity"; //基站引导配对
        public static final String X35BaseStationMatchActivity = ModuleDevice + "/X35BaseStationMatchActivity";//基站配对设备
        public static final String X35BaseStationAddChannelActivity = ModuleDevice + "/X35BaseStationAddChannelActivity"; //添加通道
        public static final String X35GuidePlacementActivity = ModuleDevice + "/X35GuidePlacementActivity"; //摄像机安装指引设置
        public static final String X35GuideChargeActivity = ModuleDevice + "/X35GuideChargeActivity"; //摄像机充电指引
        public static final String X35BaseStationPreviewActivity = ModuleDevice + "/X35BaseStationPreviewActivity"; //基站预览界面
        public static final String X35GuideLampStatusActivity = ModuleDevice + "/X35GuideLampStatusActivity";
        public static final String X35GuideStoreInstallCheckActivity = ModuleDevice + "/X35GuideStoreInstallCheckActivity";
        public static final String X35GuidePIRInfraredEffectiveActivity = ModuleDevice + "/X35GuidePIRInfraredEffectiveActivity";

        public static final String X35DevInstallationGuideActivity = ModuleDevice + "/X35DevInstallationGuideActivity";
        public static final String X35DevPowerOnActivity = ModuleDevice + "/X35DevPowerOnActivity";
        public static final String X35DevTamperAlarmActivity = ModuleDevice + "/X35DevTamperAlarmActivity";
        /**
         * Last ModuleDevice constant. Paths appended after it must still concatenate the
         * ModuleDevice field so their first segment matches the rest of the class.
         */
        public static final String X35DevAddHelpH5Activity = ModuleDevice + "/X35DevAddHelpH5Activity";//加设备帮助h5
    }

    /**
     * Holds a single path, so its prefix field is used exactly once.
     */
    public static class ModulePush {
        private static final String ModulePush = "/ModulePush";
        /**
         * Evaluates to "/ModulePush/PushRouterActivity". As in the other module classes, only this
         * full string is visible to callers.
         */
        public static final String PushRouterActivity = ModulePush + "/PushRouterActivity";//推送路由页面通过activity跳转
    }

    /**
     * Collects the paths whose first segment is "/ModulePerson". AddHelpActivity here and
     * AddDeviceHelpActivity in ModuleDevice differ in both segments, so their values never
     * coincide.
     */
    public static class ModulePerson {
        private static final String ModulePerson = "/ModulePerson";
        public static final String BindAccountActivity = ModulePerson+"/BindAccountActivity";//绑定账号页面
        public static final String BindMobileActivity = ModulePerson+"/BindMobileActivity";//绑定手机
        public static final String BindMailActivity = ModulePerson+"/BindMailActivity";//绑定邮箱
        public static final String InputVerifyCodeActivity = ModulePerson+"/InputVerifyCodeActivity";//输入验证码页面
        /**
         * Digits are part of the segment, giving "/ModulePerson/UsingHelpActivity02". The same
         * holds for NativeResourcesActivity02 below.
         */
        public static final String UsingHelpActivity02 = ModulePerson+"/UsingHelpActivity02";
        public static final String InputNewPasswordActivity = ModulePerson+"/InputNewPasswordActivity";//输入新的密码
        public static final String SupportCenterActivity = ModulePerson+"/SupportCenterActivity";//帮助中心页面
        public static final String AboutActivity = ModulePerson+"/AboutActivity";//关于我们页面
        public static final String PersonalInformationActivity = ModulePerson+"/PersonalInformationActivity";//个人信息设置
        public static final String SettingActivity = ModulePerson+"/SettingActivity";//设置页面
        public static final String DeviceShareManageActivity = ModulePerson+"/DeviceShareManageActivity";//分享设备管理页面
        public static final String ModifyPasswordActivity =ModulePerson+"/ModifyPasswordActivity"; //修改密码
        public static final String VerifyModifyPswActivity = ModulePerson+"/VerifyModifyPswActivity"; //修改密码验证页面
        public static final String CancellationActivity = ModulePerson+"/CancellationActivity"; //注销账号
        public static final String CustomKnowledgeActivity = ModulePerson+"/CustomKnowledgeActivity"; //自定义知识页面
        public static final String LoginRecordActivity = ModulePerson+"/LoginRecordActivity";//登录日志页面
        public static final String NativePlayActivity =ModulePerson+"/NativePlayActivity"; //视频播放页面,查看录像
        public static final String NativeResourcesActivity02 =ModulePerson+"/NativeResourcesActivity02"; //本地资源页面
        public static final String NativeGalleryActivity= ModulePerson+"/NativeGalleryActivity";//本地相册页面
        public static final String PswCancellationActivity= ModulePerson+"/PswCancellationActivity";//密码注销页面
        public static final String VerifyCancellationActivity= ModulePerson+"/VerifyCancellationActivity";//验证注销
        public static final String CloudServiceNotBuyActivity = ModulePerson+"/CloudServiceNotBuyActivity";//云服务中的未购买列表
        public static final String AddHelpActivity= ModulePerson+"/AddHelpActivity";//添加设备帮助
        public static final String HelpAndFeedBackActivity = ModulePerson+"/HelpAndFeedBackActivity";//帮助与反馈页面
        public static final String ReasonsHelpV2Activity = ModulePerson+"/ReasonsHelpV2Activity";//帮助页面
        public static final String QuestHelpV2Activity = ModulePerson+"/QuestHelpV2Activity";//帮助页面
        public static final String JivoChatActivity = ModulePerson+"/JivoChatActivity";
        public static final String MoreHelpActivity = ModulePerson+"/MoreHelpActivity";
        public static final String MyOrderActivity=ModulePerson+"/MyOrderActivity";//我的订单
        public static final String PrivacySettingActivity = ModulePerson+"/PrivacySettingActivity";//隐私设置页面
        public static final String CloudRebindActivityV2 = ModulePerson+"/CloudRebindActivityV2";
        public static final String CloudOfflineRebindActivityV2 = ModulePerson+"/CloudOfflineRebindActivityV2";
        /**
         * An X35 path under ModulePerson, so its value starts with "/ModulePerson", unlike the X35
         * paths in ModuleMain and ModuleDevice.
         */
        public static final String X35OfflineHelpActivity = ModulePerson+"/X35OfflineHelpActivity";
        public static final String IotGetSupportActivity = ModulePerson+"/IotGetSupportActivity";
        public static final String MobileDataStatisticsActivity = ModulePerson+"/MobileDataStatisticsActivity";//移动数据统计页面
        public static final String HelpPageActivity = ModulePerson+"/HelpPageActivity";//帮助页面
        /**
         * Last constant of the last module class. A new module would need another nested class
         * with its own private prefix, following the same prefix-plus-segment pattern used here.
         */
        public static final String DianJiangStoreActivity = ModulePerson + "/DianJiangStoreActivity";
    }
}
