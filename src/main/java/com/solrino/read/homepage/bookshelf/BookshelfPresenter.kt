/*
 * Loads the user's bookshelf in pages of 20 and passes each page to the attached BookshelfView. It
 * also sends two analytics events. The page field is shared across calls: a refresh resets it to
 * 1, and each successful non-empty response advances it, so the next non-refresh call asks for the
 * following page. Both callbacks return early once the view has been detached.
 */
package com.solrino.read.homepage.bookshelf

import api.novel.LiveApi
import app.homepage.response.BookCollectionListResp
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.Analytics
import com.solrino.base.utils.JsonUtils
import com.solrino.read.analysis.ReaderParamKeys
import com.solrino.read.label.BookLabelListPresenter.NovelExposure
import com.solrino.read.utils.getAccountParams

class BookshelfPresenter : BaseMvpLifecycle<BookshelfView>() {

    /**
     * Starts at 0, so a non-refresh load made before any refresh requests page 0.
     */
    private var page = 0

    fun loadBooks(refresh: Boolean) {
        if (refresh) {
            this.page = 1
        }
        LiveApi.getInstanceLazy().requestUserRooms(
            viewModel?.getTrackingPageName(),
            LoginInfoManager.getInstance().uid,
            page,
            20,
            object : BaseResponseObserver<BookCollectionListResp?>() {
                override fun onSuccess(bookCollectionListResp: BookCollectionListResp?) {
                    if (isViewModelEmpty) {
                        return
                    }
                    // Runs on every response that reaches the view, before the null and success
                    // checks; hideSkeletonScreen likewise runs on both success and error.
                    viewModel?.showEmpty()
                    viewModel?.hideSkeletonScreen()
                    if (bookCollectionListResp == null) {
                        return
                    }
                    if (bookCollectionListResp.isSuccess) {
                        viewModel?.showBooks(
                            bookCollectionListResp.data?.list,
                            refresh
                        )
                        if (!bookCollectionListResp.data?.list.isNullOrEmpty()) {
                            // The page advances only when the returned list is non-empty, so an
                            // empty page is requested again on the next load. For example, a
                            // refresh sets page 1; a success with 20 items moves it to 2; a
                            // following empty success leaves it at 2.
                            this@BookshelfPresenter.page++
                        }
                    }
                }

                // On failure the page number is left unchanged, so the next load retries the same
                // page.
                override fun onErrorResult(throwable: Throwable) {
                    if (isViewModelEmpty) {
                        return
                    }
                    viewModel?.hideSkeletonScreen()
                    viewModel?.showEmpty()
                }
            }
        )
    }

    /**
     * A null list still sends the event, just without the novels parameter. A non-null list,
     * including its null entries, is serialised to JSON as that parameter.
     */
    fun reportNovelShow(list: List<NovelExposure?>?) {
        val params = HashMap<String?, String?>()
        if (list != null) {
            params[ReaderParamKeys.novels] = JsonUtils.toJson(list)
        }
        Analytics.getInstance().track(
            attachedContext,
            "consume",
            "novel_show"
        ).setType("3").setParams(params).setAccountParams(
            getAccountParams()
        ).send()
    }

    /**
     * Sends a type 7 event with no parameters and no account parameters, unlike reportNovelShow.
     */
    fun reportCollectionShow() {
        Analytics.getInstance().track(
            attachedContext,
            "action_topic",
            "index_collection_show"
        )
            .setType("7")
            .send()
    }
}
