/*
 * Holds the mini player's state. The four isXType methods each compare type with one TYPE_
 * constant, so at most one of them is true. A type of 0, or any other value not listed, makes all
 * four false.
 */
package com.solrino.data.common;

import com.solrino.base.network.BaseData;

/**
 * What the mini player shows: which player, which content and how far it has played.
 */
public class DataMiniPlayerInfo implements BaseData {
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_RADIO = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_PODCAST = 4;

    private int type;
    /**
     * Two separate ids; nothing here picks one of them by type.
     */
    private long playerId;
    private long playerRadioId;
    private int status;
    /**
     * A raw long whose unit is not fixed here.
     */
    private long progress;

    public int getType() {
        return type;
    }

    public long getPlayerId() {
        return playerId;
    }

    public long getPlayerRadioId() {
        return playerRadioId;
    }

    public int getStatus() {
        return status;
    }

    public long getProgress() {
        return progress;
    }

    public boolean isLiveType() {
        return type == TYPE_LIVE;
    }

    public boolean isRadioType() {
        return type == TYPE_RADIO;
    }

    public boolean isAudioType() {
        return type == TYPE_AUDIO;
    }

    public boolean isPodcastType() {
        return type == TYPE_PODCAST;
    }
}
