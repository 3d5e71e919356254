package com.solrino.collect.share

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.router.ReaderServiceImpl
import com.solrino.data.common.BizType
import com.solrino.read.detail.ReadDetailActivityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The share sheet as a book's detail page opens it (its title bar's share icon calls the reader service's shareNovel). */
@RunWith(RobolectricTestRunner::class)
class SocialShareActivityTest : BackendTest() {

    private fun names(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 400)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(R.id.item_share_view).text.toString()
        }
    }

    /** The sheet lists the platforms and the copy-link item; copy link puts the stand-in's link for the book on the clipboard and closes the sheet. */
    @Test
    fun bookShareSheetCopiesTheBooksLink() {
        val detail = ReadDetailActivityTest.openDetail(1)
        assertTrue(ShellTestSupport.await { "The Ninth Sword" in ReadDetailActivityTest.texts(detail.window.decorView) })
        // the detail page's share icon hands these to the reader service that UxRouter.getProvider finds; that
        // look-up finds no provider yet (ARouter's providers index is never loaded), so the test calls the service itself
        ReaderServiceImpl().shareNovel(detail, detail.pageName2, 1, null, detail.hashCode(), "The Ninth Sword",
            BizType.CH_NOVEL.code.toLong(), false)
        val sheet = ReadDetailActivityTest.startNext(SocialShareActivity::class.java)

        val top = names(sheet.findViewById(R.id.share_recycler_view))
        assertTrue(top.containsAll(listOf(sheet.getString(R.string.share_weibo), sheet.getString(R.string.share_wechat), sheet.getString(R.string.share_qq))))
        val more = sheet.findViewById<RecyclerView>(R.id.share_recycler_view_more)
        val copy = names(more).indexOf(sheet.getString(R.string.share_copy_link))
        more.findViewHolderForAdapterPosition(copy)!!.itemView.performClick()

        val clip = (sheet.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.toString().endsWith("novel_library/getNovelInfo?novel_id=1"))
        assertEquals(sheet.getString(R.string.social_share_link_success), ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isFinishing)
    }
}
