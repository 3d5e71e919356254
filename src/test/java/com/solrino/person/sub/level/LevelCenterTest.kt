package com.solrino.person.sub.level

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.google.gson.Gson
import com.solrino.collect.scheme.HandleSchemaActivity
import com.solrino.common.activity.ContainerActivity
import com.solrino.data.user.task.DataUserDailyMissionExpList
import com.solrino.person.R
import com.solrino.sharedbox.identify.level.LevelTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The level center: the mine tab's level dialog opens chnovels://userlevelcenter?uid=..., which the
 * app's link table opens as a ContainerActivity with the level from the stand-in (user/level/info).
 */
@RunWith(RobolectricTestRunner::class)
class LevelCenterTest : BackendTest() {

    /** The level center that the link opens, as HandleSchemaActivity hands it on. */
    private fun openLink(link: Intent): ContainerActivity {
        Robolectric.buildActivity(HandleSchemaActivity::class.java,
            Intent(link).setClass(RuntimeEnvironment.getApplication(), HandleSchemaActivity::class.java)).setup()
        val page = ShellTestSupport.nextStarted(ContainerActivity::class.java)
        assertNotNull("level center page", page)
        return Robolectric.buildActivity(ContainerActivity::class.java, page).setup().visible().get()
    }

    /** A view's text, "null" while the page's content stands behind its loading skeleton. */
    private fun text(page: ContainerActivity, id: Int): String = page.findViewById<TextView>(id)?.text.toString()

    /** Tapping the level dialog shows the signed-in reader's own level center: level 3 of 200 to 300, with their experience. */
    @Test
    fun levelDialogOpensTheOwnLevelCenter() {
        val token = ShellTestSupport.signIn()
        val exp = ShellTestSupport.data(ShellTestSupport.get("user/level/info?uid=10001", token))!!
            .getAsJsonObject("levelInfo").get("exp").asInt
        val card = ShellTestSupport.openMineTab().findViewById<View>(R.id.personalInfoCardView)
        fun find(v: View): LevelTextView? = v as? LevelTextView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        ShellTestSupport.await { find(card) != null }
        find(card)!!.performClick()
        ShellTestSupport.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.level_container).performClick()

        var link = ShellTestSupport.nextStarted()
        while (link != null && link.data?.host != "userlevelcenter") {
            link = ShellTestSupport.nextStarted()
        }
        assertEquals(Uri.parse("chnovels://userlevelcenter?uid=10001"), link!!.data)
        val page = openLink(link)
        ShellTestSupport.await { text(page, R.id.tv_user_level) == "Lv.3" }

        assertEquals("Lv.3", text(page, R.id.tv_user_level))
        assertEquals("Lv.3(200)", text(page, R.id.current_level_value))
        assertEquals("Lv.4(300)", text(page, R.id.next_level_value))
        assertTrue(text(page, R.id.level_value_des), text(page, R.id.level_value_des).endsWith(exp.toString()))
        assertTrue(ShellTestSupport.texts(page.window.decorView).contains("My level"))
        assertEquals(View.GONE, page.findViewById<View>(R.id.me_level_center).visibility)
    }

    /** The own level center lists today's check-in among the daily missions, with the experience it gave and the gift packs it opened. */
    @Test
    fun ownLevelCenterShowsTodaysCheckIn() {
        val token = ShellTestSupport.signIn()
        ShellTestSupport.post("user/checkIn", "", token)
        val page = openLink(Intent(Intent.ACTION_VIEW, Uri.parse("chnovels://userlevelcenter?uid=10001")))
        val tasks = { page.findViewById<android.view.ViewGroup>(R.id.task_experience_layout) }
        ShellTestSupport.await { (tasks()?.childCount ?: 0) > 0 }

        assertEquals("5", text(page, R.id.today_exp_value))
        val row = tasks().getChildAt(0)
        assertEquals("Daily check-in", row.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("5", row.findViewById<TextView>(R.id.progress_current_txt).text.toString())
        assertEquals("30", row.findViewById<TextView>(R.id.progress_total_txt).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.task_experience_layout_des).visibility)
    }

    /** Another user's level center shows their level, the visitor's title and the way to one's own. */
    @Test
    fun anotherUsersLevelCenterShowsTheirLevel() {
        ShellTestSupport.signIn()
        val page = openLink(Intent(Intent.ACTION_VIEW, Uri.parse("chnovels://userlevelcenter?uid=20001")))
        ShellTestSupport.await { text(page, R.id.tv_user_level) == "Lv.8" }

        assertEquals("Lv.8(700)", text(page, R.id.current_level_value))
        assertTrue(ShellTestSupport.texts(page.window.decorView).contains("TA's level"))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.me_level_center).visibility)
    }

    /** A video mission whose slot none of the placed ads fills gets no ad: its button opens the mission's link and leaves the level center. */
    @Test
    fun videoMissionWithoutItsSlotsAdOpensItsLink() {
        ShellTestSupport.signIn()
        val page = openLink(Intent(Intent.ACTION_VIEW, Uri.parse("chnovels://userlevelcenter?uid=10001")))
        val tasks = { page.findViewById<android.view.ViewGroup>(R.id.task_experience_layout) }
        ShellTestSupport.await { (tasks()?.childCount ?: 0) > 0 }
        val center = ShellTestSupport.fragments(page.supportFragmentManager).filterIsInstance<LevelCenterFragment>().single()

        center.showDailyMissionList(Gson().fromJson("""{"dailyMissionExpList": [{"bizType": 33, "bizName": "Watch a video",
            "totalCount": 10, "schemaText": "Go", "schemaUrl": "chnovels://userlevelcenter?uid=10001", "slotId": "level_video"}],
            "thirdAdvBeanAssembleResp": {"fillSwitch": true, "thirdAdvList": [{"code": "feed_video", "adType": 5},
            {"code": "comment_feed", "adType": 5}]}}""", DataUserDailyMissionExpList::class.java))
        tasks().getChildAt(0).findViewById<View>(R.id.jump_btn).performClick()

        assertTrue(page.isFinishing)
    }
}
