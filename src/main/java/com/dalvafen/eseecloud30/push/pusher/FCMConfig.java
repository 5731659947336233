/*
 * Push config for Firebase Cloud Messaging, with name FCM and alias google. It reports itself
 * usable only when the ODM config enables FCM and the Google services framework package is
 * installed, and it builds FCMPusher instances.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dalvafen.bussiness.push.IPushFactory;

public class FCMConfig extends PushConfig {

    private static final String TYPE_FCM = "FCM";
    private static final String ALIAS = "google";
    private static final IPushFactory.PlatformType PLATFORM_TYPE = IPushFactory.PlatformType.FCM;

    /**
     * 用于检测Google服务是否可用，通过检测 com.google.android.gsf
     */
    private static boolean isSupportGoogleService(Context context) {
        // getPackageInfo throws NameNotFoundException when the package is absent, which maps to
        // false.
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo("com.google.android.gsf", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isCompleted(Context context) {
        // Completeness here means the platform is supported; no app id or key is checked.
        return isSupport(context);
    }

    @Override
    public IPushFactory.PlatformType getPlatformType() {
        return PLATFORM_TYPE;
    }

    @Override
    public CommonPusher configAndProductInstance() {
        return new FCMPusher(this);
    }


    /**
     * 获取当前ODM是否支持，结合Google服务判断
     */
    public static boolean isSupport(Context context) {
        // isInChina returns false, so the result rests on the ODM flag and the package check. The
        // ODM check runs first and caches the matching bean.
        return isODMSupported(name()) && isSupportGoogleService(context) && !isInChina(context);
    }

    private static boolean isInChina(Context context) {
        return false;
    }

    /**
     * Static form of getName, usable before any instance exists.
     */
    public static String name() {
        return TYPE_FCM;
    }

    @Override
    public String getAlias() {
        return ALIAS;
    }

    @Override
    public String getName() {
        return TYPE_FCM;
    }
}
