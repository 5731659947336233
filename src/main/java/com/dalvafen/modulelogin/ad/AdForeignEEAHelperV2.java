/*
 * Offers a lazily created singleton whose canRequestAd logs and always returns false, plus a
 * static helper that fills a GDPR log collector and uploads it.
 */
package com.dalvafen.modulelogin.ad;

import android.app.Activity;
import android.content.Context;

import com.dalvafen.modulelogin.log.GDPRADLogCollector;
import com.dalvafen.modulelogin.log.GDPRADLogger;
import com.bravora.commonutils.log.JALog;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdForeignEEAHelperV2 {
    public static final String TAG = AdForeignEEAHelperV2.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile AdForeignEEAHelperV2 instance;

    private CheckConsentListener mListener;
    private AtomicBoolean checkConsentInfoUpdateIsSuccess = new AtomicBoolean(false);
    private AtomicBoolean isInitConsentInfo = new AtomicBoolean(false);

    private long startTime = 0L;

    private AdForeignEEAHelperV2(Context context) {
        context.getApplicationContext();
    }

    /**
     * The context matters only when the first instance is built; later calls ignore it.
     */
    public static AdForeignEEAHelperV2 getInstance(Context context) {

        if (instance == null) {
            synchronized (AdForeignEEAHelperV2.class) {
                if (instance == null) {
                    instance = new AdForeignEEAHelperV2(context);
                }
            }
        }
        return instance;
    }

    public boolean canRequestAd() {
        JALog.i(TAG, "can request Ad flag is false");
        return false;
    }

    public void checkConsentInfoUpdate(final Activity activity, final CheckConsentListener listener) {
    }

    public void loadAndShowConsentFormIfRequired(final Activity activity) {
    }


    /**
     * Status and feedback are always set; the error text and elapsed time are set only on failure.
     * The time is in whole seconds by integer division, so 2500 ms since mStartTime gives 2.
     */
    private static void updateGDPRResultLog(boolean status, String errorReason, String remark,long mStartTime) {
        GDPRADLogCollector collector = new GDPRADLogger();
        collector.status(status);
        collector.userFeedback(remark);
        if (!status) {
            collector.errorMsg(errorReason);
            long mCost = System.currentTimeMillis() - mStartTime;
            collector.time(mCost/1000);
        }
        collector.upload();
    }

    public interface CheckConsentListener {
        void onSuccess();
    }
}
