/*
 * Category page that keeps two vertical lists in step: a menu and a content list, both fed the
 * same group list so row i means the same group in each. Tapping a menu row scrolls the content
 * list to that index, and scrolling the content list moves the menu selection to the first visible
 * group. Data comes through the presenter: loadData loads local labels and then requests category
 * groups, and the presenter answers through showCategories, setLoading and showError. The error
 * view is inflated lazily from a ViewStub and offers a retry that repeats the request.
 */
package com.solrino.read.homepage.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import click.ViewClickListener
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.edge.applyStatusBarMargin
import com.solrino.base.utils.ResourceUtils2
import com.solrino.read.homepage.category.adapter.CategoryGroupAdapter
import com.solrino.read.homepage.category.adapter.CategoryMenuAdapter
import com.solrino.read.network.data.DataCategoryGroup
import com.solrino.read.view.LazyLoadFragment
import hf.R
import app.jump.JumpServiceHub

/**
 * 书籍分类页面
 */
class BookCategoryLabelFragment : LazyLoadFragment<BookCategoryPresenter?>(), CategoryView,
    OnRefreshListener {

    // 标题栏右侧按钮
    private var titleRightView: View? = null

    // 菜单RecyclerView
    private var menuRecyclerView: RecyclerView? = null

    // 内容SwipeToLoadLayout
    private var swipeLayout: SwipeToLoadLayout? = null

    // 内容RecyclerView
    private var contentRecyclerView: RecyclerView? = null

    // 空数据/错误视图容器
    private var emptyViewStub: ViewStub? = null

    // 空数据/错误视图
    private var errorView: View? = null

    /**
     * Target that createSkeletonConfig binds the skeleton layout to; it stays null until bindViews
     * runs.
     */
    private var skeletonPlaceholder: View? = null

    private var menuAdapter: CategoryMenuAdapter? = null
    private var contentAdapter: CategoryGroupAdapter? = null

    /**
     * 显示错误视图
     */
    private fun showErrorView() {
        // A ViewStub can be inflated only once, so later calls return here and reuse the view that
        // already exists.
        if (errorView != null) {
            return
        }
        // 初始化视图
        errorView = emptyViewStub?.inflate()
        val errorIcon = errorView?.findViewById<ImageView?>(R.id.iv_error_icon)
        val errorText = errorView?.findViewById<TextView?>(R.id.tv_error_text)
        val retryText = errorView?.findViewById<TextView?>(R.id.tv_retry)

        errorIcon?.setImageResource(R.drawable.reader_icon_error_no_network)
        errorText?.text = ResourceUtils2.getString(R.string.reader_network_error)
        retryText?.visibility = View.VISIBLE
        retryText?.setOnClickListener(this@BookCategoryLabelFragment.clickListener)
    }

    /**
     * One listener serves both the title's right button and the retry text, and it branches on the
     * view id.
     */
    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            when (v?.id) {
                R.id.iv_title_right -> {
                    JumpServiceHub.instance.appJumpService.jumpToSearch(activity, 0)
                }

                R.id.tv_retry -> {
                    // 重试
                    presenter?.requestCategoryGroups()
                }
            }
        }
    }

    /**
     * 处理内容滚动，同步菜单选中状态
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Calls with no vertical movement are skipped, so only real vertical scrolls change
            // the menu selection.
            if (dy == 0) return

            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                // 如果第一个可见项不同，则更新菜单选中状态
                if (menuAdapter?.selectedPosition != firstVisibleItemPosition) {
                    menuRecyclerView?.scrollToPosition(firstVisibleItemPosition)
                    menuAdapter?.selectedPosition = firstVisibleItemPosition
                }
            }
        }
    }

    /**
     * Menu taps set the selection first, then jump the content list so the tapped group's top
     * meets the list's top with an offset of 0.
     */
    private val categoryItemClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            menuAdapter?.selectedPosition = position
            // 滚动内容列表到对应位置
            val layoutManager = contentRecyclerView?.layoutManager
            if (layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPositionWithOffset(position, 0)
            }
        }

        override fun onItemLongClick(view: View?, position: Int) {}
    }

    /**
     * Pull-to-refresh is on and load-more is off; a refresh goes to onRefresh and so to the same
     * request as loadData.
     */
    private fun initRecyclerViews() {
        // 设置菜单
        menuRecyclerView?.setLayoutManager(LinearLayoutManager(context))
        menuAdapter = CategoryMenuAdapter()
        menuAdapter?.setItemClickListener(categoryItemClickListener)
        menuRecyclerView?.setAdapter(menuAdapter)

        // 设置内容列表
        swipeLayout?.setLoadMoreEnabled(false)
        swipeLayout?.setRefreshEnabled(true)
        swipeLayout?.setOnRefreshListener(this)
        contentRecyclerView?.setLayoutManager(LinearLayoutManager(context))
        contentRecyclerView?.addOnScrollListener(scrollListener)
        contentAdapter = CategoryGroupAdapter()
        contentRecyclerView?.setAdapter(contentAdapter)
    }

    /**
     * Fields stay null when the view or an id is missing, and every later use is null-safe.
     */
    private fun bindViews(view: View?) {
        titleRightView = view?.findViewById<View>(R.id.iv_title_right)
        swipeLayout = view?.findViewById<SwipeToLoadLayout?>(R.id.swipe_to_load_layout)
        menuRecyclerView = view?.findViewById<RecyclerView?>(R.id.rv_menu)
        contentRecyclerView = view?.findViewById<RecyclerView?>(R.id.swipe_target)
        emptyViewStub = view?.findViewById<ViewStub?>(R.id.vs_empty_view)

        skeletonPlaceholder = view?.findViewById<View?>(R.id.skeleton_placeholder)

        titleRightView?.setOnClickListener(clickListener)

        //设置刘海屏适配
        val tvTitle = view?.findViewById<TextView?>(R.id.tv_title)
        if (tvTitle != null) {
            tvTitle.applyStatusBarMargin()
        }
    }

    /**
     * Locally stored labels are loaded before the request also used by pull-to-refresh is sent.
     */
    override fun loadData() {
        presenter?.loadLocalLabels()
        onRefresh()
    }

    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_book_category_label, container, false)
        // bindViews must run first because initRecyclerViews sets up the fields it assigns.
        bindViews(view)
        initRecyclerViews()
        return view
    }

    override fun createPresenter(): BookCategoryPresenter {
        return BookCategoryPresenter()
    }

    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(skeletonPlaceholder)
            .load(R.layout.reader_skeleton_layout_book_category_label)
            .build()
    }

    /**
     * Both adapters get the same list so their indices match for the scroll and tap syncing; a
     * null or empty list clears both.
     */
    override fun showCategories(list: List<DataCategoryGroup>?) {
        if (list == null || list.isEmpty()) {
            menuAdapter?.clearData()
            contentAdapter?.clearData()
        } else {
            menuAdapter?.setDataList(list)
            contentAdapter?.setDataList(list)
        }
    }

    /**
     * Once the menu has items, these calls show the menu and hide the error view, so existing
     * content stays visible. With no items, wait=true shows the network error view in place of the menu.
     */
    override fun setLoading(wait: Boolean) {
        // Only the menu's count decides whether content is considered present.
        val count = menuAdapter?.itemCount ?: 0
        if (count > 0) {
            menuRecyclerView?.visibility = View.VISIBLE
            errorView?.visibility = View.GONE
            return
        }
        if (wait) {
            showErrorView()
            menuRecyclerView?.visibility = View.GONE
            errorView?.visibility = View.VISIBLE
        } else {
            menuRecyclerView?.visibility = View.VISIBLE
            errorView?.visibility = View.GONE
        }
    }

    /**
     * Only stops the refresh indicator; the error view is handled through setLoading.
     */
    override fun showError() {
        swipeLayout?.setRefreshing(false)
    }

    override fun onRefresh() {
        presenter?.requestCategoryGroups()
    }

    /**
     * Page name used for statistics reporting.
     */
    override fun getStatisticsPage(): String {
        return "index_categorization"
    }

    override fun onResume() {
        super.onResume()
        // Exposure is reported on resume only while the fragment is visible to the user, and also
        // whenever it becomes visible through setUserVisibleHint.
        if (isVisibleToUser()) {
            presenter?.reportCategoryShow()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            presenter?.reportCategoryShow()
        }
    }

    /**
     * The fragment itself serves as the presenter's view callback.
     */
    override fun createViewCallback(): BaseView {
        return this
    }
}
