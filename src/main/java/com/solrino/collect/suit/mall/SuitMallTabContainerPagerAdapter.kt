/*
 * Feeds a fixed list of SuitMallDetailFragment pages to a ViewPager2 and gives each page an id
 * taken from its fragment's hashCode. The ids are collected once at construction, so containsItem
 * answers with the same values that getItemId returns.
 */
package com.solrino.collect.suit.mall

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solrino.collect.suit.detail.SuitMallDetailFragment

/**
 * 装扮商城列表ViewPager2的适配器
 *
 */
class SuitMallTabContainerPagerAdapter(
    fragment: Fragment,
    private val fragments: ArrayList<SuitMallDetailFragment>,
) : FragmentStateAdapter(fragment) {

    private val fragmentIds: MutableList<Long> = ArrayList()

    init {
        for (f in fragments) {
            fragmentIds.add(f.hashCode().toLong())
        }
    }

    fun getFragment(position: Int): SuitMallDetailFragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragmentIds.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        // An out-of-range position returns the first fragment instead of throwing.
        return if (position in 0 until itemCount) fragments[position] else fragments[0]
    }
}
