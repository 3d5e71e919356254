/*
 * Shows one page of the auto-unlock screen: a lazily loaded list of books whose auto-unlock switch
 * can be toggled. AutoUnlockPresenter drives the page through the AutoUnlockView callbacks. The
 * unlock type travels in the fragment arguments and is handed to the presenter before the views
 * are inflated. The presenter then loads, reloads and pages the list and answers with
 * showAutoUnlockList, appendAutoUnlockList, hideUnlockList or setAutoUnlock. A switch tap goes
 * from the adapter to onSwitchClick and then to updateSwitch with the inverted state. The switch
 * changes on screen only when setAutoUnlock comes back, which also shows a toast.
 */
package com.solrino.read.unlock

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.PageStateView
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment
import com.solrino.read.homepage.network.data.DataBookAutoUnlockList
import com.solrino.sharedbox.utils.RecyclerViewUtils
import decoration.SpaceItemDecoration
import logging.Logger2
import reader.R

class BookAutoUnlockFragment : BaseListLazyLoadMVPFragment<AutoUnlockPresenter, BookAutoUnlockAdapter>(),
    AutoUnlockView {

    companion object {
        const val TAG = "BookAutoUnlockFragment"

        const val KEY_AUTO_UNLOCK_TYPE = "auto_unlock_type"
        /**
         * These type codes are stored in the arguments under KEY_AUTO_UNLOCK_TYPE; the activity
         * creates one fragment per code.
         */
        const val TYPE_NEXT_CHAPTER = 4097
        const val TYPE_NEW_CHAPTER = 4098
        const val ITEM_SPACING_DP = 20

        /**
         * 创建自动解锁列表页
         *
         * @param type 解锁类型：下一章 / 新章节
         */
        fun newInstance(type: Int?): BookAutoUnlockFragment {
            val args = Bundle()
            // A null type is stored as 0, which matches neither type code.
            args.putInt(KEY_AUTO_UNLOCK_TYPE, type?:0)
            val fragment = BookAutoUnlockFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Held as a property, so createAdapter hands the adapter one stable function that forwards
     * into onSwitchClick.
     */
    private val switchClickListener: (Int, Long, Boolean) -> Unit =
        { position: Int, novelId: Long, currentState: Boolean ->
            this.onSwitchClick(
                position,
                novelId,
                currentState
            )
        }

    private fun onSwitchClick(position: Int, novelId: Long, currentState: Boolean) {
        Logger2.debug(TAG, "auto unlock switch click !")
        // The state is inverted before the request, so a switch showing on (true) asks for false.
        // The screen is not changed here; it waits for setAutoUnlock.
        getPresenter()?.updateSwitch(
            position,
            !currentState,
            novelId
        )
    }

    private fun showSwitchToast(
        newState: Boolean
    ) {
        val presenter = getPresenter()
        if (presenter != null) {
            // The presenter picks the text resource for the new state; with no presenter, no toast
            // is shown.
            ToastUtils.show(presenter.getSwitchTextRes(newState))
        }
    }

    override fun onViewInflated(parent: ViewGroup?, savedInstanceState: Bundle?) {
        super.onViewInflated(parent, savedInstanceState)
        // The host activity already shows its own toolbar, so this fragment's title bar is hidden.
        titleBar.visibility = View.GONE

        recyclerView?.addItemDecoration(
            SpaceItemDecoration(
                1,
                DensityUtils.dp2px(ITEM_SPACING_DP),
                0
            )
        )
        RecyclerViewUtils.attachLoadMore(recyclerView, swipeToLoadLayout)
    }

    override fun onBeforeInflate(parent: ViewGroup?, savedInstanceState: Bundle?) {
        super.onBeforeInflate(parent, savedInstanceState)
        // Runs before inflation so the presenter has the unlock type from the arguments before the
        // list views exist.
        getPresenter()?.restoreState(getArguments())
    }


    override fun getEmptyTextResId(): Int {
        return R.string.book_list_empty_data
    }

    override fun getEmptyIconResId(): Int {
        return R.drawable.reader_icon_error_list_empty
    }

    override fun createPresenter(): AutoUnlockPresenter {
        return AutoUnlockPresenter()
    }

    override fun createAdapter(): BookAutoUnlockAdapter {
        return BookAutoUnlockAdapter(this.switchClickListener)
    }

    override fun createPageInfo(): PageStateView {
        return this
    }

    override fun hideUnlockList() {
       getAdapter()?.clearData()
    }

    override fun startRefresh() {
        this.onRefresh()
    }

    override fun createSkeletonConfig(): SkeletonConfig {
        // The skeleton placeholder is bound to centerContainer and uses the auto-unlock skeleton
        // layout while content loads.
        return SkeletonConfig.Builder().bind(centerContainer)
            .load(R.layout.reader_skeleton_layout_auto_unlock).build()
    }

    override fun showAutoUnlockList(dataList: MutableList<DataBookAutoUnlockList>?) {
        // Setting a new list also resets every switch state in the adapter back to the default on.
        getAdapter()?.setDataList(dataList)
    }

    override fun shouldRefreshOnLoad(): Boolean {
        return false
    }

    override fun appendAutoUnlockList(dataList: MutableList<DataBookAutoUnlockList>) {
        getAdapter()?.addAllItems(
                dataList
        )
    }


    /**
     * The position must be the same adapter position that onSwitchClick sent to the presenter, or
     * the wrong row's switch is updated.
     */
    override fun setAutoUnlock(position: Int, isOpen: Boolean) {
        getAdapter()?.setSwitchState(position, isOpen)
        showSwitchToast(isOpen)
    }

    /**
     * Pull-to-refresh and startRefresh both end in presenter.reload.
     */
    override fun onRefresh() {
        getPresenter()?.reload()
    }

    override fun onLoadMore() {
        getPresenter()?.loadMoreData()
    }

}
