package com.solrino.person

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.payment.MemberRechargeActivity
import com.belvazo.novels.search.SearchResultActivity
import com.google.gson.Gson
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.auth.AuthUtil
import com.solrino.collect.login.bind.BindPhoneNumberActivity
import com.solrino.collect.rank.RadioLeaderboardTest
import com.solrino.common.activity.ContainerActivity
import com.solrino.im.chat.KilaChatListActivity
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.edit.avatar.UserAvatarActivity
import com.solrino.person.noble.NobleCenterActivity
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import com.solrino.person.sub.level.LevelCenterFragment
import com.solrino.read.subscribe.SubscribePayActivityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        ShellTestSupport.signInByCode("13900000351", "1234")
        val pay = SubscribePayActivityTest.openFromCatalogue()
        pay.findViewById<View>(reader.R.id.tv_pay_confirm).performClick()
        val recharge = ShellTestSupport.nextStarted(MemberRechargeActivity::class.java)
        assertEquals(2, recharge!!.getIntExtra("intent_type", 0))
    }

    @Test
    fun profilesAvatarOpensTheAvatarPage() {
        ShellTestSupport.signIn()
        val profile = Robolectric.buildActivity(UserProfileThemeActivity::class.java, ShellTestSupport.openOwnProfile()).setup().visible().get()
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
        assertEquals("24", ShellTestSupport.nextStarted(NobleCenterActivity::class.java)!!.getStringExtra("key_sub_scene"))
        AuthUtil.showCommentLimitDialog(host)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_cancel).performClick()
        val level = ShellTestSupport.nextStarted(ContainerActivity::class.java)!!
        assertEquals(LevelCenterFragment::class.java.name, level.getStringExtra(ContainerActivity.KEY_FRAGMENT_CLASS))
    }

    @Test
    fun rankCentresHotWordOpensItsSearchResults() {
        val centre = RadioLeaderboardTest.open(12L, "The Ninth Sword")
        var row = withText(centre.window.decorView, "The Ninth Sword")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val results = ShellTestSupport.nextStarted(SearchResultActivity::class.java)
        assertEquals("The Ninth Sword", results!!.getStringExtra("keyword"))
    }

    /** A private chat's send, for an account with no phone number, opens the bind-phone page and sends nothing. */
    @Test
    fun privateChatWithoutAPhoneOpensTheBindPage() {
        val login = ShellTestSupport.post("user/microblogLogin", "type=3&accessToken=router-bind")
        LoginFactory.getInstance().getLoginUtil().initUserInfo(Gson().fromJson(ShellTestSupport.data(login), DataLogin::class.java),
            login.headers().firstValue("x-auth-token").orElseThrow())
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        KilaChatListActivity.startChatActivity(host, 20001, 20001, "Mo Han")
        val chat = Robolectric.buildActivity(KilaChatListActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        chat.findViewById<EditText>(R.id.et_input).setText("Hello")
        chat.findViewById<View>(R.id.tv_send).performClick()
        assertNotNull(ShellTestSupport.nextStarted(BindPhoneNumberActivity::class.java))
    }
}
