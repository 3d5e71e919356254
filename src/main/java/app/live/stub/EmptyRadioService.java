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
import app.rank.RankCallback;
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
    public void jumpToDrama(@oj.e_2 Context context, long dramaId, long secondId, @oj.e_2 RadioJumpExtra extra) {
    }

    /**
     * isPlaying and isPaused both report false, so the player looks neither playing nor paused.
     */
    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public void playVoice(@oj.e_2 VoicePlayExtra extra) {
    }

    @Override
    public void playEpisode(@oj.e_2 String comment, long delay, boolean show) {
    }

    @oj.e_2
    @Override
    public BaseFragment createRankFragment(boolean hotRank, @oj.e_2 DataRankTabResp rankTabResp, @oj.e_2 RankCallback rankCallback) {
        return null;
    }

    @Override
    public void attachFragment(@oj.e_2 BaseFragment fragment) {
    }

    @Override
    public void showPlayer(@oj.e_2 Context context) {
    }

    @Override
    public void setLocked(boolean locked) {
    }

    @Override
    public void setTitle(@oj.e_2 String title) {
    }

    @Override
    public void setRadioId(long radioId) {
    }

    /**
     * Always 0 for any set, including null.
     */
    @Override
    public long getSetId(@oj.e_2 DataRadioDramaSet set) {
        return 0;
    }

    @Override
    public void attachActivity(@oj.e_2 BaseActivity activity) {
    }

    /**
     * Reports every set as not purchased, and isSetFree likewise reports none as free.
     */
    @Override
    public boolean isSetPurchased(@oj.e_2 DataRadioDramaSet set) {
        return false;
    }

    @Override
    public void addListener(@oj.e_2 RadioPlaybackListener listener, boolean enabled) {
    }

    /**
     * The callback is never invoked, so a caller waiting for the purchase result gets no answer.
     */
    @Override
    public void checkPurchase(@oj.e_2 DataRadioDramaSet set, @oj.e_2 FloatingViewAction<? super Boolean,Unit> callback) {
    }

    @Override
    public void setPlaybackListener(@oj.e_2 RadioPlaybackListener listener) {
    }

    @Override
    public void dismiss() {
    }

    /**
     * As with checkPurchase, the callback is never called.
     */
    @Override
    public void requestBuy(@oj.e_2 DataRadioDramaSet set, @oj.e_2 FloatingViewAction<? super Boolean,Unit> callback) {
    }

    @Override
    public void showDramaSetDialog(@oj.e_2 Context context, @oj.e_2 String source, @oj.e_2 List<DataRadioDramaSet> setList, @oj.e_2 DataRadioDramaSet set, @oj.e_2 Boolean firstFlag, @oj.e_2 Boolean secondFlag, @oj.e_2 Boolean thirdFlag) {
    }

    /**
     * Never null: each call builds a fresh, empty set, unlike getSetList, which returns null.
     */
    @oj.d_2
    @Override
    public DataRadioDramaSet findSet(@oj.e_2 String key) {
        return new DataRadioDramaSet();
    }

    @Override
    public void reportPlay(@oj.e_2 String key, long id) {
    }

    /**
     * A new sheet on every call, and nothing here keeps or reuses it.
     */
    @oj.d_2
    @Override
    public BottomSheetDialogFragment createSetSheet() {
        return new BottomSheetDialogFragment();
    }

    /**
     * Null rather than an empty list, so check for null before iterating.
     */
    @oj.e_2
    @Override
    public List<DataRadioDramaSet> getSetList() {
        return null;
    }

    /**
     * Always 0, so callers cannot tell this from a match at the first position.
     */
    @Override
    public int indexOfSet(long firstId, long secondId) {
        return 0;
    }

    @Override
    public boolean isSetFree(@oj.e_2 DataRadioDramaSet set) {
        return false;
    }

    @Override
    public void clearSelection() {
    }

    @Override
    public void stopPlayback() {
    }

    @Override
    public void showPurchaseDialog(@oj.e_2 Context context, @oj.e_2 String source, @oj.e_2 List<DataRadioDramaSet> setList, @oj.e_2 DataRadioDramaSet set, @oj.e_2 Boolean firstFlag, @oj.e_2 Boolean secondFlag, @oj.e_2 Boolean thirdFlag) {
    }

    @Override
    public void openSetList(@oj.e_2 Context context) {
    }

    @Override
    public void openBuyPage(@oj.e_2 Context context) {
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
    }

    @Override
    public void showSetSelector(@oj.e_2 Context context, @oj.e_2 String source, @oj.e_2 List<DataRadioDramaSet> setList, @oj.e_2 Boolean firstFlag, @oj.e_2 Boolean secondFlag, @oj.e_2 Boolean thirdFlag) {
    }
}
