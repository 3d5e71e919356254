/*
 * Container that holds at most one VideoController view. setVideoType builds a NormalVideoView or
 * a VapVideoView, turns on looping and adds it to fill this layout. getVideoController and
 * setVideoCallback act on that instance, so they return null or do nothing until setVideoType has
 * run.
 */
package com.solrino.collect.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import g8.Logger2;
import app.callback.PlayerListener;

public class AdvVideoPlayerView extends ConstraintLayout {

    private static final String TAG = "AdvVideoPlayerView";

    /**
     * Values accepted by setVideoType; any other value is logged and falls back to the normal
     * player.
     */
    public static final int VIDEO_TYPE_NORMAL = 1;
    public static final int VIDEO_TYPE_VAP = 2;

    protected Context context;
    private VideoController videoController;

    public AdvVideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public AdvVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void setVideoCallback(PlayerListener videoCallback) {
        // A callback passed before setVideoType is dropped and is not applied to a controller
        // created later.
        if (videoController != null) {
            videoController.setVideoCallback(videoCallback);
        }
    }

    public void setVideoType(int videoType) {
        if (videoType == VIDEO_TYPE_NORMAL) {
            videoController = new NormalVideoView(context);
        } else if (videoType == VIDEO_TYPE_VAP) {
            videoController = new VapVideoView(context);
        } else {
            Logger2.error(TAG, "videoType is error, default to = " + videoType);
            videoController = new NormalVideoView(context);
        }
        // Looping is always on here, so the normal player restarts on completion instead of
        // reporting onComplete, and the other player loops Integer.MAX_VALUE times.
        videoController.setIsLoopPlayer(true);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        // Removes any previous controller view before adding the new one; the old instance is not
        // released here. The cast relies on both implementations being views.
        this.removeAllViews();
        this.addView((View) videoController, layoutParams);
    }

}
