/*
 * Holds shared string constants: several storage keys, the value "0" and the name of the system
 * phone-state broadcast action.
 */
package app.im;

import org.jetbrains.annotations.NotNull;

public final class AppConstants {
    /**
     * Single shared instance; the private constructor below stops any other from being made.
     */
    @NotNull
    public static final AppConstants INSTANCE = new AppConstants();
    @NotNull
    public static final String KEY_APP_LAST_START_TIME = "SP_KEY_APP_LAST_START_TIME";
    @NotNull
    public static final String KEY_CURRENT_APP_START_TIME = "SP_KEY_CURRENT_APP_START_TIME";
    @NotNull
    public static final String KEY_CREATE_GUIDE_INFO = "SP_KEY_CREATE_GUIDE_INFO";
    /**
     * Values follow no single pattern, and this one differs from its constant name; data saved
     * under a value is found again only by that exact string.
     */
    @NotNull
    public static final String KEY_COPY_DEFAULT_MUSICS_NOT_PERMISSION = "copy_default_musics_not_permission_inner";
    @NotNull
    public static final String VALUE_ZERO = "0";
    @NotNull
    public static final String ACTION_PHONE_STATE = "android.intent.action.PHONE_STATE";
    @NotNull
    public static final String KEY_FINISH_CLEAN = "is_finish_clean";
    @NotNull
    public static final String KEY_FINISH_CLEAN_LIVE = "is_finish_clean_live";
    @NotNull
    public static final String KEY_FINISH_CLEAN_RADIO = "is_finish_clean_radio";
    @NotNull
    public static final String KEY_LAST_SHOWED_OPEN_PUSH_SETTING_DIALOG = "SP_KEY_LAST_SHOWED_OPEN_PUSH_SETTING_DIALOG";

    private AppConstants() {
    }
}
