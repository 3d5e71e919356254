package com.solrino.collect.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;

import java.io.IOException;

/**
 * The audio counterpart of UXVideoView: a view that plays one audio source with no picture.
 * start() before the source is prepared starts it once it is.
 */
public class UXAudioPlayer extends FrameLayout implements MediaController.MediaPlayerControl {

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean startWhenPrepared;
    private int bufferPercentage;

    public UXAudioPlayer(Context context) {
        this(context, null);
    }

    public UXAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the source and prepares it; the type (live or on demand) does not change how. */
    public void setVideoPath(String path, int type) {
        releasePlayer();
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        bufferPercentage = 0;
        mp.setOnPreparedListener(p -> {
            prepared = true;
            if (startWhenPrepared) {
                p.start();
            }
        });
        mp.setOnBufferingUpdateListener((p, percent) -> bufferPercentage = percent);
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            releasePlayer();
        }
    }

    @Override
    public void start() {
        startWhenPrepared = true;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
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

    public void releasePlayer() {
        MediaPlayer mp = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        if (mp != null) {
            mp.release();
        }
    }
}
