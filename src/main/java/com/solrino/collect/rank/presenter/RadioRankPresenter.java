package com.solrino.collect.rank.presenter;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.collect.rank.data.DataDramaRankList;
import com.solrino.collect.rank.data.ResponseRadioDramaRankList;

import app.rank.RankRepository;
import drama.view.DramaRankView;

/**
 * 广播剧榜单 presenter：按榜单类型请求榜单
 */
public class RadioRankPresenter extends BaseMvpLifecycle<DramaRankView> {

    private int leaderBoardType;

    public void setLeaderBoardType(int leaderBoardType) {
        this.leaderBoardType = leaderBoardType;
    }

    public int getLeaderBoardType() {
        return leaderBoardType;
    }

    public void requestRankList(String requestPage, int type) {
        leaderBoardType = type;
        RankRepository.Companion.getInstance().fetchRadioDramaRankList(requestPage, type,
                new BaseResponseObserver<ResponseRadioDramaRankList>() {
                    @Override
                    public void onSuccess(ResponseRadioDramaRankList response) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        getViewModel().setLoadingVisible(false);
                        DataDramaRankList data = response == null ? null : response.getData();
                        if (data == null || data.getRadioDramaRespList() == null
                                || data.getRadioDramaRespList().isEmpty()) {
                            getViewModel().showEmptyRank();
                            return;
                        }
                        getViewModel().showRankList(data);
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        getViewModel().setLoadingVisible(false);
                        getViewModel().setRetryEnabled(true);
                    }
                });
    }
}
