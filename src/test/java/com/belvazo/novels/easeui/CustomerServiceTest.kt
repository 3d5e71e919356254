/*
 * Checks that the mine tab's service icon starts the chat activity, with the chat title as an
 * extra. openMineTab shows MainActivity on the mine tab, await polls until the icon is shown, and
 * nextStarted waits for the router's start to reach the main looper.
 */
package com.belvazo.novels.easeui

import android.view.View
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The customer-service chat, as the mine tab's toolbar icon opens it through the app's router. */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceTest : BackendTest() {

    @Test
    fun mineTabsServiceIconOpensTheChat() {
        val main = ShellTestSupport.openMineTab()
        // A lambda, so that each poll looks the icon up again rather than holding a null from
        // before the tab's view existed.
        val icon = { main.findViewById<View>(R.id.iv_service_personal_center) }
        assertTrue(ShellTestSupport.await { icon()?.isShown == true })
        icon()!!.performClick()
        val chat = ShellTestSupport.nextStarted()
        assertEquals(ServiceMessageActivity::class.java.name, chat?.component?.className)
        // The title extra must equal the app's qiyu_service_title string.
        assertEquals(main.getString(R.string.qiyu_service_title), chat?.getStringExtra(ServiceMessageActivity.EXTRA_TITLE))
    }
}
