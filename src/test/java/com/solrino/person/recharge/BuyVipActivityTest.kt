package com.solrino.person.recharge

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.base.network.NetConfigHolder
import com.solrino.collect.route.RouteManager
import com.solrino.person.R
import com.solrino.person.noble.ContinueOpenMemberActivity
import com.solrino.person.noble.ContinueOpenMemberDialogFragment
import com.solrino.person.noble.MemberPrivilegeFragment
import com.solrino.person.noble.NobleCenterActivity
import com.solrino.sharedbox.utils.ClientStatusChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The VIP purchase page as a member reaches it: the noble centre's member tab renews through it,
 * it lists the stand-in's membership goods, and a buy goes through billing, which stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class BuyVipActivityTest : BackendTest() {

    /** Signs the seed's member in, renews from the noble centre's member tab; the page's goods list. */
    private fun openFromTheMemberTab(): Pair<BuyVipActivity, View> {
        ShellTestSupport.signIn("13800000002")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        NobleCenterActivity.startWithSubScene(main, 0, "9")
        val centre = Robolectric.buildActivity(NobleCenterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(ShellTestSupport.await { centre.findViewById<TextView>(R.id.tv_member_button)?.text?.toString() == "Renew" })
        // The member tab gets the goods that Renew offers from a second request, which may come after the head's;
        // a tap before they are there is dropped (MemberPrivilegeFragment.showPayDialog logs it), so wait for them.
        val tab = centre.supportFragmentManager.fragments.filterIsInstance<MemberPrivilegeFragment>().single()
        val goodsLoaded = MemberPrivilegeFragment::class.java.getDeclaredField("memberResp").apply { isAccessible = true }
        assertTrue(ShellTestSupport.await { goodsLoaded.get(tab) != null })
        centre.findViewById<View>(R.id.tv_member_button).performClick()

        val intent = ShellTestSupport.nextStarted()
        assertEquals(BuyVipActivity::class.java.name, intent?.component?.className)
        val page = Robolectric.buildActivity(BuyVipActivity::class.java, intent).setup().get()
        assertTrue(ShellTestSupport.await { page.supportFragmentManager.findFragmentByTag(BuyVipActivity.DIALOG_TAG)?.view != null })
        val dialog = page.supportFragmentManager.findFragmentByTag(BuyVipActivity.DIALOG_TAG)!!.requireView()
        val goods = dialog.findViewById<RecyclerView>(R.id.rv_member_rights_goods_list)
        assertTrue(ShellTestSupport.await { goods.adapter?.itemCount == 3 && goods.childCount > 0 })
        assertTrue(ShellTestSupport.texts(goods).toString(), ShellTestSupport.texts(goods).containsAll(listOf("Monthly", "15", "Quarterly", "40")))
        return page to dialog
    }

    @Test
    fun renewingFromTheMemberTabListsTheGoodsAndABuyStaysUnpaid() {
        val (page, dialog) = openFromTheMemberTab()

        // The first goods asks for the agreement's tick; the pay channel is WeChat, which is not there.
        dialog.findViewById<View>(R.id.iv_vip_check).performClick()
        dialog.findViewById<View>(R.id.tv_buy_member_goods).performClick()
        assertTrue(ShellTestSupport.await { ShadowToast.showedToast(page.getString(R.string.pay_fail)) })
        val recent = ShellTestSupport.data(ShellTestSupport.get("order/pay/recent/channel?uid=10002", ShellTestSupport.signIn("13800000002")))
        assertEquals(7, recent?.get("payType")?.asInt)
        assertFalse(page.isFinishing)
    }

    @Test
    fun onTheStoreBuildABuyGoesThroughTheStoresBillingWhichLeavesItUnpaidAndOffersToContinue() {
        val enabled = RouteManager::class.java.getDeclaredField("enabled").apply { isAccessible = true }
        enabled.set(RouteManager.getInstance(), true)
        try {
            val (page, dialog) = openFromTheMemberTab()
            dialog.findViewById<View>(R.id.iv_vip_check).performClick()
            dialog.findViewById<View>(R.id.tv_buy_member_goods).performClick()
            // The store's pay type (15) reaches its billing, which answers canceled; the offer to continue follows.
            val intent = ShellTestSupport.nextStarted()
            assertEquals(ContinueOpenMemberActivity::class.java.name, intent?.component?.className)
            assertEquals(15, intent?.getIntExtra(ContinueOpenMemberActivity.PAY_CHANNEL_KEY, 0))
            assertTrue(ShadowToast.showedToast(page.getString(R.string.user_cancel)))

            // The offer lists the member benefits; giving up closes it.
            val offer = Robolectric.buildActivity(ContinueOpenMemberActivity::class.java, intent).setup().get()
            val shown = { offer.supportFragmentManager.findFragmentByTag(ContinueOpenMemberDialogFragment.TAG)?.view }
            assertTrue(ShellTestSupport.await { shown()?.let { "No ads" in ShellTestSupport.texts(it) } == true })
            shown()!!.findViewById<View>(R.id.btn_give_up).performClick()
            assertTrue(offer.isFinishing)
        } finally {
            enabled.set(RouteManager.getInstance(), false)
        }
    }

    @Test
    fun onTheStoreBuildTheGoodsShowOnceTheStoresBillingHasQueriedThem() {
        val googlePlay = RouteManager::class.java.getDeclaredField("googlePlay").apply { isAccessible = true }
        val config = NetConfigHolder.netConfig
        googlePlay.set(RouteManager.getInstance(), true)
        NetConfigHolder.netConfig = config.copy(appId = ClientStatusChecker.CODE_0)
        try {
            val (page, dialog) = openFromTheMemberTab()
            // The store's billing gives no price of its own here, so the goods' own price shows, without the yuan sign.
            val label = page.getString(R.string.renew_member_immediately, "15").replace(page.getString(R.string.person_rmb_yuan), "")
            assertEquals(label, dialog.findViewById<TextView>(R.id.tv_buy_member_goods).text.toString())
        } finally {
            googlePlay.set(RouteManager.getInstance(), false)
            NetConfigHolder.netConfig = config
        }
    }
}
