/*
 * Declares start, stop and an isPlaying query for playback.
 */
package playback2;

/**
 * 播放控制接口
 */
public interface PlaybackControl {
    void start();
    void stop();
    boolean isPlaying();
}
