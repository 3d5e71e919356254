package com.solrino.collect.rank.hourly

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.util.EventReporter
import com.belvazo.novels.ShellTestSupport
import com.google.gson.Gson
import com.solrino.data.rank.DataHourlyRankPopMsgBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The hourly rank pop-up (HourlyRankDialogFragment). Only the live room, which this tree does not
 * hold, shows it, so it is shown here in a host activity of its own, outside a live room.
 */
@RunWith(RobolectricTestRunner::class)
class HourlyRankDialogTest {

    private val anchor = """"anchorInfo":{"id":20001,"uid":20001,"nickname":"Mo Han"}"""
    private val mvp = """"userInfo":{"id":10001,"uid":10001,"nickname":"Lin Yue"}"""

    private fun show(json: String): Pair<FragmentActivity, HourlyRankDialogFragment> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val bean = Gson().fromJson(json, DataHourlyRankPopMsgBean::class.java)
        val popup = HourlyRankDialogFragment.newInstance(bean)
        popup.show(host.supportFragmentManager, HourlyRankDialogFragment.FRAGMENT_TAG)
        ShellTestSupport.settle()
        return host to popup
    }

    /** It shows the rank, the anchor and the top viewer; the condition opens its link, the viewer goes to the listener. */
    @Test
    fun thePopupShowsTheRankAndItsControlsAct() {
        val (_, popup) = show("""{"ranking":1,"timePeriod":"20:00-21:00","award":"A gold frame","message":"See the hourly rank","link":"chnovels://home",$anchor,$mvp}""")
        val shown = ShellTestSupport.texts(popup.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("20:00-21:00", "A gold frame", "See the hourly rank", "Mo Han", "Lin Yue")))
        assertEquals(View.VISIBLE, popup.requireView().findViewById<View>(res.R.id.aiv_mvp).visibility)

        var tracked = 0L
        popup.setMvpClickListener(object : EventReporter {
            override fun onTrack(userId: Long, eventName: String) { tracked = userId }
            override fun onTrackWithExtra(userId: Long, eventName: String, params: String) {}
        })
        popup.requireView().findViewById<View>(res.R.id.aiv_mvp).performClick()
        assertEquals(10001L, tracked)
        ShellTestSupport.settle()
        assertFalse(popup.isAdded)

        val (host2, popup2) = show("""{"ranking":2,"timePeriod":"21:00-22:00","message":"See the hourly rank","link":"chnovels://home",$anchor,$mvp}""")
        popup2.requireView().findViewById<View>(res.R.id.tv_condition).performClick()
        assertEquals("chnovels://home", shadowOf(host2).nextStartedActivity.dataString)
        ShellTestSupport.settle()
        assertFalse(popup2.isAdded)
    }

    /** Without a top viewer the viewer's row is hidden and the background takes its smaller size. */
    @Test
    fun withoutATopViewerItsRowIsHidden() {
        val (_, popup) = show("""{"ranking":3,"timePeriod":"20:00-21:00","message":"See the hourly rank",$anchor}""")
        assertEquals(View.GONE, popup.requireView().findViewById<View>(res.R.id.aiv_mvp).visibility)
        assertEquals(View.GONE, popup.requireView().findViewById<View>(res.R.id.tv_mvp_name).visibility)
        popup.requireView().findViewById<View>(res.R.id.library_card_close).performClick()
        ShellTestSupport.settle()
        assertFalse(popup.isAdded)
    }
}
