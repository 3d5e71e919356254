package decoration;

import androidx.recyclerview.widget.RecyclerView;

/** Gaps between the items of a one-line list: spacing along the list's orientation, edge around it. */
public class LinearSpacingItemDecoration extends BaseItemDecoration {

    public LinearSpacingItemDecoration(int orientation, int spacing, int edge) {
        super(edge, orientation == RecyclerView.HORIZONTAL ? spacing : 0,
                orientation == RecyclerView.HORIZONTAL ? 0 : spacing);
    }
}
