/*
 * Loads a musician rank list and hands it to the attached HistoryRankView. When the view attaches,
 * it reads flags and tab ids from the MusicianRankFragment data bundle. Every load fetches up to
 * 50 entries in one request, from the history endpoint or the regular endpoint depending on the
 * history flag. Each of the two cached callbacks replaces the shared anchorList on success, then
 * updates the loading indicator from the list size.
 */
package com.solrino.collect.rank.musician;

import android.content.Context;
import android.os.BaseBundle;

import app.rank.RankRepository;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.rank.HistoryRankView;
import com.solrino.collect.rank.HomeAnchorRankPageView;
import com.solrino.collect.rank.data.ResponseDataRankCommonDetail;
import com.solrino.collect.rank.data.ResponseDataRankHistoryCommonDetail;
import com.solrino.data.rank.DataAnchorsRank;
import util.list.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class MusicianRankFragmentPresenter extends BaseMvpLifecycle<HistoryRankView> implements HomeAnchorRankPageView {
    /**
     * Maximum entries per request; with no offset, a load asks for at most the first 50.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * Defaults used when the bundle is null or lacks the keys.
     */
    protected int rankTabId = 103;
    protected int rankSubTabId = 4;
    private boolean isLivingRoom;
    private boolean isHistory;

    /**
     * Shared by both callbacks. A failed or incomplete response leaves it unchanged, so the last
     * good list still decides the loading state.
     */
    private final List<DataAnchorsRank> anchorList = new ArrayList<>();

    /**
     * The arguments are read right after super attaches the view, because readArguments needs
     * getViewModel to return the fragment.
     */
    @Override
    public <T extends BaseView> void attachView(Context context, T view) {
        super.attachView(context, view);
        readArguments();
    }

    private void readArguments() {
        // The cast means this presenter can only be attached to a MusicianRankFragment.
        BaseBundle arguments  = ((MusicianRankFragment) getViewModel()).getDataBundle();
        if (null == arguments) {
            return;
        }
        isLivingRoom = arguments.getBoolean("key_is_living_room");
        isHistory    = arguments.getBoolean("key_is_history");
        rankTabId    = arguments.getInt("key_rank_tab_id", 103);
        rankSubTabId = arguments.getInt("key_rank_sub_tab_id", 4);
    }

    @Override
    public boolean isHistoryMode() {
        return isLivingRoom;
    }

    @Override
    public boolean hasMoreData() {
        return isHistory;
    }

    /**
     * A refresh is the same full reload as loadMore, since there is no paging state.
     */
    @Override
    public void refreshContent() {
        loadMore();
    }

    @Override
    public void loadMore() {
        // history pages are served by a separate endpoint
        if (isHistory) {
            RankRepository.Companion.getInstance().fetchRankHistoryCommonDetailBrief(rankTabId, rankSubTabId, getViewModel().getTrackingPageName(), PAGE_SIZE, getHistoryCallback());
        } else {
            RankRepository.Companion.getInstance().fetchRankCommonDetailBrief(rankTabId, rankSubTabId, getViewModel().getTrackingPageName(), PAGE_SIZE, getCommonCallback());
        }
    }

    /**
     * Created once and reused for every regular-endpoint request.
     */
    private BaseResponseObserver<ResponseDataRankCommonDetail> commonCallback;
    private BaseResponseObserver<ResponseDataRankCommonDetail> getCommonCallback() {
        if (null == commonCallback) {
            commonCallback = new BaseResponseObserver<ResponseDataRankCommonDetail>() {
                @Override
                public void onSuccess(ResponseDataRankCommonDetail response) {
                    // Skips everything if the view has been detached by the time the response
                    // arrives.
                    if (isViewModelEmpty()) {
                        return;
                    }
                    getViewModel().reloadData();
                    // Any null step or a non-success response leaves anchorList as it was, but
                    // reloadData has already been called above.
                    if (response != null && response.isSuccess() && response.getData() != null
                            && response.getData().getMusicianRankResp() != null
                            && response.getData().getMusicianRankResp().getResp() != null
                            && response.getData().getMusicianRankResp().getResp().getData() != null) {
                        final List<DataAnchorsRank> data = response.getData().getMusicianRankResp().getResp().getData();
                        anchorList.clear();
                        anchorList.addAll(ListUtils.copyList(data));

                        getViewModel().showHistoryRankList(anchorList, response.getData().getMusicianRankResp().getHistoryDate(), response.getData().getRuleUrl());
                    }
                    // Shows loading while the list is empty: a first response that fails keeps the
                    // size at 0, so the loading state is shown.
                    getViewModel().setLoadingVisible(anchorList.size() <= 0);
                }

                @Override
                public void onErrorResult(Throwable e) {
                    if (isViewModelEmpty()) {
                        return;
                    }
                    getViewModel().reloadData();
                    getViewModel().setLoadingVisible(anchorList.size() <= 0);
                }
            };
        }
        return commonCallback;
    }

    /**
     * Created once and reused for every history-endpoint request. It differs from the regular
     * callback only in passing an empty rule URL.
     */
    private BaseResponseObserver<ResponseDataRankHistoryCommonDetail> historyCallback;
    private BaseResponseObserver<ResponseDataRankHistoryCommonDetail> getHistoryCallback() {
        if (null == historyCallback) {
            historyCallback = new BaseResponseObserver<ResponseDataRankHistoryCommonDetail>() {
                @Override
                public void onSuccess(ResponseDataRankHistoryCommonDetail response) {
                    if (isViewModelEmpty()) {
                        return;
                    }
                    getViewModel().reloadData();
                    if (response != null && response.isSuccess() && response.getData() != null
                            && response.getData().getMusicianRankResp() != null
                            && response.getData().getMusicianRankResp().getResp() != null
                            && response.getData().getMusicianRankResp().getResp().getData() != null) {
                        final List<DataAnchorsRank> data = response.getData().getMusicianRankResp().getResp().getData();
                        anchorList.clear();
                        anchorList.addAll(ListUtils.copyList(data));

                        getViewModel().showHistoryRankList(anchorList, response.getData().getMusicianRankResp().getHistoryDate(), "");
                    }
                    getViewModel().setLoadingVisible(anchorList.size() <= 0);
                }

                @Override
                public void onErrorResult(Throwable e) {
                    if (isViewModelEmpty()) {
                        return;
                    }
                    getViewModel().reloadData();
                    getViewModel().setLoadingVisible(anchorList.size() <= 0);
                }
            };
        }
        return historyCallback;
    }

    /**
     * Reports the sub-tab id, 4 by default, as the tab index.
     */
    @Override
    public int getTabIndex() {
        return rankSubTabId;
    }

    @Override
    public int getRankId() {
        return rankTabId;
    }
}
