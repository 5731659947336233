/*
 * Bootstraps the app process: attachBaseContext installs MultiDex, hands the instance to
 * AppService, loads the user, habit and device-id caches, and clears the first-install flag when
 * stored login data exists. onCreate reads that flag as privacy consent and passes it to init.
 * Init always registers routes and ARouter. In the main process it copies ODM config into static
 * fields, then sets up HTTP, crash handlers, login, the P2P engine, the modules and activity
 * tracking. With consent, initSecondStep adds WeChat, the emulator check, analytics, logging and
 * push. Push setup installs a listener for push binding, notification channels and a
 * local-broadcast receiver that turns MQTT messages into notifications.
 */
package com.dalvafen.eseecloud30.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jagles.Jagles;
import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.listener.OnUploadListener;
import com.dalvafen.bussiness.app.AppService;
import com.dalvafen.bussiness.app.IApp;
import com.dalvafen.bussiness.helper.DevChnSettingOptionsHelper;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
import com.dalvafen.bussiness.push.PushService;
import com.dalvafen.eseecloud30.push.PushManager;
import com.dalvafen.eseecloud30.push.pusher.PushNotificationManager;
import com.dalvafen.eseecloud30.router.RouteGroups;
import com.dalvafen.eseecloud30.thread.LogReadThread;
import com.dalvafen.eseecloud30.utils.BuglyManager;
import com.dalvafen.eseecloud30.utils.CrashLogUtil;
import com.dalvafen.http.ModuleHttp;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.nonce.ConfusionManager;
import com.dalvafen.http.log.collector.P2PLogCollector;
import com.dalvafen.http.log.collector.P2PLogger;
import com.dalvafen.http.utils.ObtarenAgentUtil;
import com.dalvafen.modulelist.ModuleList;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelogin.ModuleLogin;
import com.dalvafen.modulelogin.mqtt.MqttHelper;
import com.dalvafen.modulelogin.push.JAPushSystem;
import com.tencent.bugly.crashreport.CrashReport;
import com.bravora.commonutils.CommonUtils;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.helper.CommonConstant;
import com.bravora.commonutils.helper.NativeCrashManager;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.log.GLogManager;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.CheckSimulator;
import com.bravora.commonutils.utils.DeviceIdUtils;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.LocaleUtil;
import com.bravora.modulemain.ModuleMain;
import com.bravora.modulemain.utils.CustomSwitchManager;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * APP入口 Application 初始化设置
 */
public class MyApplication extends Application implements IApp {
    
    /**
     * Log tag; initSecondStep logs under it whether the current process is the main one.
     */
    private static final String TAG = "MyApplication";
    /**
     * Number of activities between onActivityStarted and onActivityStopped; a stop that brings it
     * to 0 counts as going to the background. Example: A started (1), B started (2), A stopped
     * (1), B stopped (0) marks background.
     */
    private int mRunningActivityCount = 0;
    /**
     * Set when the last started activity stops and cleared by the next start, so the first
     * onActivityStarted after a background period runs the return-to-foreground work once.
     */
    private boolean isBackgroundToForeGround = false;

    private void initStrictMode() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this); // 安卓中，dex文件执行时必须都被加载到内存中。
        // AppService receives this instance, which as an IApp also offers initSecondStep.
        AppService.initialize(this);

        // Caches must be ready before the first-install check below, which reads HabitCache and
        // UserCache.
        initCache();

        // A stored access token, or an expiry other than -1, means a session was saved earlier, so
        // the first-install flag is cleared and onCreate then treats the privacy policy as
        // accepted.
        if (HabitCache.isFirstInstall()) {
            if (!TextUtils.isEmpty(UserCache.getInstance().getAccessToken()) || UserCache.getInstance().getExpireIn() != -1) {
                HabitCache.setFirstInstall(false);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化时同意了隐私协议，才进行初始化
        boolean agreePolicy = !HabitCache.isFirstInstall();
        // Without consent, init still runs the main-process setup but skips Bugly, file paths, the
        // device-list preload, the crash device id and initSecondStep, and ModuleLogin gets false.
        init(agreePolicy);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pushes the new system locale to LocaleUtil so a language change made while the app runs
        // reaches it.
        Locale locale = newConfig.locale;
        LocaleUtil.getInstance().updateLocale(locale);
    }

    /**
     * Finds this process among the running app processes by pid and returns true only if its name
     * equals the package name, the default name of the main process. Returns false when the list
     * is null or no entry matches.
     */
    private boolean isMainProcess(){
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        if(processInfos != null){
            String mainProcessName = getPackageName();
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if(info.pid == myPid && mainProcessName.equals(info.processName)){
                    return true;
                }
            }
        }
        return false;
    }

    private void init(boolean isAgree) {
        boolean mainProcess = true; //其他进程不进行引入及其他业务逻辑处理
        // Bugly is started here in every process only after consent and when no config exists.
        // initBuglyConfig starts it for the main process when the config enables it.
        if (isAgree && (JAODMManager.mJAODMManager == null || JAODMManager.mJAODMManager.getJaGeneral() == null)) {
            BuglyManager.getInstance().init(this);
        }
        // Route groups are registered before ARouter.init in every process, with or without
        // consent.
        RouteGroups.register();
        ARouter.init(this);

        // The process check and file paths run only after consent; without consent mainProcess
        // keeps its default true.
        if (isAgree) {
            //判断当前进程是否主进程
            mainProcess = isMainProcess();
            initFileUtil();
        }
        if (!HabitCache.isFirstInstall()) {//非第一次
            // The crash reporter's device id is set only when the first-install flag is clear,
            // that is after consent.
            CrashReport.setDeviceId(getApplicationContext(), Settings.System.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        }

        if(mainProcess){
            CommonUtils.initialize(this);

            if (isAgree) {
                initBuglyConfig();//开启bugly
            }
            // Records the launch time for the ad settings before the rest of the startup work.
            GlobalCache.getADSetting().setStartAppTime(System.currentTimeMillis());
            //ODM数据获取初始化
            initAPI();
            ApplicationHelper.initialize(this);

            //开启Log
            JALog.setDebug(!AppVersionUtil.isRelease(this));
            ModuleHttp.initialize(this);

            // Java crash handling is installed before native crash handling; both only in the main
            // process.
            CrashLogUtil.handleCrash(getApplicationContext());
            NativeCrashManager.getInstance().init(this);

            // Initialize
            ModuleLogin.initialize(this, isAgree);
            CustomSwitchManager.getInstance().controlCustom(this, 0);

            if (isAgree) {
                // Loads the device list from cache on an IO thread so startup does not block on
                // it; only after consent.
                ThreadUtils.runOnIoThread(() -> {
                    DeviceListManager.getDefault().refresh(DeviceListManager.CACHE, null);
                });
            }
            // The stored SSL switch decides how the P2P library is initialized; initJAConnector
            // runs right after, once Jagles is set up.
            boolean kp2pSslSwitch = HabitCache.isKp2pSslSwitch();
            Jagles.initialize(getApplicationContext(), kp2pSslSwitch);
            initJAConnector();

            ModuleList.initialize(getApplicationContext());
            ModuleMain.initialize(getApplicationContext());
            AddDeviceLogManage.initialize(this);
            // Activity tracking is registered only in the main process.
            registerActivityState();
            DevSettingOptionsHelper.init(this);
            DevChnSettingOptionsHelper.init(this);
        }

        if (isAgree) {
            // Second-stage setup runs here only with consent; otherwise the public initSecondStep
            // is left for a later call.
            initSecondStep();
        }
    }

    @Override
    public void initSecondStep() {
        JALog.i(TAG, "initSecondStep" + isMainProcess());
        // Non-main processes skip WeChat, the emulator check, analytics and logging but still get
        // push set up below.
        if (isMainProcess()) {
            //微信
            ApplicationHelper.getInstance().initWXRegister();

            //模拟器检查，是模拟器则退出进程
            CheckSimulator.isSimulator3(this, new CheckSimulator.OnCheckSimulatorListener() {
                @Override
                public void onResult(boolean isSimulator) {
                    // An emulator result ends the process at once: both killProcess and
                    // System.exit(0) are called.
                    if (isSimulator) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }

                }
            });

            // Analytics start unless the general config has an ObtaRen section with enable false;
            // a missing section or missing general config still starts them.
            initObtarenByConfig();//初始化统计

            //初始化Log
            initFileUtil();

            // Logging is initialized after the file paths have been set.
            JALog.initialize(this);
        }

        //初始化 推送功能
        initPush();
    }

    private void initObtarenByConfig() {
        // Exceptions, including a null JAODMManager instance, are caught and printed, so a failure
        // here only skips analytics.
        try {
            if (JAODMManager.mJAODMManager.getJaGeneral() != null) {
                JAGeneral.ObtaRenConfig obtaRenConfig = JAODMManager.mJAODMManager.getJaGeneral().getObtaRenConfig();
                if (null != obtaRenConfig && !obtaRenConfig.isEnable()) {
                    return;
                }
            }
            ObtarenAgentUtil.initObtaren(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBuglyConfig() {
        try {
            // Bugly starts only with an explicitly enabled config; a null or disabled config
            // leaves it off, and any exception is printed and ignored.
            if (JAODMManager.mJAODMManager.getJaGeneral() != null) {
                JAGeneral.BuglyConfig buglyConfig = JAODMManager.mJAODMManager.getJaGeneral().getBuglyConfig();
                if (null != buglyConfig && buglyConfig.isEnable()) {
                    BuglyManager.getInstance().init(this);
                    if (!HabitCache.isFirstInstall()) {//非第一次
                        CrashReport.setDeviceId(getApplicationContext(), Settings.System.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies ODM configuration into static fields used by the HTTP, nonce, helper and settings
     * classes. It reads JAODMManager.mJAODMManager, its config info, build config and general
     * config without null checks, so all must be loaded before init runs in the main process. A
     * first pass uses the config info, a second the general config; fields set in both end with
     * the general config's values.
     */
    private void initAPI() {
        //请求参数
        JAODMConfigInfo jaodmConfigInfo = JAODMManager.mJAODMManager.getJaodmConfigInfo();
        VRCamOpenApi.APP_BUNDLE = jaodmConfigInfo.getAppBundle();
        VRCamOpenApi.REAL_APP_BUNDLE = jaodmConfigInfo.getRealBundle();
        //加密串
        ConfusionManager.JAPSS = jaodmConfigInfo.getVerifyMixStr();
        ConfusionManager.ESEE_CLOUD = jaodmConfigInfo.getVerifyEseeCloudStr();
        //微信
        ApplicationHelper.WECHAT_APP_ID = jaodmConfigInfo.getWechatId();
        List<JAODMConfigInfo.PersonalSettingsBean> personalSettings = jaodmConfigInfo.getPersonalSettings();
        if (personalSettings != null) {
            for (JAODMConfigInfo.PersonalSettingsBean personalSettingsBean : personalSettings) {
                // A default value counts as on only for the exact string true; any other text sets
                // it off. Other setting types are ignored.
                if (personalSettingsBean.getType().equals("shake")) {
                    SettingSharePreferencesManager.shake_default_value = personalSettingsBean.getDefaultValue().equals("true");
                } else if ("findNewDevice".equals(personalSettingsBean.getType())) {
                    SettingSharePreferencesManager.findNewDevice_default_value = personalSettingsBean.getDefaultValue().equals("true");
                }
            }
        }

        String applicationId = JAODMManager.mJAODMManager.getJaBuildConfig().getBuildConfig().getApplicationId();
        // Push broadcast action and permission are built from the application id, e.g. id x.y
        // gives x.y.push.MESSAGE_HANDLE and x.y.permission.HANDLE_PUSH.
        ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION = applicationId + ".push.MESSAGE_HANDLE";
        ApplicationHelper.HANDLE_PUSH_PERMISSION = applicationId + ".permission.HANDLE_PUSH";

        if (JAODMManager.mJAODMManager.getJaodmConfigInfo().getDemoVideo() != null) {
            for (JAODMConfigInfo.DemoVideoBean demoVideoBean : JAODMManager.mJAODMManager.getJaodmConfigInfo().getDemoVideo()) {
                // Languages match case-sensitively: EN and CH here, en and zh in the general
                // config below; other languages are skipped and a later match replaces an earlier
                // one.
                if (demoVideoBean.getLanguage().equals("EN")) {
                    VRCamOpenApi.TEACHING_VIDEO_EN = demoVideoBean.getUrl();
                } else if (demoVideoBean.getLanguage().equals("CH")) {
                    VRCamOpenApi.TEACHING_VIDEO_ZH = demoVideoBean.getUrl();
                }
            }
        }

        JAGeneral jaGeneral = JAODMManager.mJAODMManager.getJaGeneral();

        VRCamOpenApi.APP_BUNDLE = jaGeneral.getAPPInfo().getAppBundle();
        VRCamOpenApi.REAL_APP_BUNDLE = jaGeneral.getAPPInfo().getRealBundle();
        //加密串
        ConfusionManager.JAPSS = jaGeneral.getAPPInfo().getAppBundleConfusing();
        ConfusionManager.ESEE_CLOUD = jaGeneral.getAPPInfo().getRealBundleConfusing();
        if (jaGeneral.getUserSettings() != null) {
            // Third-party type 0 supplies the WeChat app id, replacing the one from the first
            // pass, and type 3 the LINE channel id.
            for (JAGeneral.UserSettingsBean.ThirdpartyBean thirdpartyBean : jaGeneral.getUserSettings().getThirdparty()) {
                if (thirdpartyBean.getType() == 0) {
                    ApplicationHelper.WECHAT_APP_ID = thirdpartyBean.getId();
                } else if (thirdpartyBean.getType() == 3) {
                    ApplicationHelper.LINE_CHANNELID = thirdpartyBean.getId();
                }
            }
        }
        // These override the shake and new-device defaults parsed from personalSettings above.
        SettingSharePreferencesManager.shake_default_value = jaGeneral.getPersonSetting().isShakeIfOff();
        SettingSharePreferencesManager.findNewDevice_default_value = jaGeneral.getPersonSetting().isFindNewDev();

        ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION = jaGeneral.getBuildConfig().getApplicationId() + ".push.MESSAGE_HANDLE";
        ApplicationHelper.HANDLE_PUSH_PERMISSION = jaGeneral.getBuildConfig().getApplicationId() + ".permission.HANDLE_PUSH";

        // The tutorial list replaces the demo video URLs set earlier whenever it has matching en
        // or zh entries.
        List<JAGeneral.TemoVideoBean> tutorial = JAODMManager.mJAODMManager.getJaGeneral().getTemoVideo();

        if (tutorial != null && tutorial.size() > 0) {
            for (JAGeneral.TemoVideoBean demoVideoBean : tutorial) {
                if (demoVideoBean.getLanguage().equals("en")) {
                    VRCamOpenApi.TEACHING_VIDEO_EN = demoVideoBean.getUrl();
                } else if (demoVideoBean.getLanguage().equals("zh")) {
                    VRCamOpenApi.TEACHING_VIDEO_ZH = demoVideoBean.getUrl();
                }
            }
        }

        // Startup time is stamped once the static configuration is in place.
        CommonConstant.APP_START_TIME = System.currentTimeMillis();
    }

    /**
     * 初始化SD卡路径
     */
    private void initFileUtil() {
        // File paths are keyed by the app package name.
        FileUtil.APP_FILE_PATH = AppVersionUtil.getAppPackageName(this);
        // The private-storage flag is set only when the ODM option is on: true from API 29 upward,
        // false below; with the option off it keeps its existing value.
        if(ListConstants.ODM_USE_OVER_ANDROID_Q_ADD_DEVICE_METHOD) {
            CommonConstant.ODM_USE_APP_PRIVATE_STORAGE_DIR = Build.VERSION.SDK_INT >= 29;
        }
        FileUtil.initialize(this);
    }

    private void initP2PLog() {
        //-E 是使用扩展的也就是使用egrep来实现grep的功能，用来过滤出KP2P格式的log
        String command = "logcat -v time | grep -E \"KP2P*\"";
        ProcessBuilder processBuilder = new ProcessBuilder("sh", "-c", command);
        Process process;
        try {
            process = processBuilder.start();
            LogReadThread logReadThread = new LogReadThread("LogInputStream", process.getInputStream());
            logReadThread.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initJAConnector() {
        // Each P2P log upload callback creates a fresh P2PLogger for the content and uploads it,
        // then mirrors the text into the P2P GLog under tag P2PStat when that log exists.
        JAConnectorV2.getInstance().addLogUploadListener(new OnUploadListener() {
            @Override
            public void onUpLoadCallback(String content, int port) {
                P2PLogCollector logCollector = new P2PLogger();
                logCollector.content(content);
                logCollector.upload();
                if (GLogManager.getP2PGLog() != null) {
                    GLogManager.getP2PGLog().i("P2PStat", content);
                }
            }
        });
    }

    private void initCache() {
        UserCache.initialize(this);
        HabitCache.initialize(this);
        DeviceIdUtils.initialize(this);
    }

    private void initPush() {
        // PushService gets a PushManager bound to this application before the listener that
        // controls registration is installed.
        PushService.initialize(PushManager.newInstance(this));
        // Lets ApplicationHelper start push (register the JA push system, then enable), tear it
        // down (unregister, then drop MQTT push and the connection) and cancel a notification by
        // id.
        ApplicationHelper.setPushServiceListener(new ApplicationHelper.PushServiceListener() {
            @Override
            public void startPushService() {
                PushService.register(JAPushSystem.getDefault());
                PushService.enable();
            }

            @Override
            public void unBindPush(String uid) {
                PushService.unregister();
                MqttHelper.getInstance(getApplicationContext()).unregisterPush(null);
                MqttHelper.getInstance(getApplicationContext()).unsubscribeAndDisconnect(null);
            }

            @Override
            public void cancelNotify(int msgId) {
                // -1 means there is no notification to cancel.
                if (msgId != -1) {
                    PushService.cancelNotify(msgId);
                }
            }
        });

        // The dev_wifi channel is created only for the FNK style in the ODM config.
        if (JAODMManager.mJAODMManager != null
                && JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
            checkOrCreateODMNotificationChannel();
        }
        // Builders for the one-key call and demolish alarm notifications are created on every push
        // setup, whatever the style.
        PushNotificationManager.createNotificationBuilderOneKeyCall(this);
        PushNotificationManager.createNotificationBuilderDemolishAlarm(this);

        // Opening a push notification is routed back to PushNotificationManager.
        ApplicationHelper.setIPushHandler((context, intent) ->
                PushNotificationManager.getInstance().handleOpenNotification(context, intent));

        handleMqttPushMessage();
    }


    /**
     * Listens for in-process MQTT message broadcasts and forwards qualifying ones to
     * PushNotificationManager.
     */
    private void handleMqttPushMessage() {
        BroadcastReceiver mqttMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Messages are dropped when PushNotificationManager is not ready, the action
                // differs, or the content is empty or has no colon.
                if (PushNotificationManager.getInstance() == null) {
                    return;
                }
                if (!ApplicationHelper.HANDLE_MQTT_MESSAGE_ACTION.equals(intent.getAction())) {
                    return;
                }
                String msg = intent.getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT);
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                if (!msg.contains(":")) {
                    return;
                }
                String pushMsgContent = intent.getStringExtra(ApplicationHelper.HANDLE_MQTT_MESSAGE_CONTENT);
                // The content needs at least three colon-separated parts: uid, type, then the
                // rest. Example: abc:doorbell_call:1 gives uid abc and type doorbell_call;
                // abc:doorbell_call has only two parts and is dropped. Java's split drops trailing
                // empty parts, so abc:x: also yields two.
                String[] parts = msg.split(":");
                if (parts.length > 2) {
                    String pushMsgUid = parts[0].trim();
                    String type = parts[1].trim();
                    //支持MQTT推送门铃呼叫的才能用MQTT推送功能，其他供应商的应该走第三方
                    if ("one_key_call".equals(type) || "doorbell_call".equals(type) || "video_call".equals(type) || MqttHelper.getInstance(MyApplication.this.getApplicationContext()).supportPushPlatform()) {
                        // Types one_key_call, doorbell_call and video_call always pass; other
                        // types pass only when MQTT supports the push platform. The uid, type and
                        // whole message are handed over.
                        PushNotificationManager.getInstance().handlePushNotify(pushMsgUid, type, msg, new PushNotificationManager.PushCallback() {
                            @Override
                            public void pushNotify(String deviceId, String dqId, String content, Object extraData) {
                                // pushNotify sends the push-handle broadcast with the processed
                                // content.
                                ApplicationHelper.getInstance().sendPushHandleBroadcast(context, content);
                            }

                            @Override
                            public void sendNotify(String deviceId, String dqId, String content, Object extraData, boolean noNotify) {
                                // sendNotify sends the alert broadcast with the app name, the raw
                                // extra content from the intent, the processed content and the
                                // inverse of noNotify.
                                ApplicationHelper.getInstance().sendPushMsgAlertBroadcast(MyApplication.this.getApplicationContext(), AppVersionUtil.getAppName(MyApplication.this.getApplicationContext()),
                                        pushMsgContent, content, -1, null, !noNotify, false, false, false);
                            }

                            // Ignored pushes produce nothing.
                            @Override
                            public void ignore(String deviceId, String dqId, String content, Object extraData) {

                            }
                        }, null);
                    }
                }

            }
        };

        IntentFilter intentFilter = new IntentFilter(ApplicationHelper.HANDLE_MQTT_MESSAGE_ACTION);
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this process reach
        // it.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mqttMessageReceiver, intentFilter);
    }

    private void checkOrCreateODMNotificationChannel() {
        // Notification channels exist only from Android O; older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // An existing dev_wifi channel is left as is, so the settings below apply only when it
            // is first created.
            NotificationChannel channel = manager.getNotificationChannel("dev_wifi");
            if (channel == null) {
                String channelId = "dev_wifi";
                String name = getResources().getString(SrcStringManager.SRC_adddevice_even_hotspot_nav);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                channel = new NotificationChannel(channelId, name, importance);
                // The pattern alternates off and on durations in milliseconds: wait 10, vibrate
                // 50.
                channel.setVibrationPattern(new long[]{10, 50});
                channel.canBypassDnd();
                // The channel may bypass Do Not Disturb and is hidden on the lock screen.
                channel.setBypassDnd(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                manager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * 跟踪Activity生命周期及APP前后台切换
     */
    private void registerActivityState() {

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each created activity is added to ApplicationHelper's list and removed again
                // when destroyed.
                ApplicationHelper.getInstance().addActivity(activity);
            }


            @Override
            public void onActivityStarted(Activity activity) {
                mRunningActivityCount++;
                //判断是否是从后台切换到前台
                if (isBackgroundToForeGround) {
                    // Return from background: the flag is cleared and ApplicationHelper told,
                    // FileUtil is re-initialized once consent exists, and the analytics start time
                    // is refreshed.
                    isBackgroundToForeGround = false;
                    ApplicationHelper.getInstance().setBackgroundToForeGround(isBackgroundToForeGround);
                    //处于后台，重新切到前台
                    //处于后台的Activity，内存被系统回收，其时间还是原来后台的时间，所以需要重新初始化FileUtil
                    if (!HabitCache.isFirstInstall()) {
                        FileUtil.initialize(activity.getApplication());
                    }
                    ObtarenAgentUtil.updateAppStartTimeSuperProperty();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                mRunningActivityCount--;
                //判断是否切到后台
                if (mRunningActivityCount == 0) {
                    // Last started activity stopped: the analytics start time is reset, the leave
                    // time stored, and ApplicationHelper marked as backgrounded and due for a hot
                    // launch.
                    ObtarenAgentUtil.resetAppStartTimeSuperProperty();
                    HabitCache.setKeyLastLeaveAppTime(System.currentTimeMillis());
                    // This flag makes the next onActivityStarted run the foreground branch.
                    isBackgroundToForeGround = true;
                    ApplicationHelper.getInstance().setBackgroundToForeGround(isBackgroundToForeGround);
                    ApplicationHelper.getInstance().setHotLaunch(true);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ApplicationHelper.getInstance().removeActivity(activity);
            }
        });
    }


}
