/*
 * Holds three process-wide integer modes in static fields, read through static getters and written
 * through instance setters reached via INSTANCE, so every caller sees the same values.
 */
package com.solrino.collect.skin;

import org.jetbrains.annotations.NotNull;

public final class SkinSettings {
    @NotNull
    public static final SkinSettings INSTANCE = new SkinSettings();
    @NotNull
    public static final String SP_KEY_DECOR_SKIN_RESOURCE_ID = "SP_KEY_DECOR_SKIN_RESOURCE_ID";
    @NotNull
    public static final String SP_KEY_DECOR_PROGRESS_BAR_RESOURCE_ID = "SP_KEY_DECOR_PROGRESS_BAR_RESOURCE_ID";
    @NotNull
    public static final String SELECT_APP_COLOR_MODE = "select_app_color_mode";

    private static int selectedMode;
    private static int primaryMode = 1;
    private static int secondaryMode = 2;

    private SkinSettings() {
    }

    /**
     * Returns primaryMode, which starts at 1 until setPrimaryMode changes it.
     */
    public static int getSkinType() {
        return primaryMode;
    }

    /**
     * Returns selectedMode, which stays 0 until setSelectedMode is called.
     */
    public static int getColorMode() {
        return selectedMode;
    }

    /**
     * Returns secondaryMode, which starts at 2 until setSecondaryMode changes it.
     */
    public static int getExpandType() {
        return secondaryMode;
    }

    public final void setPrimaryMode(int value) {
        primaryMode = value;
    }

    public final void setSelectedMode(int value) {
        selectedMode = value;
    }

    public final void setSecondaryMode(int value) {
        secondaryMode = value;
    }
}
