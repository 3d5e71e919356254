package com.solrino.person.prinolia

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.collect.giftpanel.CommonGiftPanelFragment
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.person.R
import com.solrino.person.personal.homepage.PersonalDataTabFragment
import com.solrino.person.prinolia.racemap.GiftHandbookFragment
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

    /** The signed-in reader's own data tab, made as the profile page makes it: its gift wall, tapped; the page, once its map shows. */
    private fun openOwnGiftWall(): PrinoLiaActivity {
        ShellTestSupport.signIn()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(ShellTestSupport.await { LoginInfoManager.getInstance().dataCommonConfiguration?.isPrinoLiaShowSwitcher == true })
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
        assertTrue(ShellTestSupport.await { page.findViewById<View>(R.id.tv_light)?.isShown == true })
        return page
    }

    @Test
    fun theDataTabsGiftWallOpensTheRaceMapWithTheCardsTheUserLit() {
        val page = openOwnGiftWall()
        assertEquals("Lin Yue", page.findViewById<TextView>(R.id.tv_nickname).text.toString())
        // 10001 wears the frame that lights the stand-in's one card.
        assertEquals(page.getString(R.string.base_gift_light_up) + " 1 / 1", page.findViewById<TextView>(R.id.tv_light).text.toString())
        // The stand-in's one tab (the gift map) shows alone, without the tab bar.
        assertEquals(View.GONE, page.findViewById<View>(R.id.tab_layout).visibility)
    }

    @Test
    fun allRacesOpensTheHandbookWithTheStandInsCards() {
        val page = openOwnGiftWall()
        page.findViewById<View>(R.id.iv_all).performClick()
        // The handbook's cards stand below its header: a person scrolls to the first.
        val cards = {
            ShellTestSupport.fragments(page.supportFragmentManager).filterIsInstance<GiftHandbookFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.card_recycler)?.also { it.scrollToPosition(1) }
        }
        assertTrue(ShellTestSupport.await { cards()?.let { "Sunleaf" in ShellTestSupport.texts(it) } == true })
    }

    /** The gift wall's achievement card tapped: the gift panel, once it shows the stand-in's gifts, the owner as receiver and the gold. */
    private fun openGiftPanel(page: PrinoLiaActivity): CommonGiftPanelFragment {
        page.findViewById<View>(R.id.ach_layout).performClick()
        val panel = { ShellTestSupport.fragments(page.supportFragmentManager).filterIsInstance<CommonGiftPanelFragment>().firstOrNull() }
        assertTrue(ShellTestSupport.await {
            panel()?.view?.let {
                ShellTestSupport.texts(it).containsAll(listOf("Moonstone", "Lin Yue")) &&
                    it.findViewById<TextView>(com.belvazo.novels.R.id.tv_remain).text.isNotEmpty()
            } == true
        })
        return panel()!!
    }

    /** Taps the gift of that name on the panel's page. */
    private fun pick(panel: CommonGiftPanelFragment, name: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == name) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        (find(panel.view!!)!!.parent as View).performClick()
    }

    private fun gold(): Long = ShellTestSupport.data(ShellTestSupport.get("account/balance", ShellTestSupport.signIn()))!!.get("gold").asLong

    /** The gold that the reader ever sent themselves, as their own guard rank (fans/group/guardian/list) has it. */
    private fun ownGuardGold(): Long = ShellTestSupport.data(ShellTestSupport.get("fans/group/guardian/list?uid=10001", ShellTestSupport.signIn()))!!
        .getAsJsonArray("data").map { it.asJsonObject }.firstOrNull { it.get("uid").asLong == 10001L }?.get("amount")?.asLong ?: 0

    @Test
    fun theAchievementCardOpensTheGiftPanelWhoseSentGiftTheWalletPaysAndTheGuardRankCounts() {
        val page = openOwnGiftWall()
        val before = gold()
        val ranked = ownGuardGold()
        val panel = openGiftPanel(page)
        pick(panel, "Sunleaf")
        // Sunleaf has combos: its count row sends it, once (66 gold); then the panel closes.
        panel.view!!.findViewById<View>(com.belvazo.novels.R.id.tv_send_gift_1).performClick()
        assertTrue(ShellTestSupport.await { !panel.isAdded })
        assertEquals(before - 66, gold())
        assertEquals(ranked + 66, ownGuardGold())
    }

    @Test
    fun aGiftDearerThanTheGoldOpensTheBalanceDialogAndSendsNothing() {
        val page = openOwnGiftWall()
        val before = gold()
        val panel = openGiftPanel(page)
        // Moonstone (200) costs more than the reader's gold (120 at most).
        pick(panel, "Moonstone")
        panel.view!!.findViewById<View>(com.belvazo.novels.R.id.tv_send_gift).performClick()
        assertTrue(ShellTestSupport.await {
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { it.isShowing && ShellTestSupport.texts(it.window!!.decorView).contains("Balance too low") } == true
        })
        ShellTestSupport.settle()
        assertEquals(before, gold())
        assertTrue(panel.isAdded)
    }
}
