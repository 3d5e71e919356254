package com.solrino.person.mine

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.person.R
import com.solrino.person.mine.tab.HomeMineFragmentRead
import com.solrino.person.my.download.activity.MyDownloadActivity
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The older mine tab of the state/intent/effect version (HomeMineFragmentRead): the fourth tab is
 * HomeMineFragmentTheme and no page, pager or route creates this one, so it is hosted directly and
 * made visible as a tab pager would.
 */
@RunWith(RobolectricTestRunner::class)
class HomeMineFragmentReadTest : BackendTest() {

    /** Shown, it loads the signed-in user's center: the name on the card, the gold on the earnings card; a tap on the card opens the profile, a tap on a shortcut its page. */
    @Test
    fun theCardShowsTheSignedInUserAndItsTapsOpenTheirPages() {
        val token = ShellTestSupport.signIn()
        val me = ShellTestSupport.data(ShellTestSupport.get("user/queryUserInfo", token))!!
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val fragment = HomeMineFragmentRead()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.setUserVisibleHint(true)

        val card = host.findViewById<View>(R.id.info_card)
        val name = card.findViewById<TextView>(R.id.tv_nickname)
        assertTrue(ShellTestSupport.await { name.text.toString() == me.get("nickname").asString })
        val gold = me.getAsJsonObject("statisticInfo").get("totalGold").asLong
        assertEquals(NumberFormatUtils.formatGroupedLong(gold), host.findViewById<TextView>(R.id.tv_mine_amount).text.toString())

        ShellTestSupport.routeFromThisApp()
        card.findViewById<View>(R.id.info_card_layout).performClick()
        ShadowLooper.idleMainLooper()
        assertNotNull(ShellTestSupport.nextStarted(UserProfileThemeActivity::class.java))

        val lane = host.findViewById<RecyclerView>(R.id.rv_quick_lane)
        assertTrue(ShellTestSupport.await { lane.findViewHolderForAdapterPosition(1) != null })
        lane.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertNotNull(ShellTestSupport.nextStarted(MyDownloadActivity::class.java))
    }
}
