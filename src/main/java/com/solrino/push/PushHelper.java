package com.solrino.push;

import android.content.Context;

/**
 * Tells the push service that the user opened one of its notifications.
 */
public final class PushHelper {

    private static final PushHelper INSTANCE = new PushHelper();

    private final ThirdPushService service = new JPushService();

    private PushHelper() {
    }

    public static PushHelper getInstance() {
        return INSTANCE;
    }

    public void reportClick(Context context, String messageId, byte romType, String deviceInfo) {
        service.reportNotificationOpened(context, messageId, romType, deviceInfo);
    }
}
