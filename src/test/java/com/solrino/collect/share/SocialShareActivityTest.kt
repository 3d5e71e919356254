package com.solrino.collect.share

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.webview.YxWebviewActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.read.detail.ReadDetailActivityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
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

    /** Book 1's detail page, its share icon tapped: the reader service that ARouter's providers give opens the sheet. */
    private fun openSheet(): SocialShareActivity {
        val detail = ReadDetailActivityTest.openDetail(1)
        assertTrue(ShellTestSupport.await { "The Ninth Sword" in ReadDetailActivityTest.texts(detail.window.decorView) })
        val right = detail.findViewById<TitleBar>(reader.R.id.title_detail).rightViewGroup as ViewGroup
        right.getChildAt(right.childCount - 1).performClick()
        return ReadDetailActivityTest.startNext(SocialShareActivity::class.java)
    }

    /** The sheet lists the platforms and the copy-link item; copy link puts the stand-in's link for the book on the clipboard and closes the sheet. */
    @Test
    fun bookShareSheetCopiesTheBooksLink() {
        val sheet = openSheet()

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

    /** QQ: the sheet waits for the SDK's answer; the QQ stand-in reaches no QQ and answers a cancel through the sheet's activity result, which closes it. */
    @Test
    fun qqShareClosesTheSheetOnItsAnswer() {
        val sheet = openSheet()
        val top = sheet.findViewById<RecyclerView>(R.id.share_recycler_view)
        top.findViewHolderForAdapterPosition(names(top).indexOf(sheet.getString(R.string.share_qq)))!!.itemView.performClick()
        assertFalse(sheet.isFinishing)

        ShadowLooper.idleMainLooper()
        assertTrue(sheet.isFinishing)
    }

    /** Signed in, the sheet's report item opens the reader service's report page for the book, by the reader. */
    @Test
    fun reportOpensTheBooksReportPage() {
        ShellTestSupport.signIn()
        val uid = LoginInfoManager.getInstance().uid
        val sheet = openSheet()
        val more = sheet.findViewById<RecyclerView>(R.id.share_recycler_view_more)
        more.findViewHolderForAdapterPosition(names(more).indexOf(sheet.getString(R.string.share_report)))!!.itemView.performClick()

        val page = ShellTestSupport.nextStarted()!!
        assertEquals(YxWebviewActivity::class.java.name, page.component!!.className)
        val url = Uri.parse(page.getStringExtra(YxWebviewActivity.URL_EXTRA))
        assertEquals("/h5/novel/report", url.path)
        assertEquals("1", url.getQueryParameter("contentId"))
        assertEquals(uid.toString(), url.getQueryParameter("reporterId"))
        assertTrue(sheet.isFinishing)
    }
}
