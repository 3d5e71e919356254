/*
 * Plays a regular video file through the UXVideoView player and adapts it to the VideoController
 * contract. The constructor binds prepared, completion and error listeners that size the view to
 * cover the screen, restart or report completion, and pass errors to the optional PlayerListener.
 * Muting changes the system music stream volume and remembers the level found on first use.
 * release restores that level and frees the player on the thread pool.
 */
package com.solrino.collect.ad.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.threadpool.ThreadPool;
import com.solrino.collect.player.UXVideoView;

import g8.Logger2;
import app.callback.PlayerListener;

import java.io.File;

import tv.danmaku.uxijk.media.player.IMediaPlayer;

public class NormalVideoView extends UXVideoView implements VideoController {

    public static final String TAG = "NormalVideoView";

    /**
     * 播放时忽略的异常状态码
     */
    public static final int IGNORED_ERROR_CODE = 12008;

    /**
     * 静音
     */
    private int savedVolume = 0;
    /**
     * Reported by getMuteStatus; the initial true is not applied to the audio stream until
     * setMuteSwitch is called.
     */
    private boolean muteStatus = true;
    /**
     * Created on the first setMuteSwitch call; when it is non-null, release knows the system
     * volume was changed and restores it.
     */
    private AudioManager audioManager;

    /**
     * 状态栏高度
     */
    private int statusBarHeight = 0;

    /**
     * 视频连续播放器标记
     */
    private boolean loopPlayer;


    /**
     * 请在外部传入{@link #videoCallback}
     */
    @Nullable
    private PlayerListener videoCallback;


    public NormalVideoView(Context context) {
        this(context, null);
    }

    public NormalVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayer(context);
    }

    private void initPlayer(Context context) {
        bindPlayerListeners();
    }


    /**
     * statusBarHeight changes only when the context is a BaseActivity whose edge manager reports a
     * height; otherwise the previous value, initially 0, is kept.
     */
    private void getStatusBarHeight() {
        if (getContext() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getContext();
            if (baseActivity.edgeManager != null && baseActivity.edgeManager.getStatusBarHeight() != null) {
                statusBarHeight = baseActivity.edgeManager.getStatusBarHeight();
            }
        }
    }

    /**
     * 根据视频宽高比调整布局尺寸
     *
     * @param videoProportion 视频比例
     */
    private void setVideoProportion(float videoProportion) {
        // Refreshed on every call because the status bar height is added to the display height
        // below.
        getStatusBarHeight();
        float width = getResources().getDisplayMetrics().widthPixels;
        float height = getResources().getDisplayMetrics().heightPixels + statusBarHeight;
        if (width <= 0 || height <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // Cover fit: the video's height/width is compared with the screen's, status bar included.
        // For example, a 1080×2340 screen with a 60 px bar gives 2400/1080 ≈ 2.22. A 1920×1080
        // video (0.5625) then gets height 2400 and width 4266, while a 1080×2700 video (2.5) gets
        // width 1080 and height 2700. One side always matches the screen and the other may exceed
        // it.
        if (videoProportion < height / width) {
            params.height = (int) height;
            params.width = (int) (height / videoProportion);
        } else {
            params.width = (int) width;
            params.height = (int) (width * videoProportion);
        }

        setLayoutParams(params);
    }

    @Override
    public boolean isVideoPlaying() {
        return isPlaying();
    }

    @Override
    public void release() {
        // The player is freed on the thread pool and may still be finishing after this returns;
        // the volume restore and callback clearing happen right away on the calling thread.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                releasePlayer();
            }
        });
        // Puts the music stream back to the level captured on the first setMuteSwitch call; for
        // example, 7 before muting becomes 7 again.
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            audioManager = null;
        }
        videoCallback = null;
    }

    @Override
    public void setVideoFile(File file) {
        // A null or missing file is ignored without any callback, so nothing is prepared or
        // reported.
        if (file != null && file.exists()) {
            setVideoPath(file.getPath());
        }
    }

    /**
     * true为静音，false为不静音
     */
    @Override
    public boolean getMuteStatus() {
        return muteStatus;
    }

    @Override
    public void stopPlayback() {
        // After stopping, the callback is cleared and the volume restored through release.
        stopPlayer();
        release();
    }

    @Override
    public void setIsLoopPlayer(boolean loopPlayer) {
        this.loopPlayer = loopPlayer;
    }

    @Override
    public void setMuteSwitch(boolean muteStatus) {
        if (audioManager == null) {
            // The music volume is captured only once, on first use, so unmuting always returns to
            // that level. For example, volume 7 at the first call, mute sets 0 and unmute sets 7,
            // even if the system volume changed in between.
            audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        if (muteStatus) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }
        this.muteStatus = muteStatus;
    }

    /**
     * Has the same effect as setVideoCallback: either call replaces the listener, and null clears
     * it.
     */
    public void setPlayerListener(PlayerListener playerListener) {
        this.videoCallback = playerListener;
    }

    @Override
    public void setVideoCallback(PlayerListener videoCallback) {
        this.videoCallback = videoCallback;
    }

    public void bindPlayerListeners() {
        setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer player) {
                if (player == null) {
                    return;
                }

                // Read as floats so that the height/width ratio is not truncated by integer
                // division.
                float videoWidth = player.getVideoWidth();
                float videoHeight = player.getVideoHeight();
                if (videoWidth > 0 && videoHeight > 0) {
                    setVideoProportion(videoHeight / videoWidth);
                    if (videoCallback != null) {
                        videoCallback.onPrepared();
                    }
                } else {
                    if (videoCallback != null) {
                        videoCallback.onError("extra = video width or height is zero, return !");
                        Logger2.error(TAG, "extra = video width or height is zero, return !");
                    }
                }
                start();
            }
        });

        setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer player) {
                // With looping on, completion only restarts playback and the listener is never
                // told. Otherwise onComplete is followed by release, which clears the listener and
                // restores the volume; with no listener set, neither happens.
                if (loopPlayer) {
                    start();
                } else {
                    if (videoCallback != null) {
                        videoCallback.onComplete();
                        release();
                    }
                }
            }
        });

        setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                Logger2.error(TAG, "error() what = " + what + " extra = " + extra);

                // This code is logged but not passed to the listener; both paths return false and
                // leave further handling to the player.
                if (what == IGNORED_ERROR_CODE) {
                    return false;
                }

                if (videoCallback != null) {
                    videoCallback.onError("what = " + what + " extra = " + extra);
                }

                return false;
            }
        });
    }
}
