/*
 * Pages through rank tabs with one floating fragment per tab, created up front by the live module
 * service. Every fragment gets the fixed first argument 105, false, and the caller's showFollow
 * flag, data-changed listener and optional callback, so all pages report back to the same
 * listeners. Page count and titles come from the tab list, and getItem hands out the prebuilt
 * instances in tab order.
 */
package com.solrino.collect.rank.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import rank.RankCallback
import rank.RankDataChangedListener
import app.core.ServiceLocator
import com.solrino.base.baseclass.BaseFragment
import com.solrino.data.rank.DataRankTabResp

/**
 * 榜单切换页面的FragmentPageAdapter
 */
class RadioFairyMasterRankTabPagerAdapter(
        fm: FragmentManager, rankTabRespList: List<DataRankTabResp>,
        showFollow: Boolean, rankDataChangedListener: RankDataChangedListener, rankCallback:
        RankCallback?
) : FragmentStatePagerAdapter(fm, 0) {

    private var rankTabList: List<DataRankTabResp>? = null
    /**
     * Public, so callers can reach a page's fragment by index, which matches the tab's index in
     * the list.
     */
    val fragments: ArrayList<BaseFragment> = ArrayList()

    init {
        rankTabList = rankTabRespList
        rankTabList?.forEach {
            fragments.add(
                    ServiceLocator.getInstance().liveModuleService.createFloatingFragment(
                            105,
                            it.id,
                            false,
                            showFollow,
                            rankDataChangedListener,
                            rankCallback
                    )
            )
        }
    }

    override fun getCount(): Int {
        return rankTabList?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val dataRankTabResp = rankTabList?.get(position)
        return dataRankTabResp?.name
    }

}
