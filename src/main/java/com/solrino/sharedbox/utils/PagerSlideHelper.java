package com.solrino.sharedbox.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import room.RoomCallback;

/**
 * Lets a ViewPager2 shown in a room panel keep its horizontal slides: while the pager is dragged
 * sideways, the panel's parents do not take the touch.
 */
public class PagerSlideHelper {

    @SuppressLint("ClickableViewAccessibility")
    public void attach(ViewPager2 pager, RoomCallback callback) {
        if (pager == null || pager.getChildCount() == 0) {
            return;
        }
        View inner = pager.getChildAt(0);
        float[] start = new float[2];
        inner.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                start[0] = event.getRawX();
                start[1] = event.getRawY();
            }
            boolean dragging = action == MotionEvent.ACTION_MOVE
                    && Math.abs(event.getRawX() - start[0]) > Math.abs(event.getRawY() - start[1]);
            v.getParent().requestDisallowInterceptTouchEvent(dragging);
            return false;
        });
    }
}
