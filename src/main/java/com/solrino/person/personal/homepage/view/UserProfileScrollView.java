/*
 * A NestedScrollView that reports each scroll-position change to one optional listener, after the
 * base class has handled it. Touch events go straight to NestedScrollView.
 */
package com.solrino.person.personal.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.person.R;

public class UserProfileScrollView extends NestedScrollView {
    private int lastScrollY;
    private ViewPager2 viewPager;
    private boolean isScrollLocked = false;

    private ScrollListener scrollListener;

    /**
     * Only one listener is held, so a later call replaces it, and passing null stops the
     * callbacks.
     */
    public void setScrollListener(ScrollListener scrollListener){
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the base scroll handling is finished before the listener receives l
        // as scrollX and t as scrollY.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null){
            scrollListener.onScrollChanged(l, t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public UserProfileScrollView(Context context){
        super(context);
    }

    public UserProfileScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public UserProfileScrollView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        viewPager = findViewById(R.id.view_pager);
    }

    /** Told the new horizontal and vertical scroll offsets on every scroll change. */
    public interface ScrollListener {
        void onScrollChanged(int scrollX, int scrollY);
    }
}
