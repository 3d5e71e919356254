package com.solrino.collect.player;

import tv.danmaku.uxijk.media.player.AndroidMediaPlayer;
import tv.danmaku.uxijk.media.player.IMediaPlayer;

/**
 * Makes the media player that a playing service drives. The type names the kind of player the
 * caller wants; this tree holds one kind, the platform player, so every type gets a new one.
 */
public final class PlayerFactory {

    private PlayerFactory() {
    }

    public static IMediaPlayer create(int type) {
        return new AndroidMediaPlayer();
    }
}
