/*
 * Builds one fragment per rank tab at construction and hands those same instances to the pager in
 * tab order, with tab names as page titles. Subclasses supply the fragments through two factory
 * methods, and the init block chooses between them by tab id.
 */
package com.solrino.collect.rank.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solrino.base.baseclass.BaseFragment
import com.solrino.data.rank.DataRankTabResp

/**
 *
 * @Description:排行页面适配器基类，id 为 3 的榜单使用 Feed 排行页面
 */
abstract class BaseRankTabPagerAdapter(
    fm: FragmentManager,
    rankType: Int,
    val rankTabList: List<DataRankTabResp>?

) : FragmentStatePagerAdapter(fm, 0) {
    private val fragments: ArrayList<BaseFragment> = ArrayList()

    /**
     * Runs during superclass construction, so the overriding factories execute before any subclass
     * property is initialized and must not depend on one.
     */
    init {
        rankTabList?.forEach {
            val fragment = if (it.id == 3) {
                createFeedRankFragment(rankType, it.id)
            } else {
                createRankFragment(rankType, it.id)
            }
            fragments.add(fragment)
        }
    }

    override fun getCount(): Int {
        // Equals the fragment count because init adds exactly one fragment per tab; a null list
        // yields zero pages.
        return rankTabList?.size ?: 0
    }

    abstract fun createRankFragment(rankType: Int, id: Int): BaseFragment
    abstract fun createFeedRankFragment(rankType: Int, id: Int): BaseFragment

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return rankTabList?.get(position)?.name
    }


}
