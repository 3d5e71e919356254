/*
 * Shows the user's saved books in a four-column grid inside a pull-to-refresh layout, and switches
 * to an empty view when a refresh returns nothing. The presenter's loadBooks(true) fetches the
 * first page and loadBooks(false) the next one; showBooks then replaces or appends the adapter's
 * list. EventBus events trigger reloads, and a collection change also flags a scroll to top that
 * onResume carries out. An ExposureTracker on the grid reports visible position ranges to the
 * presenter. Collection-page shows are reported when the fragment becomes visible, or when it
 * resumes while visible.
 */
package com.solrino.read.homepage.bookshelf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import click.ViewClickListener
import collect.CollectChangedEvent
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.edge.applyStatusBarMargin
import com.solrino.data.read.Book
import com.solrino.read.label.BookLabelListPresenter
import com.solrino.read.utils.ViewUtils
import com.solrino.read.view.CircleRefreshHeaderView
import com.solrino.read.view.LazyLoadFragment
import com.solrino.sharedbox.analytics.ExposureTracker
import com.solrino.sharedbox.utils.RecyclerViewUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import reader.R
import refresh.RefreshEvent
import app.jump.JumpServiceHub

class BookShelfFragment : LazyLoadFragment<BookshelfPresenter>(), BookshelfView,
    OnRefreshListener, OnLoadMoreListener {
    /**
     * Set by the host to handle the book store button; while it is null, the tap does nothing.
     */
    var bookStoreListener: BookStoreListener? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null
    private var bookShelfLayout: LinearLayout? = null
    private var adapter: BookShelfAdapter? = null
    private var swipeToLoadLayout: SwipeToLoadLayout? = null
    private var goBookStoreView: TextView? = null
    private var goSearchView: ImageView? = null
    private var scrollTarget: NestedScrollView? = null
    private val clickListener: BookShelfClickListener = BookShelfClickListener()
    /**
     * Set when the collection changes; onResume consumes it with a single scroll to top and then
     * clears it.
     */
    private var pendingScrollToTop = false
    private var exposureTracker: ExposureTracker? = null

    override fun setUserVisible() {
        super.setUserVisible()
        presenter?.reportCollectionShow()
    }

    override fun getStatisticsPage(): String {
        return "index_collection"
    }

    fun interface BookStoreListener {
        fun onGoBookStore()
    }

    /**
     * Uses the default thread mode, so it runs on the posting thread. Any collection change
     * reloads from the first page, while the scroll waits for onResume.
     */
    @Subscribe
    fun onEvent(event: CollectChangedEvent?) {
        presenter?.loadBooks(true)
        pendingScrollToTop = true
    }

    fun scrollToTopAndRefresh() {
        scrollTarget?.smoothScrollTo(0, 0)
        swipeToLoadLayout?.setRefreshing(true)
    }

    /**
     * Null events are ignored. Otherwise the first page is requested and the refresh indicator is
     * turned on; showEmpty is the method here that turns it off again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent?) {
        if (event != null) {
            reloadBooks()
            swipeToLoadLayout?.setRefreshing(true)
        }
    }

    override fun shouldRegisterEventBus(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        if (pendingScrollToTop) {
            scrollTarget?.smoothScrollTo(0, 0)
            pendingScrollToTop = false
        }
        if (isVisibleToUser()) {
            presenter?.reportCollectionShow()
        }
    }

    protected override fun createPresenter(): BookshelfPresenter {
        return BookshelfPresenter()
    }

    protected override fun createViewCallback(): BaseView {
        return this
    }

    protected override fun inflateContent(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater may be null. In that case bindViews gets null, every view field stays null,
        // and a bare View is returned so the fragment still has content.
        val root: View? = inflater?.inflate(R.layout.fragment_book_shelf, container, false)
        bindViews(root)
        return root ?: View(context)
    }

    private fun bindViews(root: View?) {
        val statusBarContainer = root?.findViewById<View>(R.id.tv_title)
        if (statusBarContainer != null) {
            statusBarContainer.applyStatusBarMargin()
        }
        recyclerView = root?.findViewById(R.id.rv_book_shelf)
        emptyView = root?.findViewById(R.id.empty_view)
        bookShelfLayout = root?.findViewById(R.id.ll_book_shelf)
        goBookStoreView = root?.findViewById(R.id.tv_go_book_store)
        goSearchView = root?.findViewById(R.id.img_go_search)
        scrollTarget = root?.findViewById(R.id.swipe_target)
        swipeToLoadLayout = root?.findViewById(R.id.swipe_layout)
        swipeToLoadLayout?.setRefreshHeaderView(CircleRefreshHeaderView(context))
        goBookStoreView?.setOnClickListener(clickListener)
        goSearchView?.setOnClickListener(clickListener)
        swipeToLoadLayout?.setOnRefreshListener(this)
        swipeToLoadLayout?.setOnLoadMoreListener(this)

        RecyclerViewUtils.attachLoadMore(recyclerView, swipeToLoadLayout)
        // SPAN_COUNT gives four books per row.
        val layoutManager = GridLayoutManager(context, SPAN_COUNT)
        recyclerView?.layoutManager = layoutManager
        adapter = BookShelfAdapter()
        val decoration = BookshelfGridItemDecoration()
        recyclerView?.addItemDecoration(decoration)
        recyclerView?.adapter = adapter

        initExposureTracker()
    }

    /**
     * The tracker reports position ranges through onExposure, and showBooks also asks it to
     * dispatch after each load.
     */
    private fun initExposureTracker() {
        exposureTracker = ExposureTracker().also { tracker ->
            tracker.setExposureListener(object : ExposureTracker.ExposureListener {
                override fun onExposure(start: Int, end: Int) {
                    reportVisibleBooks(start, end)
                }
            })
            tracker.attachTo(recyclerView)
        }
    }

    // Reports the books between the first and last visible positions as shown.
    private fun reportVisibleBooks(firstVisible: Int, lastVisible: Int) {
        val book = adapter ?: return
        if (book.itemCount == 0) return
        val exposures = ArrayList<BookLabelListPresenter.NovelExposure>()
        val totalCount = book.itemCount
        var index = firstVisible
        // The loop is clamped to the adapter count. For example, with firstVisible 2, lastVisible
        // 9 and 6 items, positions 2 to 5 are reported.
        while (index <= lastVisible && totalCount > index) {
            val data = book.getItem(index)
            exposures.add(BookLabelListPresenter.NovelExposure(data?.novel_id, index))
            index += 1
        }
        // Exposures are built either way, but they are sent only while the fragment is visible to
        // the user; ranges seen off screen are dropped.
        if (isVisibleToUser()) {
            presenter?.reportNovelShow(exposures)
        }
    }

    private fun openSearch() {
        JumpServiceHub.instance.appJumpService.jumpToSearch(activity, 0)
    }

    private fun reloadBooks() {
        presenter?.loadBooks(true)
    }

    override fun loadData() {
        reloadBooks()
    }

    override fun onLoadMore() {
        presenter?.loadBooks(false)
    }

    override fun onRefresh() {
        reloadBooks()
    }

    override fun showBooks(books: MutableList<Book>?, isRefresh: Boolean) {
        // Only an empty refresh switches to the empty view. An empty load-more page leaves the
        // current list on screen.
        if (isRefresh && (books == null || books.isEmpty())) {
            bookShelfLayout?.let { ViewUtils.hide(it) }
            emptyView?.visibility = View.VISIBLE
        } else {
            bookShelfLayout?.let { ViewUtils.show(it) }
            emptyView?.visibility = View.GONE
            if (books != null) {
                if (isRefresh) {
                    adapter?.setDataList(books)
                } else {
                    adapter?.addAllItems(books)
                }
            }
        }
        // Load-more stays enabled only while the latest page brought at least one book, so an
        // empty or null page ends paging.
        swipeToLoadLayout?.setLoadMoreEnabled(!(books == null || books.isEmpty()))
        // Exposure is dispatched one second after each result, so the visible range is measured
        // once the grid shows the new data.
        recyclerView?.postDelayed(
            {
                exposureTracker?.dispatchExposure()
            },
            1000
        )
    }

    /**
     * Only stops whichever of the refresh and load-more indicators is running; the list and empty
     * view are left untouched.
     */
    override fun showEmpty() {
        if (swipeToLoadLayout?.isRefreshing == true) {
            swipeToLoadLayout?.setRefreshing(false)
        }
        if (swipeToLoadLayout?.isLoadingMore == true) {
            swipeToLoadLayout?.setLoadingMore(false)
        }
    }

    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(swipeToLoadLayout)
            .load(R.layout.reader_skeleton_shelf)
            .build()
    }

    private inner class BookShelfClickListener : ViewClickListener() {
        override fun onViewClick(v: View?) {
            // One listener instance serves both the store button and the search icon, so clicks
            // are told apart by view id; any other id is ignored.
            when (v?.id) {
                R.id.tv_go_book_store -> {
                    bookStoreListener?.onGoBookStore()
                }
                R.id.img_go_search -> {
                    openSearch()
                }
            }
        }
    }

    companion object {
        const val SPAN_COUNT = 4
    }
}
