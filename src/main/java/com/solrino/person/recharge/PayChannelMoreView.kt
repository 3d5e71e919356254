/*
 * Collapses a target view to the height of its first child and, when tapped, animates it back to
 * its full height while this button fades out and loses its padding. updateVisibility decides
 * whether the button is shown. When it is, attachAfter posts shrinkTargetView, which records the
 * target in a weak reference together with its original and collapsed heights. A click runs
 * toggleHeightAnimation, whose animator ends in restoreOriginalHeight and resetToEndMode and sets
 * hideRequested, so later updateVisibility calls leave the expanded target alone. Text and arrow
 * colour follow night mode unless the dark_mode attribute forces one.
 */
package com.solrino.person.recharge

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import click.ViewClickListener
import com.solrino.base.utils.ResourceUtils2
import com.solrino.person.R
import com.solrino.sharedbox.ext.dpIntToPx
import com.solrino.sharedbox.ext.isVisible
import com.solrino.sharedbox.ext.removeFromParent
import com.solrino.sharedbox.ext.show
import app.jump.JumpServiceHub
import java.lang.ref.WeakReference
import skin.support.widget.SkinCompatConstraintLayout

/**
 * 支付渠道的“更多”按钮
 * 把目标View收起到首个子View的高度，点击后以动画展开到原始高度
 */
class PayChannelMoreView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SkinCompatConstraintLayout(context, attrs) {

    companion object {
        /**
         * Length of the expand animation in milliseconds.
         */
        private const val ANIMATION_DURATION = 300L
    }

    private var moreTextView: TextView? = null
    private var moreImageView: ImageView? = null

    /**
     * Held weakly so the button does not keep the target alive; once resetToEndMode clears it, the
     * animator and applyGroupVisibility no longer touch the target.
     */
    private var targetView: WeakReference<View>? = null
    private var heightAnimator: ValueAnimator? = null
    private var originalHeight = 0 // 目标View原始高度
    private var targetMinHeight = 0 // 更多前目标View最小高度
    private var hideRequested: Boolean = false // 记录是否是由于执行了隐藏操作
    private val onClick by lazy { ToggleClickListener(this) }
    /**
     * Collapsed height used when the target has no first child or that child has not been laid out
     * yet.
     */
    private val defaultTargetMinHeight by lazy { dpIntToPx(46) }
    private val dp10 by lazy { dpIntToPx(10) }

    private var endMode: Int = View.GONE // 结束时的可见性
    private var darkMode = 0 // 0跟随夜间模式，1强制亮色，2强制深色
    private var bottomHeight = 0 // 收起时的底部内边距

    init {
        inflate(context, R.layout.person_view_pay_channel_more, this)
        bindViews()
        setOnClickListener(onClick)
        // Attributes default to following night mode, ending GONE and a 24dp bottom padding;
        // recycle releases the typed array after reading.
        context.obtainStyledAttributes(attrs, R.styleable.PayChannelMoreView, 0, 0).apply {
            darkMode = getInt(R.styleable.PayChannelMoreView_dark_mode, 0) // 强制模式
            val isDark = when (darkMode) {
                1 -> false // 亮色
                2 -> true // 深色
                else -> JumpServiceHub.instance.appJumpService.isNightMode()
            }
            applyTheme(isDark)
            // Applying the end mode here keeps the button hidden until updateVisibility shows it.
            setEndMode(getInt(R.styleable.PayChannelMoreView_end_mode, View.GONE))
            bottomHeight = getDimension(
                R.styleable.PayChannelMoreView_bottom_height, dpIntToPx(24).toFloat()
            ).toInt()
            recycle()
        }
    }

    private fun bindViews() {
        moreTextView = findViewById(R.id.tv_more)
        moreImageView = findViewById(R.id.iv_more)
    }

    private fun setEndMode(endMode: Int) {
        this.endMode = endMode
        resetToEndMode()
    }

    private fun applyTheme(isDark: Boolean) {
        val textColor = if (isDark) {
            ResourceUtils2.getColor(R.color.color_CCFFFFFF)
        } else {
            ResourceUtils2.getColor(R.color.color_CC27292B)
        }
        moreTextView?.setTextColor(textColor)
        moreImageView?.setColorFilter(textColor)
    }

    // 根据parent的状态显示更多按钮，或恢复结束状态
    fun updateVisibility(isVisible: Boolean, parent: ViewGroup?) {
        // Once an expansion has finished and the button already sits in its end state, further
        // calls do nothing, so the target is not collapsed again.
        if (hideRequested && endMode == visibility) {
            return
        }

        if (applyGroupVisibility(isVisible, parent)) return

        attachAfter(parent)
    }

    private fun applyGroupVisibility(
        isVisible: Boolean,
        parent: ViewGroup?
    ): Boolean {
        // Collapsing to the first child only hides the other children, so the button is shown just
        // for a visible parent with more than one child.
        val shouldShow = isVisible && parent.isVisible() && (parent?.childCount ?: 0) > 1
        if (shouldShow) {
            show()
        } else {
            // Hiding first undoes any collapse, so the target is never left cut short without a
            // button to expand it.
            targetView?.get()?.let { target ->
                val layoutParams = target.layoutParams
                layoutParams?.height = originalHeight
                target.setLayoutParams(layoutParams)
            }
            resetToEndMode()
        }
        // True tells updateVisibility that the button was hidden and nothing needs attaching.
        return !shouldShow
    }

    /**
     * 将[view]移动到[parent]的第0个位置。
     *
     * @param view 必须是[parent]的子View
     */
    private fun moveToTop(view: View?, parent: ViewGroup?) {
        view ?: return
        parent?.apply {
            // Removing and re-adding happens only when the view is not already first.
            if (indexOfChild(view) != 0) {
                removeView(view)
                addView(view, 0)
            }
        }
    }

    /**
     * 把当前View添加到[view]父布局中[view]的下一个位置上
     *
     * @param view 参考View，用于确定位置
     * @param params 为空时不移动，只把高度设为自适应
     */
    private fun attachAfter(view: View?, params: ViewGroup.LayoutParams? = null) {
        view ?: return
        cancelAnimation()
        // A button already showing with a recorded collapse keeps that collapse instead of
        // measuring the target again.
        if (isVisible() && originalHeight != 0) return
        params?.let {
            // 获取target的父布局
            val targetParent = view.parent as? ViewGroup ?: return
            // 获取target在父布局中的位置
            val index = targetParent.indexOfChild(view).takeIf { i -> i >= 0 } ?: return // 没找到指定索引

            // 添加到目标位置
            removeFromParent()
            // Inserts this button directly after the reference view with the given params.
            targetParent.addView(this, index + 1, it)
        } ?: run {
            // Without params the button stays where it is and only its height is set to wrap its
            // content.
            val layoutParams = layoutParams
            layoutParams.height = LayoutParams.WRAP_CONTENT
            setLayoutParams(layoutParams)
        }
        // 在view布局后再次执行，防止无高度
        view.post {
            shrinkTargetView(view)
        }
    }


    private fun shrinkTargetView(view: View?) {
        view ?: return
        val originHeight = view.height
        if (originHeight <= 0) return
        val viewParent = view.parent as? ViewGroup
        // The target's container keeps its current height as a minimum, so collapsing the target
        // does not shrink the container around it.
        viewParent?.apply {
            val parentHeight = height
            minimumHeight = if (parentHeight > 0) parentHeight else 0
        }

        // Example: a 300px target whose first child is 120px gets originalHeight 300 and
        // targetMinHeight 120 and is set to 120px; a child without height yet yields 46dp instead.
        val firstChildHeight = (view as? ViewGroup)?.getChildAt(0)?.let {
            when {
                it.height > 0 -> it.height
                else -> defaultTargetMinHeight
            }
        } ?: defaultTargetMinHeight

        // A target already as tall as its first child has nothing to hide, so no state is recorded
        // and the padding is left as it was.
        if (firstChildHeight > 0 && originHeight != firstChildHeight) {
            targetView = WeakReference(view)
            originalHeight = originHeight
            targetMinHeight = firstChildHeight
            hideRequested = false
            setPadding(0, dp10, 0, bottomHeight)
            val layoutParams = view.layoutParams
            layoutParams?.height = firstChildHeight
            view.setLayoutParams(layoutParams)
        }
    }

    private fun resetToEndMode() {
        visibility = endMode
        // Clearing the reference ends this collapse cycle; a new one needs another
        // shrinkTargetView.
        targetView?.clear()
    }

    // 恢复目标View的原始高度
    private fun restoreOriginalHeight() {
        val target = targetView?.get() ?: return
        // Set before the early return so updateVisibility treats the expansion as done in both
        // branches.
        hideRequested = true
        if (target.height == originalHeight) {
            // 已是原始高度，直接恢复结束状态
            resetToEndMode()
            return
        }
        // The animation ends with alpha at 0; it is restored to 1 so a later show is visible,
        // while padding stays at its expanded value of 0.
        alpha = 1f
        setPadding(0, 0, 0, 0)
        val layoutParams = target.layoutParams
        layoutParams?.height = originalHeight
        target.setLayoutParams(layoutParams)
        resetToEndMode()
    }

    // 点击更多：以动画把目标View展开到原始高度
    private fun toggleHeightAnimation() {
        // With no recorded collapse, or one that changed nothing, a click just moves the button to
        // its end state.
        if (targetMinHeight <= 0 || targetMinHeight == originalHeight) {
            resetToEndMode()
            return
        }
        // The distance to expand, used to scale progress; with heights 120 and 300 it is 180.
        val startHeight = originalHeight - targetMinHeight
        // A click during a running expansion reuses that animator instead of starting again from
        // the collapsed height.
        val anim = heightAnimator?.takeIf { it.isRunning }
            ?: createHeightAnimator(startHeight).apply { start() }
        heightAnimator = anim
    }

    private fun createHeightAnimator(offset: Int): ValueAnimator {
        return ValueAnimator.ofInt(targetMinHeight, originalHeight).apply {
            duration = ANIMATION_DURATION
            addUpdateListener {
                val currentHeight = it.animatedValue as? Int ?: return@addUpdateListener
                val target = targetView?.get() ?: return@addUpdateListener
                // With minimum 120 and offset 180, a current height of 210 gives progress 0.5, so
                // alpha is 0.5 and both paddings are half their collapsed values; at 300 all reach
                // 0.
                val progress = (currentHeight - targetMinHeight) / offset.toFloat()
                val paddingTopHeight = (dp10 * (1 - progress)).toInt()
                val bottomPaddingHeight = if (bottomHeight > 0) {
                    (bottomHeight * (1 - progress)).toInt()
                } else {
                    0
                }
                this@PayChannelMoreView.alpha = 1 - progress
                setPadding(0, paddingTopHeight, 0, bottomPaddingHeight)
                val layoutParams = target.layoutParams
                layoutParams?.height = currentHeight
                target.setLayoutParams(layoutParams)
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                // Ending hands over to restoreOriginalHeight, which sets the target to its
                // original height and applies the end mode.
                override fun onAnimationEnd(animation: Animator) = restoreOriginalHeight()
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
        }
    }

    /**
     * 跟随夜间模式时，换肤后重新设置颜色
     */
    override fun applySkin() {
        super.applySkin()
        // A forced light or dark mode ignores skin changes.
        if (darkMode != 0) return
        applyTheme(JumpServiceHub.instance.appJumpService.isNightMode())
    }

    /**
     * View从窗口分离时取消动画
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    fun cancelAnimation() {
        // Listeners are removed before cancel because Android also calls onAnimationEnd on cancel,
        // which would otherwise run restoreOriginalHeight and expand the target at once.
        heightAnimator?.removeAllUpdateListeners()
        heightAnimator?.removeAllListeners()
        if (heightAnimator?.isRunning == true) heightAnimator?.cancel()
        // Dropping the reference lets the next click build a fresh animator.
        heightAnimator = null
    }

    private class ToggleClickListener(private val target: PayChannelMoreView) : ViewClickListener() {
        override fun onViewClick(view: View?) {
            // Every click goes to toggleHeightAnimation, which itself ignores clicks during a
            // running expansion.
            target.toggleHeightAnimation()
        }
    }

}
