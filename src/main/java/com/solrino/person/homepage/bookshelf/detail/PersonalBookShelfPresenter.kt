/*
 * Loads a user's collected-book list from MineApiModel 20 at a time and hands each page to the
 * view. pageIndex is the only paging state: a refresh resets it to 1, and the view treats a result
 * as a refresh exactly when pageIndex is 1.
 */
package com.solrino.person.homepage.bookshelf.detail

import com.solrino.base.baseclass.BaseScopePresenter
import com.solrino.data.read.DataBookList
import com.solrino.person.personal.center.theme.net.MineApiModel

class PersonalBookShelfPresenter : BaseScopePresenter<BookshelfDetailView>() {

    private val pageSize: Int = 20

    private var pageIndex: Int = 1

    fun loadWorks(uid: Long, refresh: Boolean = false) {
        if (refresh) {
            pageIndex = 1
        }
        requestDataWithJudgeDestroy(
            false,
            { MineApiModel.getCollectList(viewModel?.trackingPageName, uid, pageSize, pageIndex) },
            { onWorksLoaded(it) },
            { code: Int, msg: String? ->
                viewModel?.hideSkeletonScreen()
                viewModel?.reloadData()
                // Only a failed first page reaches the view, as a null refresh result.
                if (pageIndex == 1) {
                    viewModel?.showBookList(null, pageIndex == 1)
                }
                showError(msg)
            })
    }

    private fun onWorksLoaded(dataBookList: DataBookList?) {
        viewModel?.hideSkeletonScreen()
        viewModel?.reloadData()
        viewModel?.showBookList(dataBookList, pageIndex == 1)
        if (!dataBookList?.list.isNullOrEmpty()) {
            // Advances only after a non-empty page, so an empty or failed page is requested again
            // on the next load-more; e.g. page 1 with items makes the next request page 2.
            pageIndex++
        }
    }

}
