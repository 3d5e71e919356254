package com.solrino.collect.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import java.io.IOException;

/**
 * The audio counterpart of UXVideoView: a view that plays one audio source with no picture.
 * start() before the source is prepared starts it once it is.
 */
public class UXAudioPlayer extends BaseMediaPlayerView {

    private boolean startWhenPrepared;

    public UXAudioPlayer(Context context) {
        this(context, null);
    }

    public UXAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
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
        super.pause();
    }
}
