/*
 * Contract for commanding a media player from outside; seek positions are given in milliseconds.
 */
package app.callback;

public interface PlaybackControl {

    void stop();

    void seekTo(int timeMillis);

    void release();

    void setSize(int width, int height);

    void setVolume(int volume);

    void setMuted(boolean muted);

    void setProgress(int progress);
}
