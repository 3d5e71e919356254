/*
 * Loads activity and content tab lists through the request manager and passes the results to the
 * attached view. Each callback returns early when no view is attached, hides the skeleton screen,
 * then either shows tabs or sets the refreshing state.
 */
package com.solrino.collect.publish.search

import app.community.CommunityRequestManager

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver

import network.response.DataPublishActivityTabListResponse
import network.response.DataPublishContentTabListResponse

class PublishSearchPresenter : BaseMvpLifecycle<PublishSearchView>() {

    /**
     * 加载活动分类
     */
    fun loadActivityTabs(type: Int?) {
        CommunityRequestManager.instance.processCreateBatch(viewModel?.getTrackingPageName(), type, object :
            BaseResponseObserver<DataPublishActivityTabListResponse>() {
            override fun onSuccess(response: DataPublishActivityTabListResponse?) {
                // Ignores the result when no view is attached.
                if (!isViewModelNotEmpty()) {
                    return
                }
                // hideSkeletonScreen runs on every attached outcome, success or failure, before tabs or
                // refresh state are applied.
                viewModel?.hideSkeletonScreen()
                // A failed response or missing data stops refreshing instead of showing tabs.
                if (response?.isSuccess == true && response.data != null) {
                    viewModel?.showActivityTabs(response.data.tabList, type)
                } else {
                    viewModel?.setRefreshing(false)
                }
            }

            override fun onErrorResult(throwable: Throwable) {
                if (!isViewModelNotEmpty()) {
                    return
                }
                viewModel?.hideSkeletonScreen()
                viewModel?.setRefreshing(false)
            }
        })
    }

    /**
     * 加载内容分类
     */
    fun loadContentTabs(activityType: Int?, type: Int?, page: Int?) {
        // Passes the tracking page name, activity type, type and page; activityType is handed back
        // with the tabs.
        CommunityRequestManager.instance.getPublishContentTabList(viewModel?.getTrackingPageName(), activityType, type, page, object :
            BaseResponseObserver<DataPublishContentTabListResponse>() {
            override fun onSuccess(response: DataPublishContentTabListResponse?) {
                if (!isViewModelNotEmpty()) {
                    return
                }
                viewModel?.hideSkeletonScreen()
                // Example: type 2 gives true; 1 or null gives false.
                val refresh = type == 2
                if (response?.isSuccess == true && response.data != null) {
                    viewModel?.showContentTabs(response.data.tabList, activityType, refresh)
                } else {
                    // Unlike the activity loader, this passes the flag, so a failed type 2 request
                    // sets refreshing to true.
                    viewModel?.setRefreshing(refresh)
                }
            }

            override fun onErrorResult(throwable: Throwable) {
                if (!isViewModelNotEmpty()) {
                    return
                }
                viewModel?.hideSkeletonScreen()
                // Errors follow the same rule: refreshing becomes true only when type is 2.
                viewModel?.setRefreshing(type == 2)
            }
        })
    }
}
