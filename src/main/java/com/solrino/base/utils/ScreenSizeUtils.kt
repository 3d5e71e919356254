package com.solrino.base.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import com.solrino.base.utils.device.DeviceUtils

object ScreenSizeUtils {
    private var aspectRatio = 0f
    private var cachedWidth = 0
    private var cachedHeight = 0
    private var cachedMargin = 0

    @JvmStatic
    fun getContentWidth(context: Context): Int {
        // Tablet or multi-window sizes can change at any time, so the cache is bypassed there.
        if (cachedWidth <= 0 || isSplitScreenMode(context)) {
            refreshSizes(context)
        }
        return cachedWidth
    }

    @JvmStatic
    fun getContentMargin(context: Context): Int {
        if (cachedMargin <= 0 || isSplitScreenMode(context)) {
            refreshSizes(context)
        }
        return cachedMargin
    }

    @JvmStatic
    fun getDialogMaxWidth(context: Context?): Int {
        // The smaller of 310dp and screen width minus 80dp.
        val maxWidth = DensityUtils.dp(310)
        val screenWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp(80)

        return if (maxWidth > screenWidth) {
            screenWidth
        } else {
            maxWidth
        }
    }
    @JvmStatic
    fun getContentHeight(context: Context): Int {
        if (cachedHeight <= 0 || isSplitScreenMode(context)) {
            refreshSizes(context)
        }
        return cachedHeight
    }

    private fun computeAspectRatio(context: Context): Float {
        // Only computed in split-screen mode; otherwise 0 is returned and
        // refreshSizes uses its fixed-size branch. It is recomputed on every call.
        aspectRatio = 0f
        if (isSplitScreenMode(context)) {
            val point = Point()
            val windowManager = context.getSystemService("window") as WindowManager
            val display = windowManager.defaultDisplay
            display.getSize(point)
            val width = point.x
            val height = point.y
            if (width > height && width > 0) {
                // Shorter edge over longer edge, e.g. 800 / 1200 = 0.667.
                aspectRatio = height.toFloat() / width
            } else if (height > width && height > 0) {
                aspectRatio = width.toFloat() / height
            } else {
                // Square or empty size: the ratio is not cached
                return 1f
            }
        }

        return aspectRatio
    }

    private fun refreshSizes(context: Context) {
        val aspectRatio = computeAspectRatio(context)
        // 计算屏幕宽高
        val point = Point()
        (context.getSystemService("window") as WindowManager).defaultDisplay.getSize(point)
        var width = point.x
        var height = point.y

        // width becomes the longer edge, height the shorter one
        if (width <= height) {
            val temp = width
            width = height
            height = temp
        }

        when {
            // Checked before the > 0.7 branch; 0.7 itself lands here.
            aspectRatio in 0.6f..0.7f -> {
                // Leaves 280dp on each side of the longer edge.
                cachedWidth = (width - DensityUtils.dp(280) * 2)
                cachedMargin = DensityUtils.dp(360)
                cachedHeight = (height * 0.65f).toInt()
            }

            aspectRatio > 0.7f -> {
                cachedWidth = (height * 0.56f).toInt()
                // Centres the content on the longer edge, then adds 80dp.
                cachedMargin = (width - cachedWidth) / 2 + DensityUtils.dp(80)
                cachedHeight = cachedWidth
            }

            else -> {
                cachedWidth = DensityUtils.dp(375)
                cachedMargin = (width - cachedWidth) / 2 + DensityUtils.dp(80)
                cachedHeight = DensityUtils.dp(340)
            }
        }
    }

    private fun isSplitScreenMode(context: Context): Boolean {
        // Unless isPad is true, context must be an Activity, or the cast throws
        // ClassCastException.
        return DeviceUtils.isPad(context) || DeviceUtils.isMultiWindow(
            context as Activity
        )
    }

    @JvmStatic
    fun getScaledHeight(context: Context?): Int =
        (DensityUtils.getScreenHeight(context) * 720f / 1360f).toInt()

    /**
     * Uniform dimension scaler with split-screen awareness.
     *
     * - Null context or non-tablet: returns [defaultDp] unchanged.
     * - Tablet fullscreen:   scales by [multiplier] × screen width or height (whichever is smaller),
     *                        so the result does not change when the device is rotated.
     * - Tablet split-screen: checks the width / height ratio:
     *     • ratio < 0.32  → 1.55 × screen width, [multiplier] is ignored.
     *     • ratio ≥ 0.32  → [multiplier] × screen height.
     */
    @JvmStatic
    fun scaleDimension(context: Context?, multiplier: Float, defaultDp: Int): Int {
        if (context == null) return defaultDp
        if (!DeviceUtils.isTablet(context)){
            return defaultDp
        }

        val screenWidth = DensityUtils.getScreenWidth(context)
        val screenHeight = DensityUtils.getScreenHeight(context)

        return if (isSplitScreenMode(context)) {
            val ratio = screenWidth.toFloat() / screenHeight.toFloat()
            // Very tall narrow panel: ratio < 0.32 → use screen width.
            if (ratio < 0.32f) {
                // Use fixed ratio multiplier for tall/narrow panel
                (1.55f * screenWidth).toInt()
            } else {
                // Wider panel → scale by screen height
                (screenHeight * multiplier).toInt()
            }
        } else {
            // Fullscreen tablet → scale from the shorter screen edge.
            (minOf(screenWidth, screenHeight) * multiplier).toInt()
        }
    }

    /**
     * Returns the screen width, capped on tablets at the scaled width for 375.
     * On phones the real screen width is returned unchanged; a null context gives -1.
     *
     *   val w = ScreenSizeUtils.getCappedScreenWidth(context)
     */
    @JvmStatic
    fun getCappedScreenWidth(context: Context?): Int {
        if (context == null) return -1
        val actualWidth = DensityUtils.getScreenWidth(context)
        return if (DeviceUtils.isTablet(context)) {
            minOf(actualWidth, DensityUtils.getScaledWidth(context, 375f))
        } else {
            actualWidth
        }
    }

    /**
     * Width of a side sheet on a landscape screen: the screen's shorter edge, so the sheet keeps a
     * portrait width at the screen's end.
     */
    @JvmStatic
    fun getLandDialogWidth(context: Context?): Int {
        if (context == null) return -1
        val metrics = context.resources.displayMetrics
        return minOf(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * Height of a side sheet on a landscape screen: ratio of the screen height, at most maxHeight.
     * For example a 1080px-high screen with ratio 0.8 gives 864px.
     */
    @JvmStatic
    fun getLandDialogHeight(context: Context?, ratio: Float, maxHeight: Int): Int {
        if (context == null) return -1
        val height = (context.resources.displayMetrics.heightPixels * ratio).toInt()
        return if (maxHeight in 1 until height) maxHeight else height
    }
}
