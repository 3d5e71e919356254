/*
 * Loads a book's chapter list page by page through ApiClient, using lastId and offset as the
 * cursor between calls. refresh clears the cursor before requesting, while loadMore sends whatever
 * cursor the last successful response left. Each result, or null on error, is handed to the view
 * with a flag that is true when the request began at offset 0.
 */
package com.solrino.read.youth.page.catalog

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import app.api.model.ChapterListResponse
import app.api2.ApiClient

class YouthCatalogPresenter : BaseMvpLifecycle<CatalogView>() {

    private val pageSize: Int = 20
    var bookId: Long? = null
    var lastId: String? = ""
    var offset: Long? = 0L

    private fun requestChapterList() {
        // With no bookId set, nothing is requested and the view gets no callback.
        bookId?.let { id ->
            ApiClient.fetchBookDetailByTag(
                viewModel?.trackingPageName,
                id,
                lastId,
                offset,
                pageSize,
                object : BaseResponseObserver<ChapterListResponse>() {
                    override fun onSuccess(response: ChapterListResponse?) {
                        if (isViewModelEmpty()) return

                        viewModel?.reloadData()

                        viewModel?.showCatalog(
                            response?.data?.chapter_list,
                            response?.data?.novel_info,
                            offset == 0L
                        )

                        // The cursor moves only on a successful response, so a failed page is
                        // requested again with the same lastId and offset.
                        if (response?.isSuccess == true) {
                            lastId = response.data.lastId
                            offset = response.data.offset
                        }
                    }

                    override fun onErrorResult(throwable: Throwable) {
                        if (isViewModelEmpty()) return

                        viewModel?.reloadData()
                        viewModel?.showCatalog(null, null, offset == 0L)
                    }
                }
            )
        }

    }

    fun refresh() {
        lastId = ""
        offset = 0
        requestChapterList()
    }

    fun loadMore() {
        requestChapterList()
    }


}
