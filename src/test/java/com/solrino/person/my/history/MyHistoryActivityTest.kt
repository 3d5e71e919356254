package com.solrino.person.my.history

import android.view.View
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.person.R
import com.solrino.person.personal.center.theme.tab.MineShortcuts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The reading history as the mine tab's "Play history" shortcut opens it: the novels tab lists what the user read, latest first. */
@RunWith(RobolectricTestRunner::class)
class MyHistoryActivityTest : BackendTest() {

    @Test
    fun historyShortcutListsTheBooksReadLatestFirst() {
        val token = ShellTestSupport.signIn()
        // the reader reports each book it opens (user/watch/history/upload, bizType 23: a novel)
        for (book in listOf(2, 7)) {
            ShellTestSupport.post("user/watch/history/upload", "uid=10001&contentId=$book&bizType=23", token)
            Thread.sleep(5)
        }
        val intent = MineShortcuts.tap(4)
        assertEquals(MyHistoryActivity::class.java.name, intent.component!!.className)
        val root = Robolectric.buildActivity(MyHistoryActivity::class.java, intent).setup().visible().get().window.decorView
        ShellTestSupport.await { "Moonlit Harbour" in ShellTestSupport.texts(root) }
        val texts = ShellTestSupport.texts(root)
        assertTrue(texts.toString(), "The Glass Detective" in texts && "Moonlit Harbour" in texts)
        assertTrue(texts.toString(), texts.indexOf("The Glass Detective") < texts.indexOf("Moonlit Harbour"))
    }

    /** The title's edit button, "select all" and "delete" remove the rows from the user's history in the stand-in. */
    @Test
    fun selectingAllAndDeletingEmptiesTheHistory() {
        val token = ShellTestSupport.signIn()
        ShellTestSupport.post("user/watch/history/upload", "uid=10001&contentId=5&bizType=23", token)
        val stored = { ShellTestSupport.data(ShellTestSupport.get("user/watch/history/list?bizType=23", token))!!.getAsJsonArray("pageData").size() }
        assertEquals(1, stored())
        val page = Robolectric.buildActivity(MyHistoryActivity::class.java, MineShortcuts.tap(4)).setup().visible().get()
        val root = page.window.decorView
        ShellTestSupport.await { "Ash and Lantern" in ShellTestSupport.texts(root) }

        page.findViewById<View>(R.id.tv_right).performClick()
        ShellTestSupport.await { page.findViewById<View>(R.id.tv_select_all)?.isShown == true }
        page.findViewById<View>(R.id.tv_select_all).performClick()
        page.findViewById<View>(R.id.tv_wait_to_deletes).performClick()
        assertTrue(ShellTestSupport.await { stored() == 0 })
    }
}
