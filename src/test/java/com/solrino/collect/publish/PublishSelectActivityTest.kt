package com.solrino.collect.publish

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.AppResources
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.publish.select.PublishSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The publish entrance. Nothing in this tree opens it (no caller of PublishSelectActivity.start, no
 * route), so the tests start it through its own start, as a page of the app would.
 */
@RunWith(RobolectricTestRunner::class)
class PublishSelectActivityTest : BackendTest() {

    private fun open(fromTag: String?): PublishSelectActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PublishSelectActivity.start(host, fromTag, true)
        return Robolectric.buildActivity(PublishSelectActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().visible().get()
    }

    /** The row of the publish-type list that shows text. */
    private fun row(page: PublishSelectActivity, text: String): View {
        val list = page.findViewById<RecyclerView>(AppResources.IdRes.rv_publish_type)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in ShellTestSupport.texts(it) }
    }

    /** A post takes the group that the backend gives posts (publish/dynamic/group) and the launch's extras, then closes. */
    @Test
    fun thePostTypeTakesThePublishGroupAndCloses() {
        ShellTestSupport.signIn()
        val page = open("main_follow")
        assertTrue(ShellTestSupport.texts(page.window.decorView).containsAll(listOf("Post", "Moment")))

        row(page, "Post").performClick()
        ShellTestSupport.await { page.isFinishing }
        assertTrue(page.isFinishing)
        val state = PublishState.getInstance()
        assertEquals("Night Readers", state.tag?.name)
        assertEquals(301, state.tag?.id)
        assertEquals("main_follow", state.groupName)
        assertTrue(state.isEnabled)
    }

    /** A visitor's tap sends them to sign in (the permission page) and the entrance stays open. */
    @Test
    fun aVisitorIsSentToSignInAndTheEntranceStays() {
        val page = open(null)
        row(page, "Moment").performClick()
        assertFalse(page.isFinishing)
        assertTrue(ShellTestSupport.nextStarted() != null)
    }

    /** The close button closes the entrance. */
    @Test
    fun theCloseButtonCloses() {
        val page = open(null)
        page.findViewById<View>(AppResources.IdRes.iv_close).performClick()
        assertTrue(page.isFinishing)
    }
}
