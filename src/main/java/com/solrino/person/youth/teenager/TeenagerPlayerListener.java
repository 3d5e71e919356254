/*
 * Callbacks a TeenagerPlayer sends to its listeners about buffering, item changes, completion,
 * play state, position and progress; position uses long values while progress uses int.
 */
package com.solrino.person.youth.teenager;

import com.solrino.data.teenager.DataTeenagerMode;

import org.jetbrains.annotations.NotNull;

public interface TeenagerPlayerListener {
    void onBufferChanged(int buffered, int total);

    void onItemChanged(@NotNull DataTeenagerMode detail);

    void onPlayComplete();

    void onPlayingChanged(boolean isPlaying);

    void onPositionChanged(long currentPosition, long duration);

    void onProgressChanged(int currentPosition, int duration);

    void onStateChanged(int state, boolean isLoading);
}
