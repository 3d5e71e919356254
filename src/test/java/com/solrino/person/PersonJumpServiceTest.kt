/*
 * Exercises the person module's router through taps from several pages. Each test builds or reuses
 * a real page, taps one view and checks the intent fired for the expected activity class through
 * ShellTestSupport.nextStarted. Most tests sign in first. One logs in by posting a microblog login
 * instead, to get an account without a phone number. Several pages are reached through helpers of
 * other test classes. withText is a depth-first search for a TextView with exactly the given text,
 * used where the wanted view is found by its text.
 */
package com.solrino.person

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.payment.MemberRechargeActivity
import com.belvazo.novels.search.SearchResultActivity
import com.google.gson.Gson
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.collect.decor.DecorCenterActivityTest
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.auth.AuthUtil
import com.solrino.collect.login.bind.BindPhoneNumberActivity
import com.solrino.collect.rank.RadioLeaderboardTest
import com.solrino.collect.rank.guard.GuardRankingActivity
import com.solrino.common.activity.ContainerActivity
import com.solrino.im.chat.KilaChatListActivity
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.edit.avatar.UserAvatarActivity
import com.solrino.person.noble.NobleCenterActivity
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import com.solrino.person.recharge.BuyVipActivity
import com.solrino.person.sub.level.LevelCenterFragment
import com.solrino.person.sub.usermedal.UserMedalListActivity
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.subscribe.SubscribePayActivityTest
import com.solrino.read.ui.ReadActivity
import com.solrino.read.ui.ReadActivityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The person module's router (PersonJumpService): the pages that the taps handed to it mean. */
@RunWith(RobolectricTestRunner::class)
class PersonJumpServiceTest : BackendTest() {

    /** The view under root that shows text. */
    private fun withText(root: View, text: String): View? = (root as? TextView)?.takeIf { it.text.toString() == text }
        ?: (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it), text) } }

    /** The subscribe page's pay button, short of gold, opens the gold recharge with the book and the price. */
    @Test
    fun subscribePageShortOfGoldOpensTheRecharge() {
        // Signs in by code, not signIn; the test counts on this account being short of gold on the
        // subscribe page.
        ShellTestSupport.signInByCode("13900000351", "1234")
        val pay = SubscribePayActivityTest.openFromCatalogue()
        pay.findViewById<View>(reader.R.id.tv_pay_confirm).performClick()
        val recharge = ShellTestSupport.nextStarted(MemberRechargeActivity::class.java)
        // The recharge page gets intent_type 2 from this path; a missing extra would read as 0 and
        // fail.
        assertEquals(2, recharge!!.getIntExtra("intent_type", 0))
    }

    @Test
    fun profilesAvatarOpensTheAvatarPage() {
        ShellTestSupport.signIn()
        val profile = Robolectric.buildActivity(UserProfileThemeActivity::class.java, ShellTestSupport.openOwnProfile()).setup().visible().get()
        // Waits for the profile's introduction text, so the avatar is tapped on a loaded page.
        ShellTestSupport.await { "Reads before bed." in ShellTestSupport.texts(profile.window.decorView) }
        profile.findViewById<View>(R.id.avatar_view).performClick()
        assertNotNull(ShellTestSupport.nextStarted(UserAvatarActivity::class.java))
    }

    /** The comment-limit dialog: its confirm opens the noble centre, its other button the reader's level centre. */
    @Test
    fun commentLimitDialogOpensTheNobleAndLevelCentres() {
        ShellTestSupport.signIn()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AuthUtil.showCommentLimitDialog(host)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        // key_sub_scene is a String extra: "24" for this dialog and "134" for the decor frame
        // below, which tells the two routes apart.
        assertEquals("24", ShellTestSupport.nextStarted(NobleCenterActivity::class.java)!!.getStringExtra("key_sub_scene"))
        // The dialog is shown again before the second tap, and getLatestDialog then returns this
        // newer one.
        AuthUtil.showCommentLimitDialog(host)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_cancel).performClick()
        val level = ShellTestSupport.nextStarted(ContainerActivity::class.java)!!
        // The level centre is a fragment hosted in ContainerActivity, so the check is on the
        // fragment class name the container is told to show.
        assertEquals(LevelCenterFragment::class.java.name, level.getStringExtra(ContainerActivity.KEY_FRAGMENT_CLASS))
    }

    @Test
    fun rankCentresHotWordOpensItsSearchResults() {
        val centre = RadioLeaderboardTest.open(12L, "The Ninth Sword")
        var row = withText(centre.window.decorView, "The Ninth Sword")!!
        // Climbs from the matched text to the first ancestor with a click listener; reaching the
        // decor view without one throws on the cast to View.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val results = ShellTestSupport.nextStarted(SearchResultActivity::class.java)
        // The hot word's own text goes on as the keyword extra.
        assertEquals("The Ninth Sword", results!!.getStringExtra("keyword"))
    }

    /** A rank row's VIP badge (member Zhou Ping in the week's fans rank of Qing Shan's profile) opens that member's medal list. */
    @Test
    fun rankRowsBadgeOpensTheMedalList() {
        ShellTestSupport.signIn()
        // Opened directly by an intent carrying KEY_USER_ID rather than through a start helper.
        val intent = Intent(RuntimeEnvironment.getApplication(), UserProfileThemeActivity::class.java).putExtra(UserProfileThemeActivity.KEY_USER_ID, 20002L)
        val profile = Robolectric.buildActivity(UserProfileThemeActivity::class.java, intent).setup().visible().get()
        // an author's profile opens at the works: the reader turns to the first tab, the user's data
        val pager = { profile.findViewById<ViewPager2>(R.id.view_pager) }
        // setCurrentItem(0) can only land on the first tab once the adapter has items, so the turn
        // waits for them.
        ShellTestSupport.await { (pager()?.adapter?.itemCount ?: 0) > 0 }
        // false turns without the scroll animation, so the first page is current at once.
        pager().setCurrentItem(0, false)
        assertTrue(ShellTestSupport.await { profile.findViewById<View>(R.id.layout_fans_rank)?.isShown == true })
        profile.findViewById<View>(R.id.layout_fans_rank).performClick()
        val ranks = Robolectric.buildActivity(GuardRankingActivity::class.java, ShellTestSupport.nextStarted(GuardRankingActivity::class.java)).setup().visible().get()
        assertTrue(ShellTestSupport.await { withText(ranks.window.decorView, "VIP") != null })
        withText(ranks.window.decorView, "VIP")!!.performClick()
        // The medal list opens for uid 10002, the member in the rank row, not 20002, whose profile
        // was shown.
        assertEquals(10002L, ShellTestSupport.nextStarted(UserMedalListActivity::class.java)!!.getLongExtra(UserMedalListActivity.KEY_USER_UID, 0))
    }

    /** The reader's VIP chapter (seed.json: chapter 3 of book 10), for a reader who is no member: its button opens the VIP purchase. */
    @Test
    fun readersVipChapterOpensTheVipPurchase() {
        ShellTestSupport.signIn()
        // Set before the reader starts, so the reader opens with this page mode.
        ReadBookConfig.pageAnim = 2
        ReadActivity.start(RuntimeEnvironment.getApplication(), 10L, 50030L)
        val read = ReadActivityTest.startReader().get()
        assertTrue(ShellTestSupport.await { read.findViewById<View>(reader.R.id.btn_open_vip)?.isShown == true })
        // The tap waits above until the VIP button is shown on the loaded chapter.
        read.findViewById<View>(reader.R.id.btn_open_vip).performClick()
        assertNotNull(ShellTestSupport.nextStarted(BuyVipActivity::class.java))
    }

    /** The decor centre's Knight frame, worn by a reader who holds no noble, asks to open the noble; the confirm opens the noble centre. */
    @Test
    fun decorCentresNobleFrameOpensTheNobleCentre() {
        ShellTestSupport.signIn()
        val centre = DecorCenterActivityTest.openAt(1, "Knight's Crest Frame")
        DecorCenterActivityTest.row(centre.window.decorView, "Knight's Crest Frame")!!.findViewById<View>(R.id.btn_enabled).performClick()
        // The type check keeps an earlier dialog from being taken for the one the wear tap opens.
        assertTrue(ShellTestSupport.await { ShadowDialog.getLatestDialog() is CommonUseDialog })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        assertEquals("134", ShellTestSupport.nextStarted(NobleCenterActivity::class.java)!!.getStringExtra("key_sub_scene"))
    }

    /** A private chat's send, for an account with no phone number, opens the bind-phone page and sends nothing. */
    @Test
    fun privateChatWithoutAPhoneOpensTheBindPage() {
        // Logs in over HTTP, then feeds the returned data and the x-auth-token header into the
        // login util, so this account's session is the current one.
        val login = ShellTestSupport.post("user/microblogLogin", "type=3&accessToken=router-bind")
        LoginFactory.getInstance().getLoginUtil().initUserInfo(Gson().fromJson(ShellTestSupport.data(login), DataLogin::class.java),
            login.headers().firstValue("x-auth-token").orElseThrow())
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        KilaChatListActivity.startChatActivity(host, 20001, 20001, "Mo Han")
        val chat = Robolectric.buildActivity(KilaChatListActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        chat.findViewById<EditText>(R.id.et_input).setText("Hello")
        // Sending with text typed is what reaches the phone check; the bind page opening is the
        // result observed.
        chat.findViewById<View>(R.id.tv_send).performClick()
        assertNotNull(ShellTestSupport.nextStarted(BindPhoneNumberActivity::class.java))
    }
}
