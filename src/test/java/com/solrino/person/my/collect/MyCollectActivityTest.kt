/*
 * Opens the favourites page from the intent that mine-tab shortcut 3 gives a signed-in user and
 * checks its titles: two are listed and "Moonlit Harbour" must be absent.
 */
package com.solrino.person.my.collect

import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.person.personal.center.theme.tab.MineShortcuts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The favourites page as the mine tab's "Favourites" shortcut opens it: the novels tab lists the user's shelf. */
@RunWith(RobolectricTestRunner::class)
class MyCollectActivityTest : BackendTest() {

    @Test
    fun favouritesShortcutListsTheUsersBooks() {
        ShellTestSupport.signIn()
        val intent = MineShortcuts.tap(3)
        assertEquals(MyCollectActivity::class.java.name, intent.component!!.className)
        val root = Robolectric.buildActivity(MyCollectActivity::class.java, intent).setup().visible().get().window.decorView
        // Only the first title is awaited; the rest are checked after it appears, with all texts
        // in the failure message.
        ShellTestSupport.await { "A Letter to June" in ShellTestSupport.texts(root) }
        val texts = ShellTestSupport.texts(root)
        assertTrue(texts.toString(), "A Letter to June" in texts && "The Jade Ledger" in texts)
        assertTrue(texts.toString(), "Moonlit Harbour" !in texts)
    }
}
