/*
 * Shows the books of one list id, either as a vertical list or as a 4-column grid chosen by
 * styleType. ARouter injects the route arguments in onPreCreate. onViewReady then passes the id to
 * the presenter, sets up the RecyclerView and starts the first load itself. Later pages load
 * through the swipe layout, or when scrolling stops near the end. The presenter delivers results
 * through showBooks and appendBooks. styleType picks the layout manager, item decoration, adapter
 * item view and skeleton together.
 */
package com.solrino.read.booklist

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.PageStateView
import com.solrino.base.edge.applyNavigationBarPadding
import com.solrino.base.edge.applyStatusBarMargin
import com.solrino.base.utils.DensityUtils
import com.solrino.common.baselist.BaseListMVPActivity
import com.solrino.data.read.Book
import com.solrino.read.homepage.bookshelf.BookshelfSpacingItemDecoration
import decoration.LinearSpacingItemDecoration
import reader.R

/**
 * 书籍列表页，支持列表/网格两种样式。
 * 通过 intent 参数 STYLE_TYPE_KEY 区分。
 */
@Route(path = "/reader/book/list")
class BookListActivity : BaseListMVPActivity<BookListPresenter, BookListAdapter>(), BookListView {

    /**
     * Route arguments are filled by ARouter.inject, so these names must match the keys that
     * navigate puts into the route.
     */
    @Autowired(name = PART_NAME_KEY)
    @JvmField
    var partName: String? = null

    @Autowired(name = PART_ID_KEY)
    @JvmField
    var partId: Long = 0

    /**
     * Any value other than STYLE_GRID is shown in list style.
     */
    @Autowired(name = STYLE_TYPE_KEY)
    @JvmField
    var styleType: Int = STYLE_LIST

    // ==========================================================================================
    // 生命周期
    // ==========================================================================================

    override fun onPreCreate() {
        super.onPreCreate()
        // Injection has to run first because onViewReady reads partId, partName and styleType.
        ARouter.getInstance().inject(this)
    }

    override fun onViewReady() {
        super.onViewReady()
        // The id must be set before onRefresh() below starts the first request.
        presenter.bookListId = partId
        titleBar?.setTiteTextView(partName)
        titleBar?.applyStatusBarMargin()
        swipeToLoadLayout?.applyNavigationBarPadding()
        recyclerView?.addOnScrollListener(scrollListener)
        recyclerView?.addItemDecoration(createItemDecoration())
        recyclerView?.setPadding(
            DensityUtils.dp2px(PADDING_HORIZONTAL_DP),
            DensityUtils.dp2px(PADDING_VERTICAL_DP),
            DensityUtils.dp2px(PADDING_HORIZONTAL_DP),
            0
        )
        onRefresh()
    }

    // ==========================================================================================
    // 滚动监听
    // ==========================================================================================

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            dispatchScrollStateChanged(recyclerView, newState)
        }
    }

    /**
     * Requests more only when scrolling has stopped and the presenter reports that it already has
     * data. GridLayoutManager extends LinearLayoutManager, so this cast succeeds in both styles.
     */
    private fun dispatchScrollStateChanged(recyclerView: RecyclerView?, state: Int) {
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        // Falls back to 0 when the adapter is not a BookListAdapter.
        val itemCount = (adapter as? BookListAdapter)?.dataList?.size ?: 0
        val lastVisiblePos = layoutManager.findLastVisibleItemPosition()
        if (lastVisiblePos == RecyclerView.NO_POSITION || presenter?.hasData != true) return
        // 距离列表末尾不足3条时提前加载更多
        if (lastVisiblePos + 3 >= itemCount) {
            // For example, with 20 items, stopping with position 17 visible gives 17 + 3 = 20 >=
            // 20, so more is requested; at position 16 it is not.
            swipeToLoadLayout?.autoLoadMore()
        }
    }

    // ==========================================================================================
    // 数据加载
    // ==========================================================================================

    override fun onRefresh() {
        presenter.refresh()
    }

    override fun onLoadMore() {
        presenter.loadMore()
    }

    /**
     * The adapter's has-more state is the inverse of refreshing, so it is off while a refresh
     * runs.
     */
    override fun setRefreshing(refreshing: Boolean) {
        (adapter as? BookListAdapter)?.setHasMore(!refreshing)
    }

    // ==========================================================================================
    // 列表/网格配置
    // ==========================================================================================

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        // Grid spacing is 12dp on top and 24dp between columns, with no edge spacing. The list
        // spacing is 24dp between rows.
        return if (styleType == STYLE_GRID) {
            BookshelfSpacingItemDecoration(
                spanCount = GRID_SPAN_COUNT,
                spacingTop = DensityUtils.dp2px(ITEM_SPACING_SMALL_DP),
                spacing = DensityUtils.dp2px(ITEM_SPACING_DP),
                includeEdge = false
            )
        } else {
            LinearSpacingItemDecoration(
                LinearLayoutManager.VERTICAL,
                DensityUtils.dp2px(ITEM_SPACING_DP),
                0
            )
        }
    }

    override fun isImmersiveEnabled(): Boolean = false

    /**
     * The activity itself is returned as the PageStateView.
     */
    override fun createPageInfo(): PageStateView {
        return this
    }

    /**
     * False because onViewReady already calls onRefresh once the presenter id is set.
     */
    override fun shouldRefreshOnStart(): Boolean {
        return false
    }

    override fun isEdgeSupported(): Boolean {
        return true
    }

    override fun createPresenter() = BookListPresenter()

    /**
     * The adapter gets the same styleType, so its item views match the layout manager chosen
     * below.
     */
    override fun createAdapter() = BookListAdapter(styleType)

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return if (styleType == STYLE_GRID) {
            GridLayoutManager(this, GRID_SPAN_COUNT)
        } else {
            LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        }
    }

    override fun getEmptyTextResId(): Int {
        return R.string.book_list_empty_data
    }

    override fun getEmptyIconResId(): Int {
        return R.drawable.reader_icon_error_list_empty
    }

    /**
     * The skeleton covers centerContainer with a layout matching the current style.
     */
    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(centerContainer)
            .load(getSkeletonLayoutRes())
            .build()
    }

    private fun getSkeletonLayoutRes(): Int {
        return if (styleType == STYLE_GRID) R.layout.layout_skeleton_book_grid
        else R.layout.layout_skeleton_book_list
    }

    // ==========================================================================================
    // BookListView 接口
    // ==========================================================================================

    override fun showBooks(books: List<Book>?) {
        // Replaces the whole data set, whereas appendBooks adds to the existing items.
        adapter.setDataList(books)
    }

    override fun appendBooks(books: List<Book>?) {
        adapter.addItemsDeprecated(books)
    }

    // ==========================================================================================
    // 导航
    // ==========================================================================================

    companion object {
        const val TAG = "BookListActivity"
        const val STYLE_TYPE_KEY = "styleType"
        const val PART_NAME_KEY = "partName"
        const val PART_ID_KEY = "partId"

        const val STYLE_LIST = 0
        const val STYLE_GRID = 1

        /**
         * Shared by the grid layout manager and the grid decoration, so both stay in step.
         */
        const val GRID_SPAN_COUNT = 4
        const val ITEM_SPACING_DP = 24
        const val ITEM_SPACING_SMALL_DP = 12
        const val PADDING_HORIZONTAL_DP = 14
        const val PADDING_VERTICAL_DP = 8

        /**
         * 跳转到书籍列表页。
         */
        fun navigate(partName: String?, partId: Long?, styleType: Int?) {
            // Does not navigate for a missing or zero id. A missing name becomes an empty string,
            // and a missing style falls back to STYLE_LIST.
            if (partId == null || partId == 0L) return
            ARouter.getInstance()
                .build("/reader/book/list")
                .withString(PART_NAME_KEY, partName ?: "")
                .withLong(PART_ID_KEY, partId)
                .withInt(STYLE_TYPE_KEY, styleType ?: STYLE_LIST)
                .navigation()
        }
    }
}
