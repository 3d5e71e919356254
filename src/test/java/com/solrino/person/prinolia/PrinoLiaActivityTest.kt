package com.solrino.person.prinolia

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.person.R
import com.solrino.person.personal.homepage.PersonalDataTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The gift wall as a profile's data tab opens it, once the app's configuration (the stand-in's
 * bootstrap configuration) shows the wall: its race map shows whose wall it is and how many of the
 * stand-in's gift cards the user has lit.
 */
@RunWith(RobolectricTestRunner::class)
class PrinoLiaActivityTest : BackendTest() {

    @Test
    fun theDataTabsGiftWallOpensTheRaceMapWithTheCardsTheUserLit() {
        ShellTestSupport.signIn()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(ShellTestSupport.await { LoginInfoManager.getInstance().dataCommonConfiguration?.isPrinoLiaShowSwitcher == true })
        // The own profile's data tab, made as the profile page makes it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PersonalDataTabFragment.newInstance(true, 10001L, "Android_UserProfile"))
            .commitNow()
        val wall = { host.findViewById<View>(R.id.layout_gift_wall) }
        assertTrue(ShellTestSupport.await { wall()?.isShown == true })
        wall()!!.performClick()

        val intent = ShellTestSupport.nextStarted()
        assertEquals(PrinoLiaActivity::class.java.name, intent?.component?.className)
        val page = Robolectric.buildActivity(PrinoLiaActivity::class.java, intent).setup().visible().get()
        // The stand-in's one tab (the gift map) shows alone, without the tab bar.
        val light = { page.findViewById<TextView>(R.id.tv_light) }
        assertTrue(ShellTestSupport.await { light()?.isShown == true })
        assertEquals("Lin Yue", page.findViewById<TextView>(R.id.tv_nickname).text.toString())
        // 10001 wears the frame that lights the stand-in's one card.
        assertEquals(page.getString(R.string.base_gift_light_up) + " 1 / 1", light()!!.text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.tab_layout).visibility)
    }
}
