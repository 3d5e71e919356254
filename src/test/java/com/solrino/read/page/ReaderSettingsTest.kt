/*
 * Drives the reader's setting views and dialog directly inside a bare FragmentActivity, with no
 * backend. Each test checks the static ReadBookConfig fields a click writes, and the selected or
 * enabled state of the view clicked. ReadBookConfig is global, so each test first sets the field
 * it reads, and the result does not depend on what other tests left there. setUp makes
 * AppContextHolder ready before any view is built.
 */
package com.solrino.read.page

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.shared.AppContextHolder
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.widget.ReadMenuView
import com.solrino.read.page.widget.ReadSettingView
import com.solrino.read.ui.menu.setting.turn.ReadTurnPageModeDialog
import com.solrino.read.view.RoundProgressBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The reader's menu and its setting panels change the reading config that the reader lays its
 * pages out with: the turn mode, the text size within its limits, night mode and the brightness.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderSettingsTest {

    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun turnModeDialogSwitchesBetweenPagingAndScrolling() {
        // Mode 3 is scrolling and 2 is paging, as the asserts below show, so the dialog must open
        // with scrolling selected.
        ReadBookConfig.pageAnim = 3
        ReadTurnPageModeDialog.newInstance().also { it.show(activity.supportFragmentManager) }
        // Idling lets the show transaction commit, so the dialog's view exists for the lookups
        // below.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(ReadTurnPageModeDialog.TAG) as ReadTurnPageModeDialog
        val paging = dialog.requireView().findViewById<View>(reader.R.id.tv_horizontal_paging)
        val scrolling = dialog.requireView().findViewById<View>(reader.R.id.tv_vertical_scrolling)
        assertTrue(scrolling.isSelected)

        paging.performClick()
        assertEquals(2, ReadBookConfig.pageAnim)
        // Selection is exclusive: picking one mode clears the other.
        assertTrue(paging.isSelected && !scrolling.isSelected)

        scrolling.performClick()
        assertEquals(3, ReadBookConfig.pageAnim)
    }

    @Test
    fun textSizeStepsByTwoAndStopsAtTheLargest() {
        // 38 is one step of 2 below the largest size, 40.
        ReadBookConfig.textSize = 38
        val panel = ReadSettingView(activity)
        val add = panel.findViewById<TextView>(reader.R.id.tv_text_size_add)
        add.performClick()
        assertEquals(40, ReadBookConfig.textSize)
        // The title size follows the text size, staying titleSizePlus above it.
        assertEquals(40 + ReadBookConfig.titleSizePlus, ReadBookConfig.titleSize)
        assertEquals("40", panel.findViewById<TextView>(reader.R.id.tv_text_size_num).text.toString())
        // At the largest size the add button disables, and one step down enables it again.
        assertFalse(add.isEnabled)

        panel.findViewById<View>(reader.R.id.tv_text_size_min).performClick()
        assertEquals(38, ReadBookConfig.textSize)
        assertTrue(add.isEnabled)
    }

    @Test
    fun brightnessFollowsTheSystemUntilTurnedOff() {
        // Starting off means the first click must turn following on.
        ReadBookConfig.brightnessFollowSystemSwitch = false
        val follow = ReadSettingView(activity).findViewById<View>(reader.R.id.tv_brightness_follow_system)
        follow.performClick()
        assertTrue(ReadBookConfig.brightnessFollowSystemSwitch && follow.isSelected)
        follow.performClick()
        assertFalse(ReadBookConfig.brightnessFollowSystemSwitch || follow.isSelected)
    }

    @Test
    fun menuNightButtonTurnsNightModeOnAndOff() {
        ReadBookConfig.nightModeSwitch = false
        val night = ReadMenuView(activity).findViewById<View>(reader.R.id.tv_night)
        night.performClick()
        assertTrue(ReadBookConfig.nightModeSwitch && night.isSelected)
        // Turning night mode on also makes isDarkTheme true.
        assertTrue(ReadBookConfig.isDarkTheme)
        night.performClick()
        assertFalse(ReadBookConfig.nightModeSwitch)
    }

    @Test
    fun progressBarCountsFromItsMinimum() {
        val bar = RoundProgressBar(activity)
        val reported = ArrayList<Int>()
        bar.setOnProgressChangeListener(object : RoundProgressBar.OnProgressChangeListener {
            override fun onProgressChanged(progress: Int) { reported.add(progress) }
            override fun onProgressReleased(progress: Int) { reported.add(progress) }
        })
        // The range becomes 10..110 with progress 60 set inside it.
        bar.setMax(110)
        bar.setMin(10)
        bar.setProgress(60)
        // Laying out the bar at 220 wide gives the track its ends at x 10 and 210.
        bar.layout(0, 0, 220, 20)
        // A release where the thumb sits reports the progress set; a drag to the track's middle
        // (x 110 on the track from 10 to 210) reports the middle of 10..110.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 10f, 0))
        // At x 110 the worked value is 10 + (110 − 10) / (210 − 10) × (110 − 10) = 60.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 110f, 10f, 0))
        // Both events report 60, one for the release and one for the drag.
        assertEquals(listOf(60, 60), reported)
    }
}
