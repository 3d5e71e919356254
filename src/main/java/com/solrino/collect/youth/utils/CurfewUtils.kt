/*
 * Reads the current user's curfew window from preferences and tests a time of day against it; the
 * defaults are 22:00 and 06:00.
 */
package com.solrino.collect.youth.utils

import app.core.ServiceLocator
import app.shared.AppContextHolder
import com.solrino.collect.youth.YouthPrefsConstants

/**
 * 宵禁时段，开始/结束时间为当天零点起的毫秒数
 */
object CurfewUtils {

    private const val DEFAULT_START = 22 * 60 * 60 * 1000L
    private const val DEFAULT_END = 6 * 60 * 60 * 1000L

    @JvmStatic
    fun getStartTime(): Long = read(YouthPrefsConstants.KEY_CURFEW_START_TIME, DEFAULT_START)

    @JvmStatic
    fun getEndTime(): Long = read(YouthPrefsConstants.KEY_CURFEW_END_TIME, DEFAULT_END)

    /**
     * 结束时间晚于开始时间时宵禁在当天结束，否则在次日结束
     */
    @JvmStatic
    fun isEndOnSameDay(): Boolean = getEndTime() > getStartTime()

    /**
     * 当前时刻是否处在宵禁时段
     */
    @JvmStatic
    fun isInCurfew(timeOfDay: Long): Boolean {
        val start = getStartTime()
        val end = getEndTime()
        // The defaults cross midnight (79,200,000 to 21,600,000), so 23:00 matches and 07:00 does
        // not. Equal bounds also take this branch and match every time.
        return if (isEndOnSameDay()) timeOfDay in start until end else timeOfDay >= start || timeOfDay < end
    }

    /**
     * Keys get the user id appended; a missing or non-numeric value gives the default.
     */
    private fun read(key: String, default: Long): Long {
        val uid = ServiceLocator.getInstance().accountService.userId
        return (PersonPrefs.getValue(AppContextHolder.getInstance().context, key + uid, default) as? Number)?.toLong() ?: default
    }
}
