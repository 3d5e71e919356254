/*
 * Builds one follow fragment per PK rank tab at construction through the live module service,
 * passing the fixed first argument 106, false and the shared FollowController, so every page
 * reports to one controller. The pager then reads count and titles from the tab list and receives
 * the prebuilt fragments by position.
 */
package com.solrino.collect.rank.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import rank.FollowController
import app.core.ServiceLocator
import com.solrino.base.baseclass.BaseFragment
import com.solrino.data.rank.DataRankTabResp

/**
 * pk排行榜切换的页面的适配器 FragmentPageAdapter
 */
class RadioPKRankTabPagerAdapter(
    fm: FragmentManager, rankTabRespList: List<DataRankTabResp>,
    itemClickListener: FollowController
) : FragmentStatePagerAdapter(fm, 0) {

    private var rankTabList: List<DataRankTabResp>? = null
    val fragments: ArrayList<BaseFragment> = ArrayList()

    init {
        rankTabList = rankTabRespList
        rankTabList?.forEach {
            fragments.add(
                ServiceLocator.getInstance().liveModuleService.createFollowFragment(
                    106,
                    it.id,
                    false,
                    itemClickListener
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
        // An index past the end of the list throws; the title is null only when that tab's name is
        // null.
        val dataRankTabResp = rankTabList?.get(position)
        return dataRankTabResp?.name
    }

}
