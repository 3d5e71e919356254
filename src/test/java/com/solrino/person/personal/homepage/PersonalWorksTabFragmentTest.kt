package com.solrino.person.personal.homepage

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.person.R
import com.solrino.person.mywork.WorkPlayListDialogFragment
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Another user's profile opens on their works tab (PersonalWorksTabFragment); the radio dramas' sub tab lists
 * their dramas with their roles, and a role opens the sets the user performed in (WorkPlayListDialogFragment).
 */
@RunWith(RobolectricTestRunner::class)
class PersonalWorksTabFragmentTest : BackendTest() {

    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the nearest view around text that takes clicks (the text itself when from is 0, else from its parent on). */
    private fun tap(root: View, text: String, from: Int = 0) {
        var v: View? = withText(root, text)
        repeat(from) { v = v?.parent as? View }
        while (v != null && !v!!.isClickable) v = v!!.parent as? View
        v!!.performClick()
    }

    @Test
    fun aFreeDramasSetsShowNoLock() {
        val sets = openSets().requireView().findViewById<RecyclerView>(R.id.swipe_target)
        assertTrue(sets.childCount == 2 && (0 until sets.childCount).all { !sets.getChildAt(it).findViewById<View>(R.id.iv_drama_play_lock).isShown })
    }

    @Test
    fun aRadioDramasRoleOpensTheSetsTheUserPerformedIn() {
        val dialog = openSets()
        val sets = ShellTestSupport.texts(dialog.requireView())
        assertTrue(sets.toString(), "Episode 1: The blade" in sets && "Theme song" !in sets)
    }

    private fun openSets(): WorkPlayListDialogFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        UserProfileThemeActivity.start(main, 20001L)
        val page = Robolectric.buildActivity(UserProfileThemeActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        val root = page.window.decorView
        assertTrue(ShellTestSupport.await { withText(root, "Radio dramas") != null })
        tap(root, "Radio dramas")
        assertTrue(ShellTestSupport.await { withText(root, "Li Xun")?.isShown == true })

        // the role's row (its name alone opens the role's own page)
        tap(root, "Li Xun", from = 1)
        val dialog = { ShellTestSupport.fragments(page.supportFragmentManager).filterIsInstance<WorkPlayListDialogFragment>().firstOrNull() }
        assertTrue(ShellTestSupport.await { dialog()?.view?.let { "Episode 2: The inn" in ShellTestSupport.texts(it) } == true })
        return dialog()!!
    }
}
