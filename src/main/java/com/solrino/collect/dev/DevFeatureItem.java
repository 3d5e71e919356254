package com.solrino.collect.dev;

import android.content.Context;
import android.view.View;

/**
 * One entry of the developer options: its place, key, row view and what a tap on it does.
 */
public interface DevFeatureItem {

    /** Entries are listed by this number, lowest first. */
    int getOrder();

    String getKey();

    boolean isEnabled(Context context);

    View createView(Context context);

    void onClick(Context context);
}
