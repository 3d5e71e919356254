/*
 * Fetches the category list and the tag list for BookStoreFilterView through two independent
 * requests. Each list, possibly null, goes to the view. Errors are ignored, so a failed request
 * just leaves that section without data.
 */
package com.solrino.read.homepage.bookstore

import api.novel.LiveApi
import app.homepage.response.BookCategoryListResp
import app.homepage.response.BookTagListResp
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver

class BookStoreFilterPresenter : BaseMvpLifecycle<BookStoreFilterView?>() {
    fun loadCategories() {
        // Passes 2 as the second argument, where BookStorePresenter.loadCategories passes 1 to the
        // same call.
        LiveApi.getInstanceLazy().requestFeed(
            viewModel?.getTrackingPageName(),
            2,
            object : BaseResponseObserver<BookCategoryListResp?>() {
                override fun onSuccess(bookCategoryListResp: BookCategoryListResp?) {
                    if (isViewModelEmpty) {
                        return
                    }
                    // A null response or null data passes null to the view rather than skipping
                    // the call.
                    viewModel?.showCategories(
                        bookCategoryListResp?.data?.list
                    )
                }

                // No error handling: on failure showCategories is never called.
                override fun onErrorResult(throwable: Throwable) {
                }
            }
        )
    }

    fun loadTags() {
        // Tags come from a separate call whose results are shown independently of categories, so
        // either list can arrive first.
        LiveApi.getInstanceLazy().requestPlayback(
            viewModel?.getTrackingPageName(),
            "0",
            0,
            object : BaseResponseObserver<BookTagListResp?>() {
                override fun onSuccess(bookTagListResp: BookTagListResp?) {
                    if (isViewModelEmpty) {
                        return
                    }
                    viewModel?.showTags(bookTagListResp?.data?.list)
                }

                override fun onErrorResult(throwable: Throwable) {
                }
            }
        )
    }
}
