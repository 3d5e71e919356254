package com.solrino.person.personal.homepage

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.decor.DecorCenterActivity
import com.solrino.person.R
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The profile's data tab, made as the profile page makes it, shows the user that the stand-in serves (getUserDataInfo). */
@RunWith(RobolectricTestRunner::class)
class PersonalDataTabFragmentTest : BackendTest() {

    @Test
    fun showsTheUsersIntroduction() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PersonalDataTabFragment.newInstance(false, 20002L, "Android_UserProfile"))
            .commitNow()
        val root = activity.findViewById<android.view.View>(android.R.id.content)
        // The result of await is ignored, so it only bounds the wait; the assertion below is what
        // fails if the text never arrives.
        ShellTestSupport.await { "Author of serial fiction." in ShellTestSupport.texts(root) }
        assertTrue("Author of serial fiction." in ShellTestSupport.texts(root))
    }

    /** The own profile (the mine tab's name) shows the medal the user wears, not the other; its title opens the decor centre's medals. */
    @Test
    fun ownMedalRowShowsTheWornMedalAndOpensTheDecorCentre() {
        ShellTestSupport.signIn()
        val page = Robolectric.buildActivity(UserProfileThemeActivity::class.java, ShellTestSupport.openOwnProfile()).setup().visible().get()
        // The view is looked up again on every call, so the wait can see a medal row that appears
        // only after loading.
        val medals = { page.findViewById<View>(R.id.layout_medal) }
        ShellTestSupport.await { medals()?.isShown == true && "First Chapter" in ShellTestSupport.texts(medals()!!) }
        val texts = ShellTestSupport.texts(medals()!!)
        assertTrue(texts.toString(), "First Chapter" in texts && "Night Owl" !in texts)

        medals()!!.findViewById<View>(R.id.rl_ip_title).performClick()
        val intent = ShellTestSupport.nextStarted()!!
        assertEquals(DecorCenterActivity::class.java.name, intent.component!!.className)
        // The default of -1 makes a missing extra fail the check instead of matching by accident.
        assertEquals(999, intent.getIntExtra("BUNDLE_PAGE_TABID", -1))
    }
}
