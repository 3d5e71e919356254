/*
 * Shows a rounded gradient text label that slides right to left across its parent, one entry per
 * pass. Each entry is either a fun info line built from a user name and fan count, or a buy record
 * text. setData stores the lists, resets position to 0 and builds the background. startAnim shows
 * the current entry and runs a TranslationX animation; when it ends, position advances and
 * startAnim calls itself again, until the data runs out and the view hides. isAnim blocks
 * overlapping runs, and reset cancels the chain and returns to the first entry.
 */
package com.solrino.collect.suit.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import app.config.AppResources
import com.solrino.data.decor.DataSuitBuyRecordInfo
import com.solrino.data.decor.DataSuitFunInfo
import com.solrino.sharedbox.utils.DensityUtils
import logging.Logger2

/**
 * 功能描述: 装扮Banner文字导航.
 *
 */
class SkinBuyerAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var showAnim: ObjectAnimator? = null
    var contentList: List<DataSuitFunInfo>? = null
    var mBuyRecordData: List<DataSuitBuyRecordInfo>? = null
    /**
     * When true, entries come from contentList; when false or null, they come from mBuyRecordData.
     */
    private var useContentList: Boolean? = null
    /**
     * The measured text width plus horizontal padding; the animation starts at this translation.
     */
    var viewWidth = 0
    /**
     * Index of the entry being shown; each finished pass adds one.
     */
    var position = 0
    /**
     * True from the start of a pass until it ends. The end listener continues only while this is
     * true, so clearing it stops the chain.
     */
    private var isAnim = false

    companion object {
        const val TAG = "SkinBuyerAnimView"
        /**
         * Pass duration is the trimmed character count times 300 ms, capped at 5000. For example,
         * 12 characters give 3600 ms, and 20 characters give 6000, capped to 5000.
         */
        const val CHAR_DURATION_MS = 300
        const val FIRST_DELAY_MS = 5000
        const val MAX_DURATION_MS = 5000
        const val NEXT_DELAY_MS = 2000

        const val CORNER_RADIUS_DP = 15
        const val PADDING_DP = 15

        /**
         * These prefixes are put in front of a six-digit RGB hex value to build an ARGB colour
         * string.
         */
        const val ALPHA_START_HEX = "#99"
        const val ALPHA_END_HEX = "#66"

        var startColor = Color.parseColor("${ALPHA_START_HEX}7B7B7B")
        var endColor = Color.parseColor("${ALPHA_END_HEX}7B7B7B")
    }

    init {
        initPadding()
    }

    private fun updateText() {
        val text = if (useContentList == true) {
            if (null != contentList && contentList!!.size > position) {
                val suitFunInfo: DataSuitFunInfo = contentList!![position]
                resources?.getString(
                    AppResources.StringRes.suit_skin_buyer,
                    suitFunInfo.getUserName(),
                    suitFunInfo.getFansNum()
                )
            } else {
                null
            }
        } else {
            if (null != mBuyRecordData && mBuyRecordData!!.size > position) {
                mBuyRecordData!![position].getBuyPackageText()
            } else {
                null
            }
        }
        // An empty text leaves the previous text and width in place.
        if (TextUtils.isEmpty(text)) return
        setText(text)
        val paint = paint
        viewWidth = (if (null != paint) paint.measureText(this.text.toString())
            .toInt() else 0) + paddingLeft + paddingRight
        // The width is written into layoutParams so the view is exactly as wide as its text plus
        // padding.
        layoutParams.width = viewWidth
        requestLayout()
    }

    private fun initPadding() {
        val padding: Int = DensityUtils.dp2px(PADDING_DP)
        setPadding(padding, 0, padding, 0)
    }

    fun setData(
        dataList: List<DataSuitFunInfo>?,
        buyRecordData: List<DataSuitBuyRecordInfo>?,
        colorPicker: String?,
        useContentList: Boolean?
    ) {
        contentList = dataList
        this.mBuyRecordData = buyRecordData
        position = 0
        this.useContentList = useContentList
        val drawable = GradientDrawable()
        // The first character of colorPicker is dropped and each alpha prefix is added. For
        // example, "#FF0000" becomes "#99FF0000" and "#66FF0000". The stored default colours are
        // also passed to parseColor.
        if (!TextUtils.isEmpty(colorPicker) && colorPicker!!.length > 1) {
            val colorPick: String = colorPicker.substring(1)
            val newStartColor: Int =
                DensityUtils.parseColor(ALPHA_START_HEX + colorPick, startColor)
            val newEndColor: Int =
                DensityUtils.parseColor(ALPHA_END_HEX + colorPick, endColor)
            drawable.colors = intArrayOf(newStartColor, newEndColor)
        } else {
            drawable.colors = intArrayOf(startColor, endColor)
        }
        drawable.cornerRadius = DensityUtils.dp2px(CORNER_RADIUS_DP).toFloat()
        drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        background = drawable
    }

    val isRunning: Boolean
        get() = isAnim

    fun setAnim(anim: Boolean) {
        isAnim = anim
    }

    /**
     * isAnim is cleared before cancel, because cancel fires onAnimationEnd. With the flag already
     * false, that callback does not advance position or restart.
     */
    fun reset() {
        isAnim = false
        if (null != showAnim) {
            showAnim!!.pause()
            showAnim!!.cancel()
            showAnim!!.removeAllListeners()
        }
        visibility = GONE
        position = 0
    }

    private fun isDataAvailable(): Boolean {
        // The list is chosen the same way as in updateText.
        if (useContentList == true && (null == contentList || contentList!!.size <= position)) {
            return false
        }
        // When useContentList is null, the buy record list is checked, as in updateText.
        return (useContentList == true || null != mBuyRecordData && mBuyRecordData!!.size > position)
    }

    /**
     * 开始动画.
     */
    @SuppressLint("Recycle")
    fun startAnim() {
        // A pass that is already running is not restarted.
        if (isAnim) return
        if (!isDataAvailable()) {
            visibility = GONE
            isAnim = false
            Logger2.log(TAG, "startAnim  position:$position")
            return
        }
        updateText()
        // The animator is created once and reused; its listener is replaced on every pass.
        if (showAnim == null) {
            showAnim = ObjectAnimator().apply {
                propertyName = "TranslationX"
            }
            showAnim?.interpolator = LinearInterpolator()
            showAnim?.target = this
        }
        if (null != parent && !TextUtils.isEmpty(text)) {
            // The view moves from just past its own width to minus the parent's width, so the text
            // fully crosses the parent.
            showAnim?.setFloatValues(
                viewWidth.toFloat(),
                -(parent as View).width.toFloat()
            )
            showAnim?.duration = (text.toString().trim()
                .length * CHAR_DURATION_MS
                ).coerceAtMost(MAX_DURATION_MS).toLong()
            // The first entry waits 5 s before moving, and each later entry waits 2 s.
            if (position == 0) {
                showAnim?.startDelay = FIRST_DELAY_MS.toLong()
            } else {
                showAnim?.startDelay = NEXT_DELAY_MS.toLong()
            }
            showAnim?.removeAllListeners()
            showAnim?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Only a pass that finishes while still running moves on; a pass stopped by
                    // reset stops the chain.
                    if (isRunning) {
                        setAnim(false)
                        position++
                        startAnim()
                    }
                }

                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    // The view becomes visible only when the delayed animation actually begins.
                    if (isRunning) {
                        visibility = VISIBLE
                    }
                }
            })
            // The flag is set before start so that a repeated startAnim call is ignored.
            isAnim = true
            showAnim?.start()
        } else {
            Logger2.log(
                TAG,
                "startAnim but parent == null || TextUtils.isEmpty(text) text:$text"
            )
            visibility = GONE
            isAnim = false
        }
    }
}
