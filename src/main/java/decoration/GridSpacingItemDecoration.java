/*
 * Divides each gap among the cells of a grid so that all columns get the same total offset and
 * neighbouring items sit horizontalSpacing apart. The column comes from the adapter position, so
 * the math holds only when every item takes exactly one span and spanCount is positive.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps in a grid of spanCount columns: horizontalSpacing between columns, verticalSpacing
 * between rows; with includeEdge the same gaps also run along the grid's outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final float horizontalSpacing;
    private final float verticalSpacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, float horizontalSpacing, float verticalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Each offset is computed in float and then truncated by the cast; with horizontalSpacing
        // 10 and spanCount 3, column 0 gets right (int) 3.33 = 3.
        int column = position % spanCount;
        if (includeEdge) {
            // Example with spanCount 3 and horizontalSpacing 30: columns 0, 1 and 2 get left 30,
            // 20, 10 and right 10, 20, 30, so each inner gap is 10+20 = 30 and both outer edges
            // get 30.
            outRect.left = (int) (horizontalSpacing - column * horizontalSpacing / spanCount);
            outRect.right = (int) ((column + 1) * horizontalSpacing / spanCount);
            // Only the first row gets a top gap, while every row gets a bottom one, so rows end up
            // exactly verticalSpacing apart.
            if (position < spanCount) {
                outRect.top = (int) verticalSpacing;
            }
            outRect.bottom = (int) verticalSpacing;
        } else {
            // Same example without edges: left 0, 10, 20 and right 20, 10, 0, so the outer edges
            // get nothing and each inner gap is still 30.
            outRect.left = (int) (column * horizontalSpacing / spanCount);
            outRect.right = (int) (horizontalSpacing - (column + 1) * horizontalSpacing / spanCount);
            // Without edges, rows after the first get a top gap and no item gets a bottom gap.
            if (position >= spanCount) {
                outRect.top = (int) verticalSpacing;
            }
        }
    }
}
