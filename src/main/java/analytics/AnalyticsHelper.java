/*
 * Routes the modules' analytics calls to one ThirdAnalyticsReporter. The reporter is either set
 * with setReporter or found on first use through ARouter at THIRD_ANALYTICS_PATH. Every reporting
 * method ends in reporter(): it does nothing when that returns null and otherwise makes one call
 * on the reporter. Many public names are aliases that only forward to onEvent, onEventValue,
 * onClickEvent, onPageStart/End or onActivityResume/Pause. Parameter maps of any key and value
 * types are copied into String maps by strings() before they are passed on.
 */
package analytics;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solrino.base.analytics.ThirdAnalyticsReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * The modules' event reporting: each call goes to the third-party analytics reporter that the app
 * registers under THIRD_ANALYTICS_PATH (the Umeng one). Nothing is sent while no reporter is
 * registered.
 */
public class AnalyticsHelper {

    /**
     * Router path the app registers its reporter under; reporter() navigates to it when nothing is
     * cached.
     */
    public static final String THIRD_ANALYTICS_PATH = "/sharedbox/third_analytics";

    /**
     * Cached reporter, shared by all callers. It is read and written only inside the two static
     * synchronized methods, so it is guarded by the class lock.
     */
    private static ThirdAnalyticsReporter reporter;

    /**
     * Protected: the class is used through its static members and is not meant to be created from
     * other packages.
     */
    protected AnalyticsHelper() {
    }

    /** Sets the reporter directly, instead of looking it up through the router. */
    public static synchronized void setReporter(ThirdAnalyticsReporter thirdReporter) {
        reporter = thirdReporter;
    }

    /**
     * Returns the cached reporter or tries the router lookup again. A failed or non-matching
     * lookup leaves the field null, so the next call looks it up once more instead of giving up
     * for good.
     */
    static synchronized ThirdAnalyticsReporter reporter() {
        if (reporter == null) {
            try {
                Object found = ARouter.getInstance().build(THIRD_ANALYTICS_PATH).navigation();
                // A null navigation result or an object of another type is skipped rather than
                // cast.
                if (found instanceof ThirdAnalyticsReporter) {
                    reporter = (ThirdAnalyticsReporter) found;
                }
            } catch (RuntimeException e) {
                // The router is not set up yet: nothing to report to.
                return null;
            }
        }
        return reporter;
    }

    /**
     * Builds a new map with String.valueOf on each key and on each non-null value, keeping null
     * values as null; a null map gives an empty map. Example: {1=2, "a"=null} becomes {"1"="2",
     * "a"=null}. Keys whose text collides, such as Integer 1 and "1", keep whichever value the
     * iteration puts last.
     */
    static Map<String, String> strings(Map<?, ?> map) {
        Map<String, String> out = new HashMap<>();
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                out.put(String.valueOf(entry.getKey()), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        return out;
    }

    /**
     * A bare key goes through reportEventKey, while onClickEvent sends through reportEvent, so
     * these two paths reach different reporter methods.
     */
    public static void onEvent(Context context, String eventKey) {
        ThirdAnalyticsReporter r = reporter();
        if (r != null) {
            r.reportEventKey(context, eventKey);
        }
    }

    /**
     * The caller's map is never handed over; strings() passes a fresh copy.
     */
    public static void onEvent(Context context, String eventKey, Map<?, ?> params) {
        ThirdAnalyticsReporter r = reporter();
        if (r != null) {
            r.reportEventWithParams(context, eventKey, strings(params));
        }
    }

    /** An event with one value, e.g. a message id or a failure reason. */
    public static void onEventValue(Context context, String eventKey, String value) {
        ThirdAnalyticsReporter r = reporter();
        if (r != null) {
            r.reportEventWithType(context, eventKey, value);
        }
    }

    /**
     * From here on, each method only forwards to one of the direct methods. For example,
     * trackFailure and trackEventWithStatus both send their text as the single value of
     * onEventValue.
     */
    public static void onEventWithValue(Context context, String eventKey, String value) {
        onEventValue(context, eventKey, value);
    }

    public static void onEventWithParams(Context context, String eventKey, Map<?, ?> params) {
        onEvent(context, eventKey, params);
    }

    public static void onClickEvent(Context context, String eventKey) {
        ThirdAnalyticsReporter r = reporter();
        if (r != null) {
            r.reportEvent(context, eventKey);
        }
    }

    public static void reportClick(Context context, String eventKey) {
        onClickEvent(context, eventKey);
    }

    public static void trackClickEvent(Context context, String eventKey) {
        onClickEvent(context, eventKey);
    }

    public static void trackEvent(Context context, String eventKey) {
        onEvent(context, eventKey);
    }

    public static void trackEvent(Context context, String eventKey, Map<?, ?> params) {
        onEvent(context, eventKey, params);
    }

    public static void trackEventWithValue(Context context, String eventKey, String value) {
        onEventValue(context, eventKey, value);
    }

    public static void trackEventWithStatus(Context context, String eventKey, String status) {
        onEventValue(context, eventKey, status);
    }

    public static void trackFailure(Context context, String eventKey, String reason) {
        onEventValue(context, eventKey, reason);
    }

    public static void trackEventWithParams(Context context, String eventKey, Map<?, ?> params) {
        onEvent(context, eventKey, params);
    }

    public static void track(Context context, String eventKey, Map<?, ?> params) {
        onEvent(context, eventKey, params);
    }

    public static void report(Context context, String eventKey, Map<?, ?> params) {
        onEvent(context, eventKey, params);
    }

    public static void reportEvent(Context context, String eventKey) {
        onEvent(context, eventKey);
    }

    public static void reportEvent(Context context, String eventKey, Map<?, ?> params) {
        onEvent(context, eventKey, params);
    }

    public static void reportEventWithParams(Context context, String eventKey, Map<?, ?> params) {
        onEvent(context, eventKey, params);
    }

    /** An event without a context: sent with the reporter's own. */
    public static void reportEvent(String eventKey, Map<?, ?> params) {
        ThirdAnalyticsReporter r = reporter();
        if (r != null) {
            r.reportEventMap(eventKey, strings(params));
        }
    }

    /** Page start and end by page name; the reporter takes them as channel and user marks. */
    public static void onPageStart(String pageName) {
        ThirdAnalyticsReporter r = reporter();
        if (r != null) {
            r.setChannel(pageName);
        }
    }

    public static void onPageEnd(String pageName) {
        ThirdAnalyticsReporter r = reporter();
        if (r != null) {
            r.setUserId(pageName);
        }
    }

    public static void reportPageStart(String pageName) {
        onPageStart(pageName);
    }

    public static void reportPageEnd(String pageName) {
        onPageEnd(pageName);
    }

    /**
     * Pairs with onActivityPause: the reporter is given the Activity itself on resume and on
     * pause.
     */
    public static void onActivityResume(Activity activity) {
        ThirdAnalyticsReporter r = reporter();
        if (r != null) {
            r.onPageStart(activity);
        }
    }

    public static void onActivityPause(Activity activity) {
        ThirdAnalyticsReporter r = reporter();
        if (r != null) {
            r.onPageEnd(activity);
        }
    }

    public static void recordPageStart(Activity activity) {
        onActivityResume(activity);
    }

    public static void recordPageEnd(Activity activity) {
        onActivityPause(activity);
    }
}
