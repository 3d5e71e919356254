/*
 * Holds the string constants for the youth player: a notification channel id and intent action
 * names, each action built by appending a suffix to one private prefix.
 */
package com.solrino.person.youth.radio;

import org.jetbrains.annotations.NotNull;

public final class YouthRadioConstants {

    private YouthRadioConstants() {
    }

    /**
     * Private prefix shared by every ACTION_ constant; changing it changes all of them at once.
     */
    @NotNull
    private static final String PACKAGE_NAME = "com.belvazo.novels";

    @NotNull
    public static final String CHANNEL_ID = "youth_player_channel_id";

    @NotNull
    public static final String ACTION_PLAY_PAUSE = PACKAGE_NAME + ".action_play_pause";

    @NotNull
    public static final String ACTION_PREV = PACKAGE_NAME + ".action_prev";

    @NotNull
    public static final String ACTION_NEXT = PACKAGE_NAME + ".action_next";

    @NotNull
    public static final String ACTION_CLOSE = PACKAGE_NAME + ".action_close";

    @NotNull
    public static final String ACTION_OPEN_RADIO = PACKAGE_NAME + ".action_open_radio";

    @NotNull
    public static final String ACTION_LOCK_SCREEN_STATUS = PACKAGE_NAME + ".action_lock_screen_status";

    @NotNull
    public static final YouthRadioConstants INSTANCE = new YouthRadioConstants();
}
