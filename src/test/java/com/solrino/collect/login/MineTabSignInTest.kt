package com.solrino.collect.login

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.login.account.LoginInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import res.R

/**
 * Signing in as a person signed out reaches the login page from the start: the mine tab's shortcuts that need an
 * account (LoginGuard) open it, and once signed in there the tab shows the account.
 */
@RunWith(RobolectricTestRunner::class)
// the Weibo SDK that the page sets up loads a native library, which the JVM host has not
@Config(shadows = [ShadowWeiboSsoSdk::class], instrumentedPackages = ["com.weibo.ssosdk"])
class MineTabSignInTest : BackendTest() {

    @Test
    fun shortcutOpensTheLoginPageAndTheTabThenShowsTheReader() {
        val main = ShellTestSupport.openMineTab()
        val lane = { main.findViewById<View>(com.solrino.person.R.id.personalQuickLaneView)?.findViewById<RecyclerView>(com.solrino.person.R.id.recyclerView) }
        assertTrue(ShellTestSupport.await { (lane()?.childCount ?: 0) > 0 })
        shadowOf(Looper.getMainLooper()).idle()
        // the first shortcut (seed.json: Share, id 1) needs an account
        lane()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = ShellTestSupport.nextStarted()!!
        assertEquals(LoginDialogActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(LoginDialogActivity::class.java, intent).setup().get()
        page.findViewById<View>(R.id.tv_use_pwd_login).performClick()
        // the page takes one tap a second (BaseLoginActivity.onClick, on the real clock)
        Thread.sleep(1100)
        page.findViewById<EditText>(R.id.et_login_phone).setText("13800000001")
        page.findViewById<EditText>(R.id.et_login_pwd).setText("123456")
        page.findViewById<CheckBox>(R.id.cb_protocol).isChecked = true
        page.findViewById<View>(R.id.tv_confirm_pwd_login).performClick()
        assertTrue(ShellTestSupport.await { page.isFinishing })
        assertEquals(10001L, LoginInfoManager.getInstance().uid)
        assertTrue(ShellTestSupport.await { "Lin Yue" in ShellTestSupport.texts(main.window.decorView) })
    }
}
