package com.solrino.read.detail.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.read.detail.ReadDetailActivityTest.Companion.openDetail
import com.solrino.read.detail.ReadDetailActivityTest.Companion.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The book detail page's two dialogs. Nothing shows them (ReadDetailActivity's showBookDialog is
 * private and uncalled, and no file calls BookIntroduceDialog.show), so each is shown over the
 * detail page the way its own code is written to be shown.
 */
@RunWith(RobolectricTestRunner::class)
class DetailDialogsTest : BackendTest() {

    private fun opensReport(intent: Intent?, novelId: Long) = intent?.extras?.let { e ->
        e.keySet().any { (e.get(it) as? String)?.let { url -> "/h5/novel/report" in url && "contentId=$novelId" in url } == true }
    } == true

    @Test
    fun moreDialogsReportOpensTheReportPageForTheBookAndCancelCloses() {
        ShellTestSupport.signIn()
        // seed.json: book 2 is "Moonlit Harbour".
        val detail = openDetail(2)
        assertTrue(ShellTestSupport.await { "Moonlit Harbour" in texts(detail.window.decorView) })

        val more = ReadMoreDialog(detail, "detail", 2L, sourceName = "Moonlit Harbour")
        more.show()
        shadowOf(Looper.getMainLooper()).idle()
        // The report asks the stand-in's novel/share for the book, then opens the report page for it.
        more.findViewById<View>(reader.R.id.tv_report).performClick()
        assertTrue(opensReport(ShellTestSupport.nextStarted(), 2L))
        assertTrue(ShellTestSupport.await { !more.isShowing })

        val other = ReadMoreDialog(detail, "detail", 2L)
        other.show()
        shadowOf(Looper.getMainLooper()).idle()
        other.findViewById<View>(reader.R.id.tv_cancel).performClick()
        assertFalse(other.isShowing)
    }

    @Test
    fun introduceDialogShowsTheWholeIntroduce() {
        val detail = openDetail(2)
        assertTrue(ShellTestSupport.await { "Moonlit Harbour" in texts(detail.window.decorView) })
        // seed.json: book 2's introduce, the text the detail page's description shows.
        val introduce = "Two strangers, one summer, and letters that arrive too late."
        BookIntroduceDialog.show(detail.supportFragmentManager, introduce)
        fun shown() = detail.supportFragmentManager.findFragmentByTag(BookIntroduceDialog.TAG)?.view
        assertTrue(ShellTestSupport.await { shown() != null })
        assertEquals(introduce, shown()!!.findViewById<TextView>(reader.R.id.tv_introduce_content).text.toString())
    }
}
