package com.solrino.common.analytics;

import android.app.Activity;

/** Names a page in analytics events by its class. */
public class PageNameHelper {

    private PageNameHelper() {
    }

    public static String getPageName(Activity activity) {
        return activity == null ? "" : activity.getClass().getSimpleName();
    }
}
