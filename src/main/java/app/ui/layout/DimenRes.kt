package app.ui.layout

import android.content.Context

/**
 * 维度单位转换工具类
 * 提供尺寸单位之间的转换功能
 */
object DimenRes {
    /**
     * 将资源中的尺寸转换为像素值
     * @param context 上下文
     * @param resId 尺寸资源ID
     * @return 像素值
     */
    fun dimenResToPixels(context: Context, resId: Int): Int {
        // Rounds to whole pixels, and a nonzero size never rounds down to zero.
        return context.resources.getDimensionPixelSize(resId)
    }
}
