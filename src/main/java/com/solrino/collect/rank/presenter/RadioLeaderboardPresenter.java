package com.solrino.collect.rank.presenter;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.rank.data.DataRankTabList;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.response.ResponseRankTabList;

import java.util.List;

import app.rank.RankRepository;
import drama.view.RankTabView;

/**
 * 电台排行榜 presenter：按入口来源请求榜单 tab，交给页面展示
 */
public class RadioLeaderboardPresenter extends BaseMvpLifecycle<RankTabView> {

    private int shownPosition = -1;

    /**
     * The source is the tab type of the request; source 5 reads the rank centre's own tab list.
     */
    public void requestRankTabs(String requestPage, int source) {
        RankRepository.Companion.getInstance().fetchRankTabList(requestPage, source,
                new BaseResponseObserver<ResponseRankTabList>() {
                    @Override
                    public void onSuccess(ResponseRankTabList response) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        getViewModel().hideSkeletonScreen();
                        DataRankTabList data = response == null ? null : response.getData();
                        if (data == null || !isDataValid(data.getList())) {
                            getViewModel().onRetry();
                            return;
                        }
                        getViewModel().showRankTabs(data.getList(), data.getRuleUrl());
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        if (!isViewModelEmpty()) {
                            getViewModel().hideSkeletonScreen();
                            getViewModel().onRetry();
                        }
                    }
                });
    }

    public boolean isDataValid(List<DataRankTabResp> tabs) {
        return tabs != null && !tabs.isEmpty();
    }

    /**
     * Remembers which tab of the list is on screen.
     */
    public void onTabShown(List<DataRankTabResp> tabs, int source, int position) {
        if (tabs != null && position >= 0 && position < tabs.size()) {
            shownPosition = position;
        }
    }

    public int getShownPosition() {
        return shownPosition;
    }
}
