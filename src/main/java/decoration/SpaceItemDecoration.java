package decoration;

/** Even gaps between list items; see BaseItemDecoration. */
public class SpaceItemDecoration extends BaseItemDecoration {

    /** The same gap between items in both directions. */
    public SpaceItemDecoration(int gap) {
        super(0, 0, 0, 0, gap, gap);
    }

    /** A grid's gaps: spacing between columns, topSpacing between rows. */
    public SpaceItemDecoration(int spanCount, int topSpacing, int spacing) {
        super(0, 0, 0, 0, spacing, topSpacing);
    }

    /** Gaps at the list's edges and one gap between items. */
    public SpaceItemDecoration(int left, int top, int right, int bottom, int gap) {
        super(left, top, right, bottom, gap, gap);
    }
}
