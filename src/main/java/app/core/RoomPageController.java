/*
 * Declares the controls a live room page exposes: whether it is initialized, floating or playing,
 * room opening, closing and reloading, fullscreen and panel state, timers, and factories for rank,
 * follow, tab and side fragments. Only getIpPort and onHostChanged have defaults, returning "" and
 * doing nothing. setLoading, setMicEnabled, hideKeyboard and showPanel share signatures with
 * LiveService or LiveRoomView. A class implementing several of these interfaces has one method
 * serving all of them.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataRankTabResp;

import java.util.List;

import callback.OpenRoomCallback;
import event.RoomEventListener;
import liveroom.GiftSendState;
import rank.FollowController;
import rank.RankCallback;
import rank.RankDataChangedListener;
import request.RequestTag;

/**
 * 直播页面内部控制接口
 */
public interface RoomPageController {
    boolean isInitialized();

    boolean isFloating();

    boolean isPlayingRoom();

    boolean isLivePlayBackPlaying();

    String getRoomTag();

    boolean isControlsVisible();

    /** The live server's address (host:port) that the room connects to; none without a live module. */
    default String getIpPort() {
        // Returns an empty string rather than null, so callers can concatenate or compare it
        // without a null check.
        return "";
    }

    /** The API host was switched (developer options); the live module reconnects. None without one. */
    default void onHostChanged() {
    }

    /**
     * Same shape as LiveService.canEnter(Context) but a separate name, so an implementer of both
     * must supply each.
     */
    boolean checkCanEnter(Context ctx);

    /**
     * Whether rows such as a chat's avatar may not show that their user is live now.
     */
    boolean shouldHideLivingStatus(Context context);

    RequestTag getAdapter();

    BaseFragment getCurrentFragment();

    void bindActivity(Activity activity);

    void setMicEnabled(boolean canInvite);

    void setFullscreen(boolean isFullScreen);

    void hideControls();

    void resetPanel();

    void isHidden();

    BaseFragment createPageFragment(int position, int subPosition);

    void bindEvent(RoomEventListener listener);

    /**
     * One of three entry points for opening a room, alongside openRoom and openRoomFromActivity.
     * Each takes different extra arguments.
     */
    void openRoomWithCallback(Context ctx, DataLiveRoomInfo fLiveEndView, GiftSendState dataCompActivityPop);

    void openRoom(Context ctx, DataLiveRoomInfo dataLiveRoomInfo, String addLiveStatus);

    void reloadRoom();

    void clearRoom();

    void setAudioMuted(boolean isMute);

    void exitRoom(Context ctx);

    boolean isValidRoom(String activityId);

    void hideKeyboard();

    void setRoomInfo(DataLiveRoomInfo dataLiveRoomInfo);

    void setHeader(String channelId);

    void addFragment(BaseFragment subActFragment);

    boolean isBusy();

    /**
     * getRoomInfo and getCurrentRoom both return DataLiveRoomInfo. Their difference is left to the
     * implementation.
     */
    DataLiveRoomInfo getRoomInfo();

    DataLiveRoomInfo getCurrentRoom();

    boolean isRoomOpen();

    boolean isActivity();

    boolean isWebView();

    boolean isHalffScreenPlayer();

    /**
     * Pairs with stopTimer.
     */
    void startTimer();

    void reportRoomEvent(String type, String msgSplit, String typeInfo, long mCurrentOffset);

    /**
     * The same signature as LiveRoomView.showPanel(FragmentManager), so a class implementing both
     * has one method.
     */
    void showPanel(FragmentManager fragmentManager);

    void showRankPanel(FragmentManager fragmentManager, int contributionText, long TARGET_PUSH_STATE, boolean msgSplit);

    void stopTimer();

    void onRoomClosed();

    void setTopic(String topicId);

    void setAutoPlay(boolean needLiveInfo);

    void setPageIndex(int pageIndex);

    void refreshPage();

    void setCanScroll(boolean canScroll);

    void setRoomNotice(String activityLink, String sginTile);

    void setRankVisible(boolean toShow);

    boolean isShowingRank();

    BaseFragment createFollowFragment(int position, int subPosition, boolean flag, FollowController controller);

    BaseFragment createTabFragment(int renewFile, boolean isReversePlayback, int innerTimestamp, int complPos, FollowController miniTimeContent, RankDataChangedListener listener);

    BaseFragment createRankPage(int complPos, List<DataRankTabResp> incremental, int oldComplSecond);

    BaseFragment createFloatingFragment(int oldUseCoord, int PLAY_AD_STATS, boolean headEvent, boolean complete, RankDataChangedListener dataRankTabResp, RankCallback callback);

    BaseFragment createRankTab(boolean LIVE_JUMP_TYPE_EDIT_URL_KEY, DataRankTabResp dataRankTabResp, RankCallback callback);

    BaseFragment createSideFragment(int PLAY_AD_STATS, int oldResId);

    void setFloating(boolean flag);

    void updateRoomInfo(DataLiveRoomInfo dataLiveRoomInfo);

    void openRoomFromActivity(BaseActivity baseActivity, String recBizData, String slice, long liveType, long totalDuration, long complETE, OpenRoomCallback impl);

    void minimizeRoom(Context context);

    void restoreActivity(Activity activity);

    void closeRoom();

    void loadNext();

    /**
     * setLoading(boolean) is also declared by LiveService; an implementer of
     * several of these has one shared method.
     */
    void setLoading(boolean loading);

    void showLoading();

    void clearPage();

    void cancelTasks();
}
