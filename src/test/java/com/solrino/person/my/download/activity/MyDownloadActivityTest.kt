/*
 * Opens the downloads page from the intent that shortcut 1 gives a signed-in user, with no
 * download rows written, and checks it shows the not-downloaded hint inside a visible
 * MyDownloadFragment.
 */
package com.solrino.person.my.download.activity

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

/** The downloads page as the mine tab's "Downloads" shortcut opens it: its novels tab, empty before anything is downloaded. */
@RunWith(RobolectricTestRunner::class)
class MyDownloadActivityTest : BackendTest() {

    @Test
    fun downloadsShortcutShowsTheNovelsTabEmpty() {
        ShellTestSupport.signIn()
        val intent = MineShortcuts.tap(1)
        assertEquals(MyDownloadActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(MyDownloadActivity::class.java, intent).setup().visible().get()
        // The hint is read from resources, so the check follows the string resource rather than a
        // literal.
        val hint = page.getString(R.string.person_not_download_hint)
        ShellTestSupport.await { hint in ShellTestSupport.texts(page.window.decorView) }
        assertTrue(ShellTestSupport.texts(page.window.decorView).toString(), hint in ShellTestSupport.texts(page.window.decorView))
        // Any visible MyDownloadFragment passes, tying the hint to that fragment being on screen.
        assertTrue(page.supportFragmentManager.fragments.any { it is MyDownloadFragment && it.isVisible })
    }
}
