/*
 * Pages a fixed list of fragments with optional titles. getItem returns a new empty Fragment for
 * an index outside the list, and getPageTitle gives an empty title when titles is unset. Once set,
 * titles needs an entry for each page.
 */
package com.solrino.read.homepage.recommend.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentTabAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fm) {

    var titles: List<String>? = null

    override fun getCount(): Int {
        return fragments?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        return if (fragments != null && position >= 0 && position < fragments!!.size) {
            fragments!![position]
        } else {
            Fragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles?.get(position) ?: ""
    }
}
