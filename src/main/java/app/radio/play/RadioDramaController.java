package app.radio.play;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.VoicePlayExtra;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.router.jump.extra.RadioJumpExtra;

import app.floating.FloatingViewAction;
import rank.RankCallback;

import java.util.List;

import kotlin.Unit;

/**
 * Common contract for radio drama player/controller.
 */
public interface RadioDramaController {

    /**
     * Drama ids are long here and in jumpToDrama, while episodes go by String id in playEpisode,
     * findSet and reportPlay.
     */
    void loadDrama(long radioDramaId);

    /** 跳转到播放页 */
    void jumpToDrama(Context context, long radioDramaId, long dramaSetId, RadioJumpExtra extra);

    /** 是否正在播放 */
    boolean isPlaying();

    boolean isPaused();

    void playVoice(VoicePlayExtra playExtra);

    void playEpisode(String episodeId, long radioDramaId, boolean autoPlay);

    void showPlayer(Context context);

    void setPlaybackListener(RadioPlaybackListener listener);

    void setLocked(boolean lock);

    void setTitle(String title);

    void setRadioId(long radioId);

    /** 设置绑定的 Activity */
    void attachActivity(BaseActivity lifecycleOwner);

    /** 停止播放 */
    void stopPlayback();

    void dismiss();

    /**
     * 重置状态
     */
    void clearSelection();

    void openSetList(Context context);

    void openBuyPage(Context context);

    /**
     * 查看资源购买列表
     * @param episodes 分集列表
     * @param title 标题
     * @param selected 当前选中项
     * @param forcePaid 是否强制付费
     * @param forceBundle 是否强制整包
     * @param openPlayerOnExpand 展开时打开播放器
     */
    void showPurchaseDialog(Context context,
                             String title,
                             List<DataRadioDramaSet> episodes,
                             DataRadioDramaSet selected,
                             Boolean forcePaid,
                             Boolean forceBundle,
                             Boolean openPlayerOnExpand);

    /**
     * 资源购买
     */
    void requestBuy(DataRadioDramaSet target, FloatingViewAction<Boolean, Unit> onComplete);

    /**
     * 验证剧集选择
     * @param set 剧集
     */
    void checkPurchase(DataRadioDramaSet set, FloatingViewAction<Boolean, Unit> selectionAction);

    /**
     * 剧集选择对话框
     * @param episodes 剧集
     * @param title 标题
     * @param forcePaid 是否强制付费
     * @param forceBundle 是否强制整包
     * @param openPayerOnExpand 展开播放器
     *
     */
    void showSetSelector(Context context,
                          String title,
                          List<DataRadioDramaSet> episodes,
                          Boolean forcePaid,
                          Boolean forceBundle,
                          Boolean openPayerOnExpand);

    /**
     * Unlike setPlaybackListener, this takes a currentFloat flag.
     */
    void addListener(RadioPlaybackListener listener, boolean currentFloat);

    /** Drops a listener that addListener registered. */
    void removeListener(RadioPlaybackListener listener);

    /** The play status of the given radio and program (4099 while that one plays). */
    int getPlayStatus(long radioId, long programId);


    /** 底部剧集选择 BottomSheet */
    BottomSheetDialogFragment createSetSheet();

    DataRadioDramaSet findSet(String episodeId);

    /**
     * The episode is named by String id, as in findSet, and the progress is a long.
     */
    void reportPlay(String episodeId, long progressSec);

    /** 播放器启动参数 */
    void updateIds(long radioId, long fromSetId);

    /**
     * category21List is a single DataRankTabResp, not a list.
     */
    BaseFragment createRankFragment(boolean isDialog, DataRankTabResp category21List, RankCallback rankCallback);

    void showFragment(BaseFragment oldFragment);

    /**
     * easeId is a long, like the value getSetId returns, not the String id that findSet takes.
     */
    int indexOfSet(long radioId, long easeId);

    /** 当前选集列表 */
    List<DataRadioDramaSet> getSetList();

    long getSetId(DataRadioDramaSet set);

    /**
     * 判断剧集是否免费
     * @param set 剧集数据
     */
    boolean isSetFree(DataRadioDramaSet set);

    /**
     * 判断剧集是否已购买
     * @param set 剧集数据
     */
    boolean isSetPurchased(DataRadioDramaSet set);

    /**
     * Takes the same parameters as showPurchaseDialog. The flags are boxed Boolean and may be
     * null; unboxing null throws NullPointerException, so implementations must check first.
     */
    void showDramaSetDialog(Context context,
                             String title,
                             List<DataRadioDramaSet> episodes,
                             DataRadioDramaSet selected,
                             Boolean forcePaid,
                             Boolean forceBundle,
                             Boolean openPlayerOnExpand);

    void setAutoPlay(boolean autoPlay);

    /** Told when the user has just bought a membership. */
    default void onMemberPaid() {
    }

    /** Keeps where the listener stopped in a set, so the set opens there again. */
    void saveWatchProgress(long setId, long progress);
}
