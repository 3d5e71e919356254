package com.solrino.collect.search.other;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;

/**
 * Spacing of the combined search result's grid: rows that share a line (goods pairs, radio tiles)
 * keep a gap between them and the page's sides; full-width rows keep none.
 */
public class SearchItemDecoration extends RecyclerView.ItemDecoration {

    private final int gap;

    public SearchItemDecoration(Context context) {
        this.gap = DensityUtils.dpToPx(context, 5);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)
                || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        if (params.getSpanSize() >= spanCount) {
            return;
        }
        outRect.left = params.getSpanIndex() == 0 ? 3 * gap : gap;
        outRect.right = params.getSpanIndex() + params.getSpanSize() >= spanCount ? 3 * gap : gap;
        outRect.bottom = 2 * gap;
    }
}
