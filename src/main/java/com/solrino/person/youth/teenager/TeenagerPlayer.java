package com.solrino.person.youth.teenager;

import com.solrino.data.teenager.DataTeenagerMode;

import java.util.List;

import oj.d_2;

/**
 * Playback control for teenager-mode items; listeners added here get TeenagerPlayerListener
 * callbacks.
 */
public interface TeenagerPlayer {

    void addListener(@d_2 TeenagerPlayerListener listener);

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void pause();

    void play();

    void prepare();

    void release();

    void removeListener(@d_2 TeenagerPlayerListener listener);

    void seekTo(int position);

    void setCurrentItem(@d_2 DataTeenagerMode item);

    /**
     * index picks which entry of items becomes current.
     */
    void setPlaylist(@d_2 List<? extends DataTeenagerMode> items, int index);

    void playNext();

    void playPrevious();

    void stop();
}
