/*
 * A process-wide singleton, reached through getInstance, that forwards each call to one
 * ThirdPushService; that service is a JPushService fixed at construction.
 */
package com.solrino.push;

import android.content.Context;

/**
 * The app's entry to the push service: hands each call to the push SDK's adapter.
 */
public final class PushClient {

    private static final PushClient INSTANCE = new PushClient();

    private final ThirdPushService service = new JPushService();

    private PushClient() {
    }

    public static PushClient getInstance() {
        return INSTANCE;
    }

    /**
     * Context and sequence go to the service unchanged; this class keeps no state of its own.
     */
    public void setAlias(Context context, int sequence, String alias) {
        service.setAlias(context, sequence, alias);
    }

    public void deleteAlias(Context context, int sequence) {
        service.deleteAlias(context, sequence);
    }

    public void stopPush(Context context) {
        service.stopPush(context);
    }

    public void resumePush(Context context) {
        service.resumePush(context);
    }

    public boolean isPushEnabled(Context context) {
        // Inverts the service's stopped flag, so enabled means not stopped.
        return !service.isPushStopped(context);
    }

    public String getRegistrationId(Context context) {
        return service.getRegistrationId(context);
    }
}
