package com.belvazo.novels.setting.personal.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.belvazo.novels.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The shell's settings row. Only the shell's personal-data settings page, which no file holds, would
 * lay it out, so the test makes one as that page would and taps it.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalSettingItemViewTest {

    @Test
    fun showsItsTextsAndHandsTapsOn() {
        val row = PersonalSettingItemView(RuntimeEnvironment.getApplication())
        row.setTitle("Personalised ads")
        row.setRightText("")
        assertEquals(View.GONE, row.findViewById<TextView>(R.id.tv_right).visibility)
        row.setRightText("On")
        assertEquals("Personalised ads", row.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<TextView>(R.id.tv_right).visibility)
        // the switch is hidden by default and shows once it has an image
        assertEquals(View.GONE, row.findViewById<View>(R.id.iv_switch).visibility)
        row.setSwitchImageResource(R.drawable.ad_icon_arrow_up)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_switch).visibility)

        var taps = 0
        row.performClick() // no listener yet: dropped
        row.setOnClickPersonalSettingItemListener { taps++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        row.performClick()
        assertEquals(1, taps)
    }
}
