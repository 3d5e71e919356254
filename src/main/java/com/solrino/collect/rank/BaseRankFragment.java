/*
 * Base for a rank list page that asks its presenter for data only while marked visible and shows
 * the results in a BaseRankAdapter. setUserVisibleHint and onHiddenChanged set the visible flag.
 * The first load is deferred: onPostInflate sets pendingLoad, and loadPendingData runs it once the
 * page is both created and visible. requestInFlight stops overlapping reloads from loadData and
 * refreshFromTop, and in this class only reloadData clears it. A tap on an item either reports a
 * follow-tracking event or opens the user's profile link. The setters store configuration, and
 * setExposureConfig also passes its value to the adapter.
 */
package com.solrino.collect.rank;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import res.R;
import app.config2.DeepLinks;
import app.util.EventReporter;

import java.util.List;

/**
 * 在榜 基类 此类中持有 rank.RankDataChangedListener
 *
 * @param <A> {@link BaseRankAdapter}
 */
public abstract class BaseRankFragment<P extends BaseHomeAnchorRankFragment, A extends BaseRankAdapter>
        extends BaseListMVPFragment<P, A>
        implements HomeAnchorRankView, OnItemClickListener {

    /**
     * This class never reads these keys itself; the argument bundle is handed to the presenter's
     * restoreRankState.
     */
    public static final String HOME_ANCHOR_RANK_TAB_TYPE = "home_anchor_rank_tab_type"; // 排行榜 Tab
    public static final String HOME_ANCHOR_RANK_IS_HISTORY = "home_anchor_rank_is_history"; // 是否是历史榜
    public static final String HOME_ANCHOR_RANK_ID = "home_anchor_rank_id"; // 榜单id

    protected EventReporter followPresenter;
    protected int tabType;
    /**
     * True from inflation until the deferred first load has been attempted; see loadPendingData.
     */
    protected boolean pendingLoad;
    protected boolean hasMore;
    protected rank.FollowController exposureConfig;
    protected boolean followMode;
    protected int pageSize = 1;
    protected int requestPage;
    protected int selectedPosition = -1;
    protected int pageSource;
    protected boolean refreshEnabled = true;
    protected boolean loadMoreEnabled = true;
    protected int loadStatus = 0;
    protected int listOffset = 0;
    /**
     * Set when a presenter reload starts and cleared in reloadData, so a second reload cannot
     * start before that.
     */
    protected boolean requestInFlight = false;
    protected VisibilityListener visibilityListener; // 可见性监听器
    protected RankRequestCallback dataProvider; // 数据请求回调
    public rank.RankDataChangedListener statsListener; // 排行榜数据变更监听器
    protected boolean visible = false; // 是否可见
    protected int scrollPosition;

    /**
     * Called from onActivityCreated and markVisible, so whichever of the two comes last starts the
     * first load. pendingLoad is cleared even if loadData returns early because a request is
     * already in flight.
     */
    private void loadPendingData() {
        if (pendingLoad && isMarkedVisible()) {
            loadData();
            pendingLoad = false;
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        if (getAdapter() == null) {
            return;
        }
        // Any position whose item is not a DataAnchorsRank, including a null item, is ignored.
        if (!(getAdapter().getItem(position) instanceof DataAnchorsRank)) {
            return;
        }

        DataAnchorsRank data = (DataAnchorsRank) getAdapter().getItem(position);
        if (data == null) {
            return;
        }

        // An avatar tap is also reported to the presenter with the page name and the adapter's
        // empty text, before the follow or navigation step.
        if (itemView instanceof AvatarImageView) {
            ((BaseHomeAnchorRankFragment) getPresenter()).trackUserClick(
                    data.getHostId(), getTrackingPageName(),
                    ((BaseRankAdapter) getAdapter()).getEmptyText());
        }

        // The host id must be numeric text, since Long.parseLong throws NumberFormatException for
        // anything else.
        long roomId = Long.parseLong(data.getHostId());
        String logo = data.getNickName();
        // In follow mode the id and nickname go to followPresenter, and nothing happens if none is
        // set; otherwise the user info deep link opens.
        if (followMode) {
            if (followPresenter != null) {
                followPresenter.onTrack(roomId, logo);
            }
        } else {
            JumpUtils.jump(getContext(), DeepLinks.userInfoUrl(roomId));
        }
    }

    @Override
    protected void onPostInflate(ViewGroup parent, Bundle savedInstanceState) {
        // Queues the first load, which runs once the page is both created and visible.
        pendingLoad = true;
        Bundle args = getDataBundle();
        ((BaseRankAdapter) getAdapter()).setItemClickListener(this);
        ((BaseHomeAnchorRankFragment) getPresenter()).restoreRankState(args);

        // Retry is disabled and both backgrounds become transparent (colour 0). Pull to refresh
        // follows refreshEnabled, so setRefreshEnabled must be called before inflation to matter.
        setRetryEnabled(false);
        rootView.setBackgroundColor(0);
        recyclerView.setBackgroundColor(0);
        swipeLayout.setRefreshEnabled(refreshEnabled);
    }

    @Override
    public void showRankList(List<DataAnchorsRank> data) {
        if (getAdapter() != null) {
            getAdapter().setDataList(data);
        }
    }

    @Override
    protected int getEmptyTextRes() {
        return R.string.rank_data_empty_text;
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    public void onItemLongClick(View itemView, int position) {
    }

    @Override
    protected PageStateView getMvpView() {
        return this;
    }

    @Override
    public void showRankListWithCode(int requestId, String errorCode, List<DataAnchorsRank> rankList) {
        // The subclass handles the request id and error code first, and then the list is replaced
        // with whatever was returned.
        handleRankResult(requestId, errorCode);
        if (getAdapter() != null) {
            getAdapter().setDataList(rankList);
        }
    }

    public abstract void handleRankResult(int requestId, String errorCode);

    /**
     * Uses the adapter's empty text as the rank type label, or an empty string before the adapter
     * exists.
     */
    @Override
    public String getRankType() {
        if (getAdapter() != null) {
            return getAdapter().getEmptyText();
        }

        return "";
    }

    /**
     * Hides the list while loading and shows it afterwards, changing visibility only when it
     * differs.
     */
    @Override
    public void setLoadingVisible(boolean loading) {
        super.setLoadingVisible(loading);
        if (loading) {
            recyclerView.setVisibility(View.GONE);
        } else if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean canShowCallCard() {
        // Answers with the flag stored by setHasMore.
        return hasMore;
    }

    @Override
    protected boolean shouldShowTopContainer() {
        return false;
    }

    public boolean isMarkedVisible() {
        return visible;
    }

    @Override
    public void onDataEmpty() {

    }

    /**
     * 重置请求中标记后重新加载
     */
    @Override
    public void reloadData() {
        // Cleared before the base reload so the guard in loadData and refreshFromTop lets the next
        // request through.
        requestInFlight = false;
        super.reloadData();
    }

    protected void markHidden() {
        visible = false;
    }

    protected void markVisible() {
        visible = true;
        loadPendingData();
    }

    @Override
    public void onRankActionDone() {
        if (visibilityListener != null) {
            visibilityListener.onPageShown();
        }
    }

    /**
     * Does nothing while a request is in flight; otherwise it marks one, scrolls to the first row
     * and asks the presenter to reload. Unlike loadData it does not require the page to be
     * visible.
     */
    public void refreshFromTop() {
        if (requestInFlight) {
            return;
        }
        requestInFlight = true;
        recyclerView.scrollToPosition(0);
        ((BaseHomeAnchorRankFragment) getPresenter()).reloadData();
    }

    /**
     * Pull-to-refresh reloads from the top; the list is one page, so there is nothing more to load.
     */
    @Override
    public void onRefresh() {
        refreshFromTop();
    }

    @Override
    public void onLoadMore() {
    }

    public void setTabType(int newTabType) {
        tabType = newTabType;
    }

    public void setDataProvider(RankRequestCallback newProvider) {
        dataProvider = newProvider;
    }

    public void setScrollPosition(int position) {
        scrollPosition = position;
    }

    public void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setStatsListener(rank.RankDataChangedListener newStatsListener) {
        statsListener = newStatsListener;
    }

    /**
     * Starts a presenter reload only when the page is visible and idle; a call made while hidden
     * is dropped, not queued.
     */
    @Override
    public void loadData() {
        if (!isMarkedVisible() || requestInFlight) {
            return;
        }

        requestInFlight = true;
        ((BaseHomeAnchorRankFragment) getPresenter()).reloadData();
    }

    @Override
    public boolean isInLiveScene() {
        return followMode;
    }

    public void setLoadStatus(int status) {
        loadStatus = status;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    /**
     * Second trigger for the deferred first load, covering a page marked visible before its
     * activity was created.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadPendingData();
    }

    /**
     * Hidden-state changes and user-visible-hint changes write the same flag, so the most recent
     * signal decides visibility.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            markVisible();
        } else {
            markHidden();
        }
    }

    public void setFollowMode(boolean followMode) {
        this.followMode = followMode;
    }

    public void setPageSize(int size) {
        this.pageSize = size;
    }

    /**
     * Also passes the config to an adapter that already exists; an adapter created later does not
     * get it from this method.
     */
    public void setExposureConfig(rank.FollowController config) {
        this.exposureConfig = config;
        if (getAdapter() != null) {
            getAdapter().setFollowListener(config);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            markVisible();
        } else {
            markHidden();
        }
    }

    public void setRequestPage(int pageNum) {
        this.requestPage = pageNum;
    }

    public void setSelectedPosition(int selected) {
        this.selectedPosition = selected;
    }

    public void setPageSource(int source) {
        this.pageSource = source;
    }

    public void setHasMore(boolean hasMorePages) {
        this.hasMore = hasMorePages;
    }

    public void setLoadMoreEnabled(boolean enableLoadMore) {
        this.loadMoreEnabled = enableLoadMore;
    }

    public void setFollowPresenter(EventReporter followPresenter) {
        this.followPresenter = followPresenter;
    }

    public void setListOffset(int listOffset) {
        this.listOffset = listOffset;
    }

    /**
     * rank列表可见性监听
     */
    public interface VisibilityListener {
        /**
         * Called from onRankActionDone when a listener has been set.
         */
        void onPageShown();
    }
}
