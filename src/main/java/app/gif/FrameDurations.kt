/*
 * Timing helpers for GIF frames that work on caller-owned int arrays. Durations are first repaired
 * in place by clampDurations, then turned into cumulative start offsets by computeStartTimes.
 * findFrameIndex binary-searches those offsets for the frame shown at a given time. isFrameInRange
 * tests a frame number against an optional, possibly wrapping, range.
 */
package app.gif

import android.annotation.SuppressLint
import android.graphics.Bitmap
import java.util.Arrays

class FrameDurations {

    /**
     * 修正非法帧时长
     */
    fun clampDurations(frameDurationMs: IntArray) {
        for (i in frameDurationMs.indices) {
            // Durations under 11 ms, including 0 and negatives, become 100 ms; a value of exactly
            // 11 is kept.
            if (frameDurationMs[i] < MIN_DURATION_MS) {
                frameDurationMs[i] = DEFAULT_DURATION_MS
            }
        }
    }

    /**
     * 根据播放进度查找当前帧索引
     */
    fun findFrameIndex(frameDurations: IntArray?, timeMs: Int): Int {
        // Binary search needs an ascending array, such as the output of computeStartTimes.
        val result = Arrays.binarySearch(frameDurations, timeMs)
        // A miss returns -(insertion point) - 1, so -result - 2 gives the frame whose start
        // precedes timeMs. With starts [0,100,200] and 150, the search gives -3 and the result is
        // 1. A time before the first start gives -1.
        return if (result < 0) -result - 2 else result
    }

    /**
     * 计算每帧起始时间
     */
    fun computeStartTimes(frameDurationsMs: IntArray): IntArray {
        val startTimesMs = IntArray(frameDurationsMs.size)

        // Durations [100,50] give starts [0,100]; the running sum is not stored as an extra
        // element.
        var elapsedMs = 0
        for (i in frameDurationsMs.indices) {
            startTimesMs[i] = elapsedMs
            elapsedMs += frameDurationsMs[i]
        }
        return startTimesMs
    }

    /**
     * 获取 Bitmap 实际占用内存
     */
    @SuppressLint("NewApi")
    fun getAllocationSize(bitmap: Bitmap): Int {
        return bitmap.allocationByteCount
    }

    /**
     * 计算所有帧总时长
     */
    fun totalDuration(frameDurationMs: IntArray): Int {
        // The Int sum wraps silently if the durations exceed Int.MAX_VALUE in total.
        var total = 0
        for (d in frameDurationMs) {
            total += d
        }
        return total
    }

    companion object {
        private const val MIN_DURATION_MS = 11
        private const val DEFAULT_DURATION_MS = 100

        /**
         * 范围未设置（-1）或 num 不在范围内时返回 true；start > end 时范围为首尾相接的区间
         */
        @JvmStatic
        fun isFrameInRange(start: Int, end: Int, num: Int): Boolean {
            // With start 8 and end 2, num 5 gives true and num 9 gives false. Without wrapping,
            // 1..3 gives false for 2 and true for 4.
            return if (start == -1 || end == -1) {
                true
            } else if (start > end) {
                (num < start) && (num > end)
            } else {
                num < start || num > end
            }
        }
    }
}
