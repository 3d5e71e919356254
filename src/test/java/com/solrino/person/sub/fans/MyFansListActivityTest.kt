package com.solrino.person.sub.fans

import android.content.Intent
import com.belvazo.novels.homepage.MainActivity
import com.solrino.base.network.HttpClientManager
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.person.setting.SettingActivityTest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer

/** The own follow list, opened without a uid, lists whom the signed-in user follows (not the visitor id's list). */
@RunWith(RobolectricTestRunner::class)
class MyFansListActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BackendServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            BackendServer.stop()
        }
    }

    @After
    fun signOut() {
        LoginInfoManager.getInstance().clearAccount()
        HttpClientManager.clearAuthToken()
    }

    @Test
    fun ownFollowListWithoutUidIsTheSignedInUsers() {
        SettingActivityTest.signIn()
        LoginInfoManager.getInstance().setVisitorUserID(99L)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MyFansListActivity.launch(main, 0, 0L)
        val intent: Intent = shadowOf(main).nextStartedActivity
        val list = Robolectric.buildActivity(MyFansListActivity::class.java, intent).setup().visible().get()
        val root = list.window.decorView
        SettingActivityTest.await { "Mo Han" in SettingActivityTest.texts(root) }
        assertTrue("Mo Han" in SettingActivityTest.texts(root))
    }
}
