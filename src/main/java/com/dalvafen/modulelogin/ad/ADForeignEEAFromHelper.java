/*
 * Static helpers for ad consent, of which only updateGDPRResultLog builds and uploads a GDPR log
 * record with status, user feedback and, when consent flow is not needed, an error message and
 * elapsed time.
 */
package com.dalvafen.modulelogin.ad;

import android.app.Activity;
import android.content.Context;

import com.dalvafen.modulelogin.log.GDPRADLogCollector;
import com.dalvafen.modulelogin.log.GDPRADLogger;

public class ADForeignEEAFromHelper {

    private static final String TAG = "UMP";
    private static boolean updateConsentSuccess;

    public static void checkAndShowGoogleUMPForm(Activity activity) {
    }

    /**
     * The elapsed value uses integer division, so 2500 ms since the start logs as 2 seconds.
     */
    private static void updateGDPRResultLog(boolean needUMP, String msg, String status, long time){
        GDPRADLogCollector gdprResult = new GDPRADLogger();
        gdprResult.status(needUMP);
        gdprResult.userFeedback(status);
        // Error text and duration are only attached when needUMP is false; otherwise just status
        // and feedback are uploaded.
        if(!needUMP){
            gdprResult.errorMsg(msg);
            // time 为开始时间戳，上报耗时（秒）
            gdprResult.time((System.currentTimeMillis() - time) / 1000);
        }
        gdprResult.upload();
    }

    private static void updateGDPRUploadDataLevel(Context context, boolean canPersonal) {
    }

    /**
     * @return true表示可以展示个性广告
     */
    private static boolean isCanPersonal() {
        return true;
    }

    public static void updateGoogleUMPInfo(Activity activity) {
    }
}
