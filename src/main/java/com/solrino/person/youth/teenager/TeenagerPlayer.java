/*
 * Playback contract for teenager audio items: callers set a playlist or current item, control
 * play, pause, seek and next or previous, and observe changes through registered
 * TeenagerPlayerListener instances.
 */
package com.solrino.person.youth.teenager;

import com.solrino.data.teenager.DataTeenagerMode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TeenagerPlayer {

    void addListener(@NotNull TeenagerPlayerListener listener);

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void pause();

    void play();

    void prepare();

    void release();

    void removeListener(@NotNull TeenagerPlayerListener listener);

    void seekTo(int position);

    void setCurrentItem(@NotNull DataTeenagerMode item);

    void setPlaylist(@NotNull List<? extends DataTeenagerMode> items, int index);

    void playNext();

    void playPrevious();

    void stop();
}
