/*
 * Compound play/pause control that inflates a layout holding background, border, icon and text
 * views, and sets them up from styleable attributes when constructed. Its visible state comes from
 * updatePlayState, which asks the radio module service through ServiceLocator for the status of
 * the configured radioId/programId. In two-state mode (after setStateIcons) that result swaps the
 * background image; otherwise it switches the play/pause icon, optionally with a fade-out/fade-in.
 * With status updates enabled, attaching refreshes the state and, in two-state mode, registers a
 * playback listener; detaching unregisters it and drops the animators. The ids must be set before
 * a refresh, or the query uses -1.
 */
package com.solrino.sharedbox.radio.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.config2.ResourceIds
import app.core.ServiceLocator
import app.radio.play.RadioPlaybackAdapter
import com.solrino.base.utils.DensityUtils

/**
 * 播放按钮
 */
class CommonPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Each fade half lasts 300 ms, and the fade-in is delayed by the same amount, so a full
         * icon swap takes 600 ms.
         */
        const val ANIMATION_DURATION = 300L
    }
    /**
     * Registered only in onAttachedToWindow when both statusUpdateEnabled and customStateEnabled
     * are true; each loading change triggers a non-animated refresh.
     */
    private var playStatusListener: RadioPlaybackAdapter = object : RadioPlaybackAdapter() {
        override fun onLoadingChanged(isLoading: Boolean) {
            super.onLoadingChanged(isLoading)
            updatePlayState(false)
        }
    }

    /**
     * Starts at -1 until a setter runs; both setters turn a null argument into 0, not -1.
     */
    private var radioId: Long = -1
    private var programId: Long = -1
    private var sourceType = 0
    /**
     * Result of the previous updatePlayState call; the animated path only runs when the new result
     * differs from it.
     */
    private var lastPlaying = false

    /**
     * 使用两种状态的背景图标展示播放状态
     */
    private var customStateEnabled = false
    /**
     * Both ids stay 0 until setStateIcons; two-state mode needs each of them to be greater than 0.
     */
    @DrawableRes
    private var firstStateRes = 0
    @DrawableRes
    private var secondStateRes = 0

    /**
     * With no animation, this icon is shown when not playing and pauseIconRes is shown when
     * playing.
     */
    @DrawableRes
    private var playIconRes = ResourceIds.drawable.icon_common_player_play

    @DrawableRes
    private var pauseIconRes = ResourceIds.drawable.icon_common_player_pause

    /**
     * Filled in init from the inflated layout.
     */
    private var bgView: ImageView? = null
    private var borderView: ImageView? = null
    private var iconView: ImageView? = null
    private var contentTextView: TextView? = null
    /**
     * Created on first use in animateIconSwap, then reused until resetAnimators clears them on
     * detach.
     */
    private var fadeOutAnimator: ObjectAnimator? = null
    private var fadeInAnimator: ObjectAnimator? = null

    /**
     * 是否更新播放状态
     */
    private var statusUpdateEnabled: Boolean = false

    /**
     * When false, attaching only sets the play icon and the view never queries the service by
     * itself.
     */
    init {
        // Passing this as root attaches the layout's children directly to this ConstraintLayout.
        val view = LayoutInflater.from(context)
            .inflate(ResourceIds.layout.layout_play_view, this )

        bgView = view.findViewById(ResourceIds.id.view_play_bg)
        borderView = view.findViewById(ResourceIds.id.view_play_border)
        iconView = view.findViewById(ResourceIds.id.iv_play_icon)
        contentTextView = view.findViewById(ResourceIds.id.tv_play_content)

        // The typed array is recycled at the end of init, after every attribute has been read.
        val typedArray = context.obtainStyledAttributes(
            attrs, ResourceIds.styleable.CommonPlayView
        )
        @DrawableRes val bgRes = typedArray.getResourceId(
            ResourceIds.styleable.CommonPlayView_play_bg,
            ResourceIds.drawable.bg_common_player
        )
        // Defaults are 15dp for the icon and 12sp for the text, both converted to pixels here.
        val defaultSizeIcon = DensityUtils.dpToPx(15)
        val iconDimesion = typedArray.getDimensionPixelSize(
            ResourceIds.styleable.CommonPlayView_play_icon_size,
            defaultSizeIcon
        )
        val defaultSizeText = DensityUtils.spToPx(12)
        val textDimesion = typedArray.getDimensionPixelSize(
            ResourceIds.styleable.CommonPlayView_play_text_size,
            defaultSizeText
        )
        val showBgView = typedArray.getBoolean(
            ResourceIds.styleable.CommonPlayView_show_bg,
            true
        )
        val showBorder = typedArray.getBoolean(
            ResourceIds.styleable.CommonPlayView_show_border,
            true
        )
        val showContentText = typedArray.getBoolean(
            ResourceIds.styleable.CommonPlayView_show_content_text,
            true
        )

        val text = typedArray.getString(ResourceIds.styleable.CommonPlayView_play_text)
        statusUpdateEnabled = typedArray.getBoolean(
            ResourceIds.styleable.CommonPlayView_play_status_update,
            false
        )

        setIconSize(iconDimesion)
        // A hidden background stays INVISIBLE and keeps its space, while a hidden border becomes
        // GONE and leaves the layout.
        bgView?.visibility = if (showBgView) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        // Only a positive resource id replaces the image set by the layout.
        if (bgRes > 0) {
            bgView?.setImageResource(bgRes)
        }
        borderView?.visibility = if (showBorder) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The size is applied in raw pixels because getDimensionPixelSize has already converted
        // it.
        contentTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDimesion.toFloat())
        // Text shows only if the attribute allows it and text is non-empty; later setContentText
        // calls decide visibility from emptiness alone.
        if (showContentText && !TextUtils.isEmpty(text)) {
            contentTextView?.visibility = View.VISIBLE
            setContentText(text)
        } else {
            contentTextView?.visibility = View.GONE
        }

        typedArray.recycle()
    }

    /**
     * A null argument is stored as 0.
     */
    fun setRadioId(radioId: Long? = 0L) {
        this.radioId = radioId ?: 0
    }

    /**
     *  配置播放信息，用于判断正在播放的源。
     *
     * @param programId
     * @param radioId
     * @param sourceType
     */
    fun setPlayInfo(programId: Long? = 0L, radioId: Long? = 0L, sourceType: Int = 0) {
        // Null ids become 0; sourceType is stored as given.
        this.programId = programId?: 0L
        this.radioId = radioId?: 0L
        this.sourceType = sourceType
    }

    /**
     * Listeners are removed before cancelling, because animateIconSwap adds a new listener to the
     * reused fade-in animator on every call. Alpha is reset so a cancelled fade does not leave the
     * icon partly transparent.
     */
    private fun cancelAnimations() {
        fadeOutAnimator?.apply {
            removeAllListeners()
            if (isRunning) {
                cancel()
            }
        }
        fadeInAnimator?.apply {
            removeAllListeners()
            if (isRunning) {
                cancel()
            }
        }
        iconView?.alpha = 1f
    }

    /**
     * Clearing the references makes the next swap build new animators.
     */
    private fun resetAnimators() {
        cancelAnimations()
        fadeOutAnimator = null
        fadeInAnimator = null
    }

    /**
     * The fade-out runs 1→0 at once and the fade-in runs 0→1 after ANIMATION_DURATION; the
     * IconSwapListener sets the final icon when the fade-in reports its start.
     */
    private fun animateIconSwap(isPlaying: Boolean) {
        cancelAnimations()

        if (fadeOutAnimator == null) {
            fadeOutAnimator = ObjectAnimator.ofFloat(iconView, View.ALPHA, 1f, 0f)
                .setDuration(ANIMATION_DURATION).apply {
                    interpolator = LinearInterpolator()
                }
        }
        // Reused animators get their target reassigned on every call.
        fadeOutAnimator?.target = iconView
        fadeOutAnimator?.start()

        if (fadeInAnimator == null) {
            fadeInAnimator = ObjectAnimator.ofFloat(iconView, View.ALPHA, 0f, 1f)
                .setDuration(ANIMATION_DURATION).apply {
                    interpolator = LinearInterpolator()
                }
        }
        fadeInAnimator?.target = iconView
        fadeInAnimator?.startDelay = ANIMATION_DURATION
        fadeInAnimator?.addListener(IconSwapListener(isPlaying, this))
        fadeInAnimator?.start()
    }

    /**
     * Visibility follows the text alone: empty or null hides the view, anything else shows it.
     */
    fun setContentText(text: String?) {
        contentTextView?.text = text
        contentTextView?.visibility = if (TextUtils.isEmpty(text)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * The first refresh is not animated, so the icon appears in its current state at once.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (statusUpdateEnabled) {
            if (customStateEnabled) {
                ServiceLocator.getInstance().getRadioModuleService()
                    .addListener(playStatusListener, false)
            }
            updatePlayState(false)
        } else {
            iconView?.setImageResource(playIconRes)
        }
    }

    /**
     * Unregisters the listener under the same condition as registration, then cancels and drops
     * the animators.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (customStateEnabled && statusUpdateEnabled) {
            ServiceLocator.getInstance().getRadioModuleService()
                .removeListener(playStatusListener)
        }
        resetAnimators()
    }

    /**
     * 配置两种状态的图标，以及状态与显示图标对应。
     *
     * @param firstStateRes 状态一的图标
     * @param secondStateRes 状态二的图标
     */
    fun setStateIcons(@DrawableRes firstStateRes: Int, @DrawableRes secondStateRes: Int) {
        // Enables two-state mode; it must be called before attach for the loading listener to be
        // registered.
        this.customStateEnabled = true
        this.firstStateRes = firstStateRes
        this.secondStateRes = secondStateRes
    }

    /**
     * 配置播放/暂停状态的对应图标，以供在刷新状态时[updatePlayState]进行区别处理。
     *
     * @param playIconRes 播放图标
     * @param pauseIconRes 暂停图标
     */
    fun setPlayPauseIcons(@DrawableRes playIconRes: Int, @DrawableRes pauseIconRes: Int) {
        // Both icons are read by updatePlayState and by IconSwapListener when they pick the icon
        // to show.
        this.playIconRes = playIconRes
        this.pauseIconRes = pauseIconRes
    }

    /**
     * Width and height get the same pixel value, and layoutParams is reassigned so a new layout is
     * requested.
     */
    fun setIconSize(widthInPx: Int) {
        iconView?.layoutParams?.also {
            it.width = widthInPx
            it.height = widthInPx
        }.also {
            iconView?.layoutParams = it
        }
    }

    /**
     * @param animate 状态变换是否使用动画, 注意若使用了动画，会导致icon出现展示两次的情况
     * @return 最新的播放状态，是否是播放中
     */
    fun updatePlayState(animate: Boolean = true): Boolean {
        // 是否正在播放当前同一个电台/直播间
        val isCurrentPlaying = ServiceLocator.getInstance()
            .getRadioModuleService()
            .getPlayStatus(radioId, programId) == 4099

        // Two-state mode applies only when enabled and both ids are positive: playing (status
        // 4099) shows secondRes, otherwise firstRes. In all other cases the icon is changed
        // instead.
        val firstRes = firstStateRes
        val secondRes = secondStateRes
        // 在firstStateRes和secondStateRes存在的情况下，使用状态背景进行处理，否则使用播放状态图标进行显示处理。
        if (customStateEnabled && firstRes > 0 && secondRes > 0) {
            bgView?.setImageResource(if (isCurrentPlaying) secondRes else firstRes)
        } else {
            // Example: lastPlaying false, now playing, animate true: playIconRes is set at once
            // and faded out, then the listener sets pauseIconRes for the fade-in. This matches the
            // pauseIconRes that the non-animated branch shows for playing.
            if (animate && lastPlaying != isCurrentPlaying) {
                val toRes = if (isCurrentPlaying) playIconRes else pauseIconRes
                iconView?.setImageResource(toRes)
                animateIconSwap(isCurrentPlaying)
            } else {
                cancelAnimations()
                iconView?.setImageResource(if (isCurrentPlaying) pauseIconRes else playIconRes)
            }
        }
        // Updated in both modes, so a later switch to icon mode compares against the latest
        // result.
        lastPlaying = isCurrentPlaying
        return isCurrentPlaying
    }

    /**
     * Sets the background of bgView, not its image, so it lies under any image from play_bg or the
     * state icons.
     */
    fun setBgResource(@DrawableRes res: Int) {
        bgView?.setBackgroundResource(res)
    }

    /**
     * Holds the owning view so it can read the current icon ids; cancelAnimations removes it from
     * the animator.
     */
    private class IconSwapListener(
        private val isPlaying: Boolean,
        private val owner: CommonPlayView
    ) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            val toRes = if (isPlaying) owner.pauseIconRes else owner.playIconRes
            owner.iconView?.setImageResource(toRes)
        }
    }
}
