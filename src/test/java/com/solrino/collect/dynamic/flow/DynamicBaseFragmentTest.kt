/*
 * Robolectric tests that open a user's profile page, wait for its ViewPager2 tabs to load, and
 * then check a tab's content or a router call. In the first two tests, each opens
 * UserProfileThemeActivity, finds the ViewPager2 with pager(), and switches to index 2. Each then
 * takes the single PersonalHomePageDynamicFragment from the fragment manager and reads its
 * TextViews through texts(). The third test opens no page. It puts a recording proxy into
 * JumpServiceHub, sets two static values, and checks that the scene passed to the router carries
 * the group's activity id. The waits call signIn() first so that requests carry the reader's
 * token.
 */
package com.solrino.collect.dynamic.flow

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.StartTest.Companion.awaitListItems
import com.belvazo.novels.homepage.MainActivity
import com.solrino.collect.forbid.BlackListActivityTest.Companion.await
import com.solrino.collect.forbid.BlackListActivityTest.Companion.signIn
import com.solrino.person.personal.homepage.PersonalHomePageDynamicFragment
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import app.jump.ContentJumpRouter
import app.jump.JumpServiceHub
import com.solrino.collect.dynamic.card.video.VideoCardActions
import com.solrino.data.video.DataHomeVideoContent
import com.solrino.data.video.DataLocalBlackScene
import live.video.LiveConstants
import liveroom.GroupDetailsConfig
import page.source.PageSource
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A user's posts: the profile page (UserProfileThemeActivity.start's intent) asks for its tabs and its posts tab lists the user's posts. */
@RunWith(RobolectricTestRunner::class)
class DynamicBaseFragmentTest : BackendTest() {

    @Test
    fun profileTabsComeFromTheStandInAndThePostsTabListsThePosts() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), UserProfileThemeActivity::class.java)
            .putExtra(UserProfileThemeActivity.KEY_USER_ID, 20001L)
        val activity = Robolectric.buildActivity(UserProfileThemeActivity::class.java, intent).setup().get()
        // await polls the condition for up to ten seconds and idles the main looper every 20 ms;
        // on timeout it returns without failing, so the next line's !! or an assertion is what
        // fails.
        await { pager(activity.window.decorView) != null }
        val pager = pager(activity.window.decorView)!!
        // user 20001 has works, so the stand-in gives data, works and posts
        await { (pager.adapter?.itemCount ?: 0) == 3 }
        assertEquals(3, pager.adapter!!.itemCount)

        // Passing false for smoothScroll switches tabs at once, so no scroll animation has to
        // finish before the fragment can appear.
        pager.setCurrentItem(2, false)
        await { activity.supportFragmentManager.fragments.any { it is PersonalHomePageDynamicFragment } }
        // single() throws if no PersonalHomePageDynamicFragment is attached or if more than one
        // is, so a duplicate posts page also fails the test.
        val posts = activity.supportFragmentManager.fragments.filterIsInstance<PersonalHomePageDynamicFragment>().single()
        assertTrue(awaitListItems(posts.requireView()) >= 1)
        await { texts(posts.requireView()).any { it.contains("New chapter is up") } }
        val shown = texts(posts.requireView())
        assertTrue("posts tab shows $shown", shown.any { it.contains("New chapter is up") })
    }

    /** Qing Shan has 21 posts: her posts tab shows a page of 20, and scrolled to its end turns to the next page for the 21st. */
    @Test
    fun thePostsTabTurnsToTheNextPageAtItsEnd() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        UserProfileThemeActivity.start(main, 20002L)
        // Here the page is built from the intent that UserProfileThemeActivity.start recorded on
        // MainActivity, and visible() attaches its window so the list gets laid out and the scroll
        // checks below have real sizes.
        val activity = Robolectric.buildActivity(UserProfileThemeActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().visible().get()
        ShellTestSupport.await { (pager(activity.window.decorView)?.adapter?.itemCount ?: 0) == 4 }
        pager(activity.window.decorView)!!.setCurrentItem(2, false)
        ShellTestSupport.await { activity.supportFragmentManager.fragments.any { it is PersonalHomePageDynamicFragment } }
        val posts = activity.supportFragmentManager.fragments.filterIsInstance<PersonalHomePageDynamicFragment>().single()
        // At least 20 items means the first page has arrived; the list is not read before then.
        ShellTestSupport.await { (posts.getRecyclerView()?.adapter?.itemCount ?: 0) >= 20 }
        val list = posts.getRecyclerView()!!
        // a post shows as its title or its text
        val shows = { day: Int -> texts(list).any { it.contains("day $day.") || it.contains("Day $day of") } }
        // scrolled down to the end of the first page: the 20 newest posts
        val end = { list.scrollToPosition(list.adapter!!.itemCount - 1); !list.canScrollVertically(1) }
        // end() jumps to the last adapter position and is true only once the list cannot scroll
        // further down, so this waits for the bottom of the first page to be laid out with day 2
        // on it; day 1 must not be shown yet.
        ShellTestSupport.await { end() && shows(2) }
        assertTrue("end of the first page shows ${texts(list)}", shows(2))
        assertFalse(shows(1))

        // the list comes to rest at its end: the next page is asked for and added
        val firstPage = list.adapter!!.itemCount
        // Scrolling 500 px past the end brings the list to rest there; this await's result is
        // asserted, so a list that never grows fails here instead of timing out silently.
        list.smoothScrollBy(0, 500)
        assertTrue(ShellTestSupport.await { list.adapter!!.itemCount > firstPage })
        assertTrue("end of the list shows ${texts(list)}", ShellTestSupport.await { end() && shows(1) })
    }

    @Test
    fun aVideoOpenedFromAGroupsPostsCarriesTheGroupsActivityId() {
        // the detail page's router, for this test only: the application sets the routers up again for the next
        var scene: DataLocalBlackScene? = null
        // The proxy answers every ContentJumpRouter method with null; for jumpToContentFull it
        // keeps the third argument, the scene that openVideoDetail builds.
        JumpServiceHub.getInstance().initServices(videoJumpService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ContentJumpRouter::class.java)) { _, m, args ->
            if (m.name == "jumpToContentFull") scene = args[2] as DataLocalBlackScene
            null
        } as ContentJumpRouter)
        GroupDetailsConfig.lastTime = 77
        LiveConstants.videoDuration = 15000
        // The finally block puts both statics back to 0 even if openVideoDetail throws, so later
        // tests do not see 77 or 15000.
        try {
            VideoCardActions(PageSource.GROUP_DETAILS_DYNAMIC_HOT, 0, 0, "group")
                .openVideoDetail(DataHomeVideoContent(), null, RuntimeEnvironment.getApplication(), 0)
        } finally {
            GroupDetailsConfig.lastTime = 0
            LiveConstants.videoDuration = 0
        }
        // The scene's activityId must equal the 77 set in GroupDetailsConfig.lastTime; if the
        // router was never called, scene!! throws instead.
        assertEquals(77L, scene!!.activityId)
    }

    /**
     * Searches depth-first in child order and returns the first ViewPager2, or null when the tree
     * has none.
     */
    private fun pager(view: View): ViewPager2? = when (view) {
        is ViewPager2 -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { pager(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Collects the text of every TextView depth-first in child order, and that includes subclasses
     * such as buttons and edit fields; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
