/* Stand-in for the ijk media player SDK's native player (the app's ijkplayer fork, which no
 * registry serves): only the members the app calls. It loads no native library; its version is
 * the player module's own. */
package tv.danmaku.uxijk.media.player;

public class IjkMediaPlayer {

    public String getversion() {
        return BuildConfig.VERSION_NAME;
    }
}
