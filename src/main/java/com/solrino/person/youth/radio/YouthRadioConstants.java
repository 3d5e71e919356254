package com.solrino.person.youth.radio;

import oj.d_2;

public final class YouthRadioConstants {

    private YouthRadioConstants() {
    }

    /**
     * Prefix shared by every action below. Changing it changes all action strings, and senders and
     * receivers must match them.
     */
    @d_2
    private static final String PACKAGE_NAME = "com.belvazo.novels";

    @d_2
    public static final String CHANNEL_ID = "youth_player_channel_id";

    @d_2
    public static final String ACTION_PLAY_PAUSE = PACKAGE_NAME + ".action_play_pause";

    @d_2
    public static final String ACTION_PREV = PACKAGE_NAME + ".action_prev";

    @d_2
    public static final String ACTION_NEXT = PACKAGE_NAME + ".action_next";

    @d_2
    public static final String ACTION_CLOSE = PACKAGE_NAME + ".action_close";

    @d_2
    public static final String ACTION_OPEN_RADIO = PACKAGE_NAME + ".action_open_radio";

    @d_2
    public static final String ACTION_LOCK_SCREEN_STATUS = PACKAGE_NAME + ".action_lock_screen_status";

    /**
     * Single holder instance; the private constructor blocks any other.
     */
    @d_2
    public static final YouthRadioConstants INSTANCE = new YouthRadioConstants();
}
