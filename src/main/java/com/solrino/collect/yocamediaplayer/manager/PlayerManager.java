package com.solrino.collect.yocamediaplayer.manager;

import com.solrino.collect.player.UXVideoView;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;

import logging.Logger2;

/**
 * Holds the one feed video view that is playing. Starting another view stops the one before it;
 * stop(true) releases its player.
 */
public class PlayerManager {

    private static final String TAG = "PlayerManager";

    private static final PlayerManager INSTANCE = new PlayerManager();

    private YocaBaseVideoController currentPlayer;
    private long playId;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    /** The view that plays now, or null. */
    public YocaBaseVideoController getCurrentPlayer() {
        return currentPlayer;
    }

    /** The player of the view that plays now, or null. */
    public UXVideoView getPlayer() {
        YocaBaseVideoController player = currentPlayer;
        return player == null ? null : player.getVideoView();
    }

    /** Id of the video that plays now. */
    public long getPlayId() {
        return playId;
    }

    public boolean isPlaying() {
        YocaBaseVideoController player = currentPlayer;
        return player != null && player.isPlaying();
    }

    /** Makes the controller the playing one; the one that played before is released. */
    public void setCurrentPlayer(YocaBaseVideoController controller, long id) {
        if (currentPlayer != null && currentPlayer != controller) {
            currentPlayer.releasePlayer();
        }
        currentPlayer = controller;
        playId = id;
    }

    /** Pauses the playing view; with release its player is freed and no view plays any more. */
    public void stop(boolean release) {
        YocaBaseVideoController player = currentPlayer;
        if (player == null) {
            return;
        }
        if (release) {
            currentPlayer = null;
            playId = 0;
            player.releasePlayer();
        } else {
            player.pause();
        }
    }

    public static void release(String reason) {
        log(reason);
        getInstance().stop(true);
    }

    public static void log(String message) {
        Logger2.debug(TAG, message);
    }

    public static void trace(String message) {
        Logger2.debug(TAG, message);
    }

    public static void logVisible(String message) {
        Logger2.debug(TAG, "visible ", message);
    }

    public static void logInvisible(String message) {
        Logger2.debug(TAG, "invisible ", message);
    }
}
