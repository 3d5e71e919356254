/*
 * Shows a follow toggle as a Lottie view under an ImageView, both filling the same FrameLayout,
 * with the image showing a static follow or followed drawable while idle. A click only reports the
 * current state to onToggleListener, throttled to one per 300 ms, and the state changes only when
 * setFocusStatus is called. That call either swaps the drawable at once or plays an animation:
 * Lottie when becoming followed, and a scale-and-fade pulse when not. Both animations end by
 * calling applyFocusStatus with the latest isFollowed, so the view settles back on the static
 * image.
 */
package com.solrino.sharedbox.attention

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.solrino.sharedbox.utils.LanguageUtils
import app.config2.ResourceIds

class AttentionButtonNoLogic @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Plays the transition into the followed state, and stays GONE except while that animation
     * runs.
     */
    private val lottieView = LottieAnimationView(context)
    /**
     * Added after lottieView, so it is drawn on top; it shows the resting state in both
     * directions.
     */
    private val imageView = ImageView(context)

    /**
     * Holds the state last set through setFocusStatus, and clicks never change it. Both animation
     * end listeners read this field rather than a captured value, so if the state changes during
     * an animation, the view settles on the newer value.
     */
    private var isFollowed: Boolean = false

    /**
     * Created on the first animated unfollow and reused after that; it is null until then, which
     * is why every cancel call uses a safe call.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Wall-clock time in ms of the last click that reached the listener; it starts at 0, so the
     * first click always passes.
     */
    private var lastClickTime: Long = 0

    /**
     * 点击时回调，参数为当前关注状态
     */
    var onToggleListener: ((AttentionButtonNoLogic, Boolean) -> Unit)? = null

    /**
     * The image gets the unfollowed drawable before applyAttributes runs, because setFocusStatus
     * returns early when the XML value is false and would otherwise leave the image empty.
     */
    init {
        addView(lottieView, LayoutParams(-1, -1))
        addView(imageView, LayoutParams(-1, -1))

        imageView.setImageResource(FOLLOW_RES_ID)

        lottieView.visibility = View.GONE

        setupLottie()
        setupClick()
        applyAttributes(attrs)
    }

    /**
     * Reads the isFollowed attribute from XML and applies it without animation; views built in
     * code with no attrs keep the unfollowed default.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.AttentionButtonNoLogic)
        try {
            val followed = typedArray.getBoolean(
                ResourceIds.Styleable.AttentionButtonNoLogic_isFollowed,
                false
            )
            setFocusStatus(followed, false)
        } finally {
            typedArray.recycle()
        }
    }

    private fun setupClick() {
        setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Drops a click that comes less than CLICK_INTERVAL ms after the last accepted one,
            // e.g. of clicks at 1000 and 1250 ms only the first passes. A rejected click does not
            // move lastClickTime, so the window always runs from the last accepted click.
            if (currentTime - lastClickTime < CLICK_INTERVAL) return@setOnClickListener // 小于300 过滤
            lastClickTime = currentTime
            // Passes the state before any change; nothing here flips isFollowed, so the button
            // only changes when setFocusStatus is called.
            onToggleListener?.invoke(this, isFollowed)
        }
    }

    private fun setupLottie() {

        val json = LOTTIE_JSON_NAME
        val imageFolder = "lottie_data_attention_button/image"

        // Loaded once at construction; setLottieJson can replace it later.
        setLottieJson(json, imageFolder)

        lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                applyFocusStatus(isFollowed)
            }
        })
    }

    fun isFollowed(): Boolean {
        return isFollowed
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops animations when the view leaves the window. Android also calls the AnimatorSet end
        // listener on cancel, and that listener restores scale and alpha to 1, so the view is not
        // left shrunk or faded.
        animatorSet?.cancel()
        lottieView.cancelAnimation()
    }

    /**
     * @param followed: true 已关注
     */
    fun setFocusStatus(followed: Boolean, isAnim: Boolean = false) {

        // Repeated calls with the same state do nothing, so no animation replays and the drawable
        // is not reset.
        if (isFollowed == followed) return

        // Stored before any animation starts, so the end listeners see the new value.
        isFollowed = followed

        if (!isAnim) {
            applyFocusStatus(followed)
            return
        }

        animateFocusStatus(followed)
    }

    private fun applyFocusStatus(followed: Boolean) {

        // Used both for the instant path and as the last step of both animations, so it always
        // stops and hides Lottie as well.
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(if (followed) FOLLOWED_RES_ID else FOLLOW_RES_ID)
        lottieView.visibility = View.GONE
        lottieView.cancelAnimation()
    }

    private fun animateFocusStatus(followed: Boolean) {

        // Stops any running animation first. Cancelling the AnimatorSet fires its end listener,
        // which applies the already updated isFollowed before the new animation begins.
        animatorSet?.cancel()

        lottieView.cancelAnimation()

        if (followed) {

            lottieView.visibility = View.VISIBLE
            imageView.visibility = View.GONE

            lottieView.playAnimation()

        } else {

            if (animatorSet == null) {

                // Each property goes from 1 to 0 and back to 1, so the view shrinks and fades out,
                // then returns to full size over the 400 ms set duration.
                val valueAnim1 = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f, 1f)
                val valueAnim2 = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f, 1f)
                val valueAnim4 = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f, 1f)

                animatorSet = AnimatorSet().apply {
                    playTogether(valueAnim1, valueAnim2, valueAnim4)
                    duration = 400
                    addListener(object : AnimatorListenerAdapter() {

                        override fun onAnimationEnd(animation: Animator) {

                            // Scale and alpha are reset here because a cancelled run can stop
                            // part-way; this still leaves the view at full size and opacity.
                            this@AttentionButtonNoLogic.scaleX = 1f
                            this@AttentionButtonNoLogic.scaleY = 1f
                            this@AttentionButtonNoLogic.alpha = 1f
                            applyFocusStatus(isFollowed)
                        }
                    })
                }
            }

            animatorSet?.start()
        }
    }

    /**
     * 设置动画json数据
     *
     * @param json  动画json文件名
     * @param imageFolder 图片文件夹
     */
    fun setLottieJson(json: String, imageFolder: String? = null) {
        // Does nothing in the layout editor's preview, so the preview shows only the ImageView.
        if (isInEditMode) return

        // Both names go through LanguageUtils before use. The folder is applied only when the
        // result is non-empty, so a null or empty folder leaves Lottie's current image folder
        // untouched.
        val newJson = LanguageUtils.localizedJsonName(context, json)
        lottieView.setAnimation(newJson)

        val newImageFolder = LanguageUtils.appendLanguage(context, imageFolder)
        if (!TextUtils.isEmpty(newImageFolder)) {
            lottieView.setImageAssetsFolder(newImageFolder)
        }
    }

    companion object {
        private const val TAG = "AttentionButtonNoLogic"
        /**
         * Minimum gap in milliseconds between clicks passed to onToggleListener.
         */
        private const val CLICK_INTERVAL = 300L
        const val LOTTIE_JSON_NAME: String = "lottie_data_attention_button.json"

        val FOLLOWED_RES_ID: Int = ResourceIds.Drawable.base_live_recommendation_followed
        val FOLLOW_RES_ID: Int = ResourceIds.Drawable.base_live_recommendation_follow
    }
}
