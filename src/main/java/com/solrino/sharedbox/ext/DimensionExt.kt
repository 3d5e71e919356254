package com.solrino.sharedbox.ext

import android.content.Context
import app.shared.AppContextHolder
import com.solrino.sharedbox.utils.DensityUtils

/**
 * 尺寸转换相关扩展函数
 * 
 * 提供 dp、px 等尺寸单位的转换方法
 */

/**
 * 将 dp 转换为 px
 * 
 * @receiver dp 值
 * @return 对应的像素值
 */
fun Float.dpToPx(): Int {
    return DensityUtils.dpToPx(this)
}

/**
 * 将 dp 转换为 px（Int 类型）
 * 
 * @receiver dp 值
 * @return 对应的像素值
 */
fun Int.dpToPxInt(): Int {
    // This goes through Float, so 2.dpToPxInt() equals 2f.dpToPx().
    return this.toFloat().dpToPx()
}

/**
 * 将 dp 转换为 px（使用指定的 Context，默认为应用上下文）
 * 
 * @receiver dp 值
 * @param context Android Context
 * @return 对应的像素值
 */
@JvmOverloads
fun Float.dpToPxInContext(context: Context = AppContextHolder.getInstance().context): Int {
    // Unlike dpToPx, this uses the base DensityUtils with an explicit context. @JvmOverloads gives
    // Java callers a version with no context argument, which uses the application context.
    return com.solrino.base.utils.DensityUtils.dpToPx(context, this)
}

/**
 * 将 dp 转换为 px（使用指定的 Context 和 Int 类型，默认为应用上下文）
 * 
 * @receiver dp 值
 * @param context Android Context
 * @return 对应的像素值
 */
@JvmOverloads
fun Int.dpToPxInContext(context: Context = AppContextHolder.getInstance().context): Int {
    return this.toFloat().dpToPxInContext(context)
}

/**
 * 将 dp 转换为 px（使用指定的 Context，默认为应用上下文，返回 Float）
 * 
 * @receiver dp 值
 * @param context Android Context
 * @return 对应的像素值
 */
@JvmOverloads
fun Float.dpToPxFloat(context: Context = AppContextHolder.getInstance().context): Float {
    // Returns Float, where dpToPxInContext returns Int.
    return com.solrino.base.utils.DensityUtils.dpToPxFloat(context, this)
}

/**
 * 将 dp 转换为 px（Int 类型，使用指定的 Context，默认为应用上下文，返回 Float）
 * 
 * @receiver dp 值
 * @param context Android Context
 * @return 对应的像素值
 */
@JvmOverloads
fun Int.dpToPxFloat(context: Context = AppContextHolder.getInstance().context): Float {
    return this.toFloat().dpToPxFloat(context)
}

/**
 * 将 dp 转换为 px（Int 类型）
 */
fun dpIntToPx(dp: Int): Int = dp.dpToPxInt()
