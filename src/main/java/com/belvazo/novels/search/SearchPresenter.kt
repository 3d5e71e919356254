/*
 * Requests the detail data for the view's tracking page and passes its search keywords and reading
 * list to the attached SearchRecommendationView on success; errors are ignored.
 */
package com.belvazo.novels.search

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import app.network3.NetworkRepository
import app.network3.model.DetailResp

class SearchPresenter : BaseMvpLifecycle<SearchRecommendationView?>() {
    fun loadSearchData() {
        NetworkRepository.instance.fetchDetail(viewModel?.trackingPageName, object : BaseResponseObserver<DetailResp>() {
            override fun onErrorResult(throwable: Throwable) {
                // do nothing
            }

            override fun onSuccess(response: DetailResp?) {
                // Skips the update when no view is attached by the time the response arrives.
                if (isViewModelEmpty) return
                if (response != null && response.isSuccess) {
                    viewModel?.showRecommendedKeyword(response.data?.search_keywords)
                    viewModel?.showRecommendations(response.data?.read_list)
                }
            }
        })
    }
}
