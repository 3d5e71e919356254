/* Stand-in for the ijk media player SDK's player interface (the app's ijkplayer fork, a native
 * player that no registry serves): only the members the app calls. */
package tv.danmaku.uxijk.media.player;

public interface IMediaPlayer {

    int getVideoWidth();

    int getVideoHeight();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
