/*
 * Sends deep links through HandleSchemaActivity under Robolectric and checks which activity each
 * one starts. open builds HandleSchemaActivity with the link's intent pointed at it, runs setup,
 * and then takes the next started intent for the expected page class from ShellTestSupport.
 * nextLink pulls started intents until it finds one that carries a data URI, then resolves it
 * against the manifest. The first test maps links to pages and checks the extras they carry. The
 * other two click a real view, capture the link it fires, check that the manifest routes it to
 * HandleSchemaActivity, and then pass that link through open.
 */
package com.solrino.collect.scheme

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.belvazo.novels.payment.MemberRechargeActivity
import com.solrino.collect.rank.RadioLeaderboardActivity
import com.solrino.collect.suit.SuitMallContainerActivity
import com.solrino.im.chat.KilaChatListActivity
import com.solrino.im.message.official.MessageListActivity
import com.solrino.person.colection.ColectionActivity
import com.solrino.person.my.download.activity.DownloadingActivity
import com.solrino.person.my.download.activity.MyDownloadActivity
import com.solrino.person.my.history.MyHistoryActivity
import com.solrino.person.my.purchase.MyPurchaseActivity
import com.solrino.person.mywork.WorkListActivity
import com.solrino.person.noble.NobleCenterActivity
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import com.solrino.person.setting.SettingActivity
import com.solrino.person.sub.usermedal.UserMedalListActivity
import com.solrino.read.label.BookLabelListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's links as HandleSchemaActivity hands them to the routers in turn: each module's router opens the pages
 * of its hosts, and the mine tab's settings icon and the official account's message reach that activity through
 * the manifest with schemes of their own.
 */
@RunWith(RobolectricTestRunner::class)
class AppLinksTest : BackendTest() {

    /** The page of type page that link opens, as the app opens its links. */
    private fun open(link: Intent, page: Class<*>): Intent? {
        // Intent(link) keeps the link's action, data and extras, and setClass makes the intent
        // explicit, so Robolectric builds HandleSchemaActivity whatever the manifest says. setup
        // drives the activity through create, start and resume, and the routing must start the
        // page during that.
        Robolectric.buildActivity(HandleSchemaActivity::class.java,
            Intent(link).setClass(RuntimeEnvironment.getApplication(), HandleSchemaActivity::class.java)).setup()
        // A null result means no intent for page was started. Callers turn that into an
        // assertNotNull failure or a !! exception.
        return ShellTestSupport.nextStarted(page)
    }

    /**
     * The string form wraps the URI in an ACTION_VIEW intent, the shape in which a link from
     * outside arrives.
     */
    private fun open(link: String, page: Class<*>): Intent? = open(Intent(Intent.ACTION_VIEW, Uri.parse(link)), page)

    /** The next link that the app asked Android to open, and the activity of the manifest that takes it. */
    private fun nextLink(): Pair<Intent, String?> {
        // A click can start intents that have no data URI before it fires the link. The loop skips
        // them and stops at the first intent with data, or when the queue is empty.
        var link = ShellTestSupport.nextStarted()
        while (link != null && link.data == null) link = ShellTestSupport.nextStarted()
        // link!! throws if the queue ran out before any intent with data appeared. resolveActivity
        // with flags 0 returns the manifest activity that takes this intent, and a null name means
        // none matched.
        return link!! to RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)?.activityInfo?.name
    }

    @Test
    fun eachHostOpensThePageOfItsModule() {
        ShellTestSupport.signIn()
        // linkedMapOf keeps insertion order, so the links are opened and checked in the order
        // listed.
        val pages = linkedMapOf(
            "chnovels://userinfo?uid=20002" to UserProfileThemeActivity::class.java,
            "chnovels://userMedalList?uid=20002&name=Zhou%20Ping" to UserMedalListActivity::class.java,
            "chnovels://watchrecord" to MyHistoryActivity::class.java,
            "chnovels://mypurchase" to MyPurchaseActivity::class.java,
            "chnovels://downloading" to DownloadingActivity::class.java,
            "chnovels://mydownload" to MyDownloadActivity::class.java,
            "chnovels://collection?uid=10001" to ColectionActivity::class.java,
            "chnovels://category?categoryid=2" to BookLabelListActivity::class.java,
            "chnovels://dressSuitMall?isPanel=0" to SuitMallContainerActivity::class.java,
            "chnovels://workslist?uid=20002" to WorkListActivity::class.java,
            "chnovels://chat?session_id=20001&receiver_id=20001&receiver_name=Mo%20Han" to KilaChatListActivity::class.java,
            "chnovels://home?subtab=0" to MainActivity::class.java,
        )
        // The link is the assertion message, so a failure names the link that opened nothing.
        for ((link, page) in pages) assertNotNull(link, open(link, page))

        // the membership and the gold recharge are the tabs of one page; the nobleId forms open the noble centre
        assertEquals(1, open("chnovels://viprecharge", MemberRechargeActivity::class.java)!!.getIntExtra("intent_type", 0))
        // Both hosts lead to MemberRechargeActivity and differ only in intent_type: 1 for
        // viprecharge, 2 for charge. The default of 0 would mean the extra is missing.
        assertEquals(2, open("chnovels://charge?balance=0&fromPage=1", MemberRechargeActivity::class.java)!!.getIntExtra("intent_type", 0))
        val noble = open("chnovels://viprecharge?nobleId=-1&showMemberPopView=1", NobleCenterActivity::class.java)!!
        // nobleId arrives as a long extra, while showMemberPopView is kept as the string "1", not
        // as a number.
        assertEquals(-1L, noble.getLongExtra("noble_level_id", 0))
        assertEquals("1", noble.getStringExtra("member_show_pay_dialog"))
    }

    @Test
    fun mineTabsSettingsIconOpensTheSettings() {
        val main = ShellTestSupport.openMineTab()
        // A lambda so that each poll looks the view up again, because the icon may not exist until
        // the tab's content is inflated.
        val icon = { main.findViewById<View>(R.id.iv_setting_personal_center) }
        assertTrue(ShellTestSupport.await { icon()?.isShown == true })
        icon()!!.performClick()
        // link is the intent the click fired; handler is the manifest activity that would receive
        // it.
        val (link, handler) = nextLink()
        assertEquals(HandleSchemaActivity::class.java.name, handler)
        assertNotNull(open(link, SettingActivity::class.java))
    }

    @Test
    fun officialMessagesRankLinkOpensTheRankCentre() {
        ShellTestSupport.signIn()
        // The plain Activity is only a context for MessageListActivity.start. The intent that
        // start fires is then used to build the real page, so the page gets exactly the extras
        // start puts in.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MessageListActivity.start(host, 20001L)
        val page = Robolectric.buildActivity(MessageListActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        // A depth-first search of the view tree for the TextView with exactly this text. It
        // returns the first match, or null.
        fun find(v: View): TextView? = (v as? TextView)?.takeIf { it.text.toString() == "New this week: the ranking is updated." }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The message list fills asynchronously, so the test polls until the message is found
        // before clicking it.
        assertTrue(ShellTestSupport.await { find(page.window.decorView) != null })
        find(page.window.decorView)!!.performClick()
        val (link, handler) = nextLink()
        assertEquals(HandleSchemaActivity::class.java.name, handler)
        assertNotNull(open(link, RadioLeaderboardActivity::class.java))
    }
}
