/*
 * Shows a ranking of anchors in a MusicianRankAdapter in one of two modes, chosen by the
 * presenter's isHistoryMode(). History mode turns off refresh and the bottom spacing for the mini
 * player. The presenter delivers history results through showHistoryRankList. That call stores the
 * rank time, forwards the time and description to the host's RankHeaderListener, and replaces the
 * adapter data. When the page becomes visible, the stored time is sent again so the header shows
 * the visible tab's value. Row and avatar clicks report analytics, then route: history mode hands
 * the uid to the EventReporter, and live mode opens the person page. Externally set listeners are
 * dropped in onDestroy.
 */
package com.solrino.collect.rank;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import rank.FollowController;
import app.core.ServiceLocator;
import decoration.BottomSpaceDecoration;
import app.jump.JumpServiceHub;
import log.Logger;
import app.config.AppResources;
import app.router.UxRouter;
import app.config2.DeepLinks;
import app.util.EventReporter;
import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.ViewStateProvider;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.collect.rank.anchor.LiveAnchorRankContainerFragment;
import com.solrino.collect.rank.guard.GuardRankingActivity;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.route.IMiniViewPlayerService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 榜单
 */
public abstract class AbstractRankFragment<P extends HomeAnchorRankPageView> extends BaseListLazyLoadMVPFragment<P, MusicianRankAdapter> implements ViewStateProvider, HistoryRankView, OnItemClickListener, FollowController {

    private static final String LOG_TAG = "AbstractRankFragment";
    public static final String ANDROID_TAG_NAME = "Android_" + AbstractRankFragment.class.getSimpleName();

    public static final String KEY_RANK_TAB_TYPE = "rank_tab_type";
    public static final String KEY_RANK_TAB_ID = "key_rank_tab_id";
    public static final String KEY_RANK_SUB_TAB_ID = "key_rank_sub_tab_id";  //榜单子Tab id
    public static final String KEY_IS_LIVING_ROOM = "key_is_living_room"; // 是否来自直播间
    public static final String KEY_IS_HISTORY = "key_is_history";   //是否展示历史

    /**
     * The host activity's header that shows rank time and description. It is set by the container
     * and cleared in onDestroy.
     */
    private RankHeaderListener headerListener;

    /**
     * The last rankId received in showHistoryRankList, resent to the header whenever this page
     * becomes visible.
     */
    private String rankTime;
    private EventReporter liveEnterHelper;
    private FollowController userActionListener;
    /**
     * Defaults to true. It is passed to the adapter's setClickEnabled both at creation and through
     * setShowFollowBtn.
     */
    private boolean showFollowBtn = true;
    private LiveAnchorRankContainerFragment.OnRefreshListener anchorRankListener;

    /**
     * The listener is applied to an adapter that already exists. If the adapter does not exist
     * yet, createAdapter picks up the stored value instead.
     */
    public void setUserActionListener(FollowController listener) {
        this.userActionListener = listener;
        if (getAdapter() != null) {
            getAdapter().setAlbumListener(userActionListener);
        }
    }

    /**
     * History lists are not refreshed on load. Live lists are.
     */
    protected boolean shouldRefreshOnLoad() {
        return !getPresenter().isHistoryMode();
    }

    /**
     * Only stored here; createAdapter reads it, so it must be set before the adapter is created to
     * reach the adapter.
     */
    public void setAnchorRankListener(LiveAnchorRankContainerFragment.OnRefreshListener anchorRankListener) {
        this.anchorRankListener = anchorRankListener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When tabs switch, the newly visible fragment pushes its own stored time. A null time is
        // forwarded, and the history activity ignores empty values.
        if (isVisibleToUser) {
            if (null != headerListener) {
                headerListener.updateRankTime(this.rankTime);
            }
        }
    }

    public abstract boolean isHeaderVisible();

    public abstract boolean isFollowEnabled();

    protected boolean shouldShowTopContainer() {
        return false;
    }

    public void setHeaderListener(RankHeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    public void setLiveEnterHelper(EventReporter liveEnterHelper) {
        this.liveEnterHelper = liveEnterHelper;
    }

    @Override
    protected void onViewInflated(ViewGroup container, Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void showEmptyState() {
        // Scrolls to the top before the empty view shows, so it is not displayed from a scrolled
        // offset.
        if (null != recyclerView) {
            recyclerView.scrollToPosition(0);
        }
        super.showEmptyState();
    }

    @Override
    public void showHistoryRankList(List<DataAnchorsRank> anchorsRanks, String rankId, String rankDesc) {
        // The rankId argument is what the header shows as the rank time.
        this.rankTime = rankId;
        if (null != headerListener) {
            headerListener.updateRankTime(rankId);
            headerListener.updateRankDesc(rankDesc);
        }
        if (null != getAdapter()) {
            getAdapter().setDataList(anchorsRanks);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References supplied by the host are dropped so this fragment no longer calls back into
        // objects that may outlive it.
        this.headerListener = null;
        this.liveEnterHelper = null;
        this.userActionListener = null;
        this.anchorRankListener = null;
    }

    protected void initView() {
        rootView.setBackground(null);
        recyclerView.setBackground(null);
        // History lists get no pull-to-refresh and no mini-player bottom spacing; load-more is off
        // in both modes.
        setRefreshEnabled(!getPresenter().isHistoryMode());
        // Retry is off in both modes.
        setRetryEnabled(false);
        if (!getPresenter().isHistoryMode()) {
            // The mini-player service is looked up by route path. If it is not found, no bottom
            // spacing is added.
            IMiniViewPlayerService miniViewPlayerService = (IMiniViewPlayerService) UxRouter.getInstance().getProviderByPath("/collect/mini_player");
            if (miniViewPlayerService != null) {
                BottomSpaceDecoration itemDecoration = new BottomSpaceDecoration(
                        miniViewPlayerService.getPlayerStatus());
                recyclerView.addItemDecoration(itemDecoration);
            }
        }
    }

    @Override
    protected int getEmptyTextResId() {
        return AppResources.StringRes.rank_data_empty_text;
    }

    @Override
    protected int getEmptyIconResId() {
        return AppResources.DrawableRes.base_icon_empty_dynamic;
    }

    /**
     * 用户点击头像查看资料触发的事件.
     *
     * @param uid 用户id.
     * @param nickName 用户昵称.
     */
    @Override
    public void onUserClick(long uid, String nickName) {

        // Initial capacity 6 for at most four entries: user, rankType, tabId and scene.
        Map<String, String> map = new HashMap<>(6);
        map.put("user", String.valueOf(uid));
        if (null != getAdapter()) {
            map.put("rankType", getAdapter().getRankTypeString());
        }
        if (null != getPresenter()) {
            map.put("tabId", String.valueOf(getPresenter().getTabIndex()));
        }
        boolean isHistory = false;
        if (null != getPresenter()) {
            isHistory = getPresenter().isHistoryMode();
        }
        map.put("scene", isHistory ? "1" : "0"); //1表示历史数据,0表示非历史数据

        Analytics.getInstance().createEvent(getContext(), "consume", "content_user_click")
                .setCurrentPage(getTrackingPageName())
                .setEventType("1")
                .setReportParams(map)
                .report();

        // The analytics event is reported before navigation, for both history and live mode.
        handleUserClick(uid, nickName);
    }

    /**
     * 主播头像点击
     *
     * @param uid      用户uid
     * @param nickName 用户昵称
     */
    private void handleUserClick(long uid, String nickName) {

        // In history mode, a click is only forwarded to the EventReporter, and nothing happens if
        // none is set.
        if (getPresenter().isHistoryMode()) {
            if (null != liveEnterHelper) {
                liveEnterHelper.onTrack(uid, nickName);
            }
        } else {
            // 1: 当前登录用户, 2: 其他用户
            jumpToLiveRoom(uid, isCurrentUser(uid) ? 1 : 2);
        }
    }

    private void jumpToLiveRoom(long uid, int openSource) {
        // openSource is 1 or 2 as chosen by the caller. The fixed value 106 is passed through
        // unchanged.
        JumpServiceHub.getInstance().getPersonJumpService().jumpToLoginSource(getActivity(), uid,
                openSource, 106);
    }

    private boolean isCurrentUser(long uid) {
        // Compares against the uid of the account currently logged in, as given by the account
        // service.
        return ServiceLocator.getInstance().getAccountService().getCurrentUid() == uid;
    }

    /**
     * @param context 上下文.
     * @param userInfo 用户信息.
     */
    @Override
    public void onOpenUserCard(Context context, DataLogin userInfo) {

        JumpServiceHub.getInstance().getPersonJumpService().jumpToLoginDialog(getActivity(), userInfo);
    }

    /**
     * 查看守护榜.
     */
    @Override
    public void onShowGuardRank(long[] memberIds,
                                int memberBelongIds,
                                boolean isEnd) {
        // The member ids, belong id and end flag are passed straight through, with 0 as the second
        // argument.
        GuardRankingActivity.start(getActivity(), 0,
                memberIds, memberBelongIds, isEnd);
    }

    @Override
    public void onLiveEvent(long liveRoomId) {

    }

    @Override
    public void onCopyShareCode(long userId) {

        // Opens the deep link that DeepLinks.userLevelCenterUrl builds from userId.
        JumpUtils.jumpTo(getActivity(), DeepLinks.userLevelCenterUrl(userId));
    }

    @Override
    public void onCopyLiveId(long liveId) {

        // Opens the deep link that DeepLinks.guardianGroupUrl builds from liveId.
        JumpUtils.jumpTo(getActivity(), DeepLinks.guardianGroupUrl(liveId));
    }

    /**
     * @param uid 用户id.
     */
    @Override
    public void onCdListClick(long uid) {

        HashMap<String, String> map = new HashMap<>(2);
        map.put("user", String.valueOf(uid));
        Analytics.getInstance().createEvent(getContext(), "consume", "his_CD_list")
                .setEventType("1")
                .setEventParams(map)
                .report();

        // Always passes openSource 2, whether or not uid is the logged-in user.
        jumpToLiveRoom(uid, 2);
    }

    @Override
    public void onCdClick(long rankId, int positiona) {

        HashMap<String, String> map = new HashMap<>(2);
        map.put("content", String.valueOf(rankId));
        Analytics.getInstance().createEvent(getContext(), "consume", "his_CD_click")
                .setEventType("1")
                .setEventParams(map)
                .report();

        // Opens the radio series for rankId, passing the clicked position.
        JumpServiceHub.getInstance().getRadioJumpService().jumpToRadioSeries(getActivity(), rankId, positiona);
    }

    @Override
    public void onRankReset() {

    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshContent();
    }

    @Override
    protected MusicianRankAdapter createAdapter() {
        // The mode, rank id, tab index and has-more flag are captured once when the adapter is
        // created. Later presenter changes reach the adapter only through its setters.
        MusicianRankAdapter adapter = new MusicianRankAdapter(getContext(), getPresenter().isHistoryMode(), getPresenter
                ().getRankId(), getPresenter().getTabIndex(), getPresenter().hasMoreData());
        adapter.setAlbumVisible(isFollowEnabled());
        adapter.setRankIconRes(getRankSubType());
        adapter.setClickEnabled(showFollowBtn);
        adapter.setItemClickListener(this);
        // This fragment is the fallback FollowController when none has been set.
        adapter.setAlbumListener(null == userActionListener ? this : userActionListener);
        adapter.setContainerListener(this.anchorRankListener);
        return adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        MusicianRankAdapter rankAdapter = getAdapter();
        if (null == rankAdapter) {
            return;
        }
        DataAnchorsRank dataItem = rankAdapter.getItem(position);
        // Rows with no item or an empty host id are logged and ignored.
        if (dataItem == null || TextUtils.isEmpty(dataItem.getHostId())) {
            Logger.log(LOG_TAG, "onItemClick exception,because data is " + dataItem + ",hostId is empty!");
            return;
        }
        // Row clicks take the same route as avatar clicks but skip the analytics event.
        handleUserClick(Long.parseLong(dataItem.getHostId()), dataItem.getNickName());
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    protected PageStateView createPageInfo() {
        return this;
    }

    /**
     * Updates an adapter that already exists. If the adapter does not exist yet, createAdapter
     * reads the stored flag.
     */
    public void setShowFollowBtn(boolean showFollowBtn) {
        this.showFollowBtn = showFollowBtn;
        if (getAdapter() != null) {
            getAdapter().setClickEnabled(this.showFollowBtn);
        }
    }

    public abstract int getRankSubType();

    /**
     * Implemented by the hosting activity so fragments can fill in its shared time and description
     * header.
     */
    public interface RankHeaderListener {

        /**
         * 榜单时间
         *
         * @param value v.
         */
        void updateRankTime(String value);

        /**
         * 榜单描述
         *
         * @param value v.
         */
        void updateRankDesc(String value);

    }
}
