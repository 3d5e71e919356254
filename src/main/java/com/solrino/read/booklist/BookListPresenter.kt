/*
 * Drives a paged book list for a BookListView: refresh resets the page to 1 and goes through
 * loadMore, which sets the loading flag and calls requestBookList. The request callback passes the
 * response to handleResponse, which shows, appends, shows an error or shows an empty state
 * depending on success, emptiness and isFirstPage, then advances the page. The loading flag is set
 * before each request and cleared on every callback path, so only one request runs at a time.
 * Subclasses can replace requestBookList and isFirstPage to page by other means.
 */
package com.solrino.read.booklist

import app.api2.ApiClient
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.response.ResponseBookList
import logging.Logger2

open class BookListPresenter : BaseMvpLifecycle<BookListView> ()  {

    /**
     * One-based page sent to fetchBookListPage. Only refresh resets it, and only a successful
     * non-empty response moves it forward.
     */
    private var page = 1
    var pageSize = 30
    // 是否有数据
    var hasData: Boolean? = null


    // 是否正在加载
    var loading: Boolean = false
    var bookListId: Long? = 0

     open fun refresh() {
        // Ignored while a request is in flight, so the page is not reset under a pending response.
        if (loading) return
        page = 1
        loadMore()
    }

     open fun isFirstPage(): Boolean {
        return page == 1
    }

    fun handleResponse(data: ResponseBookList?) {
        viewModel?.hideSkeletonScreen()
        viewModel?.reloadData()

        // Null or failed responses leave page unchanged, so the next loadMore asks for the same
        // page again.
        if (data == null || !data.isSuccess()) {
            Logger2.warn(TAG, "getMoreData failure , response not success");
            showError()
            return
        }

        // 处理正常数据
        val items = data.getData()?.list
        if (items.isNullOrEmpty()) {
            showEmpty()
            return
        }

        hasData = true
        viewModel?.setLoadingVisible(false)
        viewModel?.setRetryEnabled(true)

        // For example, page 1 replaces the list and clears refreshing. Page 2 and later append to
        // it.
        if (isFirstPage()) {
            viewModel?.showBooks(items)
            viewModel?.setRefreshing(false)
        } else {
            viewModel?.appendBooks(items)
        }
        page++
    }

    fun showError() {
        viewModel?.hideSkeletonScreen()
        viewModel?.reloadData()
        if (isFirstPage()) {
            viewModel?.setLoadingVisible(true)
            viewModel?.setRetryEnabled(false)
        }
    }

    private fun showEmpty() {
        hasData = false
        viewModel?.hideSkeletonScreen()
        viewModel?.reloadData()
        if (isFirstPage()) {
            viewModel?.setLoadingVisible(true)
            viewModel?.setRetryEnabled(false)
        } else {
            // Reaching an empty page after the first one marks the list as finished. The view
            // turns setRefreshing(true) into "no more items".
            viewModel?.setRetryEnabled(false)
            viewModel?.setRefreshing(true)
        }
    }

    open fun loadMore() {
        if (loading) {
            return
        }
        loading = true

        requestBookList()
    }

    open fun requestBookList() {
        ApiClient.fetchBookListPage(
            bookListId?.toInt(),
            page, pageSize,
            object : BaseResponseObserver<ResponseBookList?>() {
                override fun onErrorResult(e: Throwable) {
                    if (isViewModelEmpty()) {
                        // Cleared even when the view is gone, so a later refresh is not blocked by
                        // a stale flag.
                        loading = false
                        return
                    }
                    showError()
                    loading = false
                }

                override fun onSuccess(data: ResponseBookList?) {
                    if (isViewModelEmpty()) {
                        Logger2.info(TAG, "getMoreData failure , activity destoryed")
                        loading = false
                        return
                    }

                    handleResponse(data)
                    loading = false
                }
            })
    }

    companion object {
        const val TAG = "BookListPresenter"
    }
}
