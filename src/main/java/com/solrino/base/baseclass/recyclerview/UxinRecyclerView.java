package com.solrino.base.baseclass.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's list view: a RecyclerView that the layouts name under this package.
 */
public class UxinRecyclerView extends RecyclerView {

    public UxinRecyclerView(@NonNull Context context) {
        super(context);
    }

    public UxinRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UxinRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean dealSlide;

    /**
     * With dealSlide on, the list keeps the drags that start on it: its parents (a pager, a panel)
     * are asked not to take them over.
     */
    public void setDealSlide(boolean dealSlide) {
        this.dealSlide = dealSlide;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dealSlide && ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
