/*
 * Draws a small battery glyph: a filled nub on the right, a rounded outline for the body, a fill
 * bar whose width follows batteryLevel, and optionally a centred percentage label. Styleable
 * attributes set the starting level, colours, border width and label flag. batteryLevel and
 * setBatteryColorFollowTheme invalidate when changed. onMeasure requests 20x10 dp plus padding.
 * Each draw pass derives its geometry from the current size and padding. One Paint and one Path
 * are shared by the draw steps, so each step sets its own style and colour before drawing.
 */
package com.solrino.read.page.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.solrino.base.utils.ResourceUtils2
import com.solrino.read.utils.DimensionUtils
import com.solrino.sharedbox.ext.dpToPxInt
import com.solrino.sharedbox.ext.dpToPxFloat
import resource.R2
import kotlin.jvm.JvmOverloads

/**
 * 自定义电池view
 */
class ReadBatteryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 绘制工具
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Used by drawBody for both the nub and the outline. It is reset before each addRoundRect so
     * shapes do not accumulate.
     */
    private val path = Path()

    // 电池尺寸（可以通过 dimens/px 单位设置或计算）
    private val batteryWidthDp = 20 // 电池宽度，单位dp
    private val batteryHeightDp = 10 // 电池高度，单位dp
    /**
     * Given in dp and converted with dpToPxInt wherever used. It is subtracted from the width to
     * leave room for the nub.
     */
    private val nubWidth = 3 // 电池小凸起宽度
    private val cornerRadius = 1f.dpToPxFloat() // 电池外框圆角

    // 电量动画
    private var animator: ValueAnimator? = null

    // 可配置属性
    var batteryLevel = 65 // 默认65%
        set(value) {
            // Clamped, so -5 becomes 0 and 140 becomes 100, keeping the fill within the body.
            field = value.coerceIn(0, 100)
            invalidate() // 自动重绘
        }
    var borderColor: Int = Color.BLACK
    var batteryColor: Int = Color.BLACK
    var textColor: Int = Color.BLACK
    private var borderWidth: Float = 2f // 边框宽度
    var showText: Boolean = true // 是否显示电量百分比

    // 电量文本的绘制边界
    private val textBounds = Rect()

    init {
        setupAttributes(attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun setupAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R2.styleable.BatteryView).apply {
            // This assignment goes through the property setter, so the attribute value is clamped
            // too.
            batteryLevel = getInt(R2.styleable.BatteryView_batteryLevel, 65)
            borderColor = getColor(R2.styleable.BatteryView_borderColor, Color.BLACK)
            // These defaults differ from the field initialisers: the fill is green and showText is
            // false when the attribute is absent.
            batteryColor = getColor(R2.styleable.BatteryView_batteryColor, Color.GREEN)
            textColor = getColor(R2.styleable.BatteryView_textColor, Color.BLACK)
            borderWidth = getFloat(R2.styleable.BatteryView_batteryBorderWidth, 2f)
            showText = getBoolean(R2.styleable.BatteryView_showText, false)
            // Releases the TypedArray, so every value must be read before this line.
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBody(canvas)
        drawLevel(canvas)
        if (showText) {
            drawText(canvas)
        }
    }

    private fun drawBody(canvas: Canvas) {
        // 小凸起
        val bodyWidth = (width - nubWidth.dpToPxInt() - paddingStart - paddingEnd).toFloat()
        val bodyHeight = (height - paddingTop - paddingBottom).toFloat()
        val nubHeight = bodyHeight / 2
        val nubTop = bodyHeight / 4 + paddingTop
        paint.style = Paint.Style.FILL
        paint.color = borderColor
        // The nub starts 1 dp past the body's right edge, leaving a gap between the outline and
        // the nub.
        val nubLeft = bodyWidth + paddingStart + 1.dpToPxInt()
        val nubRight = bodyWidth + paddingStart + nubWidth.dpToPxInt() + 1.dpToPxInt()
        val nubBottom = nubTop + nubHeight

        val nubRect = RectF(nubLeft, nubTop, nubRight, nubBottom)
        // Radius pairs in top-left, top-right, bottom-right, bottom-left order, so only the nub's
        // right corners are rounded.
        val rr = floatArrayOf(0f, 0f, 20f, 20f, 20f, 20f, 0f, 0f)
        path.reset()
        path.addRoundRect(nubRect, rr, Path.Direction.CW)
        canvas.drawPath(path, paint)

        // 画矩形外框
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth
        paint.color = borderColor

        path.reset()
        // A stroke is centred on its path, so insetting by half the border width keeps the whole
        // outline inside the body area.
        val halfBorder = borderWidth / 2

        val rect = RectF(
            paddingStart + halfBorder,
            paddingTop + halfBorder,
            bodyWidth + paddingStart - halfBorder,
            bodyHeight + paddingTop - halfBorder
        )
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }

    private fun drawLevel(canvas: Canvas) {
        val width: Int = width - nubWidth.dpToPxInt() - paddingStart - paddingEnd
        val height: Int = height - paddingTop - paddingBottom
        // Example: a 51 px body at 65% gives a fill 33.15 px wide.
        val levelWidth = width * batteryLevel / 100f
        val borderDoubleWidth = borderWidth * 2
        val minBorderMargin = 1.dpToPxInt().toFloat()
        paint.style = Paint.Style.FILL
        paint.color = getLevelColor()

        val left = paddingStart + minBorderMargin
        var right = paddingStart + levelWidth - minBorderMargin

        // At very low levels the right edge lands at or left of the left edge. Forcing it 1 dp
        // past the left edge keeps a sliver visible even at 0%.
        if (right <= left) {
            right = left + minBorderMargin
        }

        val top = paddingTop + minBorderMargin
        val bottom = paddingTop + height - minBorderMargin
        val radiusX = cornerRadius - borderDoubleWidth
        val radiusY = cornerRadius - borderDoubleWidth
        canvas.drawRoundRect(left, top, right, bottom, radiusX, radiusY, paint)
    }

    private fun drawText(canvas: Canvas) {
        val textFormat = ResourceUtils2.getString(R2.string.reader_battery_level)
        val text = String.format(textFormat, batteryLevel)
        paint.textSize = DimensionUtils.spToPx(6f)
        paint.color = textColor
        paint.getTextBounds(text, 0, text.length, textBounds)
        val textWidth = textBounds.width()
        val textHeight = textBounds.height()
        // The label is centred horizontally within the padded width. y is the baseline, placed
        // half the text height below the view's midpoint, which roughly centres glyphs that have
        // no descenders.
        val x = paddingStart + (width - paddingStart - paddingEnd) / 2f - textWidth / 2f
        val y = height / 2f + textHeight / 2f
        canvas.drawText(text, x, y, paint)
    }

    private fun getLevelColor(): Int {
        return when {
            // Levels of 20 and below are drawn red regardless of batteryColor, including after
            // setBatteryColorFollowTheme.
            batteryLevel <= 20 -> Color.RED // 低电量时用红色
            else -> batteryColor
        }
    }

    private fun startAnimation() {
        // Any running animator is cancelled before a new one is created, so two never run at once.
        animator?.cancel()
        animator = ValueAnimator.ofInt(0, batteryLevel).apply {
            interpolator = LinearInterpolator()
            duration = 1000 // 1秒
            addUpdateListener { invalidate() }
        }
        animator?.start()
    }

    /**
     * Sets the outline and fill colour together and leaves textColor unchanged.
     */
    fun setBatteryColorFollowTheme(color: Int) {
        this.borderColor = color
        this.batteryColor = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = batteryWidthDp.dpToPxInt() + paddingLeft + paddingRight
        val desiredHeight = batteryHeightDp.dpToPxInt() + paddingTop + paddingBottom
        // resolveSize takes the exact size under EXACTLY, the smaller of the request and the limit
        // under AT_MOST, and the request under UNSPECIFIED.
        val measuredWidth = resolveSize(desiredWidth, widthMeasureSpec)
        val measuredHeight = resolveSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }
}
