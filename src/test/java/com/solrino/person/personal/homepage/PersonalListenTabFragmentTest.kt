package com.solrino.person.personal.homepage

import android.view.View
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.person.R
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The own profile (the mine tab's name) has a playlist tab (PersonalListenTabFragment): its first sub tab lists the
 * playlists the user made, the second those of others the user keeps.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalListenTabFragmentTest : BackendTest() {

    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString().startsWith(text) -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the nearest view around the text that takes clicks. */
    private fun tap(root: View, text: String) {
        var v: View? = withText(root, text)
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    @Test
    fun playlistTabListsTheUsersPlaylists() {
        ShellTestSupport.signIn()
        val root = Robolectric.buildActivity(UserProfileThemeActivity::class.java, ShellTestSupport.openOwnProfile()).setup().visible().get().window.decorView
        assertTrue(ShellTestSupport.await { withText(root, "Playlists") != null })

        tap(root, "Playlists")
        assertTrue(ShellTestSupport.await { withText(root, "Rainy Harbour Reads")?.isShown == true })
        assertTrue(ShellTestSupport.texts(root).toString(), withText(root, "Quiet Chapters") == null)

        tap(root, "Collected")
        assertTrue(ShellTestSupport.await { withText(root, "Songs for Serial Nights")?.isShown == true })
    }
}
