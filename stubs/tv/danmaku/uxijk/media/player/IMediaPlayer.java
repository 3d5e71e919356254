/* Stand-in for the ijk media player SDK's player interface (the app's ijkplayer fork, a native
 * player that no registry serves): only the members the app calls. The playback members are
 * implemented by AndroidMediaPlayer; a player that only reports its picture size (the video view's)
 * leaves them unsupported. */
package tv.danmaku.uxijk.media.player;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

public interface IMediaPlayer {

    int getVideoWidth();

    int getVideoHeight();

    default void setDataSource(Context context, Uri uri) throws IOException {
        throw new UnsupportedOperationException("setDataSource");
    }

    default String getDataSource() {
        return null;
    }

    default void setAudioStreamType(int streamType) {
        throw new UnsupportedOperationException("setAudioStreamType");
    }

    /** The native player's log file; the platform player writes none. */
    default void setLogPath(String path) {
    }

    default void prepareAsync() {
        throw new UnsupportedOperationException("prepareAsync");
    }

    default void start() {
        throw new UnsupportedOperationException("start");
    }

    default void pause() {
        throw new UnsupportedOperationException("pause");
    }

    default void stop() {
        throw new UnsupportedOperationException("stop");
    }

    default void release() {
    }

    default boolean isPlaying() {
        return false;
    }

    default void seekTo(long positionMs) {
        throw new UnsupportedOperationException("seekTo");
    }

    default long getCurrentPosition() {
        return 0;
    }

    default long getDuration() {
        return 0;
    }

    default void setOnPreparedListener(OnPreparedListener listener) {
        throw new UnsupportedOperationException("setOnPreparedListener");
    }

    default void setOnCompletionListener(OnCompletionListener listener) {
        throw new UnsupportedOperationException("setOnCompletionListener");
    }

    default void setOnErrorListener(OnErrorListener listener) {
        throw new UnsupportedOperationException("setOnErrorListener");
    }

    default void setOnInfoListener(OnInfoListener listener) {
        throw new UnsupportedOperationException("setOnInfoListener");
    }

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
