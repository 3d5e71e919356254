package com.solrino.person.page

import androidx.fragment.app.FragmentActivity
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A personal page's feed tab. No page in this tree makes it (only its own newInstance does), so it is
 * hosted in a plain activity, as newInstance builds it; it loads once it is shown to the user.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalTabFragmentTest : BackendTest() {

    @Test
    fun showsTheUsersPostsOnceVisible() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val tab = PersonalTabFragment.newInstance("1", 1, 20001L, "Android_UserProfile")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val root = activity.findViewById<android.view.View>(android.R.id.content)
        tab.setUserVisibleHint(true)

        val shown = { ShellTestSupport.texts(root) }
        ShellTestSupport.await { shown().any { it.contains("New chapter is up") } }
        assertTrue("shows ${shown()}, ${tab.adapter?.itemCount} rows", shown().any { it.contains("New chapter is up") })
        assertTrue(shown().none { it.contains("Writing notes") })
    }

    @Test
    fun loadingMoreAddsTheNextPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        // 21 posts: a page of 20, then one more
        val tab = PersonalTabFragment.newInstance("1", 1, 20002L, "Android_UserProfile")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.setUserVisibleHint(true)
        ShellTestSupport.await { (tab.adapter?.itemCount ?: 0) >= 20 }
        val firstPage = tab.adapter!!.itemCount

        tab.onLoadMore()
        ShellTestSupport.await { tab.adapter!!.itemCount > firstPage }
        assertTrue("$firstPage rows, then ${tab.adapter!!.itemCount}", tab.adapter!!.itemCount == firstPage + 1)
    }
}
