/*
 * Builds a configured GradientDrawable in one call, skipping each optional setting unless its
 * argument passes a check: null for colours, a negative value for sizes. The fill is either a
 * gradient or a solid colour, followed by an optional stroke and then either one uniform radius or
 * four per-corner radii.
 */
package com.solrino.common.utils

import android.graphics.drawable.GradientDrawable

object GradientDrawables {

    /**
     * 创建GradientDrawable
     *
     * @param strokeWidth 描边宽度
     * @param strokeColor 描边颜色
     * @param colors 渐变色 如果设置colors不为空，那么color就不起作用
     */
    fun createDrawable(
        shape: Int = GradientDrawable.RECTANGLE,
        color: Int? = null,
        strokeWidth: Int = -1,
        strokeColor: Int? = null,
        cornerRadius: Float = -1f,
        cornerRadiusTopLeft: Float = -1f,
        cornerRadiusTopRight: Float = -1f,
        cornerRadiusBottomLeft: Float = -1f,
        cornerRadiusBottomRight: Float = -1f,
        colors: IntArray? = null,
        gradientType: Int = GradientDrawable.LINEAR_GRADIENT,
        gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
        gradientRadius: Float = -1f,
        gradientCenterX: Float = -1f,
        gradientCenterY: Float = -1f
    ): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = shape
        // An empty array counts as no gradient, so the solid colour is used instead; if both are
        // absent, no fill is set.
        if (colors != null && colors.isNotEmpty()) {
            drawable.colors = colors
            drawable.gradientType = gradientType
            drawable.orientation = gradientOrientation
            if (gradientRadius >= 0) {
                drawable.gradientRadius = gradientRadius
            }
            // The centre is applied only when both coordinates are given, so one negative value
            // discards the other.
            if (gradientCenterX >= 0 && gradientCenterY >= 0) {
                drawable.setGradientCenter(gradientCenterX, gradientCenterY)
            }
        } else if (color != null) {
            drawable.setColor(color)
        }
        // A width of 0 passes this check, so a zero-width stroke is set whenever a colour is
        // given.
        if (strokeColor != null && strokeWidth >= 0) {
            drawable.setStroke(strokeWidth, strokeColor)
        }
        // cornerRadius must be strictly positive to win, so 0 falls through to the per-corner
        // branch.
        if (cornerRadius > 0) {
            drawable.cornerRadius = cornerRadius
        } else if (cornerRadiusTopLeft >= 0 || cornerRadiusTopRight >= 0 || cornerRadiusBottomLeft >= 0 || cornerRadiusBottomRight >= 0) {
            // Once any corner is given, the unset corners are clamped to 0; for example, topLeft =
            // 8 with the rest at -1 gives [8, 8, 0, 0, 0, 0, 0, 0].
            val topLeft = cornerRadiusTopLeft.coerceAtLeast(0f)
            val topRight = cornerRadiusTopRight.coerceAtLeast(0f)
            val bottomLeft = cornerRadiusBottomLeft.coerceAtLeast(0f)
            val bottomRight = cornerRadiusBottomRight.coerceAtLeast(0f)
            // Each corner takes an x and y pair, in the order top-left, top-right, bottom-right,
            // bottom-left.
            drawable.cornerRadii =
                floatArrayOf(
                    topLeft,
                    topLeft,
                    topRight,
                    topRight,
                    bottomRight,
                    bottomRight,
                    bottomLeft,
                    bottomLeft
                )
        }

        return drawable
    }
}
