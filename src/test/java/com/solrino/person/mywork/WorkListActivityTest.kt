package com.solrino.person.mywork

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.google.gson.JsonParser
import com.solrino.collect.scheme.HandleSchemaActivity
import com.solrino.person.R
import com.solrino.person.purchase.RadioPlayerCommonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A user's work list, started by WorkListActivity.start as a caller would and by its link: it lists the
 * author's works from the stand-in's store, newest first, under the title for another user's works, and
 * its header counts them and offers their kinds.
 */
@RunWith(RobolectricTestRunner::class)
class WorkListActivityTest : BackendTest() {

    @Test
    fun startListsTheAuthorsWorks() {
        ShellTestSupport.signIn()
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        WorkListActivity.start(host, 20001L)
        val intent = ShellTestSupport.nextStarted(WorkListActivity::class.java)
        assertNotNull("work list page", intent)
        val page = Robolectric.buildActivity(WorkListActivity::class.java, intent).setup().visible().get()
        val list = page.findViewById<RecyclerView>(R.id.swipe_target)
        ShellTestSupport.await { (list.adapter?.itemCount ?: 0) >= 4 }

        val adapter = list.adapter as WorkListAdapter
        // the author's four works (not their dramas' sets), newest first, and the list's footer
        assertEquals(listOf(830001L, 810003L, 810002L, 810001L),
            (0 until 4).map { adapter.getItem(it)!!.contentId })
        val texts = ShellTestSupport.texts(page.window.decorView)
        assertTrue(texts.toString(), texts.contains(page.getString(R.string.his_work)))
        assertTrue(texts.toString(), texts.contains("Songs of the Ninth Sword"))

        // a radio drama's row spans the list, and its role's name is seen beside the role's count, not under it
        val radio = (0 until list.childCount).map { list.getChildAt(it) }.first { it is RadioPlayerCommonView && it.findViewById<View>(R.id.tv_role) != null }
        val role = radio.findViewById<TextView>(R.id.tv_role)
        val count = radio.findViewById<TextView>(R.id.tv_hot_num)
        assertEquals(list.width, radio.width)
        assertTrue(role.text.toString(), role.isShown && role.width > 0 && ShellTestSupport.onScreen(role).right <= ShellTestSupport.onScreen(count).left)
    }

    @Test
    fun linkCountsTheUsersWorksAndATypeTabListsThatTypeOnly() {
        ShellTestSupport.signIn()
        Robolectric.buildActivity(HandleSchemaActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("chnovels://workslist?uid=20001"))
            .setClass(RuntimeEnvironment.getApplication(), HandleSchemaActivity::class.java)).setup()
        val intent = ShellTestSupport.nextStarted(WorkListActivity::class.java)
        assertNotNull("work list page", intent)
        val page = Robolectric.buildActivity(WorkListActivity::class.java, intent).setup().visible().get()
        val list = page.findViewById<RecyclerView>(R.id.swipe_target)
        val adapter = list.adapter as WorkListAdapter
        val count = page.findViewById<TextView>(R.id.tv_work_count)
        // the works that the stand-in's store holds for user 20001 (its dramas' sets are parts of them)
        val works = JsonParser.parseString(File("stubs/stubserver/seed.json").readText()).asJsonObject.getAsJsonArray("works")
            .map { it.asJsonObject }.filter { it["uid"].asLong == 20001L && !it.has("dramaId") }

        // the header counts them all, as many as the page lists (its last row is the footer)
        assertTrue(count.text.toString(), ShellTestSupport.await { count.text.toString() == page.getString(R.string.work_all_work_count, works.size) })
        assertEquals(works.size, adapter.itemCount - 1)

        // the type tab offers the user's kinds of work; the radio dramas' tab lists those only, and the header counts them
        val type = page.findViewById<TextView>(R.id.tv_work_type)
        assertTrue(type.text.toString(), type.isShown && type.width > 0)
        type.performClick()
        val rows = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ViewGroup
        val names = (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
        assertTrue(names.toString(), names.containsAll(listOf("Radio dramas", "Records", "Short videos")))
        val radio = rows.getChildAt(names.indexOf("Radio dramas"))
        assertTrue(radio.isShown)
        radio.performClick()
        val dramas = works.filter { it["bizType"].asLong == 105L }.map { it["id"].asLong }
        assertTrue(count.text.toString(), ShellTestSupport.await {
            count.text.toString() == page.getString(R.string.work_radio_player_work_count, dramas.size) && adapter.itemCount - 1 == dramas.size
        })
        assertEquals(dramas.sorted(), (0 until dramas.size).map { adapter.getItem(it)!!.contentId }.sorted())
        assertEquals("Radio dramas", type.text.toString())
    }
}
