/*
 * Grid layout manager whose smooth scrolls use the same slow scroller as the linear list.
 */
package com.solrino.ui.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid whose smooth scrolls move at ScrollSpeedLinearLayoutManager's slow pace.
 */
public class ScrollSpeedGridLayoutManager extends GridLayoutManager {

    public ScrollSpeedGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The scroller comes from the shared factory, so both managers scroll at the same pace.
        // state is not used.
        startSmoothScroll(ScrollSpeedLinearLayoutManager.slowScroller(recyclerView.getContext(), position));
    }
}
