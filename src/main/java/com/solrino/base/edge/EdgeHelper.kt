/*
 * Tracks views that must be pushed clear of the status and navigation bars, and writes their
 * padding, margin or Guideline start as a recorded original value plus the current bar height.
 * Each apply call records the original in appliedValues once and writes at once if the heights are
 * known. attachToActivity adds a content-view insets listener that stores both heights and
 * rewrites every recorded entry. clear writes the originals back, forgets them and uninstalls the
 * listener made by attach, so views must be applied again afterwards.
 */
package com.solrino.base.edge

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.constraintlayout.widget.Guideline
import com.solrino.base.baseclass.BaseActivity

/**
 * Edge 安全区域辅助类，统一管理 View 的系统窗口内边距/外边距。
 *
 * 设计要点：
 * 1. 支持对 View 的 padding（paddingTop/paddingBottom）、
 *    margin（topMargin/bottomMargin）以及 Guideline 的起始位置进行安全区域预留；
 *
 * 2. 内部缓存每个 View 的原始内边距或外边距，保证重复应用时不会发生累积。
 */
class EdgeHelper {

    /**
     * Null until the first insets callback from attachToActivity; while it is null, status-bar
     * entries are recorded but not written.
     */
    var statusBarHeight: Int? = null
        private set

    var navigationBarHeight: Int? = null
        private set

    /**
     * Keyed by view and target, so one view can hold both a padding entry and a margin entry; the
     * value is the original before any inset, never the written sum.
     */
    private val appliedValues = mutableMapOf<Pair<View, InsetTarget>, Int>()

    private var controller: EdgeInsetsListener? = null

    /** 按目标类型将原始值加上对应系统栏高度后写回 View */
    private fun setInset(view: View , target: InsetTarget , originValue:Int) {
        // With no height yet nothing is written; reapplyAll writes the entry once insets arrive.
        val h = when (target) {
            InsetTarget.STATUS_BAR_PADDING, InsetTarget.STATUS_BAR_MARGIN -> statusBarHeight
            InsetTarget.NAVIGATION_BAR_PADDING, InsetTarget.NAVIGATION_BAR_MARGIN -> navigationBarHeight
            InsetTarget.BEGIN_FROM_STATUS_BAR -> statusBarHeight
        } ?: return

        writeInset(view, target, originValue + h)
    }

    /** 将值写回 View 的对应位置 */
    private fun writeInset(view: View, target: InsetTarget, newValue: Int) {
        when (target) {
            InsetTarget.STATUS_BAR_PADDING -> {
                view.setPadding(view.paddingLeft, newValue, view.paddingRight, view.paddingBottom)
            }
            InsetTarget.NAVIGATION_BAR_PADDING  -> {
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, newValue)
            }
            InsetTarget.STATUS_BAR_MARGIN, InsetTarget.NAVIGATION_BAR_MARGIN -> {
                val params = view.layoutParams
                // Layout params without margins are left as they are, so the margin targets do
                // nothing on such views.
                if (params is ViewGroup.MarginLayoutParams) {
                    if (target == InsetTarget.STATUS_BAR_MARGIN) {
                        params.topMargin = newValue
                    }
                    if (target == InsetTarget.NAVIGATION_BAR_MARGIN) {
                        params.bottomMargin = newValue
                    }
                    // Assigning the params back makes the view lay out again with the new margin.
                    view.layoutParams = params
                }
            }
            InsetTarget.BEGIN_FROM_STATUS_BAR -> {
                (view as? Guideline)?.setGuidelineBegin(newValue)
            }
        }
    }

    /**
     * Guideline 应用状态栏补偿
     */
    fun applyBeginFromStatusBar(guideline: Guideline?) {
        if (guideline == null) return

        val key = guideline to InsetTarget.BEGIN_FROM_STATUS_BAR

        // The start is fixed at 0, so the Guideline sits exactly at the status bar height,
        // whatever begin the layout set.
        val original = appliedValues.getOrPut(key) { 0 }
        appliedValues[key] = original
        setInset(guideline, InsetTarget.BEGIN_FROM_STATUS_BAR ,  original)
    }


    /**
     * View 应用状态栏内边距补偿
     */
    fun applyStatusBarPadding(view: View?) {
        if (view == null) return

        val key = view to InsetTarget.STATUS_BAR_PADDING
        // Only the first call reads paddingTop, and later calls reuse it. Example: 16 plus a 24
        // status bar writes 40, and a second call writes 40 again rather than 64.
        val original = appliedValues.getOrPut(key) { view.paddingTop }
        appliedValues[key] = original
        setInset(view, InsetTarget.STATUS_BAR_PADDING ,  original)
    }

    /**
     * View 应用状态栏外边距补偿
     */
    fun applyStatusBarMargin(view: View?) {
        if (view == null) return

        val key = view to InsetTarget.STATUS_BAR_MARGIN
        // A view without margin params records 0.
        val original = appliedValues.getOrPut(key) {
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        }
        appliedValues[key] = original
        setInset(view, InsetTarget.STATUS_BAR_MARGIN ,  original)
    }

    /**
     * View 应用导航栏内边距补偿
     */
    fun applyNavigationBarPadding(view: View?) {
        if (view == null) return

        val key = view to InsetTarget.NAVIGATION_BAR_PADDING
        val original = appliedValues.getOrPut(key) { view.paddingBottom }
        appliedValues[key] = original
        setInset(view, InsetTarget.NAVIGATION_BAR_PADDING ,  original)
    }

    /**
     * View 应用导航栏外边距补偿
     */
    fun applyNavigationBarMargin(view: View?) {
        if (view == null) return

        val key = view to InsetTarget.NAVIGATION_BAR_MARGIN
        // A view without margin params records 0.
        val original = appliedValues.getOrPut(key) {
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        }
        appliedValues[key] = original
        setInset(view, InsetTarget.NAVIGATION_BAR_MARGIN ,  original)
    }


    /**
     * 判断是否存在已注册的“底部导航栏补偿”目标。
     *
     * 说明：
     * - appliedValues 中记录了所有通过 apply* 方法登记的 View 及其对应的原始值；
     * - 只要其中任意一项的目标类型为 NAVIGATION_BAR_PADDING 或 NAVIGATION_BAR_MARGIN，
     *   即可视为“页面底部使用了导航栏补偿”。
     */
    fun hasNavigationBarInset(): Boolean {
        return appliedValues.any { (key, _) ->
            val (_, target) = key
            target == InsetTarget.NAVIGATION_BAR_PADDING || target == InsetTarget.NAVIGATION_BAR_MARGIN
        }
    }

    /**
     * 绑定 Activity：首次调用时创建监听器，并执行安装。
     */
    fun attach(activity: BaseActivity?) {
        // The listener is created once and kept across calls, but install still runs on every
        // call.
        if (controller == null) {
            controller = EdgeInsetsListener(activity)
        }
        controller?.install()
    }

    /**
     * 清空已应用的补偿记录，并卸载监听器。
     */
    fun clear() {
        // Each view is restored to its recorded original before clearing, so the next apply
        // records the original again. For example, 40 returns to 16, then gives 40 again.
        for ((pair, originValue) in appliedValues) {
            writeInset(pair.first, pair.second, originValue)
        }
        appliedValues.clear()
        // Dropping the listener lets the next attach build a fresh one.
        controller?.uninstall()
        controller = null
    }


    fun attachToActivity(activity: Activity?) {
        if (activity == null) {
          return
        }

        // Without a content view no listener is set and both heights stay null.
        val contentView = activity.findViewById<View?>(android.R.id.content) ?: return

        // The insets are returned unchanged after the heights are stored and every entry is
        // rewritten.
        contentView.setOnApplyWindowInsetsListener { _: View, insets: WindowInsets ->
            statusBarHeight = getStatusBarHeight(insets)
            navigationBarHeight = getNavigationBarHeight(insets)
            reapplyAll()
            insets
        }
    }


    /**
     * Inset 到达或改变时重新应用所有补偿。
     *
     * 在 WindowInsets 回调中更新 statusBarHeight / navigationBarHeight 后调用。
     */
    private fun reapplyAll() {
        // Each entry is rebuilt from its original, so repeated callbacks with new heights replace
        // the earlier offset rather than add to it.
        for ((pair, originValue) in appliedValues) {
            val (view, target) = pair
            setInset(view, target , originValue)
        }
    }

}
