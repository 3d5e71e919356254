package com.solrino.collect.search.item.best

import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.search.data.DataAnchorFollowGuideResp
import com.solrino.sharedbox.attention.AttentionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import res.R

/**
 * The follow guide bubble of a best-match card. No file shows it (README: built, reached by no
 * path), so it is put up over a follow button in a plain page, as the card would.
 */
@RunWith(RobolectricTestRunner::class)
class FollowGuidePopupTest : BackendTest() {

    /** The guide shows its text over the button; a touch on the button closes it and follows through the button. */
    @Test
    fun guideShowsItsTextAndATouchOnTheButtonClosesItAndFollows() {
        ShellTestSupport.signIn()
        val page = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
        val button = AttentionButton(page)
        val root = FrameLayout(page)
        root.addView(button, FrameLayout.LayoutParams(200, 80))
        page.setContentView(root)
        button.setFollowTo(20002)
        var clickedWhenFollowed: Boolean? = null
        button.setClickCallback { _, followed -> clickedWhenFollowed = followed }
        ShellTestSupport.texts(root)

        val popup = FollowGuidePopup(page, DataAnchorFollowGuideResp(guideText = "Follow <b>Qing Shan</b>"), null, "search")
        popup.showGuide(button)
        assertTrue(popup.isShowing)
        assertEquals("Follow Qing Shan", popup.contentView.findViewById<TextView>(R.id.tv_content).text.toString())

        val inButton = Rect()
        button.getGlobalVisibleRect(inButton)
        val now = SystemClock.uptimeMillis()
        val touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, inButton.exactCenterX(), inButton.exactCenterY(), 0)
        popup.contentView.rootView.dispatchTouchEvent(touch)
        assertFalse(popup.isShowing)
        assertEquals(false, clickedWhenFollowed)
    }
}
