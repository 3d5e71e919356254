/*
 * Supplies the audio rank pages to the base tab adapter, which picks one of these two factories
 * for each tab; both get their fragment from the audio module service held by the service locator.
 */
package com.solrino.collect.rank.adapter

import androidx.fragment.app.FragmentManager
import app.core.ServiceLocator
import com.solrino.base.baseclass.BaseFragment
import com.solrino.data.rank.DataRankTabResp

/**
 *
 * @Description:声音排行页面适配器
 */
class AudioRankTabPagerAdapter(
    fm: FragmentManager,
    rankType: Int,
    rankTabList: List<DataRankTabResp>?

) : BaseRankTabPagerAdapter(fm, rankType, rankTabList) {

    /**
     * Called by the base adapter only for the tab whose id is 3; every other tab goes through
     * createRankFragment.
     */
    override fun createFeedRankFragment(rankType: Int, id: Int): BaseFragment {
        return ServiceLocator.getInstance().audioModuleService.createCommentFragment(rankType, id)
    }

    override fun createRankFragment(rankType: Int, id: Int): BaseFragment {
        return ServiceLocator.getInstance().audioModuleService.createFragment(rankType, id)
    }
}
