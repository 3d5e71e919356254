package com.solrino.read.youth

import android.view.View
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.read.detail.ReadDetailActivityTest.Companion.startNext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The youth-mode reader, opened as the youth home's topic card opens it, shows for a paid chapter,
 * whose text the stand-in keeps back, its load error instead of a page.
 */
@RunWith(RobolectricTestRunner::class)
class YouthReadActivityTest : BackendTest() {

    companion object {
        fun open(novelId: Long, chapterId: Long): YouthReadActivity {
            YouthReadActivity.LAUNCHER.launch(RuntimeEnvironment.getApplication(), novelId, chapterId)
            return startNext(YouthReadActivity::class.java)
        }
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
