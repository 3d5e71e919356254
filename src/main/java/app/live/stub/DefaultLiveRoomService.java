package app.live.stub;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataRankTabResp;

import java.util.List;

import rank.FollowController;
import rank.RankCallback;
import rank.RankDataChangedListener;
import app.core.RoomPageController;
import event.Companion;
import request.RequestTag;
import liveroom.GiftSendState;
import oj.e_2;
import effect.EffectIconAdapter;

/**
 * RoomPageController that never opens a room: every action is ignored, every check is false and
 * every getter returns null, except getRoomTag, which returns an empty string.
 */
public final class DefaultLiveRoomService implements RoomPageController {

    @Override
    public void openRoom(@e_2 Context code, @e_2 DataLiveRoomInfo fragment, @e_2 String type) {
    }

    @Override
    public void loadNext() {
    }

    @Override
    public void refreshPage() {
    }

    @Override
    public boolean isInitialized() {
        // Always false, as are isPaused, isBusy, isRoomOpen, isActive and the other checks, so the
        // page reads as neither ready nor running.
        return false;
    }

    @Override
    public void setTopic(@e_2 String url) {
    }

    @Override
    public void setPageIndex(int request) {
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    /**
     * Room info passed here or to updateRoomInfo is discarded; getRoomInfo and getCurrentRoom
     * still return null.
     */
    @Override
    public void setRoomInfo(@e_2 DataLiveRoomInfo roomInfo) {
    }

    @Override
    public boolean checkCanEnter(@e_2 Context activity) {
        return false;
    }

    /**
     * All fragment factories return null whatever size, position or listeners are given, so
     * callers have to test the result before attaching it.
     */
    @Override
    @e_2
    public BaseFragment createRankPage(int pageSize, @e_2 List<DataRankTabResp> gender, int uid) {
        return null;
    }

    @Override
    @e_2
    public BaseFragment createRankTab(boolean userId, @e_2 DataRankTabResp isSelected, @e_2 RankCallback page) {
        return null;
    }

    @Override
    @e_2
    public BaseFragment createPageFragment(int tab, int position) {
        return null;
    }

    @Override
    public boolean isRoomOpen() {
        return false;
    }

    /**
     * startTimer and stopTimer both do nothing, so calling them in any order or repeatedly has no
     * effect.
     */
    @Override
    public void stopTimer() {
    }

    @Override
    public void clearPage() {
    }

    @Override
    public void cancelTasks() {
    }

    @Override
    @e_2
    public BaseFragment getCurrentFragment() {
        return null;
    }

    @Override
    public void attachPanel(@e_2 FragmentManager uid) {
    }

    @Override
    public void hideControls() {
    }

    @Override
    public void updateRoomInfo(@e_2 DataLiveRoomInfo uid) {
    }

    @Override
    public void resetPanel() {
    }

    @Override
    public void setMicEnabled(boolean enabled) {
    }

    @Override
    public void setHeader(@e_2 String userName) {
    }

    @Override
    public void setLoading(boolean roomTitle) {
    }

    @Override
    public void showControls() {
    }

    @Override
    public void reportRoomEvent(@e_2 String categoryId, @e_2 String categoryName, @e_2 String location, long startTime) {
    }

    @Override
    public void setRankVisible(boolean visible) {
    }

    @Override
    public boolean isValidRoom(@e_2 String fragment) {
        // Rejects every room string, null or not.
        return false;
    }

    @Override
    public void showPanel(@e_2 FragmentManager page, int activity, long type, boolean pageSize) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    @e_2
    public BaseFragment createFloatingFragment(int position, int userId, boolean isLimited, boolean platform, @e_2 RankDataChangedListener type, @e_2 RankCallback topic) {
        return null;
    }

    @Override
    public void setAudioMuted(boolean displayName) {
    }

    @Override
    public void onRoomClosed() {
    }

    @Override
    public void setAutoPlay(boolean code) {
    }

    @Override
    @e_2
    public DataLiveRoomInfo getRoomInfo() {
        return null;
    }

    @Override
    public void setCanScroll(boolean listener) {
    }

    @Override
    public void reloadRoom() {
    }

    @Override
    @e_2
    public RequestTag getAdapter() {
        return null;
    }

    @Override
    public void closeRoom() {
    }

    @Override
    public void addFragment(@e_2 BaseFragment userId) {
    }

    @Override
    public boolean isPlayingRoom() {
        return false;
    }

    @Override
    public void restoreActivity(@e_2 Activity userId) {
    }

    @Override
    public void bindActivity(@e_2 Activity activity) {
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void bindEvent(@e_2 Companion songId) {
    }

    @Override
    public void setRoomNotice(@e_2 String rank, @e_2 String rankType) {
    }

    @Override
    public boolean isFloating() {
        return false;
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    @e_2
    public BaseFragment createTabFragment(int size, boolean isSelected, int id, int types, @e_2 FollowController limit, @e_2 RankDataChangedListener activity) {
        return null;
    }

    @Override
    @e_2
    public BaseFragment createRankFragment(int size, int selectedTab, boolean isLoading, @e_2 FollowController source) {
        return null;
    }

    @Override
    public void openRoomFromActivity(@e_2 BaseActivity types, @e_2 String rankId, @e_2 String rankKey, long nickName, long userId, long userType, long userName, @e_2 EffectIconAdapter selectedTab) {
    }

    @Override
    public void setFullscreen(boolean type) {
    }

    @Override
    public void clearRoom() {
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public void startTimer() {
    }

    @Override
    public boolean isShowingRank() {
        return false;
    }

    @Override
    public void setFloating(boolean platform) {
    }

    @Override
    public void exitRoom(@e_2 Context rankId) {
    }

    /**
     * Empty string rather than null, the one non-null object getter in this class.
     */
    @e_2
    @Override
    public String getRoomTag() {
        return "";
    }

    @Override
    public void minimizeRoom(@e_2 Context isRank) {
    }

    @Override
    @e_2
    public BaseFragment createSideFragment(int size, int position) {
        return null;
    }

    @Override
    @e_2
    public DataLiveRoomInfo getCurrentRoom() {
        return null;
    }

    /**
     * The GiftSendState is never used, so nothing reports back from this call.
     */
    @Override
    public void openRoomWithCallback(@e_2 Context activity, @e_2 DataLiveRoomInfo platform, @e_2 GiftSendState type) {
    }
}
