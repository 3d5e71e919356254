package com.solrino.person.mywork

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.person.R
import com.solrino.person.purchase.RadioPlayerCommonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A user's work list. Nothing in the app starts it (its start functions have no caller), so the test
 * starts it by WorkListActivity.start, as a caller would: it lists the author's works from the
 * stand-in's store, newest first, under the title for another user's works.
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
        ShellTestSupport.await { (list.adapter?.itemCount ?: 0) >= 7 }

        val adapter = list.adapter as WorkListAdapter
        // the author's seven works, newest first, and the list's footer
        assertEquals(listOf(830001L, 820003L, 810003L, 810002L, 820002L, 820001L, 810001L),
            (0 until 7).map { adapter.getItem(it)!!.contentId })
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
}
