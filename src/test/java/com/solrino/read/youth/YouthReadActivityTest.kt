package com.solrino.read.youth

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.read.detail.ReadDetailActivityTest.Companion.item
import com.solrino.read.detail.ReadDetailActivityTest.Companion.startNext
import com.solrino.read.detail.ReadDetailActivityTest.Companion.texts
import com.solrino.read.youth.page.YouthReadView
import com.solrino.read.youth.page.catalog.YouthCatalogDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The youth-mode reader, opened as the youth home's topic card opens it, shows a free chapter's
 * text, its catalogue opens another chapter, and for a paid chapter whose text the stand-in keeps
 * back it shows its load error instead.
 */
@RunWith(RobolectricTestRunner::class)
class YouthReadActivityTest : BackendTest() {

    companion object {
        fun open(novelId: Long, chapterId: Long): YouthReadActivity {
            YouthReadActivity.LAUNCHER.launch(RuntimeEnvironment.getApplication(), novelId, chapterId)
            return startNext(YouthReadActivity::class.java)
        }

        /** The first list under view that holds items. */
        fun list(view: View): RecyclerView? = when (view) {
            is RecyclerView -> view.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
            else -> null
        }
    }

    @Test
    fun freeChapterShowsItsText() {
        val activity = open(1L, 50001L)
        // The page's text view tells its page's text as its content description.
        val page = activity.findViewById<YouthReadView>(reader.R.id.read_view).findViewById<View>(reader.R.id.content_text_view)
        // seed.json: the first line of book 1's chapter 1.
        assertTrue(ShellTestSupport.await { page.contentDescription?.contains("By morning the river had risen") == true })
    }

    @Test
    fun lockedChapterShowsTheLoadErrorInsteadOfText() {
        // seed.json: chapter 3 of book 3 is paid, and a visitor has not bought it.
        val activity = open(3L, 50009L)
        assertTrue(ShellTestSupport.await {
            activity.findViewById<View>(reader.R.id.tv_load_book_error)?.isShown == true
        })
    }

    @Test
    fun catalogueOpensAnotherChapter() {
        val activity = open(1L, 50001L)
        val page = activity.findViewById<YouthReadView>(reader.R.id.read_view).findViewById<View>(reader.R.id.content_text_view)
        assertTrue(ShellTestSupport.await { page.contentDescription?.contains("By morning the river had risen") == true })
        activity.findViewById<View>(reader.R.id.bt_chapter_catalogue).performClick()
        picksTheSecondChapter(activity, page)
    }

    @Test
    fun catalogueOpenAcrossRecreationStillOpensAnotherChapter() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        YouthReadActivity.LAUNCHER.launch(RuntimeEnvironment.getApplication(), 1L, 50001L)
        assertTrue(ShellTestSupport.await { app.peekNextStartedActivity() != null })
        val controller = Robolectric.buildActivity(YouthReadActivity::class.java, app.nextStartedActivity).setup()
        val first = controller.get().findViewById<YouthReadView>(reader.R.id.read_view).findViewById<View>(reader.R.id.content_text_view)
        assertTrue(ShellTestSupport.await { first.contentDescription?.contains("By morning the river had risen") == true })
        controller.get().findViewById<View>(reader.R.id.bt_chapter_catalogue).performClick()
        assertTrue(ShellTestSupport.await { controller.get().supportFragmentManager.findFragmentByTag(YouthCatalogDialog.TAG) != null })
        // As on rotation: the system rebuilds the activity and the open catalogue from saved state.
        val activity = controller.recreate().get()
        val page = activity.findViewById<YouthReadView>(reader.R.id.read_view).findViewById<View>(reader.R.id.content_text_view)
        picksTheSecondChapter(activity, page)
    }

    private fun picksTheSecondChapter(activity: YouthReadActivity, page: View) {
        fun catalog() = activity.supportFragmentManager.findFragmentByTag(YouthCatalogDialog.TAG)?.view
        // seed.json: book 1 has three chapters; the second is tapped.
        assertTrue(ShellTestSupport.await { (catalog()?.let { list(it) }?.adapter?.itemCount ?: 0) >= 3 })
        val row = item(list(catalog()!!)!!, 1)
        assertTrue("Chapter 2" in texts(row))
        row.performClick()
        // seed.json: only book 1's second chapter has the bell that nobody looks up at.
        assertTrue(ShellTestSupport.await { page.contentDescription?.contains("Nobody in the street looked up") == true })
    }
}
