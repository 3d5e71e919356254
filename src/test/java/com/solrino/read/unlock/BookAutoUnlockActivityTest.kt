/*
 * Signs in, marks book 3 to unlock its next chapter by itself through conf/novelAutoSubAction, and
 * only then opens the scheme link, so the page that loads its list finds that book in it. The link
 * goes through HandleSchemaActivity, and the page it starts is picked up with startNext. The test
 * waits for the list to fill, checks its one row names the book, then taps the row's switch and
 * asks user/novelAutoSubList until the book has left it.
 */
package com.solrino.read.unlock

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.scheme.HandleSchemaActivity
import com.solrino.read.detail.ReadDetailActivityTest.Companion.item
import com.solrino.read.detail.ReadDetailActivityTest.Companion.startNext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The auto-unlock page, opened as the "novelSubscribeManager" link opens it, lists the books whose
 * next chapter the reader has set to unlock by itself, and its switch turns that off in the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BookAutoUnlockActivityTest : BackendTest() {

    /**
     * A depth-first walk that returns the first RecyclerView whose adapter holds at least one
     * item, so a list still empty while loading is passed over and the caller's await goes on
     * polling.
     */
    private fun listWithItems(view: android.view.View): RecyclerView? = when (view) {
        is RecyclerView -> view.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listWithItems(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun listsTheAutoUnlockBooksAndItsSwitchTurnsOneOff() {
        val token = ShellTestSupport.signIn()
        // type=1 turns auto-unlock on for book 3, which the test expects to be the only book the
        // page lists.
        ShellTestSupport.post("conf/novelAutoSubAction", "novel_id=3&type=1", token)
        fun autoBooks() = ShellTestSupport.post("user/novelAutoSubList", "offset=0", token).body()

        // The link names the next-chapter tab.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("chnovels://novelSubscribeManager?tabID=${BookAutoUnlockActivity.TAB_NEXT_CHAPTER}"))
        // HandleSchemaActivity reads the link and starts the page itself; this test never builds
        // BookAutoUnlockActivity from the link directly.
        Robolectric.buildActivity(HandleSchemaActivity::class.java,
            link.setClass(RuntimeEnvironment.getApplication(), HandleSchemaActivity::class.java)).setup()
        val page = startNext(BookAutoUnlockActivity::class.java)
        // The list fills only after the backend answers, so the test polls before it reads the
        // list.
        assertTrue(ShellTestSupport.await { listWithItems(page.window.decorView) != null })
        val list = listWithItems(page.window.decorView)!!
        assertEquals(1, list.adapter!!.itemCount)
        val row = item(list, 0)
        assertEquals("City of Quiet Engines", row.findViewById<TextView>(reader.R.id.tv_name).text.toString())

        row.findViewById<android.view.View>(reader.R.id.iv_switch).performClick()
        // Polls until the switch's change reaches the backend; the next line asks once more with a
        // fresh request.
        assertTrue(ShellTestSupport.await { "City of Quiet Engines" !in autoBooks() })
        assertFalse("City of Quiet Engines" in autoBooks())
    }
}
