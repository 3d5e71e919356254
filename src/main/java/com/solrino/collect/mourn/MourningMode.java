/*
 * Process-wide cache of the grayscale switch, persisted in shared preferences under
 * ASH_SWITCH_KEY. The state is -1 when not loaded, 0 when off and 1 when on, and it is read lazily
 * on first query.
 */
package com.solrino.collect.mourn;

import kotlin.jvm.JvmStatic;

import com.solrino.base.utils.SpUtils;
import com.solrino.collect.login.LoginConstants;

import org.jetbrains.annotations.NotNull;

import app.shared.AppContextHolder;

/**
 * 哀悼背景
 */
public final class MourningMode {

    private MourningMode() {
    }

    @NotNull
    public static final MourningMode INSTANCE = new MourningMode();

    @JvmStatic
    public static void init() {
    }

    /**
     * Starts at -1, meaning the preference has not been read yet.
     */
    private static int grayscaleState = -1;


    @JvmStatic
    public static final boolean isGrayscaleEnabled() {
        // If the stored value is not a Boolean, the state stays -1; this call returns false and
        // the next one reads the preference again.
        if (grayscaleState == -1) {
            Object obj = SpUtils.get(AppContextHolder.Companion.getInstance().getContext(), LoginConstants.ASH_SWITCH_KEY,
                    Boolean.FALSE);
            if (obj instanceof Boolean) {
                grayscaleState = (boolean) obj ? 1 : 0;
            }
        }
        return grayscaleState == 1;
    }

    public static final int getGrayscaleState() {
        return grayscaleState;
    }

    /**
     * Changes only the cache and writes nothing. Setting -1 forces a reload from preferences on
     * the next query.
     */
    public static final void setGrayscaleState(int grayscaleState) {
        MourningMode.grayscaleState = grayscaleState;
    }

    /**
     * Updates the cache and persists the value. Views that captured the flag at construction keep
     * their old setting.
     */
    @JvmStatic
    public static final void setGrayscaleEnabled(boolean grayscaleEnabled) {
        grayscaleState = grayscaleEnabled ? 1 : 0;
        SpUtils.put(AppContextHolder.Companion.getInstance().getContext(), LoginConstants.ASH_SWITCH_KEY,
                grayscaleEnabled);
    }
}
