/*
 * Seeds two watch-history entries through the upload endpoint, opens the history page from a main
 * activity, and checks the list and the server after one deletion in edit mode. Content ids 1 and
 * 2 with bizType 23 show as "The Ninth Sword" and "Moonlit Harbour". The "The Ninth Sword" row is
 * picked, so the stored list afterwards must hold exactly one entry, content id 2.
 */
package com.solrino.person.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The other watch history page, person.history.HistoryActivity, which nothing in the app opens (the mine tab opens
 * my.history's page): started with its own launch, it lists the user's history, and in edit mode a picked entry is
 * deleted on the stand-in and dropped from the list.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest : BackendTest() {

    @Test
    fun launchListsTheHistoryAndEditDeletesThePickedEntry() {
        val token = ShellTestSupport.signIn()
        for (book in listOf(1, 2)) {
            ShellTestSupport.post("user/watch/history/upload", "uid=10001&contentId=$book&bizType=23", token)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HistoryActivity.launch(main)
        // The intent recorded by launch is taken from the main activity's shadow and built into
        // the page.
        val page = Robolectric.buildActivity(HistoryActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        val list = page.findViewById<RecyclerView>(R.id.swipe_target)
        // The RecyclerView is laid out by hand in a phone-sized frame so it creates child rows;
        // texts only sees rows that exist as children.
        list.layout(0, 0, 1080, 1920)
        assertTrue(ShellTestSupport.await { "The Ninth Sword" in ShellTestSupport.texts(list) })
        assertTrue("Moonlit Harbour" in ShellTestSupport.texts(list))

        page.findViewById<View>(R.id.fl_top_container).findViewById<View>(R.id.tv_right).performClick()
        // Laid out again after the edit button so the rows reflect edit mode before one is looked
        // up and tapped.
        list.layout(0, 0, 1080, 1920)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "The Ninth Sword" in ShellTestSupport.texts(it) }
        row.performClick()
        page.findViewById<View>(R.id.tv_wait_to_deletes).performClick()
        // The delete asks for confirmation in a dialog; the test confirms through the latest
        // dialog's confirm button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()

        // The row's removal is awaited, and "Moonlit Harbour" must still be listed, so only the
        // picked entry went.
        assertTrue(ShellTestSupport.await { "The Ninth Sword" !in ShellTestSupport.texts(list) })
        assertTrue("Moonlit Harbour" in ShellTestSupport.texts(list))
        val stored = ShellTestSupport.data(ShellTestSupport.get("user/watch/history/list?bizType=23", token))!!.getAsJsonArray("pageData")
        assertEquals(1, stored.size())
        assertEquals(2L, stored[0].asJsonObject.get("contentId").asLong)
        // With its only pick deleted, the delete bar is expected to be hidden again.
        assertFalse(page.findViewById<View>(R.id.tv_wait_to_deletes).isShown)
    }
}
