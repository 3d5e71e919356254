/*
 * Shows one author's works as a vertical, refreshable list backed by WorkListPresenter and
 * BookListAdapter. start() routes here with the author under KEY_AUTHOR_DATA, and the author field
 * is filled from that extra. onViewReady then hands the author to the presenter, sets the title
 * and list spacing, and starts the first load. The presenter calls back through the BookListView
 * methods: showBooks replaces the adapter data, appendBooks adds to it, and setRefreshing toggles
 * whether the adapter expects more.
 */
package com.solrino.read.booklist.work

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.PageStateView
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.common.baselist.BaseListMVPActivity
import com.solrino.data.read.DataAuthor
import com.solrino.read.booklist.BookListAdapter
import com.solrino.read.booklist.BookListView
import com.solrino.read.view.TopSpacingItemDecoration
import com.solrino.sharedbox.utils.RecyclerViewUtils
import app.router.UxRouter
import res.R2
import decoration.SpacingItemDecoration
import kotlin.jvm.JvmField
import com.solrino.data.read.Book

@Route(path = "/reader/book/work/list")
class WorkListActivity: BaseListMVPActivity<WorkListPresenter, BookListAdapter>(), BookListView {
     @JvmField
    @Autowired(name = KEY_AUTHOR_DATA)
    var author: DataAuthor? = null
    companion object {
        const val TAG = "WorkListActivity"
        const val KEY_AUTHOR_DATA = "author_data"

        fun start(author: DataAuthor?) {
            ARouter.getInstance()
                .build("/reader/book/work/list")
                .withSerializable(KEY_AUTHOR_DATA, author)
                .navigation()
        }
    }

    override fun getChannel(): String {
        return "work_list"
    }

    private fun createSpacingDecoration(): RecyclerView.ItemDecoration {
        return SpacingItemDecoration(1, DensityUtils.dpToPx(24), 0)
    }

    override fun onViewReady() {
        super.onViewReady()
        // Must come before onRefresh below, since the presenter reads author_id when it builds the
        // request.
        presenter?.author = author
        titleBar?.setTiteTextView(
            String.format(
                ResourceUtils2.getString(R2.string.reader_author_work),
                author?.author_name
            )
        )
        titleBar?.setTitleBold()

        RecyclerViewUtils.attachLoadMore(recyclerView, swipeToLoadLayout)

        recyclerView?.addItemDecoration(TopSpacingItemDecoration(10))
        recyclerView?.addItemDecoration(createSpacingDecoration())
        recyclerView?.setPadding(
            DensityUtils.dpToPx(14), DensityUtils.dpToPx(8), DensityUtils.dpToPx(14), 0
        )

        // The first load is started here rather than on start, because shouldRefreshOnStart
        // returns false. This way it runs after the presenter has the author.
        onRefresh()
    }

    override fun onPreCreate() {
        super.onPreCreate()
        UxRouter.getInstance().inject(this)
    }

    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(centerContainer)
            .load(getSkeletonLayoutId())
            .build()
    }

    private fun getSkeletonLayoutId(): Int {
        return R2.layout.layout_skeleton_book_list
    }

    override fun getEmptyIconResId(): Int {
        return R2.drawable.reader_icon_error_list_empty
    }

    override fun getEmptyTextResId(): Int {
        return R2.string.book_list_empty_data
    }

    override fun createAdapter(): BookListAdapter {
        return BookListAdapter()
    }


    /**
     * Inverted on purpose. The presenter passes true when a later page comes back empty, which
     * tells the adapter nothing more can load. It passes false after a first-page success, which
     * turns loading more back on.
     */
    override fun setRefreshing(refreshing: Boolean) {

        adapter?.setHasMore(!refreshing)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    override fun onRefresh() {
        presenter.refresh()
    }

    override fun onLoadMore() {
        presenter.loadMore()
    }

    override fun appendBooks(items: MutableList<Book?>?) {
        // A null list is ignored instead of clearing the rows already shown.
        items?.let { adapter.addAllItems(it) }
    }

    override fun showBooks(items: MutableList<Book?>?) {
        adapter.setDataList(items)
    }

    override fun shouldRefreshOnStart(): Boolean {
        return false
    }

    /**
     * The activity itself supplies the page state view, using the empty icon and text above.
     */
    override fun createPageInfo(): PageStateView {
        return this
    }

    override fun createPresenter(): WorkListPresenter {
        return WorkListPresenter()
    }
}
