/*
 * Lists claw usage records for one page type, income or expense, as a lazily loaded list fragment.
 * The type travels in the arguments that newInstance builds. Refresh and load-more go to
 * ClawUsedPresenter, and the ClawUsedView methods here move its results into ClawUsedAdapter.
 */
package com.solrino.person.claw.used

import android.os.Bundle
import android.widget.TextView
import com.solrino.base.baseclass.PageStateView
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment
import com.solrino.person.R2
import com.solrino.person.claw.data.DataClawRecord

class ClawUsedListFragment : BaseListLazyLoadMVPFragment<ClawUsedPresenter, ClawUsedAdapter>(), ClawUsedView {

    companion object Factory {
        const val PAGE_TYPE_KEY = "page_type"
        const val TYPE_INCOME = 1
        const val TYPE_EXPEND = 2

        fun newInstance(type: Int): ClawUsedListFragment {
            val fragment = ClawUsedListFragment()
            val arguments = Bundle()
            arguments.putInt(PAGE_TYPE_KEY, type)
            fragment.arguments = arguments
            return fragment
        }
    }
    override fun shouldShowTopContainer(): Boolean {
        return false
    }

    override fun createPresenter(): ClawUsedPresenter {
        return ClawUsedPresenter()
    }

    override fun createAdapter(): ClawUsedAdapter {
        // The adapter gets whatever pageType the presenter holds at the moment it is created.
        return ClawUsedAdapter(getPresenter()?.pageType)
    }

    override fun onRefresh() {
        getPresenter()?.refresh()
    }

    override fun onLoadMore() {
        getPresenter()?.reload()
    }


    /**
     * showRecords adds to the current items and skips null or empty lists, while appendRecords
     * replaces the whole list.
     */
    override fun showRecords(list: MutableList<DataClawRecord>?) {
        if (!list.isNullOrEmpty()) {
            getAdapter()?.addAllItems(list)
        }
    }

    override fun appendRecords(list: MutableList<DataClawRecord>?) {
        getAdapter()?.setDataList(list)
    }

    override fun showEmpty() {
        // The loading state stays visible only while the adapter holds no items.
        val hasData = (getAdapter()?.getItems()?.size ?: 0) > 0
        setLoadingVisible(!hasData)
    }

    override fun setRetryEnabled(enabled: Boolean) {
        super.setRetryEnabled(enabled)
        getAdapter()?.setHasMore(enabled)
    }

    override fun showBalanceInfo(emptyText: String?, footerDesc: String?) {
        getAdapter()?.footerDesc = footerDesc
        // Null emptyText falls back to the default empty string; before the view exists, the text
        // update is skipped.
        view?.findViewById<TextView?>(R2.id.empty_tv)?.text = emptyText ?: getString(R2.string.empty_view_text)
    }

    override fun createPageInfo(): PageStateView {
        return this
    }
}
