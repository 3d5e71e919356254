package com.solrino.push;

import android.content.Context;

import oj.d_2;
import oj.e_2;

/**
 * Abstraction over a third-party push provider. JPushService implements it by forwarding each call
 * to JPushInterface.
 */
public interface ThirdPushService {

    @d_2
    String TAG = "IThirdPush";

    @d_2
    Holder HOLDER = Holder.INSTANCE;

    /**
     * Holder repeats the interface's TAG with the same value, so keep the two equal.
     */
    public static final class Holder {

        static final Holder INSTANCE = new Holder();

        private Holder() {
        }

        @d_2
        public static final String TAG = "IThirdPush";
    }

    /**
     * sequence is handed to the provider unchanged, for deleteAlias and setAlias alike.
     */
    void deleteAlias(@e_2 Context context, int sequence);

    @e_2
    String getRegistrationId(@e_2 Context context);

    void init(@e_2 Context context);

    boolean isPushStopped(@e_2 Context context);

    void reportNotificationOpened(@e_2 Context context, @e_2 String messageId, byte type, @e_2 String deviceInfo);

    void resumePush(@e_2 Context context);

    void setAlias(@e_2 Context context, int sequence, @e_2 String alias);

    void setBadgeNumber(@e_2 Context context, int number);

    void setDebugMode(@e_2 Context context, boolean isDebug);

    void setGeofenceEnable(@e_2 Context context, boolean isDebug);

    void stopPush(@e_2 Context context);
}
