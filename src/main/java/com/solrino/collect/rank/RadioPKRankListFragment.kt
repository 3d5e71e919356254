/*
 * Hosts a rank container whose pages are built by RadioPKRankTabPagerAdapter, with the presenter
 * passed in as a FollowController. Data loading goes straight to the presenter's loadRankList.
 * newInstance packs the tab id, the default sub tab and an optional Serializable sub tab list into
 * data, in the same way as the audio factory.
 */
package com.solrino.collect.rank

import android.os.Bundle
import androidx.fragment.app.FragmentStatePagerAdapter
import app.jump.JumpServiceHub
import rank.FollowController
import com.solrino.collect.rank.adapter.RadioPKRankTabPagerAdapter
import com.solrino.collect.rank.presenter.RadioPKRankListPresenter
import com.solrino.data.rank.DataRankTabResp
import res.R
import java.io.Serializable

class RadioPKRankListFragment : BaseRankContainFragment<RadioPKRankListPresenter>() {

    companion object {
        const val TAG = "RadioFairyMasterRankListFragment"
        fun newInstance(
            rankTabId: Int,
            subRankTabList: List<DataRankTabResp?>?,
            defaultSubTab: Int
        ): RadioPKRankListFragment {
            val bundle = Bundle()
            val fragment = RadioPKRankListFragment()
            if (subRankTabList != null)
                bundle.putSerializable(
                    "sub_rank_tab_data_key",
                    subRankTabList as Serializable
                )
            bundle.putInt("default_sub_rank_tab_key", defaultSubTab)
            bundle.putInt("rank_tab_id", rankTabId)
            fragment.data = bundle
            return fragment
        }
    }

    private var tabIndex = 0

    fun setTabIndex(index: Int) {
        tabIndex = index
    }

    override fun getSkinColor(): Int {
        return 0
    }

    override fun getStatisticsPage(): String {
        return "duanweilist"
    }

    override fun onHistoryClick() {
        // Unlike the fairy master page, history opens rank detail rather than rank home, with the
        // current index, id and tab list.
        JumpServiceHub.getInstance().appJumpService.jumpToRankDetail(context, currentTabIndex, currentTabId, tabList)
    }

    override fun createPresenter(): RadioPKRankListPresenter {
        return RadioPKRankListPresenter()
    }

    override fun createPagerAdapter(): FragmentStatePagerAdapter {
        // The cast throws if presenter is null or does not implement FollowController, so the
        // presenter must exist before the adapter is built.
        return RadioPKRankTabPagerAdapter(
            childFragmentManager,
            tabList,
            presenter as FollowController
        )
    }

    override fun getDefaultTabId(): Int {
        return 106
    }

    override fun getDefaultSubTabIndex(): Int {
        return 4
    }

    override fun getRulesTitle(): String {
        return ""
    }

    override fun getDefaultTabList(): List<DataRankTabResp> {
        // Appends one weekly tab with id 4 to the shared tabList, creating the list when it is
        // null. Repeated calls append again and return the same instance.
        if (tabList == null) {
            tabList = java.util.ArrayList()
        }
        val dataRankTabResp = DataRankTabResp()
        dataRankTabResp.id = 4
        dataRankTabResp.name = resources.getString(R.string.radio_rank_week)
        tabList.add(dataRankTabResp)
        return tabList
    }

    override fun getRulesUrl(): String {
        return ""
    }

    override fun onSwitcherClick() {

    }

    override fun loadRankData(tabIndex: Int) {
        // Passes the tab index together with this page's statistics name.
        presenter?.loadRankList(tabIndex, statisticsPage)
    }
}
