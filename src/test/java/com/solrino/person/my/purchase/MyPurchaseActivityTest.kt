package com.solrino.person.my.purchase

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.timeline.RadioItemViewHolder
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.person.R
import com.solrino.person.my.give.MyGiveFragment
import com.solrino.data.radio.DataRadioDrama
import com.solrino.read.subscribe.SubscribePayActivityTest
import com.solrino.unitydata.TimelineItemResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The purchases page as the mine tab's "My purchases" shortcut opens it, with its purchase and gift tabs. */
@RunWith(RobolectricTestRunner::class)
class MyPurchaseActivityTest : BackendTest() {

    /** The page that the mine tab's third shortcut opens. */
    private fun openPurchases(): MyPurchaseActivity {
        val main = ShellTestSupport.openMineTab()
        val lane = { main.findViewById<View>(R.id.personalQuickLaneView)?.findViewById<RecyclerView>(R.id.recyclerView) }
        ShellTestSupport.await { (lane()?.childCount ?: 0) > 2 }
        shadowOf(Looper.getMainLooper()).idle()
        lane()!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        val intent = ShellTestSupport.nextStarted(MyPurchaseActivity::class.java)!!
        return Robolectric.buildActivity(MyPurchaseActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun purchasesShortcutOpensThePurchaseAndGiftTabs() {
        ShellTestSupport.signIn()
        val page = openPurchases()
        val texts = ShellTestSupport.texts(page.window.decorView)
        assertTrue(texts.toString(), page.getString(R.string.my_purchase) in texts && page.getString(R.string.person_my_give) in texts)
    }

    @Test
    fun aBoughtChapterListsItsBook() {
        ShellTestSupport.signIn()
        // seed.json: the locked third chapter of book 3, "City of Quiet Engines", bought in its catalogue.
        val pay = SubscribePayActivityTest.buyFromCatalogue()
        assertTrue(ShellTestSupport.await { pay.isFinishing })
        val page = openPurchases()
        assertTrue(ShellTestSupport.await { "City of Quiet Engines" in ShellTestSupport.texts(page.window.decorView) })
        assertTrue("1 chapter bought" in ShellTestSupport.texts(page.window.decorView))
    }

    /** A tap on the title bar's gifts tab shows the gifts page in the purchases' place, with the dramas the reader gave gifts to. */
    @Test
    fun theGiftsTabShowsTheGiftsPage() {
        ShellTestSupport.signIn()
        val page = openPurchases()
        page.findViewById<View>(R.id.cl_title_second).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = page.supportFragmentManager.fragments.filter { it.isVisible }
        assertTrue(shown.toString(), shown.any { it is MyGiveFragment } && shown.none { it is MyPurchaseContainerFragment })
        // seed.json: drama_sponsors, the signed-in user's gifts to drama 810001 (2 and 1)
        assertTrue(ShellTestSupport.await { "The Ninth Sword (radio drama)" in ShellTestSupport.texts(page.window.decorView) })
        assertTrue("已购3次" in ShellTestSupport.texts(page.window.decorView))
    }

    /** A bought voice entry's row carries the voice symbol, as the history rows do. */
    @Test
    fun aVoiceEntryShowsTheVoiceSymbol() {
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.person_item_my_common, null, false)
        val holder = RadioItemViewHolder(view)
        holder.bind(TimelineItemResp().apply { itemType = TimelineItemResp.ItemType.VOICE; radioDramaResp = DataRadioDrama() })
        assertEquals(R.drawable.person_lane_collect_symbol_voice, holder.getSymbolIcon()!!.drawable?.let { shadowOf(it).createdFromResId })
    }
}
