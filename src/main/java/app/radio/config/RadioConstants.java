package app.radio.config;

/**
 * Common constants for Radio module
 */
public class RadioConstants {

    /**
     * A module-wide default of 7; each caller decides what it limits.
     */
    public static final int DEFAULT_LIMIT = 7;
}
