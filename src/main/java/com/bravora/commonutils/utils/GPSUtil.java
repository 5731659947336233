/*
 * Reports whether location is on, and turns the system's location broadcasts into one listener
 * call per real change. addGpsListener registers a receiver and records the current state; each
 * broadcast is compared with that record. removeGpsListener unregisters the receiver.
 */
package com.bravora.commonutils.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

/**
 * Whether location services are on, and a listener for them being switched on or off.
 */
public class GPSUtil {

    public interface GpsListener {
        void onProviderEnabled();

        default void onProviderDisabled() {
        }
    }

    private final Context mContext;
    private GpsListener mListener;
    private BroadcastReceiver mReceiver;
    /**
     * The last state reported, or the state at registration. Broadcasts that leave it unchanged
     * are dropped.
     */
    private boolean mLastEnabled;

    public GPSUtil(Context context) {
        // The receiver is registered on this context, so the application context is preferred when
        // there is one.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static boolean isEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        // Counts as on when the overall location setting, the GPS provider or the network provider
        // is on.
        return lm.isLocationEnabled()
                || lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The listener hears each switch of location services to on or off (one call per change,
     * though the system sends several broadcasts for it).
     */
    public void addGpsListener(GpsListener listener) {
        // Drops any earlier receiver, so each instance has at most one registered.
        removeGpsListener();
        mListener = listener;
        mLastEnabled = isEnabled(mContext);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean enabled = isEnabled(context);
                // Turning location on may send both a provider broadcast and a mode broadcast. The
                // first one flips mLastEnabled to true and calls the listener; the second finds no
                // change and returns.
                if (mListener == null || enabled == mLastEnabled) {
                    return;
                }
                mLastEnabled = enabled;
                if (enabled) {
                    mListener.onProviderEnabled();
                } else {
                    mListener.onProviderDisabled();
                }
            }
        };
        IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction(LocationManager.MODE_CHANGED_ACTION);
        mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
    }

    public void removeGpsListener() {
        if (mReceiver != null) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException.
                // It is ignored, so removal can be called at any time.
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            mReceiver = null;
        }
        mListener = null;
    }
}
