/*
 * Registers a broadcast receiver on a context for screen-on and screen-off, and forwards each
 * event to a ScreenStatusChange callback. register stores the callback and context, and unRegister
 * later uses that context. The receiver reads the outer callback field at delivery time.
 */
package com.dalvafen.device.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenStatusTool {
    private ScreenStatusReceiver mScreenStatusReceiver;
    private ScreenStatusChange change;
    private Context mContext;

    public void register(ScreenStatusChange change, Context context) {
        this.change = change;
        mContext = context;
        registerScreenStatusReceiver(context);
    }

    public void unRegister() {
        unRegisterScreenStatusReceiver(mContext);
    }

    /**
     * A null context means nothing was registered, so there is nothing to unregister.
     */
    private void unRegisterScreenStatusReceiver(Context context) {
        if (context != null) {
            context.unregisterReceiver(mScreenStatusReceiver);
        }
    }

    private void registerScreenStatusReceiver(Context context) {
        if (context != null) {
            // Each call creates a fresh receiver and stores it in the field, so unRegister removes
            // only the latest one.
            mScreenStatusReceiver = new ScreenStatusReceiver();
            IntentFilter screenStatusIF = new IntentFilter();
            screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
            screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
            context.registerReceiver(mScreenStatusReceiver, screenStatusIF);
        }
    }

    private class ScreenStatusReceiver extends BroadcastReceiver {
        /**
         * These strings equal the values of Intent.ACTION_SCREEN_ON and Intent.ACTION_SCREEN_OFF
         * used in the filter.
         */
        private String SCREEN_STATUS_ON = "android.intent.action.SCREEN_ON";
        private String SCREEN_STATUS_OFF = "android.intent.action.SCREEN_OFF";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (SCREEN_STATUS_ON.equals(intent.getAction())) {
                // With no callback set, the event is dropped.
                if (change != null) {
                    change.screenOn();
                }
            } else if (SCREEN_STATUS_OFF.equals(intent.getAction())) {
                if (change != null) {
                    change.screenOff();
                }
            }
        }
    }

    /**
     * The callback is invoked on the thread that delivers the broadcast.
     */
    public interface ScreenStatusChange {
        void screenOn();

        void screenOff();
    }
}
