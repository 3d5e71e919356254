/*
 * Radio drama controller in which no method has an effect. Void calls return at once. The boolean
 * queries report false, the numeric queries report 0, and the object queries return null, except
 * findSet and createSetSheet, which return new empty objects to meet their non-null contract. No
 * field exists, so ids, titles, locks, auto-play flags, listeners and watch progress passed in are
 * dropped, and no getter can see them later. Callbacks handed to checkPurchase or requestBuy are
 * never invoked, so a caller waiting on a purchase result gets no answer.
 */
package app.live.stub;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.VoicePlayExtra;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.router.jump.extra.RadioJumpExtra;

import java.util.List;

import app.floating.FloatingViewAction;
import app.radio.play.RadioDramaController;
import app.radio.play.RadioPlaybackListener;
import rank.RankCallback;
import kotlin.Unit;

/**
 * 广播剧模块服务的空实现。
 */
public final class EmptyRadioService implements RadioDramaController {
    @Override
    public void updateIds(long id1, long id2) {
    }

    @Override
    public void loadDrama(long dramaId) {
    }

    @Override
    public void jumpToDrama(@org.jetbrains.annotations.Nullable Context context, long dramaId, long secondId, @org.jetbrains.annotations.Nullable RadioJumpExtra extra) {
    }

    @Override
    public boolean isPlaying() {
        // isPaused also reports false, so a caller sees neither a playing nor a paused state.
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public void playVoice(@org.jetbrains.annotations.Nullable VoicePlayExtra extra) {
    }

    @Override
    public void playEpisode(@org.jetbrains.annotations.Nullable String comment, long delay, boolean show) {
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public BaseFragment createRankFragment(boolean hotRank, @org.jetbrains.annotations.Nullable DataRankTabResp rankTabResp, @org.jetbrains.annotations.Nullable RankCallback rankCallback) {
        // No rank fragment is built, and rankCallback is never called.
        return null;
    }

    @Override
    public void showFragment(@org.jetbrains.annotations.Nullable BaseFragment fragment) {
    }

    @Override
    public void showPlayer(@org.jetbrains.annotations.Nullable Context context) {
    }

    @Override
    public void setLocked(boolean locked) {
    }

    @Override
    public void setTitle(@org.jetbrains.annotations.Nullable String title) {
    }

    /**
     * The id is not kept, so getPlayStatus still returns 0 for it afterwards.
     */
    @Override
    public void setRadioId(long radioId) {
    }

    @Override
    public long getSetId(@org.jetbrains.annotations.Nullable DataRadioDramaSet set) {
        // 0 is returned for any set, null included, without reading it.
        return 0;
    }

    @Override
    public void attachActivity(@org.jetbrains.annotations.Nullable BaseActivity activity) {
    }

    @Override
    public boolean isSetPurchased(@org.jetbrains.annotations.Nullable DataRadioDramaSet set) {
        // isSetFree is also false, so every set, null included, is reported as neither purchased
        // nor free.
        return false;
    }

    /**
     * The listener is not stored, so no playback event reaches it and removeListener has nothing
     * to remove.
     */
    @Override
    public void addListener(@org.jetbrains.annotations.Nullable RadioPlaybackListener listener, boolean enabled) {
    }

    @Override
    public void removeListener(@org.jetbrains.annotations.Nullable RadioPlaybackListener listener) {
    }

    /** Nothing plays here, so no radio or program is ever in the playing status. */
    @Override
    public int getPlayStatus(long radioId, long programId) {
        return 0;
    }

    /**
     * The callback is never invoked, so no purchase result, true or false, is delivered.
     */
    @Override
    public void checkPurchase(@org.jetbrains.annotations.Nullable DataRadioDramaSet set, @org.jetbrains.annotations.Nullable FloatingViewAction<Boolean, Unit> callback) {
    }

    @Override
    public void setPlaybackListener(@org.jetbrains.annotations.Nullable RadioPlaybackListener listener) {
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void requestBuy(@org.jetbrains.annotations.Nullable DataRadioDramaSet set, @org.jetbrains.annotations.Nullable FloatingViewAction<Boolean, Unit> callback) {
    }

    @Override
    public void showDramaSetDialog(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable String source, @org.jetbrains.annotations.Nullable List<DataRadioDramaSet> setList, @org.jetbrains.annotations.Nullable DataRadioDramaSet set, @org.jetbrains.annotations.Nullable Boolean firstFlag, @org.jetbrains.annotations.Nullable Boolean secondFlag, @org.jetbrains.annotations.Nullable Boolean thirdFlag) {
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public DataRadioDramaSet findSet(@org.jetbrains.annotations.Nullable String key) {
        // The key is ignored, and each call constructs a distinct empty set rather than looking
        // one up.
        return new DataRadioDramaSet();
    }

    @Override
    public void reportPlay(@org.jetbrains.annotations.Nullable String key, long id) {
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public BottomSheetDialogFragment createSetSheet() {
        // A new sheet with no content of its own, built on every call to satisfy the non-null
        // contract.
        return new BottomSheetDialogFragment();
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public List<DataRadioDramaSet> getSetList() {
        // Null rather than an empty list, so callers that iterate the result must check for null
        // first.
        return null;
    }

    @Override
    public int indexOfSet(long firstId, long secondId) {
        // 0 for any pair of ids, returned without searching, since getSetList holds no sets.
        return 0;
    }

    @Override
    public boolean isSetFree(@org.jetbrains.annotations.Nullable DataRadioDramaSet set) {
        return false;
    }

    @Override
    public void clearSelection() {
    }

    @Override
    public void stopPlayback() {
    }

    /**
     * The set list, chosen set and three flags are ignored, and no dialog appears;
     * showDramaSetDialog and showSetSelector behave the same.
     */
    @Override
    public void showPurchaseDialog(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable String source, @org.jetbrains.annotations.Nullable List<DataRadioDramaSet> setList, @org.jetbrains.annotations.Nullable DataRadioDramaSet set, @org.jetbrains.annotations.Nullable Boolean firstFlag, @org.jetbrains.annotations.Nullable Boolean secondFlag, @org.jetbrains.annotations.Nullable Boolean thirdFlag) {
    }

    @Override
    public void openSetList(@org.jetbrains.annotations.Nullable Context context) {
    }

    @Override
    public void openBuyPage(@org.jetbrains.annotations.Nullable Context context) {
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
    }

    @Override
    public void showSetSelector(@org.jetbrains.annotations.Nullable Context context, @org.jetbrains.annotations.Nullable String source, @org.jetbrains.annotations.Nullable List<DataRadioDramaSet> setList, @org.jetbrains.annotations.Nullable Boolean firstFlag, @org.jetbrains.annotations.Nullable Boolean secondFlag, @org.jetbrains.annotations.Nullable Boolean thirdFlag) {
    }

    /**
     * The progress is dropped, and nothing records it for later reads.
     */
    @Override
    public void saveWatchProgress(long setId, long progress) {
    }
}
