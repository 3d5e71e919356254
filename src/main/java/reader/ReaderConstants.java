package reader;

/**
 * Constants shared by the reader's screens: the recommend list's card spacing (dp) and the home
 * tab index that opens the category page.
 */
public final class ReaderConstants {

    /** Space below each recommend card, in dp. */
    public static final int READER_RECOMMEND_BOTTOM_MARGIN = 12;

    /** Extra space above the first recommend card after the banner header, in dp. */
    public static final int READER_RECOMMEND_TOP_MARGIN = 8;

    /** The home page's category tab (MainActivity's pager position 1). */
    public static final int READER_GO_CATEGORY_INDEX = 1;

    private ReaderConstants() {
    }
}
