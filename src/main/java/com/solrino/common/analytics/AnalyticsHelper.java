/*
 * Finds the page facts an analytics event needs from a Context and sends events through the
 * Analytics singleton. unwrap walks a context's wrapper chain to the activity behind it. The page
 * name then comes from BaseActivity.getStatisticsPage, or from the simple class name for any other
 * object, and the source page comes from RequestInfoProvider.getToken. Every reporting method ends
 * in one of the two full reportEvent builders, which set type, params, current and source page
 * (and optionally an extra) on a new event and report it at once.
 */
package com.solrino.common.analytics;

import android.content.Context;
import android.content.ContextWrapper;

import net.melsatia.RequestInfoProvider;

import java.util.Map;

import com.solrino.base.baseclass.BaseActivity;

/**
 * Page facts for analytics events (the page's statistics name, and the page it was opened from)
 * and one-call event reports through Analytics.
 */
public class AnalyticsHelper {

    /**
     * Stops at the first Activity in the chain, or at the first context that is not a
     * ContextWrapper; a null context fails the instanceof test and comes back as null.
     */
    private static Object unwrap(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof android.app.Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    public static String getPageName(Context context) {
        Object page = unwrap(context);
        if (page instanceof BaseActivity) {
            return ((BaseActivity) page).getStatisticsPage();
        }
        // An Activity that is not a BaseActivity is named by its class, e.g. a plain
        // SettingsActivity gives "SettingsActivity"; a context with no activity behind it gives
        // the simple name of the class the chain ended at.
        return page == null ? "" : page.getClass().getSimpleName();
    }

    /**
     * getCurrentPage, getPageId and getPageInfo return exactly what getPageName returns.
     */
    public static String getCurrentPage(Context context) {
        return getPageName(context);
    }

    public static String getPageId(Context context) {
        return getPageName(context);
    }

    public static String getPageInfo(Context context) {
        return getPageName(context);
    }

    /**
     * The page this one was opened from, as the opening page put it in the intent.
     */
    public static String getSourcePage(Context context) {
        Object page = unwrap(context);
        if (page instanceof RequestInfoProvider) {
            return ((RequestInfoProvider) page).getToken();
        }
        // A context with no RequestInfoProvider behind it, null included, has no source page.
        return "";
    }

    public static String getSourcePageId(Context context) {
        return getSourcePage(context);
    }

    public static String getSourcePageName(Context context) {
        return getSourcePage(context);
    }

    public static String getSourceId(Context context) {
        return getSourcePage(context);
    }

    public static void reportEvent(Context context, String topic, String eventKey, String type,
                                   Map<?, ?> params, String page, String sourcePage) {
        Analytics.getInstance().newEvent(context, topic, eventKey).setType(type).setParams(params)
                .setCurrentPage(page).setSourcePage(sourcePage).report();
    }

    /**
     * Passes a null context on to Analytics.newEvent; the report, trackEvent and reportPageEvent
     * overloads below all end in one of these reportEvent methods.
     */
    public static void reportEvent(String topic, String eventKey, String type, Map<?, ?> params,
                                   String page, String sourcePage) {
        reportEvent(null, topic, eventKey, type, params, page, sourcePage);
    }

    public static void reportEvent(Context context, String topic, String eventKey, String type,
                                   Map<?, ?> params, String page, String sourcePage, Object extra) {
        Analytics.getInstance().newEvent(context, topic, eventKey).setType(type).setParams(params)
                .setCurrentPage(page).setSourcePage(sourcePage).setExtra(extra).report();
    }

    public static void report(Context context, String topic, String eventKey, String type,
                              Map<?, ?> params, String page, String sourcePage) {
        reportEvent(context, topic, eventKey, type, params, page, sourcePage);
    }

    public static void report(String topic, String eventKey, String type, Map<?, ?> params,
                              String page, String sourcePage) {
        reportEvent(null, topic, eventKey, type, params, page, sourcePage);
    }

    public static void trackEvent(Context context, String topic, String eventKey, String type,
                                  Map<?, ?> params, String page, String sourcePage) {
        reportEvent(context, topic, eventKey, type, params, page, sourcePage);
    }

    public static void trackEvent(String topic, String eventKey, String type, Map<?, ?> params,
                                  String page, String sourcePage) {
        reportEvent(null, topic, eventKey, type, params, page, sourcePage);
    }

    public static void reportPageEvent(String topic, String eventKey, String type, Map<?, ?> params,
                                       String page, String sourcePage) {
        reportEvent(null, topic, eventKey, type, params, page, sourcePage);
    }
}
