/*
 * Implements LiveService so that every call is accepted and answered with a fixed value, without
 * touching a player, the network or any state. The class has no fields, so setters such as
 * setLiveId, setFlag, setLoading or setRecording leave later getters unchanged: getLiveId still
 * returns -1 after setLiveId(42). Boolean queries answer false, object lookups answer null and the
 * two numeric getters answer -1, so calling code that branches on them sees no live stream, no
 * room and no tag. No call order is required, because no method reads anything another method
 * wrote.
 */
package app.live.stub;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.solrino.data.adv.DataAdv;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.home.tag.DataTag;

import app.core.LiveService;
import org.jetbrains.annotations.Nullable;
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
        return false;
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void setRecording(boolean recording) {
    }

    @Override
    public boolean containsTag(@Nullable String prefix) {
        return false;
    }

    @Override
    public boolean hasFeature(@Nullable String feature) {
        return false;
    }

    @Override
    public void setFlag(@Nullable String key, boolean value) {
    }

    @Override
    public boolean canEnter(@Nullable Context context) {
        return false;
    }

    @Override
    public void enterRoom(@Nullable Context context, long roomId, int roomType) {
    }

    @Override
    public void updateStream(@Nullable String url, @Nullable String token) {
    }

    @Override
    public boolean isReconnecting() {
        return false;
    }

    public void setMuted(boolean muted) {
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public void logLive(@Nullable String message) {
    }

    @Override
    public void showLiveDialog(@Nullable Context context, @Nullable Object host, int host2, @Nullable String host3, int host4) {
    }

    @Override
    @Nullable
    public Fragment createLiveFragment(@Nullable String fragment, @Nullable String activity, @Nullable String type) {
        // Null whatever names are passed, so a caller adding the result to a fragment transaction
        // must check for null first.
        return null;
    }

    @Override
    public void reportLiveError(@Nullable Exception error) {
    }

    @Override
    public void setLiveId(long liveId) {
    }

    @Override
    public long getLiveId() {
        return -1;
    }

    @Override
    public void showLiveAd(@Nullable DataAdv adv, int type, int pos, @Nullable String ecpm) {

    }

    @Override
    public void onEvent(@Nullable Object paramObject)
    {
    }

    @Nullable
    @Override
    public String getStreamUrl() {
        // Null even after updateStream has been given a url and token, since updateStream stores
        // nothing.
        return null;
    }

    @Nullable
    @Override
    public DataTag getTag() {
        return null;
    }

    @Override
    public boolean isLive()
    {
        return false;
    }

    @Nullable
    @Override
    public String getRoomTitle() {
        return null;
    }

    @Nullable
    @Override
    public Handler getHandler() {
        return null;
    }

    @Override
    public int getViewerCount() {
        return -1;
    }

    @Nullable
    @Override
    public DataConfiguration getLiveConfig() {
        return null;
    }

    @Nullable
    @Override
    public DataTag getCurrentTag() {
        return null;
    }
}
