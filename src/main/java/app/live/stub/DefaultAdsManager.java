package app.live.stub;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.solrino.data.adv.DataAdv;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.home.tag.DataTag;

import app.core.LiveService;
import oj.e_2;

/**
 * LiveService with no live session: actions are ignored, checks read false, numeric getters -1 and
 * object getters null.
 */
public final class DefaultAdsManager implements LiveService {

    @Override
    public void startLive() {
    }

    @Override
    public void stopLive() {
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean isPlaying() {
        // Stays false after startLive, since startLive keeps no state.
        return false;
    }

    @Override
    public void setRecording(boolean recording) {
    }

    @Override
    public boolean containsTag(@e_2 String prefix) {
        return false;
    }

    @Override
    public boolean hasFeature(@e_2 String feature) {
        return false;
    }

    @Override
    public void setFlag(@e_2 String key, boolean value) {
    }

    @Override
    public boolean canEnter(@e_2 Context context) {
        return false;
    }

    @Override
    public void enterRoom(@e_2 Context context, long roomId, int roomType) {
    }

    @Override
    public void updateStream(@e_2 String url, @e_2 String token) {
    }

    @Override
    public boolean isReconnecting() {
        return false;
    }

    @Override
    public void setMuted(boolean muted) {
    }

    /**
     * setMuted keeps nothing, so this is false even right after setMuted(true).
     */
    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public void logLive(@e_2 String message) {
    }

    @Override
    public void showLiveDialog(@e_2 Context context, @e_2 Object host, int host2, @e_2 String host3, int host4) {
    }

    @Override
    @e_2
    public Fragment createLiveFragment(@e_2 String fragment, @e_2 String activity, @e_2 String type) {
        // Returns null; the same holds for getStreamUrl, getTag, getRoomTitle, getHandler,
        // getLiveConfig and getCurrentTag.
        return null;
    }

    @Override
    public void reportLiveError(@e_2 Exception error) {
    }

    @Override
    public void setLiveId(long liveId) {
    }

    @Override
    public long getLiveId() {
        // -1 whatever setLiveId was given, as is getViewerCount.
        return -1;
    }

    @Override
    public void showLiveAd(@e_2 DataAdv adv, int type, int pos, @e_2 String ecpm) {

    }

    @Override
    public void onEvent(@e_2 Object paramObject)
    {
    }

    @e_2
    @Override
    public String getStreamUrl() {
        return null;
    }

    @e_2
    @Override
    public DataTag getTag() {
        return null;
    }

    @Override
    public boolean isLive()
    {
        return false;
    }

    @e_2
    @Override
    public String getRoomTitle() {
        return null;
    }

    @e_2
    @Override
    public Handler getHandler() {
        return null;
    }

    @Override
    public int getViewerCount() {
        return -1;
    }

    @e_2
    @Override
    public DataConfiguration getLiveConfig() {
        return null;
    }

    @e_2
    @Override
    public DataTag getCurrentTag() {
        return null;
    }
}
