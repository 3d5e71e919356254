/*
 * Linear layout manager whose smoothScrollToPosition uses its own scroller. Vertical targets
 * settle with their top at the start of the list, and each pixel of travel takes four times the
 * default scroll time.
 */
package com.solrino.basemodule.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class UxLinearLayoutManager extends LinearLayoutManager {
    public UxLinearLayoutManager(Context context) {
        super(context);
    }

    public UxLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public UxLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for each call. The scroll direction comes from this manager's
        // own scroll vector.
        FastSmoothScroller linearSmoothScroller = new FastSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    private class FastSmoothScroller extends LinearSmoothScroller {
        public FastSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Nullable
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return UxLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The value is milliseconds per pixel, so multiplying it by four makes the same
            // distance take four times as long.
            return super.calculateSpeedPerPixel(displayMetrics) * 4;
        }
    }
}
