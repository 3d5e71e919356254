/*
 * Loads the home page recommendation feed, pages through it and adds a VIP tooltip card and an
 * advert banner. refresh resets the paging cursor and starts the list, tooltip and advert requests
 * together; each response is dropped if the view is gone and is otherwise pushed to the view. The
 * first page of the list and the adverts are written to CacheHelper, and registerCacheListeners
 * reads them back so cached content can show until the network list arrives. tooltipResp is shared
 * by the tooltip request, the list handler that inserts the card, and handleTooltipAction, which
 * clears it.
 */
package com.solrino.read.homepage.recommend

import app.api.CommentApi
import app.api2.ApiClient
import com.google.gson.reflect.TypeToken
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.JsonUtils
import com.solrino.common.analytics.Analytics
import com.solrino.data.adv.DataAdvs
import com.solrino.data.radio.DataTooltipResp
import com.solrino.read.analysis.ReaderParamKeys
import com.solrino.read.homepage.network.data.DataRecommend
import com.solrino.read.label.BookLabelListPresenter
import com.solrino.read.utils.getAccountParams
import com.solrino.response.ResponseAdvs
import com.solrino.response.ResponseTooltipRespInfo
import com.solrino.sharedbox.lottie.download.logic.CacheHelper
import logging.Logger2
import api.novel.LiveApi
import app.homepage.response.RecommendListResp
import app.search.SearchRepository

class RecommendListPresenter : BaseMvpLifecycle<RecommendView>() {

    /**
     * Paging cursor sent with each list request and replaced by the server's values after each
     * successful page; offset 0 marks the first page, which drives skeleton hiding, caching and
     * VIP card insertion.
     */
    var lastId: String? = ""
    var offset: Long? = 0L
    private val pageSize = 10
    /**
     * Set only by the cache observer; the error handler uses it to decide whether cached content
     * can stay.
     */
    private var recommendList: List<DataRecommend>? = null
    private var tooltipResp: DataTooltipResp? = null
    /**
     * Becomes true once a successful list response arrives, after which cached lists are no longer
     * shown.
     */
    private var listLoaded = false

    /**
     * 请求开通VIP卡片的信息
     */
    private fun requestTooltip() {
        CommentApi.getInstance().fetchTooltip(viewModel.statisticsPage, TOOLTIP_REQUEST_TYPE, object : BaseResponseObserver<ResponseTooltipRespInfo>() {
            override fun onSuccess(info: ResponseTooltipRespInfo?) {
                if (!isViewModelNotEmpty()) {
                    return
                }
                // Kept in tooltipResp so the next first-page list can insert it as a card, and
                // also shown directly, since the parallel list request may already have been
                // handled.
                if (info != null && info.isSuccess && info.data != null) {
                    tooltipResp = info.data?.tooltipResp
                    viewModel.showTooltip(tooltipResp)
                    Logger2.info(TAG, "open vip tip update")
                }
            }

            override fun onErrorResult(throwable: Throwable) {}
        })
    }

    private fun requestAdverts() {
        SearchRepository.instance.fetchAdvs(40, null, viewModel.trackingPageName, object : BaseResponseObserver<ResponseAdvs>() {
            override fun onSuccess(advs: ResponseAdvs?) {
                if (!isViewModelNotEmpty()) {
                    return
                }
                if (advs != null && advs.isSuccess) {
                    val data = advs.data ?: return
                    viewModel.hideSkeletonScreen()
                    // Cached under the key that registerCacheListeners observes.
                    CacheHelper.save(SP_KEY_ADVERT_BANNER_DATA, data)
                    viewModel.showAds(data.list)
                }
            }

            override fun onErrorResult(throwable: Throwable) {
            }
        })
    }

    private fun reportOpenVipTooltip(type: Int) {
        CommentApi.getInstance().reportTooltip(viewModel?.statisticsPage, type, null)
    }

    private fun saveRecommendList(list: List<DataRecommend>?) {
        if (list == null) {
            return
        }
        CacheHelper.save(SP_KEY_RECOMMEND_LIST_DATA, list)
    }

    /**
     * controls the recommend list request
     */
    fun requestRecommendList() {
        LiveApi.getInstanceLazy().requestTopics(viewModel?.trackingPageName, lastId, offset, pageSize, object : BaseResponseObserver<RecommendListResp?>() {
            override fun onSuccess(response: RecommendListResp?) {
                if (isViewModelEmpty()) {
                    return
                }
                viewModel?.reloadData()
                // Only a first-page response replaces the skeleton; later pages leave it alone.
                if (offset == 0L) {
                    viewModel?.hideSkeletonScreen()
                }

                if (response == null || !response.isSuccess) {
                    // A failed first page shows an empty list; a failed later page changes nothing
                    // and keeps the cursor, so the same page can be requested again.
                    if (offset == 0L) {
                        viewModel?.showRecommends(null, (offset == 0L))
                    }
                    return
                }
                val objList = response.data
                val list = objList?.list
                listLoaded = true
                var mutableList: MutableList<DataRecommend>? = null
                if (list != null) {
                    mutableList = mutableListOf()
                    // only the first rank item is kept
                    var hasRank = false
                    for (dataRecommend in list) {
                        if (dataRecommend.type == 6) {
                            if (!hasRank) {
                                mutableList.add(dataRecommend)
                                hasRank = true
                            }
                        } else {
                            mutableList.add(dataRecommend)
                        }
                    }
                }

                if (offset == 0L) { // display the top location only 1
                    // The card is inserted before saving, so the cached first page contains it
                    // too; it only appears if the tooltip response was handled before this list.
                    insertOpenVipTip(mutableList, tooltipResp)
                    saveRecommendList(mutableList)
                }
                viewModel?.showRecommends(mutableList, (offset == 0L))

                lastId = objList?.lastId
                offset = objList?.offset
            }

            override fun onErrorResult(throwable: Throwable) {
                if (isViewModelEmpty()) {
                    return
                }
                viewModel?.reloadData()
                if (offset == 0L) {
                    // If a cached list was read it is kept, and retry is turned off instead of
                    // replacing it with the empty state.
                    if (recommendList != null && recommendList!!.isNotEmpty()) {
                        viewModel?.setRetryEnabled(false)
                    } else {
                        viewModel?.showRecommends(null, (offset == 0L))
                    }
                    viewModel?.hideSkeletonScreen()
                }
            }
        })
    }

    fun insertOpenVipTip(list: MutableList<DataRecommend>?, tooltipResp: DataTooltipResp?) {
        // Index 1 places the card after the first item, e.g. A, B becomes A, VIP, B; the non-empty
        // check keeps that index valid.
        if (!list.isNullOrEmpty() && tooltipResp != null) {
            Logger2.info(TAG, "open vip tip is need show:" + tooltipResp.isShow)
            if (tooltipResp.isShow) {
                val recommend = DataRecommend()
                recommend.type = 7
                recommend.dataTooltipResp = tooltipResp
                list.add(1, recommend)
            }
        }
    }

    fun registerCacheListeners() {
        if (!isViewModelNotEmpty()) {
            return
        }

        CacheHelper.observe(SP_KEY_ADVERT_BANNER_DATA, DataAdvs::class.java) {
            it ?: return@observe
            if (!isViewModelNotEmpty() || it.list == null) {
                return@observe
            }
            viewModel?.hideSkeletonScreen()
            if (viewModel.hasMore()) {
                viewModel.showAds(it.list)
            }
        }

        CacheHelper.observe<List<DataRecommend>>(SP_KEY_RECOMMEND_LIST_DATA, object : TypeToken<List<DataRecommend>>() {}.type) {
            if (!isViewModelNotEmpty()) {
                return@observe
            }
            recommendList = it
            if (it == null) {
                return@observe
            }
            // Cached lists are shown only until the network list loads, so a late cache read
            // cannot overwrite fresher data.
            if (!listLoaded) {
                viewModel?.hideSkeletonScreen()
                viewModel?.showRecommends(recommendList, (offset == 0L))
            }
        }
    }

    fun refresh() {
        // Resetting the cursor first makes the list request fetch page one, which enables caching
        // and card insertion.
        lastId = ""
        offset = 0L
        requestRecommendList()
        requestTooltip()
        requestAdverts()
    }

    /**
     * 处理开通VIP卡片的点击事件
     */
    fun handleTooltipAction(isClick: Boolean, recommend: DataRecommend?) {
        if (tooltipResp != null) {
            // Cleared on both click and close, so the card stays out of the next first page until
            // a new tooltip response arrives.
            tooltipResp = null
        }
        if (recommend != null) {
            val dataTooltipResp = recommend.dataTooltipResp
            if (dataTooltipResp != null) {
                // 点击才上报, 关闭的时候暂时不处理
                if (isClick) {
                    reportOpenVipTooltip(dataTooltipResp.type)
                }
            }
        }
    }

    /**
     * 小说曝光上报
     */
    fun trackNovelShow(list: List<BookLabelListPresenter.NovelExposure>?, moduleId: Long?) {
        val params = HashMap<String, String>()
        if (list != null) {
            // Exposures are sent as one JSON string; with a null list the event goes out without
            // novel data.
            params[ReaderParamKeys.novels] = JsonUtils.toJson(list)
        }

        val extras = getAccountParams().apply {
            moduleId?.let { put(ReaderParamKeys.moduleId, it) }
        }
        Analytics.getInstance()
                .track(attachedContext, "consume", "novel_show")
                .setType("3")
                .setParams(params)
                .setExtras(extras).send()
    }

    fun joinIds(list: List<Long>?): String {
        var result = ""
        // Each id gets a trailing comma and the last comma is then cut: [1, 2, 3] gives "1,2,3",
        // and a null or empty list gives an empty string.
        list?.forEach { result += "$it," }
        if (result.isNotEmpty()) {
            result = result.substring(0, result.length - 1)
        }
        return result
    }

    fun openScheme(scheme: String?) {
        ApiClient.fetchTextByChapterId(scheme, null)
    }

    companion object {
        const val TAG = "RecommendListPresenter"
        const val TOOLTIP_REQUEST_TYPE = 3
        /**
         * Both keys are shared by the save calls and the observers in registerCacheListeners, so
         * each pair must stay equal.
         */
        const val SP_KEY_RECOMMEND_LIST_DATA = "sp_key_recommend_list_data"
        const val SP_KEY_ADVERT_BANNER_DATA = "recommend_advert_banner_data"
    }
}
