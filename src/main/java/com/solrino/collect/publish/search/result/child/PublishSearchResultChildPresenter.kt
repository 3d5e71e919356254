/*
 * Runs keyword searches for one result tab and hands the pages to the view. A contentType of 2
 * reads the activity list and filters topic titles locally; any other value asks for contents of
 * the given search type. A page counter and a cursor carry paging between calls. A loading flag
 * drops overlapping loads, and a generation counter makes answers to a search that refreshSearch
 * has replaced do nothing. Call refreshSearch to start a query, then loadMoreSearch with the same
 * arguments for later pages.
 */
package com.solrino.collect.publish.search.result.child

import app.community.CommunityRequestManager
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.unitydata.DataGoodsProductResp
import network.response.DataPublishActivityListResponse
import network.response.DataPublishContentListResponse

/**
 * Keyword search of one result tab: contents (works, goods, places) of the tab's search type, or
 * topics when contentType is 2. Pages like PublishSearchChildPresenter, and on the first page puts
 * the goods or places already chosen in front of the results.
 */
class PublishSearchResultChildPresenter : BaseMvpLifecycle<ResultChildView>() {
    /**
     * Next page to request; it moves on only after a non-empty page, so a failed or empty answer
     * asks for the same page again.
     */
    private var page: Int = 1
    private val pageSize: Int = 20
    /**
     * Cursor of the contents search, taken from each answer's poiBasicResp and sent with the next
     * request; refreshSearch clears it.
     */
    private var lastKeyId: String? = null
    private var lastType: Int? = null
    private var selectGoodsList: ArrayList<DataGoodsProductResp>? = null
    private var selectPoiList: ArrayList<DataPOISimpleResp>? = null
    /**
     * True from the request until its answer calls answered; loads asked for in the meantime are
     * dropped, not queued.
     */
    private var loading: Boolean = false
    /**
     * Each request keeps the value it started with; refreshSearch bumps it, and answers carrying
     * an older value do nothing, not even end loading.
     */
    private var generation: Int = 0

    fun setSelectGoodsList(list: ArrayList<DataGoodsProductResp>?) {
        selectGoodsList = list
    }

    fun setSelectPoiList(list: ArrayList<DataPOISimpleResp>?) {
        selectPoiList = list
    }

    fun refreshSearch(contentType: Int?, keyWords: String?, searchType: Int?, lat: Double? = null, lng: Double? = null) {
        page = 1
        lastKeyId = null
        lastType = null
        // Clearing loading lets the new search go out while an old one is still in flight; the old
        // answer then fails the generation check.
        generation++
        loading = false
        loadMoreSearch(contentType, keyWords, searchType, lat, lng)
    }

    fun loadMoreSearch(contentType: Int?, keyWords: String?, searchType: Int?, lat: Double? = null, lng: Double? = null) {
        if (loading) {
            return
        }
        loading = true
        if (contentType == 2) {
            searchTopics(keyWords)
        } else {
            searchContents(keyWords, searchType, lat, lng)
        }
    }

    private fun searchContents(keyWords: String?, searchType: Int?, lat: Double?, lng: Double?) {
        val gen = generation
        CommunityRequestManager.instance.getContentInfoList(viewModel?.trackingPageName, searchType, null, page, pageSize,
            lat, lng, keyWords, null, lastKeyId, lastType, object : BaseResponseObserver<DataPublishContentListResponse>() {
                override fun onErrorResult(e: Throwable) {
                    if (gen == generation) onFailed()
                }

                override fun onSuccess(response: DataPublishContentListResponse?) {
                    // answered runs only for the current generation and before the response
                    // checks, so an unsuccessful or empty-bodied response still ends loading but
                    // shows nothing more.
                    if (gen != generation || !answered() || response == null || !response.isSuccess || response.data == null) {
                        return
                    }
                    val isFirstPage = page == 1
                    val respList = response.data.respList
                    // The cursor is stored before the empty check, and becomes null when the
                    // answer has no poiBasicResp.
                    lastKeyId = response.data?.poiBasicResp?.lastKeyId
                    lastType = response.data?.poiBasicResp?.lastType
                    if (respList.isNullOrEmpty()) {
                        endEmpty(isFirstPage)
                        return
                    }
                    // For example, a non-empty first page moves page from 1 to 2, and the next
                    // loadMoreSearch asks for page 2 with the stored cursor.
                    page++
                    viewModel?.setLoadingMore(true)
                    viewModel?.hideLoading()
                    viewModel?.showSearchResults(withSelected(searchType, respList, isFirstPage), isFirstPage)
                }
            })
    }

    /**
     * Drops the chosen goods (search type 118) or places (64) from the page and, on the first
     * page, puts them in front, so a choice stays in view while the keyword changes.
     */
    private fun withSelected(searchType: Int?, respList: List<DataSearchResp>, isFirstPage: Boolean): List<DataSearchResp> {
        val chosen: List<DataSearchResp> = when (searchType) {
            118 -> selectGoodsList?.map { DataSearchResp().apply { goodsResp = it } }
            64 -> selectPoiList?.map { DataSearchResp().apply { poiResp = it } }
            else -> null
        } ?: return respList
        // Results that match a chosen id are dropped from every page, so a choice never shows
        // twice.
        val rest = respList.filter { resp ->
            chosen.none {
                (searchType == 118 && it.goodsResp?.goodsId == resp.goodsResp?.goodsId) ||
                    (searchType == 64 && it.poiResp?.id == resp.poiResp?.id)
            }
        }
        // For example, chosen goods ids 5 and 9 with a page of 9 and 3 give 5, 9, 3 on the first
        // page and only 3 on a later one.
        return if (isFirstPage) chosen + rest else rest
    }

    /**
     * Topics come from the activity list; only those whose title holds the keyword are shown.
     */
    private fun searchTopics(keyWords: String?) {
        val gen = generation
        CommunityRequestManager.instance.getPublishActivityList(viewModel?.trackingPageName, null, null, page, pageSize,
            object : BaseResponseObserver<DataPublishActivityListResponse>() {
                override fun onErrorResult(e: Throwable) {
                    if (gen == generation) onFailed()
                }

                override fun onSuccess(response: DataPublishActivityListResponse?) {
                    if (gen != generation || !answered() || response == null || !response.isSuccess || response.data == null) {
                        return
                    }
                    val isFirstPage = page == 1
                    val topics = response.data.groupActivityRespList
                    if (topics.isNullOrEmpty()) {
                        endEmpty(isFirstPage)
                        return
                    }
                    page++
                    val found = topics.filter { keyWords.isNullOrEmpty() || it.title?.contains(keyWords) == true }
                    viewModel?.setLoadingMore(true)
                    // The page has already been counted even if no title matched; a later page
                    // with no match still calls showPartyResults with an empty list.
                    if (found.isEmpty() && isFirstPage) {
                        viewModel?.clearResults()
                        return
                    }
                    viewModel?.hideLoading()
                    viewModel?.showPartyResults(found, isFirstPage)
                }
            })
    }

    /** An answer ends the load; false when the page is gone. */
    private fun answered(): Boolean {
        if (!isViewModelNotEmpty) {
            return false
        }
        loading = false
        // Every answer for the current search calls showEmpty first; whatever the caller shows
        // afterwards follows it.
        viewModel?.showEmpty()
        return true
    }

    /** A failed first page clears the list. */
    private fun onFailed() {
        // page is still 1 only when nothing has loaded since the refresh, so a failed later page
        // keeps the list already shown.
        if (answered() && page == 1) {
            viewModel?.clearResults()
        }
    }

    /** An empty page ends loading more and, on the first page, clears the list. */
    private fun endEmpty(isFirstPage: Boolean) {
        viewModel?.setLoadingMore(false)
        if (isFirstPage) {
            viewModel?.clearResults()
        }
    }
}
