/*
 * Loads PK ranking data for one rank id and tab type and pushes it to the HomeAnchorRankView. It
 * uses one observer for the current ranking and one for the history ranking. Both loads send a
 * request only when tabType equals PKRankFragment.TAB_TYPE_HISTORY, asking the repository for 50
 * entries. On success each observer dismisses loading and routes the response through a static
 * helper into applyCommonDetail or applyHistoryDetail. Those methods reload the view, refill
 * anchorRankList from a copy of the received entries and show the loading view when the list is
 * empty. On error the view is dismissed and reloaded without new data.
 */
package com.solrino.collect.rank.pk;

import app.rank.RankRepository;
import util.list.ListUtils;

import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.rank.BaseHomeAnchorRankFragment;
import com.solrino.collect.rank.HomeAnchorRankView;
import com.solrino.collect.rank.data.DataHistoryPKRankList;
import com.solrino.collect.rank.data.DataPKRank;
import com.solrino.collect.rank.data.DataPKRankList;
import com.solrino.collect.rank.data.DataRankCommonDetailList;
import com.solrino.collect.rank.data.ResponseDataRankCommonDetail;
import com.solrino.collect.rank.data.ResponseDataRankHistoryCommonDetail;

public class PKRankPresenter extends BaseHomeAnchorRankFragment {

    /**
     * Callbacks can arrive after the view model is gone, so each one checks it before touching the
     * view.
     */
    private BaseResponseObserver<ResponseDataRankHistoryCommonDetail> historyCallback
            = new BaseResponseObserver<ResponseDataRankHistoryCommonDetail>() {
        @Override
        public void onErrorResult(Throwable throwable) {
            if (isViewModelNotEmpty()) {
                ((HomeAnchorRankView) getViewModel()).dismissLoading();
                ((HomeAnchorRankView) getViewModel()).reloadData();
            }
        }

        @Override
        public void onSuccess(ResponseDataRankHistoryCommonDetail response) {
            if (isViewModelNotEmpty()) {
                ((HomeAnchorRankView) getViewModel()).dismissLoading();
                handleHistoryDetail(PKRankPresenter.this, response);
            }
        }
    };

    private BaseResponseObserver<ResponseDataRankCommonDetail> commonCallback
            = new BaseResponseObserver<ResponseDataRankCommonDetail>() {
        @Override
        public void onErrorResult(Throwable throwable) {
            if (isViewModelNotEmpty()) {
                ((HomeAnchorRankView) getViewModel()).dismissLoading();
                ((HomeAnchorRankView) getViewModel()).reloadData();
            }
        }

        @Override
        public void onSuccess(ResponseDataRankCommonDetail response) {
            if (isViewModelNotEmpty()) {
                ((HomeAnchorRankView) getViewModel()).dismissLoading();
                handleCommonDetail(PKRankPresenter.this, response);
            }
        }
    };

    static void handleCommonDetail(PKRankPresenter presenter, ResponseDataRankCommonDetail response) {
        presenter.applyCommonDetail(response);
    }

    static void handleHistoryDetail(PKRankPresenter presenter, ResponseDataRankHistoryCommonDetail response) {
        presenter.applyHistoryDetail(response);
    }

    /**
     * A failed or empty response returns after reloadData, leaving the list and loading state
     * unchanged. Only a missing inner list turns the loading view on.
     */
    private void applyCommonDetail(ResponseDataRankCommonDetail response) {
        if (isViewModelEmpty()) {
            return;
        }
        getViewModel().reloadData();
        if (response == null || !response.isSuccess()) {
            return;
        }
        DataRankCommonDetailList dataRankDetail = response.getData();
        if (null == dataRankDetail || null == dataRankDetail.getPkRankResp()) {
            return;
        }
        DataPKRank dataPKRank = dataRankDetail.getPkRankResp();
        if (null == dataPKRank.getResp()) {
            getViewModel().setLoadingVisible(true);
            return;
        }
        // Clears the list first, so each response replaces the previous entries instead of
        // appending to them.
        anchorRankList.clear();
        anchorRankList.addAll(ListUtils.copyList(dataPKRank.getResp().getData()));
        getViewModel().setLoadingVisible(anchorRankList.size() == 0);
        ((HomeAnchorRankView) getViewModel()).showRankList(anchorRankList);
    }

    private void applyHistoryDetail(ResponseDataRankHistoryCommonDetail response) {
        if (isViewModelEmpty()) {
            return;
        }
        getViewModel().reloadData();

        // The do-while(false) lets each failed check break straight to the end of the method.
        do {
            if (response == null || !response.isSuccess() || response.getData() == null) {
                getViewModel().setLoadingVisible(true);
                break;
            }
            DataHistoryPKRankList dataPKRankList = response.getData().getPkRankResp();
            if (dataPKRankList == null) {
                getViewModel().setLoadingVisible(true);
                break;
            }
            DataPKRankList rankList = dataPKRankList.getResp();
            // A null or empty history list keeps the previous entries. For example, 20 earlier
            // rows with an empty response stay shown, and the loading view stays hidden.
            if (null != rankList && null != rankList.getData() && rankList.getData().size() > 0) {
                anchorRankList.clear();
                anchorRankList.addAll(ListUtils.copyList(rankList.getData()));
            }
            // The history date from the response is passed to the view along with the tab type.
            getViewModel().setLoadingVisible(anchorRankList.size() == 0);
            ((HomeAnchorRankView) getViewModel()).showRankListWithCode(tabType, dataPKRankList.getHistoryDate(), anchorRankList);
        } while (false);

    }

    @Override
    public void loadHistoryRank() {
        // tabType and rankId are inherited fields and must be set before this is called.
        if (tabType == PKRankFragment.TAB_TYPE_HISTORY) {
            RankRepository.Companion.getInstance().fetchRankHistoryCommonDetailBrief(rankId, tabType,
                    PKRankFragment.ANDROID_PK_HISTORY_TAG, 50, historyCallback);
        }
    }

    @Override
    public void loadCurrentRank() {
        if (tabType == PKRankFragment.TAB_TYPE_HISTORY) {
            RankRepository.Companion.getInstance().fetchRankCommonDetailBrief(rankId, tabType,
                    PKRankFragment.ANDROID_PK_TAG, 50, commonCallback);
        }
    }
}
