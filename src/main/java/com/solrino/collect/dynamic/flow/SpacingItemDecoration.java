/*
 * Adds spacing around the items of a staggered grid list, converting the given dp spacings to
 * pixels once at construction. Header rows at the start get no extra offset. Whether a side gets
 * full or half spacing depends on the item's span index and on the orientation constant.
 */
package com.solrino.collect.dynamic.flow;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    private int spanCount;
    private int headerCount;
    private int orientation;
    /**
     * px
     */
    private int horizontalSpacing;
    /**
     * px
     */
    private int verticalSpacing;

    /**
     * horizontalSpacing and verticalSpacing arrive in dp and are stored in px, truncated by the
     * int cast; headerCount stays 0 until setHeaderCount is called.
     */
    public SpacingItemDecoration(Context context,  int orientation, int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalSpacing, context.getResources().getDisplayMetrics());
        this.verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalSpacing, context.getResources().getDisplayMetrics());
        this.orientation = orientation;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Subtracts the header count from the adapter position. Headers, and views with no adapter
        // position (NO_POSITION is -1), come out negative and keep the default zero offsets.
        int outPosition = parent.getChildAdapterPosition(view) - headerCount;
        if(outPosition < 0) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        // The cast requires a StaggeredGridLayoutManager; layout params from another layout
        // manager throw ClassCastException here.
        int position = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        if(orientation == ORIENTATION_HORIZONTAL) {
            outRect.top = spanCount == 2 && position % 2 == 0 ? verticalSpacing : verticalSpacing / 2;
            outRect.bottom = spanCount == 2 && (position + 1) % 2 == 0 ? verticalSpacing : verticalSpacing / 2;
            outRect.right = horizontalSpacing;
            outRect.left = outPosition < spanCount ? horizontalSpacing : 0;
        }else if(orientation == ORIENTATION_VERTICAL) {
            // With two spans the outer side gets full spacing and the inner side half, so the gap
            // between columns also adds up to one spacing. For 16px, span 0 gets left 16 and right
            // 8, and span 1 gets left 8 and right 16, leaving 16 between them. Any other span
            // count gives half on both sides.
            outRect.left = spanCount == 2 && position % 2 == 0 ? horizontalSpacing : horizontalSpacing / 2;
            outRect.right = spanCount == 2 && (position + 1) % 2 == 0 ? horizontalSpacing : horizontalSpacing / 2;
            outRect.bottom = verticalSpacing;
            // Only the first spanCount items after the headers get top spacing; later rows are
            // separated by the bottom spacing alone.
            outRect.top = outPosition < spanCount ? verticalSpacing : 0;
        }else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
