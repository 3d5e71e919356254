/*
 * Plays voice clips through one shared MediaPlayer held in a static field. startPlayback stops and
 * releases any current player, then prepares a new one asynchronously and starts it once it is
 * prepared. Completion, an error or a setup that throws each release the player and tell the
 * caller's listener. The private release clears the shared field only while it still holds that
 * player, so a callback from an old player cannot drop the current one.
 */
package com.solrino.im.chat.record;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays the chat's voice clips, one at a time, and tells the caller when a clip is prepared,
 * finished or failed.
 */
public final class RecordManager {
    private static MediaPlayer player;

    private RecordManager() {
    }

    public interface PlaybackListener {
        void onError(MediaPlayer mp, int what, int extra);

        void onPrepared(MediaPlayer mp);

        void onCompletion(MediaPlayer mp);
    }

    /**
     * Stops what plays and plays path (a file or a URL).
     */
    public static void startPlayback(Context context, String path, final PlaybackListener listener) {
        stopPlayback();
        final MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            listener.onPrepared(mp);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            release(mp);
            listener.onCompletion(mp);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            release(mp);
            listener.onError(mp, what, extra);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            release(mediaPlayer);
            listener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private static void release(MediaPlayer mp) {
        if (player == mp) {
            player = null;
        }
        mp.release();
    }

    public static boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public static void stopPlayback() {
        MediaPlayer mp = player;
        if (mp != null) {
            // stop is called only while the player is playing; release follows either way.
            if (mp.isPlaying()) {
                mp.stop();
            }
            release(mp);
        }
    }

    public static void stop() {
        stopPlayback();
    }

    public static void release() {
        stopPlayback();
    }
}
