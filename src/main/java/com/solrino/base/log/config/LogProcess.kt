package com.solrino.base.log.config

import android.util.Log

/**
 * Which log a message goes to: the process it comes from, the logcat tag and the level.
 */
data class LogProcess(
    val processName: String,
    private val tagName: String = processName,
    private val level: Int = Log.INFO,
) {
    fun getTagName(): String = tagName

    fun getLevel(): Int = level

    /**
     * The folder suffix of this process's log files, e.g. "_main".
     */
    fun getSuffix(): String = "_$processName"

    fun withLevel(level: Int): LogProcess = copy(level = level)

    companion object {
        @JvmField
        val MAIN_PROCESS = LogProcess("main", "app")

        @JvmField
        val TAG_REQUEST_TIME = LogProcess("main", "request_time")

        @JvmField
        val TAG_HTTP = LogProcess("main", "http")

        @JvmField
        val TAG_VISIT_PATH = LogProcess("main", "visit_path")
    }
}
