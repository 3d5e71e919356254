/*
 * Each test signs in and opens the medal wall for one uid through open. open starts the wall from
 * MainActivity with startByUid, builds the activity from the recorded intent, lays out its list
 * and waits for the "Night Owl" medal. dates then walks the whole view tree and collects the date
 * texts that are visible. The own wall (10001) must show two dates, and another user's wall
 * (10002) must show none.
 */
package com.solrino.person.sub.usermedal

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The medal wall, which nothing in the app opens (its chnovels://userMedalList link has no handler): started with its
 * own start, it lists the medals of user/medal/list, the ones the user holds with the date they were reached, the
 * others greyed without a date.
 */
@RunWith(RobolectricTestRunner::class)
class UserMedalListActivityTest : BackendTest() {

    private fun open(uid: Long, name: String): View {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        UserMedalListActivity.startByUid(main, uid, name)
        val page = Robolectric.buildActivity(UserMedalListActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        val root = page.window.decorView
        // The list is given a fixed 1080×1920 layout so its rows exist to be read. If the list is
        // not found, the ?. skips this step and the await below fails.
        root.findViewById<RecyclerView>(R.id.swipe_target)?.layout(0, 0, 1080, 1920)
        assertTrue(ShellTestSupport.await { "Night Owl" in ShellTestSupport.texts(root) })
        return root
    }

    /**
     * The search is depth-first, so the dates come back in view order. Hidden date views, those of
     * medals the user lacks, are skipped. The cast assumes every medal_accomplish_time view is a
     * TextView.
     */
    private fun dates(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.id == R.id.medal_accomplish_time && v.visibility == View.VISIBLE) out += (v as TextView).text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    @Test
    fun ownMedalsShowTheDateEachWasReached() {
        ShellTestSupport.signIn()
        val root = open(10001L, "Lin Yue")
        val texts = ShellTestSupport.texts(root)
        // texts.toString() is the failure message, so a failure prints every text on the page.
        assertTrue(texts.toString(), "我的成就" in texts && "First Chapter" in texts && "Finished a first book." in texts)
        assertEquals(listOf("2026-01-01达成", "2026-03-01达成"), dates(root))
    }

    @Test
    fun anotherUsersWallGreysTheMedalsTheyLack() {
        ShellTestSupport.signIn()
        val root = open(10002L, "Zhou Ping")
        val texts = ShellTestSupport.texts(root)
        assertTrue(texts.toString(), "Zhou Ping的成就" in texts && "First Chapter" in texts)
        // An empty list means no visible date view was found in the whole tree, not merely in the
        // rows on screen.
        assertEquals(emptyList<String>(), dates(root))
    }
}
