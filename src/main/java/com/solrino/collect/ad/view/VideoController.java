/*
 * Common control interface for the two ad video players, so AdvVideoPlayerView can hold either
 * one; each implementation maps muting, looping, file loading and release onto its own player.
 */
package com.solrino.collect.ad.view;

import app.callback.PlayerListener;

import java.io.File;

/**
 * 广告视频播放控制接口，由 {@link NormalVideoView} 和 {@link VapVideoView} 实现
 */
public interface VideoController {

    boolean isVideoPlaying();

    void release();

    void setVideoFile(File videoFile);

    /**
     * @return true为静音，false为不静音
     */
    boolean getMuteStatus();

    void stopPlayback();

    void setIsLoopPlayer(boolean isLoopPlayer);

    void setMuteSwitch(boolean muteStatus);

    void setVideoCallback(PlayerListener videoCallback);
}
