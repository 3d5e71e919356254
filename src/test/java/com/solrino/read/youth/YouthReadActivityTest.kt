package com.solrino.read.youth

import android.view.View
import com.belvazo.novels.ShellTestSupport
import com.solrino.read.detail.ReadDetailActivityTest.Companion.startNext
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.BackendServer

/**
 * The youth-mode reader, opened as the youth home's topic card opens it, shows for a paid chapter,
 * whose text the stand-in keeps back, its load error instead of a page.
 */
@RunWith(RobolectricTestRunner::class)
class YouthReadActivityTest {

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

        fun open(novelId: Long, chapterId: Long): YouthReadActivity {
            YouthReadActivity.LAUNCHER.launch(RuntimeEnvironment.getApplication(), novelId, chapterId)
            return startNext(YouthReadActivity::class.java)
        }
    }

    @Before
    fun setUp() {
        ShellTestSupport.routeFromThisApp()
    }

    @Test
    fun lockedChapterShowsTheLoadErrorInsteadOfText() {
        // seed.json: chapter 3 of book 3 is paid, and a visitor has not bought it.
        val activity = open(3L, 50009L)
        assertTrue(ShellTestSupport.await {
            activity.findViewById<View>(reader.R.id.tv_load_book_error)?.isShown == true
        })
    }
}
