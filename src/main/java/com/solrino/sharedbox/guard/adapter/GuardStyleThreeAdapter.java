/*
 * Simple preset: only the 15 dp icon and 7 sp level count; frame sizes are zero.
 */
package com.solrino.sharedbox.guard.adapter;

import android.content.Context;

/**
 * 迷你样式：只有图标和等级
 */
public class GuardStyleThreeAdapter extends GuardStyleConfig {

    public GuardStyleThreeAdapter(Context context) {
        super(context, true, 15, 7, 0, 0, 0, 0, 0, 7, 0, 0, 0);
    }
}
