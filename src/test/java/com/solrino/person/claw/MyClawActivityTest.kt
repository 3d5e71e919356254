/*
 * Opens the claw pages through their own start methods, rebuilds each started intent as a
 * Robolectric activity, and checks what they show against backend replies. The daily-award test
 * taps the task row and confirms the dialog. It then reads the claw count through the API and
 * posts the award again to see it refused. The record tests follow the use link into
 * ClawUsedRecordActivity and check its tab bolding. The radio test reads both
 * ClawRadioListFragment pages through radios, which finds a fragment by page type and its first
 * RecyclerView through find.
 */
package com.solrino.person.claw

import android.view.View
import android.widget.TextView
import com.solrino.person.claw.used.ClawUsedRecordActivity
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.person.claw.radio.ClawRadioActivity
import com.solrino.person.claw.radio.ClawRadioListFragment
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.google.gson.JsonParser
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My claws as MyClawActivity.start opens it: the stand-in's count and tasks, and the daily award. */
@RunWith(RobolectricTestRunner::class)
class MyClawActivityTest : BackendTest() {

    @Test
    fun receivingTodaysClawsAddsThemOnceAndShowsTheCount() {
        val token = ShellTestSupport.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MyClawActivity.start(main)
        val claw = Robolectric.buildActivity(MyClawActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = claw.findViewById<RecyclerView>(R.id.rv_list)
        // Laying the list out at 1080 by 1920 lets it bind rows, so
        // findViewHolderForAdapterPosition below can return a holder instead of null.
        list.layout(0, 0, 1080, 1920)
        assertTrue(ShellTestSupport.await { "Daily claws" in ShellTestSupport.texts(list) })
        // Before the award the count reads 0; after it the same list must show 5, and the page
        // reply's num must agree.
        assertTrue("0" in ShellTestSupport.texts(list))

        // Adapter position 3 is the daily task row whose button reads Receive before anything is
        // received.
        val receive = list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.tv_submit)
        assertEquals("Receive", receive.text.toString())
        assertTrue(receive.isEnabled)
        receive.performClick()
        ShellTestSupport.settle()
        // The tap opens a dialog, and the award is only checked after that dialog's confirm button
        // is pressed.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_dialog_confirm).performClick()

        assertTrue(ShellTestSupport.await { "5" in ShellTestSupport.texts(list) })
        val page = ShellTestSupport.data(ShellTestSupport.get("radio/drama/fox/gift/page", token))!!
        assertEquals(5, page.get("num").asInt)
        // Once the claws are received, the same button is disabled, so the row cannot be used to
        // receive twice.
        assertFalse(list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.tv_submit).isEnabled)
        // A second award the same day is refused by the stand-in.
        val again = JsonParser.parseString(ShellTestSupport.post("radio/drama/fox/gift/daily/mission/award", "", token).body())
        // The refusal is read from baseHeader.code in the reply body, which must be 1403.
        assertEquals(1403, again.asJsonObject.getAsJsonObject("baseHeader").get("code").asInt)
    }

    @Test
    fun theClawRecordListsTheClawsReceived() {
        // A different phone number signs in its own account, and the award is posted straight to
        // the API, so the record has an entry without going through the award dialog.
        val token = ShellTestSupport.signIn("13800000002")
        ShellTestSupport.post("radio/drama/fox/gift/daily/mission/award", "", token)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MyClawActivity.start(main)
        val claw = Robolectric.buildActivity(MyClawActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = claw.findViewById<RecyclerView>(R.id.rv_list)
        list.layout(0, 0, 1080, 1920)
        // The use link is only clicked once it has a click listener, so the tap is not made on a
        // row that is not yet wired.
        assertTrue(ShellTestSupport.await { list.findViewById<View>(R.id.tv_use)?.hasOnClickListeners() == true })
        list.findViewById<View>(R.id.tv_use).performClick()

        val record = Robolectric.buildActivity(ClawUsedRecordActivity::class.java, ShellTestSupport.nextStarted()).setup().get()
        val pager = record.findViewById<View>(R.id.viewpager)
        assertTrue(ShellTestSupport.await { "Daily claws received" in ShellTestSupport.texts(pager) })
        // The record shows the award as +5, matching the five claws the daily award adds.
        assertTrue("+5" in ShellTestSupport.texts(pager))
    }

    /** The claw record's tabs: only the selected one is bold, also after it is tapped again. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theClawRecordBoldsOnlyTheSelectedTab() {
        ShellTestSupport.signIn()
        val record = Robolectric.buildActivity(ClawUsedRecordActivity::class.java).setup().get()
        val tabs = record.findViewById<KilaTabLayout>(R.id.tab_layout)
        // Boldness is read from the fake-bold flag on the paint of each tab's custom view text,
        // not from its typeface.
        val bold = { i: Int -> tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(android.R.id.text1).paint.isFakeBoldText }
        tabs.getTabAt(1)!!.select()
        // Selecting tab 1 a second time reselects it; the assertion then requires tab 0 unbold and
        // tab 1 still bold.
        tabs.getTabAt(1)!!.select()
        assertEquals(listOf(false, true), listOf(bold(0), bold(1)))
    }

    /** The radio dramas that a page of the claw radio lists, once its list has come. */
    private fun radios(page: ClawRadioActivity, type: Int, text: String): List<String> {
        // Looks the fragment up again on each call, so a fragment added after the first call is
        // still found. While no fragment has the wanted page type, or it has no view, the result
        // is null.
        val list = { ShellTestSupport.fragments(page.supportFragmentManager).filterIsInstance<ClawRadioListFragment>()
            .firstOrNull { it.arguments?.getInt(ClawRadioListFragment.PAGE_TYPE_KEY) == type }?.view?.let { find(it) } }
        // A missing list yields an empty list of texts rather than null, so the text check stays
        // false until the list appears.
        val shown = { list()?.also { it.layout(0, 0, 1080, 1920) }?.let { ShellTestSupport.texts(it) } ?: emptyList() }
        assertTrue(ShellTestSupport.await { text in shown() })
        return shown()
    }

    /**
     * Depth-first: returns v if it is a RecyclerView, otherwise the first one found among its
     * children in order. A leaf view that is neither gives null.
     */
    private fun find(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    @Test
    fun theClawRadioListsThisPeriodsDramasAndItsTabShowsTheLastPeriods() {
        ShellTestSupport.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ClawRadioActivity.start(main)
        val page = Robolectric.buildActivity(ClawRadioActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()

        val current = radios(page, ClawRadioListFragment.PAGE_TYPE_CURRENT, "The Ninth Sword (radio drama)")
        assertTrue(current.toString(), current.containsAll(listOf("5", "Moonlit Harbour (radio drama)", "3")))
        // The count follows this period's list: the two titles found above give "2 radio dramas".
        assertEquals("2 radio dramas", page.findViewById<TextView>(R.id.tv_radio_num).text.toString())

        // Moving the pager to page 1 shows the last-period page, so radios can then find its
        // fragment.
        page.findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        val last = radios(page, ClawRadioListFragment.PAGE_TYPE_LAST, "Moonlit Harbour (radio drama)")
        // The last period has its own count of 8 and none of this period's titles.
        assertTrue(last.toString(), "8" in last && "The Ninth Sword (radio drama)" !in last)
    }
}
