/*
 * Drives a label-based book list screen: it fetches the label configuration (the filter and sort
 * options), keeps the chosen length, status and update filters, the sort value and the channel id,
 * and pages the book list with a cursor. Changing filters or sort clears the cursor and calls
 * loadMoreData, which starts again from the first page. The loading flag drops new page requests
 * while one is in flight. Each response callback first checks whether the view is gone. It then
 * replaces or appends the list depending on whether lastId was still null. Analytics events for
 * screen show and novel exposure carry channelId as the tag id.
 */
package com.solrino.read.label

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.JsonUtils
import com.solrino.common.analytics.Analytics
import com.solrino.read.analysis.ReaderParamKeys
import com.solrino.read.homepage.network.data.DataBookLabelConfig
import com.solrino.read.homepage.network.data.DataBookLabelConfigValue
import com.solrino.read.utils.getAccountParams
import api.novel.LiveApi
import app.api2.ApiClient
import app.homepage.response.BookCollectionListResp
import app.homepage.response.BookLabelConfigResp
import logging.Logger2
import java.util.HashMap

class BookLabelListPresenter() : BaseMvpLifecycle<LabelView>() {

    /** 分页游标，为空时表示加载第一页 */
    private var lastId: String? = null
    /** 分页偏移量 */
    private var offset: String? = null
    /** 标签配置 */
    private var labelConfig: DataBookLabelConfig? = null
    /** 标签列表页面数据：长度过滤 */
    private var lengthFilter: String? = null
    /** 标签列表页面数据：状态过滤 */
    private var statusFilter: String? = null
    /** 标签列表页面数据：更新状态 */
    private var updateFilter: String? = null
    /** 标签列表页面数据：根据阅读条件排序 */
    private var sortValue: String? = null
    /** 标签列表页面数据：阅读页面分类 */
    private var channelId: Int? = null
    /**
     * Set in loadMoreData and cleared in every callback branch, including the destroyed-view ones;
     * a branch that left it true would make every later loadMoreData call return at once.
     */
    private var loading = false


    /** 加载标签配置数据 过滤的选项 */
    fun loadLabelConfig() {
        // channelId is read when the request is sent, so a value set later through setChannelId
        // does not affect this request.
        ApiClient.fetchComments(viewModel?.trackingPageName, channelId,
            object : BaseResponseObserver<BookLabelConfigResp>() {
                override fun onErrorResult(throwable: Throwable) {
                    Logger2.log("BookListPresenter", "getBookLabelConfig failure , throwable = ${throwable.message}")
                }

                override fun onSuccess(resp: BookLabelConfigResp?) {
                    // check destroy
                    if (isViewModelEmpty()) {
                        Logger2.log("BookListPresenter", "getBookLabelConfig failure , activity destoryed")
                        return
                    }
                    if (resp?.isSuccess == true) {
                        // Only a successful response replaces the cached config; failures keep the
                        // previous value.
                        labelConfig = resp.data
                        viewModel?.showLabelConfig(labelConfig)
                    } else {
                        Logger2.log("BookListPresenter", "getBookLabelConfig failure , response not success")
                    }
                }
            })
    }

    fun getLabelConfig() = labelConfig

    /**
     * Because a failed or dropped request leaves labelConfig null, each call retries until one
     * succeeds.
     */
    fun loadLabelConfigIfNeeded() {
        if (labelConfig == null) loadLabelConfig()
    }

    fun getStatusFilter() = statusFilter

    fun getLengthFilter() = lengthFilter

    fun getSortValue() = sortValue

    fun getUpdateFilter() = updateFilter

    fun setChannelId(channelId: Int) {
        this.channelId = channelId
    }

    /** 设置选项的值，重新请求更多的数据 */
    fun setFilters(lengthFilter: String?, statusFilter: String?, updateFilter: String?) {
        this.lengthFilter = lengthFilter
        this.statusFilter = statusFilter
        this.updateFilter = updateFilter
        // Tells the view whether any filter is non-zero before the reload starts, e.g. ("2", null,
        // "0") gives true and (null, "0", null) gives false.
        viewModel?.setLoadingMore(hasActiveFilter())
        // If a page request is still in flight, loadMoreData returns at once; the cleared cursor
        // is then used by the next call.
        resetPaging()
    }

    /** 排序选项的值，重新请求更多的数据 */
    fun setSortValue(sort: String?) {
        sortValue = sort
        // The title is the name of the sort_type option whose sort_value equals the new sort, or
        // null when the config is not loaded or nothing matches.
        viewModel?.showTitle(findLabelName(labelConfig?.sort_type?.list, sortValue))
        updateSortVisibility()
        resetPaging()
    }

    private fun resetPaging() {
        // Clearing lastId makes isFirstPage true, so the next response replaces the list instead
        // of appending; a null offset is sent as "0".
        lastId = null
        offset = null
        loadMoreData()
    }

    fun trackShow() {
        Analytics.getInstance().trackEvent(attachedContext, "consume", "tag_list_show")
            .setType("7")
            .send()
    }

    fun trackNovelExposure(exposures: List<NovelExposure>?) {
        val params = HashMap<String, String>().apply {
            // The novels entry is only added when exposures is non-null; otherwise params stays
            // empty.
            exposures?.let { put(ReaderParamKeys.novels, JsonUtils.toJson(it)) }
        }
        val extra = getAccountParams().apply {
            put(ReaderParamKeys.getTagId(), channelId)
        }
        Analytics.getInstance().trackEvent(attachedContext, "consume", "novel_show")
            .setType("3")
            .setParams(params)
            .setExtra(extra)
            .send()
    }
    /** 控制footer的隐藏与展示 */
    fun updateSortVisibility() {
        // Footer shows only for a set sort other than "1": null gives hidden, "1" gives hidden,
        // "2" gives shown.
        viewModel?.setFooterVisible(sortValue != null && "1" != sortValue)
    }
    /**
     * 是否为第一页的加载
     */
    private fun isFirstPage(): Boolean = lastId == null

    /**
     * Each filter must be null or a numeric string, since toInt is applied; null counts as 0, so
     * the result is true only if some filter parses to a non-zero number.
     */
    private fun hasActiveFilter()=(lengthFilter?.toInt() ?: 0) != 0 || (statusFilter?.toInt() ?: 0) != 0 || (updateFilter?.toInt() ?: 0) != 0

    /** 根据传递的选项值，找到对应选项的名称 */
    private fun findLabelName(options: List<DataBookLabelConfigValue>?, value: String?): String? {
        return options?.firstOrNull { it?.sort_value == value }?.name
    }
    /** 网络加载完毕，隐藏加载图标 */
    private fun updateStateAfterLoad() {
        // An empty page ends paging in both cases; the first page swaps in the content view, a
        // later page only updates the refresh state.
        if (isFirstPage()) {
            viewModel?.showContent()
            viewModel?.hideLoading()
        } else viewModel?.setRefreshing(true)
        viewModel?.setHasMore(false)
    }

    private fun showLoadError() {
        // Errors on later pages leave the list and the has-more state as they were.
        if (isFirstPage()) {
            viewModel?.showNetworkError()
            viewModel?.setHasMore(false)
        }
    }

    fun loadMoreData() {
        if (loading) return
        this@BookLabelListPresenter.loading = true

        // Filters and sort are sent as numbers, channelId and updateFilter as Long, and a missing
        // offset as "0"; lastId is null for the first page.
        LiveApi.getInstance().requestRoomPage(
            viewModel?.trackingPageName, lengthFilter?.toInt(), offset ?: "0", sortValue?.toInt(),lastId,
            channelId?.toLong(), statusFilter?.toInt(), updateFilter?.toLong(),
            object : BaseResponseObserver<BookCollectionListResp?>() {
                override fun onErrorResult(throwable: Throwable) {
                    Logger2.log("BookListPresenter", "getMoreData failure , throwable = ${throwable.message}")
                    // loading is cleared even when the view is gone, so a later screen can load
                    // again.
                    if (isViewModelEmpty()) {
                        loading = false
                       return
                    }
                    viewModel?.hideSkeletonScreen()
                    viewModel?.showEmpty()
                    showLoadError()
                    loading = false
                }

                override fun onSuccess(resp: BookCollectionListResp?) {
                    // check destroy
                    if (isViewModelEmpty()) {
                        Logger2.log("BookListPresenter", "getMoreData failure , activity destoryed")
                        loading = false
                        return
                    }
                    viewModel?.hideSkeletonScreen()
                    viewModel?.showEmpty()
                    if (resp?.isSuccess == true) {
                        val books = resp.data?.list
                        if (books.isNullOrEmpty()) {
                            updateStateAfterLoad()
                            loading = false
                        } else {
                            viewModel?.finishLoading()
                            viewModel?.setHasMore(true)
                            // isFirstPage is checked before lastId is updated below, so it
                            // reflects the cursor this request was sent with.
                            if (isFirstPage()) {
                                viewModel?.showBooks(books)
                                viewModel?.setRefreshing(false)
                            } else {
                                viewModel?.appendBooks(books)
                            }
                            // The cursor advances only on a non-empty page; an empty page keeps
                            // the old lastId and offset.
                            lastId = resp.data.lastId
                            offset = resp.data.offset?.toString()
                            loading = false
                        }
                    } else {
                        Logger2.log("BookListPresenter",
                            "getMoreData failure , response not success")
                        showLoadError()
                        loading = false
                    }
                }
            })
    }

    /**
     * Serialized to JSON as the novels parameter by trackNovelExposure.
     */
    data class NovelExposure(
        var novel_id: Long?, var location: Int?
    )

}
