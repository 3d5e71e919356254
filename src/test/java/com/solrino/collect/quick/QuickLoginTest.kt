package com.solrino.collect.quick

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import app.router.UxRouter
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.google.gson.Gson
import com.solrino.base.utils.SpUtils
import com.solrino.collect.login.LoginDialogActivity
import com.solrino.collect.login.QuickLoginTypes
import com.solrino.collect.login.ShadowWeiboSsoSdk
import com.solrino.collect.login.bind.BindPhoneNumberActivity
import com.solrino.collect.login.bind.dialog.BindPhoneDialog
import com.solrino.collect.login.service.QuickLoginService
import com.solrino.live.network.entity.data.DataLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import res.R

/**
 * The one-tap sign-in behind /collect/quick, on a device that no carrier gateway answers (the
 * com.solrino.login.onetap stand-in): the pages that ask it fall back to their own forms.
 */
@RunWith(RobolectricTestRunner::class)
// the Weibo SDK that the login page sets up loads a native library, which the JVM host has not
@Config(shadows = [ShadowWeiboSsoSdk::class], instrumentedPackages = ["com.weibo.ssosdk"])
class QuickLoginTest : BackendTest() {

    private fun quickLogin(): QuickLoginService =
        UxRouter.getInstance().getProviderByPath<QuickLoginService>("/collect/quick")!!

    /** The login page that the mine tab's shortcuts open asks for one-tap sign-in, hears it is not there and shows its form. */
    @Test
    fun loginPageAsksOneTapThenShowsItsForm() {
        val main = ShellTestSupport.openMineTab()
        val lane = { main.findViewById<View>(com.solrino.person.R.id.personalQuickLaneView)?.findViewById<RecyclerView>(com.solrino.person.R.id.recyclerView) }
        assertTrue(ShellTestSupport.await { (lane()?.childCount ?: 0) > 0 })
        shadowOf(Looper.getMainLooper()).idle()
        lane()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val controller = Robolectric.buildActivity(LoginDialogActivity::class.java, ShellTestSupport.nextStarted()!!).setup()
        val page = controller.get()

        assertTrue(quickLogin() is QuickLoginImpl)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.container_view).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.cl_code_login).visibility)
        // the page keeps the app from opening another login page until it is gone
        controller.destroy()
    }

    /**
     * Where one-tap would start (a carrier there), the started page gets no token here, and each style hands back
     * to the form that its page hid: the login page's code form, the bind page's number form, the bind dialog's
     * SMS form (a new one).
     */
    @Test
    fun startedOneTapWithoutTokenFallsBackToTheForms() {
        val page = Robolectric.buildActivity(LoginDialogActivity::class.java).setup().get()
        val form = page.findViewById<View>(R.id.container_view)
        for (style in listOf(QuickLoginTypes.UiStyle.QUICK_LOGIN_DIALOG_UI_STYLE, QuickLoginTypes.UiStyle.QUICK_LOGIN_FULL_SCREEN_UI_STYLE)) {
            // as BaseLoginActivity.startQuickLogin does
            form.visibility = View.GONE
            quickLogin().startQuickLogin(page, page.statisticsPage, 1, style, null)
            assertTrue(style.name, ShellTestSupport.await { form.visibility == View.VISIBLE })
        }

        val bind = Robolectric.buildActivity(BindPhoneNumberActivity::class.java).setup().get()
        val numberForm = bind.findViewById<View>(R.id.ll_cellphone)
        // as BindPhoneNumberActivity.bindWithQuickLogin does
        quickLogin().startQuickLogin(bind, bind.statisticsPage, 2, QuickLoginTypes.UiStyle.QUICK_BIND_PHONE_UI_STYLE, false)
        numberForm.visibility = View.GONE
        assertTrue(ShellTestSupport.await { numberForm.visibility == View.VISIBLE })

        // the bind dialog, under the tag that BindPhoneHelper shows it with
        val dialog = BindPhoneDialog.newInstance("")
        bind.supportFragmentManager.beginTransaction().add(dialog, "bind_phone_dialog").commitNow()
        val smsForm = { dialog.childFragmentManager.findFragmentById(R.id.bind_phone_container) }
        assertTrue(ShellTestSupport.await { smsForm() != null })
        for (style in listOf(QuickLoginTypes.UiStyle.QUICK_BIND_PHONE_DIALOG_UI_STYLE, QuickLoginTypes.UiStyle.AB_QUICK_BIND_PHONE_DIALOG_UI_STYLE)) {
            val before = smsForm()
            quickLogin().startLogin(bind, bind.statisticsPage, 2, style)
            assertTrue(style.name, ShellTestSupport.await { smsForm() != null && smsForm() !== before })
        }
    }

    /**
     * One-tap binding that ends in a sign-in, while the bind dialog shows: the dialog fetches the signed-in
     * reader's info again (its level is kept under the reader's uid), not the visitor's.
     */
    @Test
    fun oneTapSignInInTheBindDialogReloadsTheReadersInfo() {
        val login = ShellTestSupport.post("user/login/password", "mobile=13800000001&password=123456")
        val token = login.headers().firstValue("x-auth-token").orElseThrow()
        val data = ShellTestSupport.data(login)!!
        val bind = Robolectric.buildActivity(BindPhoneNumberActivity::class.java).setup().get()
        bind.supportFragmentManager.beginTransaction().add(BindPhoneDialog.newInstance(""), "bind_phone_dialog").commitNow()

        OtherQuickBindPhoneStyle(bind).onLoginResult(token, Gson().fromJson(data, DataLogin::class.java))
        val uid = ServiceLocator.getInstance().getAccountService().getUid()
        assertEquals(data.get("uid").asLong, uid)
        val key = "user_level$uid"
        val level = { SpUtils.get(RuntimeEnvironment.getApplication(), key, -1) }
        assertTrue(ShellTestSupport.await { level() != -1 })
        assertEquals(data.get("level").asInt, level())
    }
}
