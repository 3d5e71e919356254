package com.belvazo.novels.account.close

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.base.baseclass.view.CommonUseDialog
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
import org.robolectric.shadows.ShadowDialog

/**
 * The close-account page. Only the left-out second copy of the account page (belvazo's AuthInfoFragment)
 * opens it, so the test opens it in ContainerActivity as that copy does.
 */
@RunWith(RobolectricTestRunner::class)
class CloseAccountFragmentTest : BackendTest() {

    @Test
    fun confirmedCloseEndsTheAccountAndGoesHome() {
        // A mobile other than signIn's default 13800000001, so the account that gets closed is not
        // the one signIn uses.
        val token = ShellTestSupport.signInByCode("13900000091", "1234")
        val args = Bundle().apply { putBoolean("fragment_is_mini_showing", true) }
        // launch only asks the application to start the activity; Robolectric records that intent,
        // and nextStarted picks it out so the page can be built by hand.
        ContainerActivity.launch(RuntimeEnvironment.getApplication(), CloseAccountFragment::class.java, args)
        val page = Robolectric.buildActivity(ContainerActivity::class.java,
            ShellTestSupport.nextStarted(ContainerActivity::class.java)).setup().visible().get()
        val items = page.findViewById<android.view.ViewGroup>(R.id.ll_close_account_content)
        // Four content rows, whose texts must include the numbering "1." and the fourth content
        // string.
        assertEquals(4, items.childCount)
        assertTrue(ShellTestSupport.texts(items).containsAll(listOf("1.", page.getString(R.string.setting_close_account_content_4))))

        page.findViewById<View>(R.id.tv_confirm_close_account).performClick()
        val dialog = ShadowDialog.getLatestDialog() as CommonUseDialog
        assertEquals(page.getString(R.string.setting_close_account_confirm_title), dialog.tvTitle.text.toString())
        // Confirming sends the close request; the sign-out that follows arrives asynchronously,
        // hence the await below.
        dialog.confirmBtn.performClick()

        assertTrue(ShellTestSupport.await { !LoginInfoManager.getInstance().isLogin })
        // The class-filtered nextStarted skips any other activities started along the way.
        assertEquals(MainActivity::class.java.name, ShellTestSupport.nextStarted(MainActivity::class.java)?.component?.className)
        // the stand-in no longer knows the session nor the user
        assertFalse(ShellTestSupport.get("user/queryUserInfo", token).body().contains("13900000091"))
    }
}
