/*
 * Loads paged search results into the attached view: activities when the type is 2, contents for
 * any other type. Both reload and loadMore go through dispatchRequest to one of two loaders, which
 * share the page counter, the loading flag and the generation number. The content loader also
 * sends back the lastKeyId/lastType cursor that the previous content response returned. A callback
 * is ignored if the view is gone or a reload has happened since its request started. Content
 * results pass through mergeResults, which removes items already in goodsList or poiList and puts
 * those items first on page one.
 */
package com.solrino.collect.publish.search.choose.child

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.unitydata.DataGoodsProductResp
import app.community.CommunityRequestManager
import network.response.DataPublishActivityListResponse
import network.response.DataPublishContentListResponse

class PublishSearchChildPresenter : BaseMvpLifecycle<ChooseChildView>() {
    /**
     * 1-based page sent with each request. It only advances after a non-empty page and is reset to
     * 1 by reload; page == 1 is how the callbacks tell that they hold the first page.
     */
    private var page: Int = 1
    private var pageSize: Int = 20

    /**
     * Cursor taken from each successful content response and passed into the next content request.
     * reload clears it; the activity loader neither sends nor updates it.
     */
    private var lastKeyId: String? = null
    private var lastType: Int? = null
    /**
     * Set from outside the class; when non-null it drives the merge in mergeResults for type 118
     * (goodsList) or 64 (poiList).
     */
    var goodsList: ArrayList<DataGoodsProductResp>? = null
    var poiList: ArrayList<DataPOISimpleResp>? = null

    /**
     * Guards against overlapping requests. A loadMore made while one is in flight is dropped, not
     * queued. A reload supersedes the request in flight.
     */
    private var loading: Boolean = false

    /**
     * Bumped by reload. Each request captures it as gen, so a response from before the reload
     * fails gen != generation and cannot reset loading or touch the view.
     */
    private var generation: Int = 0

    fun loadMore(
        type: Int?,
        topicId: Int?,
        circleId: Int?,
        groupId: Int?,
        lat: Double? = null,
        lng: Double? = null,
        keyword: String? = null,
        region: String? = null
    ) {
        // Keeps the current page and cursor, so it fetches the page after the last non-empty one;
        // it does nothing while a request is in flight.
        dispatchRequest(type, topicId, circleId, groupId, lat, lng, keyword, region)
    }

    fun reload(
        type: Int?,
        topicId: Int?,
        circleId: Int?,
        groupId: Int?,
        lat: Double? = null,
        lng: Double? = null,
        keyword: String? = null,
        region: String? = null
    ) {
        // Clearing loading lets the new request start at once; the old request's callback will be
        // dropped by the generation check.
        generation++
        loading = false
        this.page = 1
        this.lastKeyId = null
        this.lastType = null
        dispatchRequest(type, topicId, circleId, groupId, lat, lng, keyword, region)
    }

    /**
     * Type 2 loads activities, every other type loads contents.
     */
    private fun dispatchRequest(
        type: Int?,
        topicId: Int?,
        circleId: Int?,
        groupId: Int?,
        lat: Double? = null,
        lng: Double? = null,
        keyword: String? = null,
        region: String? = null
    ) {
        // The loaders take their arguments by position. loadActivities receives circleId and
        // groupId as its groupId and groupActivityId. loadContents receives topicId and circleId
        // as its type and groupId, so mergeResults compares topicId against 118 and 64.
        if (type == 2) {
            loadActivities(circleId, groupId)
        } else {
            loadContents(topicId, circleId, lat, lng, keyword, region)
        }
    }

    /**
     * 内容类搜索
     */
    private fun loadContents(
        type: Int?,
        groupId: Int?,
        lat: Double? = null,
        lng: Double? = null,
        keyword: String?,
        region: String?
    ) {
        // Overlapping calls return here and are not queued.
        if (loading) {
            return
        }
        loading = true
        val gen = generation
        CommunityRequestManager.instance.getContentInfoList(viewModel?.trackingPageName, type, groupId, page, pageSize,
            lat, lng, keyword, region, lastKeyId, lastType, object : BaseResponseObserver<DataPublishContentListResponse>() {
                override fun onErrorResult(e: Throwable) {
                    // When this returns early, loading is left unchanged.
                    if (!isViewModelNotEmpty || gen != generation) {
                        return
                    }
                    loading = false
                    viewModel?.hideSkeletonScreen()
                    viewModel?.showEmpty()
                    // A failed request leaves page unchanged, so the next loadMore retries the
                    // same page.
                    if (page == 1) {
                        viewModel?.clearResults()
                    }
                }

                override fun onSuccess(response: DataPublishContentListResponse?) {
                    if (!isViewModelNotEmpty || gen != generation) {
                        return
                    }
                    loading = false
                    viewModel?.hideSkeletonScreen()
                    // Called for every accepted response, before the response is checked. If the
                    // response is not a success, the only effects are clearing loading and these
                    // two view calls.
                    viewModel?.showEmpty()
                    if (response != null && response.isSuccess && response.data != null) {
                        val isFirstPage = page == 1
                        val respList = response.data.respList
                        // Updated even when the list is empty.
                        lastKeyId = response.data?.poiBasicResp?.lastKeyId
                        lastType = response.data?.poiBasicResp?.lastType
                        // 内容类全为有效数据，空代表没有更多数据了
                        if (respList == null || respList.isEmpty()) {
                            // An empty or null list ends paging, and on the first page it also
                            // empties the shown results.
                            viewModel?.setLoadingMore(false)
                            if (isFirstPage) {
                                viewModel?.clearResults()
                            }
                        } else {
                            // isFirstPage was captured before this increment, so the merge and the
                            // append flag refer to the page just received.
                            page++
                            viewModel?.setLoadingMore(true)
                            viewModel?.hideLoading()
                            val mergeResults = mergeResults(type, respList, isFirstPage)
                            viewModel?.showSearchResults(mergeResults, !isFirstPage)
                        }
                    }
                }
            })
    }

    /**
     * 添加第一个商品或地点元素
     */
    private fun mergeResults(
        type: Int?,
        respList: List<DataSearchResp>?,
        isFirstPage: Boolean
    ): List<DataSearchResp>? {
        // Example with goodsList ids [5] and response ids [3,5,7]: page one yields [5,3,7], where
        // 5 is a new wrapper around the goodsList item, and later pages yield [3,7]. When the list
        // is null or empty, or neither type condition holds, respList comes back unchanged.
        if (type == 118 && goodsList != null) {
            if (respList != null && respList.isNotEmpty()) {
                val newRespList = ArrayList<DataSearchResp>()
                for (oldResp in respList) {
                    var addToList = true
                    if (goodsList != null && goodsList!!.isNotEmpty()) {
                        for (newResp in goodsList!!) {
                            // 筛选重复的
                            if (oldResp.goodsResp.goodsId == newResp.goodsId) {
                                addToList = false
                                break
                            }
                        }
                    }
                    if (addToList) {
                        newRespList.add(oldResp)
                    }
                }
                val mutableResp = ArrayList(newRespList)
                // The goodsList items are prepended only on the first page, but they are filtered
                // out of every page, so each one appears once.
                if (isFirstPage && goodsList!!.isNotEmpty()) {
                    mutableResp.addAll(0, goodsList!!.map {
                        val searchResp = DataSearchResp()
                        searchResp.goodsResp = it
                        searchResp
                    })
                }
                return mutableResp
            }
        } else if (type == 64 && poiList != null) {
            if (respList != null && respList.isNotEmpty()) {
                val newRespList = ArrayList<DataSearchResp>()
                for (oldResp in respList) {
                    var addToList = true
                    if (poiList != null && poiList!!.isNotEmpty()) {
                        for (newResp in poiList!!) {
                            // 筛选重复的
                            if (oldResp.poiResp.id == newResp.id) {
                                addToList = false
                                break
                            }
                        }
                    }
                    if (addToList) {
                        newRespList.add(oldResp)
                    }
                }
                val mutableResp = ArrayList(newRespList)
                // Same as the goods branch, but matching on poiResp.id and wrapping each poiList
                // item in a new DataSearchResp.
                if (isFirstPage && poiList!!.isNotEmpty()) {
                    mutableResp.addAll(0, poiList!!.map {
                        val searchResp = DataSearchResp()
                        searchResp.poiResp = it
                        searchResp
                    })
                }
                return mutableResp
            }
        }
        return respList
    }

    /**
     * Same flow as loadContents but with no cursor and no merge; results go to showPartyResults.
     */
    private fun loadActivities(groupId: Int?, groupActivityId: Int?) {
        if (loading) {
            return
        }
        loading = true
        val gen = generation
        CommunityRequestManager.instance.getPublishActivityList(viewModel?.trackingPageName, groupId, groupActivityId, page, pageSize, object : BaseResponseObserver<DataPublishActivityListResponse>() {
            override fun onErrorResult(e: Throwable) {
                if (!isViewModelNotEmpty || gen != generation) {
                    return
                }
                loading = false
                viewModel?.hideSkeletonScreen()
                viewModel?.showEmpty()
                if (page == 1) {
                    viewModel?.clearResults()
                }
            }

            override fun onSuccess(response: DataPublishActivityListResponse?) {
                if (!isViewModelNotEmpty || gen != generation) {
                    return
                }
                loading = false
                viewModel?.hideSkeletonScreen()
                viewModel?.showEmpty()

                // As with contents, a non-success response clears loading but does not change page
                // or the list.
                if (response != null && response.isSuccess && response.data != null) {
                    val isFirstPage = page == 1
                    val groupActivityRespList = response.data.groupActivityRespList
                    if (groupActivityRespList == null || groupActivityRespList.isEmpty()) {
                        viewModel?.setLoadingMore(false)
                        if (isFirstPage) {
                            viewModel?.clearResults()
                        }
                    } else {
                        // A non-empty list moves to the next page and keeps load-more enabled; the
                        // second argument to showPartyResults is true for every page after the
                        // first.
                        page++
                        viewModel?.setLoadingMore(true)
                        viewModel?.hideLoading()
                        viewModel?.showPartyResults(groupActivityRespList, !isFirstPage)
                    }
                }
            }
        })
    }
}
