/*
 * Robolectric tests that drive the profile page against the backend. One test signs in and opens
 * the own profile from the intent the mine tab yields. The others start the page for users 20002
 * or 20001 from a MainActivity, then build the page from the intent that MainActivity recorded.
 * The follow tests read isFollow from getUserDataInfo before and after tapping btn_follow, so the
 * result is checked on the backend rather than in the view.
 */
package com.solrino.person.personal.homepage.theme

import android.view.View
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.collect.share.SocialShareActivity
import com.solrino.person.R
import com.solrino.router.share.SocialShareInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The profile page: the own one as the mine tab's name opens it, and another user's, whom its button follows and its icon shares. */
@RunWith(RobolectricTestRunner::class)
class UserProfileThemeActivityTest : BackendTest() {

    @Test
    fun nameOnTheMineTabOpensTheOwnProfile() {
        ShellTestSupport.signIn()
        val intent = ShellTestSupport.openOwnProfile()!!
        assertEquals(UserProfileThemeActivity::class.java.name, intent.component!!.className)
        val root = Robolectric.buildActivity(UserProfileThemeActivity::class.java, intent).setup().visible().get().window.decorView
        // The wait's result is not asserted here, so the next assertion can carry the page's texts
        // as its failure message.
        ShellTestSupport.await { "Reads before bed." in ShellTestSupport.texts(root) }
        val texts = ShellTestSupport.texts(root)
        assertTrue(texts.toString(), "Lin Yue" in texts && "Reads before bed." in texts)
    }

    @Test
    fun followButtonOnAnotherUsersProfileFollowsThem() {
        val token = ShellTestSupport.signIn()
        // The lambda sends a new request on each call, so await polls the backend until the follow
        // state flips.
        val following = { ShellTestSupport.data(ShellTestSupport.get("personal/homepage/getUserDataInfo?uid=20002", token))!!.get("isFollow").asBoolean }
        // This is a precondition on the seed data: 20002 starts unfollowed, so a true afterwards
        // can only come from the tap.
        assertEquals(false, following())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // start only records the intent on the shadow of main, and nextStartedActivity hands it
        // back, so the page is built from exactly what start produced.
        UserProfileThemeActivity.start(main, 20002L)
        val page = Robolectric.buildActivity(UserProfileThemeActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        // The tap waits for the button to show, so the click reaches the loaded page rather than a
        // view that is not there yet.
        ShellTestSupport.await { page.findViewById<View>(R.id.btn_follow)?.isShown == true }

        page.findViewById<View>(R.id.btn_follow).performClick()
        assertTrue(ShellTestSupport.await { following() })
    }

    /** On the profile of a user whom the reader follows, the button unfollows at once (the profile's follow manager asks nothing). */
    @Test
    fun followButtonOnAFollowedUsersProfileUnfollowsThem() {
        val token = ShellTestSupport.signIn()
        val following = { ShellTestSupport.data(ShellTestSupport.get("personal/homepage/getUserDataInfo?uid=20001", token))!!.get("isFollow").asBoolean }
        // This is the mirror precondition: 20001 starts followed, so the later false proves the
        // unfollow.
        assertEquals(true, following())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        UserProfileThemeActivity.start(main, 20001L)
        val page = Robolectric.buildActivity(UserProfileThemeActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        ShellTestSupport.await { page.findViewById<View>(R.id.btn_follow)?.isShown == true }

        page.findViewById<View>(R.id.btn_follow).performClick()
        assertTrue(ShellTestSupport.await { !following() })
    }

    /** The share icon on another user's profile opens the share sheet with that user's share content (user/person/share). */
    @Test
    fun shareIconOnAnotherUsersProfileSharesThatUser() {
        ShellTestSupport.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        UserProfileThemeActivity.start(main, 20001L)
        val page = Robolectric.buildActivity(UserProfileThemeActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        // The view is looked up anew on each call rather than held once.
        val share = { page.findViewById<View>(R.id.iv_share_user_profile) }
        assertTrue(ShellTestSupport.await { share()?.isShown == true })

        share().performClick()
        val sheet = ShellTestSupport.nextStarted(SocialShareActivity::class.java)!!
        val shared = sheet.getSerializableExtra(SocialShareActivity.SHARE_DATA_KEY) as SocialShareInfo
        assertEquals("Mo Han", shared.shareScene.title)
        // orEmpty lets the check pass when no toast was shown at all; only a toast starting with
        // [404] fails it.
        assertFalse(ShadowToast.getTextOfLatestToast().orEmpty().startsWith("[404]"))
    }
}
