/*
 * Shows a renewal prompt. It stays GONE until bindTooltip fills its texts and images, records the
 * date and starts a slide-in. Tapping the close button fades the view out and removes it from its
 * parent. Tapping the renewal image logs a statistics event and opens a deep link. The show and
 * hide animators are built on first use and reused after that. releaseAnimators clears them, and
 * it also runs on detach, including after the hide animation removes the view.
 */
package com.solrino.read.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.shared.AppContextHolder
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.common.utils.JumpUtils
import com.solrino.data.radio.DataTooltipResp
import app.config2.DeepLinks
import listener.ViewClickListener
import logger.Logger2
import app.read.buy.ReaderPrefs
import reader.R2
import app.core.ServiceLocator
import statistics.StatisticsManager
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.JvmOverloads

/**
 * 续费VIP浮窗
 */
class RenewalVipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "RenewalVipView"
    }

    /**
     * 续费按钮的图片
     */
    private var renewalImage: ImageView? = null

    /**
     * 关闭按钮
     */
    private var closeButton: ImageView? = null

    /**
     * 标题
     */
    private var titleView: TextView? = null

    /**
     * 内容
     */
    private var contentView: TextView? = null

    private var backgroundView: ImageView? = null

    // 动画相关
    private val interpolator = android.view.animation.LinearInterpolator()
    private var alphaAnimator: ObjectAnimator? = null
    private var showAnimator: ValueAnimator? = null

    private var clickListener: ViewClickListener? = null

    /**
     * 上次出现的时间
     */
    private var lastShowTime: Long? = null

    init {
        initViews()
        clickListener = object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // Dispatches on view id, so clicks from any other view do nothing.
                when (view?.id) {
                    R2.Id.iv_close -> {
                        hideWithAnimation()
                    }

                    R2.Id.iv_renewal -> {
                        onRenewalClicked()
                    }
                }
            }

        }
    }

    private fun initViews() {
        // 加载布局
        View.inflate(context, R2.LayoutRes.reader_layout_renewal_vip, this)
        // Starts hidden. The show animation makes the view visible when it begins, and
        // hideWithAnimation does nothing before that.
        visibility = GONE
        // 获取控件引用
        renewalImage = findViewById(R2.Id.iv_renewal)
        closeButton = findViewById(R2.Id.iv_close)
        titleView = findViewById(R2.Id.tv_title)
        contentView = findViewById(R2.Id.tv_content)
        backgroundView = findViewById(R2.Id.iv_bg)
        // The listener is set in a posted block because init calls initViews before clickListener
        // is assigned. Registering it directly here would pass null.
        post {
            renewalImage?.setOnClickListener(clickListener)
            closeButton?.setOnClickListener(clickListener)
        }
    }

    /**
     * 续费点击处理
     */
    private fun onRenewalClicked() {
        // 统计点击事件
        StatisticsManager.getInstance().track("502")
        // Opens the recharge link with this view's context and then calls onRenewalOpened. Nothing
        // here hides the prompt.
        JumpUtils.openUrl(context, DeepLinks.vipRechargeMemberPopUrl())
        onRenewalOpened()
    }

    /**
     * 跳转续费页面后回调
     */
    private fun onRenewalOpened() {
    }

    /**
     * 数据更新完成回调
     */
    private fun onDataUpdated() {
    }

    /**
     * 开始显示动画（从左往右）
     */
    private fun startShowAnimation() {
        // Built once and replayed on later calls. After releaseAnimators clears it, the next call
        // builds a new one.
        if (showAnimator == null) {
            // Despite the name, this is a fixed offset of minus 400 dp, not the screen width, so
            // the slide starts 400 dp left of the resting place.
            val screenWidth = -DensityUtils.dp2px(context, 400f)

            showAnimator = ValueAnimator().apply {
                this.interpolator = this@RenewalVipView.interpolator
                duration = 300
                setFloatValues(0f, 1f)
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    // 从左侧移动到原始位置，同时透明度从 0 到 1
                    this@RenewalVipView.alpha = value
                    // Translation shrinks to zero as alpha rises. At value 0.5 the view is half
                    // transparent and 200 dp left of its rest position.
                    this@RenewalVipView.translationX = screenWidth * (1 - value)
                }
                addListener(object : android.animation.AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // 动画开始时显示视图
                        visibility = View.VISIBLE
                    }
                })
            }
        }
        showAnimator?.start()
    }

    /**
     * 隐藏浮窗
     */
    fun hideWithAnimation() {
        // Returns early when the view is not visible, for example before the show animation has
        // run or after the fade has finished.
        if (visibility != View.VISIBLE) {
            return
        }
        if (alphaAnimator == null) {
            alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
                duration = 300
                interpolator = this@RenewalVipView.interpolator
                addListener(object : android.animation.AnimatorListenerAdapter() {
                    // After the fade, the view goes GONE and removes itself from its parent. The
                    // removal detaches it, which runs releaseAnimators through
                    // onDetachedFromWindow.
                    override fun onAnimationEnd(animation: Animator) {
                        visibility = View.GONE
                        val parent = this@RenewalVipView.parent
                        if (null != parent && parent is ViewGroup) {
                            Logger2.i(TAG, "close onAnimationEnd removeView")
                            parent.removeView(this@RenewalVipView)
                        }
                    }
                })
            }
        }
        alphaAnimator?.start()
    }

    /**
     * 释放动画资源
     */
    fun releaseAnimators() {
        // Listeners are removed before cancel, so the cancel does not trigger onAnimationEnd and
        // remove the view during teardown.
        alphaAnimator?.removeAllListeners()
        alphaAnimator?.cancel()
        alphaAnimator = null

        showAnimator?.removeAllListeners()
        showAnimator?.removeAllUpdateListeners()
        showAnimator?.cancel()
        showAnimator = null
        // Only the field is cleared; both child views keep the listener already set on them.
        clickListener = null
    }

    /**
     * 更新数据并显示
     */
    fun bindTooltip(data: DataTooltipResp?, showTime: Long, isFullCurrent: Boolean?) {
        // 更新数据源
        lastShowTime = showTime

        // With null data, the texts and images keep their earlier values, but the date is still
        // stored and the view still animates in.
        data?.let {
            // 更新 UI
            titleView?.text = it.title
            contentView?.text = it.text
            titleView?.setTextColor(DensityUtils.parseColor(it.titleColor))
            contentView?.setTextColor(DensityUtils.parseColor(it.textColor))
            ImageLoader2.getInstance()
                .display(renewalImage, it.buttonPicUrl, ImageOptions.getInstance().size(84, 54))
            val screenW = com.solrino.sharedbox.utils.DensityUtils.dp2px(351)
            // Only an explicit true caps the width; false or null keep 351 dp. For example, at
            // density 3 on a 1080 px screen, 351 dp is 1053 px and the cap is 1080 minus 72 px, so
            // the background loads at 1008 by 204 px.
            val targetW = if (isFullCurrent == true) {
                screenW.coerceAtMost(com.solrino.sharedbox.utils.DensityUtils.screenWidth - com.solrino.sharedbox.utils.DensityUtils.dp2px(24))
            } else {
                screenW
            }
            ImageLoader2.getInstance()
                .display(backgroundView, it.backPicUrl,
                    ImageOptions.getInstance().placeholder(R2.Color.reader_color_FEDA9F)
                        .sizePx(targetW, com.solrino.sharedbox.utils.DensityUtils.dp2px(68))
                )
        }
        // 记录本次展示的日期
        val simple =
            SimpleDateFormat(AppContextHolder.instance.getString4(R2.StringRes.date_format_without_time)).format(
                Date()
            )
        // The key is the prefix plus the current account's user id, so each account keeps its own
        // last-shown date in the app's date-only format.
        ReaderPrefs.setPrefDefault(
            "sp_key_renewal_vip" + ServiceLocator.instance.getAccountService().userId,
            simple
        )

        startShowAnimation()
        onDataUpdated()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseAnimators()
    }
}
