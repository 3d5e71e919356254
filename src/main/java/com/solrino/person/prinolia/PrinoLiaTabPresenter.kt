/*
 * Fetches the tab list for the view's tracking page name and hands it to the attached view. On
 * success it shows the response's tab list, which may be null, and on error it shows null, so the
 * view's own empty handling applies. Both callbacks hide the skeleton screen first.
 */
package com.solrino.person.prinolia

import app.person.api.ApiServiceHolder
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.person.network.response.RespPrinoLiaTab

class PrinoLiaTabPresenter : BaseMvpLifecycle<PrinoLiaDataView>() {
    fun loadPrinoLiaTabs() {
        ApiServiceHolder.api.fetchPrinoLiaTabs(viewModel.trackingPageName, object : BaseResponseObserver<RespPrinoLiaTab>() {
            override fun onSuccess(tab: RespPrinoLiaTab?) {
                // The response can arrive after the view has gone; it is dropped then.
                if (isViewModelEmpty) {
                    return
                }
                viewModel?.hideSkeletonScreen()
                viewModel?.showTabs(tab?.data?.tabList)
            }

            override fun onErrorResult(throwable: Throwable) {
                if (isViewModelEmpty) {
                    return
                }
                viewModel?.hideSkeletonScreen()
                viewModel?.showTabs(null)
            }
        })
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        // This clears the skeleton and any open rules popup when the view is torn down.
        viewModel?.hideSkeletonScreen()
        viewModel?.dismissRulesPopup()
    }
}
