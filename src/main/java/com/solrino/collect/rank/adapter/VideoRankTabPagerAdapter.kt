/*
 * Supplies video rank pages to the base tab adapter, which calls one of these two factories for
 * each tab; both get their fragments from the audio module service.
 */
package com.solrino.collect.rank.adapter

import androidx.fragment.app.FragmentManager
import app.core.ServiceLocator
import com.solrino.base.baseclass.BaseFragment
import com.solrino.data.rank.DataRankTabResp

/**
 *
 * @Description:视频排行页面适配器
 */
class VideoRankTabPagerAdapter(
    fm: FragmentManager,
    rankType: Int,
    rankTabList: List<DataRankTabResp>?

) : BaseRankTabPagerAdapter(fm, rankType, rankTabList) {

    override fun createRankFragment(rankType: Int, id: Int): BaseFragment {
        return ServiceLocator.getInstance().audioModuleService.createListFragment(rankType, id)
    }

    /**
     * Used only for the tab with id 3, which gets the detail fragment; every other tab gets the
     * list fragment.
     */
    override fun createFeedRankFragment(rankType: Int, id: Int): BaseFragment {
        return ServiceLocator.getInstance().audioModuleService.createDetailFragment(rankType, id)
    }

}
