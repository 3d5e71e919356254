package com.solrino.person.setting.liverange

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.person.personal.homepage.PersonalLiveWorksListFragment
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Who may watch the user's replays, opened from the privacy banner of the own profile's live works: the
 * stored choice is shown, a new one is confirmed and kept in the stand-in, and the banner goes.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRangeActivityTest : BackendTest() {

    /**
     * Zhou Ping's own profile as the mine tab's name opens it, on its works tab, whose live sub tab (her replay
     * listed) is returned; her replays are "only me" in the seed.
     */
    private fun liveTab(): PersonalLiveWorksListFragment {
        val profile = Robolectric.buildActivity(UserProfileThemeActivity::class.java, ShellTestSupport.openOwnProfile()!!).setup().visible().get()
        val root = profile.window.decorView
        assertTrue(ShellTestSupport.await { tab(root) != null })
        tab(root)!!.performClick()
        val live = { ShellTestSupport.fragments(profile.supportFragmentManager).filterIsInstance<PersonalLiveWorksListFragment>().firstOrNull() }
        assertTrue(ShellTestSupport.await { live()?.view?.let { "Reading old letters live" in ShellTestSupport.texts(it) } == true })
        return live()!!
    }

    /** The profile's works tab, as a person taps it (the nearest view around its title that takes clicks). */
    private fun tab(view: View): View? = when {
        view is TextView && view.text.startsWith("Works") -> generateSequence(view as View) { it.parent as? View }.firstOrNull { it.isClickable }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { tab(view.getChildAt(it)) }
        else -> null
    }

    private fun banner(live: PersonalLiveWorksListFragment) = live.requireView().findViewById<View>(R.id.tv_to_open_ntfc_setting)

    private fun selected(page: LiveRangeActivity, id: Int) =
        page.findViewById<ImageView>(id).drawable?.let { shadowOf(it).createdFromResId } == R.drawable.icon_setting_button_s

    @Test
    fun theReplayRangeChosenFromTheProfilesBannerIsKept() {
        val token = ShellTestSupport.signIn("13800000002")
        val live = liveTab()
        assertTrue(banner(live).isShown)
        banner(live).performClick()
        val intent = ShellTestSupport.nextStarted()!!
        assertEquals(LiveRangeActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(LiveRangeActivity::class.java, intent).setup().get()
        assertTrue(ShellTestSupport.await { page.findViewById<TextView>(R.id.tv_only_self).text.toString() == "Only me" })
        assertTrue(selected(page, R.id.iv_only_self) && !selected(page, R.id.iv_all_fans))

        page.findViewById<View>(R.id.tv_all_fans).performClick()
        page.findViewById<TitleBar>(R.id.activity_setting_title).rightTextView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        assertTrue(ShellTestSupport.await { page.isFinishing })
        assertEquals(1, ShellTestSupport.data(ShellTestSupport.get("room/getVisibility", token))!!.get("visibilityType").asInt)

        val again = Robolectric.buildActivity(LiveRangeActivity::class.java, intent).setup().get()
        assertTrue(ShellTestSupport.await { selected(again, R.id.iv_all_fans) && !selected(again, R.id.iv_only_self) })
        // replays open to all fans: the profile's live tab no longer shows the banner
        assertFalse(banner(liveTab()).isShown)
    }
}
