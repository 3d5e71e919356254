@file:JvmName("EdgeUtilsKt")

package com.solrino.base.edge

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.WindowInsetsCompat

// region: Public API — View 扩展方法

/**
 * 为 View 的底部添加导航栏外边距（仅在 edge 模式下生效）
 *
 * 用法示例：
 * ```
 * navView.applyNavigationBarMargin()
 * ```
 *
 * @receiver 需要添加外边距的 View
 */
fun View.applyNavigationBarMargin() {
    // Returns without effect when there is no BaseActivity or edge support is off. The manager
    // decides the rest.
    if (!isEdgeEnabled(context)) return
    findActivity(context)?.edgeManager?.applyNavigationBarMargin(this)
}

/**
 * 为 View 的顶部添加状态栏外边距（仅在 edge 模式下生效）
 *
 * 用法示例：
 * ```
 * titleBar.applyStatusBarMargin()
 * ```
 *
 * @receiver 需要添加外边距的 View
 */
fun View.applyStatusBarMargin() {
    if (!isEdgeEnabled(context)) return
    findActivity(context)?.edgeManager?.applyStatusBarMargin(this)
}

/**
 * 为 View 的底部添加导航栏内边距（仅在 edge 模式下生效）
 *
 * 用法示例：
 * ```
 * container.applyNavigationBarPadding()
 * ```
 *
 * @receiver 需要添加内边距的 View
 */
fun View.applyNavigationBarPadding() {
    if (!isEdgeEnabled(context)) return
    findActivity(context)?.edgeManager?.applyNavigationBarPadding(this)
}

/**
 * 为 View 的顶部添加状态栏内边距（仅在 edge 模式下生效）
 *
 * 用法示例：
 * ```
 * container.applyStatusBarPadding()
 * ```
 *
 * @receiver 需要添加内边距的 View
 */
fun View.applyStatusBarPadding() {
    if (!isEdgeEnabled(context)) return
    findActivity(context)?.edgeManager?.applyStatusBarPadding(this)
}

/**
 * 为 Guideline 应用状态栏配置（使 Guideline 从状态栏下方开始）
 *
 * 用法示例：
 * ```
 * headerGuideline.applyBeginFromStatusBar()
 * ```
 *
 * @receiver 需要应用配置的 Guideline
 */
fun Guideline.applyBeginFromStatusBar() {
    if (!isEdgeEnabled(context)) return
    findActivity(context)?.edgeManager?.applyBeginFromStatusBar(this)
}

// endregion

// region: 工具方法

/**
 * 获取 Context 所属的 [com.solrino.base.baseclass.BaseActivity]，若不存在则返回 null
 *
 * 依次检查 Context 本身及其 ContextWrapper 的 baseContext（仅向上查找一层）。
 *
 * @param context 上下文，可为空
 * @return 对应的 BaseActivity 实例，未找到时返回 null
 */
fun findActivity(context: Context?): com.solrino.base.baseclass.BaseActivity? {
    if (context == null) {
        return null
    }

    // 若 Context 直接为 BaseActivity
    if (context is com.solrino.base.baseclass.BaseActivity) return context

    // 通过 ContextWrapper 的 baseContext 查找
    val wrapper = context as? ContextWrapper
    // Only one wrapper level is unwrapped. A BaseActivity wrapped twice is not found, and the
    // callers then do nothing.
    val baseContext = wrapper?.baseContext
    if (baseContext is com.solrino.base.baseclass.BaseActivity) return baseContext

    // 未找到 BaseActivity
    return null
}

/**
 * 判断 Context 所属 [com.solrino.base.baseclass.BaseActivity] 是否启用了 edge（沉浸式）模式
 *
 * @param context 上下文，可为空
 * @return true 表示已启用 edge 模式，false 表示未启用或未找到
 */
fun isEdgeEnabled(context: Context?): Boolean {
    if (context == null) {
        return false
    }

    // This checks isEdgeSupported, while the placeholder views check isEdgeActive. The two gates
    // are separate.
    return findActivity(context)?.isEdgeSupported() == true
}

/**
 * 获取 [WindowInsets] 中的导航栏高度（兼容新旧 API）
 *
 * @param insets 系统窗口 Insets
 * @return 导航栏底部 Inset 高度（px）
 */
internal fun getNavigationBarHeight(insets: WindowInsets): Int {
    // On R and later, only the navigation bar type is read. Older versions return the whole
    // system-window bottom inset instead.
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
        insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
    } else {
        @Suppress("DEPRECATION")
        insets.systemWindowInsetBottom
    }
}

/**
 * 获取 [WindowInsets] 中的状态栏高度（兼容新旧 API）
 *
 * @param insets 系统窗口 Insets
 * @return 状态栏顶部 Inset 高度（px）
 */
internal fun getStatusBarHeight(insets: WindowInsets): Int {
    // On R and later, only the status bar type is read. Older versions return the whole
    // system-window top inset.
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
        insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
    } else {
        @Suppress("DEPRECATION")
        insets.systemWindowInsetTop
    }
}

/**
 * 设置状态栏是否为浅色模式
 *
 * 仅在 edge（沉浸式）模式下生效，交由所属 Activity 处理；非 edge 模式下不做任何处理。
 *
 * @param isLight 是否为浅色模式
 */
fun setStatusBarLight(context: Context?, isLight: Boolean) {
    // This does nothing when the context is null, when no BaseActivity is found, or when edge mode
    // is unsupported.
    if (context == null) return
    val activity = findActivity(context)
    if (activity?.isEdgeSupported() == true) {
        activity.setEdgeLeftEnabled(isLight)
    }
}

/**
 * 设置导航栏是否为浅色模式
 *
 * 仅在 edge（沉浸式）模式下生效，交由所属 Activity 处理；非 edge 模式下不做任何处理。
 *
 * @param isLight 是否为浅色模式
 */
fun setNavigationBarLight(context: Context?, isLight: Boolean) {
    if (context == null) return
    val activity = findActivity(context)
    if (activity?.isEdgeSupported() == true) {
        activity.setEdgeRightEnabled(isLight)
    }
}
// endregion
