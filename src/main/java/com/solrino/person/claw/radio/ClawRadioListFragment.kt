/*
 * Shows a three-column grid of draw columns for one page type, which newInstance puts in the
 * arguments bundle. onRefresh asks the presenter to load data, while pull-to-refresh and load-more
 * are switched off. The presenter sends results back through showRadioList or showEmpty.
 * showRadioList replaces the adapter data and passes the total to the optional Listener.
 */
package com.solrino.person.claw.radio

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.PageStateView
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment
import com.solrino.person.R
import com.solrino.person.claw.data.DataClawRadio
import com.solrino.sharedbox.utils.DensityUtils
import skin.support.SkinResourceHelper

/**
 * 栏目列表
 */
class ClawRadioListFragment : BaseListLazyLoadMVPFragment<ClawRadioListPresenter, ClawRadioAdapter>(),
    ClawRadioView2 {

    companion object {
        const val SPAN_COUNT = 3

        const val PAGE_TYPE_KEY = "page_type"

        const val PAGE_TYPE_LAST = 0
        const val PAGE_TYPE_CURRENT = 1

        /**
         * @param type 请参考 PAGE_TYPE_*
         */
        fun newInstance(type: Int): ClawRadioListFragment {
            val fragment = ClawRadioListFragment()
            val bundle = Bundle()
            // The type is stored in arguments, so it survives when the system recreates the
            // fragment.
            bundle.putInt(PAGE_TYPE_KEY, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /** 列表栏目个数改变时回调 */
    interface Listener {
        fun onCountChanged(count: Int)
    }

    /**
     * Set by the hosting activity; while it is null, count changes are dropped.
     */
    private var listener: Listener? = null

    override fun shouldShowTopContainer(): Boolean {
        return false
    }

    override fun createPageInfo(): PageStateView {
        return this
    }

    override fun onRefresh() {
        presenter?.loadData()
    }

    /**
     * Empty, because load-more is switched off in onViewCreated.
     */
    override fun onLoadMore() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLoadOnVisible(true)

        view.findViewById<TextView>(R.id.empty_tv)?.setText(R.string.person_claw_empty)
        val emptyView = view.findViewById<LinearLayout>(R.id.empty_view)
        emptyView?.gravity = Gravity.CENTER_HORIZONTAL
        emptyView?.setPadding(0, DensityUtils.dpToPx(120), 0, 0)
        swipeToLoadLayout?.setLoadMoreEnabled(false)
        swipeToLoadLayout?.setRefreshEnabled(false)
        // 背景色
        SkinResourceHelper.setImageOrBackground(rootView, R.drawable.top_rect_ffffff_c9)

        // 间距
        if (recyclerView?.itemDecorationCount == 0) {
            // The count check keeps a recreated view from stacking a second spacing decoration on
            // the same RecyclerView.
            recyclerView?.addItemDecoration(ClawRadioSpaceDecoration())
        }
    }

    override fun createAdapter(): ClawRadioAdapter {
        return ClawRadioAdapter()
    }

    override fun createPresenter(): ClawRadioListPresenter {
        return ClawRadioListPresenter()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, SPAN_COUNT)
    }

    fun getListener(): Listener? {
        return listener
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun showRadioList(list: List<DataClawRadio>?, total: Int) {
        getAdapter()?.setDataList(list)

        // total arrives from the presenter apart from list, so the reported count can differ from
        // the number of items shown.
        listener?.onCountChanged(total)
    }

    override fun showEmpty() {
        // Passes true to setLoadingVisible when the adapter is null or holds no items, and false
        // when items are already listed.
        setLoadingVisible(getAdapter()?.getItems()?.isNotEmpty() != true)
    }
}
