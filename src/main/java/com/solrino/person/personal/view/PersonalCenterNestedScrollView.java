/*
 * Wraps NestedScrollView so touch handling can be switched off and so errors thrown inside the
 * framework's touch code are reported instead of crashing the app. dispatchTouchEvent,
 * onInterceptTouchEvent and onTouchEvent each call the super method inside a try block and pass
 * any caught exception to reportError. While scrollingEnabled is false, the intercept and touch
 * methods return false without calling super. Vertical scroll offsets go to an optional
 * OnScrollListener, and automatic scrolling toward a focused child is blocked.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import app.core.ServiceLocator;

public class PersonalCenterNestedScrollView extends NestedScrollView {
    /**
     * Read on every intercept and touch event; when false, both return before reaching super, so
     * the view does not scroll and its children get the gestures.
     */
    private boolean scrollingEnabled = true;

    public OnScrollListener onScrollListener;

    public PersonalCenterNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public PersonalCenterNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalCenterNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void reportError(final Exception e) {
        ServiceLocator.getInstance().getCommonService().reportLiveError(e);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        try {
            return super.dispatchTouchEvent(event);
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
            reportError(e);
            // Returning false marks the event as not handled, so the parent carries on as if this
            // view had ignored it.
            return false;
        }
    }

    // Keeps the view from scrolling on its own to a focused child.
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(final Rect rect) {
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        try {
            return scrollingEnabled && super.onInterceptTouchEvent(ev);
        } catch (final Exception e) {
            reportError(e);
            e.printStackTrace();
            // On failure the result falls back to the flag, so an enabled view still claims the
            // gesture.
            return scrollingEnabled;
        }
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.onScrollListener != null) {
            // t is the new vertical scroll offset in pixels.
            onScrollListener.onScrolled(t);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        try {
            return scrollingEnabled && super.onTouchEvent(ev);
        } catch (final Exception e) {
            reportError(e);
            e.printStackTrace();
            return scrollingEnabled;
        }
    }

    public void setOnScrollListener(final OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setScrollingEnabled(final boolean enabled) {
        this.scrollingEnabled = enabled;
    }

    public interface OnScrollListener {
        void onScrolled(int scrollY);
    }
}
