/*
 * Both tests sign in and then set the visitor id to 99, so the signed-in user's id and the visitor
 * id differ. Each test reaches MyFansListActivity by its own route: a direct launch, or a click on
 * the data-management page's follow row. Both hand the recorded intent to listsMoHan, which builds
 * the list page and passes only if "Mo Han" appears.
 */
package com.solrino.person.sub.fans

import android.content.Intent
import android.view.View
import com.belvazo.novels.homepage.MainActivity
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.person.R
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.person.setting.personaldata.PersonalDataManagementActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The own follow list, opened without a uid, lists whom the signed-in user follows (not the visitor id's list). */
@RunWith(RobolectricTestRunner::class)
class MyFansListActivityTest : BackendTest() {

    @Test
    fun ownFollowListWithoutUidIsTheSignedInUsers() {
        ShellTestSupport.signIn()
        // If the page read the visitor id instead of the signed-in user's, a different list would
        // load and the name check would fail.
        LoginInfoManager.getInstance().setVisitorUserID(99L)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MyFansListActivity.launch(main, 0, 0L)
        // nextStartedActivity is only the intent that main recorded, so the helper has to build
        // the activity itself.
        listsMoHan(shadowOf(main).nextStartedActivity)
    }

    /** The data-management page's follow row (settings) opens the signed-in user's follow list, not the visitor id's. */
    @Test
    fun dataManagementFollowRowOpensTheSignedInUsersList() {
        ShellTestSupport.signIn()
        LoginInfoManager.getInstance().setVisitorUserID(99L)
        val page = Robolectric.buildActivity(PersonalDataManagementActivity::class.java).setup().get()
        page.findViewById<View>(R.id.rl_focus_list).performClick()
        listsMoHan(shadowOf(page).nextStartedActivity)
    }

    private fun listsMoHan(intent: Intent) {
        val list = Robolectric.buildActivity(MyFansListActivity::class.java, intent).setup().visible().get()
        val root = list.window.decorView
        // The result of await is not checked, so the assert below is what fails if the name never
        // shows.
        ShellTestSupport.await { "Mo Han" in ShellTestSupport.texts(root) }
        assertTrue("Mo Han" in ShellTestSupport.texts(root))
    }
}
