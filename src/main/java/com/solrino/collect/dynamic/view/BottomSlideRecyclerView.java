/*
 * A RecyclerView that shares vertical drags with the view two levels above it. On down it stops
 * that ancestor from intercepting. On move it allows the ancestor to take over when the finger
 * pulls down while the list is already at its top, and, in the intercept path, also for mostly
 * horizontal moves. On up it blocks the ancestor again. With interceptable false, both overrides
 * pass events straight to the superclass.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;

/**
 * 底部滑动 Recyclerview
 */
public class BottomSlideRecyclerView extends UxinRecyclerView {

    /**
     * A negative threshold makes vertical the default: the drag counts as vertical unless the
     * horizontal distance beats the vertical one by 10 px or more. For example dy=20, dx=25 gives
     * -5 > -10, so it is vertical, while dy=5, dx=20 gives -15, so it is horizontal.
     */
    private static final int TOUCH_SLOP = -10;

    /**
     * Coordinates of the last ACTION_DOWN, used as the origin for move deltas in both overrides.
     */
    private float downY;

    private float downX;

    private boolean interceptable = true;

    public BottomSlideRecyclerView(Context context) {
        super(context);
    }

    public BottomSlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!interceptable) {
            return super.onInterceptTouchEvent(e);
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float mFlingY = e.getY() - downY;
                float mFlingX = e.getX() - downX;
                if (Math.abs(mFlingY) - Math.abs(mFlingX) > TOUCH_SLOP) {
                    // A positive dy is a downward pull; at the top of the list the ancestor may
                    // take that gesture, otherwise the list keeps scrolling.
                    if (mFlingY > 0 && !canScrollUp()) {
                        getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    // Mostly horizontal moves are left to the ancestor.
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with the ancestor blocked and the origin recorded.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                downY = e.getY();
                downX = e.getX();
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!interceptable) {
            return super.onTouchEvent(e);
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float mFlingY = e.getY() - downY;
                float mFlingX = e.getX() - downX;
                // Here only the downward-at-top case releases the ancestor; horizontal moves leave
                // it blocked, unlike the intercept path. dy == 0 also counts as downward.
                if (Math.abs(mFlingY) - Math.abs(mFlingX) > TOUCH_SLOP && mFlingY >= 0) {
                    if (!canScrollUp()) {
                        getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_DOWN:
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                downY = e.getY();
                downX = e.getX();
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean canScrollUp() {
        // Direction -1 asks whether content can still scroll toward the top, so false means the
        // list is at its top.
        return canScrollVertically(-1);
    }

    public void setInterceptAble(boolean interceptable) {
        this.interceptable = interceptable;
    }
}
