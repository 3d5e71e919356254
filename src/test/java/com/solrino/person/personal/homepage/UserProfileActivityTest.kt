package com.solrino.person.personal.homepage

import android.view.View
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The older profile page, which only the left-out MineFragment opens: started with its own start for another user, it
 * shows that user's top from personal/homepage/getUserBaseInfo, and its info card's button follows them.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfileActivityTest : BackendTest() {

    @Test
    fun launchWithUserIdShowsTheUserAndTheButtonFollowsThem() {
        val token = ShellTestSupport.signIn()
        val following = { ShellTestSupport.data(ShellTestSupport.get("personal/homepage/getUserDataInfo?uid=20002", token))!!.get("isFollow").asBoolean }
        assertEquals(false, following())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        UserProfileActivity.launchWithUserId(main, 20002L)
        val page = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        val root = page.window.decorView
        assertTrue(ShellTestSupport.await { "Qing Shan" in ShellTestSupport.texts(root) })
        assertTrue(ShellTestSupport.await { page.findViewById<View>(R.id.btn_follow)?.isShown == true })

        page.findViewById<View>(R.id.btn_follow).performClick()
        assertTrue(ShellTestSupport.await { following() })
    }
}
