package com.belvazo.novels.account

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.account.close.CloseAccountFragment
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.activity.ContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The shell's account and security page. Only the left-out shell settings page opens it (the app's settings
 * open person.authinfo's), so the test opens it in ContainerActivity as that page does.
 */
@RunWith(RobolectricTestRunner::class)
class AuthInfoFragmentTest : BackendTest() {

    @Test
    fun showsTheAccountAndOpensTheCloseAccountPage() {
        val token = ShellTestSupport.signIn()
        val args = Bundle().apply { putBoolean("fragment_is_mini_showing", true) }
        ContainerActivity.launch(RuntimeEnvironment.getApplication(), AuthInfoFragment::class.java, args)
        val page = Robolectric.buildActivity(ContainerActivity::class.java,
            ShellTestSupport.nextStarted(ContainerActivity::class.java)).setup().visible().get()
        val uid = LoginInfoManager.getInstance().uid.toString()
        assertEquals(uid, page.findViewById<TextView>(R.id.tv_user_id).text.toString())

        // the seed reader has a password and a phone, and signed in by neither WeChat, QQ nor Weibo
        val status = page.findViewById<TextView>(R.id.tv_password_status)
        assertTrue(ShellTestSupport.await { status.text.isNotEmpty() })
        assertEquals(page.getString(R.string.setting_pwd_set), status.text.toString())
        val phone = ShellTestSupport.data(ShellTestSupport.get("user/queryUserInfo/authInfo", token))!!.get("cellphone").asString
        assertTrue(ShellTestSupport.await { page.findViewById<TextView>(R.id.tv_phone).text.toString() == phone })
        assertEquals(page.getString(R.string.setting_wu), page.findViewById<TextView>(R.id.tv_login_platform).text.toString())
        assertFalse(page.findViewById<View>(R.id.tv_phone_title).hasOnClickListeners())

        page.findViewById<View>(R.id.tv_user_id_title).performClick()
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(uid, clipboard.primaryClip!!.getItemAt(0).text.toString())

        page.findViewById<View>(R.id.tv_close_account).performClick()
        val close = ShellTestSupport.nextStarted(ContainerActivity::class.java)!!
        assertTrue(close.extras.toString(), close.extras!!.keySet().any { close.extras!!.get(it) == CloseAccountFragment::class.java.name
            || close.extras!!.get(it) == CloseAccountFragment::class.java })
    }
}
