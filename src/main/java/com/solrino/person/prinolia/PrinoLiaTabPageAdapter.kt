/*
 * Supplies the pages of a ViewPager2 from a list of tabs and picks each page's fragment by the
 * tab's id. setTabs replaces the list and keeps only entries whose isTab() is true. When the input
 * is null, empty or fully filtered out, it falls back to a single placeholder with id 1.
 * createFragment maps id 1 to the gifts collection page and any other id to the race map page,
 * passing both the constructor's user id.
 */
package com.solrino.person.prinolia

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solrino.person.prinolia.colection.GiftsCollectionTabFragment
import com.solrino.person.prinolia.racemap.RaceMapFragment
import com.solrino.person.network.data.DataPrinoLiaTab

class PrinoLiaTabPageAdapter(
    activity: FragmentActivity,
    private val userId: Long,
    private val isOwner: Boolean
) : FragmentStateAdapter(activity) {

    companion object {
        private val PLACEHOLDER_TAB = DataPrinoLiaTab(1, "")
    }

    //初始化
    private val tabs by lazy { createTabList() }

    private fun createTabList(): MutableList<DataPrinoLiaTab> = mutableListOf()

    fun getTab(position: Int): DataPrinoLiaTab? = tabs.getOrNull(position)

    /**
     * Before the first setTabs call the list is empty and itemCount is 0, which also counts as
     * single; afterwards the placeholder keeps it at 1 or more.
     */
    fun isSingleTab(): Boolean = itemCount <= 1

    fun setTabs(tabList: List<DataPrinoLiaTab>?) {
        tabs.clear()
        if (tabList.isNullOrEmpty()) {
            tabs.add(PLACEHOLDER_TAB)
        } else {
            // Only entries flagged isTab become pages. If none are flagged, the placeholder is used.
            tabs.addAll(tabList.filter { it.isTab() })
            if (tabs.isEmpty()) {
                tabs.add(PLACEHOLDER_TAB)
            }
        }
        // The list is refilled in place, so every page is rebound rather than diffed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        // A position outside the list gives a null id and falls to the else branch, so it gets a
        // race map page.
        return when (getTab(position)?.id) {
            1  -> {
                GiftsCollectionTabFragment.newInstance(userId)
            }
            else -> {
                RaceMapFragment.newInstance(userId, isOwner)
            }
        }
    }
}
