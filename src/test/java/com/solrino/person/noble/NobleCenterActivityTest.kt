package com.solrino.person.noble

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.ShellTestSupport
import androidx.viewpager.widget.ViewPager
import com.belvazo.novels.BackendTest
import com.belvazo.novels.homepage.MainActivity
import app.pay.StorePayService
import com.solrino.collect.route.RouteManager
import com.google.android.material.tabs.TabLayout
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The noble centre as the mine tab's member entry opens it: its tabs are the nobles that the
 * stand-in offers.
 */
@RunWith(RobolectricTestRunner::class)
class NobleCenterActivityTest : BackendTest() {

    /** The centre as the mine tab's member entry opens it, for the signed-in user. */
    private fun openCentre(): NobleCenterActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        NobleCenterActivity.startWithSubScene(main, 0, "9")
        return Robolectric.buildActivity(NobleCenterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** The shown noble's "open": the buy dialog, once it lists the noble's terms. */
    private fun openBuyDialog(centre: NobleCenterActivity): View {
        assertTrue(ShellTestSupport.await { centre.findViewById<View>(R.id.tv_open_noble_btn)?.isShown == true })
        centre.findViewById<View>(R.id.cl_bottom_area).performClick()
        val dialog = { centre.supportFragmentManager.findFragmentByTag(NobleBuyDialogFragment::class.java.name)?.view }
        assertTrue(ShellTestSupport.await { dialog()?.findViewById<RecyclerView>(R.id.rev)?.adapter?.itemCount == 3 })
        ShellTestSupport.settle()
        return dialog()!!
    }

    @Test
    fun theMemberEntryOpensTheCentreWithTheStandInsNobles() {
        val centre = openCentre()
        // The tabs stand behind a loading skeleton until the nobles arrive.
        assertTrue(ShellTestSupport.await { (centre.findViewById<TabLayout>(R.id.mTabLayout)?.tabCount ?: 0) > 0 })

        val tabs = centre.findViewById<TabLayout>(R.id.mTabLayout)
        assertEquals(listOf("VIP", "Knight", "Baron", "Duke"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(4, centre.findViewById<ViewPager>(R.id.top_noble_pager).adapter!!.count)
    }

    @Test
    fun openingANobleWithTooLittleGoldAsksToRechargeAndBuysNothing() {
        val token = ShellTestSupport.signIn()
        // A reader who is neither member nor noble lands on the first noble's tab.
        val centre = openCentre()
        val buy = openBuyDialog(centre)

        buy.findViewById<View>(R.id.btn_buy).performClick()
        assertTrue(ShellTestSupport.await { ShadowDialog.getLatestDialog()?.isShowing == true })
        val asked = ShellTestSupport.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(asked.toString(), centre.getString(R.string.person_balance_low_title) in asked)
        assertEquals(120, ShellTestSupport.data(ShellTestSupport.get("account/balance", token))!!.get("gold").asInt)
    }

    @Test
    fun openingANobleWithEnoughGoldBuysItAndShowsWhatItBrings() {
        val token = ShellTestSupport.signIn("13800000002")
        val centre = openCentre()
        // The member lands on the VIP tab; the next tab is the Knight.
        assertTrue(ShellTestSupport.await { (centre.findViewById<TabLayout>(R.id.mTabLayout)?.tabCount ?: 0) == 4 })
        centre.findViewById<ViewPager>(R.id.top_noble_pager).currentItem = 1
        val buy = openBuyDialog(centre)

        buy.findViewById<View>(R.id.btn_buy).performClick()
        val intent = ShellTestSupport.nextStarted()
        assertEquals(NobleOpenedSuccessfullyActivity::class.java.name, intent?.component?.className)
        val opened = Robolectric.buildActivity(NobleOpenedSuccessfullyActivity::class.java, intent).setup().get()
        assertTrue(ShellTestSupport.await { opened.findViewById<TextView>(R.id.tv_noble_name)?.text?.toString() == "Knight" })
        assertTrue(ShellTestSupport.texts(opened.findViewById(R.id.rv_privilege)).containsAll(listOf("Noble badge", "Entry banner")))
        // The Knight's first-open price (300) came off the member's 800 gold.
        assertEquals(500, ShellTestSupport.data(ShellTestSupport.get("account/balance", token))!!.get("gold").asInt)
    }

    @Test
    fun theMemberTabsBooksLeadToTheWholePartition() {
        ShellTestSupport.signIn("13800000002")
        val centre = openCentre()
        // The member tab's rows follow its head: the first is the books that members read free. The centre may
        // build its tabs again (the sign-in reloads them), so the list is looked up, and brought to that row, until it shows.
        val more = { centre.findViewById<RecyclerView>(R.id.swipe_target)?.let { it.scrollToPosition(1); it.findViewById<View>(R.id.tv_book_more) } }
        assertTrue(ShellTestSupport.await { more()?.isShown == true })
        more()!!.performClick()

        val intent = ShellTestSupport.nextStarted()
        assertEquals(MemberMoreActivity::class.java.name, intent?.component?.className)
        val page = Robolectric.buildActivity(MemberMoreActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.swipe_target)
        assertTrue(ShellTestSupport.await { list.adapter?.itemCount == 4 })
        val titles = ShellTestSupport.texts(list)
        assertTrue(titles.toString(), titles.containsAll(listOf("City of Quiet Engines", "A Letter to June")))
        assertTrue(titles.toString(), "The Ninth Sword" !in titles)
    }

    @Test
    fun onTheStoreBuildAVipThatTheStoreBillsPaidMakesTheReaderAMember() {
        val token = ShellTestSupport.signIn()
        val member = { ShellTestSupport.data(ShellTestSupport.get("personal/member/partition", token))!!
            .getAsJsonObject("topMemberText").get("button").asString }
        assertEquals("Open now", member())
        val enabled = RouteManager::class.java.getDeclaredField("enabled").apply { isAccessible = true }
        enabled.set(RouteManager.getInstance(), true)
        StorePayService.answerPaid(true)
        try {
            val centre = openCentre()
            assertTrue(ShellTestSupport.await { (centre.findViewById<TabLayout>(R.id.mTabLayout)?.tabCount ?: 0) == 4 })
            centre.findViewById<ViewPager>(R.id.top_noble_pager).currentItem = 0
            val open = { centre.findViewById<TextView>(R.id.tv_member_button) }
            // A reader who is no member sees the first goods' price on the button once the goods have come.
            assertTrue(ShellTestSupport.await { open()?.isShown == true && open()!!.text.toString().contains("15") })
            centre.findViewById<View>(R.id.iv_vip_check).performClick()
            open()!!.performClick()

            assertTrue(ShellTestSupport.await { ShadowToast.showedToast(centre.getString(R.string.pay_success)) })
            assertEquals("Renew", member())
        } finally {
            StorePayService.answerPaid(false)
            enabled.set(RouteManager.getInstance(), false)
        }
    }
}
