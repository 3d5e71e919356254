package text;

/**
 * Text helpers for chat rooms.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * The title shown for a chat room member or comment: the text itself; an empty one when there
     * is none. The second argument (identity or text size, by caller) does not change the text.
     */
    public static CharSequence getTitleSpan(String text, int identify) {
        return text == null ? "" : text;
    }
}
