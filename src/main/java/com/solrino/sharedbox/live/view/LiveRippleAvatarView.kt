/*
 * Shows an avatar inside a ring with a second ripple ring behind it. While the view is live, it
 * pulses the avatar and ring and spreads the ripple outward as it fades. Sizes, stroke widths,
 * colors and whether to show the live text are read from XML attributes once in init, which also
 * inflates the layout and finds the child views. setLive toggles visibility and starts or stops
 * one AnimatorSet that restarts itself each time it ends. Attach and detach resume or stop that
 * loop according to the stored live flag.
 */
package com.solrino.sharedbox.live.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.setInvisible
import com.solrino.sharedbox.ext.show
import app.config2.ResourceIds

class LiveRippleAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var avatarIv: ImageView
    private lateinit var circleIv: ImageView
    private lateinit var rippleView: ImageView
    private lateinit var tvLiveTxt: TextView

    /**
     * Remembered so that onAttachedToWindow can restart the loop for a view that was live when it
     * was detached.
     */
    private var isLive = false

    // 动画相关字段
    private var animatorSet: AnimatorSet? = null
    private var startScale: Float = DEFAULT_START_SCALE
    private var midScale: Float = DEFAULT_MIDDLE_SCALE
    private var endScale: Float = DEFAULT_END_SCALE

    // 尺寸相关属性
    private var avatarSize: Int = 0
    private var circleSize: Int = 0
    private var circleWidth: Int = 0
    /**
     * Both colors hold color resource ids, not color values; createRingDrawable resolves them.
     */
    private var circleColor: Int = 0

    private var rippleSize: Int = 0
    private var rippleWidth: Int = 0
    private var rippleColor: Int = 0

    private var showLiveTxt: Boolean = false

    init {
        // The layout is inflated before initViews so that its findViewById calls can find the
        // children.
        inflate(context, ResourceIds.layout.layout_live_ripple_view, this)

        val attributes = context.obtainStyledAttributes(
            attrs,
            ResourceIds.styleable.LiveRippleAvatarView,
            defStyleAttr,
            0
        )
        try {
            avatarSize = attributes.getDimensionPixelSize(
                ResourceIds.styleable.LiveRippleAvatarView_avatarSize,
                dpToPx(40f)
            )

            circleSize = attributes.getDimensionPixelSize(
                ResourceIds.styleable.LiveRippleAvatarView_circleSize,
                dpToPx(50f)
            )
            circleWidth = attributes.getDimensionPixelSize(
                ResourceIds.styleable.LiveRippleAvatarView_circleWidth,
                dpToPx(2f)
            )
            circleColor = attributes.getResourceId(
                ResourceIds.styleable.LiveRippleAvatarView_circleColor,
                ResourceIds.color.color_FF8383
            )

            rippleSize = attributes.getDimensionPixelSize(
                ResourceIds.styleable.LiveRippleAvatarView_rippleSize,
                dpToPx(50f)
            )
            rippleWidth = attributes.getDimensionPixelSize(
                ResourceIds.styleable.LiveRippleAvatarView_rippleWidth,
                dpToPx(1f)
            )
            rippleColor = attributes.getResourceId(
                ResourceIds.styleable.LiveRippleAvatarView_rippleColor,
                ResourceIds.color.color_B3FF8383
            )

            showLiveTxt = attributes.getBoolean(
                ResourceIds.styleable.LiveRippleAvatarView_showLiveTxt,
                false
            )
        } catch (e: Exception) {
            // attributes that failed to read keep their current values
        } finally {
            // Recycling in finally releases the TypedArray even when a read throws.
            attributes.recycle()
        }
        // Runs after the attributes are read, so the rings and sizes use those values or their
        // defaults.
        initViews()
    }

    private fun dpToPx(dp: Float): Int {
        return DensityUtils.dpToPx(context, dp)
    }

    /**
     * An oval with only a stroke and no fill, which draws as a ring.
     */
    private fun createRingDrawable(strokeWidth: Int, strokeColor: Int): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(strokeWidth, ResourceUtils2.getColor(strokeColor))
        }
    }

    /**
     * With the defaults, each one-second cycle takes the avatar and ring from 1.0 to 0.98 and back
     * to 1.0. Over the same cycle the ripple grows from 1.0 to 1.2 to 1.3 while its alpha falls
     * from 1.0 to 0.0. Three values are evenly spaced under the linear interpolator, so the middle
     * value is reached at 500 ms.
     */
    private fun buildAnimator() {
        val animatorAvatarXScale =
            ObjectAnimator.ofFloat(avatarIv, "scaleX", 1.0f, startScale, 1.0f)
        val animatorAvatarYScale =
            ObjectAnimator.ofFloat(avatarIv, "scaleY", 1.0f, startScale, 1.0f)
        val animatorCircleXScale =
            ObjectAnimator.ofFloat(circleIv, "scaleX", 1.0f, startScale, 1.0f)
        val animatorCircleYScale =
            ObjectAnimator.ofFloat(circleIv, "scaleY", 1.0f, startScale, 1.0f)

        val animatorRingXScale = ObjectAnimator.ofFloat(rippleView, "scaleX", 1.0f, midScale, endScale)
        val animatorRingYScale = ObjectAnimator.ofFloat(rippleView, "scaleY", 1.0f, midScale, endScale)
        val animatorRingAlpha = ObjectAnimator.ofFloat(rippleView, "alpha", 1.0f, 0.0f)

        animatorSet = AnimatorSet().apply {
            playTogether(
                animatorAvatarXScale,
                animatorAvatarYScale,
                animatorCircleXScale,
                animatorCircleYScale,
                animatorRingXScale,
                animatorRingYScale,
                animatorRingAlpha,
            )
            duration = ANIMATION_DURATION
            interpolator = LinearInterpolator()
        }
    }

    private fun initViews() {
        avatarIv = findViewById(ResourceIds.id.iv_avatar_view)

        circleIv = findViewById(ResourceIds.id.iv_circle_view)
        circleIv.background = createRingDrawable(circleWidth, circleColor)

        rippleView = findViewById<ImageView>(ResourceIds.id.iv_ripple_view)
        rippleView.background = createRingDrawable(rippleWidth, rippleColor)

        tvLiveTxt = findViewById<TextView>(ResourceIds.id.tv_live_txt)

        setSize(avatarSize, circleSize, rippleSize)
    }

    private fun stopAnimation() {
        animatorSet?.apply {
            // Listeners are removed before cancel because cancel also delivers onAnimationEnd,
            // which would otherwise start the set again.
            removeAllListeners()
            cancel()
        }
    }

    private fun startAnimation() {
        // The set is built once, so scales in place at the first start stay fixed for all later
        // runs.
        if (animatorSet == null) {
            buildAnimator()
        }
        // Dropping old listeners keeps repeated starts from stacking several restart listeners.
        animatorSet?.removeAllListeners()
        animatorSet?.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Restarting on each end makes the set loop until stopAnimation removes this
                    // listener.
                    animatorSet?.start()
                }
            }
        )
        animatorSet?.start()
    }

    fun setLive(flag: Boolean) {
        isLive = flag
        if (flag) {
            circleIv.show()
            rippleView.show()
            // The live text appears only when the showLiveTxt attribute is true.
            if (showLiveTxt) {
                tvLiveTxt.show()
            }
            startAnimation()
        } else {
            // The rings become invisible but keep their space, while the text is removed from
            // layout.
            circleIv.setInvisible()
            rippleView.setInvisible()
            tvLiveTxt.setGone()
            stopAnimation()
        }
    }

    /**
     * These values are used only when the AnimatorSet is first built, so they apply only if set
     * before the first live start.
     */
    fun setScales(startScale: Float, middleScale: Float, endScale: Float) {
        this.startScale = startScale
        this.midScale = middleScale
        this.endScale = endScale
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isLive) {
            startAnimation()
        }
    }

    /**
     * isLive is kept, so a later reattach restarts the loop.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    /**
     * Despite the parameter names, the values go straight into layout width and height, which are
     * pixels; init passes pixel sizes here.
     */
    fun setSize(avatarSizeDp: Int, circleSizeDp: Int, rippleSizeDp: Int) {
        this.avatarSize = avatarSizeDp
        this.circleSize = circleSizeDp
        this.rippleSize = rippleSizeDp

        // A child without layout params keeps its current size.
        avatarIv.layoutParams = avatarIv.layoutParams?.also {
            it.width = avatarSizeDp
            it.height = avatarSizeDp
        }

        circleIv.layoutParams = circleIv.layoutParams?.also {
            it.width = circleSizeDp
            it.height = circleSizeDp
        }

        rippleView.layoutParams = rippleView.layoutParams?.also {
            it.width = rippleSizeDp
            it.height = rippleSizeDp
        }
    }

    companion object {
        // 动画缩放比例
        const val DEFAULT_START_SCALE = 0.98f
        const val DEFAULT_MIDDLE_SCALE = 1.2f
        const val DEFAULT_END_SCALE = 1.3f

        // 动画的持续时间（1s）
        const val ANIMATION_DURATION = 1000L
    }
}
