/*
 * Loads a past radio drama ranking for the rank type the hosting activity was started with, and
 * passes the view either the result or a retry state.
 */
package com.solrino.collect.rank.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.rank.RadioHistoryRankListActivity;
import com.solrino.collect.rank.data.DataDramaHistoryRankList;
import com.solrino.collect.rank.data.ResponseRadioDramaHistoryRankList;

import app.rank.RankRepository;
import drama.view.DramaHistoryRankView;

/**
 * 历史排行榜 presenter：榜单类型来自页面的 intent
 */
public class RadioHistoryRankPresenter extends BaseMvpLifecycle<DramaHistoryRankView> {

    /**
     * Read again on each call; it falls back to 0 when the context is not an activity, when there
     * is no intent, or when the extra is absent.
     */
    public int getRankType() {
        Intent intent = getIntent();
        return intent == null ? 0 : intent.getIntExtra(RadioHistoryRankListActivity.RANK_TYPE, 0);
    }

    public int getParentRankType() {
        Intent intent = getIntent();
        return intent == null ? 0 : intent.getIntExtra(RadioHistoryRankListActivity.PARENT_RANK_TYPE, 0);
    }

    /**
     * Only an attached activity supplies an intent; any other context gives null.
     */
    private Intent getIntent() {
        Context context = getAttachedContext();
        return context instanceof Activity ? ((Activity) context).getIntent() : null;
    }

    public void loadData(String requestPage) {
        RankRepository.Companion.getInstance().fetchRadioDramaHistoryRankList(requestPage, getRankType(),
                new BaseResponseObserver<ResponseRadioDramaHistoryRankList>() {
                    @Override
                    public void onSuccess(ResponseRadioDramaHistoryRankList response) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        getViewModel().setLoadingVisible(false);
                        DataDramaHistoryRankList data = response == null ? null : response.getData();
                        // The data is passed on even when null, so the view's showHistoryRank must
                        // handle a missing ranking.
                        getViewModel().showHistoryRank(data);
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        getViewModel().setLoadingVisible(false);
                        // A failed load ends with loading hidden and retry enabled, and the view
                        // gets no data from this request.
                        getViewModel().setRetryEnabled(true);
                    }
                });
    }
}
