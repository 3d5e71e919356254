/*
 * Shows recommended books in a horizontal grid of four rows, with paging and pull-to-refresh
 * turned off. Books come either from the books field, set before the views are built, or from the
 * model, which loads by recommend id and tab id once the page is visible. Both paths reach the
 * presenter through onDataLoaded, which also tells listener when no more data follows. When
 * scrolling stops, it gathers the visible novel views and sends a novel_show analytics event.
 */
package com.solrino.read.homepage.recommend.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseListListener
import com.solrino.base.utils.GsonUtils
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment
import com.solrino.read.analysis.AnalysisKeys
import com.solrino.read.homepage.recommend.NovelItemView
import com.solrino.read.homepage.recommend.RecommendRankListener
import com.solrino.read.homepage.recommend.VisibleNovelProvider
import com.solrino.read.label.bean.NovelShowItem
import com.solrino.data.read.Book
import com.solrino.read.utils.AnalyticsParams
import com.solrino.read.utils.VisibleViewsHelper
import reader.R

class RecommendRankFragment :
    BaseListLazyLoadMVPFragment<RecommendRankModel, RecommendRankPresenter>(), RecommendRankView,
    VisibleNovelProvider {
    /**
     * Books handed in before initViews. When non-empty, they are shown straight away and
     * loadNovels skips the load.
     */
    var books: ArrayList<Book>? = null
    private var tabId: Long? = null
    var recommendId: Long? = null

    /**
     * 如果无更多数据，通知外面
     */
    var listener: RecommendRankListener? = null


    companion object {
        private const val RECOMMEND_ID = "recommend_id"
        private const val TAB_ID = "tab_id"

        private const val COLUMN_COUNT = 4

        /**
         * A null id is stored as 0, so after readArguments the fields hold 0 rather than null; for
         * example, newInstance(null, 5) gives recommendId 0 and tabId 5.
         */
        fun newInstance(
            recommendId: Long?, tabId: Long?
        ): RecommendRankFragment {
            val bundle = Bundle()
            bundle.putLong(RECOMMEND_ID, recommendId ?: 0)
            bundle.putLong(TAB_ID, tabId ?: 0)
            return RecommendRankFragment().apply {
                arguments = bundle
            }
        }
    }

    private fun readArguments() {
        tabId = arguments?.getLong(TAB_ID)
        recommendId = arguments?.getLong(RECOMMEND_ID)
        // Runs after any preset books were passed on in initViews, so the presenter ends up with
        // the id read from arguments.
        getPresenter()?.setRecommendId(getVisibleRecommendId())
    }

    override fun initViews(container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(container, savedInstanceState)

        setLoadMoreEnable(false)

        setRefreshEnable(false)

        books?.apply {
            if (this.isNotEmpty()) {
                // Passes hasMore as true, so preset books never trigger listener's onNoMoreData.
                onDataLoaded(true, books)
            }
        }
        mTopLayout?.visibility = View.GONE
        mRecyclerView?.setBackgroundResource(R.color.transparent)
        mRootView?.setBackgroundResource(R.color.transparent)
        readArguments()
        mRecyclerView.addOnScrollListener(scrollListener)
    }

    override fun startLazyLoad(container: ViewGroup?, savedInstanceState: Bundle?) {
        super.startLazyLoad(container, savedInstanceState)
        autoRefresh(true)
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun loadNovels() {
        super.loadNovels()
        // Loads only while the page is visible and no preset list is shown, so a hidden tab or
        // preset books cause no request.
        if (isPageVisible() && (books.isNullOrEmpty())) {
            getModel()?.loadBooks(recommendId, tabId)
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // With HORIZONTAL orientation the four spans are rows, and items fill each column top to
        // bottom; 10 books take three columns of 4, 4 and 2.
        return GridLayoutManager(context, COLUMN_COUNT, GridLayoutManager.HORIZONTAL, false)
    }

    override fun createModel(): RecommendRankModel {
        return RecommendRankModel()
    }

    override fun createPresenter(): RecommendRankPresenter {
        return RecommendRankPresenter()
    }

    override fun onDataLoaded(hasMore: Boolean, newData: ArrayList<Book>?) {
        // A null list is ignored entirely, including the no-more-data notice.
        newData?.apply {
            getPresenter()?.setRecommendId(getVisibleRecommendId())
            getPresenter().addBooks(this)
            if (!hasMore) {
                listener?.onNoMoreData()
            }
        }
    }

    override fun getEmptyDataResId(): Int {
        return R.string.book_list_empty_data
    }

    override fun getErrorResId(): Int {
        return R.drawable.reader_icon_error_list_empty
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return RecommendRankItemDecoration()
    }

    override fun onRefresh() {

    }

    override fun onRetry() {

    }

    override fun getBaseView(): BaseListListener {
        return this
    }

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            /**
             * 停止滑动时，上报曝光
             */
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Exposure is reported only once scrolling comes to rest, not on each scroll step.
                // If the visible views cannot be found, nothing is sent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val visibleViews: List<View> =
                        VisibleViewsHelper.getVisibleViews(mRecyclerView)
                            ?: return
                    val children: MutableList<NovelShowItem> =
                        ArrayList<NovelShowItem>()
                    for (view in visibleViews) {
                        if (view is NovelItemView) {
                            // The view's tag is read as its list position; a missing or non-Int
                            // tag counts as position 0.
                            val position: Int = (view.tag as? Int) ?: 0
                            children.add(
                                NovelShowItem(
                                    view.novelId, position
                                )
                            )
                        }
                    }
                    trackNovelShow(children, recommendId)
                }
            }
        }

    override fun getVisibleNovelViews(): List<View?>? {
        return VisibleViewsHelper.getVisibleViews(mRecyclerView)
    }

    /**
     * 获取可见小说的 id 列表
     *
     * @return 可见小说的 id 列表，如果查找失败则返回 null
     */
    override fun getVisibleNovelIds(): List<Long>? {
        val visibleViews = VisibleViewsHelper.getVisibleViews(mRecyclerView) ?: return null
        var ids: MutableList<Long>? =
            ArrayList()
        // Only NovelItemView children add ids, so the result is an empty list when none are
        // visible and null only when the lookup fails.
        for (view in visibleViews) {
            if (view is NovelItemView) {
                ids?.add(view.novelId)
            }
        }
        return ids
    }

    override fun getVisibleRecommendId(): Long? {
        return recommendId
    }

    fun trackNovelShow(
        list: List<NovelShowItem>?, recommendId: Long?
    ) {
        // The novel list goes into extras as a Gson JSON string, and the recommend id goes into
        // the common params. With a null list, the extras map is sent empty.
        val extras = HashMap<String, String>()
        list?.let { extras.put(AnalysisKeys.getNovelsKey(), GsonUtils.gsonString(it)) }
        val params = AnalyticsParams.getParams()
        recommendId?.apply { params[AnalysisKeys.getRecommendIdKey()] = this }
        AnalyticsTracker.getInstance().event(context, "consume", "novel_show")
            .setSubType("3").setExtras(extras).setParams(params)
            .track()
    }
}
