/*
 * Pages an author's works by a server cursor instead of a page number. lastId and offset start as
 * null and 0, are sent with each request, and are replaced from every successful response.
 * isFirstPage is keyed to lastId, so refresh clears the cursor before delegating to the base
 * refresh.
 */
package com.solrino.read.booklist.work

import app.api2.ApiClient
import com.solrino.base.network.BaseResponseObserver
import com.solrino.data.read.DataAuthor
import com.solrino.read.booklist.BookListPresenter
import com.solrino.response.ResponseBookList
import logging.Logger2

class WorkListPresenter : BookListPresenter()  {
    var author: DataAuthor? = null
    var lastId: String? = null
    var offset: Int = 0

    override fun refresh() {
        if (loading) return
        lastId = null
        offset = 0
        super.refresh()
    }

    override fun isFirstPage(): Boolean {
        return lastId == null

    }

    override fun requestBookList() {
        ApiClient.fetchBookList(
            viewModel.getTrackingPageName(),
            author?.author_id,
            pageSize,
            lastId,
            offset,
            object : BaseResponseObserver<ResponseBookList?>() {
                override fun onErrorResult(e: Throwable) {
                    if (isViewModelEmpty()) {
                        loading = false
                        return
                    }
                    showError()
                    loading = false
                }

                // Checks for a missing view and clears the loading flag on every path, as the base
                // observer does, so a later load is never blocked.
                override fun onSuccess(data: ResponseBookList?) {
                    if (isViewModelEmpty()) {
                        Logger2.info(TAG, "getMoreData failure , activity destoryed")
                        loading = false
                        return
                    }

                    // Runs before the cursor update, so the first response still sees lastId as
                    // null and replaces the list. For example, a reply with lastId "a" and offset
                    // 30 is shown as page one, and the next loadMore sends "a" and 30 and appends.
                    handleResponse(data)

                    // Failed responses keep the old cursor, so a retry asks for the same slice
                    // again.
                    if (data?.isSuccess()==true){
                        val listData = data.getData()
                        if (listData != null) {
                            lastId=listData.lastId
                            offset=listData.offset
                        }
                    }
                    loading = false
                }
            })
    }

}
