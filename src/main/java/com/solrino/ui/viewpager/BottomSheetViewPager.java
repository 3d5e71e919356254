/*
 * Swiping is cut off by answering false to both touch hooks without passing the event to the base
 * pager. A disabled pager then neither takes a drag from its pages nor keeps the gesture, and
 * touches it does not consume go back to its parents.
 */
package com.solrino.ui.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for pages shown in a bottom sheet; swiping between pages can be switched off.
 */
public class BottomSheetViewPager extends ViewPager {

    private boolean mIsScrollable = true;

    public BottomSheetViewPager(Context context) {
        super(context);
    }

    public BottomSheetViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmIsScrollable(boolean isScrollable) {
        this.mIsScrollable = isScrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mIsScrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mIsScrollable && super.onTouchEvent(ev);
    }
}
