/*
 * Runs a search screen for teenager-mode content, with an input field, a two-column staggered grid
 * of results and an empty-state view. A search starts from the keyboard action, the search button
 * or pull-to-refresh and goes to YouthSearchPresenter.search, while load-more calls reload for the
 * next page. The presenter answers through showSearchResults, whose page number decides whether
 * items replace or extend the list, and through hideLoading, which stops the swipe indicators. The
 * grid and adapter are built lazily on the first result, so the list stays bare until a response
 * arrives.
 */
package com.solrino.person.youth.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.jump.JumpServiceHub
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.edge.applyNavigationBarPadding
import com.solrino.base.edge.applyStatusBarPadding
import com.solrino.base.utils.KeyboardUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.search.other.SearchEditText
import com.solrino.data.teenager.DataTeenagerMode
import com.solrino.person.R2
import com.solrino.person.youth.TeenagerSquareAdapter
import com.solrino.person.youth.radio.TeenagerRadioActivity
import com.solrino.person.youth.teenager.TeenagerRadioServiceManager
import com.solrino.sharedbox.utils.DensityUtils
import decoration.BaseItemDecoration
import net.melsatia.RequestInfoProvider

class YouthSearchActivity : BaseMVPActivity<YouthSearchPresenter>(), YouthSearchView,
    View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private var swipeLayout: SwipeToLoadLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null
    private var backButton: AppCompatImageView? = null
    private var clearButton: AppCompatImageView? = null
    private var searchInput: SearchEditText? = null
    private var searchButton: TextView? = null
    private var adapter: TeenagerSquareAdapter? = null

    companion object {
        /**
         * The caller's channel is sent as "key_source_page" only when the context implements
         * RequestInfoProvider; otherwise the extra is absent.
         */
        fun launch(activity: Context) {
            val intent = Intent(activity, YouthSearchActivity::class.java)
            (activity as? RequestInfoProvider)?.let { provider ->
                intent.putExtra("key_source_page", provider.getChannel())
            }
            activity.startActivity(intent)
        }
    }

    /**
     * initView must run before initListener, because the listeners attach to views found there and
     * the null-safe calls would silently skip unset views.
     */
    override fun initContentView(param: Bundle?) {
        setContentView(R2.Layout2.layout_youth_search)
        initView()
        initListener()

    }

    override fun createViewCallback(): BaseView? = this

    override fun createPresenter() = YouthSearchPresenter()

    /**
     * Pull-to-refresh reruns page 1 with the current text; with empty text no request is made, so
     * hideLoading is called here to stop the spinner, which would otherwise get no presenter
     * callback.
     */
    override fun onRefresh() {
        val keyword = searchInput?.text.toString()
        if (keyword.isNotEmpty()) {
            presenter?.search(keyword)
        } else {
            hideLoading()
        }
    }

    /**
     * Asks the presenter for the next page of the last submitted text, not the text currently in
     * the field.
     */
    override fun onLoadMore() {
        //继续请求下一页信息
        presenter?.reload()
    }

    /**
     * Builds the grid only once, so later result pages do not add a second decoration or replace
     * the adapter.
     */
    private fun initAdapter() {
        if (adapter == null) {
            adapter = TeenagerSquareAdapter(this)
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // With GAP_HANDLING_NONE, items are not shifted between the two columns to fill gaps.
            layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            recyclerView?.layoutManager = layoutManager

            // The same 7 dp value in pixels is passed for all three spacing arguments.
            val space = DensityUtils.dpToPx(7)
            val itemDecoration = BaseItemDecoration(space, space, space)
            recyclerView?.addItemDecoration(itemDecoration)
            recyclerView?.adapter = adapter
            adapter?.setItemClickListener(object : OnItemClickListener {

                override fun onItemClick(view: View?, position: Int) {
                    val entity = adapter?.items?.get(position)

                    val type = entity?.type
                    // Type 2 opens the item through the video jump service, type 105 opens the
                    // radio screen, and every other type does nothing on click.
                    when (type) {
                        2 -> {
                            JumpServiceHub.getInstance().videoJumpService
                                .jumpToTeenagerMode(
                                    this@YouthSearchActivity,
                                    adapter?.getItem(position) as DataTeenagerMode?
                                )
                        }

                        105 -> {
                            //跳转至电台列表
                            val list = adapter?.items
                            if (list != null) {
                                // The whole result list and the clicked position are stored before
                                // launching, so the radio screen can start from this item and
                                // reach its neighbours.
                                TeenagerRadioServiceManager.getInstance().setPlayList(list, position)
                                TeenagerRadioActivity.launch(this@YouthSearchActivity)
                            }
                        }

                        else -> {
                            //ignore
                        }
                    }
                }

                override fun onItemLongClick(view: View?, position: Int) {
                    //ignore
                }
            })
        }
    }

    private fun initListener() {
        backButton?.setOnClickListener(this)
        searchButton?.setOnClickListener(this)
        clearButton?.setOnClickListener(this)
        // onSearch is ignored because searches are started from the editor action handler below;
        // onTextChanged only shows the clear button while text is present.
        searchInput?.setSearchEditListener(object : SearchEditText.SearchEditListener {
            override fun onSearch(searchWord: String?) {
                //ignore
            }

            override fun onTextChanged(searchWord: String?) {
                if (searchWord.isNullOrEmpty()) {
                    clearButton?.visibility = View.GONE
                } else {
                    clearButton?.visibility = View.VISIBLE
                }
            }
        })

        // Returning true consumes every editor action, even when the text is empty and no search
        // starts.
        searchInput?.setOnEditorActionListener { v, actionId, event ->
            //先收起键盘
            val keyword = v.text.toString()
            if (keyword.isNotEmpty()) {
                hideKeyboard()
                recyclerView?.smoothScrollToPosition(0)
                presenter?.search(keyword)
            }
            return@setOnEditorActionListener true
        }

        swipeLayout?.setOnRefreshListener(this)
        swipeLayout?.setOnLoadMoreListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        val title = findViewById<ConstraintLayout?>(R2.Id.title)
        val rootLayout = findViewById<ConstraintLayout?>(R2.Id.search_root)
        title?.applyStatusBarPadding()
        // The root layout is required here, because the non-null assertion throws if it is
        // missing, while a missing title is tolerated.
        rootLayout!!.applyNavigationBarPadding()

        swipeLayout = findViewById<SwipeToLoadLayout?>(R2.Id.swipe_to_load_layout)
        recyclerView = findViewById<RecyclerView?>(R2.Id.swipe_target)
        emptyViewStub = findViewById<ViewStub?>(R2.Id.vs_empty)
        backButton = findViewById<AppCompatImageView?>(R2.Id.iv_back)
        searchInput = findViewById<SearchEditText?>(R2.Id.et_search_input)
        clearButton = findViewById<AppCompatImageView?>(R2.Id.iv_search_clear_content)
        searchButton = findViewById<TextView?>(R2.Id.tv_search)

        // After 200 ms the input is focused and the keyboard opened.
        searchInput?.postDelayed({
            searchInput?.requestFocus()
            KeyboardUtils.showKeyboard(this, searchInput)
        }, 200)

        // Returning false lets the touch continue to normal handling after the keyboard is hidden.
        rootLayout.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }
    }

    fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, searchInput)
    }

    /**
     * The stub is inflated on the first call only and the result cached in emptyView; results and
     * empty state are then toggled so that exactly one is visible.
     */
    fun showEmptyState(show: Boolean) {
        if (emptyView == null) {
            emptyView = emptyViewStub?.inflate()
            emptyView?.findViewById<TextView?>(R2.Id.empty_tv)?.text =
                ResourceUtils2.getString(R2.StringRes.search_empty_des)
        }
        emptyView?.visibility = if (show) View.VISIBLE else View.GONE
        swipeLayout?.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R2.Id.iv_back -> {
                finish()
            }

            // Unlike the editor action, the keyboard is hidden even when the text is empty.
            R2.Id.tv_search -> {
                //先收起键盘
                hideKeyboard()
                val keyword = searchInput?.text.toString()
                if (keyword.isNotEmpty()) {
                    recyclerView?.smoothScrollToPosition(0)
                    presenter?.search(keyword)
                }
            }

            R2.Id.iv_search_clear_content -> {
                searchInput?.setText("")
            }
        }
    }

    /**
     * Worked cases: page 1 with no items shows the empty state; page 1 with 8 items replaces the
     * list; page 3 with 5 items appends them. An empty batch on a later page keeps existing items
     * and turns load-more off.
     */
    override fun showSearchResults(data: MutableList<DataTeenagerMode>, page: Int) {
        this.initAdapter()
        // Load-more stays enabled only while the last batch was non-empty.
        swipeLayout?.setLoadMoreEnabled(data.isNotEmpty())

        if (data.isEmpty() && page == 1) {
            this.showEmptyState(true)
        } else {
            this.showEmptyState(false)
            if (page == 1) {
                adapter?.clearData()
                adapter?.setDataList(data)
            } else {
                adapter?.addAllItems(data)
            }
        }
    }

    override fun shouldHandleTouch(permTime: Long, lastDispatchTouchTime: Long): Boolean {
        return false
    }

    override fun isImmersiveEnabled(): Boolean {
        return false
    }

    /**
     * Clears only the indicators currently active, and is called by the presenter after both
     * success and error.
     */
    override fun hideLoading() {
        swipeLayout?.let { layout ->
            if (layout.isRefreshing) {
                layout.isRefreshing = false
            }

            if (layout.isLoadingMore) {
                layout.isLoadingMore = false
            }
        }
    }
}
