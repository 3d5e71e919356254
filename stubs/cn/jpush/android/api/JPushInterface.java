/* Stand-in for the JPush SDK (cn.jpush.android), which no registry serves: only the members the app calls. */
package cn.jpush.android.api;

import android.content.Context;

/**
 * Keeps the push switch, alias and badge on the device. No message reaches the app from outside:
 * a message or a tapped notification comes in as one of the ACTION_ broadcasts below, which the
 * app's push receiver (declared in the manifest) turns into its callbacks.
 */
public class JPushInterface {

    /** Broadcasts that the SDK sends to the app's receiver (a com.solrino.push.PushEventListener). */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static boolean initialized;
    private static boolean stopped;
    private static boolean debug;
    private static boolean geofenceEnabled;
    private static String alias;
    private static int badgeNumber;

    private JPushInterface() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }

    public static int getBadgeNumber() {
        return badgeNumber;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static String getAlias() {
        return alias;
    }

    /** Empty until init has run, as with the real SDK before it registers. */
    public static String getRegistrationID(Context context) {
        return initialized ? "jpush_stub_registration_id" : "";
    }

    public static void reportNotificationOpened(Context context, String msgId, byte platform, String deviceInfo) {
    }

    public static void setGeofenceEnable(Context context, boolean enable) {
        geofenceEnabled = enable;
    }
}
