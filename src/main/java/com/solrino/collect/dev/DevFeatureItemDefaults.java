package com.solrino.collect.dev;

import android.content.Context;

/**
 * The default answers of a DevFeatureItem that has no rule of its own.
 */
public final class DevFeatureItemDefaults {

    private DevFeatureItemDefaults() {
    }

    /** An entry is shown unless it says otherwise. */
    public static boolean isEnabled(DevFeatureItem item, Context context) {
        return true;
    }
}
