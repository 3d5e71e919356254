/*
 * Loads a book's chapters in pages of 20 using a cursor made of lastId and offset. refresh()
 * resets the cursor to the first page; loadMore() reuses the cursor left by the last success.
 * Results go to the attached ChapterListView, which is told whether the page is the first one.
 */
package com.solrino.read.accesory.catalog

import app.api2.ApiClient
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import app.api.model.ChapterListResponse

class CatalogListPresenter : BaseMvpLifecycle<ChapterListView>() {

    var lastId: String? = ""

    var offset: Long? = 0L

    var bookId: Long? = null

    private val pageSize = 20

    fun refresh() {
        lastId = ""
        offset = 0
        loadChapters()
    }

    fun loadMore() {
        loadChapters()
    }

    private fun loadChapters() {
        // With a null bookId nothing is requested and the view gets no callback.
        bookId?.let {
            ApiClient.fetchBookDetailByTag(
                viewModel?.trackingPageName, it, lastId, offset, pageSize,
                object : BaseResponseObserver<ChapterListResponse>() {
                    override fun onSuccess(response: ChapterListResponse?) {
                        // Responses that arrive after the view has gone are dropped.
                        if (isViewModelEmpty()) return
                        viewModel?.reloadData()
                        viewModel?.showChapterList(
                            response?.data?.chapter_list,
                            response?.data?.novel_info,
                            offset == 0L
                        )
                        // The cursor moves only when the response reports success; otherwise the
                        // next loadMore asks for the same page again.
                        if (response?.isSuccess == true) {
                            lastId = response.data.lastId
                            offset = response.data.offset
                        }
                    }

                    override fun onErrorResult(throwable: Throwable) {
                        if (isViewModelEmpty()) return
                        viewModel?.reloadData()
                        // The refresh flag comes from the unchanged cursor, so a failed first page
                        // is shown as an empty refresh.
                        viewModel?.showChapterList(null, null, offset == 0L)
                    }
                })
        }
    }
}
