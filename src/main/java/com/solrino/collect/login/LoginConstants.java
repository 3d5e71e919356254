/*
 * Shared keys and numeric codes for the login module, held as static fields in a class that cannot
 * be instantiated from outside, with a single INSTANCE. Only ashSwitchEnabled and ASH_SWITCH_KEY
 * are non-final, so those are the only values that can change at runtime.
 */
package com.solrino.collect.login;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class LoginConstants {

    @NotNull public static final LoginConstants INSTANCE = new LoginConstants();

    @NotNull public static final String USER_VERIFY_KEY = "user_verify";

    /**
     * TYPE_CALL and TYPE_SMS share the value 1, so a comparison against either one matches the
     * same code.
     */
    public static final int TYPE_CALL = 1;

    public static final int TYPE_SMS = 1;

    public static final int TYPE_PASSWORD = 2;

    public static final int TYPE_THIRD_PARTY = 3;

    @NotNull public static final String USER_LEVEL_KEY = "user_level";

    @NotNull public static final String ROOM_UID_KEY = "SP_KEY_ROOM_UID";

    @NotNull public static final String HAVE_USE_KEY = "SP_KEY_HAVE_USE";

    /**
     * Fixed page size for callers that page through lists in steps of 100.
     */
    public static final int PAGE_SIZE = 100;

    @NotNull public static final String PNG_SUFFIX = ".png";

    public static final int TAB_HOME = 0;

    public static final int TAB_FOLLOW = 2;

    public static final int TAB_FRIEND = 4;

    public static final int TAB_MESSAGE = 6;

    @NotNull public static final String GRASS_VIDEO_TAB_KEY = "switch_grass_video_tab";

    public static final int TAB_FIRST = 0;

    public static final int TAB_SECOND = 1;

    /**
     * Non-final, so any code can switch it at runtime and every reader sees the change.
     */
    @JvmField public static boolean ashSwitchEnabled = true;

    @JvmField @NotNull
    public static String ASH_SWITCH_KEY = "ashSwitch";

    private LoginConstants() {}
}
