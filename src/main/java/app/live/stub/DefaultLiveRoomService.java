/*
 * Implements RoomPageController so that every room, rank and page request is accepted and nothing
 * happens: void methods return at once, boolean checks report false, and fragment factories and
 * room getters return null. The class holds no fields, so calling setRoomInfo or updateRoomInfo
 * and then getRoomInfo or getCurrentRoom still yields null, and bindActivity, bindEvent or
 * addFragment keep no reference that a later call could use. Timer, panel and loading controls
 * (startTimer, stopTimer, showLoading, showPanel, resetPanel) have no effect, so calling them in
 * any order gives the same result. Because checkCanEnter and isValidRoom both answer false, a
 * caller that guards room entry on either one will not go on to open a room.
 */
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
import event.RoomEventListener;
import request.RequestTag;
import liveroom.GiftSendState;
import org.jetbrains.annotations.Nullable;
import callback.OpenRoomCallback;

public final class DefaultLiveRoomService implements RoomPageController {

    /**
     * The room info and type are discarded, and nothing records that a room was requested, so
     * isRoomOpen still reports false afterwards.
     */
    @Override
    public void openRoom(@Nullable Context code, @Nullable DataLiveRoomInfo fragment, @Nullable String type) {
    }

    @Override
    public void loadNext() {
    }

    @Override
    public void refreshPage() {
    }

    @Override
    public boolean isInitialized() {
        // Always false, as are isControlsVisible, isBusy, isRoomOpen, isActivity and the other checks, so the
        // page reads as neither ready nor running.
        return false;
    }

    @Override
    public void setTopic(@Nullable String url) {
    }

    @Override
    public void setPageIndex(int request) {
    }

    @Override
    public boolean isControlsVisible() {
        return false;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void setRoomInfo(@Nullable DataLiveRoomInfo roomInfo) {
    }

    @Override
    public boolean checkCanEnter(@Nullable Context activity) {
        return false;
    }

    @Override
    public boolean shouldHideLivingStatus(@Nullable Context context) {
        return false;
    }

    @Override
    @Nullable
    public BaseFragment createRankPage(int pageSize, @Nullable List<DataRankTabResp> gender, int uid) {
        // Returns null for any page size and tab list, an empty list included, so a caller adding
        // the result to a pager must check for null.
        return null;
    }

    @Override
    @Nullable
    public BaseFragment createRankTab(boolean userId, @Nullable DataRankTabResp isSelected, @Nullable RankCallback page) {
        return null;
    }

    @Override
    @Nullable
    public BaseFragment createPageFragment(int tab, int position) {
        return null;
    }

    @Override
    public boolean isRoomOpen() {
        return false;
    }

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
    @Nullable
    public BaseFragment getCurrentFragment() {
        return null;
    }

    @Override
    public void showPanel(@Nullable FragmentManager uid) {
    }

    @Override
    public void hideControls() {
    }

    @Override
    public void updateRoomInfo(@Nullable DataLiveRoomInfo uid) {
    }

    @Override
    public void resetPanel() {
    }

    @Override
    public void setMicEnabled(boolean enabled) {
    }

    @Override
    public void setHeader(@Nullable String userName) {
    }

    @Override
    public void setLoading(boolean roomTitle) {
    }

    /**
     * Although its name reads like a query, isHidden returns void and does nothing, so it gives a
     * caller no answer to read.
     */
    @Override
    public void isHidden() {
    }

    @Override
    public void reportRoomEvent(@Nullable String categoryId, @Nullable String categoryName, @Nullable String location, long startTime) {
    }

    @Override
    public void setRankVisible(boolean visible) {
    }

    @Override
    public boolean isValidRoom(@Nullable String fragment) {
        return false;
    }

    @Override
    public void showRankPanel(@Nullable FragmentManager page, int activity, long type, boolean pageSize) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    @Nullable
    public BaseFragment createFloatingFragment(int position, int userId, boolean isLimited, boolean platform, @Nullable RankDataChangedListener type, @Nullable RankCallback topic) {
        // Both the RankDataChangedListener and the RankCallback are ignored, so this class never
        // reports a rank data change through them.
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
    @Nullable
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
    @Nullable
    public RequestTag getAdapter() {
        // getAdapter is typed as RequestTag and returns null on every call; callers must check for
        // null before use.
        return null;
    }

    @Override
    public void closeRoom() {
    }

    @Override
    public void addFragment(@Nullable BaseFragment userId) {
    }

    @Override
    public boolean isPlayingRoom() {
        return false;
    }

    @Override
    public boolean isLivePlayBackPlaying() {
        return false;
    }

    @Override
    public void restoreActivity(@Nullable Activity userId) {
    }

    @Override
    public void bindActivity(@Nullable Activity activity) {
    }

    @Override
    public boolean isHalffScreenPlayer() {
        return false;
    }

    @Override
    public boolean isActivity() {
        return false;
    }

    @Override
    public void bindEvent(@Nullable RoomEventListener songId) {
    }

    @Override
    public void setRoomNotice(@Nullable String rank, @Nullable String rankType) {
    }

    @Override
    public boolean isFloating() {
        return false;
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    @Nullable
    public BaseFragment createTabFragment(int size, boolean isSelected, int id, int types, @Nullable FollowController limit, @Nullable RankDataChangedListener activity) {
        // Null for every combination of size, id and types; the FollowController and listener
        // passed in are not kept.
        return null;
    }

    @Override
    @Nullable
    public BaseFragment createFollowFragment(int size, int selectedTab, boolean isLoading, @Nullable FollowController source) {
        return null;
    }

    /**
     * The OpenRoomCallback passed in is never invoked, so a caller that waits on it to learn
     * whether the room opened gets no reply.
     */
    @Override
    public void openRoomFromActivity(@Nullable BaseActivity types, @Nullable String rankId, @Nullable String rankKey, long nickName, long userId, long userType, @Nullable OpenRoomCallback selectedTab) {
    }

    @Override
    public void setFullscreen(boolean type) {
    }

    @Override
    public void clearRoom() {
    }

    @Override
    public boolean isWebView() {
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
    public void exitRoom(@Nullable Context rankId) {
    }

    @Nullable
    @Override
    public String getRoomTag() {
        // Returns an empty string although the method is marked @Nullable, so a caller that tests
        // only for null treats the tag as present.
        return "";
    }

    @Override
    public void minimizeRoom(@Nullable Context isRank) {
    }

    @Override
    @Nullable
    public BaseFragment createSideFragment(int size, int position) {
        return null;
    }

    @Override
    @Nullable
    public DataLiveRoomInfo getCurrentRoom() {
        return null;
    }

    /**
     * The GiftSendState argument is not read, so no state it carries is updated or reported back.
     */
    @Override
    public void openRoomWithCallback(@Nullable Context activity, @Nullable DataLiveRoomInfo platform, @Nullable GiftSendState type) {
    }
}
