package com.solrino.read.subscribe

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bus.EventBus
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.StartTest
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.read.accesory.catalog.CatalogActivity
import com.solrino.read.detail.ReadDetailActivityTest.Companion.item
import com.solrino.read.detail.ReadDetailActivityTest.Companion.openDetail
import com.solrino.read.detail.ReadDetailActivityTest.Companion.texts
import com.solrino.read.detail.ReadDetailActivityTest.Companion.startNext
import com.solrino.read.subscribe.custom.SubscribeCustomActivity
import com.solrino.read.subscribe.pay.SubscribePayActivity
import model.MemberPayStateEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A paid chapter, tapped in the catalogue, opens the subscribe page; the stand-in unlocks it only
 * when the reader's gold covers its price.
 */
@RunWith(RobolectricTestRunner::class)
class SubscribePayActivityTest : BackendTest() {

    companion object {
        /** seed.json: chapter 3 of book 3 (50009) costs 20 gold. */
        fun bought(token: String): Int = ShellTestSupport.data(
            ShellTestSupport.post("novel_library/getChapterPrice", "chapter_ids=50009", token)
        )!!.get("user_is_buy").asInt

        /** Taps the locked third chapter in book 3's catalogue and confirms the first plan. */
        fun buyFromCatalogue(): SubscribePayActivity {
            val pay = openFromCatalogue()
            pay.findViewById<View>(reader.R.id.tv_pay_confirm).performClick()
            return pay
        }

        /** The subscribe page of the locked third chapter, tapped in book 3's catalogue, with its plans. */
        fun openFromCatalogue(): SubscribePayActivity {
            // The catalogue as book 3's detail page opens it, with the page's request headers.
            val detail = openDetail(3L)
            assertTrue(ShellTestSupport.await { "City of Quiet Engines" in texts(detail.window.decorView) })
            detail.findViewById<View>(reader.R.id.tv_book_chapter).performClick()
            val catalog = startNext(CatalogActivity::class.java)
            assertEquals(3, StartTest.awaitListItems(catalog.window.decorView))
            item(catalog.findViewById(reader.R.id.rv_container), 2).performClick()
            val pay = startNext(SubscribePayActivity::class.java)
            assertTrue(ShellTestSupport.await { (pay.findViewById<RecyclerView>(reader.R.id.rv_subscribe_list).adapter?.itemCount ?: 0) > 0 })
            return pay
        }
    }

    @Test
    fun readerWithGoldBuysTheLockedChapter() {
        // seed.json: the first reader holds 120 gold.
        val token = ShellTestSupport.signIn()
        assertEquals(0, bought(token))
        val pay = buyFromCatalogue()
        assertTrue(ShellTestSupport.await { pay.isFinishing })
        assertEquals(1, bought(token))
        val balance = ShellTestSupport.data(ShellTestSupport.post("account/balance", "", token))
        assertEquals(100, balance!!.get("gold").asInt)
    }

    @Test
    fun withoutGoldTheChapterStaysLocked() {
        // A new reader's wallet starts empty, and only a recharge fills it.
        val token = ShellTestSupport.signInByCode("13900000301", "1234")
        val pay = buyFromCatalogue()
        assertEquals("0", pay.findViewById<TextView>(reader.R.id.tv_balance_count).text.toString())
        ShellTestSupport.await { pay.isFinishing }
        assertEquals(0, bought(token))
    }

    @Test
    fun theCustomPlanBuysTheChaptersPickedOnItsOwnPage() {
        // seed.json: the second reader, a member, holds 800 gold and pays half.
        val token = ShellTestSupport.signIn("13800000002")
        val pay = openFromCatalogue()
        // The stand-in's third plan is the app's custom plan (conf_id 99), which opens a page of its own.
        item(pay.findViewById(reader.R.id.rv_subscribe_list), 2).performClick()
        val custom = startNext(SubscribeCustomActivity::class.java)
        // seed.json: book 3's third chapter is its only paid one, 20 gold (10 for a member).
        val chapters = custom.findViewById<RecyclerView>(reader.R.id.rv_chapter_list)
        assertTrue(ShellTestSupport.await { (chapters.adapter?.itemCount ?: 0) > 0 })
        assertEquals(1, chapters.adapter!!.itemCount)
        item(chapters, 0).performClick()
        val toPay = custom.findViewById<TextView>(reader.R.id.tv_real_pay)
        assertTrue(ShellTestSupport.await { toPay.text.toString() == "10" })
        custom.findViewById<View>(reader.R.id.tv_pay_confirm).performClick()
        assertTrue(ShellTestSupport.await { custom.isFinishing })
        assertEquals(1, bought(token))
        assertEquals(790, ShellTestSupport.data(ShellTestSupport.post("account/balance", "", token))!!.get("gold").asInt)
    }

    @Test
    fun theCustomPageKeepsItsPickedChaptersAfterAVipPayment() {
        // seed.json: the second reader, a member; book 3's third chapter is its only paid one.
        ShellTestSupport.signIn("13800000002")
        val pay = openFromCatalogue()
        item(pay.findViewById(reader.R.id.rv_subscribe_list), 2).performClick()
        val custom = startNext(SubscribeCustomActivity::class.java)
        val chapters = custom.findViewById<RecyclerView>(reader.R.id.rv_chapter_list)
        assertTrue(ShellTestSupport.await { (chapters.adapter?.itemCount ?: 0) > 0 })
        item(chapters, 0).performClick()
        val title = custom.findViewById<TitleBar>(reader.R.id.custom_title_view).centerTextView
        val oneSelected = custom.getString(reader.R.string.reader_chapters_selected, 1)
        assertTrue(ShellTestSupport.await { title.text.toString() == oneSelected })
        val priced = custom.currentPayChapter
        // A VIP payment posts this, as MemberPayManager does; the page reloads its chapters and
        // prices the kept selection again, which answers with a new currentPayChapter.
        EventBus.post(MemberPayStateEvent(true, 0))
        assertTrue(ShellTestSupport.await { custom.currentPayChapter !== priced })
        assertEquals(oneSelected, title.text.toString())
    }
}
