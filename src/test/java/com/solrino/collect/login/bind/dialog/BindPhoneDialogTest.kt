package com.solrino.collect.login.bind.dialog

import android.app.Dialog
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.google.gson.Gson
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.bind.BindPhoneHelper
import com.solrino.common.activity.ContainerActivity
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.AboutActivityTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import res.R
import stubserver.LoginRoutes

/**
 * The bind-phone dialog (BindPhoneDialog with its CodeBindPhoneFragment) as the account page puts it up: for an
 * account with no number, the password row asks to bind one first.
 */
@RunWith(RobolectricTestRunner::class)
class BindPhoneDialogTest : BackendTest() {

    @Test
    fun accountPageBindsTheNumberItsCodeWasSentTo() {
        val (page, dialog) = openBindDialog("bind-dialog")
        dialog.findViewById<EditText>(R.id.cet_login_phone).setText("13900000080")
        dialog.findViewById<TextView>(R.id.tv_get_sms).performClick()
        assertTrue(ShellTestSupport.await { LoginRoutes.sentCode("13900000080") != null })
        dialog.findViewById<EditText>(R.id.sms_ed).setText(LoginRoutes.sentCode("13900000080"))
        dialog.findViewById<TextView>(R.id.tv_logout).performClick()

        // the dialog closes, the account has its number and the page shows it
        val phone = page.findViewById<TextView>(R.id.tv_bind_phone)
        assertTrue(ShellTestSupport.await { !dialog.isShowing && phone.text.toString() == "13900000080" })
        assertFalse(BindPhoneHelper.needsBindPhone())
    }

    /** When a code's countdown has run out, asking for a code again counts down again, and then lets one ask once more. */
    @Test
    fun aSecondCodeRequestCountsDownAgain() {
        val dialog = openBindDialog("bind-dialog-again").second
        dialog.findViewById<EditText>(R.id.cet_login_phone).setText("13900000081")
        val send = dialog.findViewById<TextView>(R.id.tv_get_sms)

        send.performClick()
        assertTrue(ShellTestSupport.await { LoginRoutes.sentCode("13900000081") != null })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(send.isClickable)
        send.performClick()
        assertFalse(send.isClickable)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(send.isClickable)
    }

    /** Signs in a WeChat account of its own with no number yet, and opens the bind dialog from the account page's password row. */
    private fun openBindDialog(accessToken: String): Pair<ContainerActivity, Dialog> {
        val intent = AboutActivityTest.settingsRow("Account and security")
        val login = ShellTestSupport.post("user/microblogLogin", "type=3&accessToken=$accessToken")
        LoginFactory.getInstance().getLoginUtil().initUserInfo(Gson().fromJson(ShellTestSupport.data(login), DataLogin::class.java),
            login.headers().firstValue("x-auth-token").orElseThrow())
        val page = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().visible().get()
        ShellTestSupport.settle()

        page.findViewById<android.view.View>(R.id.rl_pwd_manage).performClick()
        assertTrue(ShellTestSupport.await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_dialog_confirm) != null })
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_dialog_confirm).performClick()
        assertTrue(ShellTestSupport.await { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.cet_login_phone) != null })
        return page to ShadowDialog.getLatestDialog()
    }
}
