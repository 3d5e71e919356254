/*
 * Shows the books of one label as a paged list, with a description header and sort and filter
 * buttons. On creation the screen injects the routed label name and id, builds the views,
 * reattaches dialog listeners after a restore, sets up exposure tracking, then asks the presenter
 * for the label config and the first page. The presenter drives the screen back through the view
 * callbacks: header and sort text, replacing or appending books, the has-more state, the empty and
 * network-error views, and the active styles of the sort and filter buttons. The dialogs report
 * choices to the presenter through the two listener fields, and sortDialogShowing picks the
 * direction of the sort arrow.
 */
package com.solrino.read.label

import click.ViewClickListener
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.edge.applyNavigationBarPadding
import com.solrino.base.edge.applyStatusBarMargin
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.data.read.Book
import com.solrino.read.booklist.BookListAdapter
import com.solrino.read.homepage.network.data.DataBookLabelConfig
import com.solrino.read.homepage.recommend.RecommendPositionProvider
import com.solrino.read.label.dialog.BookLabelListFilterDialog
import com.solrino.read.label.dialog.BookLabelListSortDialog
import com.solrino.sharedbox.analytics.ExposureTracker
import com.solrino.sharedbox.utils.RecyclerViewUtils
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout
import app.router.UxRouter
import res.R
import decoration.SpaceItemDecoration
import net.melsatia.RequestInfoProvider

@Route(path = "/reader/label/list")
class BookLabelListActivity : BaseMVPActivity<BookLabelListPresenter>(),
    LabelView, OnLoadMoreListener, RecommendPositionProvider {

    companion object Launcher {
        const val PAGE_SIZE = 20

        /**
         * These keys are shared with the launcher and the injector class; changing one side alone
         * leaves the field at its default.
         */
        const val LABEL_NAME_KEY = "labelName"
        const val LABEL_ID_KEY = "labelId"

        /**
         * Does nothing unless both the id and the name are given, and adds the source channel only
         * when the context implements RequestInfoProvider.
         */
        fun launch(context: Context?, labelId: Int?, labelName: String?) {
            if (labelId == null || labelName == null) return
            val postcard = UxRouter.getInstance().buildPostcard("/reader/label/list")
                .withString(LABEL_NAME_KEY, labelName)
                .withInt(LABEL_ID_KEY, labelId)
            if (context is RequestInfoProvider) {
                postcard.withString("key_source_page", context.getChannel())
            }
            postcard.navigation()
        }
    }

    @JvmField
    @Autowired(name = LABEL_NAME_KEY)
    var labelName: String? = null

    /**
     * Stays 0 when the extra is missing; the same value becomes the presenter's channel id and the
     * recommend position.
     */
    @JvmField
    @Autowired(name = LABEL_ID_KEY)
    var labelId: Int = 0

    private var toolbarTitle: TextView? = null
    private var toolbarBack: View? = null
    private var coordinatorLayout: UxinSimpleCoordinatorLayout? = null
    private var labelDesc: TextView? = null
    private var sortView: TextView? = null
    private var filterView: TextView? = null

    private var recyclerView: UxinRecyclerView? = null
    private var adapter: BookListAdapter? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var emptyView: View? = null
    private var retryView: View? = null

    private var exposureTracker: ExposureTracker? = null

    private var hoverContainer: ConstraintLayout? = null

    /**
     * True from opening the sort dialog until it reports a choice or a dismiss; setFooterVisible
     * reads it to point the arrow up or down.
     */
    private var sortDialogShowing = false

    /**
     * Kept as a field so the same instance can be handed to a dialog that the fragment manager
     * restored.
     */
    private val filterListener = object : BookLabelListFilterDialog.OnFilterConfirmListener {
        override fun onConfirm(isFinish: String?, isPay: String?, wordsType: String?) {
            presenter?.setFilters(isFinish, isPay, wordsType)
        }
    }

    private val sortListener = object : BookLabelListSortDialog.OnSortSelectedListener {
        override fun onItemSelected(value: String?) {
            sortDialogShowing = false
            presenter?.setSortValue(value)
        }

        // Dismissing without a choice still clears the flag and lets the presenter restyle the
        // sort button.
        override fun onDismiss() {
            sortDialogShowing = false
            presenter?.updateSortVisibility()
        }
    }

    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            when (v?.id) {
                R.id.toolbar_back -> finish()

                // showSortDialog sets sortDialogShowing before this styling runs, so an opened
                // dialog gets the upward arrow.
                R.id.tv_sort -> {
                    showSortDialog()
                    setFooterVisible(true)
                }

                R.id.tv_filter -> showFilterDialog()

                // Retry reloads the config only if the presenter still needs it, then requests the
                // next page.
                R.id.tv_retry -> {
                    presenter?.loadLabelConfigIfNeeded()
                    presenter?.loadMoreData()
                }
            }
        }
    }

    override fun isImmersiveEnabled(): Boolean {
        return false
    }

    override fun isEdgeSupported(): Boolean = true

    override fun getStatisticsPage(): String = "tag_list"

    override fun createPresenter(): BookLabelListPresenter = BookLabelListPresenter()

    override fun createViewCallback(): BaseView = this

    override fun initContentView(savedInstanceState: Bundle?) {
        // Injection must come before initView and loadData, which read labelName and labelId.
        UxRouter.getInstance().inject(this)
        setContentView(R.layout.activity_book_label_list)

        initView()
        // A filter or sort dialog the system restored with this activity lost its listener.
        if (savedInstanceState != null) {
            (supportFragmentManager.findFragmentByTag(BookLabelListFilterDialog.TAG) as? BookLabelListFilterDialog)?.listener = filterListener
            (supportFragmentManager.findFragmentByTag(BookLabelListSortDialog.TAG) as? BookLabelListSortDialog)?.listener = sortListener
        }
        // The exposure listener reads the adapter, so it is set up after initRecyclerView creates
        // it.
        initRecyclerView()
        initExposure()
        loadData()

        presenter?.trackShow()
    }

    private fun initView() {
        toolbarTitle = findViewById(R.id.toolbar_text)
        toolbarBack = findViewById(R.id.toolbar_back)
        coordinatorLayout = findViewById(R.id.coordinator_layout)
        labelDesc = findViewById(R.id.tv_label_desc)
        sortView = findViewById(R.id.tv_sort)
        filterView = findViewById(R.id.tv_filter)
        recyclerView = findViewById(R.id.swipe_target)
        swipeLayout = findViewById(R.id.swipe_to_load_layout)
        hoverContainer = findViewById(R.id.hoverContainer)

        // The title comes from the injected name; a null name leaves it blank.
        toolbarTitle?.text = labelName

        toolbarBack?.setOnClickListener(clickListener)
        sortView?.setOnClickListener(clickListener)
        filterView?.setOnClickListener(clickListener)

        // 工具栏向下偏移状态栏高度
        this.toolbarBack?.applyStatusBarMargin()

        // 适配底部导航栏
        val rootView = findViewById<View>(R.id.label_root_view)
        rootView?.applyNavigationBarPadding()
    }

    private fun initRecyclerView() {
        // Only bottom paging is used; pull-to-refresh stays off.
        swipeLayout?.isRefreshEnabled = false
        swipeLayout?.isLoadMoreEnabled = true
        swipeLayout?.setOnLoadMoreListener(this)

        recyclerView?.layoutManager = LinearLayoutManager(this)
        // The item spacing is given 20 dp converted to pixels.
        recyclerView?.addItemDecoration(
            SpaceItemDecoration(
                1,
                DensityUtils.dp2px(20),
                0
            )
        )
        RecyclerViewUtils.attachLoadMore(recyclerView, swipeLayout)

        adapter = BookListAdapter(0)
        recyclerView?.adapter = adapter
    }

    private fun initExposure() {
        exposureTracker = ExposureTracker()
        exposureTracker?.setExposureListener(object : ExposureTracker.ExposureListener {
            override fun onExposure(first: Int, last: Int) {
                // Nothing is reported while the adapter is missing or empty.
                adapter ?: return
                if (adapter?.itemCount == 0) {
                    return
                }

                val rvSize: Int = adapter?.itemCount ?: 0
                val novelExposureList = arrayListOf<BookLabelListPresenter.NovelExposure>()
                // 只上报 first..last 范围内且未超出列表长度的条目
                if (first <= last) {
                    // The loop stops at last or at the end of the list, whichever comes first; for
                    // first 3, last 10 and 6 items it reports positions 3, 4 and 5. Items that are
                    // not a Book add a null id.
                    for (i in first until rvSize) {
                        val id = (adapter?.getItem(i) as? Book)?.novel_id
                        novelExposureList.add(
                            BookLabelListPresenter.NovelExposure(
                                id,
                                i
                            )
                        )
                        if (i == last) break
                    }
                }

                // When first is greater than last the list stays empty and is still passed on.
                presenter?.trackNovelExposure(novelExposureList)
            }
        })
        exposureTracker?.bind(recyclerView)
    }

    private fun loadData() {
        // The channel id is set before the config and first-page requests that use it.
        presenter?.setChannelId(labelId)
        presenter?.loadLabelConfig()
        // The first page goes through the same path as later load-more calls.
        onLoadMore()
    }

    override fun getRecommendPosition(): Int = labelId

    override fun showLabelConfig(config: DataBookLabelConfig?) {
        val desc = config?.category_desc
        if (desc.isNullOrEmpty()) {
            labelDesc?.visibility = View.GONE
        } else {
            labelDesc?.visibility = View.VISIBLE
            labelDesc?.text = desc
        }

        // 初始化排序按钮默认文案
        config?.sort_type?.list?.let { list ->
            if (list.isNotEmpty()) {
                val first = list[0]
                sortView?.text = first?.name
            }
        }

        // The sort and filter bar appears only once a config has arrived.
        hoverContainer?.visibility = View.VISIBLE
    }

    override fun showTitle(title: String?) {
        sortView?.text = title
    }

    override fun showContent() {
        // Clears the adapter.
        adapter?.clearData()
    }

    /**
     * Styles the sort button: active colours and a selected arrow, up while the dialog is open and
     * down otherwise; inactive uses the normal arrow.
     */
    override fun setFooterVisible(visible: Boolean) {

        updateTextStyle(visible, sortView)

        val arrow = if (sortDialogShowing) {
            R.drawable.reader_icon_filter_arrow_selected_top
        } else {
            R.drawable.reader_icon_filter_arrow_selected_bottom
        }
        updateDrawable(
            visible,
            sortView,
            R.drawable.reader_icon_filter_arrow_normal,
            arrow
        )
    }

    /**
     * Styles the filter button the same way, using the filter icons.
     */
    override fun setLoadingMore(loading: Boolean) {

        updateTextStyle(loading, filterView)
        updateDrawable(
            loading,
            filterView,
            R.drawable.reader_icon_filter_normal,
            R.drawable.reader_icon_filter_selected
        )
    }

    private fun showSortDialog() {
        // Nothing opens until a config with a sort type has loaded, and the flag is set only after
        // a dialog is created.
        val config = presenter?.getLabelConfig() ?: return

        val sortType = config.sort_type ?: return

        BookLabelListSortDialog.newInstance(
            supportFragmentManager,
            sortType,
            presenter?.getSortValue(),
            sortListener
        )
        sortDialogShowing = true
    }

    private fun showFilterDialog() {
        // The filter dialog needs all three option lists; any missing one cancels it.
        val config = presenter?.getLabelConfig() ?: return

        val list = config.is_serialized ?: return
        val profitType = config.profit_type ?: return
        val wordNumsType = config.word_nums_type ?: return

        BookLabelListFilterDialog.newInstance(
            supportFragmentManager,
            list,
            profitType,
            wordNumsType,
            presenter?.getLengthFilter(),
            presenter?.getStatusFilter(),
            presenter?.getUpdateFilter(),
            filterListener
        )
    }

    override fun showNetworkError() {
        // The retry view is inflated on the first error, then only shown again.
        ShowRetry()
        retryView?.visibility = View.VISIBLE
    }

    override fun showEmpty() {
        // Stops the load-more spinner.
        swipeLayout?.isLoadingMore = false
    }

    override fun setRefreshing(refreshing: Boolean) {
        // The adapter's has-more flag is the inverse of the refreshing flag.
        adapter?.setHasMore(refreshing.not())
    }

    override fun hideLoading() {
        // Shows the empty view and clears the list.
        ShowEmpty()
        emptyView?.visibility = View.VISIBLE
        adapter?.clearData()
    }

    override fun finishLoading() {
        emptyView?.visibility = View.GONE
        retryView?.visibility = View.GONE
    }

    override fun showBooks(bookListRtb: MutableList<Book?>?) {
        // A full replacement also resets the exposure tracker; appended pages leave it as is.
        adapter?.setDataList(bookListRtb)
        exposureTracker?.reset()
    }

    override fun appendBooks(listData: MutableList<Book?>) {
        adapter?.addAllItems(listData)
    }

    override fun onLoadMore() {
        presenter?.loadMoreData()
    }

    override fun setHasMore(hasMore: Boolean) {
        // Bottom paging is switched off once the presenter reports no more pages.
        swipeLayout?.isLoadMoreEnabled = hasMore
    }

    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(coordinatorLayout)
            .load(R.layout.reader_skeleton_layout_book_label_list)
            .build()
    }

    private fun ShowEmpty() {
        // A ViewStub can be inflated only once and leaves the hierarchy afterwards, so this
        // returns once the view exists.
        if (!(emptyView == null)) return

        emptyView = findViewById<ViewStub>(R.id.vs_empty_view)?.inflate()
        val emptyText: TextView? = emptyView?.findViewById(R.id.tv_error_text)

        emptyText?.text = ResourceUtils2.getString(R.string.reader_book_no_data)
        emptyText?.gravity = Gravity.CENTER
    }

    private fun ShowRetry() {
        if (!(retryView == null)) return

        retryView = findViewById<ViewStub>(R.id.vs_retry_view)?.inflate()
        // The retry view gets a white background, and its button is wired to the click listener,
        // which reloads.
        retryView?.setBackgroundColor(ResourceUtils2.getColor(R.color.white))

        val iconView: ImageView? = retryView?.findViewById(R.id.iv_error_icon)
        val tipView: TextView? = retryView?.findViewById(R.id.tv_error_text)
        val retryButton: View? = retryView?.findViewById(R.id.tv_retry)

        iconView?.setImageResource(R.drawable.reader_icon_error_no_network)
        tipView?.text = ResourceUtils2.getString(R.string.reader_network_error)
        retryButton?.visibility = View.VISIBLE
        retryButton?.setOnClickListener(clickListener)
    }

    private fun updateTextStyle(active: Boolean, textView: TextView?) {
        // Shared active and inactive colours and backgrounds for both buttons.
        val textColor = if (active) {
            R.color.reader_color_search_highlight
        } else {
            R.color.color_text
        }
        val bgRes = if (active) {
            R.drawable.reader_rect_1a5987ff_c100
        } else {
            R.drawable.reader_rect_f6f6f6_c100
        }

        textView?.setTextColor(ResourceUtils2.getColor(textColor))
        textView?.setBackgroundResource(bgRes)
    }

    private fun updateDrawable(active: Boolean, textView: TextView?, normal: Int, selected: Int) {
        val arrowRes = if (active) selected else normal
        // Puts the icon at the right end at its intrinsic size and clears the other compound
        // drawables.
        textView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowRes, 0)
    }
}
