/*
 * Shows and clears app-update progress notifications on one low-importance channel. The
 * constructor creates the channel on Android 8.0 and up. getNotification makes a base builder,
 * which the caller fills, for example with progress. The caller then passes it to sendNotification
 * again and again under one id, and finally cancelNotification removes it.
 */
package com.bravora.commonutils.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Progress notifications (app update downloads) on one channel.
 */
public class NotificationUtil {

    private static final String CHANNEL_ID = "app_update";

    private final Context mContext;
    private final NotificationManager mManager;

    public NotificationUtil(Context context) {
        // Keeps the application context when there is one, so a held instance does not pin the
        // passed activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mManager != null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    AppVersionUtil.getAppName(mContext), NotificationManager.IMPORTANCE_LOW);
            // IMPORTANCE_LOW shows the notification without sound. Creating a channel whose id
            // already exists does not reset it.
            mManager.createNotificationChannel(channel);
        }
    }

    /**
     * A builder for the notification with this id: the app icon and name, not cancelable by a tap.
     */
    public Notification.Builder getNotification(Context context, int id) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(AppVersionUtil.getAppName(context))
                .setOnlyAlertOnce(true)
                .setAutoCancel(false);
        return builder;
    }

    public void sendNotification(int id, Notification.Builder builder) {
        if (mManager != null && builder != null) {
            // Posting again with the same id updates the shown notification in place.
            mManager.notify(id, builder.build());
        }
    }

    public void cancelNotification(int id) {
        if (mManager != null) {
            mManager.cancel(id);
        }
    }
}
