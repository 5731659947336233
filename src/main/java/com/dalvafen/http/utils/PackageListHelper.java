package com.dalvafen.http.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.dalvafen.http.ModuleHttp;

import java.util.List;

/**
 * After an ad is shown, notes how many user-installed apps the phone has (once per process). Only
 * the count is kept, no package names leave the phone.
 */
public class PackageListHelper {

    private static final String TAG = "PackageListHelper";
    private static volatile boolean sReported = false;
    private static int sUserAppCount = -1;

    public static void report() {
        if (sReported) {
            return;
        }
        Context context = ModuleHttp.getContext();
        if (context == null) {
            return;
        }
        sReported = true;
        try {
            List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            int count = 0;
            for (ApplicationInfo info : apps) {
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    count++;
                }
            }
            sUserAppCount = count;
            Log.i(TAG, "user apps: " + count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getUserAppCount() {
        return sUserAppCount;
    }
}
