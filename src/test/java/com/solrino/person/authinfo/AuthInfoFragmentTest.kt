/*
 * Drives the account-and-security page, hosted in ContainerActivity, through Robolectric and
 * checks it against the account the backend reports. openPage builds the page from the settings
 * row's intent. It waits for the phone and password texts to fill, so each test starts only after
 * the account reply has been applied. The tests then read the uid, phone and password state. They
 * also tap the password row and the close-account text to check which activity each starts and
 * with which extras.
 */
package com.solrino.person.authinfo

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.login.settingpassword.SettingPasswordActivity
import com.solrino.collect.webview.YxWebviewActivity
import com.solrino.common.activity.ContainerActivity
import com.solrino.person.AboutActivityTest
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The account page as the settings' "Account and security" row opens it, from the stand-in's account. */
@RunWith(RobolectricTestRunner::class)
class AuthInfoFragmentTest : BackendTest() {

    private fun openPage(): Activity {
        val intent = AboutActivityTest.settingsRow("Account and security")
        val page = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().visible().get()
        val phone = page.findViewById<TextView>(R.id.tv_bind_phone)
        val password = page.findViewById<TextView>(R.id.tv_pwd_status)
        // Both texts are filled from the account reply, so reading them before this wait would
        // compare against empty text.
        ShellTestSupport.await { phone.text.isNotEmpty() && password.text.isNotEmpty() }
        return page
    }

    @Test
    fun accountRowShowsTheUidPhoneAndPasswordState() {
        val page = openPage()
        assertEquals("10001", page.findViewById<TextView>(R.id.tv_current_user_uid).text.toString())
        assertEquals("13800000001", page.findViewById<TextView>(R.id.tv_bind_phone).text.toString())
        assertEquals(page.getString(R.string.person_common_setted), page.findViewById<TextView>(R.id.tv_pwd_status).text.toString())
    }

    @Test
    fun passwordRowOpensThePasswordPageForTheBoundPhone() {
        val row = openPage().findViewById<View>(R.id.rl_pwd_manage)
        // isShown alone is true for a zero-sized row, so the height check also requires the row to
        // be laid out where a tap could reach it.
        assertTrue(row.isShown && row.height > 0)
        row.performClick()
        val started = ShellTestSupport.nextStarted(SettingPasswordActivity::class.java)!!
        assertEquals("13800000001", started.getStringExtra("key_phone"))
    }

    @Test
    fun closeAccountTextOpensTheLogoffPage() {
        val close = openPage().findViewById<TextView>(R.id.tv_account_logout)
        assertTrue(close.isShown && close.height > 0)
        close.performClick()
        val started = ShellTestSupport.nextStarted(YxWebviewActivity::class.java)!!
        // The uid 10001 read on the account row is the one that ends up in the logoff page's query
        // string.
        assertTrue(started.getStringExtra(YxWebviewActivity.URL_EXTRA)!!.contains("h5/index/logoff?uid=10001"))
    }
}
