/*
 * Inflates an attention-style unlock layout and fills it with the advertiser's copy text, nickname
 * and avatar from the plan given to setAdClickCallback. That method first lets the base class
 * store the type, plan and callback, then plays a slide-up-and-scale entry animation, then fills
 * the views. Tapping the attention button passes viewType to the callback's setProgress. The entry
 * animator set is built once and reused until stopAnimations cancels and drops it; the base class
 * calls stopAnimations on detach, so the next entry builds a fresh set.
 */
package com.solrino.collect.ad.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.callback.PlaybackControl
import app.config.AppResources
import listener.ViewClickListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.sharedbox.utils.DensityUtils
import kotlin.jvm.JvmOverloads

class AdAttentionUnlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : AdBaseUnlockView(context, attrs, defStyleAttr) {
    private var copyView: TextView? = null
    private var nickNameView: TextView? = null
    private var avatarView: ImageView? = null
    private var attentionView: TextView? = null
    private var entryAnimatorSet: AnimatorSet? = null
    /**
     * The slide ends at this negative translation, so the view comes to rest 126dp above its
     * laid-out position.
     */
    private var translationOffset = DensityUtils.dp2px(126).toFloat()


    init {
        LayoutInflater.from(context)
            .inflate(AppResources.LayoutRes.ad_layout_attention_unlock, this, true)
        initViews()
    }

    private fun initViews() {
        avatarView = findViewById(AppResources.IdRes.iv_ad_avatar)
        nickNameView = findViewById(AppResources.IdRes.tv_ad_nick_name)
        copyView = findViewById(AppResources.IdRes.tv_ad_copy)
        attentionView = findViewById(AppResources.IdRes.tv_ad_attention)
        attentionView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(p0: View?) {
                // adCallback is only set by setAdClickCallback, so a tap before that call reaches
                // nothing.
                adCallback?.setProgress(viewType)
            }


        })
    }

    private fun startEntryAnimation() {
        // Built lazily, so repeated setAdClickCallback calls restart the same set instead of
        // stacking new animators on the view.
        if (entryAnimatorSet == null) {
            entryAnimatorSet = AnimatorSet()
            // 从下方向上滑入
            val slideDownAnimator = ObjectAnimator.ofFloat(
                this, View.TRANSLATION_Y, DensityUtils.dp2px(240).toFloat(), -translationOffset
            ).apply {
                // A low overshoot tension gives a slight bounce past the -126dp target before
                // settling.
                interpolator = OvershootInterpolator(0.4f) // 滑入带一点回弹
            }

            // 缩放动画
            val scaleXAnimator = ObjectAnimator.ofFloat(this, View.SCALE_X, 0.8f, 1f)
            val scaleYAnimator = ObjectAnimator.ofFloat(this, View.SCALE_Y, 0.8f, 1f)

            // The slide runs 1000ms against 800ms for the scale, so the view reaches full size
            // while the last 200ms of the slide is still settling.
            slideDownAnimator.duration = 1000
            scaleXAnimator.duration = 800
            scaleYAnimator.duration = 800

            entryAnimatorSet?.playTogether(
                slideDownAnimator, scaleXAnimator, scaleYAnimator
            )

        }
        entryAnimatorSet?.start()
    }

    override fun stopAnimations() {
        super.stopAnimations()
        entryAnimatorSet?.cancel()
        entryAnimatorSet?.removeAllListeners()
        entryAnimatorSet = null
    }

    override fun setAdClickCallback(type: Int, dataAdvertPlan: DataAdvertPlan?, adCallback: PlaybackControl?) {
        super.setAdClickCallback(type, dataAdvertPlan, adCallback)
        // Started before any data check, so the entry animation plays even when the plan or its
        // info is null.
        startEntryAnimation()
        val localDataAdvertInfo = dataAdvertPlan?.localDataAdvertInfo

        localDataAdvertInfo?.let {
            // A null or empty copyText falls back to the default string resource rather than
            // showing a blank line.
            if (TextUtils.isEmpty(it.copyText)) {
                copyView?.setText(AppResources.StringRes.ad_go_button_empty)
            } else {
                copyView?.text = it.copyText
            }
            val userInfo = it.userResp
            // The nickname and avatar are only written when userResp is present; otherwise the
            // views keep whatever they held before.
            userInfo?.let { user ->
                nickNameView?.text = user.nickname
                // Loads headPortraitUrl into the avatar, showing the placeholder drawable until
                // the image arrives, at size 80.
                ImageLoader2.get().load(
                    avatarView,
                    user.headPortraitUrl,
                    ImageOptions.builder().placeholder(AppResources.DrawableRes.pic_me_avatar)
                        .size(80)
                )
            }
        }
    }


}
