/*
 * Loads a user's lists one page at a time and picks the backend by type. Type 1 or 3 goes to the
 * music-list endpoint; any other value, including null, goes to the collection endpoint with the
 * listen-list biz code. refresh and loadData both call the same two request methods, which share
 * pageIndex and the loading flag, so only one request runs at a time. A response whose captured
 * page no longer matches pageIndex is discarded and the current page is requested again. A
 * successful non-empty page advances pageIndex and hands its items to the view: page 1 through
 * appendRadioDramas, later pages through showRadioDramas.
 */
package com.solrino.person.listen

import android.os.Bundle
import app.api.CommentApi
import app.person.api.ApiServiceHolder
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDrama
import com.solrino.response.ResponseCollection
import com.solrino.response.ResponseMyMusicList

class ListenPresenter : BaseMvpLifecycle<ListenView>() {
    companion object {

        const val PAGE_SIZE = 20
        const val FIRST_PAGE = 1
        /**
         * These two type values send loading to requestMyMusicList; COLLECT_LIST_TYPE also makes
         * the first page show its page info.
         */
        const val COLLECT_LIST_TYPE = 3
        const val CREATE_LIST_TYPE = 1
    }

    var uid: Long = 0
    /**
     * Null, or any value other than CREATE_LIST_TYPE and COLLECT_LIST_TYPE, selects the collection
     * endpoint; restoreArguments sets it.
     */
    var type: Int? = null

    /**
     * The next page to request: it starts at FIRST_PAGE, advances only after a successful
     * non-empty page, and refresh resets it.
     */
    private var pageIndex = FIRST_PAGE
    /**
     * While true, a second request returns at once. Every callback clears it before any early
     * return, so an error or a detached view still frees the next request.
     */
    var loading = false

    private fun requestListenList() {
        if (loading) {
            return
        }
        loading = true
        // Captured so the callbacks can tell whether refresh moved pageIndex while this request
        // was in flight.
        val requestPage = pageIndex
        // This local shadows the type property, so this endpoint always receives the listen-list
        // code whatever type holds.
        val type = BizType.LISTEN_LIST.code
        ApiServiceHolder.getInstance().getCollectionList(viewModel?.trackingPageName,
            uid,
            type,
            pageIndex,
            PAGE_SIZE,
            object : BaseResponseObserver<ResponseCollection>() {
                override fun onErrorResult(throwable: Throwable) {
                    loading = false
                    if (!isViewModelNotEmpty()) {
                        return
                    }
                    // Example: page 3 is in flight and refresh sets pageIndex to 1, but its own
                    // request is skipped because loading is set. When page 3 returns, 3 != 1, so
                    // the result is dropped and page 1 is fetched.
                    if (requestPage != pageIndex) {
                        loadData()
                        return
                    }
                    viewModel?.hideSkeletonScreen()
                    // Only a first-page error changes the view state. A failed later page leaves
                    // the shown items and pageIndex as they are, so the next loadData retries that
                    // same page.
                    if (pageIndex == FIRST_PAGE) {
                        viewModel?.showLoading()
                    }
                }

                override fun onSuccess(response: ResponseCollection?) {
                    loading = false
                    if (!isViewModelNotEmpty()) {
                        return
                    }
                    if (requestPage != pageIndex) {
                        loadData()
                        return
                    }
                    viewModel?.hideSkeletonScreen()
                    if (response?.isSuccess != true) {
                        if (pageIndex == FIRST_PAGE) {
                            viewModel?.showLoading()
                        }
                        return
                    }
                    // A success without data returns after the skeleton is hidden and leaves
                    // pageIndex unchanged.
                    val data = response.data ?: return
                    // A null or empty page ends paging with setRefreshing(false); on page 1 the
                    // view also gets showLoading.
                    if (data.pageData == null || data.pageData.isEmpty()) {
                        viewModel?.setRefreshing(false)
                        if (pageIndex == FIRST_PAGE) {
                            viewModel?.showLoading()
                        }
                        return
                    }
                    viewModel?.showEmpty()
                    val list = ArrayList<DataRadioDrama?>(data.pageData.size)
                    data.pageData.forEach {
                        // Null entries and entries without a radioDramaResp are kept as null, so
                        // the list size matches pageData.
                        list.add(it?.radioDramaResp)
                    }

                    // Checked before pageIndex is incremented: page 1 goes to appendRadioDramas
                    // with a count of 0, and later pages go to showRadioDramas.
                    if (pageIndex == FIRST_PAGE) {
                        viewModel?.appendRadioDramas(list, 0)
                    } else {
                        viewModel?.showRadioDramas(list)
                    }
                    pageIndex++
                    viewModel?.setRefreshing(true)
                }
            })
    }

    private fun requestMyMusicList() {
        if (loading) {
            return
        }
        loading = true
        val requestPage = pageIndex
        CommentApi.getInstance().getMyMusicList(
            viewModel?.trackingPageName,
            uid,
            pageIndex,
            PAGE_SIZE,
            object : BaseResponseObserver<ResponseMyMusicList>() {
                override fun onErrorResult(throwable: Throwable) {
                    loading = false
                    if (!isViewModelNotEmpty()) {
                        return
                    }
                    if (requestPage != pageIndex) {
                        loadData()
                        return
                    }
                    viewModel?.hideSkeletonScreen()
                    if (pageIndex == FIRST_PAGE) {
                        viewModel?.showLoading()
                    }
                }

                override fun onSuccess(response: ResponseMyMusicList?) {
                    loading = false
                    if (!isViewModelNotEmpty()) {
                        return
                    }
                    if (requestPage != pageIndex) {
                        loadData()
                        return
                    }
                    viewModel?.hideSkeletonScreen()
                    if (response?.isSuccess != true) {
                        if (pageIndex == FIRST_PAGE) {
                            viewModel?.showLoading()
                        }
                        return
                    }
                    val data = response.data ?: return

                    // The counts come only with the first page and only the collection type shows
                    // them. They are sent before the empty-list check, so they show even when
                    // there are no lists.
                    if (isCollectionType() && pageIndex == FIRST_PAGE) {
                        viewModel?.showPageInfo(data.menuCount, data.favoriteMenuCount)
                    }

                    if (data.musicMenuRespList == null || data.musicMenuRespList.isEmpty()) {
                        viewModel?.setRefreshing(false)
                        if (pageIndex == FIRST_PAGE) {
                            viewModel?.showLoading()
                        }
                        return
                    }
                    viewModel?.showEmpty()

                    // Post-increment: index keeps the page just loaded, for example 1, while
                    // pageIndex moves to 2. The first-page branch below therefore still matches,
                    // and it passes menuCount where the listen path passes 0.
                    val index = pageIndex++
                    if (index == FIRST_PAGE) {
                        viewModel?.appendRadioDramas(
                            data.musicMenuRespList,
                            data.menuCount
                        )
                    } else {
                        viewModel?.showRadioDramas(data.musicMenuRespList)
                    }
                    viewModel?.setRefreshing(true)
                }
            })
    }

    /**
     * pageIndex is reset even while loading is true, in which case the request is skipped and page 1
     * is requested when an in-flight later page returns.
     */
    fun refresh() {
        pageIndex = FIRST_PAGE
        if (isMusicType()) {
            requestMyMusicList()
        } else {
            requestListenList()
        }
    }

    /**
     * True only for CREATE_LIST_TYPE or COLLECT_LIST_TYPE; null and every other value, such as 4,
     * give false.
     */
    fun isMusicType(): Boolean{
        return type != null && (type == CREATE_LIST_TYPE || type == COLLECT_LIST_TYPE)
    }

    fun isCollectionType(): Boolean{
        return type == COLLECT_LIST_TYPE
    }

    /**
     * Requests the next page for the current type and does nothing while a request is in flight.
     * Stale callbacks also call it to fetch the page that refresh asked for.
     */
    fun loadData() {
        if (isMusicType()) {
            requestMyMusicList()
        } else {
            requestListenList()
        }
    }

    fun restoreArguments(arguments: Bundle?) {
        arguments?.let {
            // Bundle.getInt and getLong return 0 for a missing key, so a bundle without these
            // extras sets type to 0 (collection endpoint) and uid to 0. A null bundle leaves both
            // untouched.
            type = arguments.getInt("key_type")
            uid = arguments.getLong("key_uid")
        }
    }
}
