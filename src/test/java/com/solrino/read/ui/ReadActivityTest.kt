package com.solrino.read.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.belvazo.novels.ShellTestSupport
import com.solrino.read.detail.ReadDetailActivityTest.Companion.openDetail
import com.solrino.read.detail.ReadDetailActivityTest.Companion.texts
import com.solrino.read.page.ContentTextView
import com.solrino.read.page.ReadBook
import com.solrino.read.page.ReadView
import com.solrino.read.page.VerticalScrollReadView
import com.solrino.read.page.config.ReadBookConfig
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import stubserver.BackendServer

/**
 * The reader as the app opens it (the detail page's read button, or a chapter of the catalogue):
 * the stand-in's chapter text on the page, and page turning into the next chapter.
 */
@RunWith(RobolectricTestRunner::class)
class ReadActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BackendServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            BackendServer.stop()
        }

        /** Builds the reader that the app just asked Android to start. */
        fun startReader(): ActivityController<ReadActivity> {
            val intent = ShellTestSupport.nextStarted()
            assertEquals(ReadActivity::class.java.name, intent?.component?.className)
            return Robolectric.buildActivity(ReadActivity::class.java, intent).setup()
        }

        /** Opens book novelId's detail page and taps its read button, in page mode pageAnim. */
        fun openReader(novelId: Long, title: String, pageAnim: Int): ActivityController<ReadActivity> {
            ReadBookConfig.pageAnim = pageAnim
            val detail = openDetail(novelId)
            assertTrue(ShellTestSupport.await { title in texts(detail.window.decorView) })
            detail.findViewById<View>(reader.R.id.tv_detail_read_now).performClick()
            return startReader()
        }

        /** The text of the page that the horizontal reader shows. */
        fun shownText(activity: ReadActivity): String =
            activity.findViewById<ContentTextView>(reader.R.id.content_text_view)?.curVisiblePage?.text ?: ""

        /** A tap at x on the horizontal reader: the right third turns on, the left back. */
        fun tap(activity: ReadActivity, x: Float) {
            val view = activity.findViewById<ReadView>(reader.R.id.read_view_horizontal_root)
            val t = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300f, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 300f, 0))
            ShellTestSupport.settle()
        }

        /** Turns pages to the right until chapter index chapterIndex shows (at most 20 taps). */
        fun turnToChapter(activity: ReadActivity, chapterIndex: Int) {
            repeat(20) { if (ReadBook.durChapterIndex < chapterIndex) tap(activity, 300f) }
        }
    }

    @Before
    fun setUp() {
        ShellTestSupport.routeFromThisApp()
    }

    @After
    fun tearDown() {
        ShellTestSupport.signOut()
    }

    @Test
    fun readButtonShowsTheFirstChaptersText() {
        // seed.json: book 1's first chapter starts "By morning the river had risen".
        val read = openReader(1, "The Ninth Sword", 3).get()
        val scroll = read.findViewById<VerticalScrollReadView>(reader.R.id.read_view_vertical_root)
        assertTrue(ShellTestSupport.await {
            scroll.getList()?.any { it.page?.text?.contains("By morning the river") == true } == true
        })
    }

    @Test
    fun turningPagesGoesOnIntoTheNextChapter() {
        val read = openReader(1, "The Ninth Sword", 2).get()
        assertTrue(ShellTestSupport.await { "By morning the river" in shownText(read) })
        turnToChapter(read, 1)
        assertTrue(ShellTestSupport.await { "The wind carried the smell of rain" in shownText(read) })
        assertEquals(1, ReadBook.durChapterIndex)
    }
}
