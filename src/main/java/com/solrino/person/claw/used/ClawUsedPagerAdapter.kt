/*
 * Feeds a pager from a list of fragments and optional titles; the page count follows the fragments
 * list.
 */
package com.solrino.person.claw.used

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ClawUsedPagerAdapter constructor(
    fragmentManager: FragmentManager,
    private val titles: List<String>?,
    private val fragments: ArrayList<Fragment>
) : FragmentPagerAdapter(
    fragmentManager
) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(i: Int): Fragment {
        return fragments[i]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // When titles is given it needs an entry for each position, or get throws.
        return titles?.get(position)
    }

    /**
     * Empties the same ArrayList the caller passed in.
     */
    fun clearFragments() {
        fragments.clear()
    }

}
