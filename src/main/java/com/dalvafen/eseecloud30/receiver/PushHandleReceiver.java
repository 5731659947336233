package com.dalvafen.eseecloud30.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvafen.eseecloud30.push.pusher.PushNotificationManager;

/**
 * Receives the tap on a push notification and lets PushNotificationManager open what the
 * notification's content names.
 */
public class PushHandleReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        PushNotificationManager.getInstance().handleOpenNotification(context, intent);
    }
}
