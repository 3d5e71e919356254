/*
 * Writes rows straight into the download database, drives the downloading and radio-download pages
 * over them, and reads statuses back with SQL. Each test starts from an empty downloads table,
 * cleared in emptyDownloads, so row counts and list positions depend only on the rows that test
 * inserts. row fills the columns the pages read, and status returns a row's stored status, or null
 * once the row is gone.
 */
package com.solrino.person.my.download.activity

import android.content.ContentValues
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.collect.dbdownload.DbDownloadManager
import com.solrino.collect.dbdownload.DownloadDbHelper
import com.solrino.person.R
import com.solrino.person.my.download.adapter.DownloadRadioAdapter
import com.solrino.person.personal.center.theme.tab.MineShortcuts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The download pages over the app's download database (DownloadDbHelper's downloads table, rows as the download
 * code keeps them: type in extra_data_4, the set as JSON in extra_data_json): the unfinished downloads, which the
 * downloads page's running bar opens, and a radio drama's downloaded sets (README: reached by no path).
 */
@RunWith(RobolectricTestRunner::class)
class DownloadPagesTest : BackendTest() {

    /**
     * A getter, so each use asks DownloadDbHelper.getInstance again for its writable database
     * instead of holding one in a field.
     */
    private val db get() = DownloadDbHelper.getInstance(RuntimeEnvironment.getApplication()).writableDatabase

    /**
     * Inserts one download row and returns its row id for status to look up; setNo defaults to 0,
     * referer to null, the total size is fixed at 2_048_000 and the modified time is now.
     */
    private fun row(status: Int, type: String, json: String, setNo: Int = 0, referer: String? = null): Long =
        db.insert(DbDownloadManager.TABLE, null, ContentValues().apply {
            put(DbDownloadManager.COLUMN_STATUS, status)
            put(DbDownloadManager.COLUMN_EXTRA_DATA_4, type)
            put(DbDownloadManager.COLUMN_EXTRA_DATA_JSON, json)
            put(DbDownloadManager.COLUMN_SET_NUMBER, setNo)
            put(DbDownloadManager.COLUMN_REFERER, referer)
            put(DbDownloadManager.COLUMN_TOTAL_SIZE, 2_048_000)
            put(DbDownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis())
        })

    /**
     * Returns the status of row id, or null when no row matches, which is how a deleted row shows;
     * use closes the cursor either way.
     */
    private fun status(id: Long): Int? = db.rawQuery("SELECT status FROM downloads WHERE _id = ?", arrayOf(id.toString())).use {
        if (it.moveToFirst()) it.getInt(0) else null
    }

    @Before
    fun emptyDownloads() {
        // Clears the table before each test so rows from another test cannot reach this one's
        // lists or counts.
        db.delete(DbDownloadManager.TABLE, null, null)
    }

    @Test
    fun runningBarOpensTheUnfinishedDownloadsWhereATapResumesAPausedOne() {
        ShellTestSupport.signIn()
        // A paused row of type "2" titled "Rain on the Pier"; its id is kept to check that the tap
        // changes its status.
        val id = row(DbDownloadManager.STATUS_PAUSED, "2", """{"setId":7101,"radioDramaId":502,"setTitle":"Rain on the Pier"}""")
        val downloads = Robolectric.buildActivity(MyDownloadActivity::class.java, MineShortcuts.tap(1)).setup().visible().get()
        // The safe call and == true keep the wait from throwing while the running bar is not yet
        // found.
        ShellTestSupport.await { downloads.findViewById<View>(R.id.cl_downloading_enter_view)?.isShown == true }

        downloads.findViewById<View>(R.id.cl_downloading_enter_view).performClick()
        // The intent the bar's click started for DownloadingActivity is replayed into a built
        // activity; !! fails the test if none was started.
        val page = Robolectric.buildActivity(DownloadingActivity::class.java, ShellTestSupport.nextStarted(DownloadingActivity::class.java)!!)
            .setup().visible().get()
        val list = page.findViewById<ListView>(R.id.lv_content)
        ShellTestSupport.await { list.childCount > 0 }
        assertTrue(ShellTestSupport.texts(list).toString(), "Rain on the Pier" in ShellTestSupport.texts(list))

        // performItemClick passes the row, position 0 and its item id, so the list's item click
        // listener runs as on a tap.
        list.performItemClick(list.getChildAt(0), 0, list.adapter.getItemId(0))
        // The tap on the paused download must leave it running in the database, read right after
        // the click.
        assertEquals(DbDownloadManager.STATUS_RUNNING, status(id))
    }

    @Test
    fun aClosedDownloadsPageTakesNoListAnotherPageLoads() {
        ShellTestSupport.signIn()
        // The controller is kept so the page can be taken through pause, stop and destroy while
        // its views stay referenced.
        val closed = Robolectric.buildActivity(MyDownloadActivity::class.java, MineShortcuts.tap(1)).setup().visible()
        // The title bar's edit view is held past the page's destruction so its state can be
        // checked after another page loads downloads.
        val edit = closed.get().findViewById<TitleBar>(R.id.title_bar).rightTextView
        // Seeing the not-downloaded hint shows the page's own empty load finished before it is
        // torn down.
        ShellTestSupport.await { closed.get().getString(R.string.person_not_download_hint) in ShellTestSupport.texts(closed.get().window.decorView) }
        closed.pause().stop().destroy()

        // A finished set of drama 501 with set number 1; the id 501 appears in the JSON, as the
        // referer and in the start call below.
        row(DbDownloadManager.STATUS_SUCCESSFUL, "1", """{"setId":7001,"radioDramaId":501,"radioDramaResp":{"radioDramaId":501,"title":"Harbour Nights"},"setTitle":"Episode 1"}""", 1, "501")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        DownloadRadioActivity.start(main, 501L)
        val page = Robolectric.buildActivity(DownloadRadioActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        assertTrue(ShellTestSupport.await { page.findViewById<RecyclerView>(R.id.rv_content).childCount == 1 })
        // After the radio page has loaded its one row, the destroyed page's edit view must still
        // be disabled, so that load did not reach the closed page.
        assertFalse(edit.isEnabled)
    }

    @Test
    fun radioPageListsTheDramasSetsAndDeletesThePickedOne() {
        // JSON fragment for drama 501, spliced into both rows so they share the drama and differ
        // only in set id, title and set number.
        val drama = """"radioDramaId":501,"radioDramaResp":{"radioDramaId":501,"title":"Harbour Nights"}"""
        val first = row(DbDownloadManager.STATUS_SUCCESSFUL, "1", """{"setId":7001,$drama,"setTitle":"Episode 1"}""", 1, "501")
        row(DbDownloadManager.STATUS_SUCCESSFUL, "1", """{"setId":7002,$drama,"setTitle":"Episode 2"}""", 2, "501")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        DownloadRadioActivity.start(main, 501L)
        val page = Robolectric.buildActivity(DownloadRadioActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_content)
        ShellTestSupport.await { list.childCount == 2 }
        val texts = ShellTestSupport.texts(page.window.decorView)
        assertTrue(texts.toString(), "Harbour Nights" in texts && "Episode 1" in texts && "Episode 2" in texts)

        val edit = page.findViewById<TitleBar>(R.id.title_bar).rightTextView
        assertTrue(edit.isShown)
        edit.performClick()
        // Settling after the edit click lets edit mode take effect before the first item is read
        // and its row clicked.
        ShellTestSupport.settle()
        // The set id at position 0 is read rather than assumed, because the test does not fix the
        // adapter's order of the two sets.
        val picked = (list.adapter as DownloadRadioAdapter).getItem(0)!!.setId
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        page.findViewById<View>(R.id.tv_wait_to_deletes).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()

        // The delete is awaited through the adapter's count falling from 2 to 1.
        assertTrue(ShellTestSupport.await { list.adapter!!.itemCount == 1 })
        // If set 7001 was picked, the first row must be gone (null); if 7002 was picked, the first
        // row must remain STATUS_SUCCESSFUL.
        assertEquals(if (picked == 7001L) null else DbDownloadManager.STATUS_SUCCESSFUL, status(first))
    }
}
