/*
 * Shows a rocking phone icon with copy text and watches for a device shake through ShakeDetector.
 * Setup in init starts the rotation loop and then creates the detector with its onShake handler.
 * On a shake the handler stops the detector and passes viewType to the callback's setVolume.
 * stopAnimations cancels the rotation and stops and drops the detector.
 */
package com.solrino.collect.ad.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.callback.PlaybackControl
import app.config.AppResources
import com.solrino.collect.ad.utils.ShakeDetector
import com.solrino.data.adv.DataAdvertPlan
import kotlin.jvm.JvmOverloads

class AdShakeUnlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : AdBaseUnlockView(context, attrs, defStyleAttr) {
    private var shakeIcon: ImageView? = null
    private var copyView: TextView? = null
    private var shakeAnimator: ObjectAnimator? = null
    private var shakeDetector: ShakeDetector? = null


    init {
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.ad_layout_shake_unlock, this, true)
        initViews()
        startShakeAnimation()
    }

    private fun startShakeDetection() {
        val view = this
        // A new detector is made each time the animation starts, and the handler is bound to this
        // view.
        shakeDetector = ShakeDetector(context)
        shakeDetector?.onShake = {
            onShakeDetected(view)
        }
    }

    private fun onShakeDetected(view: AdShakeUnlockView) {
        // The detector is stopped before the callback is reported.
        view.shakeDetector?.stop()
        adCallback?.setVolume(viewType)
    }

    private fun initViews(){
        shakeIcon = findViewById(AppResources.IdRes.iv_ad_shake)
        copyView = findViewById(AppResources.IdRes.tv_ad_content)
    }

    private fun startShakeAnimation(){
        // The nine keyframes span 1200ms, so each of the eight gaps gets 150ms before easing. The
        // decelerate curve then runs the early keyframes faster than the late ones. The two
        // closing -30 values hold the icon at its left limit for the last gap, which matches the
        // -30 start so each repeat joins without a jump.
        if (shakeAnimator == null) {
            // 一次摇动
            shakeAnimator = ObjectAnimator.ofFloat(
                shakeIcon,
                View.ROTATION,
                -30f, // 摇到左边顶
                -15f, 0f, -15f, -30f, 0f, -10f,
                -30f,-30f

            ).apply {
                interpolator = DecelerateInterpolator()
                repeatCount = ValueAnimator.INFINITE
                duration = 1200
            }
        }
        shakeAnimator?.start()
        startShakeDetection()
    }

    override fun stopAnimations() {
        super.stopAnimations()
        shakeAnimator?.cancel()
        shakeAnimator?.removeAllListeners()
        shakeAnimator = null
        // Clearing the reference after stopping means a later detach does nothing more to this
        // detector.
        shakeDetector?.stop()
        shakeDetector = null
    }

    override fun setAdClickCallback(type: Int, dataAdvertPlan: DataAdvertPlan?, adCallback: PlaybackControl?) {
        super.setAdClickCallback(type, dataAdvertPlan, adCallback)
        // A null plan leaves the copy text as it was.
        if (dataAdvertPlan != null) {
            val localDataAdvertInfo = dataAdvertPlan.localDataAdvertInfo
            // An empty or missing copyText falls back to the default string resource.
            if (TextUtils.isEmpty(localDataAdvertInfo?.copyText)) {
                copyView?.setText(AppResources.StringRes.ad_go_button_empty)
            } else {
                copyView?.text = dataAdvertPlan.localDataAdvertInfo?.copyText
            }
        }
    }
}
