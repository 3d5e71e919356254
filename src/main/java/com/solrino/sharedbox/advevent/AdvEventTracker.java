package com.solrino.sharedbox.advevent;

import com.solrino.common.analytics.Analytics;

/**
 * Ad events ("adv" topic): built and reported through the analytics, the same way as
 * Analytics' own events.
 */
public class AdvEventTracker extends Analytics {

    private static final AdvEventTracker INSTANCE = new AdvEventTracker();

    public static AdvEventTracker getInstance() {
        return INSTANCE;
    }
}
