/*
 * Opens the works and collection pages through their ARouter paths and checks which book titles
 * each shows for a given uid. The companion's open does the routing, takes the started intent and
 * builds whatever activity class it names, so no test names a page class. Uid 20001 lists two
 * works, 10001 is the signed-in user with none, and 10002's shelf is read without signing in.
 */
package com.solrino.person.homepage.works.detail

import android.app.Activity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The profile's compose tab opens an author's works (/person/novel_works_list) and another user's
 * shelf (/person/novel_collect_list) with request_uid, as PersonalComposeTabFragment builds them.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalReaderWorksActivityTest : BackendTest() {

    companion object {
        /**
         * Routes to path with request_uid set to uid and returns the activity built from the
         * intent that routing started, cast unchecked to Class<Activity> from the class name in
         * that intent.
         */
        @Suppress("UNCHECKED_CAST")
        fun open(path: String, uid: Long): Activity {
            ARouter.getInstance().build(path).withLong("request_uid", uid).navigation()
            val intent = ShellTestSupport.nextStarted()!!
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            return Robolectric.buildActivity(type, intent).setup().visible().get()
        }
    }

    @Test
    fun anAuthorsWorksListTheirBooks() {
        val root = open("/person/novel_works_list", 20001L).window.decorView
        // The await result is not asserted; the asserts below carry all texts in their messages
        // instead.
        ShellTestSupport.await { "Shadow of the Northern Wall" in ShellTestSupport.texts(root) }
        val texts = ShellTestSupport.texts(root)
        assertTrue(texts.toString(), "Their works" in texts)
        assertTrue(texts.toString(), listOf("Shadow of the Northern Wall", "Night Shift Doctor").all { it in texts })
        // "Moonlit Harbour" must be absent, so the page lists this uid's works and not every book.
        assertTrue(texts.toString(), "Moonlit Harbour" !in texts)
    }

    @Test
    fun ownWorksWithNoBooksShowTheEmptyTip() {
        ShellTestSupport.signIn()
        val page = open("/person/novel_works_list", 10001L)
        val empty = page.findViewById<View>(R.id.empty_view)
        // Waits for the empty view; the assertEquals below reports the failure if it never turns
        // visible.
        ShellTestSupport.await { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
        assertTrue("My works" in ShellTestSupport.texts(page.window.decorView))
    }

    @Test
    fun anotherUsersShelfListsTheirBooks() {
        val root = open("/person/novel_collect_list", 10002L).window.decorView
        ShellTestSupport.await { "Shadow of the Northern Wall" in ShellTestSupport.texts(root) }
        val texts = ShellTestSupport.texts(root)
        assertTrue(texts.toString(), "The Jade Ledger" in texts && "The Ninth Sword" !in texts)
    }
}
