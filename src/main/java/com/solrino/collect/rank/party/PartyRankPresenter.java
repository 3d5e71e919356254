/*
 * Loads one party ranking list for a PartyRankFragment and pushes it to that fragment. On attach
 * it reads the fragment's bundle for flags and tab ids; loadMore then asks RankRepository for
 * either the history or the current brief detail, 50 entries per request, through one of two
 * lazily created callbacks. Both callbacks replace the shared rankList with a copy of the response
 * data and show the loading state only while that list is empty.
 */
package com.solrino.collect.rank.party;

import android.content.Context;
import android.os.BaseBundle;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.rank.data.ResponseDataRankCommonDetail;
import com.solrino.collect.rank.data.ResponseDataRankHistoryCommonDetail;
import com.solrino.collect.rank.HomeAnchorRankPageView;
import com.solrino.collect.rank.HistoryRankView;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.response.ResponsePartyRank;

import app.rank.RankRepository;
import util.list.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class PartyRankPresenter extends BaseMvpLifecycle<HistoryRankView> implements HomeAnchorRankPageView {

    private static final int PAGE_SIZE = 50;
    /**
     * Holds the last successful result; failed requests leave it as is, so the view keeps showing
     * it.
     */
    private final List<DataAnchorsRank> rankList = new ArrayList<>();
    /**
     * Defaults used until readArguments runs; it falls back to the same values, 104 and 1, when
     * the bundle lacks the keys.
     */
    protected int rankTabId = 104;
    protected int rankSubTabId = 1;
    protected int rankTabType;
    private boolean isLivingRoom;
    private boolean isHistory;
    private BaseResponseObserver<ResponseDataRankCommonDetail> commonDetailCallback;
    private BaseResponseObserver<ResponseDataRankHistoryCommonDetail> historyCallback;
    private BaseResponseObserver<ResponsePartyRank> partyRankCallback;

    @Override
    public void refreshContent() {
        // Refreshing reuses loadMore, which replaces the whole list rather than appending.
        loadMore();
    }

    @Override
    public int getTabIndex() {
        return rankSubTabId;
    }

    @Override
    public <T extends BaseView> void attachView(Context context, T view) {
        super.attachView(context, view);
        // Arguments are read after super.attachView so getViewModel returns the fragment;
        // readArguments casts it to PartyRankFragment, so attaching any other view type throws
        // ClassCastException.
        readArguments();
    }

    @Override
    public boolean isHistoryMode() {
        return isLivingRoom;
    }

    @Override
    public boolean hasMoreData() {
        return isHistory;
    }

    @Override
    public void loadMore() {
        // Which endpoint is used depends only on the history flag read from the bundle.
        if (isHistory) {
            RankRepository.Companion.getInstance().fetchRankHistoryCommonDetailBrief(rankTabId, rankSubTabId, getViewModel().getTrackingPageName(), PAGE_SIZE,
                    createHistoryCallback());
        } else {
            RankRepository.Companion.getInstance().fetchRankCommonDetailBrief(rankTabId, rankSubTabId, getViewModel().getTrackingPageName(), PAGE_SIZE,
                    createCommonDetailCallback());
        }
    }

    private BaseResponseObserver<ResponseDataRankCommonDetail> createCommonDetailCallback() {

        // Built once and reused by later loads instead of allocating a new observer per request.
        if (commonDetailCallback == null) {

            commonDetailCallback = new BaseResponseObserver<ResponseDataRankCommonDetail>() {

                @Override
                public void onErrorResult(Throwable t) {
                    if (isViewModelEmpty()) return;
                    getViewModel().reloadData();
                    // The previous list stays; the loading state shows only when nothing is
                    // loaded, e.g. a first request failing with rankList size 0.
                    getViewModel().setLoadingVisible(rankList.size() <= 0);
                }

                @Override
                public void onSuccess(ResponseDataRankCommonDetail response) {
                    if (isViewModelEmpty()) return;
                    getViewModel().reloadData();

                    // Every step of the nested response is null-checked; if any is missing or
                    // isSuccess is false, rankList stays unchanged.
                    if (response != null && response.isSuccess() && response.getData() != null && response.getData().getEntertainmentRankResp() != null
                            && response.getData().getEntertainmentRankResp().getResp() != null && response.getData().getEntertainmentRankResp().getResp().getData() != null) {

                        List<DataAnchorsRank> dataList = response.getData().getEntertainmentRankResp().getResp().getData();

                        rankList.clear();
                        // Clearing and refilling keeps this list instance, which is the one handed
                        // to the view.
                        rankList.addAll(ListUtils.copyList(dataList));
                        getViewModel().showHistoryRankList(rankList, response.getData().getEntertainmentRankResp().getHistoryDate(),
                                response.getData().getRuleUrl());
                    }

                    getViewModel().setLoadingVisible(rankList.size() <= 0);
                }
            };
        }
        return commonDetailCallback;
    }

    private BaseResponseObserver<ResponseDataRankHistoryCommonDetail> createHistoryCallback() {

        if (historyCallback == null) {

            historyCallback = new BaseResponseObserver<ResponseDataRankHistoryCommonDetail>() {

                @Override
                public void onErrorResult(Throwable t) {
                    if (isViewModelEmpty()) return;
                    getViewModel().reloadData();
                    getViewModel().setLoadingVisible(rankList.size() <= 0);
                }

                @Override
                public void onSuccess(ResponseDataRankHistoryCommonDetail response) {
                    if (isViewModelEmpty()) return;
                    getViewModel().reloadData();

                    if (response != null && response.isSuccess() && response.getData() != null && response.getData().getEntertainmentRankResp() != null
                            && response.getData().getEntertainmentRankResp().getResp() != null && response.getData().getEntertainmentRankResp().getResp().getData() != null) {

                        List<DataAnchorsRank> dataList = response.getData().getEntertainmentRankResp().getResp().getData();
                        rankList.clear();
                        rankList.addAll(ListUtils.copyList(dataList));
                        // History results pass an empty rule address instead of one from the
                        // response.
                        getViewModel().showHistoryRankList(rankList, response.getData().getEntertainmentRankResp().getHistoryDate(), "");
                    }

                    getViewModel().setLoadingVisible(rankList.size() <= 0);
                }
            };
        }
        return historyCallback;
    }

    private void readArguments() {
        // Keys missing from the bundle give false for the two flags and 0 for rank_tab_type.
        BaseBundle dataBundle = ((PartyRankFragment) getViewModel()).getDataBundle();
        if (dataBundle != null) {
            isLivingRoom = dataBundle.getBoolean("key_is_living_room");
            isHistory = dataBundle.getBoolean("key_is_history");
            rankTabId = dataBundle.getInt("key_rank_tab_id", 104);
            rankSubTabId = dataBundle.getInt("key_rank_sub_tab_id", 1);
            rankTabType = dataBundle.getInt("rank_tab_type");
        }
    }

    @Override
    public int getRankId() {
        return rankTabId;
    }
}
