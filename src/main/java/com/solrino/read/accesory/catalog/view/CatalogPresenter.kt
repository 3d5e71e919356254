/*
 * Loads a book's chapter list for the catalog screen and sends the result to the attached view.
 * loadChapters needs novelId set first. The response callback hides the skeleton screen. It then
 * either shows the chapters with setLoading(false), or, on empty, failed or error results, calls
 * setLoading(true).
 */
package com.solrino.read.accesory.catalog.view

import app.api.model.ChapterListResponse
import app.api2.ApiClient
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.data.read.Book
import com.solrino.read.accesory.catalog.CatalogView
import com.solrino.read.page.entities.data.BookChapter

class CatalogPresenter : BaseMvpLifecycle<CatalogView?>() {
    var novelId: Long? = null
    var chapterList: MutableList<BookChapter>? = null
    var book: Book? = null


    fun loadChapters() {


        // With no novelId the method returns here, before any request and before any view call.
        val bookId: Long = novelId ?: return
        ApiClient.fetchBookInfo(
            viewModel?.getTrackingPageName(),
            bookId,
            object : BaseResponseObserver<ChapterListResponse>() {
                override fun onErrorResult(throwable: Throwable) {
                    // When the view is already detached, this return skips every view call, so a
                    // late response cannot reach it.
                    if (isViewModelEmpty) return

                    viewModel?.hideSkeletonScreen()

                    // The error path passes nulls for both the list and the novel info. Only then
                    // does it set the loading flag.
                    viewModel?.showChapters(null, null)

                    viewModel?.setLoading(true)
                }

                override fun onSuccess(data: ChapterListResponse?) {
                    if (isViewModelEmpty) return

                    viewModel?.hideSkeletonScreen()

                    // A null response or isSuccess of false or null falls through to the else
                    // branch below.
                    if (data?.isSuccess == true) {
                        // 检查 chapter_list 是否为空
                        val chapterList = data.data?.chapter_list
                        // An empty or null chapter_list is handled like a failed request:
                        // showChapters is not called.
                        if (chapterList.isNullOrEmpty()) {
                            // 数据为空的情况
                            viewModel?.setLoading(true)
                        } else {
                            // 数据正常，显示章节列表
                            viewModel?.showChapters(data.data?.chapter_list, data.data?.novel_info)
                            // Only this branch calls setLoading(false), after the chapters and
                            // novel info have been handed to the view.
                            viewModel?.setLoading(false)
                        }

                    } else {
                        // 请求失败的情况
                        viewModel?.setLoading(true)
                    }
                }
            })
    }

}
