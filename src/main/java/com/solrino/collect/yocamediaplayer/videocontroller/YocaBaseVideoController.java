/*
 * Base of the feed video views. Each owns one UXVideoView and drives it through startPlay, pause
 * and releasePlayer, registering with the PlayerManager singleton so that only one view plays at a
 * time. Player listeners set in the constructor turn prepare, completion and error into calls on
 * the subclass hooks, all empty here, and on the optional PlayerEvents callback. While playing, a
 * self-reposting runnable feeds onProgressUpdate every 500 ms. releasePlayer never clears the
 * manager, so a view leaves the playing role only through setCurrentPlayer or stop.
 */
package com.solrino.collect.yocamediaplayer.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solrino.collect.player.UXVideoView;
import com.solrino.collect.yocamediaplayer.manager.PlayerManager;

import video.PlayerCallback;
import video.PlayerEvents;

/**
 * A feed video view: it plays one video on its own UXVideoView, tells the PlayerManager it is the
 * playing view, and reports its player's state to the PlayerCallback hooks (for its own UI) and to
 * the PlayerEvents callback set on it (for the page).
 */
public abstract class YocaBaseVideoController extends FrameLayout implements PlayerCallback {

    private static final int PROGRESS_INTERVAL = 500;

    protected final UXVideoView videoView;
    private PlayerEvents videoPlayerCallBack;

    /**
     * Reposts itself only while the player reports playing, so the chain ends on its own after a
     * pause or completion and must be started again with post.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                // The position and duration are narrowed to int for the hook.
                onProgressUpdate((int) videoView.getCurrentPosition(), (int) videoView.getDuration());
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public YocaBaseVideoController(Context context) {
        this(context, null);
    }

    public YocaBaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YocaBaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new UXVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Order on prepare: hide the wheel, let the subclass size itself, then start playback,
        // report onStart, notify the page and begin progress.
        videoView.setOnPreparedListener(mp -> {
            onLoadingChanged(false);
            onPrepared();
            onVideoSizeChanged(mp.getVideoWidth(), mp.getVideoHeight());
            videoView.start();
            onStart();
            if (videoPlayerCallBack != null) {
                videoPlayerCallBack.onRenderStart(this);
                videoPlayerCallBack.onStateChanged(this);
            }
            // Removing first keeps a second prepare from running two progress chains side by side.
            removeCallbacks(progressTask);
            post(progressTask);
        });
        videoView.setOnCompletionListener(mp -> {
            removeCallbacks(progressTask);
            onCompletion();
        });
        // Stops progress and the wheel, passes the what/extra codes to the page, then returns the
        // view to its stopped UI; returning true reports the error as handled.
        videoView.setOnErrorListener((mp, what, extra) -> {
            removeCallbacks(progressTask);
            onLoadingChanged(false);
            if (videoPlayerCallBack != null) {
                videoPlayerCallBack.onError(this, what, extra);
            }
            onStop();
            return true;
        });
    }

    public UXVideoView getVideoView() {
        return videoView;
    }

    public PlayerManager getYocaVideoManager() {
        // Every view shares the same manager; this is what keeps one playing view at a time.
        return PlayerManager.getInstance();
    }

    public PlayerEvents getVideoPlayerCallBack() {
        return videoPlayerCallBack;
    }

    public void setVideoPlayerCallBack(PlayerEvents callBack) {
        this.videoPlayerCallBack = callBack;
    }

    /** Plays the URL or file here; whatever played elsewhere is released. */
    public void startPlay(String url, long id) {
        // Registering first releases the view that played before; playing again on this same view
        // does not release it. The wheel shows until the prepared listener hides it.
        getYocaVideoManager().setCurrentPlayer(this, id);
        onLoadingChanged(true);
        videoView.setVideoPath(url);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void pause() {
        // Progress reports stop along with the pause.
        removeCallbacks(progressTask);
        videoView.pause();
        onPause();
    }

    /** Frees the player; the PlayerManager calls it when this view stops being the playing one. */
    public void releasePlayer() {
        // The manager is not cleared here; calling this directly leaves the manager still naming
        // this view as current.
        removeCallbacks(progressTask);
        videoView.releasePlayer();
        onRelease();
        if (videoPlayerCallBack != null) {
            videoPlayerCallBack.onRelease(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the playing view is released on detach; a detached idle view keeps its player as it
        // was.
        if (getYocaVideoManager().getCurrentPlayer() == this) {
            getYocaVideoManager().stop(true);
        }
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (videoPlayerCallBack != null) {
            videoPlayerCallBack.onBufferUpdate(this, percent);
        }
    }

    @Override
    public void onSeekComplete(int position, int duration) {
        if (videoPlayerCallBack != null) {
            videoPlayerCallBack.onSeek(this, position, duration);
        }
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onLoadingChanged(boolean isVisible) {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onProgressUpdate(int position, int duration) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    /** Puts the view back to its cover: a view that is playing is stopped and released. */
    @Override
    public void onReset() {
        // The playing view goes through stop(true), which clears the manager and calls
        // releasePlayer with its onRelease hooks. An idle view only frees its player, with no
        // onRelease hook and no PlayerEvents call.
        if (getYocaVideoManager().getCurrentPlayer() == this) {
            getYocaVideoManager().stop(true);
        } else {
            removeCallbacks(progressTask);
            videoView.releasePlayer();
        }
    }
}
