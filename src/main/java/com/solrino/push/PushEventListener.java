package com.solrino.push;

import android.content.Context;

import org.jetbrains.annotations.Nullable;
import pushdata.PushMessage;
import pushdata.PushNotification;

/**
 * Every callback is an empty default, so subclasses override only the events they need.
 */
public abstract class PushEventListener {

    public void onNotificationShow(@Nullable Context context, @Nullable String id, int total, boolean isMessage, boolean shouldShowAsBadge, int sound) {
    }

    public void onDebugChanged(@Nullable Context context, boolean code) {
    }

    public void onMessageReceived(@Nullable Context event, @Nullable PushMessage data) {
    }

    /**
     * In every callback the first parameter is a Context, whatever its name.
     */
    public void onNotificationArrived(@Nullable Context msgType, @Nullable PushNotification msg) {
    }

    public void onNotificationOpened(@Nullable Context ctx, @Nullable PushNotification title) {
    }

    public void onNotificationDismissed(@Nullable Context ctx, @Nullable PushNotification title) {
    }

    public void onCustomMessageArrived(@Nullable Context msgType, @Nullable PushNotification msg) {
    }
}
