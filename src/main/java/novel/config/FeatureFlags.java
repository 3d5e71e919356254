package novel.config;

/**
 * Switches of optional features, all off unless the app turns one on: a forced or offered update
 * and the offline mode (each adds its row to the clean-cache page), the night skin and adverts.
 */
public class FeatureFlags {
    public static boolean sForceUpdate;
    public static boolean sEnableUpdate;
    public static boolean sOfflineMode;
    public static boolean sEnableNightMode;
    public static boolean sShowAdvert;
}
