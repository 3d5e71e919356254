package com.belvazo.novels.user

import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.webview.YxWebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The account page of route /ch/user_page. No page of this tree opens it (no caller of navigate, of the
 * route or of RouteConstants.USER_PAGE_PATH), so the test opens it through its own route.
 */
@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest : BackendTest() {

    @Test
    fun showsTheAccountAndItsMenuAndCopiesTheUid() {
        ShellTestSupport.signIn()
        UserInfoActivity.navigate(RuntimeEnvironment.getApplication())
        val intent = ShellTestSupport.nextStarted(UserInfoActivity::class.java)
        val page = Robolectric.buildActivity(UserInfoActivity::class.java, intent).setup().visible().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_user_info)
        // the three local entries, then the stand-in's menu (the header is row 0)
        assertTrue(ShellTestSupport.await { (list.adapter?.itemCount ?: 0) > 4 })
        val login = LoginInfoManager.getInstance().dataLogin
        val texts = ShellTestSupport.texts(list)
        assertTrue(texts.toString(), texts.contains(login.nickname))
        assertTrue(texts.contains(page.getString(R.string.uid_number, login.uid)))
        assertTrue(texts.contains(page.getString(R.string.user_info_edit)))
        val menu = list.adapter as UserMenuAdapter
        assertTrue((0 until menu.itemCount).any { menu.getItem(it)?.title == "Reading history" })

        page.findViewById<TextView>(R.id.tv_copy_uid).performClick()
        val clip = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(login.uid.toString(), clip.primaryClip?.getItemAt(0)?.text.toString())
        assertEquals(page.getString(R.string.copy_uid_to_clip_board), ShadowToast.getTextOfLatestToast())

        // the first entry opens the profile editor's web page
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val web = ShellTestSupport.nextStarted(YxWebviewActivity::class.java)
        assertTrue(web?.getStringExtra(YxWebviewActivity.URL_EXTRA).toString(),
            web?.getStringExtra(YxWebviewActivity.URL_EXTRA)!!.endsWith("h5/index/editUserInfo"))
    }
}
