/*
 * Loads one user's books page by page and hands each result to WorksDetailView. bookList holds the
 * last page received: its lastId and offset form the cursor for the next request, and while it is
 * null the next result counts as a first load.
 */
package com.solrino.person.homepage.works.detail

import com.solrino.base.baseclass.BaseScopePresenter
import com.solrino.data.read.DataBookList
import com.solrino.person.personal.center.theme.net.MineApiModel

class PersonalReaderWorksPresenter : BaseScopePresenter<WorksDetailView>() {
    private var bookList: DataBookList? = null
    /**
     * Number of books asked for in each request.
     */
    private val pageSize: Int = 20

    /**
     * initLoad true clears the cursor; the default, false, continues from the last page received.
     */
    fun loadWorks(uid: Long, initLoad: Boolean = false) {
        if (initLoad) {
            bookList = null
        }

        requestDataWithJudgeDestroy(
            false,
            request = {
                val pageName = viewModel?.getTrackingPageName()
                MineApiModel.getAuthorNovelList(pageName, uid, pageSize, bookList?.lastId, bookList?.offset ?: 0)
            },
            successCallback = { data ->
                viewModel?.hideSkeletonScreen()
                viewModel?.reloadData()
                viewModel?.showBookList(data, bookList == null)
                bookList = data
            },
            failCallback = { _, message ->
                viewModel?.hideSkeletonScreen()
                viewModel?.reloadData()
                if ((bookList?.offset ?: 0) == 0) {
                    // Runs only when bookList is null or its offset is 0. A null bookList makes
                    // the view show the loading state; with a loaded page, the view disables retry
                    // instead.
                    viewModel?.showBookList(null, bookList == null)
                }
                showError(message)
            },
        )
    }
}
