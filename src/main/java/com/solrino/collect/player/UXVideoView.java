/*
 * Plays one video source onto a TextureView that this view creates and fills. Either the surface
 * or the player can come first: setVideoPath gives the player the surface if it exists, and
 * onSurfaceTextureAvailable gives the surface to a player if one exists. onSurfaceTextureDestroyed
 * detaches the surface and releases it. Platform callbacks reach the IMediaPlayer listeners
 * through one shared wrapper that reads whichever player is current.
 */
package com.solrino.collect.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import java.io.IOException;

import tv.danmaku.uxijk.media.player.IMediaPlayer;

/**
 * A view that plays one video file on a texture, with the player's prepared, completion and error
 * events told through the IMediaPlayer listeners. Playback starts only when start() is called
 * after prepare.
 */
public class UXVideoView extends BaseMediaPlayerView implements TextureView.SurfaceTextureListener {

    private final TextureView textureView;
    private Surface surface;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;

    /** The current player as the listeners see it. */
    private final IMediaPlayer player = new IMediaPlayer() {
        @Override
        public int getVideoWidth() {
            // Reads the field once, so the null check and the call use the same player; after
            // releasePlayer it reports a size of 0.
            MediaPlayer mp = mediaPlayer;
            return mp == null ? 0 : mp.getVideoWidth();
        }

        @Override
        public int getVideoHeight() {
            MediaPlayer mp = mediaPlayer;
            return mp == null ? 0 : mp.getVideoHeight();
        }
    };

    public UXVideoView(Context context) {
        this(context, null);
    }

    public UXVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UXVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        // The texture fills this view; its surface comes later through onSurfaceTextureAvailable,
        // not here.
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    /** Opens the file and prepares it; the prepared listener hears when it can start. */
    public void setVideoPath(String path) {
        // Releases the earlier player and clears prepared, so the control methods stay idle until
        // this source is prepared.
        releasePlayer();
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(p -> {
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(player);
            }
        });
        bufferPercentage = 0;
        mp.setOnBufferingUpdateListener((p, percent) -> bufferPercentage = percent);
        mp.setOnCompletionListener(p -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(player);
            }
        });
        // Returning false when no listener is set lets MediaPlayer go on to call its completion
        // listener, so onCompletionListener may also hear the end of a failed source.
        mp.setOnErrorListener((p, what, extra) -> onErrorListener != null && onErrorListener.onError(player, what, extra));
        try {
            mp.setDataSource(path);
            // Before the texture is ready the surface is null; onSurfaceTextureAvailable attaches
            // it later.
            if (surface != null) {
                mp.setSurface(surface);
            }
            mp.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // Setup failures are reported as MEDIA_ERROR_UNKNOWN with extra 0; prepared stays
            // false, so the control methods do nothing for this source.
            if (onErrorListener != null) {
                onErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /** The source type (live or on demand) does not change how the file is opened. */
    public void setVideoPath(String path, int type) {
        setVideoPath(path);
    }

    @Override
    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    public void stopPlayer() {
        if (mediaPlayer != null && prepared) {
            // After stop the platform player must be prepared again, and only setVideoPath
            // prepares here, so start() does nothing until a new path is set.
            mediaPlayer.stop();
            prepared = false;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        // Each new texture gets a new Surface, which is kept for any player opened later.
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }
}
