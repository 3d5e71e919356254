/*
 * Tests the suit mall's buy flow from the same entry the renew button uses. Each test launches the
 * mall on suit 701 and waits for its detail to show the price. It then drives the buy button and
 * its confirm dialog, and checks the reader's beans, the suit's stock and bought flag, and the
 * logged analytics through ShellTestSupport.get on the backend.
 */
package com.solrino.collect.suit

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.config.AppResources
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The suit mall as the suit detail's renew button opens it (SuitMallContainerActivity.launch(context, suitId)). */
@RunWith(RobolectricTestRunner::class)
class SuitMallContainerActivityTest : BackendTest() {

    /** The mall at suit 701 (SuitMallDetailFragment), once its buy button shows the price; then buy and confirm. */
    private fun buyStarlitReader(): View {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SuitMallContainerActivity.launch(from, 701L)
        // The mall is built from the intent that launch actually started on the host, so the suit
        // id travels exactly as launch packs it.
        val mall = Robolectric.buildActivity(SuitMallContainerActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible().get()
        val root = mall.window.decorView
        // The price line only appears once the detail has loaded, so it serves as the ready signal
        // before the fragment check and the tap.
        ShellTestSupport.await { "Buy 520 beans / 30 days" in ShellTestSupport.texts(root) }
        assertTrue(ShellTestSupport.fragments(mall.supportFragmentManager).any { it is com.solrino.collect.suit.detail.SuitMallDetailFragment && it.isResumed })
        val shown = ShellTestSupport.texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Starlit Reader", "Paper Crane", "Was 680 beans", "Buy 520 beans / 30 days")))
        root.findViewById<View>(AppResources.IdRes.btn_buy).performClick()
        // The confirm dialog appears asynchronously after the tap, so the test waits until its OK
        // button can be found before clicking it.
        ShellTestSupport.await { ShadowDialog.getLatestDialog()?.findViewById<View>(com.belvazo.novels.R.id.decoration_suite_buy_confirm_ok) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(com.belvazo.novels.R.id.decoration_suite_buy_confirm_ok).performClick()
        return root
    }

    /**
     * A reader with 800 beans buys the 520-bean suit: 800 - 520 leaves 280, stock drops by one,
     * and the suit is flagged as bought.
     */
    @Test
    fun aReaderWithEnoughBeansBuysTheSuit() {
        val token = ShellTestSupport.signIn("13800000002")
        val suit = { ShellTestSupport.data(ShellTestSupport.get("dress/suit/mall/detail?suitId=701", token))!! }
        val balance = { ShellTestSupport.data(ShellTestSupport.get("account/balance", token))!!.get("gold").asLong }
        // Stock is read before buying so the later check can expect exactly one less.
        val stock = suit().get("stock").asLong
        buyStarlitReader()
        ShellTestSupport.await { balance() == 800L - 520L }
        assertTrue(balance().toString(), balance() == 800L - 520L)
        assertTrue(ShellTestSupport.await { "Bought" in ShellTestSupport.texts(ShadowDialog.getLatestDialog().window!!.decorView) })
        // The assertion message carries any toast text; no toast at all means the buy raised no
        // error.
        assertTrue(ShadowToast.getTextOfLatestToast().orEmpty(), ShadowToast.shownToastCount() == 0)
        assertTrue(suit().toString(), suit().get("stock").asLong == stock - 1 && suit().get("isHasBuy").asBoolean)
    }

    /** The suit's first shown detail reports its sale exposure once, with the suit's id. */
    @Test
    fun theFirstShownDetailReportsTheSaleExposure() {
        ShellTestSupport.signIn()
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SuitMallContainerActivity.launch(from, 701L)
        val root = Robolectric.buildActivity(SuitMallContainerActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible().get().window.decorView
        ShellTestSupport.await { "Buy 520 beans / 30 days" in ShellTestSupport.texts(root) }
        // Only log lines that start with the sale-show event name count, so exactly one such line,
        // naming 701, must exist.
        val shows = ShadowLog.getLogsForTag("Analytics").filter { it.msg.startsWith("default/taozhuangsale_show ") }
        assertTrue(shows.toString(), shows.size == 1 && shows[0].msg.contains("701"))
    }

    /**
     * The default signed-in reader's beans fall short of 520, so confirming shows the low-balance
     * prompt and the suit stays unbought.
     */
    @Test
    fun tooFewBeansShowsTheRechargePromptAndBuysNothing() {
        val token = ShellTestSupport.signIn()
        buyStarlitReader()
        ShellTestSupport.await { "Balance too low" in ShellTestSupport.texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        assertTrue("Balance too low" in ShellTestSupport.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        val suit = ShellTestSupport.data(ShellTestSupport.get("dress/suit/mall/detail?suitId=701", token))!!
        assertTrue(suit.toString(), !suit.get("isHasBuy").asBoolean)
    }
}
