/*
 * Singleton that configures Bugly crash reporting with the device model, manufacturer, app version
 * code and a user id taken from the cached access token. init must run first, because every method
 * reads the Context it stores.
 */
package com.dalvafen.eseecloud30.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.AppVersionUtil;

public class BuglyManager {

    private Context mContext;
    private static BuglyManager mInstance = new BuglyManager();
    private static String mBuglyAppId;
    private static int mAPPVersionDotCounter;
    private String _userId;

    public static BuglyManager getInstance() {
        return mInstance;
    }

    private BuglyManager() {
    }

    public void init(Context context) {
        mContext = context;
        initBugly();
    }

    public void initBugly() {
        String deviceModel = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(mContext);
        userStrategy.setDeviceModel(deviceModel);
        // User data and user id are set before initCrashReport, so they are in place when
        // reporting starts. The debug flag is on for non-release builds.
        CrashReport.putUserData(mContext, "versionCode", "" + AppVersionUtil.getAppVersionCode(mContext));
        CrashReport.putUserData(mContext, "manufacturer", manufacturer);
        CrashReport.setUserId(mContext, getUserId());
        CrashReport.initCrashReport(mContext, getBuglyAppId(), !AppVersionUtil.isRelease(mContext), userStrategy);
    }

    public String getBuglyAppId() {
        try {
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            // The debug app id is read first and replaced by the release id on release builds. If
            // the package lookup fails, the previously cached static value is returned.
            mBuglyAppId = appInfo.metaData.getString("BUGLY_APP_ID_DEBUG");
            if (AppVersionUtil.isRelease(mContext)) {
                mBuglyAppId = appInfo.metaData.getString("BUGLY_APP_ID_RELEASE");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mBuglyAppId;
    }

    private String getUserId() {
        String token = UserCache.getInstance().getAccessToken();
        try {
            // Takes the second dash-separated part of the token, so "a-42-b" gives "42". An empty
            // token, or one with no dash, gives "".
            _userId = TextUtils.isEmpty(token) ? "" : token.split("-")[1];
        } catch (IndexOutOfBoundsException e) {
            _userId = "";
            e.printStackTrace();
        }

        return _userId;
    }
}
