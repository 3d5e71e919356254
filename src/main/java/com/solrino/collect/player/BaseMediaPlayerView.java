/*
 * Answers MediaController.MediaPlayerControl from one platform MediaPlayer, a prepared flag and
 * the last buffer percentage, which subclasses create and set from the player's listeners. Each
 * control call checks that a player exists and, apart from getAudioSessionId, that it is prepared,
 * so calls made before preparing do nothing or return 0. Subclasses call releasePlayer before
 * opening a new source, so at most one player is held at a time.
 */
package com.solrino.collect.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;

/**
 * What UXVideoView and UXAudioPlayer share: one MediaPlayer, whether it is prepared, its buffer
 * percentage, and the MediaPlayerControl members over them.
 */
public abstract class BaseMediaPlayerView extends FrameLayout implements MediaController.MediaPlayerControl {

    protected MediaPlayer mediaPlayer;
    protected boolean prepared;
    protected int bufferPercentage;

    protected BaseMediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 while nothing is prepared, for example between setVideoPath and the prepared
        // callback.
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void seekTo(int pos) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(pos);
        }
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }

    /**
     * Clears the field and the flag before releasing, so anything that reads mediaPlayer
     * afterwards finds null rather than a released player.
     */
    public void releasePlayer() {
        MediaPlayer mp = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        if (mp != null) {
            mp.release();
        }
    }
}
