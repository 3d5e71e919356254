/*
 * Contract for a third-party push provider, covering init, stop and resume, alias, badge,
 * registration id, geofence and notification-open reporting; JPushService is one implementation.
 */
package com.solrino.push;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
public interface ThirdPushService {

    /**
     * Interface fields are implicitly static and final, so this tag is a shared constant;
     * Holder.TAG repeats the same value.
     */
    @NotNull
    String TAG = "IThirdPush";

    @NotNull
    Holder HOLDER = Holder.INSTANCE;

    /**
     * Single-instance holder exposed as HOLDER; its constructor is private, so INSTANCE is the
     * only object.
     */
    public static final class Holder {

        static final Holder INSTANCE = new Holder();

        private Holder() {
        }

        @NotNull
        public static final String TAG = "IThirdPush";
    }

    void deleteAlias(@Nullable Context context, int sequence);

    @Nullable
    String getRegistrationId(@Nullable Context context);

    void init(@Nullable Context context);

    boolean isPushStopped(@Nullable Context context);

    void reportNotificationOpened(@Nullable Context context, @Nullable String messageId, byte type, @Nullable String deviceInfo);

    void resumePush(@Nullable Context context);

    void setAlias(@Nullable Context context, int sequence, @Nullable String alias);

    void setBadgeNumber(@Nullable Context context, int number);

    void setDebugMode(@Nullable Context context, boolean isDebug);

    void setGeofenceEnable(@Nullable Context context, boolean isDebug);

    void stopPush(@Nullable Context context);
}
