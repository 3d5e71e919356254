/*
 * Sets item spacing for a three-column RecyclerView grid. The outer columns get a wide outer edge
 * and a narrow inner side, and the middle column gets equal space on both sides. The gap between
 * neighbouring cells is therefore the same everywhere: 3 dp + 7 dp = 10 dp. Only the last adapter
 * item gets a tall bottom margin; every other item gets a small bottom gap.
 */
package com.solrino.person.claw.radio;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.sharedbox.utils.DensityUtils;

public class ClawRadioSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int edgeSpace = DensityUtils.dp2px(11);

    private final int bottomEdgeSpace = DensityUtils.dp2px(84);

    private final int innerSpace = DensityUtils.dp2px(4);

    private final int middleSpace = DensityUtils.dp2px(7);

    private final int sideSpace = DensityUtils.dp2px(3);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Offsets are applied only under a GridLayoutManager with grid layout params; any other
        // layout gets no offsets from this decoration.
        if(layoutManager instanceof GridLayoutManager && layoutParams instanceof GridLayoutManager.LayoutParams){
        // This is the span (column) index, not the adapter position; a span index above 2 falls
        // through with zero horizontal space.
        int position = ((GridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
        int endPosition = state.getItemCount() - 1;
        int childPosition = parent.getChildLayoutPosition(view);

        int leftDistance = 0;
        int rightDistance = 0;
        if(position == 0){
            leftDistance = edgeSpace;
            rightDistance = sideSpace;
        } else if(position == 1){
            leftDistance = middleSpace;
            rightDistance = middleSpace;
        } else if(position == 2){
            leftDistance = sideSpace;
            rightDistance = edgeSpace;
        }

        // Only the single last item is matched. With 7 items, item 6 gets the 84 dp bottom margin,
        // while items 3 to 5 in the row above keep the 4 dp gap.
        if(endPosition == childPosition){
            //最后一条数据
            outRect.set(leftDistance, 0, rightDistance, bottomEdgeSpace);
        } else {
            outRect.set(leftDistance, 0, rightDistance, innerSpace);
        }
        }
    }
}
