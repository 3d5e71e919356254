package strings;

/**
 * The app's hidden strings, looked up by id. They are not decoded here: every lookup hands back
 * null, so code that compares against one of them finds no match.
 */
public final class StringPool {

    private StringPool() {
    }

    public static String get(long id) {
        return null;
    }
}
