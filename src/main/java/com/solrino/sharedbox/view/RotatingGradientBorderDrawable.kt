/*
 * Draws a rounded-rectangle outline whose gradient appears to turn, by rotating the shader's local
 * matrix while the path stays fixed. A ValueAnimator started in init drives rotationAngle from 0
 * to 360; on each frame it reapplies the matrix and invalidates. onBoundsChange rebuilds the path
 * and the shader, which both depend on bounds and do nothing while bounds are empty. Setters
 * rebuild only what depends on the value they change. Visibility changes start or cancel the
 * animator, and setRotationSpeed restarts it with a new duration.
 */
package com.solrino.sharedbox.view

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * 转动渐变描边Drawable
 * 使用 ValueAnimator 实现可控的转圈动画
 * 支持 SweepGradient 实现真正的转圈效果
 */
class RotatingGradientBorderDrawable : Drawable() {

    private val paint = Paint()
    private var strokeWidth = 1f
    /**
     * The default list already ends with its first color, so the sweep has no visible seam where
     * 360 degrees meets 0.
     */
    private var colors = intArrayOf(
        Color.parseColor("#F6636D"),
        Color.parseColor("#FF7A7A"),
        Color.parseColor("#FF5668"),
        Color.parseColor("#6391FF"),
        Color.parseColor("#F6636D")
    )
    private var alpha = 255
    private var path = Path()
    private var rect = RectF()
    private var cornerRadius = 16f
    
    // 动画相关
    private var animator: ValueAnimator? = null
    /**
     * Current angle in degrees, in the range 0 to 360, written by the animator and read as the
     * shader's rotation.
     */
    private var rotationAngle = 0f
    private var rotationSpeed = 60f // 每秒旋转角度
    private val matrix = Matrix()
    /**
     * Pivot for the shader rotation, set by updateShader from the exact center of the bounds.
     */
    private var centerX = 0f
    private var centerY = 0f
    private var useSweepGradient = true // 使用 SweepGradient 实现转圈效果

    init {
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.strokeWidth = strokeWidth
        // The animator runs from construction on; until bounds exist, updateShaderMatrix returns
        // early because no shader is set.
        startAnimator()
    }

    /**
     * 启动 ValueAnimator
     */
    private fun startAnimator() {
        // Cancel any running animator first so two animators never drive rotationAngle at once.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            // Example: 60 degrees per second gives 360 / 60 * 1000 = 6000 ms per full turn.
            duration = (360f / rotationSpeed * 1000).toLong() // 根据旋转速度计算时长
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { 
                rotationAngle = it.animatedValue as Float
                updateShaderMatrix()
                invalidateSelf()
            }
            start()
        }
    }

    /**
     * 更新着色器矩阵来实现旋转效果
     * 对于 SweepGradient，通过旋转矩阵实现真正的转圈效果
     */
    private fun updateShaderMatrix() {
        val shader = paint.shader ?: return
        
        // The matrix is rebuilt from identity each frame with an absolute angle, so rotations do
        // not pile up across frames.
        matrix.reset()
        // 围绕中心点旋转矩阵，实现真正的转圈效果
        matrix.postRotate(rotationAngle, centerX, centerY)
        // With a LinearGradient, the same matrix also turns that gradient about the center.
        shader.setLocalMatrix(matrix)
    }

    /**
     * 更新路径
     */
    private fun updatePath() {
        val bounds = bounds
        if (bounds.isEmpty) return
        
        // The stroke is centered on the path, so the rect is inset by half the width. Example:
        // width 2 on bounds 0..100 gives rect 1..99, which puts the outer stroke edge on the
        // bounds.
        rect.set(
            bounds.left + strokeWidth / 2,
            bounds.top + strokeWidth / 2,
            bounds.right - strokeWidth / 2,
            bounds.bottom - strokeWidth / 2
        )
        
        path.reset()
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    /**
     * 更新着色器
     */
    private fun updateShader() {
        val bounds = bounds
        if (bounds.isEmpty) return
        
        centerX = bounds.exactCenterX()
        centerY = bounds.exactCenterY()
        
        val shader = if (useSweepGradient) {
            // 使用 SweepGradient 实现真正的转圈效果
            SweepGradient(centerX, centerY, colors, null)
        } else {
            // 使用 LinearGradient 作为备选方案
            LinearGradient(
                bounds.left.toFloat(),
                bounds.top.toFloat(),
                bounds.right.toFloat(),
                bounds.bottom.toFloat(),
                colors,
                null,
                Shader.TileMode.CLAMP
            )
        }
        paint.shader = shader
        // Apply the current angle to the new shader so swapping shaders does not snap the rotation
        // back to 0.
        updateShaderMatrix()
    }

    /**
     * 设置边框透明度
     */
    fun setBorderAlpha(alpha: Int) {
        this.alpha = alpha
        paint.alpha = alpha
        invalidateSelf()
    }

    /**
     * 设置圆角半径
     */
    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        updatePath()
        invalidateSelf()
    }

    /**
     * 设置渐变色
     */
    fun setBorderColors(colors: IntArray) {
        // Throws IllegalArgumentException for fewer than two colors.
        require(colors.size >= 2) { "至少需要两种颜色才能创建渐变" }
        // 首尾颜色不同时补上首色，使渐变闭合
        this.colors = if (colors.first() != colors.last()) {
            colors + colors.first()
        } else {
            colors
        }
        // With empty bounds, updateShader returns early; the colors are stored and used on the
        // next bounds change.
        updateShader()
        invalidateSelf()
    }

    /**
     * 设置旋转速度
     */
    fun setRotationSpeed(speed: Float) {
        rotationSpeed = speed
        // 重新启动动画以更新速度
        startAnimator()
    }

    /**
     * 设置渐变类型
     * @param useSweep true 使用 SweepGradient（转圈效果），false 使用 LinearGradient
     */
    fun setUseSweepGradient(useSweep: Boolean) {
        // Setting the same value again skips the shader rebuild.
        if (this.useSweepGradient != useSweep) {
            this.useSweepGradient = useSweep
            updateShader()
            invalidateSelf()
        }
    }

    /**
     * 停止动画
     */
    fun stopAnimator() {
        // The angle stays where it was, so later draws show the gradient frozen at that rotation.
        animator?.cancel()
        animator = null
    }

    /**
     * 设置边框宽度
     */
    fun setBorderWidth(width: Float) {
        strokeWidth = width
        paint.strokeWidth = width
        updatePath()
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // Before bounds are set the path is empty, so nothing is drawn.
        canvas.drawPath(path, paint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Both must be rebuilt because the inset rect and the gradient center are derived from
        // bounds.
        updatePath()
        updateShader()
    }

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java",
        ReplaceWith("android.graphics.PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
    )
    override fun getOpacity(): Int {
        // Only a stroke is drawn and the rest stays see-through, hence translucent.
        return PixelFormat.TRANSLUCENT
    }

    /**
     * 当 Drawable 可见性改变时，启动或停止动画
     */
    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        // super.setVisible reports whether visibility actually changed; restart forces a new
        // animator even when the drawable was already visible, which resets the angle to 0.
        val changed = super.setVisible(visible, restart)
        if (visible) {
            if (restart || changed) {
                startAnimator()
            }
        } else {
            stopAnimator()
        }
        return changed
    }
}
