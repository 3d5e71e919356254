/*
 * Plays a video file through AnimView and adapts it to VideoController. The animation listener
 * never calls the PlayerListener directly: each event becomes a Message posted to handler, whose
 * callback maps prepared, stop, complete and error events to onPrepared, onComplete and onError.
 * Mute and looping use the player's own volume and loop count. release stops playback, detaches
 * the listener, restores the volume, clears the callback and drops queued messages.
 */
package com.solrino.collect.ad.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.sharedbox.quavivio.AnimConfig;
import com.solrino.sharedbox.quavivio.AnimView;
import g8.Logger2;
import app.callback.PlayerListener;
import app.quavivio.QuaviVioCallback;
import app.cyvaza.ScaleType;

import java.io.File;

public class VapVideoView extends AnimView implements VideoController {
    public static final String TAG = "VapVideoView";

    /**
     * Holds the last setMuteSwitch value; this class does not apply the initial true to the
     * volume.
     */
    private boolean muteStatus = true;

    /**
     * 请在外部传入{@link #videoCallback}
     */
    @Nullable
    private PlayerListener videoCallback;

    public VapVideoView(@NonNull Context context) {
        this(context, null);
    }

    public VapVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VapVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setScaleType(ScaleType.CENTER_CROP);
        initAnimListener();
    }

    private void initAnimListener() {
        setAnimListener(new QuaviVioCallback() {
            @Override
            public boolean allowConfig(@androidx.annotation.NonNull AnimConfig animConfig) {
                // Returning true accepts the config; the prepared signal is posted rather than
                // calling the listener from inside this callback.
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = MSG_PREPARED;
                    handler.sendMessage(message);
                }
                return true;
            }

            @Override
            public void onFailed(int i, @Nullable String s) {
                Logger2.error(TAG, "errorType: " + i + ", errorMsg: " + s);
                if (handler != null) {
                    Message message = Message.obtain();
                    // Type and message are joined into one string because onError takes a single
                    // text.
                    message.obj = "type: " + i + ", msg: " + s;
                    message.what = MSG_ERROR;
                    handler.sendMessage(message);
                }
            }

            // Start and per-frame render events are not passed on.
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoRender(int i, @Nullable AnimConfig animConfig) {
            }

            @Override
            public void onVideoComplete() {
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = MSG_ANIM_END;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onVideoStop() {
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = MSG_ANIM_STOP;
                    handler.sendMessage(message);
                }
            }
        });
    }

    @Override
    public boolean isVideoPlaying() {
        return isRunning();
    }

    @Override
    public void release() {
        // Stops playback first, then detaches the listener; removeCallbacksAndMessages(null) below
        // drops every message still queued, so prepared, complete or error events already posted
        // are not delivered after release.
        stopPlayback();
        setAnimListener(null);
        // Sets this player's volume back to full, undoing a mute.
        setAudioVolume(1.0f);
        videoCallback = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setVideoFile(File file) {
        if (file != null && file.exists()) {
            startPlay(file);
        }
    }

    @Override
    public boolean getMuteStatus() {
        return muteStatus;
    }

    @Override
    public void stopPlayback() {
        stopPlay();
    }

    @Override
    public void setIsLoopPlayer(boolean isLoopPlayer) {
        if (isLoopPlayer) {
            // Integer.MAX_VALUE plays practically without end; false plays the file once.
            setLoop(Integer.MAX_VALUE);
        } else {
            setLoop(1);
        }
    }

    @Override
    public void setMuteSwitch(boolean muteStatus) {
        if (muteStatus) {
            setAudioVolume(0.0f);
        } else {
            setAudioVolume(1.0f);
        }
        this.muteStatus = muteStatus;
    }

    /**
     * 设置播放相关回调，传入 null 时保留原回调
     *
     * @param videoCallback 播放回调
     */
    @Override
    public void setVideoCallback(PlayerListener videoCallback) {
        // Because null is ignored here, only release clears the callback.
        if (videoCallback != null) {
            this.videoCallback = videoCallback;
        }
    }

    /**
     * Message codes that the animation listener posts and handler consumes.
     */
    private static final int MSG_PREPARED = 1;
    private static final int MSG_ANIM_END = 2;
    private static final int MSG_ANIM_STOP = 3;
    private static final int MSG_ERROR = 4;

    private LeakSafeHandler handler = new LeakSafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@androidx.annotation.NonNull Message msg) {
            switch (msg.what) {
                case MSG_PREPARED:
                    if (videoCallback != null) {
                        videoCallback.onPrepared();
                    }
                    return true;
                case MSG_ANIM_STOP:
                // A stop and a natural end are both reported as onComplete.
                case MSG_ANIM_END:
                    if (videoCallback != null) {
                        videoCallback.onComplete();
                    }
                    return true;
                case MSG_ERROR:
                    if (videoCallback != null) {
                        // msg.obj is the string built in onFailed, which is the only sender of
                        // MSG_ERROR.
                        String error = (String) msg.obj;
                        videoCallback.onError(error);
                    }
                    break;
                default:
                    break;
            }
            // Every message counts as handled, unknown codes included.
            return true;
        }
    });
}
