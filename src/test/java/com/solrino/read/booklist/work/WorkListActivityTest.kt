package com.solrino.read.booklist.work

import android.view.View
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.read.detail.ReadDetailActivityTest.Companion.openDetail
import com.solrino.read.detail.ReadDetailActivityTest.Companion.startNext
import com.solrino.read.detail.ReadDetailActivityTest.Companion.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An author whom no account holds (author_id 0) opens, from a book's detail page, the list of that
 * author's works instead of a profile.
 */
@RunWith(RobolectricTestRunner::class)
class WorkListActivityTest : BackendTest() {

    @Test
    fun anAuthorWithoutAnAccountOpensTheirWorks() {
        // seed.json: book 13 is by "Anonymous", a pen name that no account holds.
        val detail = openDetail(13)
        assertTrue(ShellTestSupport.await { "Anonymous" in texts(detail.window.decorView) })
        detail.findViewById<View>(reader.R.id.tv_detail_author).performClick()
        val works = startNext(WorkListActivity::class.java)
        assertTrue(ShellTestSupport.await { "Tales from the Old Ferry" in ShellTestSupport.texts(works.window.decorView) })
        assertTrue(texts(works.window.decorView).any { "Anonymous" in it })
    }
}
