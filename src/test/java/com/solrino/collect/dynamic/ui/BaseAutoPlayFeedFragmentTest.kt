/*
 * Robolectric test that opens the profile of user 20002, waits for four tabs, and switches to
 * index 1. It then looks for a PersonalLiveWorksListFragment nested at any depth of child fragment
 * managers. Once that fragment holds a RoomTypeView, it checks the room's texts and a tab label
 * starting with "Live". find() and live() are recursive depth-first searches over the view tree
 * and the fragment tree.
 */
package com.solrino.collect.dynamic.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.ShellTestSupport.await
import com.belvazo.novels.ShellTestSupport.texts
import com.solrino.collect.dynamic.card.room.RoomTypeView
import com.solrino.person.personal.homepage.PersonalLiveWorksListFragment
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A user's live rooms: the profile's works tab has a live sub tab (subId 1), a BaseAutoPlayFeedFragment, that lists them. */
@RunWith(RobolectricTestRunner::class)
class BaseAutoPlayFeedFragmentTest : BackendTest() {

    @Test
    fun theWorksTabsLiveSubTabShowsTheUsersReplay() {
        ShellTestSupport.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), UserProfileThemeActivity::class.java)
            .putExtra(UserProfileThemeActivity.KEY_USER_ID, 20002L)
        val profile = Robolectric.buildActivity(UserProfileThemeActivity::class.java, intent).setup().get()
        // The ViewPager2 is searched again on every poll, because it may not exist yet when the
        // activity first comes up.
        await { (find<ViewPager2>(profile.window.decorView)?.adapter?.itemCount ?: 0) == 4 }
        // data, works (Qing Shan has a live room), posts and playlists
        find<ViewPager2>(profile.window.decorView)!!.setCurrentItem(1, false)

        // This waits both for the live fragment to exist and for a RoomTypeView inside its view,
        // meaning at least one room card has been bound.
        await { live(profile.supportFragmentManager)?.view?.let { find<RoomTypeView>(it) } != null }
        val page = live(profile.supportFragmentManager)!!.requireView()
        await { texts(page).contains("Writing chapter ten live") }
        val shown = texts(page)
        assertTrue("live tab shows $shown", "Writing chapter ten live" in shown)
        assertTrue("live tab shows $shown", "Qing Shan" in shown)
        assertTrue("live tab shows $shown", "Replay" in shown)
        assertTrue("works tab shows ${texts(profile.window.decorView)}", texts(profile.window.decorView).any { it.startsWith("Live") })
    }

    /**
     * Checks each fragment in order and recurses into its child fragment manager when it is not
     * the live list, so the first match in depth-first order wins; null means none is attached
     * yet.
     */
    private fun live(fm: FragmentManager): Fragment? = fm.fragments.firstNotNullOfOrNull {
        it as? PersonalLiveWorksListFragment ?: live(it.childFragmentManager)
    }

    /**
     * The reified type lets callers write find<ViewPager2>(v); it hands over to the Class overload
     * because the recursion needs a runtime Class.
     */
    private inline fun <reified T : View> find(view: View): T? = find(view, T::class.java)

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        // The type is tested before the ViewGroup case, so a matching ViewGroup is returned itself
        // rather than searched inside.
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
