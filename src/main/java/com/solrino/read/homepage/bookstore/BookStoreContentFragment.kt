/*
 * Shows a filterable, paged list of books under a search bar, with a category, tag, serialization
 * and sort header that scrolls with the list and a hint line that names the active filters. Every
 * filter change writes the choice into the presenter's fields and labels, rewrites the hint, and
 * then calls startRefreshing rather than fetching directly. The presenter answers through the
 * BookStoreView callbacks: showBooks, showCategories and reloadData. inflateContent fixes the
 * setup order: presenter fields first, then contentView, then the view lookups, then the search
 * bar, header, hint and exposure tracker that depend on them. An ExposureTracker reports the novel
 * ids of the rows that come into view as one analytics event per range.
 */
package com.solrino.read.homepage.bookstore

import click.ViewClickListener
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.jump.JumpServiceHub
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.PageStateView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.common.analytics.Analytics
import com.solrino.data.read.Book
import com.solrino.read.homepage.network.data.DataBookCategory
import com.solrino.read.analysis.ReaderParamKeys
import com.solrino.read.homepage.bookstore.view.BookStoreHeaderView
import com.solrino.read.view.CircleRefreshHeaderView
import com.solrino.read.view.LazyLoadFragment
import com.solrino.sharedbox.analytics.ExposureTracker
import reader.R
import skin.support.widget.SkinCompatImageView
import skin.support.widget.SkinCompatTextView

/**
 * The swipe layout calls back into this fragment through OnRefreshListener and OnLoadMoreListener.
 * The header view calls back through FilterListener, and the presenter calls back through
 * BookStoreView.
 */
class BookStoreContentFragment : LazyLoadFragment<BookStorePresenter>(), BookStoreView,
        BookStoreHeaderView.FilterListener, OnRefreshListener,
        OnLoadMoreListener {

    private var titleBar: TitleBar? = null
    private var swipeToLoadLayout: SwipeToLoadLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null
    private var topContainer: FrameLayout? = null

    private var isRefreshDeferred = false
    private var isRefreshing = false

    private var headerView: BookStoreHeaderView? = null //顶部筛选区域
    private var hintView: SkinCompatTextView? = null
    private var searchContentView: TextView? = null

    /**
     * Told true right after the category dialog is shown in onMoreClicked, and false whenever
     * hideFilterPanel runs, including on pause.
     */
    var categoryListener: CategoryListener? = null


    /**
     * Set by the caller before the fragment is created and later by applyFilter. A value of 0
     * means "all": handleArguments, initHeaderView and showCategories all skip forwarding 0 as a
     * selection.
     */
    var categoryId: Long? = null
    var tagName:String? = null


    private var exposureTracker: ExposureTracker? = null //书籍曝光

    private lateinit var adapter: SearchResultAdapter

    /**
     * The setter reaches the visible text only after initSearchBar has found searchContentView. A
     * value assigned earlier is only stored, and initSearchBar copies it over if it is non-empty.
     */
    var searchHint: String? = ResourceUtils
            .getString(R.string.search_center_hint)
        set(value) {
            field = value
            searchContentView?.text = value
        }


    /**
     * Starts true, so the empty view gets no extra top padding until showCategories has received a
     * non-empty list.
     */
    private var isCategoryEmpty: Boolean = true

    /**
     * The adapter is created at construction, so initViews and initHeaderView attach the recycler
     * view and the header to the same instance.
     */
    init {
        adapter = SearchResultAdapter()

    }

    /**
     * Copies the preset filter into the new presenter. A null or empty tagName becomes the
     * localized "all" label; for example, tagName "" yields the book_store_filter_all string.
     */
    override fun createPresenter(): BookStorePresenter {
        val mPresenter = BookStorePresenter()
        mPresenter.categoryId = categoryId
        mPresenter.tagLabel = when {
            TextUtils.isEmpty(tagName) -> ResourceUtils.getString(R.string.book_store_filter_all)
            else -> tagName
        }
        return mPresenter
    }

    override fun getStatisticsPage(): String {
       return "index_categorization"
    }

    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before any view exists and applies only to a presenter that already exists. Unlike
        // createPresenter, it copies tagName as it is, so an empty string is kept.
        handleArguments(container, savedInstanceState)
        val view = inflater.inflate(R.layout.reader_layout_book_category, container, false)
        // Must be assigned before initViews and setupContent, because initSearchBar casts
        // contentView and addHintView adds children to it.
        contentView = view
        initViews(view)
        // Comes after initViews because the refresh header, hint listener and exposure tracker all
        // need swipeToLoadLayout and recyclerView to be set.
        setupContent(container, savedInstanceState)
        return view
    }

    private fun handleArguments(container: ViewGroup?, savedInstanceState: Bundle?) {
        categoryId?.let { id ->
            if (id != 0L) {
                //保持tab和顶部切换一致
                presenter?.categoryId = id
            }
        }
        tagName?.let {
            presenter?.tagLabel = it
        }
    }

    private fun setupContent(container: ViewGroup?, savedInstanceState: Bundle?) {
        //刷新
        setRefreshHeader(CircleRefreshHeaderView(context))
        //搜索选择控件
        initSearchBar()
        //分类筛选
        initHeaderView()
        addHintView()
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The offset is in pixels, so the 85dp threshold is converted first. The hint
                // appears once the list has scrolled past roughly the header area and hides again
                // when scrolled back within it.
                if (recyclerView.computeVerticalScrollOffset() > DensityUtils.dp2px(85)) {
                    hintView?.visibility = View.VISIBLE
                } else {
                    hintView?.visibility = View.GONE
                }
            }
        })
        //init book exposure tracker
        initExposureTracking()
    }

   private fun initExposureTracking() {
        exposureTracker = ExposureTracker()
        exposureTracker?.setOnExposureListener(object : ExposureTracker.ExposureListener {
            override fun onExposure(start: Int, end: Int) {
                reportExposure(
                    start,
                    end
                )
            }
        })
        // Attached after initViews has set the recycler view. The tracker reports a start and end
        // position, which are passed on to reportExposure.
        exposureTracker?.attachToRecyclerView(recyclerView)
    }

    /**
     * Joins the novel_id of rows first..last into one comma-separated string and sends it as a
     * single novel_show event. The loop stops at the list size, so first=2, last=5 over 4 items
     * reports items 2 and 3. Nothing is sent when the list is empty.
     */
    private fun reportExposure(first: Int, last: Int) {
        val dataList = adapter.dataList
        if (!dataList.isNullOrEmpty()) {
            val max = dataList.size
            val stringBuilder = StringBuilder()
            for (i in first..last) {
                if (max <= i) {
                    break
                }
                val data = dataList[i]
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(",")
                }
                stringBuilder.append(data?.novel_id.toString())
                if (i == last) {
                    break
                }
            }
            val map = HashMap<String, String>(2)
            map[ReaderParamKeys.getNovelId()] = stringBuilder.toString()
            Analytics.getInstance().createEvent(context, "action_topic", "novel_show")
                .setType("3").setParams(map).report()
        }
    }

    private fun initHeaderView() {
        context?.let { ctx ->
            headerView = BookStoreHeaderView(ctx)
            headerView?.listener = this
            // A null or nonzero id is used as the header's default; 0 leaves the header's own
            // default in place.
            if (categoryId == null || categoryId != 0L) {
                headerView?.defaultTagId = categoryId
            }
            // Added as an adapter header, so the filter area scrolls away with the list instead of
            // staying fixed.
            adapter.addHeaderView(headerView)
        }
    }

    private fun addHintView() {
        contentView?.let {
            // The hint and the gradient placeholder rely on RelativeLayout rules, so they are
            // added only when the root is a RelativeLayout.
            if (it is RelativeLayout) {
                hintView = SkinCompatTextView(context)
                skin.support.SkinResourceHelper.applySkin(context, hintView)
                val params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
                // Placed just under the top container that holds the search bar, so the hint
                // covers the top of the list.
                params.addRule(RelativeLayout.BELOW, R.id.fl_top_container)
                hintView?.id = R.id.book_store_content_hint
                updateHintText()
                hintView?.layoutParams = params
                // Starts hidden; the scroll listener in setupContent is what shows and hides it.
                hintView?.visibility = View.GONE
                hintView?.setBackgroundColor(ResourceUtils2.getColor(R.color.color_white))
                hintView?.setTextColor(ResourceUtils2.getColor(R.color.reader_color_FF363636))
                hintView?.gravity = 4
                hintView?.setPadding(
                    DensityUtils.dp2px(12),
                    DensityUtils.dp2px(12),
                    DensityUtils.dp2px(12),
                    DensityUtils.dp2px(12)
                )
                it.addView(hintView)

                val placeHolderView = SkinCompatImageView(context)
                skin.support.SkinResourceHelper.applySkin(context, placeHolderView)
                val phParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(200)
                )
                placeHolderView.setBackgroundResource(R.drawable.shape_gradient_home_top)
                // Index 0 puts the 200dp gradient behind every other child of the root, so it is
                // drawn as the page background at the top.
                it.addView(placeHolderView, 0, phParams)
            }
        }
    }

    /**
     * Fills the search_item_state format with the presenter's tag, category and sort labels, in
     * that order. Does nothing until addHintView has created the hint.
     */
    private fun updateHintText() {
        val hint = hintView
        if (hint != null) {
            val stateText = ResourceUtils.getString(R.string.search_item_state)
            val tagName = presenter?.tagLabel
            val strType = presenter?.categoryLabel
            val strOrder = presenter?.sortLabel
            hint.text = String.format(stateText, tagName, strType, strOrder)
        }
    }

    private fun initSearchBar() {
        val inflater = LayoutInflater.from(context)
        // The search bar is inflated against the root as a RelativeLayout; this cast throws if the
        // layout's root is any other type.
        val parent = contentView as RelativeLayout
        val searchBar = inflater.inflate(R.layout.layout_search_bar, parent, false)
        // Replacing the top container's content also clears titleBar and hides the divider line,
        // as attachTopView does.
        attachSearchBar(searchBar)
        searchBar.findViewById<View>(R.id.search_bar_container)
            .setOnClickListener(clickListener)
        searchContentView = searchBar.findViewById<TextView>(R.id.search_content)
        if (!searchHint.isNullOrEmpty()) {
            searchContentView?.text = searchHint
        }
    }

    private fun attachSearchBar(view: View?) {
        attachTopView(view, null)
    }

    private fun initViews(rootView: View) {
        topContainer = rootView.findViewById(R.id.fl_top_container)
        titleBar = rootView.findViewById(R.id.title_bar)
        swipeToLoadLayout = rootView.findViewById(R.id.swipe_to_load_layout)
        swipeToLoadLayout?.setOnRefreshListener(this)
        swipeToLoadLayout?.setOnLoadMoreListener(this)
        // Load-more starts out not in progress; showBooks later enables or disables it with
        // setRetryEnabled.
        swipeToLoadLayout?.setLoadingMore(false)
        recyclerView = rootView.findViewById(R.id.swipe_target)
        recyclerView?.layoutManager =
            LinearLayoutManager(context).apply { orientation = RecyclerView.VERTICAL }
        recyclerView?.adapter = adapter
        adapter.setShowNoMore(isHostReady)
        emptyView = rootView.findViewById(R.id.empty_view)
        val emptyIconView = emptyView?.findViewById<ImageView>(R.id.empty_icon)
        // A positive id is shown, -1 hides the icon, and any other value keeps the layout's own
        // icon. The text view below follows the same rule.
        if (getEmptyIconRes() > 0) {
            emptyIconView?.setImageResource(getEmptyIconRes())
        } else if (getEmptyIconRes() == -1) {
            emptyIconView?.visibility = View.GONE
        }
        val emptyTextView = emptyView?.findViewById<TextView>(R.id.empty_tv)
        if (getEmptyTextRes() == -1) {
            emptyTextView?.visibility = View.GONE
        } else if (getEmptyTextRes() > 0 && emptyTextView != null) {
            emptyTextView.setText(getEmptyTextRes())
        }
    }

    /**
     * A click on the filter container closes the filter panel, and a click on the search bar opens
     * the search screen.
     */
    private val clickListener = object : ViewClickListener() {
        override fun onSingleClick(v: View?) {
            when (v?.id) {
                R.id.book_store_content_filter_container -> {
                    hideFilterPanel(contentView?.findViewById(R.id.book_store_content_filter_container))
                }
                R.id.search_bar_container -> openSearch()
            }
        }
    }

    private fun openSearch() {
        JumpServiceHub.instance.appJumpService.jumpToSearch(activity, 0)
    }

    /**
     * On refresh, setLoadingVisible clears the adapter before setDataList fills it, and load-more
     * is re-enabled. Exposure is checked after 1000 ms so rows are laid out first. On a later
     * page, an empty result turns load-more off, which ends paging until the next refresh.
     */
    override fun showBooks(data: List<Book>?, isRefresh: Boolean) {
        if (isRefresh) {
            if (!data.isNullOrEmpty()) {
                setLoadingVisible(false)
                adapter.setDataList(data)
            } else {
                setLoadingVisible(true)
                adapter.clearData()
            }
            setRetryEnabled(true)

            //延迟触发曝光
            recyclerView?.postDelayed({
                exposureTracker?.checkExposure()
            }, 1000)
        } else {
            if (!data.isNullOrEmpty()) {
                adapter.addAllItems(data)
            } else {
                setRetryEnabled(false)
            }
        }
    }

    /**
     * Stops the refresh spinner when it is running or when refresh is disabled, and stops any
     * load-more in progress.
     */
    override fun reloadData() {
        if (isRefreshDeferred) {
            isRefreshing = false
        }
        val layout = swipeToLoadLayout
        if (layout != null) {
            if (swipeToLoadLayout?.isRefreshing() == true || swipeToLoadLayout?.isRefreshEnabled() != true) {
                swipeToLoadLayout?.setRefreshing(false)
            }
        }
        if (swipeToLoadLayout?.isLoadingMore() == true) {
            swipeToLoadLayout?.setLoadingMore(false)
        }
    }

    /**
     * Both a pull to refresh and loadData fetch the first page and the category list together.
     */
    override fun onRefresh() {
        presenter?.refresh()
        presenter?.loadCategories()
    }

    /**
     * Fills the header, then restores the presenter's category as the selection unless it is 0. If
     * there is no presenter, null is passed. The emptiness flag recorded here drives the
     * empty-view padding.
     */
    override fun showCategories(categoryList: List<DataBookCategory>?) {
        //头部分类筛选
        headerView?.setCategoryData(categoryList)
        if (presenter == null || presenter?.categoryId == null || presenter?.categoryId!! != 0L) {
            headerView?.setSelectedCategoryOrTag(presenter?.categoryId)
        }
        isCategoryEmpty = categoryList.isNullOrEmpty()
    }

    /**
     * Scrolls back to the top before refreshing, so the refreshed list starts from its first row.
     */
    override fun showEmptyState() {
        recyclerView?.scrollToPosition(0)
        startRefreshing()
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        swipeToLoadLayout?.setRefreshEnabled(enabled)
    }

    /**
     * Every call clears the adapter, whether the empty view is being shown or hidden. The 100dp
     * top padding is added only when there are categories to show above it.
     */
    override fun setLoadingVisible(visible: Boolean) {
        if (emptyView != null) {
            if (visible) {
                emptyView?.visibility = View.VISIBLE
            } else {
                emptyView?.visibility = View.GONE
            }
        }
        if (visible && !isCategoryEmpty) {
            emptyView?.setPadding(0, DensityUtils.dp2px(100), 0, 0)
        }
        adapter.clearData()
    }

    override fun createViewCallback(): PageStateView {
        return this
    }

    /**
     * The skeleton covers the swipe layout using the category skeleton layout.
     */
    override fun createSkeletonConfig(): SkeletonConfig {
        val skeletonConfig = SkeletonConfig.Builder()
            .bind(swipeToLoadLayout)
            .load(R.layout.reader_skeleton_category)
            .build()

        return skeletonConfig
    }

    private fun getEmptyTextRes(): Int {
        return R.string.noting_at_all
    }

    private fun getEmptyIconRes(): Int {
        return R.drawable.reader_icon_error_list_empty
    }

    private fun startRefreshing() {
        swipeToLoadLayout?.setRefreshing(true)
    }

    /**
     * Public entry for an outside filter. A null novelType is stored as 0 and an empty tagName as
     * the "all" label. The header selection is moved and reset, and a refresh happens only when
     * refresh is exactly true, so null counts as false.
     */
    fun applyFilter(novelType: Long?, tagName: String?, refresh: Boolean?) {
        this.categoryId =novelType
        if (novelType != null) {
            presenter?.categoryId = novelType
        } else {
            presenter?.categoryId = 0
        }
        if (TextUtils.isEmpty(tagName)) {
            presenter?.tagLabel = ResourceUtils.getString(R.string.book_store_filter_all)
        } else {
            presenter?.tagLabel = tagName
        }
        headerView?.setSelectedCategoryOrTag(novelType)
        headerView?.resetSelection()
        updateHintText()
        if (refresh == true) {
            startRefreshing()
        }
    }

    override fun onLoadMore() {
        presenter?.loadBooks()
    }

    override fun loadData() {
        presenter?.refresh()
        presenter?.loadCategories()
    }

    /**
     * With a null categoryId, the given tagName is ignored and the "all" label is used. Otherwise
     * tagName is stored as it is, even when empty.
     */
    override fun onCategoryChanged(categoryId: Long?, tagName: String?) {
        if (categoryId != null) {
            presenter?.categoryId = categoryId
            presenter?.tagLabel = tagName
        } else {
            presenter?.categoryId = 0
            presenter?.tagLabel = ResourceUtils.getString(R.string.book_store_filter_all)
        }
        updateHintText()
        startRefreshing()
    }

    /**
     * The serialization filter and its label go to separate presenter fields, so the hint shows
     * the label while the type value drives the next request.
     */
    override fun onSerializeChanged(serializeType: Int, category: String?) {
        presenter?.filterType = serializeType
        presenter?.categoryLabel = category
        updateHintText()
        startRefreshing()
    }

    /**
     * Same flow as the other filter callbacks: store the value and its label, update the hint,
     * then refresh.
     */
    override fun onSortChanged(sort: Int, sortName: String?) {
        presenter?.sortMode = sort
        presenter?.sortLabel = sortName
        updateHintText()
        startRefreshing()
    }

    /**
     * Sets load more enabled.
     */
    override fun setRetryEnabled(enabled: Boolean) {
        swipeToLoadLayout?.setLoadMoreEnabled(enabled)
    }

    /**
     * Closes the filter dialog and its container so the panel does not stay open while the page is
     * paused.
     */
    override fun onPause() {
        super.onPause()
        hideFilterPanel(contentView.findViewById(R.id.book_store_content_filter_container))
    }

    /**
     * The show event is reported both here and from setUserVisibleHint, covering a resume while
     * the page is visible as well as a later switch onto this page.
     */
    override fun onResume() {
        super.onResume()
        if (isVisibleToUser) {
            presenter?.reportCategorizationShow()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            presenter?.reportCategorizationShow()
        }
    }

    /**
     * Opens the category dialog with the current presenter category. On selection, type 1 selects
     * a category in the header and any other type selects a tag. A null id becomes 0 and an empty
     * name becomes the "all" label before the refresh.
     */
    override fun onMoreClicked() {
        context?.let {
            BookStoreSelectCategoryDialog.show(childFragmentManager,
                presenter?.categoryId,
                object : BookStoreSelectCategoryDialog.OnSelectListener {
                    override fun onSelected(categoryId: Long?, type: Int, categoryName: String?) {
                        if (type == 1) {
                            headerView?.setSelectedCategory(categoryId)
                        } else {
                            headerView?.setSelectedTag()
                        }
                        presenter?.categoryId = categoryId ?: 0
                        if (TextUtils.isEmpty(categoryName)) {
                            presenter?.tagLabel = ResourceUtils.getString(R.string.book_store_filter_all)
                        } else {
                            presenter?.tagLabel = categoryName
                        }
                        updateHintText()
                        startRefreshing()
                    }
                })
            categoryListener?.onFilterVisibilityChanged(true)
        }
    }

    /**
     * Removes the dialog fragment found by its tag. commitAllowingStateLoss lets this run from
     * onPause, after state may already have been saved. The given view is then detached from the
     * root, and the listener is told the panel is hidden.
     */
    private fun hideFilterPanel(view: View?) {
        val transaction = childFragmentManager.beginTransaction()
        val target =
            childFragmentManager.findFragmentByTag("BookStoreSelectCategoryDialog")
        target?.let { transaction.remove(it) }
        transaction.commitAllowingStateLoss()
        if (contentView is RelativeLayout) {
            (contentView as RelativeLayout).removeView(view)
        }
        categoryListener?.onFilterVisibilityChanged(false)
    }

    private fun setRefreshHeader(headerView: View?) {
        swipeToLoadLayout?.setRefreshHeaderView(headerView)
    }

    /**
     * Returns without changes when there is no view or no container. Otherwise the container's
     * previous children are removed, so only the newest top view remains, and null params fall
     * back to addView's default layout.
     */
    protected fun attachTopView(view: View?, params: FrameLayout.LayoutParams?) {
        if (view == null || topContainer == null) {
            return

        }
        topContainer?.removeAllViews()
        titleBar = null
        contentView.findViewById<View>(R.id.dilive_line).visibility = View.GONE
        if (params != null) {
            topContainer?.addView(view, params)
        } else {
            topContainer?.addView(view)
        }
    }

    interface CategoryListener {
        fun onFilterVisibilityChanged(visible: Boolean)
    }

    companion object {
       const val TAG = "BookStoreFragment"
       const val SPAN_COUNT = 4
       const val PAGE_SIZE = 12

        /**
         * Returns a fragment with no preset filter; callers set categoryId, tagName or searchHint
         * on it before it creates its presenter and views.
         */
        fun newInstance(): BookStoreContentFragment {
            return BookStoreContentFragment()
        }
    }
}
