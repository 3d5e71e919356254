/*
 * Pages a fixed list of fragments with optional titles. The page count follows the list passed in,
 * which clearFragments empties in place.
 */
package com.solrino.person.claw.radio

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ClawRadioPagerAdapter(
    fm: FragmentManager,
    private val titles: List<String>?,
    private val fragments: ArrayList<Fragment>
) : FragmentPagerAdapter(fm) {

    fun clearFragments() {
        fragments.clear()
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles must cover every fragment index; null titles give no page title.
        return titles?.get(position)
    }
}
