package com.solrino.collect.forbid

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.util.EventReporter
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.solrino.collect.forbid.list.ShutUpAndAdBlackListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The live room's shut-up panel and its time range list. The live room, which shows them, is not in
 * this tree (README: reached by no path), so each test shows the dialog over MainActivity with its own
 * show, as the room would.
 */
@RunWith(RobolectricTestRunner::class)
class ShutUpDialogsTest : BackendTest() {

    private fun roomBlackList(token: String): JsonArray = JsonParser.parseString(
        ShellTestSupport.post("userforbid/list", "roomId=30001&type=1", token).body()
    ).asJsonObject.getAsJsonArray("data")

    /** A room manager's panel shows the muted, blocked and words tabs; removing a blocked user takes them off the room's list and tells the room. */
    @Test
    fun theManagersPanelListsTheRoomsBlockedUsersAndRemovesOne() {
        val token = ShellTestSupport.signIn()
        ShellTestSupport.post("userforbid/addForbidUser", "roomId=30001&uid=20002", token)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val tracked = ArrayList<Pair<Long, String>>()
        ShutUpAndAddBlackPanelDialog.show(main.supportFragmentManager, 30001, true, object : EventReporter {
            override fun onTrack(userId: Long, eventName: String) { tracked.add(userId to eventName) }
            override fun onTrackWithExtra(userId: Long, eventName: String, params: String) {}
        })

        val panel = { main.supportFragmentManager.findFragmentByTag(ShutUpAndAddBlackPanelDialog.TAG) as? DialogFragment }
        assertTrue(ShellTestSupport.await { panel()?.dialog?.findViewById<ViewPager>(R.id.view_pager)?.adapter != null })
        val root = panel()!!.dialog!!.window!!.decorView
        val shown = ShellTestSupport.texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Muted", "Blocked users", "Blocked words")))

        root.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        val blocked = {
            ShellTestSupport.fragments(panel()!!.childFragmentManager).filterIsInstance<ShutUpAndAdBlackListFragment>()
                .firstOrNull { it.isResumed && it.view?.let { v -> "Qing Shan" in ShellTestSupport.texts(v) } == true }
        }
        assertTrue(ShellTestSupport.await { blocked() != null })
        val list = blocked()!!.requireView().findViewById<RecyclerView>(R.id.recycler)
        list.getChildAt(0).findViewById<View>(R.id.btn_close).performClick()

        assertTrue(ShellTestSupport.await { roomBlackList(token).size() == 0 && list.adapter!!.itemCount == 0 })
        assertEquals(listOf(20002L to "remove_black_user"), tracked)
    }

    /** Without ranges from the room the list offers the app's own; a tapped range goes back to the caller and closes the list. */
    @Test
    fun theRangeListOffersTheDefaultRangesAndHandsATappedOneBack() {
        ShellTestSupport.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        var chosen: Pair<String, Int>? = null
        ShutUpRangeListSelectDialog.show(main.supportFragmentManager, null) { name, id -> chosen = name to id }

        val ranges = { main.supportFragmentManager.findFragmentByTag(ShutUpRangeListSelectDialog.TAG) as? DialogFragment }
        assertTrue(ShellTestSupport.await { (ranges()?.dialog?.findViewById<RecyclerView>(R.id.recycler)?.childCount ?: 0) == 4 })
        val list = ranges()!!.dialog!!.findViewById<RecyclerView>(R.id.recycler)
        assertEquals(listOf("10分钟", "1小时", "1天", "7天"), ShellTestSupport.texts(list))

        list.getChildAt(1).performClick()
        assertEquals("1小时" to 2, chosen)
        assertTrue(ShellTestSupport.await { ranges() == null })
        assertNull(ranges())
    }
}
