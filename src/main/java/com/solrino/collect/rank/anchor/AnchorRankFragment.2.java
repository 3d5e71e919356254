package com.solrino.collect.rank.anchor;

import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.rank.BaseHomeAnchorRankFragment;
import com.solrino.collect.rank.HomeAnchorRankView;
import com.solrino.collect.rank.data.DataAnchorRank;
import com.solrino.collect.rank.data.ResponseDataRankCommonDetail;
import com.solrino.collect.rank.data.ResponseDataRankHistoryCommonDetail;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.data.rank.DataHistoryAnchorRankList;
import com.solrino.data.rank.DataSearchAnchorRankList;

import app.rank.RankRepository;
import util.list.ListUtils;

import java.util.List;

/**
 * Loads the current and the history anchor rank, requesting up to 50 entries each time.
 */
public class AnchorRankFragment extends BaseHomeAnchorRankFragment {

    static void applyCommonRank(
            AnchorRankFragment fragment, DataAnchorRank rank, String ruleUrl) {
        fragment.renderRank(rank, ruleUrl);
    }

    static void applyHistoryRank(AnchorRankFragment fragment, DataHistoryAnchorRankList list) {
        fragment.renderHistoryRank(list);
    }

    /**
     * Both callbacks stop the loading and refresh indicators on error and on success. When there
     * is no view model, they touch nothing.
     */
    private BaseResponseObserver<ResponseDataRankHistoryCommonDetail> historyCallback =
            new BaseResponseObserver<ResponseDataRankHistoryCommonDetail>() {
                @Override
                public void onError(Throwable e) {
                    if (isViewModelNotEmpty()) {
                        ((HomeAnchorRankView) getViewModel()).hideLoading();
                        ((HomeAnchorRankView) getViewModel()).finishRefreshing();
                        getViewModel().showEmptyView(true);
                    }
                }

                @Override
                public void onSuccess(ResponseDataRankHistoryCommonDetail data) {
                    if (isViewModelEmpty()) {
                        return;
                    }

                    ((HomeAnchorRankView) getViewModel()).hideLoading();
                    ((HomeAnchorRankView) getViewModel()).finishRefreshing();

                    // A failed response or a missing payload shows the empty view but leaves
                    // anchorRankList as it was.
                    if (data == null || !data.isSuccess() || data.getData() == null) {
                        getViewModel().showEmptyView(true);

                        return;
                    }

                    applyHistoryRank(AnchorRankFragment.this, data.getData().getLiveRankResp());
                }
            };

    private BaseResponseObserver<ResponseDataRankCommonDetail> rankCallback =
            new BaseResponseObserver<ResponseDataRankCommonDetail>() {
                @Override
                public void onError(Throwable e) {
                    if (isViewModelNotEmpty()) {
                        ((HomeAnchorRankView) getViewModel()).hideLoading();
                        ((HomeAnchorRankView) getViewModel()).finishRefreshing();
                        getViewModel().showEmptyView(true);
                    }
                }

                @Override
                public void onSuccess(ResponseDataRankCommonDetail data) {
                    if (isViewModelEmpty()) {
                        return;
                    }

                    ((HomeAnchorRankView) getViewModel()).hideLoading();
                    ((HomeAnchorRankView) getViewModel()).finishRefreshing();

                    if (data == null || !data.isSuccess() || data.getData() == null) {
                        getViewModel().showEmptyView(true);

                        return;
                    }

                    applyCommonRank(
                            AnchorRankFragment.this,
                            data.getData().getLiveRankResp(),
                            data.getData().getRuleUrl());
                }
            };

    /**
     * A null rank shows the empty view. A null resp or data instead returns quietly: the list, the
     * empty state and rankListener all stay unchanged.
     */
    private void renderRank(DataAnchorRank rank, String ruleUrl) {
        if (rank == null) {
            getViewModel().showEmptyView(true);

            return;
        }

        DataSearchAnchorRankList resp = rank.getResp();

        if (resp == null || resp.getData() == null) {
            return;
        }

        List<DataAnchorsRank> data = resp.getData();

        // The list is replaced rather than appended to, so a refresh never duplicates rows.
        anchorRankList.clear();
        anchorRankList.addAll(ListUtils.copyList(data));
        getViewModel().showEmptyView(!(anchorRankList.size() > 0));
        ((HomeAnchorRankView) getViewModel()).showRankList(anchorRankList);

        // The listener is notified only after a list has been rendered.
        if (rankListener != null) {
            rankListener.updateDeadline(tabType, rank.getDeadline());
            rankListener.updateRuleUrl(rank.getRuleUrl(), ruleUrl);
            rankListener.onRankDataLoaded(tabType);
        }
    }

    private void renderHistoryRank(DataHistoryAnchorRankList list) {
        if (list == null || list.getRankList() == null || list.getRankList().getData() == null) {
            getViewModel().showEmptyView(true);

            return;
        }

        List<DataAnchorsRank> data = list.getRankList().getData();

        // Unlike renderRank, an empty history result keeps the previous rows. The empty view then
        // shows only if the list was already empty.
        if (data.size() > 0) {
            anchorRankList.clear();
            anchorRankList.addAll(ListUtils.copyList(data));
        }
        getViewModel().showEmptyView(!(anchorRankList.size() > 0));
        ((HomeAnchorRankView) getViewModel())
                .showHistoryRankList(tabType, list.getRankDate(), anchorRankList);
    }

    @Override
    public void loadHistoryRank() {
        // Requests a page of 50. The current-rank request sends the same source tag.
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
        RankRepository.Companion.getInstance()
                .fetchRankCommonDetailBrief(
                        rankId,
                        tabType,
                        "Android_HomeAnchorRankFragment_history",
                        50,
                        rankCallback);
    }
}
