/*
 * Callback contract for player lifecycle and progress: completion, buffering percent, seek and
 * progress positions, prepare, size, loading, and transport states.
 */
package video;

public interface PlayerCallback {
    void onCompletion();
    void onBufferingUpdate(int percent);
    void onSeekComplete(int position,int duration);
    void onPrepared();
    void onVideoSizeChanged(int width,int height);
    void onLoadingChanged(boolean isVisible);
    void onRelease();
    void onProgressUpdate(int position,int duration);

    void onStart();
    void onPause();
    void onStop();
    void onReset();
}
