package com.solrino.ui.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A linear list that never scrolls vertically itself, for lists laid inside a scrolling parent.
 */
public class UnableScrollVerticalLinearLayoutManager extends LinearLayoutManager {

    public UnableScrollVerticalLinearLayoutManager(Context context) {
        super(context);
    }

    public UnableScrollVerticalLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
