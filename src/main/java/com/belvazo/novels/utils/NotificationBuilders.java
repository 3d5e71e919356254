/*
 * Wraps the platform Notification.Builder constructor that takes a channel id.
 */
package com.belvazo.novels.utils;

import android.app.Notification;
import android.content.Context;

/**
 * Create Notification.Builder with given channel.
 */
public final class NotificationBuilders {

    /**
     * The two-argument constructor exists only from API 26, so a caller must guard on SDK level;
     * NotificationUtil calls it only inside its SDK_INT >= O branch.
     */
    public static Notification.Builder createNotificationBuilder(Context context,
                                                                 String channelId) {
        Notification.Builder notificationBuilder;

        notificationBuilder = new Notification.Builder(context, channelId);

        return notificationBuilder;
    }
}
