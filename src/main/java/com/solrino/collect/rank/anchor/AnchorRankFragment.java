/*
 * Shows one anchor ranking as a list page and loads its data. The factory methods put the rank
 * type, history flag and rank id into the data bundle. createAdapter reads the type and flag back
 * and copies the fragment's display settings into AnchorRankAdapter, while onPostInflate starts
 * loading. The nested AnchorRankPresenter asks RankRepository for current or history data. Its
 * response observers dismiss loading, replace the shared anchor list and pass deadline text, rule
 * URLs and change events to rankListener, which is how a container hears about the page. Request
 * failures with codes 1 to 5 go to the data provider.
 */
package com.solrino.collect.rank.anchor;

import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.ViewGroup;

import rank.FollowController;
import rank.RankDataChangedListener;
import app.config.AppResources;
import app.shared.AppContextHolder;
import com.solrino.base.baseclass.PageStateView;
import com.solrino.collect.rank.BaseRankFragment;
import com.solrino.collect.rank.anchor.AnchorRankFragment.AnchorRankPresenter;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.rank.BaseHomeAnchorRankFragment;
import com.solrino.collect.rank.HomeAnchorRankView;
import com.solrino.collect.rank.data.ResponseDataRankCommonDetail;
import com.solrino.collect.rank.data.ResponseDataRankHistoryCommonDetail;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.data.rank.DataFairyMasterRank;
import com.solrino.data.rank.DataHistoryAnchorRankList;
import com.solrino.data.rank.DataSearchAnchorRankList;
import app.rank.RankRepository;
import util.list.ListUtils;
import java.util.List;

public class AnchorRankFragment extends BaseRankFragment<AnchorRankPresenter, AnchorRankAdapter> {

    /**
     * The same tag that loadCurrentRank sends with its request.
     */
    public static final String HOME_ANCHOR_RANK_TAG = "Android_HomeAnchorRankFragment";
    /**
     * The same tag that loadHistoryRank sends with its request.
     */
    public static final String HOME_ANCHOR_RANK_HISTORY_TAG = "Android_HomeAnchorRankFragment_history";

    /**
     * Stores no rank id in the bundle; newInstanceWithId also stores one.
     */
    public static AnchorRankFragment newInstance(int rankType, boolean isHistory) {
        AnchorRankFragment frag = new AnchorRankFragment();
        Bundle args = new Bundle();
        args.putInt("home_anchor_rank_tab_type", rankType);
        args.putBoolean("home_anchor_rank_is_history", isHistory);
        frag.setDataBundle(args);
        return frag;
    }

    public static AnchorRankFragment newInstanceWithId(int rankType, boolean isHistory, int rankId) {
        AnchorRankFragment frag = new AnchorRankFragment();
        Bundle args = new Bundle();
        args.putInt("home_anchor_rank_tab_type", rankType);
        args.putBoolean("home_anchor_rank_is_history", isHistory);
        args.putInt("home_anchor_rank_id", rankId);
        frag.setDataBundle(args);
        return frag;
    }

    /**
     * Builds a fully configured page without a container. Most display setters get fixed resource
     * ids, but setLoadStatus gets a colour value resolved from the app context. The follow
     * controller, stats listener and page size are set directly.
     */
    public static AnchorRankFragment newPkInstance(int rankType, boolean isHistory, int pageSize, int rankId, FollowController followController, RankDataChangedListener listener) {
        Resources res = AppContextHolder.getInstance().getContext().getResources();
        AnchorRankFragment frag = new AnchorRankFragment();
        Bundle args = new Bundle();
        args.putInt("home_anchor_rank_tab_type", rankType);
        args.putBoolean("home_anchor_rank_is_history", isHistory);
        args.putInt("home_anchor_rank_id", rankId);
        frag.setDataBundle(args);
        frag.setRefreshEnabled(true);
        frag.setPageSource(AppResources.Color2.color_text);
        frag.setHasMore(true);
        frag.setLoadStatus(res.getColor(AppResources.Color2.color_989A9B));
        frag.setListOffset(AppResources.Color2.color_skin_e9e8e8);
        frag.setScrollPosition(AppResources.DrawableRes.live_icon_kila_rank_value_gray);
        frag.setRequestPage(AppResources.Color2.color_text);
        frag.setTabType(AppResources.Color2.color_text);
        frag.setExposureConfig(followController);
        frag.setStatsListener(listener);
        frag.setPageSize(pageSize);
        return frag;
    }

    @Override
    protected AnchorRankPresenter createPresenter() {
        // statsListener is copied when the presenter is built, so setStatsListener must be called
        // before that for it to reach rankListener.
        AnchorRankPresenter presenter = new AnchorRankPresenter();
        presenter.setRankListener(this.statsListener);
        return presenter;
    }

    @Override
    protected void onPostInflate(ViewGroup parent, Bundle savedInstanceState) {
        super.onPostInflate(parent, savedInstanceState);
        // Loading starts once the view exists, after the base class has finished its own setup.
        loadData();
    }

    @Override
    protected void onPreInflate(ViewGroup parent, Bundle savedInstanceState) {
        super.onPreInflate(parent, savedInstanceState);
        // Set after the base pre-inflate step, so the transparent background is in place before
        // the view is inflated.
        backgroundRes = AppResources.Color2.transparent;
    }

    @Override
    protected PageStateView getMvpView() {
        return this;
    }

    protected boolean isEmptyEnabled() {
        return false;
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonConfig createSkeletonConfig() {
        // Live scenes use the dark skeleton layout.
        int layoutId = isInLiveScene() ? AppResources.LayoutRes.rank_skeleton_layout_live_rank_dark : AppResources.LayoutRes.rank_skeleton_layout_live_rank;
        return new com.ethanhua.skeleton.SkeletonConfig.Builder()
                .bind(recyclerView)
                .load(layoutId)
                .build();
    }

    @Override
    public void handleRankResult(int result, String msg) {
        // Only result codes 1 to 5 are forwarded; any other code is dropped here.
        if (result == 1 || result == 2 || result == 3 || result == 4 || result == 5) {
            if (dataProvider != null) {
                dataProvider.onRankRequestFailed(result, msg);
            }
        }
    }

    @Override
    protected AnchorRankAdapter createAdapter() {
        BaseBundle args = getDataBundle();
        // A missing bundle falls back to rank type 0 and the current, non-history ranking.
        int rankType = args != null ? args.getInt("home_anchor_rank_tab_type") : 0;
        boolean isHistory = args != null && args.getBoolean("home_anchor_rank_is_history");
        AnchorRankAdapter adapter = new AnchorRankAdapter(getContext(), rankType, isHistory);
        // The adapter takes the settings that were pushed into this fragment, plus the follow
        // controller and the presenter as its status-card listener.
        adapter.setHeaderCount(tabType);
        adapter.setRewardMarginTop(pageSource);
        adapter.setFollowListener(exposureConfig);
        adapter.setShowBackgroundPic(loadMoreEnabled);
        adapter.setEmptyViewRes(selectedPosition);
        adapter.setTopPadding(loadStatus);
        adapter.setBottomPadding(listOffset);
        adapter.setColumnCount(scrollPosition);
        adapter.setItemWidth(requestPage);
        adapter.setShowDivider(followMode);
        adapter.setRankType(pageSize);
        adapter.setFragmentListener(visibilityListener);
        adapter.setStatusCardListener(getPresenter());
        return adapter;
    }

    /**
     * Presenter for one ranking: loadCurrentRank and loadHistoryRank send the requests, and the
     * two observers below route the replies into renderRank or renderHistoryRank.
     */
    public static class AnchorRankPresenter extends BaseHomeAnchorRankFragment {


        /**
         * Called by the observers with this presenter to reach the private render methods.
         */
        static void applyCommonRank(
                AnchorRankPresenter fragment, DataFairyMasterRank rank, String ruleUrl) {
            fragment.renderRank(rank, ruleUrl);
        }

        static void applyHistoryRank(AnchorRankPresenter fragment, DataHistoryAnchorRankList list) {
            fragment.renderHistoryRank(list);
        }

        private BaseResponseObserver<ResponseDataRankHistoryCommonDetail> historyCallback =
                new BaseResponseObserver<ResponseDataRankHistoryCommonDetail>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                        // Touches the view model only if one is attached; after a failure it
                        // dismisses loading, calls reloadData and sets the loading flag to true.
                        if (isViewModelNotEmpty()) {
                            ((HomeAnchorRankView) getViewModel()).dismissLoading();
                            ((HomeAnchorRankView) getViewModel()).reloadData();
                            getViewModel().setLoadingVisible(true);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseDataRankHistoryCommonDetail data) {
                        // If no view model is attached, the reply is ignored entirely.
                        if (isViewModelEmpty()) {
                            return;
                        }

                        ((HomeAnchorRankView) getViewModel()).dismissLoading();
                        ((HomeAnchorRankView) getViewModel()).reloadData();

                        // A null body, a failed status or missing data is treated like an error:
                        // the flag is set to true and nothing is rendered.
                        if (data == null || !data.isSuccess() || data.getData() == null) {
                            getViewModel().setLoadingVisible(true);

                            return;
                        }

                        applyHistoryRank(AnchorRankPresenter.this, data.getData().getLiveRankResp());
                    }
                };

        private BaseResponseObserver<ResponseDataRankCommonDetail> rankCallback =
                new BaseResponseObserver<ResponseDataRankCommonDetail>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                        if (isViewModelNotEmpty()) {
                            ((HomeAnchorRankView) getViewModel()).dismissLoading();
                            ((HomeAnchorRankView) getViewModel()).reloadData();
                            getViewModel().setLoadingVisible(true);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseDataRankCommonDetail data) {
                        if (isViewModelEmpty()) {
                            return;
                        }

                        ((HomeAnchorRankView) getViewModel()).dismissLoading();
                        ((HomeAnchorRankView) getViewModel()).reloadData();

                        if (data == null || !data.isSuccess() || data.getData() == null) {
                            getViewModel().setLoadingVisible(true);

                            return;
                        }

                        // Passes the rank object and the response's own rule URL separately;
                        // renderRank reports both.
                        applyCommonRank(
                                AnchorRankPresenter.this,
                                data.getData().getLiveRankResp(),
                                data.getData().getRuleUrl());
                    }
                };

        /**
         * Replaces the whole list with a copy of the new data and sets the loading flag only when
         * the result is empty. It then notifies rankListener: the deadline becomes the page's tab
         * title, both rule URLs go out as the rule source, and a data-change event follows.
         * Example: three anchors give setLoadingVisible(false) and showRankList with three rows.
         */
        private void renderRank(DataFairyMasterRank rank, String ruleUrl) {
            if (rank == null) {
                getViewModel().setLoadingVisible(true);

                return;
            }

            DataSearchAnchorRankList resp = rank.getResp();

            // Missing response data returns without touching the list or the flag, so both stay as
            // they were.
            if (resp == null || resp.getData() == null) {
                return;
            }

            List<DataAnchorsRank> data = resp.getData();

            anchorRankList.clear();
            anchorRankList.addAll(ListUtils.copyList(data));
            getViewModel().setLoadingVisible(!(anchorRankList.size() > 0));
            ((HomeAnchorRankView) getViewModel()).showRankList(anchorRankList);

            if (rankListener != null) {
                rankListener.onTabTitleChanged(tabType, rank.getDeadline());
                rankListener.onRankSourceChanged(rank.getRuleUrl(), ruleUrl);
                rankListener.onRankDataChanged(tabType);
            }
        }

        /**
         * Unlike renderRank, an empty result keeps the previous list; the flag then reflects that
         * old list, and rankListener is not notified. Example: 0 new rows after 5 old ones keep
         * the 5 rows and pass false.
         */
        private void renderHistoryRank(DataHistoryAnchorRankList list) {
            if (list == null || list.getRankList() == null || list.getRankList().getData() == null) {
                getViewModel().setLoadingVisible(true);

                return;
            }

            List<DataAnchorsRank> data = list.getRankList().getData();

            if (data.size() > 0) {
                anchorRankList.clear();
                anchorRankList.addAll(ListUtils.copyList(data));
            }
            getViewModel().setLoadingVisible(!(anchorRankList.size() > 0));
            ((HomeAnchorRankView) getViewModel())
                    .showRankListWithCode(tabType, list.getRankDate(), anchorRankList);
        }

        /**
         * Replies go to historyCallback and then to renderHistoryRank, so history data sends no
         * title or rule events.
         */
        @Override
        public void loadHistoryRank() {
            // Requests a page of 50. The current-rank request sends the plain home anchor rank tag.
            RankRepository.Companion.getInstance()
                    .fetchRankHistoryCommonDetailBrief(
                            rankId,
                            tabType,
                            "Android_HomeAnchorRankFragment_history",
                            50,
                            historyCallback);
        }

        @Override
        public void loadCurrentRank() {
            // Replies go to rankCallback and then to renderRank, which also drives the container's
            // countdown title and rules link.
            RankRepository.Companion.getInstance()
                    .fetchRankCommonDetailBrief(
                            rankId,
                            tabType,
                            "Android_HomeAnchorRankFragment",
                            50,
                            rankCallback);
        }
    }
}
