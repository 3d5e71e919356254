package com.solrino.person.personal.homepage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The profile page's tab pages. It keeps the caller's list itself, so tabs the caller adds show on
 * the next notifyDataSetChanged; removeTab drops one page from that list.
 */
class TabPagerAdapter(
    activity: FragmentActivity,
    private val fragments: MutableList<Fragment>?
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments?.size ?: 0

    override fun createFragment(position: Int): Fragment = fragments!![position]

    /**
     * Pages are told apart by their fragment, so a removed page is not reused for the next one.
     */
    override fun getItemId(position: Int): Long = fragments!![position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        fragments?.any { it.hashCode().toLong() == itemId } == true

    fun removeTab(index: Int) {
        val list = fragments ?: return
        if (index < 0 || index >= list.size) {
            return
        }
        list.removeAt(index)
        notifyItemRemoved(index)
    }
}
