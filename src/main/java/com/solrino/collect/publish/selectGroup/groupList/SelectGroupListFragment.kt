/*
 * Fragment that lists groups of one type and reports the tapped group to an
 * OnGroupSelectedListener. It builds a pull-to-refresh list around GroupListAdapter and uses a
 * GroupListPresenter, which calls back through the GroupListView methods. The first lazy load
 * triggers a refresh. Pulling down calls presenter.refresh, scrolling to the end calls
 * presenter.loadGroups, and the presenter's results decide whether the empty view shows and
 * whether load-more stays enabled.
 */
package com.solrino.collect.publish.selectGroup.groupList

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.data.group.DataGroupInfo
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.sharedbox.utils.RecyclerViewUtils
import res.R

class SelectGroupListFragment : LazyLoadFragment<GroupListPresenter>(), GroupListView, OnItemClickListener,
    OnRefreshListener, OnLoadMoreListener {
    
    private var swipeToLoadLayout: SwipeToLoadLayout? = null
    
    private var adapter: GroupListAdapter? = null
    
    private var emptyView: View? = null
    
    private var listener: OnGroupSelectedListener? = null
    
    /**
     * Stays null until onCreateContentView reads the arguments, and while it is null, refresh and
     * load-more do nothing.
     */
    private var type: Int? = null
    
    private fun readTypeArgument() {
        // newInstance always stores an int, and Bundle.getInt returns 0 for a missing key, so this
        // is null only when the fragment has no arguments.
        type = arguments?.getInt(ARG_TYPE)
    }
    
    private fun initViews(rootView: View?) {
        swipeToLoadLayout = rootView?.findViewById(R.id.swipeToLoadLayout)
        val rvGroup = rootView?.findViewById<RecyclerView>(R.id.swipe_target)
        emptyView = rootView?.findViewById(R.id.empty_view)
        emptyView?.findViewById<TextView>(R.id.empty_tv)
            ?.text = getString(R.string.publish_select_group_empty)
        adapter = GroupListAdapter()
        adapter?.setItemClickListener(this)
        rvGroup?.layoutManager = LinearLayoutManager(context)
        // Adds top spacing above the first item
        rvGroup?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // When the fragment is not attached to an activity, no offset is added.
                if (activity == null) {
                    return
                }
                val itemPosition = parent.getChildAdapterPosition(view)
                if (itemPosition == 0) {
                    outRect.top = DensityUtils.dpToPx(12)
                }
            }
        })
        rvGroup?.adapter = adapter
        swipeToLoadLayout?.setOnRefreshListener(this)
        swipeToLoadLayout?.setOnLoadMoreListener(this)
        // Ties the RecyclerView's scrolling to the layout so that reaching the end can start
        // load-more through onLoadMore.
        RecyclerViewUtils.attachLoadMore(rvGroup, swipeToLoadLayout)
    }
    
    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater?.inflate(
            R.layout.fragment_select_group,
            container,
            false
        )
        initViews(view)
        // The type is read after the views are built but before any load, which only starts from
        // loadData.
        readTypeArgument()
        return view
    }
    
    override fun onItemClick(view: View?, position: Int) {
        val item = adapter?.getItem(position)
        // Every value is null-safe, so a position with no item still calls the listener, with
        // nulls.
        listener?.onGroupSelected(
            item?.id?.toInt(),
            item?.name,
            item?.coverPicUrl
        )
    }
    
    override fun onItemLongClick(view: View?, position: Int) {
    }
    
    override fun loadData() {
        onRefresh()
    }
    
    override fun createPresenter(): GroupListPresenter = GroupListPresenter()
    
    fun setListener(listener: OnGroupSelectedListener) {
        this.listener = listener
    }
    
    override fun createViewCallback(): BaseView = this
    
    /**
     * The skeleton covers the swipe layout and is hidden again by the presenter's
     * hideSkeletonScreen call in either callback.
     */
    override fun createSkeletonConfig(): SkeletonConfig = SkeletonConfig.Builder()
        .bind(swipeToLoadLayout)
        .load(R.layout.publish_skeleton_select_group_list)
        .build()
    
    // Clears the list and shows the empty view
    override fun showLoading() {
        // Returning early when the empty view is already visible keeps repeated calls from
        // clearing the adapter again.
        if (emptyView?.visibility == View.VISIBLE) {
            return
        }
        adapter?.clearData()
        emptyView?.visibility = View.VISIBLE
    }
    
    // Hides the empty view
    override fun hideLoading() {
        if (emptyView?.visibility == View.GONE) {
            return
        }
        emptyView?.visibility = View.GONE
    }
    
    override fun showGroupList(groups: MutableList<DataGroupInfo>, refresh: Boolean) {
        if (refresh) {
            // A refresh replaces the whole list, and later pages are appended, so page 1 after a
            // pull discards older rows.
            adapter?.setDataList(groups)
        } else {
            adapter?.addAllItems(groups)
        }
    }
    
    override fun setRefreshing(hasMore: Boolean) {
        // The presenter passes true after a page with rows and false after an empty page, which
        // turns off both the load-more gesture and the adapter's more-data state.
        swipeToLoadLayout?.setLoadMoreEnabled(hasMore)
        adapter?.setHasMore(hasMore)
    }
    
    // Stops the refresh and load-more indicators
    override fun showEmpty() {
        if (swipeToLoadLayout?.isRefreshing() == true) {
            swipeToLoadLayout?.setRefreshing(false)
        }
        if (swipeToLoadLayout?.isLoadingMore() == true) {
            swipeToLoadLayout?.setLoadingMore(false)
        }
    }
    
    override fun onRefresh() {
        // A refresh resets the presenter's page to 1 and supersedes any request still running.
        type?.let { presenter?.refresh(it) }
    }
    
    override fun onLoadMore() {
        type?.let { presenter?.loadGroups(it) }
    }
    
    companion object {
        private const val ARG_TYPE = "type"
        
        fun newInstance(type: Int?): SelectGroupListFragment {
            val fragment = SelectGroupListFragment()
            val args = Bundle()
            // A null type is stored as 0, so the fragment still has a type to load.
            args.putInt(ARG_TYPE, type ?: 0)
            fragment.arguments = args
            return fragment
        }
    }
    
    interface OnGroupSelectedListener {
        fun onGroupSelected(groupId: Int?, groupName: String?, groupCover: String?)
    }
}
