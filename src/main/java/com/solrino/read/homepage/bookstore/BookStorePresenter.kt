/*
 * Loads the book-store listing with cursor paging. The offset and lastId returned by the server
 * are fed into the next request, and refresh() resets both before loading. Filter fields such as
 * filterType, sortMode and categoryId are read when the request is built, so callers set them
 * before calling refresh(). An offset of 0 marks the first page: it decides whether the skeleton
 * is hidden and whether showBooks is told the list is a fresh one.
 */
package com.solrino.read.homepage.bookstore

import api.novel.LiveApi
import app.homepage.response.BookCategoryListResp
import app.homepage.response.BookCollectionListResp
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.ResourceUtils2
import com.solrino.common.analytics.Analytics
import res.R

class BookStorePresenter() : BaseMvpLifecycle<BookStoreView?>() {

    /**
     * Holds the latest listing call so that a new loadBooks can cancel it first.
     */
    private var pendingRequest: ApiCall<BookCollectionListResp>? = null
    var filterType: Int = 0
    /**
     * Nullable because it is overwritten with the server's offset, which may be null. In that case
     * the next request sends a null offset and the first-page checks (offset == 0L) are false.
     */
    var offset: Long? = 0L
    var lastId: String? = ""
    var sortMode: Int = SORT_TYPE_DEFAULT
    var categoryId: Long? = null
    /**
     * These label fields start from string resources and are not read by this presenter's own
     * methods.
     */
    var categoryLabel: String? = ResourceUtils2.getString(R.string.book_store_filter_all)
    var tagLabel: String? = ResourceUtils2.getString(R.string.book_store_filter_all)
    var sortLabel: String? = ResourceUtils2.getString(R.string.book_store_filter_sort_all)

    fun refresh() {
        offset = 0L
        lastId = ""
        loadBooks()
    }

    fun loadCategories() {
        LiveApi.getInstanceLazy().requestFeed(
            viewModel?.getTrackingPageName(),
            1,
            object : BaseResponseObserver<BookCategoryListResp?>() {
                override fun onSuccess(bookCategoryListResp: BookCategoryListResp?) {
                    if (isViewModelEmpty) {
                        return
                    }
                    viewModel?.showCategories(bookCategoryListResp?.data?.list)
                }

                override fun onErrorResult(throwable: Throwable) {
                }
            }
        )
    }

    fun loadBooks() {
        // Cancels any previous listing request before issuing a new one, so at most one listing
        // call is tracked.
        pendingRequest?.cancel()

        pendingRequest = LiveApi.getInstanceLazy().requestRoomPage(
            viewModel?.getTrackingPageName(),
            filterType,
            offset?.toString(),
            sortMode,
            lastId,
            categoryId,
            null,
            null,
            object : BaseResponseObserver<BookCollectionListResp?>() {
                override fun onSuccess(bookCollectionListResp: BookCollectionListResp?) {
                    if (isViewModelEmpty) {
                        return
                    }
                    viewModel?.reloadData()

                    // The offset check runs before the response is applied, so it still reflects
                    // the page that was requested.
                    if (offset == 0L) {
                        viewModel?.hideSkeletonScreen()
                    }
                    if (bookCollectionListResp == null) {
                        return
                    }
                    if (bookCollectionListResp.isSuccess) {
                        viewModel?.showBooks(
                            bookCollectionListResp.data?.list,
                            offset == 0L
                        )
                        // The cursor is replaced only on a successful response. After an error or
                        // an unsuccessful response, the next loadBooks asks for the same page
                        // again.
                        offset = bookCollectionListResp.data?.offset
                        lastId = bookCollectionListResp.data?.lastId
                    }
                }

                override fun onErrorResult(throwable: Throwable) {
                    if (isViewModelEmpty) {
                        return
                    }
                    viewModel?.reloadData()
                    // Only a failed first page shows the loading view; a failed later page just
                    // reloads the data.
                    if (offset == 0L) {
                        viewModel?.setLoadingVisible(true)
                        viewModel?.hideSkeletonScreen()
                    }
                }
            }
        )
    }

    fun reportCategorizationShow() {
        Analytics.getInstance().track(
            attachedContext,
            "action_topic",
            "index_categorization_show"
        )
            .setType("7")
            .send()
    }

    companion object {
        const val FILTER_ALL: Int = 0
        const val CATEGORY_TYPE_ALL: Int = 1
        const val SORT_TYPE_LATEST: Int = 1
        const val SORT_TYPE_HOT: Int = 2
        /**
         * The default sort is the hot ordering (2).
         */
        const val SORT_TYPE_DEFAULT: Int = SORT_TYPE_HOT

        const val OFFSET_START: Long = 0L
        const val PAGE_SIZE: Int = 2
    }
}
