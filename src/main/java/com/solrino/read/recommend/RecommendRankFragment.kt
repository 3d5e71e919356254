/*
 * Shows ranked books in a four-row, sideways-scrolling grid and loads them only once the page is
 * visible to the user. The ids come from the arguments built by newInstance and are read after
 * inflation. The tab id drives the presenter request, and the recommend id goes to the adapter and
 * to analytics. The presenter calls back into showBooks. Each time scrolling stops, the visible
 * NovelIdProvider views are reported as a novel_show event, and the same views answer the
 * VisibleNovelProvider queries.
 */
package com.solrino.read.recommend

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.PageStateView
import com.solrino.base.utils.JsonUtils
import com.solrino.common.analytics.Analytics
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment
import com.solrino.data.read.Book
import com.solrino.read.analysis.ReaderParamKeys
import com.solrino.read.homepage.recommend.NovelIdProvider
import com.solrino.read.homepage.recommend.RecommendVisibilityListener
import com.solrino.read.homepage.recommend.VisibleNovelProvider
import com.solrino.read.label.BookLabelListPresenter
import com.solrino.read.recommend.view.RankGridSpacingDecoration
import com.solrino.read.utils.RecyclerViewUtils
import com.solrino.read.utils.getAccountParams
import resource.R2

class RecommendRankFragment : BaseListLazyLoadMVPFragment<RecommendRankPresenter,
        RecommendRankAdapter>(), RecommendListView, VisibleNovelProvider {
    companion object {

        private const val ARG_TAB_ID = "tab_id"
        private const val ARG_RECOMMEND_ID = "recommend_id"
        private const val SPAN_COUNT = 4

        /**
         * A null id is stored as 0 because putLong takes a non-null long, so readArguments reads 0
         * back, not null. For example, newInstance(null, 5) gives recommendId 0 and tabId 5.
         */
        fun newInstance(recommendId: Long?, tabId: Long?): RecommendRankFragment {
            val fragment = RecommendRankFragment()
            val bundle = Bundle()
            bundle.putLong(ARG_RECOMMEND_ID, recommendId ?: 0)
            bundle.putLong(ARG_TAB_ID, tabId ?: 0)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * If this list is non-empty at inflation, it is shown at once and tryLazyLoad skips the
     * request.
     */
    var books: ArrayList<Book>? = null
        private var tabId: Long? = null
        var recommendId: Long? = null
        var listener: RecommendVisibilityListener? = null
    override fun createAdapter(): RecommendRankAdapter {
        return RecommendRankAdapter()
    }


    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // A span count of 4 in HORIZONTAL orientation gives four rows that scroll sideways. Each
        // column is as wide as the adapter's fixed 175dp item.
        return GridLayoutManager(context, SPAN_COUNT, RecyclerView.HORIZONTAL, false)
    }

    override fun createPresenter(): RecommendRankPresenter {
        return RecommendRankPresenter()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return RankGridSpacingDecoration()
    }


    /**
     * Refresh and load-more do nothing here and are switched off in onViewInflated, so the only
     * load comes from tryLazyLoad.
     */
    override fun shouldRefreshOnLoad(): Boolean {
        return false
    }

    override fun onRefresh() {

    }

    override fun onLoadMore() {

    }


    override fun onBeforeInflate(viewGroup: ViewGroup?, bundle: Bundle?) {
        super.onBeforeInflate(viewGroup, bundle)
        // Defers loading until the page becomes visible, which routes the first load through
        // tryLazyLoad.
        setLoadOnVisible(true)
    }

    override fun onViewInflated(viewGroup: ViewGroup?, bundle: Bundle?) {
        super.onViewInflated(viewGroup, bundle)
        setRefreshEnabled(false)
        swipeToLoadLayout?.setLoadMoreEnabled(false)
        if (books?.isNotEmpty() == true) {
            showBooks(true, books)
        }
        titleBar?.visibility = View.GONE
        recyclerView?.setBackgroundResource(R2.color.transparent)
        rootView?.setBackgroundResource(R2.color.transparent)
        readArguments()
        // The !! requires inflation to have created the recycler view before the listener is
        // added.
        recyclerView!!.addOnScrollListener(scrollListener)
    }

    override fun tryLazyLoad() {
        super.tryLazyLoad()
        // Requests only while the page is visible and no books are held. tabId is null until
        // readArguments has run.
        if (isVisibleToUser) {
            if (books.isNullOrEmpty()) {
                presenter?.loadRankBooks(tabId)
            }
        }
    }

    // Reports the novels on screen each time scrolling comes to rest
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val visibleViews = RecyclerViewUtils.getVisibleViews(this@RecommendRankFragment.recyclerView)
                    ?: return
                val exposureList = mutableListOf<BookLabelListPresenter.NovelExposure>()
                for (i in visibleViews.indices) {
                    val child = visibleViews[i]
                    if (child is NovelIdProvider) {
                        // A view whose tag is not an Int is reported with 0.
                        val tag = child.tag as? Int ?: 0
                        exposureList.add(BookLabelListPresenter.NovelExposure(child.novelId, tag))
                    }
                }
                reportExposure(exposureList, recommendId)
            }
        }
    }

    /**
     * The novels go into the page params as JSON, and the module id goes into the account-based
     * extra map. With a null list, the event is still sent without a novels entry.
     */
    fun reportExposure(novelExposureArray: List<BookLabelListPresenter.NovelExposure>?, moduleId: Long?) {
        val pageData: MutableMap<String, String> = HashMap()
        if (novelExposureArray != null) pageData[ReaderParamKeys.novels] = JsonUtils.toJson(novelExposureArray)
        val extra = getAccountParams()
        if (moduleId != null) extra[ReaderParamKeys.moduleId] = moduleId
        Analytics.getInstance().event(context, "consume", "novel_show")
            .type("3").params(pageData).extra(extra).send()
    }

    private fun readArguments() {
        tabId = arguments?.getLong(ARG_TAB_ID)
        recommendId = arguments?.getLong(ARG_RECOMMEND_ID)
        adapter?.setRecommendId(visibleRecommendId)
    }

    /**
     * The recommend id is set before the data so that newly bound items receive it. Only fromCache
     * false, as passed by the presenter, triggers listener.onShow.
     */
    override fun showBooks(fromCache: Boolean, books: ArrayList<Book>?) {
        books ?: return
        this.adapter?.setRecommendId(visibleRecommendId)
        this.adapter!!.setDataList(books)
        if (!fromCache) listener?.onShow()
    }

    override fun getEmptyIconResId(): Int {
        return R2.drawable.reader_icon_error_list_empty
    }

    override fun getEmptyTextResId(): Int {
        return R2.string.book_list_empty_data
    }

    /**
     * Keeps only the views that implement NovelIdProvider, so other visible children are dropped.
     * Returns null when no visible views can be found.
     */
    override fun getVisibleNovelIds(): List<Long>? {
        val visibleViews = RecyclerViewUtils.getVisibleViews(this.recyclerView) ?: return null
        val result: MutableList<Long> = mutableListOf()
        for (i in visibleViews.indices) {
            val child = visibleViews[i]
            if (child is NovelIdProvider) {
                result.add(child.novelId)
            }
        }
        return result
    }

    override fun getVisibleNovelViews(): List<View>? {
        return RecyclerViewUtils.getVisibleViews(recyclerView)
    }

    override fun getVisibleRecommendId(): Long? {
        return recommendId
    }

    override fun createPageInfo(): PageStateView {
        return this
    }
}
