package playback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.audio.DataLocalAudioBlackScene;
import com.solrino.unitydata.TimelineItemResp;

import page.source.PageSource;

/**
 * 声音播放器接口
 */
public interface PlayerController {

    /**
     * Listeners receive the PlayerStateListener callbacks. Remove each listener with
     * removeListener once it is no longer needed.
     */
    void addListener(PlayerStateListener listener);

    void removeListener(PlayerStateListener listener);

    /**
     * 释放
     */
    void release();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 播放指定 url
     * @param url url
     */
    void playUrl(String url);

    void startPlayback(Activity baseActivity, TimelineItemResp radioDrama, long id, PageSource pageSource,
                       int fragmentType, int position, int ifBanClick, boolean isAddView);


    /**
     * createFragment and createCommentFragment take the same type and commentCount arguments.
     */
    BaseFragment createFragment(int type, int commentCount);

    /**
     * 从Bundle创建Fragment
     * @param bundle
     * @return
     */
    BaseFragment createFragmentFromBundle(Bundle bundle);

    BaseFragment createCommentFragment(int type, int commentCount);

    BaseFragment createDetailFragment(int position, int dramaId);


    BaseFragment createListFragment(int position, int dramaId);

    /**
     * 更新 标题
     * @param broadCastId id
     * @param title 标题
     */
    void updateTitle(long broadCastId, String title);


    /**
     * 页面跳转
     * @param context context
     * @param type  页面类型
     */
    void openPage(Context context, int type);

    void openBlackScene(Context context, DataLocalAudioBlackScene sceneBlackBean);


    /**
     * 打开 时间轴
     * @param context context
     * @param item timeLineBean
     * @param pageSource 页面来源
     * @param position position
     * @param operationCard 打开类型
     */
    void openTimeline(Context context, TimelineItemResp item, PageSource pageSource, int position, int operationCard);

    void openTimelineItem(Context context, TimelineItemResp item, int operationCard);

    long getCurrentId();

    boolean isLiked(long id);

    boolean isPlaying();

    int getCurrentPosition();
}
