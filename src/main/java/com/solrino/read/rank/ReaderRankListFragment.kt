/*
 * Shows one rank's book list inside a pager page. newInstance stores the tab id, an optional top
 * description and a load-now flag. onViewCreated hides the base title bar, turns off retry, passes
 * the tab id to RankBookPresenter as rankId, adds the description view and loads at once if asked.
 * Otherwise loading happens from tryLazyLoad once the page is visible to the user. The presenter
 * answers through showBooks, which switches between the list and the loading state, notifies the
 * listener and hides the skeleton.
 */
package com.solrino.read.rank

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.PageStateView
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener
import com.solrino.base.utils.ResourceUtils2 as ResourceUtils
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment
import com.solrino.data.read.Book
import com.solrino.read.utils.ViewUtils
import com.solrino.sharedbox.utils.DensityUtils
import readerres.R

class ReaderRankListFragment : BaseListLazyLoadMVPFragment<RankBookPresenter, ReaderRankAdapter>(),
    RankBooksView, OnRefreshListener {

    private var topDescView: TextView? = null

    /**
     * Set by the parent after newInstance. As a plain property it is not kept in arguments, so a
     * newly constructed instance starts with it null.
     */
    var listener: OnListUpdatedListener? = null

    interface OnListUpdatedListener {
        fun onListUpdated()
    }

    companion object {
        private const val RECOMMEND_ID_KEY = "recommend_id"
        private const val TAB_ID_KEY = "tab_id"
        private const val TOP_DESC_KEY = "top_desc_data"
        private const val LOAD_DATA_KEY = "load_data"

        fun newInstance(
            tabId: Long?,
            desc: String? = null,
            loadData: Boolean = false
        ): ReaderRankListFragment {
            val fragment = ReaderRankListFragment()
            val bundle = Bundle()
            // A null tabId is stored as 0. A null desc is stored as it is and later skips the
            // description view.
            bundle.putLong(TAB_ID_KEY, tabId ?: 0L)
            bundle.putString(TOP_DESC_KEY, desc)
            bundle.putBoolean(LOAD_DATA_KEY, loadData)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createAdapter(): ReaderRankAdapter {
        return ReaderRankAdapter()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        return linearLayoutManager
    }

    override fun getEmptyIconResId(): Int {
        return R.drawable.reader_icon_error_list_empty
    }

    override fun getEmptyTextResId(): Int {
        return R.string.book_list_empty_data
    }

    override fun createPresenter(): RankBookPresenter {
        return RankBookPresenter()
    }

    private fun initView() {
        setRetryEnabled(false)
        titleBar?.let {
            it.visibility = View.GONE
        }
    }

    private fun applyArguments() {
        // Because getLong returns 0 for a missing key, rankId is set to null only when arguments
        // itself is null.
        presenter?.rankId = arguments?.getLong(TAB_ID_KEY)
        val desc = arguments?.getString(TOP_DESC_KEY)
        // TextUtils.isEmpty treats null and the empty string alike, so only a non-empty desc adds
        // the view.
        if (!TextUtils.isEmpty(desc)) {
            addTopDescView()
            topDescView?.let {
                it.text = desc
            }
        }
        // The flag defaults to false, and in that case tryLazyLoad does the loading.
        if (arguments?.getBoolean(LOAD_DATA_KEY) == true) {
            loadData()
        }
    }

    private fun addTopDescView() {
        topDescView = TextView(context)
        topDescView?.let {
            it.setTextColor(ResourceUtils.getColor(R.color.black_989A9B))
            it.setTextSize(12f)
            it.gravity = Gravity.CENTER_VERTICAL
            it.setPadding(DensityUtils.dp(12), 0, DensityUtils.dp(12), 0)
            it.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
        }
        val topLayoutParams = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        topLayoutParams.topMargin = DensityUtils.dp(6)
        topLayoutParams.bottomMargin = DensityUtils.dp(10)
        // Hands the view to replaceTopView together with its 6dp top margin and 10dp bottom
        // margin.
        replaceTopView(topDescView, topLayoutParams)
    }

    override fun onViewInflated(view: ViewGroup?, bundle: Bundle?) {
        super.onViewInflated(view, bundle)
    }

    override fun shouldRefreshOnLoad(): Boolean {
        return false
    }

    override fun showBooks(data: ArrayList<Book>?) {
        // A null or empty result hides the list and calls setLoadingVisible(true). In both
        // branches the listener is then notified and the skeleton is hidden.
        if (data == null || data.isEmpty()) {
            recyclerView?.let { ViewUtils.hide(it) }
            setLoadingVisible(true)
        } else {
            recyclerView?.let { ViewUtils.show(it) }
            setLoadingVisible(false)
            adapter?.setDataList(data)
        }
        listener?.onListUpdated()
        createPageInfo().hideSkeletonScreen()
    }

    fun loadData() {
        // rankId must already be set on the presenter; applyArguments sets it before its own
        // loadData call.
        presenter?.loadRankBooks()
    }

    override fun createPageInfo(): PageStateView {
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        applyArguments()
    }

    override fun tryLazyLoad() {
        super.tryLazyLoad()
        // Loads only while the page is visible to the user, so pager pages that stay off screen do
        // not request books.
        if (this.isVisibleToUser) {
            loadData()
        }
    }

    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder().bind(centerContainer)
            .load(R.layout.reader_layout_rank_list_skeleton)
            .build()
    }

    override fun onRefresh() {
    }

    override fun onLoadMore() {
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return ReaderRankItemDecoration()
    }
}
