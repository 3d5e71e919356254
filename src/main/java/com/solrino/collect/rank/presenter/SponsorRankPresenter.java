package com.solrino.collect.rank.presenter;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.data.radio.DataDramaSponsor;
import com.solrino.response.ResponseRadioDramaSponsor;

import app.rank.RankRepository;
import drama.view.DramaSponsorView;

/**
 * 赞助榜 presenter：请求广播剧的赞助榜
 */
public class SponsorRankPresenter extends BaseMvpLifecycle<DramaSponsorView> {

    public void requestSponsorRank(long radioId) {
        RankRepository.Companion.getInstance().fetchRadioDramaSponsor("Android_SponsorRankListActivity", radioId,
                new BaseResponseObserver<ResponseRadioDramaSponsor>() {
                    @Override
                    public void onSuccess(ResponseRadioDramaSponsor response) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        // hides the skeleton that covers the page until the rank comes
                        getViewModel().hideSkeletonScreen();
                        getViewModel().dismissLoading();
                        DataDramaSponsor sponsor = response == null ? null : response.getData();
                        if (sponsor == null) {
                            getViewModel().onRetry();
                            return;
                        }
                        getViewModel().showSponsor(sponsor);
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        getViewModel().hideSkeletonScreen();
                        getViewModel().dismissLoading();
                        getViewModel().onRetry();
                    }
                });
    }
}
