/*
 * Lists the user's gift purchases, which MyGivePresenter loads page by page and pushes back
 * through the GiveView callbacks. createContentView inflates the layout, binds views and builds
 * the adapter and swipe listeners, then triggers the first reload, so the adapter is in place
 * before any results arrive. Pull-to-refresh calls presenter.reload and the load-more listener
 * calls presenter.loadGifts. A scroll listener also asks the swipe layout to start loading more
 * when an idle list nears its end. Row clicks come back from the adapter and go either to the
 * presenter or to the radio detail page through JumpServiceHub.
 */
package com.solrino.person.my.give

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.utils.ResourceUtils2
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import app.jump.JumpServiceHub

class MyGiveFragment : BaseMVPFragment<MyGivePresenter>(), GiveView,
    MyGiveAdapter.OnGiveItemClickListener {
    companion object {
        const val TAG = "MyGiveFragment"

        fun newInstance(): MyGiveFragment {
            val args = Bundle()
            val fragment = MyGiveFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var swipeLayout: SwipeToLoadLayout? = null
    private var recyclerView: UxinRecyclerView? = null
    private var emptyViewStub: ViewStub? = null
    private var adapter: MyGiveAdapter? = null
    private var emptyView: View? = null
    private var firstLoad = true
    override fun createContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater?.inflate(R.layout.fragment_my_give, container, false)
        firstLoad = true
        bindViews(view)
        triggerRefresh()
        return view
    }

    private val refreshListener =
        OnRefreshListener { presenter?.reload() }
    private val loadMoreListener = OnLoadMoreListener {
        presenter?.loadGifts()
    }
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            checkLoadMore(recyclerView, newState)
        }
    }

    // Starts loading more once the list stops within three items of its end
    private fun checkLoadMore(view: RecyclerView?, state: Int) {
        // Only acts when scrolling has settled.
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        val layoutManager = view?.layoutManager ?: return
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        // Worked case: with 20 loaded items, last visible position 17 gives 17 + 3 = 20 >= 20 and
        // loads more, while 16 gives 19 and does not. A missing adapter counts as 0 items.
        val itemCount = adapter?.dataList?.size ?: 0
        val visibleLast = layoutManager.findLastVisibleItemPosition()
        // Bails when nothing is visible, or when the presenter is missing or does not report a
        // next page.
        if (visibleLast == RecyclerView.NO_POSITION || presenter?.isHasNextPage() != true) {
            return
        }
        if (visibleLast + 3 >= itemCount) {
            swipeLayout?.startLoadMore()
        }
    }

    private fun setupRecyclerView() {
        swipeLayout?.setOnLoadMoreListener(loadMoreListener)
        swipeLayout?.setOnRefreshListener(refreshListener)
        swipeLayout?.isRefreshEnabled = true
        swipeLayout?.setLoadMoreEnabled(true)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.addOnScrollListener(scrollListener)
        adapter = MyGiveAdapter()
        adapter?.setListener(this)
        // The footer starts in its no-more state until setRefreshing reports whether a next page
        // exists.
        adapter?.setShowNoMore(true)
        adapter?.setHasMore(false)
        recyclerView?.adapter = adapter
    }

    private fun triggerRefresh() {
        // Calls presenter.reload directly, without going through swipeLayout.
        refreshListener.onRefresh()
    }

    private fun showEmptyView() {
        // A ViewStub inflates only once, so the first inflated view is kept and reused.
        if (emptyView != null) return
        emptyView = contentView?.findViewById<ViewStub>(R.id.vs_empty_view)
            ?.inflate()
        emptyView?.findViewById<TextView>(R.id.empty_tv)
            ?.text = ResourceUtils2.getString(R.string.person_my_give_empty_msg)
    }

    private fun bindViews(rootView: View?) {
        swipeLayout = rootView?.findViewById<SwipeToLoadLayout?>(R.id.swipe_to_load_layout)
        recyclerView = rootView?.findViewById<UxinRecyclerView?>(R.id.swipe_target)
        emptyViewStub = rootView?.findViewById<ViewStub?>(R.id.vs_empty_view)
        setupRecyclerView()
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun createPresenter(): MyGivePresenter {
        return MyGivePresenter()
    }

    /**
     * True inflates the empty view if needed and shows it. False hides it, and does nothing if it
     * was never inflated.
     */
    override fun setEditMode(isEditMode: Boolean) {
        if (isEditMode) {
            showEmptyView()
            emptyView?.isVisible = true
        } else {
            emptyView?.isVisible = false
        }
    }

    override fun onReturnBeanClick(position: Int) {
        // The item, possibly null, goes to the presenter as is.
        presenter?.onRefundableItemClick(adapter?.getItem(position))
    }

    override fun onDramaClick(position: Int) {
        // A missing item or id falls back to 0 before the jump.
        val radioDramaId = adapter?.getItem(position)?.radioDramaResp?.radioDramaId ?: 0L
        JumpServiceHub.getInstance().radioJumpService.jumpToRadioDetail(context, radioDramaId)
    }

    /**
     * Binds the skeleton to swipeLayout, which is null if this runs before bindViews.
     */
    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(swipeLayout)
            .load(R.layout.skeleton_layout_rect_horizontal_line_three)
            .build()
    }

    /**
     * Replaces the whole data list, whereas appendTimelineItems adds to it; a null list is passed
     * through.
     */
    override fun showTimelineItems(list: List<TimelineItemResp>?) {
        adapter?.setDataList(list)

    }

    /**
     * Only stops the refresh and load-more indicators.
     */
    override fun showEmpty() {
        swipeLayout?.setRefreshing(false)
        swipeLayout?.setLoadingMore(false)
    }

    override fun appendTimelineItems(list: List<TimelineItemResp>?) {
        // A null page leaves the current items untouched.
        list?.let { adapter?.addAllItems(list) }
    }

    override fun setRefreshing(isHasNextPage: Boolean) {
        // Enables load-more and sets the footer's has-more flag from whether another page exists.
        swipeLayout?.setLoadMoreEnabled(isHasNextPage)
        adapter?.setHasMore(isHasNextPage)
    }

    override fun onItemClick(position: Int) {
        val item = adapter?.getItem(position)
        // Only item types 105 and 106 open; other rows ignore the tap, and a null item fails both
        // checks.
        if (item?.itemType == 106 || item?.itemType == 105) {
            presenter?.openRadioDrama(item)
        }
    }
}
