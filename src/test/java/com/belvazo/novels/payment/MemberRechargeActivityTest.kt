package com.belvazo.novels.payment

import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.belvazo.novels.webview.ApiUrls
import com.belvazo.novels.webview.CHWebViewActivity
import com.solrino.collect.login.account.LoginInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The member and recharge page that the mine tab's wallet and VIP entries open ("/ch/memberRecharge"). */
@RunWith(RobolectricTestRunner::class)
class MemberRechargeActivityTest : BackendTest() {

    companion object {
        /** Opens the page as the mine tab does, with intent_type 1 (member) or 2 (recharge). */
        fun open(type: Int): MemberRechargeActivity {
            // The main page is built and then dropped, so the navigation below starts with the
            // shell running, as it would from the mine tab.
            Robolectric.buildActivity(MainActivity::class.java).setup()
            ARouter.getInstance().build("/ch/memberRecharge").withInt("intent_type", type).navigation()
            val intent = ShellTestSupport.nextStarted(MemberRechargeActivity::class.java)
            return Robolectric.buildActivity(MemberRechargeActivity::class.java, intent).setup().get()
        }

        fun list(page: MemberRechargeActivity, id: Int): RecyclerView {
            val list = page.findViewById<RecyclerView>(id)
            // itemCount alone is not enough: rows must be laid out (childCount > 0) before callers
            // use getChildAt or read texts; a missing list makes the first check false, and the
            // await fails.
            assertTrue(ShellTestSupport.await { (list?.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 })
            return list
        }
    }

    @Test
    fun rechargeShowsTheGoodsAndAPayStaysUnpaid() {
        val token = ShellTestSupport.signIn()
        val gold = ShellTestSupport.data(ShellTestSupport.get("account/balance", token))?.get("gold")?.asLong
        val page = open(MemberRechargeActivity.TYPE_RECHARGE)
        val goods = list(page, R.id.rv_recharge_list)
        assertEquals(3, goods.adapter?.itemCount)
        // texts gathers every TextView in the rows, so each amount and price shows up as its own
        // string, such as "600 gold" and "¥6".
        assertTrue(ShellTestSupport.texts(goods).containsAll(listOf("600 gold", "¥6", "3000 gold", "¥30")))
        assertTrue(ShellTestSupport.texts(list(page, R.id.rv_remind)).contains("Gold is used to unlock chapters and cannot be refunded."))

        val pay = page.findViewById<TextView>(R.id.tv_recharge)
        // The pay button stays disabled until the agreement box is checked.
        assertFalse(pay.isEnabled)
        page.findViewById<CheckBox>(R.id.cb_recharge_agreement).isChecked = true
        assertTrue(pay.isEnabled)
        // Picking the second goods and tapping pay starts a payment that never completes here;
        // after settle, the gold must equal the earlier reading and the page must still be open.
        goods.getChildAt(1).performClick()
        pay.performClick()
        ShellTestSupport.settle()
        assertEquals(gold, ShellTestSupport.data(ShellTestSupport.get("account/balance", token))?.get("gold")?.asLong)
        assertFalse(page.isFinishing)
    }

    @Test
    fun transactionRecordOpensInTheWebPage() {
        ShellTestSupport.signIn()
        val page = open(MemberRechargeActivity.TYPE_RECHARGE)
        list(page, R.id.rv_recharge_list)
        page.findViewById<View>(R.id.tv_transaction_record).performClick()
        val intent = ShellTestSupport.nextStarted()
        assertEquals(CHWebViewActivity::class.java.name, intent?.component?.className)
        val web = Robolectric.buildActivity(CHWebViewActivity::class.java, intent).setup().get()
        // lastLoadedUrl is the URL that the web view was given, which must be the chips record URL
        // built from the signed-in uid.
        val url = shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertEquals(ApiUrls.getChipsRecordUrl(LoginInfoManager.getInstance().uid.toString()), url)
    }

    @Test
    fun memberPageShowsBenefitsAndGoodsAndAVisitorIsAskedToSignIn() {
        // There is no sign-in here, so the member page must show the login prompt and hide the
        // open-member button.
        val page = open(MemberRechargeActivity.TYPE_MEMBER)
        assertTrue(ShellTestSupport.texts(list(page, R.id.rv_member_equity)).contains("No ads"))
        assertTrue(ShellTestSupport.texts(list(page, R.id.rv_member_goods)).containsAll(listOf("1 month", "¥15")))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_click_login).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_open_member).visibility)
    }

    @Test
    fun memberBuyOrdersTheChosenGoodsAndStaysUnpaid() {
        val token = ShellTestSupport.signInByCode("13900000101", "1234")
        val ordered = { ShellTestSupport.data(ShellTestSupport.get("order/pay/recent/channel", token))!!.has("payType") }
        assertFalse(ordered())
        val page = open(MemberRechargeActivity.TYPE_MEMBER)
        val goods = list(page, R.id.rv_member_goods)
        val buy = page.findViewById<TextView>(R.id.tv_open_member)
        assertFalse(buy.isEnabled)
        page.findViewById<CheckBox>(R.id.cb_member_agreement).isChecked = true
        assertTrue(buy.isEnabled)
        goods.getChildAt(1).performClick()
        ShellTestSupport.settle()
        // The tap moves the selection to row 1, and row 0 is no longer selected.
        assertTrue(goods.getChildAt(1).isSelected)
        assertFalse(goods.getChildAt(0).isSelected)
        buy.performClick()
        ShellTestSupport.settle()
        assertTrue(ordered())
        // The description still reads as not a member, because the order stays unpaid.
        assertEquals(page.getString(R.string.no_open_member), page.findViewById<TextView>(R.id.tv_member_desc).text.toString())
    }

    /** The mine tab's info card, signed out: its "log in" line sends OpenRechargePage, which opens the recharge page. */
    @Test
    fun mineTabsCardEntryOpensTheRechargeGoods() {
        val main = ShellTestSupport.openMineTab()
        val entry = { main.findViewById<View>(R.id.tv_click_login) }
        assertTrue(ShellTestSupport.await { entry()?.isShown == true })
        entry()!!.performClick()
        val intent = ShellTestSupport.nextStarted(MemberRechargeActivity::class.java)
        // The intent must carry TYPE_RECHARGE; when the extra is missing, getIntExtra returns the
        // fallback 0.
        assertEquals(MemberRechargeActivity.TYPE_RECHARGE, intent!!.getIntExtra("intent_type", 0))
        val page = Robolectric.buildActivity(MemberRechargeActivity::class.java, intent).setup().get()
        assertTrue(ShellTestSupport.texts(list(page, R.id.rv_recharge_list)).containsAll(listOf("600 gold", "¥6")))
    }
}
