package app.config2;

/**
 * Switches of the live room cards.
 */
public final class AppConstants {

    /** A room card shows the room's hot score (true) or its watch count (false). */
    public static final boolean defaultFlag = true;

    /** The same switch, as a boxed value, under the name that the room type view reads. */
    public static final Boolean USE_HOT_SCORE = defaultFlag;

    private AppConstants() {
    }
}
