package com.solrino.person.down

import android.content.ContentValues
import android.view.View
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.collect.dbdownload.DbDownloadManager
import com.solrino.collect.dbdownload.DownloadDbHelper
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The other downloads page, person.down.MyDownloadActivity, which nothing in the app opens (the mine tab opens
 * my.download's page): started with its own start, it lists the download records and its edit label brings up the delete bar.
 */
@RunWith(RobolectricTestRunner::class)
class MyDownloadActivityTest : BackendTest() {

    @Test
    fun startListsTheDownloadedRoomAndEditShowsTheDeleteBar() {
        ShellTestSupport.signIn()
        DownloadDbHelper.getInstance(RuntimeEnvironment.getApplication()).writableDatabase.insert(DbDownloadManager.TABLE, null,
            ContentValues().apply {
                put(DbDownloadManager.COLUMN_STATUS, DbDownloadManager.STATUS_SUCCESSFUL)
                put(DbDownloadManager.COLUMN_TOTAL_SIZE, 1536L)
                put(DbDownloadManager.COLUMN_EXTRA_DATA_4, "0")
                put(DbDownloadManager.COLUMN_EXTRA_DATA_JSON, """{"roomId":7001,"title":"Night Reading Live"}""")
                put(DbDownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP, 1L)
            })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MyDownloadActivity.start(main)
        val page = Robolectric.buildActivity(MyDownloadActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        val root = page.window.decorView
        assertTrue(ShellTestSupport.await { "Night Reading Live" in ShellTestSupport.texts(root) })
        assertTrue(ShellTestSupport.texts(root).toString(), "1.50KB" in ShellTestSupport.texts(root))

        val bar = page.findViewById<View>(R.id.ll_edit_group)
        page.findViewById<View>(R.id.refer_title_layout).findViewById<View>(R.id.tv_right).performClick()
        assertEquals(View.VISIBLE, bar.visibility)
        page.findViewById<View>(R.id.refer_title_layout).findViewById<View>(R.id.tv_right).performClick()
        assertEquals(View.GONE, bar.visibility)
    }
}
