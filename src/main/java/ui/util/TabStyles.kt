/*
 * Styles tab layouts and scaled background text views through Kotlin extension functions, each
 * doing nothing unless its flag holds. The flag is isFontRegularMode for the tab functions and
 * ClientStatusChecker is14 for the background ones. applyDefaultBackground narrows
 * applyBackgroundStyle to fixed inner-frame values. The TabStyles object forwards to the
 * extensions so that Java callers can pass the view as the first argument. Its background helper
 * also saves the view's padding before the background is set and restores it afterwards.
 */
package ui.util

import android.content.res.ColorStateList
import android.widget.TextView
import com.solrino.base.utils.ResourceUtils2
import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.ui.tablayout.KilaTabLayout
import app.config2.ResourceIds

/**
 * 选项卡指示器的统一样式，仅在 isFontRegularMode 为 true 时生效。
 */
fun KilaTabLayout.applyIndicatorStyle(
    isFontRegularMode: Boolean,
    apply14Style: Boolean = true,
    indicatorWidthWrapContent: Boolean = false,
    indicatorWidth: Int = DensityUtils.dp2px(22),
    indicatorHeight: Int = DensityUtils.dp2px(1),
    xOffset: Float = 0f,
    yOffset: Float = 0f,
    indicatorColorRes: Int = ResourceIds.ColorRes.color_divider_210537
) {
    // When the flag is false nothing is touched, so the layout keeps whatever indicator settings
    // it already had.
    if (!isFontRegularMode) {
        return
    }

    this.tabIndicatorLeftSideStyle = true
    this.useTabScaleCalculate = apply14Style
    this.indicatorWidthWrapContent = indicatorWidthWrapContent
    // indicatorWidth and indicatorHeight are in pixels; the defaults convert 22 dp and 1 dp.
    this.selectedTabIndicatorWidth = indicatorWidth
    this.selectedTabIndicatorHeight = indicatorHeight
    this.xOffset = xOffset
    this.yOffset = yOffset
    this.selectedTabIndicatorColor = ResourceUtils2.getColor(indicatorColorRes)
}

/**
 * ScaledBackgroundTextView 背景的统一样式，仅在 is14() 为 true 时生效。
 */
fun ScaledBackgroundTextView.applyBackgroundStyle(
    radius: Int = 0,
    backgroundTheme: Int,
    useScale: Boolean = true,
    strokeWidthPx: Int = DensityUtils.dp2px(1),
    strokeColorRes: Int = ResourceIds.ColorRes.color_bg_000000,
    innerRadius: Int = -1,
    innerColorRes: Int = ResourceIds.ColorRes.color_bg_FFFFFF,
    textColorRes: Int? = null
) {
    if (ClientStatusChecker.getInstance().is14()) {
        // The old background is cleared before the radius, frames and scaling are set, and
        // setPicBackgroundDrawable runs last, after those settings.
        this.background = null
        this.setBackgroundRadius(radius, false)
        this.setBackgroundOutFrame(strokeWidthPx, strokeColorRes, false)
        this.setBackgroundInFrame(innerRadius, innerColorRes, false)
        this.setPicScaled(useScale, false)
        this.setPicBackgroundDrawable(backgroundTheme)
        // The text color changes only when textColorRes is given; null leaves the current color.
        textColorRes?.let {
            this.setTextColor(ResourceUtils2.getColor(it))
        }
    }
}

/**
 * 使用默认内框参数（-1 与 color_bg_FFFFFF）的背景设置。
 */
fun ScaledBackgroundTextView.applyDefaultBackground(
    radius: Int = 0,
    backgroundTheme: Int,
    useScale: Boolean = true,
    strokeWidthPx: Int = DensityUtils.dp2px(1),
    strokeColorRes: Int = ResourceIds.ColorRes.color_bg_000000,
    textColorRes: Int? = null
) {
    applyBackgroundStyle(
        radius = radius,
        backgroundTheme = backgroundTheme,
        useScale = useScale,
        strokeWidthPx = strokeWidthPx,
        strokeColorRes = strokeColorRes,
        innerRadius = -1,
        innerColorRes = ResourceIds.ColorRes.color_bg_FFFFFF,
        textColorRes = textColorRes
    )
}

/**
 * 根据字体状态为所有 Tab 文本统一设置颜色。
 */
fun KilaTabLayout.applyTextColors(
    isFontRegularMode: Boolean,
    selectedColorRes: Int = ResourceIds.ColorRes.color_text_B3210537,
    unSelectedColorRes: Int = ResourceIds.ColorRes.color_text_210537
) {
    if (!isFontRegularMode) {
        return
    }
    // ColorStateList picks the first entry whose states match, and the empty set matches anything,
    // so it must stay last or the selected entry would never apply; the colors pair with these
    // states by index.
    val states = arrayOf(
        intArrayOf(android.R.attr.state_selected),
        IntArray(0)
    )
    val colors = intArrayOf(
        ResourceUtils2.getColor(unSelectedColorRes),
        ResourceUtils2.getColor(selectedColorRes)
    )
    val colorStateList = ColorStateList(states, colors)
    // Only custom tab views with an android.R.id.text1 TextView are colored; tabs lacking either
    // are skipped by the safe calls.
    for (i in 0 until this.tabCount) {
        this.getTabAt(i)?.getCustomView()?.findViewById<TextView>(android.R.id.text1)?.setTextColor(
            colorStateList
        )
    }
}

/**
 * The styles above for callers that name TabStyles and pass the view first (Java, and Kotlin
 * written in that form).
 */
object TabStyles {

    /**
     * JvmOverloads gives Java one overload per trailing default, so callers may stop after
     * isFontRegularMode.
     */
    @JvmStatic
    @JvmOverloads
    fun applyIndicatorStyle(
        tabLayout: KilaTabLayout,
        isFontRegularMode: Boolean,
        apply14Style: Boolean = true,
        indicatorWidthWrapContent: Boolean = false,
        indicatorWidth: Int = DensityUtils.dp2px(22),
        indicatorHeight: Int = DensityUtils.dp2px(1),
        xOffset: Float = 0f,
        yOffset: Float = 0f,
        indicatorColorRes: Int = ResourceIds.ColorRes.color_divider_210537
    ) = tabLayout.applyIndicatorStyle(
        isFontRegularMode, apply14Style, indicatorWidthWrapContent, indicatorWidth, indicatorHeight,
        xOffset, yOffset, indicatorColorRes
    )

    /**
     * applyDefaultBackground with the stroke background; a new background drops the view's
     * padding, so with resetPadding the padding is put back, the horizontal one set to
     * paddingDpHorizontal dp unless that is negative.
     */
    @JvmStatic
    fun applyDefaultBackground(
        view: ScaledBackgroundTextView,
        radius: Int = 0,
        strokeBackgroundRes: Int,
        resetPadding: Boolean = true,
        paddingDpHorizontal: Int = -1,
        strokeColor: Int = ResourceIds.ColorRes.color_bg_000000,
        textColor: Int? = null
    ) {
        // The padding is read before the background changes so that it can be put back below.
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        view.applyDefaultBackground(
            radius = radius,
            backgroundTheme = strokeBackgroundRes,
            strokeColorRes = strokeColor,
            textColorRes = textColor
        )
        if (resetPadding) {
            // With paddingDpHorizontal 12, both sides get dp2px(12); with any negative value, the
            // saved left and right return. Top and bottom always get the saved values.
            val horizontal = if (paddingDpHorizontal < 0) -1 else DensityUtils.dp2px(paddingDpHorizontal)
            view.setPadding(
                if (horizontal < 0) left else horizontal, top,
                if (horizontal < 0) right else horizontal, bottom
            )
        }
    }
}
