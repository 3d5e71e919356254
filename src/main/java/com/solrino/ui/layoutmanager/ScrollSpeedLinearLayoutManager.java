/*
 * Linear layout manager whose smooth scrolls run at a fixed time per inch. slowScroller is
 * package-visible, so the grid manager reuses it.
 */
package com.solrino.ui.layoutmanager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear list whose smooth scrolls move at a slow, even pace (MILLIS_PER_INCH), so rolling
 * lists read as they pass.
 */
public class ScrollSpeedLinearLayoutManager extends LinearLayoutManager {

    /**
     * Milliseconds taken to scroll one inch of screen.
     */
    static final float MILLIS_PER_INCH = 100f;

    public ScrollSpeedLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        startSmoothScroll(slowScroller(recyclerView.getContext(), position));
    }

    static LinearSmoothScroller slowScroller(Context context, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Speed is per pixel, and one inch holds densityDpi pixels. At 160 dpi this gives
                // 0.625 ms per pixel and at 480 dpi about 0.208 ms per pixel, so every screen
                // takes 100 ms per inch.
                return MILLIS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        // The scroller stops once the target position's view reaches its snap place.
        scroller.setTargetPosition(position);
        return scroller;
    }
}
