/*
 * Default preset: 18 dp icon, 8 sp level text, 15 dp frame, 8 dp corners.
 */
package com.solrino.sharedbox.guard.adapter;

import android.content.Context;

/**
 * 默认样式
 */
public class GuardStyleOneAdapter extends GuardStyleConfig {

    public GuardStyleOneAdapter(Context context) {
        super(context, false, 18, 8, 9, 15, 1, 12, 6, 10, 8, 8, 1);
    }
}
