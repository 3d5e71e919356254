package com.solrino.read.accesory.comment

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.solrino.base.baseclass.BaseFragment
import interfaces.HandleBackPressedInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The works' comment container. Nothing in this tree calls ReaderCommentActivity.start (the comment list
 * opens in ContainerActivity), so the test starts it directly with a page of its own.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderCommentActivityTest : BackendTest() {

    @Test
    fun hostsTheNamedPageWithItsSourceAndHandsItTheBackKey() {
        ReaderCommentActivity.start(RuntimeEnvironment.getApplication(), HostedPage::class.java,
            Bundle().apply { putString("title", "Chapter comments") })
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(ReaderCommentActivity::class.java, intent).setup().get()
        val hosted = page.supportFragmentManager.findFragmentById(reader.R.id.rl) as HostedPage
        assertEquals("Chapter comments", (hosted.view as TextView).text.toString())
        assertEquals(page.trackingPageName, hosted.arguments?.getString("key_source_page"))

        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertFalse(page.isFinishing)
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }
}

/** A hosted page that shows its argument, takes the back key once, and closes its host on back. */
class HostedPage : BaseFragment(), HandleBackPressedInterface {
    var keyTaken = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = arguments?.getString("title") }

    override fun handleKeyDown(): Boolean {
        if (keyTaken) return false
        keyTaken = true
        return true
    }

    override fun handleBackPressed(activity: Activity) {
        activity.finish()
    }
}
