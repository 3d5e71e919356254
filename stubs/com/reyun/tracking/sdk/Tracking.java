/* Stand-in for the Reyun TrackingIO SDK (com.reyun.tracking), which no registry serves: only the members the app calls. */
package com.reyun.tracking.sdk;

import android.content.Context;

import com.reyun.tracking.utils.IDeepLinkListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records the events that the app reports, in order, instead of sending them. The install came
 * with no deferred deep link, so the deep link listener is told so once it is set after init.
 */
public class Tracking {

    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());
    private static boolean initialized;
    private static boolean debugMode;
    private static boolean uploadMac = true;
    private static String appKey;
    private static String channelId;

    private Tracking() {
    }

    /** What was reported so far, e.g. "event:event_1" or "payment:id,type,CNY,6.0". */
    public static List<String> getEvents() {
        return new ArrayList<>(EVENTS);
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void setUploadMac(boolean enable) {
        uploadMac = enable;
    }

    public static void preInit(Context context, String key) {
        appKey = key;
    }

    public static void initWithKeyAndChannelId(Context context, InitParameters parameters) {
        appKey = parameters.appKey;
        channelId = parameters.channelId;
        initialized = true;
        EVENTS.add("install:" + channelId);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** "unknown" until init, as the SDK answers. */
    public static String getDeviceId() {
        return initialized ? "tracking_stub_device" : "unknown";
    }

    public static void setDeepLinkListener(IDeepLinkListener listener) {
        if (listener != null) {
            listener.onComplete(false, null);
        }
    }

    public static void setLoginSuccessBusiness(String accountId) {
        EVENTS.add("login:" + accountId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        EVENTS.add("register:" + accountId);
    }

    public static void setEvent(String eventName) {
        EVENTS.add("event:" + eventName);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float amount) {
        EVENTS.add("payment:" + transactionId + "," + paymentType + "," + currencyType + "," + amount);
    }

    public static void exitSdk() {
        initialized = false;
    }
}
