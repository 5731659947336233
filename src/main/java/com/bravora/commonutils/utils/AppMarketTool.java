/*
 * Finds and opens the app store detail page for the calling app's own package, using the PLATFORM_
 * ids to link the steps. getPhonePlatform maps the device ROM to an id, and getPriorityList turns
 * an id into an ordered list of ids to try. getAppMarketList reports which ids have an installed
 * store that can handle a market details link for this app. goToStore converts an id to a store
 * package name and launches that store.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 从各大应用市场下载的工具类
 *
 */
public class AppMarketTool {
    /**
     * Package names of the supported store apps; getPlatform and getMarketAppName translate
     * between these and the platform ids below.
     */
    public static  final String EMPTY_PACKAGE_NAME="";
    public static  final  String HUAWEI_PACKAGE_NAME = "com.huawei.appmarket";
    public static  final  String XIAOMI_PACKAGE_NAME = "com.xiaomi.market";
    public static  final  String OPPO_PACKAGE_NAME = "com.oppo.market";
    public static  final  String OPPO_HEYTAP_PACKAGE_NAME = "com.heytap.market";
    public static  final  String VIVO_PACKAGE_NAME = "com.bbk.appstore";
    public static  final  String MEIZU_PACKAGE_NAME = "com.meizu.mstore";
    public static  final  String TENCENT_PACKAGE_NAME = "com.tencent.android.qqdownloader";

    /**
     * Every real platform id is positive, which getAppMarketList relies on to drop unmatched
     * packages; PLATFORM_DEFAULT_EMPTY (-1) marks an unknown device or store.
     */
    public static final  int PLATFORM_DEFAULT_EMPTY=-1;
    public static final  int PLATFORM_HUAWEI_BRAND=1;
    public static final  int PLATFORM_XIAOMI_BRAND=2;
    public static final  int PLATFORM_OPPO_BRAND=3;
    public static final  int PLATFORM_VIVO_BRAND=4;
    public static final  int PLATFORM_MEIZU_BRAND=5;
    public static final  int PLATFORM_TENCENT_BRAND=6;

    private static final String TAG = "AppMarketTool";
    private static final String schemaUrl = "market://details?id=";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static AppMarketTool instance;

    private AppMarketTool() {

    }

    public static AppMarketTool getInstance() {

        // The unsynchronised first check skips locking once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AppMarketTool.class) {
                if (instance == null) {
                    instance = new AppMarketTool();
                }
            }
        }
        return instance;
    }

    /**
     * Source-retention annotations let lint flag arguments outside the listed constants; nothing
     * is checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({EMPTY_PACKAGE_NAME, HUAWEI_PACKAGE_NAME, XIAOMI_PACKAGE_NAME,OPPO_PACKAGE_NAME,OPPO_HEYTAP_PACKAGE_NAME,VIVO_PACKAGE_NAME,MEIZU_PACKAGE_NAME,TENCENT_PACKAGE_NAME})
    public @interface APP_MARKET_PACKAGE_NAME {

    }
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PLATFORM_DEFAULT_EMPTY, PLATFORM_HUAWEI_BRAND, PLATFORM_XIAOMI_BRAND,PLATFORM_OPPO_BRAND,PLATFORM_VIVO_BRAND,PLATFORM_MEIZU_BRAND,PLATFORM_TENCENT_BRAND})
    public @interface APP_MARKET_PLATFORM {

    }
    /**
     * 获取所有能打开本应用详情页的应用市场的平台标识
     *
     * @param context 上下文
     * @return 平台标识列表
     */
    public List<Integer> getAppMarketList(final Context context) {
        List<Integer> result = new ArrayList<>();
        Set<Integer> set = new HashSet<Integer>();
        // Asks the package manager which activities accept a market details link for this app's
        // own package.
        Uri uri = Uri.parse(schemaUrl + context.getPackageName());
        Intent intent = new Intent();
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> appsList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if ((appsList == null || appsList.size() == 0)) {
            return result;
        } else {
            for (ResolveInfo resolveInfo : appsList) {
                int json = getPlatform(resolveInfo.activityInfo.packageName);
                // Packages that are not a known store map to -1 and are skipped, and the set
                // removes duplicates, so OPPO_PACKAGE_NAME and OPPO_HEYTAP_PACKAGE_NAME both
                // resolving give a single 3. The result follows HashSet order, not query order.
                if (json > 0) {
                    set.add(json);
                }
            }
        }
        result.addAll(set);
        return result;
    }

    /**
     * 下载应用跳转到应用市场里
     *
     * @param context 上下文
     * @param name    应用市场平台
     * @return 是否跳转成功
     */
    public boolean goToStore(final Context context, @APP_MARKET_PLATFORM int name) {
        // An unknown id yields no package name, which is reported as failure without trying to
        // launch anything.
        String packag = getMarketAppName(context, name);
        if (TextUtils.isEmpty(packag)) {
            return false;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK is needed for startActivity when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setPackage limits resolution to the chosen store, so it opens without a chooser; if that
        // store is not installed, startActivity throws and the catch returns false.
        intent.setPackage(packag);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取详情跳转的顺序
     *
     * @param type 手机的渠道
     * @return 跳转的顺序
     */
    public List<Integer> getPriorityList(@APP_MARKET_PLATFORM int type) {
        List<Integer> result = new ArrayList<>();
        // The device's own store goes first when recognised, the PLATFORM_TENCENT_BRAND store
        // second, then the remaining stores; the XIAOMI and MEIZU ids appear only in their own
        // lists, so PLATFORM_XIAOMI_BRAND gives [2, 6, 1, 3, 4].
        if (type == PLATFORM_HUAWEI_BRAND) {
            //华为
            result.add(PLATFORM_HUAWEI_BRAND);
            result.add(PLATFORM_TENCENT_BRAND);
            result.add(PLATFORM_OPPO_BRAND);
            result.add(PLATFORM_VIVO_BRAND);
        } else if (type == PLATFORM_XIAOMI_BRAND) {
            //小米
            result.add(PLATFORM_XIAOMI_BRAND);
            result.add(PLATFORM_TENCENT_BRAND);
            result.add(PLATFORM_HUAWEI_BRAND);
            result.add(PLATFORM_OPPO_BRAND);
            result.add(PLATFORM_VIVO_BRAND);
        } else if (type == PLATFORM_OPPO_BRAND) {
            //oppo
            result.add(PLATFORM_OPPO_BRAND);
            result.add(PLATFORM_TENCENT_BRAND);
            result.add(PLATFORM_HUAWEI_BRAND);
            result.add(PLATFORM_VIVO_BRAND);
        } else if (type == PLATFORM_VIVO_BRAND) {
            //vivo
            result.add(PLATFORM_VIVO_BRAND);
            result.add(PLATFORM_TENCENT_BRAND);
            result.add(PLATFORM_HUAWEI_BRAND);
            result.add(PLATFORM_OPPO_BRAND);
        } else if (type == PLATFORM_MEIZU_BRAND) {
            //魅族
            result.add(PLATFORM_MEIZU_BRAND);
            result.add(PLATFORM_TENCENT_BRAND);
            result.add(PLATFORM_HUAWEI_BRAND);
            result.add(PLATFORM_OPPO_BRAND);
            result.add(PLATFORM_VIVO_BRAND);
        } else {
            //其他
            result.add(PLATFORM_TENCENT_BRAND);
            result.add(PLATFORM_HUAWEI_BRAND);
            result.add(PLATFORM_OPPO_BRAND);
            result.add(PLATFORM_VIVO_BRAND);
        }

        return result;
    }

    public int getPhonePlatform() {
        int platform = PLATFORM_DEFAULT_EMPTY;
        RomUtil.ROM romType = RomUtil.getRomType();
        // ColorOS and H2OS both map to the OPPO id, and any ROM not listed here leaves -1.
        switch (romType) {
            case MIUI:
                platform=PLATFORM_XIAOMI_BRAND;
                break;
            case EMUI:
                platform=PLATFORM_HUAWEI_BRAND;
                break;
            case Flyme:
                platform=PLATFORM_MEIZU_BRAND;
                break;
            case ColorOS:
            case H2OS:
                platform=PLATFORM_OPPO_BRAND;
                break;
            case FuntouchOS:
                platform=PLATFORM_VIVO_BRAND;
                break;
        }
        return platform;
    }

    /**
     * 根据包名获取平台的标识符
     *
     * @param name 包名
     * @return 平台标识符
     */
    private int getPlatform(String name) {
        switch (name) {
            case HUAWEI_PACKAGE_NAME:
                return PLATFORM_HUAWEI_BRAND;
            case OPPO_PACKAGE_NAME:
                return PLATFORM_OPPO_BRAND;
            case VIVO_PACKAGE_NAME:
                return PLATFORM_VIVO_BRAND;
            case XIAOMI_PACKAGE_NAME:
                return PLATFORM_XIAOMI_BRAND;
            case MEIZU_PACKAGE_NAME:
                return PLATFORM_MEIZU_BRAND;
            case TENCENT_PACKAGE_NAME:
                return PLATFORM_TENCENT_BRAND;
            // Both OPPO package names map to the same id, so the reverse lookup in
            // getMarketAppName has to choose between them.
            case OPPO_HEYTAP_PACKAGE_NAME:
                return PLATFORM_OPPO_BRAND;
            default:
                return PLATFORM_DEFAULT_EMPTY;
        }
    }

    /**
     * 应用市场的应用包名
     *
     * @param context 上下文
     * @param name    应用市场平台
     * @return 应用市场的包名
     */
    private String getMarketAppName(Context context, @APP_MARKET_PLATFORM int name) {
        String packageName = "";
        if (PLATFORM_HUAWEI_BRAND == name) {
            //华为
            packageName = HUAWEI_PACKAGE_NAME;
        } else if (PLATFORM_OPPO_BRAND == name) {
            //oppo
            if (isInstalled(context, OPPO_PACKAGE_NAME)) {
                packageName = OPPO_PACKAGE_NAME;
            } else {
                packageName = OPPO_HEYTAP_PACKAGE_NAME;
            }
        } else if (PLATFORM_VIVO_BRAND == name) {
            //vivo
            packageName = VIVO_PACKAGE_NAME;
        } else if (PLATFORM_XIAOMI_BRAND == name) {
            //小米
            packageName = XIAOMI_PACKAGE_NAME;
        } else if (PLATFORM_MEIZU_BRAND == name) {
            //魅族
            packageName = MEIZU_PACKAGE_NAME;
        } else if (PLATFORM_TENCENT_BRAND == name) {
            //腾讯
            packageName = TENCENT_PACKAGE_NAME;
        }
        // An unrecognised id such as -1 leaves the empty name that goToStore treats as failure.
        return packageName;
    }

    /**
     * 是否包含对应包名的应用
     *
     * @param context 上下文
     * @param name    包名
     * @return 是否包含对应包名的应用
     */
    private boolean isInstalled(final Context context, @APP_MARKET_PACKAGE_NAME final String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed; the
            // catch leaves packageInfo null so the method returns false.
            packageInfo = context.getPackageManager().getPackageInfo(name, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return (packageInfo != null);
    }

}
