/*
 * Large preset: 23 dp icon, 11 sp level text, 18 dp frame, 9 dp corners.
 */
package com.solrino.sharedbox.guard.adapter;

import android.content.Context;

/**
 * 大号样式
 */
public class GuardStyleTwoAdapter extends GuardStyleConfig {

    public GuardStyleTwoAdapter(Context context) {
        super(context, false, 23, 11, 12, 18, 2, 15, 8, 12, 9, 9, 1);
    }
}
