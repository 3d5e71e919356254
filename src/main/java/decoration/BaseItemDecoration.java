package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a linear or grid list: left, top, right and bottom are the gaps at the list's
 * edges, horizontal and vertical the gaps between neighbouring items. All values are in px.
 */
public class BaseItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final int horizontal;
    private final int vertical;

    public BaseItemDecoration(int left, int top, int right, int bottom, int horizontal, int vertical) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    /** The same gap at every edge and between items in both directions. */
    public BaseItemDecoration(int space) {
        this(space, space, space);
    }

    /** Gaps between items only, none at the edges. */
    public BaseItemDecoration(int horizontal, int vertical) {
        this(0, 0, 0, 0, horizontal, vertical);
    }

    /** One gap at every edge, and gaps between items. */
    public BaseItemDecoration(int edge, int horizontal, int vertical) {
        this(edge, edge, edge, edge, horizontal, vertical);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = 1;
        boolean horizontalList = false;
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            horizontalList = ((GridLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        } else if (manager instanceof LinearLayoutManager) {
            horizontalList = ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        }
        // line: the row (vertical list) or column (horizontal list) the item is in; cell: its place
        // across that line.
        int line = position / spanCount;
        int lastLine = (count - 1) / spanCount;
        int cell = position % spanCount;
        boolean firstLine = line == 0;
        boolean lastOfLines = line == lastLine;
        boolean firstCell = cell == 0;
        boolean lastCell = cell == spanCount - 1 || position == count - 1;
        if (horizontalList) {
            outRect.left = firstLine ? left : horizontal;
            outRect.right = lastOfLines ? right : 0;
            outRect.top = firstCell ? top : vertical;
            outRect.bottom = lastCell ? bottom : 0;
        } else {
            outRect.top = firstLine ? top : vertical;
            outRect.bottom = lastOfLines ? bottom : 0;
            outRect.left = firstCell ? left : horizontal;
            outRect.right = lastCell ? right : 0;
        }
    }
}
