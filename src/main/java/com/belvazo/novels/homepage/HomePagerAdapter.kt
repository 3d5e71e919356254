/*
 * Builds the four home tab fragments for a fragment pager, keyed by the TAB_ constants, and passes
 * tab actions from the hosting activity to the matching fragment. The init block fills the map
 * once through makeFragment. makeFragment reuses a fragment the manager already holds under the
 * name built from the container id and position, and creates a new one only when none is found.
 * Each forwarding method looks the fragment up by tab key and does nothing when the entry is
 * missing or has another type.
 */
package com.belvazo.novels.homepage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.solrino.base.utils.app.FragmentTags
import com.solrino.person.personal.center.theme.tab.HomeMineFragmentTheme
import com.solrino.read.homepage.bookshelf.BookShelfFragment
import com.solrino.read.homepage.bookstore.BookStoreContentFragment
import com.solrino.read.homepage.category.BookCategoryLabelFragment
import com.solrino.read.homepage.me.MineFragment
import com.solrino.read.homepage.recommend.RecommendFragment

class HomePagerAdapter(
    private val containerId: Int,
    private val fragmentManager: FragmentManager,
    private val mineFragmentListener: MineFragment.MineActionListener?,
    private val bookShelfFragmentListener: BookShelfFragment.BookStoreListener?,
    bookStoreFragmentListener: BookStoreContentFragment.CategoryListener?,
    tagId: Long?
) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Recommend search text; setRecommendKeyword overwrites it, and makeFragment applies it to the
     * Recommend fragment only when it is non-empty.
     */
    private var keyword: String? = null
    /**
     * Keyed by tab position. It is declared before the init block so it already exists when init
     * fills it, and its size (4 after init) is the pager's page count.
     */
    private val fragments: MutableMap<Int, Fragment> = HashMap()

    /**
     * Positions 0 to 3 give Recommend, Category, Bookshelf and Mine. Every cast is a safe cast, so
     * a tagged fragment of the wrong type is ignored and a fresh instance is created.
     */
    private fun makeFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                val fragment = fragmentManager.findFragmentByTag(
                    FragmentTags.makeFragmentName(containerId, 0L)
                ) as? RecommendFragment ?: RecommendFragment()
                if (!keyword.isNullOrEmpty()) {
                    fragment.setSearchText(keyword)
                }
                fragment
            }
            1 -> {
                fragmentManager.findFragmentByTag(
                    FragmentTags.makeFragmentName(containerId, 1L)
                ) as? BookCategoryLabelFragment ?: BookCategoryLabelFragment()
            }
            2 -> {
                val fragment = fragmentManager.findFragmentByTag(
                    FragmentTags.makeFragmentName(containerId, 2L)
                ) as? BookShelfFragment ?: BookShelfFragment()
                // Assigned whether the fragment was found in the manager or newly created.
                fragment.bookStoreListener = bookShelfFragmentListener
                fragment
            }
            3 -> {
                (fragmentManager.findFragmentByTag(
                    FragmentTags.makeFragmentName(containerId, 3L)
                ) as? HomeMineFragmentTheme) ?: HomeMineFragmentTheme()
            }
            else -> BookShelfFragment()
        }
    }

    fun backToTopRecommend() {
        val fragment = fragments[TAB_RECOMMEND]
        if (fragment is RecommendFragment) {
            fragment.onBackToTop()
        }
    }

    fun onCategoryTabSelected() {
    }

    fun updateTagFilter(tagId: Long?, tagName: String?, switchTo: Boolean? = false) {
    }

    fun refreshMine() {
        // The Mine tab holds a HomeMineFragmentTheme, not a MineFragment, so this is the type
        // checked.
        val fragment = fragments[TAB_MINE]
        if (fragment is HomeMineFragmentTheme) {
            fragment.refreshIfLogin()
        }
    }

    /**
     * Stores the keyword and also passes it, null included, to an existing Recommend fragment.
     */
    fun setRecommendKeyword(message: String?) {
        keyword = message
        val fragment = fragments[TAB_RECOMMEND]
        if (fragment is RecommendFragment) {
            fragment.setSearchText(message)
        }
    }

    fun refreshBookShelf() {
        val fragment = fragments[TAB_BOOKSHELF]
        if (fragment is BookShelfFragment) {
            fragment.scrollToTopAndRefresh()
        }
    }

    fun refreshRecommend() {
        val fragment = fragments[TAB_RECOMMEND]
        if (fragment is RecommendFragment) {
            fragment.refreshAuditMode()
        }
    }

    /**
     * A position with no map entry gets a new blank Fragment instead of an error.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position] ?: Fragment()
    }

    override fun getCount(): Int = fragments.size

    init {
        fragments[TAB_RECOMMEND] = makeFragment(TAB_RECOMMEND)
        fragments[TAB_CATEGORY] = makeFragment(TAB_CATEGORY)
        fragments[TAB_BOOKSHELF] = makeFragment(TAB_BOOKSHELF)
        fragments[TAB_MINE] = makeFragment(TAB_MINE)
    }

    /**
     * MainActivity keeps its own copies of these indices for its tab handler, so both sets must
     * keep the same values.
     */
    companion object {
        const val TAB_RECOMMEND = 0
        const val TAB_CATEGORY = 1
        const val TAB_BOOKSHELF = 2
        const val TAB_MINE = 3
    }
}
