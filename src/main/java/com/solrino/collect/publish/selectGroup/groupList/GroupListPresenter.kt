/*
 * Loads the group list page by page through CommunityRequestManager and passes the results to a
 * GroupListView. refresh resets to page 1 and starts a load, while loadGroups fetches the current
 * page and advances page only when that page returned rows. Both callbacks stop the view's refresh
 * and load-more indicators. A failure or an empty result on page 1 clears the list and shows the
 * empty view.
 */
package com.solrino.collect.publish.selectGroup.groupList

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.data.group.DataMyGroupList
import app.community.CommunityRequestManager
import network.response.DataMyGroupListResponse

/**
 * page is the next page to request, starting at 1; loading lets only one request run at a time,
 * except that a refresh supersedes a running request, whose late result is then dropped.
 */
class GroupListPresenter : BaseMvpLifecycle<GroupListView>() {
    private var pageSize = 20
    private var page = 1
    private var loading = false
    private var requestId = 0
    
    fun refresh(type: Int) {
        page = 1
        // Clearing the flag lets a refresh start even while another request is still running.
        loading = false
        loadGroups(type)
    }
    
    fun loadGroups(type: Int) {
        // Ignores the call while a request is still running
        if (loading) return
        loading = true
        // Each request captures its own id, and a later request bumps requestId, so an older
        // callback fails the checks below and leaves loading and page untouched.
        val id = ++requestId
        CommunityRequestManager.instance.processQueryList(
            viewModel?.trackingPageName, type, page, pageSize,
            object : BaseResponseObserver<DataMyGroupListResponse>() {
                override fun onErrorResult(throwable: Throwable) {
                    if (!isViewModelNotEmpty()) return
                    if (id != requestId) return
                    loading = false
                    viewModel?.hideSkeletonScreen()
                    viewModel?.showEmpty()
                    // On a later page, a failure keeps the rows already shown, and page is
                    // unchanged, so the next load-more asks for the same page again.
                    if (page == 1) {
                        viewModel?.showLoading()
                    }
                }
                
                override fun onSuccess(response: DataMyGroupListResponse?) {
                    if (!isViewModelNotEmpty()) return
                    if (id != requestId) return
                    loading = false
                    viewModel?.hideSkeletonScreen()
                    viewModel?.showEmpty()
                    // A null or unsuccessful response only stops the indicators, leaving the list
                    // and page as they were.
                    if (response == null || !response.isSuccess || response.data == null) {
                        return
                    }
                    val data = response.data as DataMyGroupList
                    val refresh = page == 1
                    val groupList = data.groupList
                    if (!groupList.isNullOrEmpty()) {
                        // A non-empty page keeps load-more enabled, so, for example, after page 1
                        // returns 20 rows, page becomes 2 and the next scroll to the end requests
                        // page 2.
                        viewModel?.setRefreshing(true)
                        viewModel?.hideLoading()
                        viewModel?.showGroupList(groupList, refresh)
                        page++
                    } else {
                        // An empty result turns load-more off, and on page 1 it also clears the
                        // list and shows the empty view.
                        if (refresh) {
                            viewModel?.showLoading()
                        }
                        viewModel?.setRefreshing(false)
                    }
                }
            })
    }
}
