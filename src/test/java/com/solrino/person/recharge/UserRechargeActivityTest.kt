package com.solrino.person.recharge

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.pay.StorePayService
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The older recharge page. Nothing in this tree calls its `start` (the app recharges on
 * `/ch/memberRecharge`), so the tests start it by `UserRechargeActivity.start` from MainActivity: it
 * lists the stand-in's recharge goods under the wallet's gold, and a buy goes through the store's
 * billing (a signed-in reader pays on channel 15), which stays unpaid unless the test says otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class UserRechargeActivityTest : BackendTest() {

    private fun openPage(): UserRechargeActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        UserRechargeActivity.start(main, 0, 1)
        val intent = ShellTestSupport.nextStarted(UserRechargeActivity::class.java)
        assertNotNull("recharge page", intent)
        val page = Robolectric.buildActivity(UserRechargeActivity::class.java, intent).setup().get()
        // The balance row, the three recharge goods and the pay channel footer, once they are in.
        assertTrue(ShellTestSupport.await {
            page.findViewById<RecyclerView>(R.id.payList)?.let { it.adapter?.itemCount == 5 && it.childCount >= 4 } == true
        })
        return page
    }

    /** The reader's gold in the stand-in's wallet. */
    private fun gold(token: String) = ShellTestSupport.data(ShellTestSupport.get("account/balance", token))!!.get("gold").asInt

    @Test
    fun thePageListsTheGoodsUnderTheGoldAndABuyStaysUnpaid() {
        val token = ShellTestSupport.signIn()
        val before = gold(token)
        val page = openPage()
        val shown = ShellTestSupport.texts(page.findViewById(R.id.payList))
        assertTrue(shown.toString(), shown.containsAll(listOf("%,d".format(before), "600", "6", "3,000", "30")))
        // The pay channels under the goods: Alipay's row (WeChat's stands where WeChat is installed).
        assertTrue(shown.toString(), shown.contains(page.getString(R.string.pay_channel_alipay)))

        // The first goods is chosen for the reader; the store's billing answers unpaid.
        page.findViewById<View>(R.id.tv_charge_ok).performClick()
        assertTrue(ShellTestSupport.await { ShadowToast.showedToast(page.getString(R.string.user_cancel)) })
        assertFalse(page.isFinishing)
        assertEquals(before, gold(token))
    }

    @Test
    fun aBuyThatTheStoreBillsPaidAddsTheGoodsGoldAndClosesThePage() {
        val token = ShellTestSupport.signIn()
        val before = gold(token)
        StorePayService.answerPaid(true)
        try {
            val page = openPage()
            page.findViewById<View>(R.id.tv_charge_ok).performClick()
            assertTrue(ShellTestSupport.await { ShadowToast.showedToast(page.getString(R.string.pay_success)) })
            assertTrue(page.isFinishing)
            // The first goods (600 gold) came on top of the reader's gold.
            assertEquals(before + 600, gold(token))
        } finally {
            StorePayService.answerPaid(false)
        }
    }
}
