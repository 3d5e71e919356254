/*
 * Fetches the rank tab list once the presenter's data is initialised and passes it to a
 * RankTabsView. initData runs the base setup first and then loadRankTabs. Its observer shows the
 * tabs when a successful response carries a list and shows the empty state otherwise. An error
 * also calls showTabs(null).
 */
package com.solrino.read.rank

import android.os.Bundle
import app.api2.ApiClient
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import app.api.model.RankTabListResponse

/**
 * 标签列表
 */
class RankTabPresenter : BaseMvpLifecycle<RankTabsView>() {


    private fun loadRankTabs() {

        ApiClient.fetchBanners(
                viewModel?.trackingPageName,
                object : BaseResponseObserver<RankTabListResponse>() {
                    override fun onErrorResult(throwable: Throwable) {
                        // Drops the result when no view is attached, so a late response does
                        // nothing.
                        if (isViewModelEmpty) {
                            return
                        }


                        viewModel?.showEmpty()
                        viewModel?.showTabs(null)
                    }

                    override fun onSuccess(response: RankTabListResponse?) {
                        if (isViewModelEmpty) {
                            return
                        }


                        val tabList = response?.data?.list

                        if (response?.isSuccess == true && tabList != null) {
                            viewModel?.showTabs(tabList)
                        } else {
                            viewModel?.showEmpty()
                        }
                    }

                }
        )
    }


    override fun initData(
            args: Bundle?
    ) {
        super.initData(args)

        loadRankTabs()


    }
}
