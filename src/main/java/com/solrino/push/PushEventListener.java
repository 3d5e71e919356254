/*
 * Turns push SDK broadcasts into typed callbacks: onReceive matches the intent action, copies the
 * intent extras into a PushMessage or PushNotification, and hands it with the Context to the
 * matching hook that a subclass overrides.
 */
package com.solrino.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import org.jetbrains.annotations.Nullable;
import pushdata.PushMessage;
import pushdata.PushNotification;

/**
 * Every callback is an empty default, so subclasses override only the events they need. The push
 * SDK reaches a subclass through the broadcasts it sends to it (the subclass is declared as a
 * receiver in the manifest).
 */
public abstract class PushEventListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing action is null, which matches none of the three constants, and any other
        // action is ignored without a callback.
        String action = intent.getAction();
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            // Each field copied here is null when the broadcast lacks that extra, since
            // getStringExtra returns null for missing keys.
            PushMessage message = new PushMessage();
            message.messageId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
            message.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
            message.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            message.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            onMessageReceived(context, message);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            // Arrival and opening share one conversion, so both hooks receive the same set of
            // fields.
            onNotificationArrived(context, toNotification(intent));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotificationOpened(context, toNotification(intent));
        }
    }

    /**
     * Builds a notification object from the intent extras; the alert text becomes
     * notificationContent and a missing notification id defaults to 0.
     */
    private static PushNotification toNotification(Intent intent) {
        PushNotification notification = new PushNotification();
        notification.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
        notification.notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
        notification.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        notification.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        notification.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        return notification;
    }

    public void onNotificationShow(@Nullable Context context, @Nullable String id, int total, boolean isMessage, boolean shouldShowAsBadge, int sound) {
    }

    public void onDebugChanged(@Nullable Context context, boolean code) {
    }

    public void onMessageReceived(@Nullable Context event, @Nullable PushMessage data) {
    }

    public void onNotificationArrived(@Nullable Context msgType, @Nullable PushNotification msg) {
    }

    public void onNotificationOpened(@Nullable Context ctx, @Nullable PushNotification title) {
    }

    public void onNotificationDismissed(@Nullable Context ctx, @Nullable PushNotification title) {
    }

    public void onCustomMessageArrived(@Nullable Context msgType, @Nullable PushNotification msg) {
    }
}
