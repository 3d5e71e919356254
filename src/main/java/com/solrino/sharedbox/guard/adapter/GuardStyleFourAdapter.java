/*
 * Largest preset: 30 dp icon, 12 sp level text, 22 dp frame, 11 dp corners.
 */
package com.solrino.sharedbox.guard.adapter;

import android.content.Context;

/**
 * 特大样式
 */
public class GuardStyleFourAdapter extends GuardStyleConfig {

    public GuardStyleFourAdapter(Context context) {
        super(context, false, 30, 12, 15, 22, 2, 20, 10, 15, 11, 11, 2);
    }
}
