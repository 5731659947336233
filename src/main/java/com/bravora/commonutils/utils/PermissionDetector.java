package com.bravora.commonutils.utils;

import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.SparseLongArray;

/**
 * Tells apart the three outcomes of a permission request: granted, refused, and refused by the
 * system without asking (the user chose "don't ask again"). The last is recognised by the answer
 * coming back faster than a person could tap.
 */
public class PermissionDetector {

    /**
     * An answer quicker than this after requestPermission was not given by the user.
     */
    private static final long NO_DIALOG_THRESHOLD_MS = 350;

    public interface DetectListener {
        void onAgree(int identifier);

        void onReject(int identifier);

        void onNoRemind(int identifier);
    }

    private final SparseLongArray mRequestTimes = new SparseLongArray();
    private DetectListener mListener;

    public void setDetectListener(DetectListener listener) {
        mListener = listener;
    }

    /**
     * Call right after asking the system for the permissions under this identifier.
     */
    public void requestPermission(int identifier) {
        mRequestTimes.put(identifier, SystemClock.elapsedRealtime());
    }

    public void onRequestPermissionsResult(int identifier, int[] grantResults) {
        long requestTime = mRequestTimes.get(identifier, -1L);
        mRequestTimes.delete(identifier);
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (mListener == null) {
            return;
        }
        if (granted) {
            mListener.onAgree(identifier);
        } else if (requestTime >= 0 && SystemClock.elapsedRealtime() - requestTime < NO_DIALOG_THRESHOLD_MS) {
            mListener.onNoRemind(identifier);
        } else {
            mListener.onReject(identifier);
        }
    }
}
