package com.belvazo.novels.user

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.login.LoginDialogActivity
import com.solrino.collect.login.ShadowWeiboSsoSdk
import com.solrino.collect.login.account.LoginInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.LoginRoutes

/** The page that the login page and the splash open for a new user: the chosen nickname is saved. */
@RunWith(RobolectricTestRunner::class)
// the Weibo SDK that the login page sets up loads a native library, which the JVM host has not
@Config(shadows = [ShadowWeiboSsoSdk::class], instrumentedPackages = ["com.weibo.ssosdk"])
class CompleteUserInfoActivityTest : BackendTest() {

    companion object {
        fun openAsTheSplashDoes(): CompleteUserInfoActivity {
            CompleteUserInfoActivity.navigate(RuntimeEnvironment.getApplication(), 2)
            val intent = ShellTestSupport.nextStarted()
            assertEquals(CompleteUserInfoActivity::class.java.name, intent?.component?.className)
            return Robolectric.buildActivity(CompleteUserInfoActivity::class.java, intent).setup().get()
        }
    }

    /**
     * A visitor's tap on the mine tab's first shortcut opens the login page; a new reader who signs in there by a
     * code is sent to this page, saves a nickname, and is back on the home page with it.
     */
    @Test
    fun newReaderFromTheLoginPageSavesANickname() {
        val main = ShellTestSupport.openMineTab()
        val lane = { main.findViewById<View>(R.id.personalQuickLaneView)?.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(ShellTestSupport.await { (lane()?.childCount ?: 0) > 0 })
        shadowOf(Looper.getMainLooper()).idle()
        lane()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val login = Robolectric.buildActivity(LoginDialogActivity::class.java, ShellTestSupport.nextStarted(LoginDialogActivity::class.java)).setup()
        val form = login.get()
        form.findViewById<CheckBox>(R.id.cb_protocol).isChecked = true
        form.findViewById<EditText>(R.id.cet_login_phone).setText("13900000077")
        form.findViewById<View>(R.id.tv_get_sms).performClick()
        assertTrue(ShellTestSupport.await { LoginRoutes.sentCode("13900000077") != null })
        form.findViewById<EditText>(R.id.cet_login_sms).setText(LoginRoutes.sentCode("13900000077"))
        // the page takes one tap a second (BaseLoginActivity.onClick, on the real clock)
        Thread.sleep(1100)
        form.findViewById<View>(R.id.tv_confirm_sms_login).performClick()
        val intent = ShellTestSupport.nextStarted(CompleteUserInfoActivity::class.java)
        assertTrue(form.isFinishing)
        login.destroy()
        val page = Robolectric.buildActivity(CompleteUserInfoActivity::class.java, intent).setup().get()
        page.findViewById<EditText>(R.id.et_nick_name).setText("Reader77")
        page.findViewById<View>(R.id.tv_complete).performClick()
        assertTrue(ShellTestSupport.await { ShadowToast.getTextOfLatestToast() == page.getString(R.string.edit_success) })
        assertEquals("Reader77", LoginInfoManager.getInstance().dataLogin.nickname)
        assertTrue(page.isFinishing)
        assertTrue(ShellTestSupport.await { "Reader77" in ShellTestSupport.texts(main.window.decorView) })
    }

    @Test
    fun nicknameStopsAtThirtyCharactersWithATip() {
        ShellTestSupport.signInByCode("13900000078", "1234")
        val page = openAsTheSplashDoes()
        val name = page.findViewById<EditText>(R.id.et_nick_name)
        name.setText("a".repeat(31))
        assertEquals(30, name.text.length)
        assertEquals(View.VISIBLE, page.findViewById<TextView>(R.id.tv_error_tip).visibility)
        assertEquals(page.getString(R.string.edit_user_info_num, "30"), page.findViewById<TextView>(R.id.tv_edt_num).text.toString())
    }
}
