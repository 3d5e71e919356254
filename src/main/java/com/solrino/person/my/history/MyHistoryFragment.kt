/*
 * Shows one tab of the user's browsing history and lets the user select and delete rows from it,
 * with the presenter doing all loading, deleting and opening. loadData passes the fragment
 * arguments to the presenter and asks for the first page. The presenter answers through
 * showTimelineItems, which replaces the rows, and appendTimelineItems, which adds a page. A swipe
 * down refreshes, while a pull up or a scroll near the end loads the next page. In select mode,
 * taps toggle rows in the adapter's selectionStates, and updateSelectionState rebuilds the edit
 * bar labels from them; deleteSelectedItems sends the chosen rows to the presenter.
 */
package com.solrino.person.my.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.ResourceUtils2
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import person.binding.FragmentMyHistoryBinding

/**
 * 我的-浏览历史列表页, one page per history tab. The host switches select mode; deleting the
 * selected rows tells the host through the delete callback.
 */
class MyHistoryFragment : LazyLoadFragment<MyHistoryFragmentPresenter>(), HistoryView {

    /**
     * Every later use goes through ?., so a call that arrives before onCreateContentView has set
     * the binding does nothing.
     */
    private var binding: FragmentMyHistoryBinding? = null
    private var adapter: MyHistoryAdapter? = null
    private var emptyView: View? = null
    private var editBar: View? = null
    private var deleteView: TextView? = null
    private var selectAllView: TextView? = null

    /**
     * Both hooks are set by the host and stay null until then, in which case nothing is told.
     */
    private var deleteCallback: (() -> Unit)? = null
    private var emptyStateListener: ((Boolean) -> Unit)? = null

    fun setDeleteCallback(callback: () -> Unit) {
        deleteCallback = callback
    }

    fun setEmptyStateListener(listener: (Boolean) -> Unit) {
        emptyStateListener = listener
    }

    override fun createPresenter(): MyHistoryFragmentPresenter {
        return MyHistoryFragmentPresenter()
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun getStatisticsPage(): String = "my_visit_history_list"

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMyHistoryBinding.inflate(inflater, container, false)
        this.binding = binding
        setupViews(binding)
        return binding.root
    }

    override fun loadData() {
        // Arguments reach the presenter before the first page is requested.
        presenter?.loadArguments(arguments)
        presenter?.refresh()
    }

    override fun markVisible() {
        super.markVisible()
        // The host's edit button is enabled only while this page has rows.
        emptyStateListener?.invoke((adapter?.itemCount ?: 0) > 0)
    }

    override fun createSkeletonConfig(): SkeletonConfig {
        // The skeleton is bound to the swipe layout, so this relies on onCreateContentView having
        // set the binding first.
        return SkeletonConfig.Builder().bind(binding?.swipeToLoadLayout)
            .load(R.layout.person_skeleton_layout_my_history).build()
    }

    private fun setupViews(binding: FragmentMyHistoryBinding) {
        // Refresh and load-more both start enabled; setRefreshing later turns load-more on or off
        // from the next-page flag.
        binding.swipeToLoadLayout.setOnRefreshListener(refreshListener)
        binding.swipeToLoadLayout.setOnLoadMoreListener(loadMoreListener)
        binding.swipeToLoadLayout.setRefreshEnabled(true)
        binding.swipeToLoadLayout.setLoadMoreEnabled(true)
        binding.swipeTarget.layoutManager = LinearLayoutManager(context)
        binding.swipeTarget.addOnScrollListener(scrollListener)
        adapter = MyHistoryAdapter()
        adapter?.setItemClickListener(itemListener)
        binding.swipeTarget.adapter = adapter
    }

    fun setSelectMode(select: Boolean) {
        // Returns early when there is no adapter or the adapter is already in the asked mode, so
        // repeated calls neither re-inflate nor recount.
        if (adapter == null || adapter!!.isEditMode == select) {
            return
        }
        adapter?.switchEditMode(select)
        if (select) {
            inflateEditBar()
            editBar?.visibility = View.VISIBLE
        } else {
            editBar?.visibility = View.GONE
        }
        // When leaving select mode this returns at once, because the adapter is no longer in edit
        // mode.
        updateSelectionState()
    }

    private fun inflateEditBar() {
        // A ViewStub inflates only once, so the inflated bar is kept and reused.
        if (editBar != null) return
        editBar = binding?.vsEditBar?.inflate()
        deleteView = editBar?.findViewById(R.id.tv_wait_to_deletes)
        selectAllView = editBar?.findViewById(R.id.tv_select_all)
        deleteView?.setOnClickListener { deleteSelectedItems() }
        selectAllView?.setOnClickListener {
            adapter?.toggleSelectAll()
            updateSelectionState()
        }
        val params = binding?.swipeToLoadLayout?.layoutParams
        if (params is ConstraintLayout.LayoutParams) {
            // The list ends above the edit bar, so the bar does not cover the last rows.
            params.bottomToTop = editBar?.id ?: 0
        }
    }

    private fun updateSelectionState() {
        if (adapter?.isEditMode != true) return
        // Only entries equal to true count, so null entries are unselected. Example: states [true,
        // false, true] give 2, so delete shows at full alpha with the count 2 in its text.
        val selectCount = adapter?.selectionStates?.count { it == true } ?: 0
        deleteView?.alpha = if (selectCount > 0) 1f else 0.4f
        deleteView?.text = if (selectCount > 0)
            context?.resources?.getString(R.string.down_select_delete, selectCount)
        else
            ResourceUtils2.getString(R.string.common_delete)
        // A count of 0 never counts as all selected, even on an empty list where 0 equals
        // itemCount. Example: 3 of 3 selected shows the cancel label.
        val allSelected = selectCount > 0 && selectCount == adapter?.itemCount
        selectAllView?.text = ResourceUtils2.getString(
            if (allSelected) R.string.down_cancel_select_all else R.string.down_select_all
        )
    }

    private fun deleteSelectedItems() {
        val items = ArrayList<TimelineItemResp>()
        // Selection indexes are taken as adapter positions; a position whose item is null is
        // skipped.
        adapter?.selectionStates?.forEachIndexed { index, selected ->
            if (selected == true) {
                adapter?.getItem(index)?.let { items.add(it) }
            }
        }
        // With nothing selected no request is made and the delete tap has no effect.
        if (items.isNotEmpty()) {
            presenter?.deleteHistoryItems(items)
        }
    }

    private fun openItem(item: TimelineItemResp) {
        // An item type not listed here opens nothing and reports nothing.
        when (item.itemType) {
            BizType.ROOM.code -> {
                presenter?.openLiveRoom(item)
                presenter?.reportLiveClick(item.roomResp)
            }

            BizType.SMALL_VIDEO.code, BizType.ANIME.code -> presenter?.openVideo(item)

            BizType.YOU_DU.code -> presenter?.openNovel(item)

            BizType.CH_NOVEL.code -> presenter?.openNovelV2(item)

            BizType.AUDIO.code -> presenter?.playHistoryItem(item)

            BizType.VOICE.code -> {
                presenter?.playHistoryItem(item)
                presenter?.reportRadioSetClick(item.radioDramaSetResp)
            }

            BizType.RADIO_DRAMA.code, BizType.RECORD_SET.code -> {
                presenter?.openRadioDrama(item)
                presenter?.reportRadioHistoryClick(item.radioDramaSetResp)
            }
        }
    }

    private val itemListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            // In select mode a tap toggles the row instead of opening it.
            if (adapter?.isEditMode == true) {
                adapter?.toggleItem(position)
                updateSelectionState()
                return
            }
            adapter?.getItem(position)?.let { openItem(it) }
        }

        override fun onItemLongClick(view: View?, position: Int) {}
    }

    /**
     * Refresh reloads from the first page, while load-more asks the presenter for the next history
     * page.
     */
    private val refreshListener: OnRefreshListener = OnRefreshListener { presenter?.refresh() }

    private val loadMoreListener: OnLoadMoreListener = OnLoadMoreListener {
        presenter?.loadHistoryPage()
    }

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a list that has come to rest is checked, not every scroll frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val position = lm.findLastVisibleItemPosition()
                if (position == RecyclerView.NO_POSITION) return
                // Loads the next page once the last visible row is within 3 of the end.
                val itemCount = adapter?.dataList?.size ?: 0
                // Example: with 20 rows, a last visible index of 17 gives 20 >= 20 and starts
                // load-more; index 16 gives 19 and does not. Nothing starts unless the presenter
                // reports a next page.
                if (presenter?.hasNextPage == true && position + 3 >= itemCount) {
                    binding?.swipeToLoadLayout?.startLoadMore()
                }
            }
        }

    /**
     * Called with the rows the server has deleted: the host leaves select mode and the list is
     * loaded again from the first page.
     */
    override fun showHistoryGroups(groups: List<TimelineItemResp>) {
        // The host is told first, so it leaves select mode before the list reloads from page one.
        deleteCallback?.invoke()
        presenter?.refresh()
    }

    override fun showItemDetail(data: TimelineItemResp) {
        val dialog = CommonUseDialog(activity)
        // Confirm only dismisses the dialog; the cancel button hands this item to the presenter's
        // cancelCollect.
        dialog.hideTitleView()
            .setCloseBtnVisibility(View.GONE)
            .setMessge(R.string.content_lose_efficacy)
            .setCancelBtnText(R.string.cancle_collection)
            .setConfirmBtnText(R.string.got_it)
            .setConfirmClickListener { dialog.dismiss() }
            .setCancelClickListener { presenter?.cancelCollect(data) }
            .show()
    }

    /**
     * The next-page flag: load-more follows it, and the last row keeps room for the mini player
     * when there is no next page.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        binding?.swipeToLoadLayout?.setLoadMoreEnabled(isRefreshing)
        adapter?.padLastRowForMiniPlayer = !isRefreshing
    }

    /**
     * true empties the list and shows the empty view; false hides it.
     */
    override fun setEditMode(isEditMode: Boolean) {
        if (isEditMode) {
            adapter?.clearData()
            showEmptyView()
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
        // The host gets the opposite of the flag, so true reports the page as empty and disables
        // its edit button.
        emptyStateListener?.invoke(!isEditMode)
    }

    override fun hideLoading() {
        binding?.swipeToLoadLayout?.setRefreshing(true)
    }

    override fun setLoadMoreEnabled(enabled: Boolean) {
        adapter?.setHasMore(!enabled)
    }

    override fun showTimelineItems(list: List<TimelineItemResp>?) {
        // The rows are copied into a new mutable list, and a null list is passed on as null; the
        // labels are then recounted, which matters only in select mode.
        adapter?.setDataList(list?.toMutableList<TimelineItemResp?>())
        updateSelectionState()
    }

    override fun showEmpty() {
        binding?.swipeToLoadLayout?.setRefreshing(false)
        binding?.swipeToLoadLayout?.setLoadingMore(false)
    }

    override fun appendTimelineItems(list: List<TimelineItemResp>?) {
        // A null list appends nothing, but the selection labels are still recounted.
        list?.let { adapter?.addAllItems(it.toMutableList<TimelineItemResp?>()) }
        updateSelectionState()
    }

    private fun showEmptyView() {
        // A ViewStub inflates only once, so the inflated view is kept and reused.
        if (emptyView != null) return
        emptyView = binding?.vsEmptyView?.inflate()
        // The empty text is set once, when the stub is first inflated.
        emptyView?.findViewById<TextView>(R.id.empty_tv)?.text =
            ResourceUtils2.getString(R.string.person_history_empty_text)
    }

    companion object {
        const val TAG = "MyHistoryFragment"

        const val BIZ_TYPE_KEY = "bizType"

        const val BUSINESS_TYPE_KEY = "businessType"

        /**
         * The Bundle built here is what loadData later hands to the presenter. Example:
         * newInstance("x", null) stores bizType "x" and businessType 0; a null bizType is stored
         * as null.
         */
        fun newInstance(bizType: String?, businessType: Int?): MyHistoryFragment {
            val fragment = MyHistoryFragment()
            val arguments = Bundle()
            arguments.putString(BIZ_TYPE_KEY, bizType)
            // A null businessType is stored as 0.
            arguments.putInt(BUSINESS_TYPE_KEY, businessType ?: 0)
            fragment.arguments = arguments
            return fragment
        }
    }
}
