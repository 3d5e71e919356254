package decoration;

/** Gaps between list items; see BaseItemDecoration. */
public class SpacingItemDecoration extends BaseItemDecoration {

    /** The same gap between items in both directions. */
    public SpacingItemDecoration(int spacing) {
        super(0, 0, 0, 0, spacing, spacing);
    }

    /** A grid of spanCount columns with horizontal and vertical gaps between items. */
    public SpacingItemDecoration(int spanCount, int horizontal, int vertical) {
        super(0, 0, 0, 0, horizontal, vertical);
    }
}
