/*
 * Fetches the ranked book list for an id and hands the result to the attached RecommendListView.
 * Both callbacks return at once if the view is gone.
 */
package com.solrino.read.recommend

import api.novel.LiveApi
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import app.api.model.RankBookListResponse

class RecommendRankPresenter : BaseMvpLifecycle<RecommendListView>() {
    fun loadRankBooks(recommendId: Long?) {
        LiveApi.getInstance().requestRecommend(viewModel?.trackingPageName, recommendId, 1,
            object : BaseResponseObserver<RankBookListResponse?>() {

                override fun onErrorResult(e: Throwable) {
                    if (isViewModelEmpty) return
                    viewModel?.reloadData()
                    viewModel?.setLoadingVisible(true)
                }

                override fun onSuccess(response: RankBookListResponse?) {
                    if (isViewModelEmpty) return
                    viewModel?.reloadData()
                    var data = response?.data?.list
                    // Books are shown only for a successful response that has a list. An empty
                    // list still reaches showBooks but also sets the loading view visible, as the
                    // failure paths do.
                    if (response?.isSuccess == true && data != null) {
                        viewModel?.setLoadingVisible(data.isEmpty())
                        viewModel?.showBooks(false, data)
                    } else {
                        viewModel?.setLoadingVisible(true)
                    }
                }

            })
    }

}
