/*
 * Follows the mine tab's quick lane to the collection page and checks the shelf it lists for the
 * signed-in user. It taps the lane entry at position 5 and checks that the started intent names
 * ColectionActivity. It then rebuilds that intent and checks which titles show, their order on
 * screen, and where one row places its title and owner.
 */
package com.solrino.person.colection

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.person.R
import com.solrino.person.purchase.NovelCommonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The collection page as the mine tab's "Collections" shortcut opens it: the signed-in user's shelf from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ColectionActivityTest : BackendTest() {

    @Test
    fun collectionsShortcutListsTheUsersShelfNewestFirst() {
        ShellTestSupport.signIn()
        val main = ShellTestSupport.openMineTab()
        val lane = { main.findViewById<View>(R.id.personalQuickLaneView)?.findViewById<RecyclerView>(R.id.recyclerView) }
        // The lane's items load after the tab opens, so the test waits until position 5 exists
        // before scrolling to it.
        ShellTestSupport.await { (lane()?.adapter?.itemCount ?: 0) > 5 }
        lane()!!.scrollToPosition(5)
        // Idling the main looper lets the scroll run and bind position 5; otherwise
        // findViewHolderForAdapterPosition can still return null.
        shadowOf(Looper.getMainLooper()).idle()
        lane()!!.findViewHolderForAdapterPosition(5)!!.itemView.performClick()

        val intent = ShellTestSupport.nextStarted()!!
        assertEquals(ColectionActivity::class.java.name, intent.component!!.className)
        val root = Robolectric.buildActivity(ColectionActivity::class.java, intent).setup().visible().get().window.decorView
        ShellTestSupport.await { "Night Shift Doctor" in ShellTestSupport.texts(root) }
        val texts = ShellTestSupport.texts(root)
        val shown = listOf("Night Shift Doctor", "A Letter to June", "The Jade Ledger", "The Ninth Sword").filter { it in texts }
        // At least two of the four titles must be on screen, so the order check below has
        // something to compare.
        assertTrue(texts.toString(), shown.size >= 2)
        // Newest first is checked by screen order: the titles found, taken in the listed order,
        // must equal themselves sorted by their index in texts, so Night Shift Doctor must come
        // before A Letter to June.
        assertEquals(shown, shown.sortedBy { texts.indexOf(it) })
        assertTrue(texts.toString(), "Moonlit Harbour" !in texts)

        // the row's title is seen beside the cover, within the row
        val title = ArrayList<View>().also { root.findViewsWithText(it, "Night Shift Doctor", View.FIND_VIEWS_WITH_TEXT) }.first()
        var row: View = title
        // Walks up the parents to the NovelCommonView holding the title; the walk has no other
        // stop, so the title must sit inside one.
        while (row !is NovelCommonView) row = row.parent as View
        val cover = row.findViewById<View>(R.id.pwcv_cover_view)
        val at = ShellTestSupport.onScreen(title)
        assertTrue(title.isShown && title.width > 0)
        // Screen coordinates are compared: the title's left edge must be at or right of the
        // cover's right edge, and its right edge within the row's.
        assertTrue(at.left >= ShellTestSupport.onScreen(cover).right && at.right <= ShellTestSupport.onScreen(row).right)
        // and the book's author (Mo Han) as the row's owner
        assertEquals("Mo Han", row.findViewById<android.widget.TextView>(R.id.tv_nickname).text.toString())
    }
}
