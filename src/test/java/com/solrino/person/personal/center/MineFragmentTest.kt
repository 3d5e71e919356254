package com.solrino.person.personal.center

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.person.R
import com.solrino.person.personal.homepage.UserProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The older mine tab (MineFragment, deprecated): the fourth tab is HomeMineFragmentTheme and no
 * page, pager or route creates this one, so it is hosted directly and made visible as a tab pager
 * would.
 */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest : BackendTest() {

    /** Shown, it loads the signed-in user's center: name and counts on the card; a tap on the card opens the profile. */
    @Test
    fun theCardShowsTheSignedInUserAndATapOpensTheProfile() {
        val token = ShellTestSupport.signIn()
        val me = ShellTestSupport.data(ShellTestSupport.get("user/queryUserInfo", token))!!
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val fragment = MineFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.setUserVisibleHint(true)

        val card = host.findViewById<View>(R.id.personalInfoCardView)
        val name = card.findViewById<TextView>(R.id.tv_user_name)
        assertTrue(ShellTestSupport.await { name.text.toString() == me.get("nickname").asString })
        val stats = me.getAsJsonObject("statisticInfo")
        assertEquals(stats.get("followerNumber").asString, card.findViewById<TextView>(R.id.tv_fans_num).text.toString())

        ShellTestSupport.routeFromThisApp()
        card.findViewById<View>(R.id.bg_card).performClick()
        assertNotNull(ShellTestSupport.nextStarted(UserProfileActivity::class.java))
    }
}
