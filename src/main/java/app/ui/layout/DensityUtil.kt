package app.ui.layout

import android.content.Context

/**
 * 屏幕密度转换工具类
 * 用于处理不同密度和尺寸的屏幕适配
 */
object DensityUtil {
    /**
     * 将dp单位转换为px
     * @param context 上下文
     * @param dp dp值
     * @return px值
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to nearest for positive values: 10dp at density 2.75
        // gives 27.5 + 0.5, so 28px.
        return (dp * density + 0.5f).toInt()
    }

    /**
     * 将px单位转换为dp
     * @param context 上下文
     * @param px px值
     * @return dp值
     */
    fun pxToDp(context: Context, px: Float): Int {
        val density = context.resources.displayMetrics.density
        // Same rounding in the other direction: 28px at density 2.75 gives about 10.18, so 10dp.
        return (px / density + 0.5f).toInt()
    }

    /**
     * 获取屏幕宽度（像素）
     * @param context 上下文
     * @return 屏幕宽度
     */
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * 获取屏幕高度（像素）
     * @param context 上下文
     * @return 屏幕高度
     */
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }
}
