/*
 * Shares one instance; each onEvent call reports one event under topic "im" with the given key.
 */
package com.solrino.im.analytics;

import android.content.Context;

import com.solrino.common.analytics.Analytics;

/**
 * The chat's analytics events (topic "im").
 */
public class ImAnalytics {

    private static final ImAnalytics INSTANCE = new ImAnalytics();

    public static ImAnalytics getInstance() {
        return INSTANCE;
    }

    public void onEvent(Context context, String eventKey) {
        Analytics.newEvent().withEvent(context, "im", eventKey).report();
    }
}
