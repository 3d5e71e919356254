/*
 * Passes each scroll position change from NestedScrollView to one listener, after the base class
 * has handled it. The listener gets the view along with the new and previous offsets in pixels.
 */
package com.solrino.ui.scrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that hands every scroll change to one ScrollViewListener.
 */
public class UxinNestedScrollView extends NestedScrollView {
    private ScrollViewListener scrollViewListener;

    public UxinNestedScrollView(Context context) {
        this(context, null);
    }

    public UxinNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UxinNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base class's handling runs before the listener is told.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(UxinNestedScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
