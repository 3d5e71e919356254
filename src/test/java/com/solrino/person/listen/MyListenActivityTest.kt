/*
 * Signs in, takes the intent that mine-tab shortcut 6 starts, and builds the playlist page from it
 * to check the titles on each of its two tabs. "Quiet Chapters" is the control in both tests: it
 * must appear on neither tab, while each tab shows its own expected title.
 */
package com.solrino.person.listen

import androidx.viewpager.widget.ViewPager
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

/** The playlists page as the mine tab's "My playlist" shortcut opens it: the lists the user made, not others'. */
@RunWith(RobolectricTestRunner::class)
class MyListenActivityTest : BackendTest() {

    @Test
    fun playlistShortcutListsThePlaylistsTheUserMade() {
        ShellTestSupport.signIn()
        val intent = MineShortcuts.tap(6)
        // Guards the shortcut's target, so a changed shortcut order fails here rather than on the
        // titles.
        assertEquals(MyListenActivity::class.java.name, intent.component!!.className)
        val root = Robolectric.buildActivity(MyListenActivity::class.java, intent).setup().visible().get().window.decorView
        ShellTestSupport.await { "Rainy Harbour Reads" in ShellTestSupport.texts(root) }
        val texts = ShellTestSupport.texts(root)
        assertTrue(texts.toString(), "Rainy Harbour Reads" in texts && "Quiet Chapters" !in texts)
    }

    /** The second tab lists the playlists of others that the user keeps. */
    @Test
    fun keptTabListsThePlaylistsTheUserKeeps() {
        ShellTestSupport.signIn()
        val page = Robolectric.buildActivity(MyListenActivity::class.java, MineShortcuts.tap(6)).setup().visible().get()
        // Setting the pager to index 1 selects the second tab without a swipe.
        page.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        val root = page.window.decorView
        // Only the expected title is awaited; the control's absence is checked once it has
        // appeared.
        ShellTestSupport.await { "Songs for Serial Nights" in ShellTestSupport.texts(root) }
        val texts = ShellTestSupport.texts(root)
        assertTrue(texts.toString(), "Songs for Serial Nights" in texts && "Quiet Chapters" !in texts)
    }
}
