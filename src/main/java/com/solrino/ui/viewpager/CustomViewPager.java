package com.solrino.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that tells a listener when a finger goes down on it and when it is lifted (or the
 * gesture is cancelled), e.g. so an auto-scrolling banner pauses while it is touched.
 */
public class CustomViewPager extends ViewPager {

    private OnCustomTouchListener onCustomTouchListener;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCustomTouchListener(OnCustomTouchListener listener) {
        this.onCustomTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onCustomTouchListener != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                onCustomTouchListener.onTouchDown();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                onCustomTouchListener.onTouchUp();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnCustomTouchListener {
        void onTouchDown();

        void onTouchUp();
    }
}
