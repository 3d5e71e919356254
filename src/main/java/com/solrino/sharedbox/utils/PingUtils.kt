/*
 * Runs the system ping binary against a host and turns its output into a PingResult. ping starts
 * the process and passes each stdout line to parseLine, which keeps the raw text, counts the reply
 * lines and collects their times, and ping then averages those times. pingAsync does the same work
 * on the shared ThreadPool, and shouldPingNow lets callers limit pings to one per minute.
 */
package com.solrino.sharedbox.utils

import com.solrino.base.threadpool.ThreadPool
import logging.Logger2
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern

object PingUtils {
    const val TAG: String = "PingUtils"

    /**
     * Time in milliseconds of the last ping that shouldPingNow allowed; starting at 0 lets the
     * first call pass.
     */
    private val lastP = AtomicLong(0L)

    private const val PING_INTERVAL_MS = 60_000L

    /**
     * Matches one echo reply line such as icmp_seq=1 ttl=64 time=12.3 ms; only matching lines
     * count as successes.
     */
    private val PING_RESULT_PATTERN = Pattern.compile("icmp_seq=\\d+ ttl=\\d+ time=[0-9.]+ ms")

    data class PingResult(val isSuccessful: Boolean, val successCount: Int, val averageTime: Double, val message: String)

    private fun matchesPingLine(line: String): Boolean {
        return PING_RESULT_PATTERN.matcher(line).find()
    }

    fun ping(ipAddress: String, count: Int): PingResult {
        // The -w deadline is one second more than the count, so the process ends even when replies
        // never arrive; this string is only logged.
        val pingCommand = "ping -c $count -w ${count + 1} $ipAddress"
        Logger2.log(TAG, "Executing ping command: $pingCommand")
        val process: Process
        try {
            // 以参数数组执行，避免 ipAddress 被拆分成额外参数
            process = Runtime.getRuntime().exec(arrayOf("ping", "-c", "$count", "-w", "${count + 1}", ipAddress))
        } catch (e: Exception) {
            return PingResult(false, 0, 0.0, "Failed to execute ping command: ${e.message}")
        }
        val output = StringBuilder()
        var successCount = 0
        val times = ArrayList<Double>()
        try {
            process.inputStream.bufferedReader().forEachLine { line  ->
                parseLine(output, successCount, times, line).also { successCount = it }
            }

            val exitCode = process.waitFor()
            // A non-zero exit is only logged, because success is judged from the parsed reply
            // lines.
            if (exitCode != 0) {
                Logger2.log(TAG, "Process exited with error code: $exitCode")
            }
        } catch (e: Exception) {
            return PingResult(false, successCount, 0.0, "Error reading ping output: ${e.message}")
        } finally {
            try {
                process.destroy()
                process.errorStream.close()
                process.outputStream.close()
            } catch (e: Exception) {
                Logger2.log(TAG, "Failed to destroy process: ${e.message}")
            }
        }

        val averageTime = if (times.isNotEmpty()) {
            times.average()
        } else {
            0.0
        }

        // Successful only when every requested packet got a reply: with count 3 and replies of
        // 10.0 and 20.0 ms, the result is unsuccessful, with successCount 2 and an average of
        // 15.0.
        val pingResult = PingResult(successCount == count, successCount, averageTime, output.toString())
        Logger2.log(TAG, "PingResult : $pingResult")
        return pingResult
    }

    /**
     * The Int is passed by value, so the caller stores the returned count back.
     */
    private fun parseLine(output: StringBuilder, successCount: Int, times: MutableList<Double>, line: String): Int {
        var updatedCount = successCount
        output.append(line).append("\n")
        if (matchesPingLine(line)) {
            updatedCount++

            "time=([0-9.]+) ms".toRegex().find(line)
                ?.groups?.get(1)?.value?.toDoubleOrNull()
                ?.let { time ->
                    times.add(time)
                }
        }
        return updatedCount
    }

    private fun pingAndNotify(ipAddress: String, count: Int, callback: (PingResult) -> Unit) {
        val pingResult = ping(ipAddress, count)
        callback.invoke(pingResult)
    }

    fun pingAsync(ipAddress: String, count: Int, callback: (PingResult) -> Unit) {
        // The callback runs on the pool thread, not on the caller's thread.
        ThreadPool.getInstance().execute {
            pingAndNotify(ipAddress, count, callback)
        }
    }

    fun shouldPingNow(): Boolean {
        val now = System.currentTimeMillis()
        val last = lastP.get()
        // compareAndSet lets only one of several concurrent callers win each 60-second window.
        val shouldPing = now - last > PING_INTERVAL_MS && lastP.compareAndSet(last, now)
        if (shouldPing) {
            lastP.set(now)
        }
        return shouldPing
    }
}
