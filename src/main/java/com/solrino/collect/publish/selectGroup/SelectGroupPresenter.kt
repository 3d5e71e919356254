/*
 * Requests the group tab list for the view's tracking page name and passes the outcome back to the
 * view. A successful response that has data reaches showGroups. A failure flag, a null response or
 * an error shows the empty view. The skeleton is hidden on every path that reaches the view.
 */
package com.solrino.collect.publish.selectGroup

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import app.community.CommunityRequestManager
import network.response.DataSelectGroupTabListResponse

class SelectGroupPresenter : BaseMvpLifecycle<PublishSelectGroupView>() {

    fun loadGroupTabs() {
        // page is null when viewModel is null, and it is passed on unchanged.
        val page = viewModel?.trackingPageName

        CommunityRequestManager.instance.getSelectGroupTabList(
            page,
            object : BaseResponseObserver<DataSelectGroupTabListResponse>() {
                override fun onSuccess(response: DataSelectGroupTabListResponse?) {
                    // Both callbacks return early when isViewModelNotEmpty is false, so the view
                    // is not touched at all.
                    if (!isViewModelNotEmpty()) return
                    viewModel?.hideSkeletonScreen()
                    val data = response?.data
                    if (response != null && response.isSuccess && data != null) {
                        // A null or empty tabList still ends in the empty view, through
                        // showGroups.
                        viewModel?.showGroups(data.tabList)
                    } else {
                        viewModel?.showLoading()
                    }
                }

                override fun onErrorResult(throwable: Throwable) {
                    if (!isViewModelNotEmpty()) return
                    viewModel?.hideSkeletonScreen()
                    viewModel?.showLoading()
                }
            },
        )
    }
}
