package com.solrino.person.recharge

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The diamonds-to-gold page. Nothing in this tree calls its `start`, so the test starts it by
 * `DiamondToGoldActivity.start` from MainActivity: it shows the wallet's diamonds and gold over the
 * stand-in's exchange goods, and a confirmed exchange takes the diamonds and gives the gold, with
 * the member bonus for a member.
 */
@RunWith(RobolectricTestRunner::class)
class DiamondToGoldActivityTest : BackendTest() {

    @Test
    fun aMemberExchangesDiamondsForGoldWithTheBonusUntilTheDiamondsRunShort() {
        val token = ShellTestSupport.signIn("13800000002")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        DiamondToGoldActivity.start(main, 0)
        val intent = ShellTestSupport.nextStarted(DiamondToGoldActivity::class.java)
        assertNotNull("diamonds to gold page", intent)
        val page = Robolectric.buildActivity(DiamondToGoldActivity::class.java, intent).setup().get()
        // The loading skeleton stands in the list's place until the goods are in.
        val list = { page.findViewById<RecyclerView>(R.id.rc_exchange_list) }
        val diamonds = { page.findViewById<TextView>(R.id.tv_diamond_number)?.text?.toString() }
        // The header and the two exchange goods; the member has 15 diamonds and 800 gold.
        assertTrue(ShellTestSupport.await { list()?.adapter?.itemCount == 3 && diamonds() == "15" })
        assertEquals("800", page.findViewById<TextView>(R.id.tv_gold_left_num).text.toString())

        // 10 diamonds for 100 gold, and 10 more for a member.
        list().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(ShellTestSupport.await { ShadowDialog.getLatestDialog()?.isShowing == true })
        val asked = ShellTestSupport.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(asked.toString(), asked.any { "10 diamonds" in it && "110 gold" in it })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        assertTrue(ShellTestSupport.await { diamonds() == "5" })
        assertEquals("910", page.findViewById<TextView>(R.id.tv_gold_left_num).text.toString())
        val wallet = ShellTestSupport.data(ShellTestSupport.get("account/balance", token))!!
        assertEquals(5, wallet.get("diamondBalance").asInt)
        assertEquals(910, wallet.get("gold").asInt)

        // The other goods costs 50 diamonds, more than the 5 left: nothing is asked or exchanged.
        list().findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertTrue(ShadowToast.showedToast(page.getString(R.string.diamond_not_enough)))
    }
}
