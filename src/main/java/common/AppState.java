package common;

/**
 * App-wide state set by the settings screens.
 */
public class AppState {
    /** Set once the user has withdrawn the privacy consent. */
    public static boolean privacyCancelled;
}
