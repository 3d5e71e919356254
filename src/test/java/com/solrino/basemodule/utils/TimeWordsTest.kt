/*
 * Checks TimeFormatter, TimeUtils, TimeFormatUtils and formatUploadTime against fixed or current
 * timestamps, using the MINUTE, HOUR and DAY millisecond constants from the companion object.
 * Tests that depend on today read the real clock and the default time zone. The daylight-saving
 * test swaps the default zone and restores it in finally, so later tests see the original zone.
 */
package com.solrino.basemodule.utils

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.time.TimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.util.formatUploadTime
import util.time.TimeUtils
import java.util.Calendar
import java.util.TimeZone

/** Past times, durations and countdowns in their words, as the lists and cards show them. */
@RunWith(RobolectricTestRunner::class)
class TimeWordsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun futureTimesCountDownInTheLargestUnit() {
        // A fixed now makes these cases independent of the real clock. 3 days 1 hour ahead reads
        // as 3 days, and 2 h 5 min ahead reads as 2 hours: only the largest whole unit is kept. A
        // time one hour in the past reads Starting now.
        val now = 1_700_000_000_000L
        assertEquals("3 days later", TimeFormatter.relativeTime(context, now + 3 * DAY + HOUR, now))
        assertEquals("2 hours later", TimeFormatter.relativeTime(context, now + 2 * HOUR + 5 * MINUTE, now))
        assertEquals("1 minute later", TimeFormatter.relativeTime(context, now + MINUTE + 1000, now))
        assertEquals("Starting now", TimeFormatter.relativeTime(context, now - HOUR, now))
    }

    @Test
    fun durationsAndCountdownsReadAsWords() {
        // These methods take seconds. 90061 s is 1 day 1 h 1 min 1 s, yet it reads as 1 day, and
        // 3600 s stays 60 minutes rather than 1 hour. 183600 s is 2 days 3 hours.
        // formatDurationString gives h:mm:ss for 3725 s and m:ss for 125 s.
        assertEquals("1 day", TimeFormatter.durationText(context, 90_061))
        assertEquals("60 minutes", TimeFormatter.durationText(context, 3_600))
        assertEquals("2 days 3 h left", TimeFormatter.countdownDaysHours(context, 183_600))
        assertEquals("1:02:05", TimeUtils.formatDurationString(context, 3_725))
        assertEquals("2:05", TimeUtils.formatDurationString(context, 125))
    }

    @Test
    fun pastTimesOfTodayCountBackAndTheFutureIsJustNow() {
        val now = System.currentTimeMillis()
        val midnight = TimeFormatter.todayStartMillis()
        // Checked only when more than 3 hours have passed since local midnight. That way, a moment
        // 2 hours and 1 minute back still falls today and is written in hours, not as yesterday.
        if (now - midnight > 3 * HOUR) {
            assertEquals("2 hours ago", TimeFormatUtils.formatRelativeTime(now - 2 * HOUR - MINUTE))
        }
        assertEquals("Just now", TimeFormatUtils.formatRelativeTime(now + MINUTE))
        // One hour before midnight falls on yesterday and is written with that moment's time of
        // day from formatTimeOfDay.
        assertEquals("Yesterday " + TimeFormatter.formatTimeOfDay(midnight - HOUR),
            TimeFormatUtils.formatRelativeTime(midnight - HOUR))
    }

    @Test
    fun uploadTimesShowTheYearOnlyForEarlierYears() {
        // Keeps today's year and time but sets the month to March and the day to 5. In the current
        // year this prints without a year; one year back, the year is prepended.
        val march5 = Calendar.getInstance().apply { set(Calendar.MONTH, Calendar.MARCH); set(Calendar.DAY_OF_MONTH, 5) }
        assertEquals("03.05", formatUploadTime(march5.timeInMillis))
        march5.add(Calendar.YEAR, -1)
        assertEquals("${march5[Calendar.YEAR]}.03.05", formatUploadTime(march5.timeInMillis))
    }

    @Test
    fun daysAcrossTheSpringClockChangeCountWhole() {
        val zone = TimeZone.getDefault()
        // The span crosses the spring clock change in this zone, so the local midnights of the two
        // days lie only 47 hours apart. Dividing that gap by DAY would give 1, while the expected
        // whole-day count is 2.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        try {
            // the clocks go forward on 29 March 2026, so that day has 23 hours
            val noon = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 28, 12, 0) }.timeInMillis
            assertEquals(2, TimeFormatter.daysBetween(noon, noon + 2 * DAY))
        } finally {
            // Restores the default zone even when the assert fails, since TimeZone.setDefault
            // changes it for the whole JVM.
            TimeZone.setDefault(zone)
        }
    }

    private companion object {
        /**
         * Milliseconds. HOUR and DAY build on MINUTE, so DAY is 86,400,000.
         */
        const val MINUTE = 60_000L
        const val HOUR = 60 * MINUTE
        const val DAY = 24 * HOUR
    }
}
