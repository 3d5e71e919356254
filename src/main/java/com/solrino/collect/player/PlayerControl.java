/*
 * The playback contract a player wrapper implements. It covers preparing from a MediaModel and
 * MediaCache, transport control, and queries for position, duration and buffer. It also covers the
 * output surface and looping, video size and sample aspect ratio, speed, and access to the
 * underlying IMediaPlayer and a message hook.
 */
package com.solrino.collect.player;

import android.content.Context;
import android.os.Message;
import android.view.Surface;

import com.solrino.collect.yocamediaplayer.cache.MediaCache;
import com.solrino.collect.yocamediaplayer.model.MediaModel;

import tv.danmaku.uxijk.media.player.IMediaPlayer;

public interface PlayerControl {
    void prepare(Context context, MediaModel model, MediaCache cache);

    void release();

    void start();

    void pause();

    boolean isPlaying();

    boolean isPrepared();

    void stop();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    int getBufferPercentage();

    void setVolume(float leftVolume, float rightVolume);

    void setSurface(Surface surface);

    void setLooping(boolean looping);

    IMediaPlayer getMediaPlayer();

    int getVideoWidth();

    int getVideoHeight();

    int getVideoSarNum();

    int getVideoSarDen();

    void handleMessage(Message msg);

    void setPlaybackSpeed(float speed, boolean isSVideo);
}
