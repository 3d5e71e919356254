package com.solrino.person.personal.center.theme.tab

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.homepage.MainActivity
import com.solrino.person.R
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.search.SearchActivity
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.solrino.sharedbox.identify.level.LevelTextView

/** The mine tab as MainActivity shows it: the member card and the shortcut row from the stand-in, laid out side by side. */
@RunWith(RobolectricTestRunner::class)
class MineTabLayoutTest : BackendTest() {

    private fun mineTab(): MainActivity {
        val main = ShellTestSupport.openMineTab()
        return main
    }

    /** Signed out, the info card shows the placeholder for the follow count as for the fan count. */
    @Test
    fun signedOutCardShowsPlaceholdersForFollowsAndFans() {
        val card = mineTab().findViewById<android.view.View>(R.id.personalInfoCardView)
        ShellTestSupport.settle()

        val hyphen = card.context.getString(R.string.person_hyphen)
        assertEquals(hyphen, card.findViewById<TextView>(R.id.tv_fans_num).text.toString())
        assertEquals(hyphen, card.findViewById<TextView>(R.id.tv_follows_num).text.toString())
    }

    /** The info card shows the signed-in user's name beside the avatar and the follow and fan counts from the stand-in. */
    @Test
    fun infoCardShowsTheSignedInUsersNameAndNumbers() {
        val token = ShellTestSupport.signIn()
        val me = ShellTestSupport.data(ShellTestSupport.get("user/queryUserInfo", token))!!
        val stats = me.getAsJsonObject("statisticInfo")
        val card = mineTab().findViewById<android.view.View>(R.id.personalInfoCardView)
        val name = card.findViewById<TextView>(R.id.tv_user_name)
        ShellTestSupport.await { name.text.toString() == me.get("nickname").asString }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(me.get("nickname").asString, name.text.toString())
        assertEquals(stats.get("concernNumber").asString, card.findViewById<TextView>(R.id.tv_follows_num).text.toString())
        assertEquals(stats.get("followerNumber").asString, card.findViewById<TextView>(R.id.tv_fans_num).text.toString())
        val avatar = card.findViewById<android.view.View>(R.id.avatar_view)
        assertTrue(name.left >= avatar.right)
        assertTrue(card.findViewById<android.view.View>(R.id.cl_follows).top >= avatar.bottom)
    }

    @Test
    fun memberCardTextsStackAndTheShortcutRowShowsSeveralItems() {
        val main = mineTab()
        val lane = { main.findViewById<android.view.View>(R.id.personalQuickLaneView)?.findViewById<RecyclerView>(R.id.recyclerView) }
        ShellTestSupport.await { (lane()?.childCount ?: 0) > 1 }
        shadowOf(Looper.getMainLooper()).idle()

        val member = main.findViewById<android.view.View>(R.id.personalMemberView)
        val title = member.findViewById<TextView>(R.id.tv_title)
        val describe = member.findViewById<TextView>(R.id.tv_title_describe)
        assertEquals("Open VIP", title.text.toString())
        assertEquals("Read every paid chapter free", describe.text.toString())
        assertTrue(describe.top >= title.bottom)

        val row = lane()!!
        val first = row.getChildAt(0)
        val second = row.getChildAt(1)
        assertTrue(second.left >= first.right)
        assertTrue(second.left < row.width)
        assertEquals("Downloads", second.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    /** The level badge on the card opens the level dialog with the user's level, experience and the section they stand in. */
    @Test
    fun levelBadgeShowsTheLevelAndItsProgress() {
        ShellTestSupport.signIn()
        val card = mineTab().findViewById<android.view.View>(R.id.personalInfoCardView)
        fun find(v: android.view.View): LevelTextView? = v as? LevelTextView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val badge = { find(card) }
        ShellTestSupport.await { badge() != null }

        badge()!!.performClick()
        ShellTestSupport.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val texts = ShellTestSupport.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(texts.toString(), texts.any { it.startsWith("Lv.3 ") && it.endsWith(" 240") })
        assertTrue(texts.toString(), "Lv.3 (200)" in texts && "Lv.4 (300)" in texts)
    }

    /** The tool bar's search icon opens the search page. */
    @Test
    fun searchIconOpensTheSearchPage() {
        ShellTestSupport.signIn()
        val main = mineTab()
        val icon = { main.findViewById<android.view.View>(R.id.iv_search_personal_center) }
        assertTrue(ShellTestSupport.await { icon()?.isShown == true })
        icon()!!.performClick()
        assertNotNull(ShellTestSupport.nextStarted(SearchActivity::class.java))
    }

    /** Signed in by code with a mobile the stand-in does not know (a new user), the tab opens the new user's own home page. */
    @Test
    fun aNewUsersFirstVisitOpensTheirHomePage() {
        ShellTestSupport.signInByCode("13900000421", "1234")
        mineTab()
        val page = ShellTestSupport.nextStarted(UserProfileThemeActivity::class.java)
        val user = page!!.getSerializableExtra(UserProfileThemeActivity.KEY_USER_INFO) as DataLogin
        assertEquals(LoginInfoManager.getInstance().uid, user.uid)
    }
}
