/*
 * Item offsets for a grid RecyclerView of suit decors. Items that span the full grid get no
 * offset. Items that take a third of the spans get wider outer margins, narrower gaps between
 * columns and a bottom gap. Every other layout is left untouched. Spacings are converted from dp
 * to pixels once in the constructor.
 */
package com.solrino.collect.decor.suit.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;

public class SuitDecorItemDecoration extends RecyclerView.ItemDecoration {

    int dividerSpace;
    int spaceSmall;
    int spaceLarge;
    int spaceBottom;

    public SuitDecorItemDecoration(Context context) {
        // Converted to pixels once here, so getItemOffsets does no unit conversion on each layout.
        dividerSpace = DensityUtils.dpToPx(context, 1);
        spaceSmall = DensityUtils.dpToPx(context, 6);
        spaceLarge = DensityUtils.dpToPx(context, 12);
        spaceBottom = DensityUtils.dpToPx(context, 14);
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state
    ) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only a GridLayoutManager with grid layout params gets offsets; anything else leaves
        // outRect as passed in.
        if (manager instanceof GridLayoutManager && layoutParams instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            int spanCount = gridManager.getSpanCount();
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) layoutParams;
            int spanIndex = params.getSpanIndex();
            int spanSize = params.getSpanSize();

            int left;
            int top;
            int right;
            int bottom;
            // Full-span items such as headers get zero offsets. The three-column case is chosen by
            // integer division, so spanCount 6 with spanSize 2, 3 with 1, and also 7 with 2 all
            // give 3. Any other ratio leaves outRect unchanged.
            if (spanSize == spanCount) {
                outRect.set(0, 0, 0, 0);
            } else if (spanCount / spanSize == 3) {
                // three columns: wider outer margins, smaller gaps between items
                if (spanIndex == 0) {
                    // With spanCount 3 and spanSize 1, the left and right offsets are 12/6, 6/6
                    // and 6/12 dp, so the gap between two columns is 6+6 = 12dp, equal to the
                    // outer margins.
                    left = spaceLarge;
                    right = spaceSmall;
                } else if (spanIndex == 1) {
                    left = spaceSmall;
                    right = spaceSmall;
                } else if (spanIndex == 2) {
                    left = spaceSmall;
                    right = spaceLarge;
                } else {
                    left = 0;
                    right = 0;
                }
                // Every item in the three-column case gets the 14dp bottom gap, including a span
                // index that falls in the zero-width branch.
                top = 0;
                bottom = spaceBottom;
                outRect.set(left, top, right, bottom);
            }
        }

    }

}
