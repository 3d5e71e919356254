/*
 * Loads a radio drama's feeding ranking into its view and reports the page's show and click
 * events, each tagged with the drama id. While a view is attached, a finished load first ends the
 * view's loading state and then shows either the feeding data or the empty state.
 */
package com.solrino.collect.rank.presenter;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.data.radio.DataDramaFeeding;
import com.solrino.response.ResponseRadioDramaFeeding;

import java.util.HashMap;

import app.rank.RankRepository;
import drama.view.DramaFeedingView;
import stats.AnalyticsHelper;

/**
 * 喂食贡献榜 presenter：请求广播剧的喂食榜，上报页面的展示和点击
 */
public class FeedingRankPresenter extends BaseMvpLifecycle<DramaFeedingView> {

    public void loadFeeding(long radioId) {
        RankRepository.Companion.getInstance().fetchRadioDramaFeeding("Android_FeedingRankListActivity", radioId,
                new BaseResponseObserver<ResponseRadioDramaFeeding>() {
                    @Override
                    public void onSuccess(ResponseRadioDramaFeeding response) {
                        // If the view detached before the reply arrived, the result is dropped, so
                        // no view method runs after detach.
                        if (isViewModelEmpty()) {
                            return;
                        }
                        getViewModel().onLoadFinished();
                        DataDramaFeeding feeding = response == null ? null : response.getData();
                        // A null response or null data counts as empty, the same as a failed
                        // request below.
                        if (feeding == null) {
                            getViewModel().showEmpty();
                            return;
                        }
                        getViewModel().showFeeding(feeding);
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        getViewModel().onLoadFinished();
                        // A failure offers no retry here; it looks the same as an empty ranking.
                        getViewModel().showEmpty();
                    }
                });
    }

    public void trackShow(long radioId) {
        AnalyticsHelper.onEvent(getAttachedContext(), "Um_Event_radio_feeding_list_show", radioParams(radioId));
    }

    public void reportClick(long radioId, String eventKey) {
        AnalyticsHelper.onEvent(getAttachedContext(), eventKey, radioParams(radioId));
    }

    /**
     * Adds the clicked user's id to the drama id, so the caller's event key is reported with two
     * keys.
     */
    public void reportProfileClick(long radioId, String eventKey, long uid) {
        HashMap<String, String> params = radioParams(radioId);
        params.put("Um_Key_uid", String.valueOf(uid));
        AnalyticsHelper.onEvent(getAttachedContext(), eventKey, params);
    }

    /**
     * Builds a new map on each call, so the uid added for one event never carries over into
     * another.
     */
    private HashMap<String, String> radioParams(long radioId) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("Um_Key_radioId", String.valueOf(radioId));
        return params;
    }
}
