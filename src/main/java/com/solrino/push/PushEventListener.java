package com.solrino.push;

import android.content.Context;

import oj.e_2;
import pushdata.PushMessage;
import pushdata.PushNotification;

/**
 * Every callback is an empty default, so subclasses override only the events they need.
 */
public abstract class PushEventListener {

    public void onNotificationShow(@e_2 Context context, @e_2 String id, int total, boolean isMessage, boolean shouldShowAsBadge, int sound) {
    }

    public void onDebugChanged(@e_2 Context context, boolean code) {
    }

    public void onMessageReceived(@e_2 Context event, @e_2 PushMessage data) {
    }

    /**
     * In every callback the first parameter is a Context, whatever its name.
     */
    public void onNotificationArrived(@e_2 Context msgType, @e_2 PushNotification msg) {
    }

    public void onNotificationOpened(@e_2 Context ctx, @e_2 PushNotification title) {
    }

    public void onNotificationDismissed(@e_2 Context ctx, @e_2 PushNotification title) {
    }

    public void onCustomMessageArrived(@e_2 Context msgType, @e_2 PushNotification msg) {
    }
}
