package com.solrino.person.setting.liverange

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Who may watch the user's replays, opened as the profile's live-works banner opens it
 * (LiveRangeActivity.start, no extras): the choice is confirmed, kept in the stand-in and shown again.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRangeActivityTest : BackendTest() {

    private fun open(): LiveRangeActivity {
        val page = Robolectric.buildActivity(LiveRangeActivity::class.java).setup().get()
        assertTrue(ShellTestSupport.await { page.findViewById<TextView>(R.id.tv_only_self).text.toString() == "Only me" })
        return page
    }

    private fun selected(page: LiveRangeActivity, id: Int) =
        shadowOf((page.findViewById<ImageView>(id)).drawable).createdFromResId == R.drawable.icon_setting_button_s

    @Test
    fun theChosenReplayRangeIsKeptAcrossAReopening() {
        val token = ShellTestSupport.signIn()
        val page = open()
        assertTrue(selected(page, R.id.iv_all_fans))

        page.findViewById<View>(R.id.tv_only_self).performClick()
        page.findViewById<TitleBar>(R.id.activity_setting_title).rightTextView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        assertTrue(ShellTestSupport.await { page.isFinishing })
        assertEquals(3, ShellTestSupport.data(ShellTestSupport.get("room/getVisibility", token))!!.get("visibilityType").asInt)

        val again = open()
        assertTrue(selected(again, R.id.iv_only_self) && !selected(again, R.id.iv_all_fans))
    }
}
