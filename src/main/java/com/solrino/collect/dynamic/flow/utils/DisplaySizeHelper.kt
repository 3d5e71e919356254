/*
 * Computes pixel sizes for images and cards in the dynamic flow. Each method is a pure calculation
 * except getCardSize. getCardSize takes its width from getAvailableWidth: the screen width, halved
 * in landscape, minus 36dp. It then derives the height from the source aspect ratio and keeps it
 * within MIN_HEIGHT..MAX_HEIGHT. clampAspectSize and fitInside work from widths passed in by the
 * caller.
 */
package com.solrino.collect.dynamic.flow.utils

import android.content.Context
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.read.utils.DimensionUtils

/**
 *  Dynamic 单例
 */
class DisplaySizeHelper {

    companion object {
        const val MIN_RATIO = 0.75f // 竖图宽高比下限
        const val MAX_RATIO = 1.5f // 横图宽高比上限
        const val MIN_HEIGHT = 30 // 最小高度
        const val MAX_HEIGHT = 8000 // 最大高度

        /**
         * Created lazily on first access under a lock, then shared by all callers of instance.
         */
        @JvmStatic
        val instance: DisplaySizeHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DisplaySizeHelper()
        }
    }

    /**
     * 将图片的尺寸限制在合理的比例范围内，宽度固定为可用宽度。
     * - w < h：宽高比不小于 MIN_RATIO
     * - 否则：宽高比不大于 MAX_RATIO
     *
     * @param availableWidth 可用宽度（像素）
     * @param w              原图宽度（像素）
     * @param h              原图高度（像素）
     * @return int[] {宽度, 高度} 像素；若 w<=0 || h<=0 返回 {0, 0}
     */

    fun clampAspectSize(availableWidth: Int, w: Int, h: Int): IntArray {
        // Non-positive sizes return {0, 0} before the division below, so h is never zero there.
        if (w <= 0 || h <= 0) return intArrayOf(0, 0)
        val tiltRatio = w * 1f / h
        // Portrait and landscape are clamped separately, and the height is availableWidth divided
        // by the clamped ratio. Example with width 1000: a 300x600 source has ratio 0.5, below
        // MIN_RATIO, so its height is 1000/0.75 = 1333. A 2000x1000 source has ratio 2, above
        // MAX_RATIO, so its height is 1000/1.5 = 666. A square source takes the else branch and
        // gets height 1000.
        val destHeight: Float = if (w < h) {
            if (tiltRatio < MIN_RATIO) 1f * availableWidth / MIN_RATIO else 1f * availableWidth / tiltRatio
        } else {
            if (tiltRatio > MAX_RATIO) 1f * availableWidth / MAX_RATIO else 1f * availableWidth / tiltRatio
        }
        return intArrayOf(availableWidth.toFloat().toInt(), destHeight.toInt())
    }

    // 按原图宽高比缩放到目标区域内
    fun fitInside(w: Int, h: Int, destWidth: Int, destHeight: Int): IntArray {
        if (destWidth <= 0 || destHeight <= 0) return intArrayOf(0, 0)
        val originTiltRatio = w * 1f / h
        val targetRatio = destWidth * 1f / destHeight
        var targetWidth = destWidth
        var targetHeight = destHeight
        // A source wider than the target keeps the full width and shrinks the height; otherwise it
        // keeps the full height and shrinks the width. Example: 400x200 into 300x300 has ratio 2 >
        // 1, so the result is 300x150.
        if (originTiltRatio > targetRatio) {
            targetHeight = (destWidth * 1f / originTiltRatio).toInt()
        } else {
            targetWidth = (destHeight * originTiltRatio).toInt()
        }
        return intArrayOf(targetWidth, targetHeight)
    }

    // 宽度取可用宽度，高度按原图比例计算并限制在 MIN_HEIGHT..MAX_HEIGHT
    fun getCardSize(context: Context, w: Int, h: Int): IntArray {
        val availableWidth = getAvailableWidth(DeviceUtils.isLandscape(context), context)
        // An unknown source size falls back to a square card.
        var height = if (w <= 0 || h <= 0) {
            availableWidth
        } else {
            // Integer math truncates. Example: width 1000 and a 1000x2000 source give 2000, which
            // is then kept within 30..8000.
            h * availableWidth / w
        }
        if (height > MAX_HEIGHT) {
            height = MAX_HEIGHT
        } else if (height < MIN_HEIGHT) {
            height = MIN_HEIGHT
        }
        return intArrayOf(availableWidth, height)
    }

    fun getAvailableWidth(isLandscape: Boolean, context: Context): Int {
        val screenWidthPx = if (isLandscape) {
            DensityUtils.getScreenWidth(context) / 2
        } else {
            DensityUtils.getScreenWidth(context)
        }
        // 减去 36dp 内边距
        return screenWidthPx - DimensionUtils.dpToPxInt(36)
    }
}
