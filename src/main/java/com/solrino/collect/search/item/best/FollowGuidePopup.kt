/*
 * Shows a bubble popup next to a follow button, with HTML guide text and an optional icon, and
 * forwards a tap on that button to the button itself. The constructor inflates the layout and
 * installs a touch interceptor. showGuide must then be called with the button: it stores the
 * button for handleTouch, fills the text, sizes the icon through updateIconLayout and places the
 * window relative to the button's position in its window. adjustPopLayout is posted to run after
 * layout, because it reads the container's measured height.
 */
package com.solrino.collect.search.item.best

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.alibaba.android.arouter.utils.TextUtils
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.search.data.DataAnchorFollowGuideResp
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.sharedbox.attention.AttentionButton
import app.config.AppResources
import app.jump.JumpServiceHub

@SuppressLint("ClickableViewAccessibility")
class FollowGuidePopup(
    val context: Context,
    val followGuide: DataAnchorFollowGuideResp,
    val liveRoomInfo: DataLiveRoomInfo?,
    val requestPage: String
) : PopupWindow() {

    /**
     * The popup is a fixed 360dp wide, and the offsets move it 265dp left and 8dp up from the
     * anchor's top-left corner.
     */
    val maxWidth = DensityUtils.dip2px(360)
    val offsetX = DensityUtils.dip2px(-265)
    val offsetY = DensityUtils.dip2px(-8)
    val textPaddingLeft = DensityUtils.dip2px(16)
    /**
     * Reused buffer that getLocationInWindow fills in showGuide: index 0 is x and index 1 is y.
     */
    var location = IntArray(2)
    var contentText: TextView? = null
    var iconView: ImageView? = null
    var popContainer: FrameLayout? = null
    /**
     * Set only by showGuide; while it is null, handleTouch does nothing.
     */
    var attentionButton: AttentionButton? = null

    init {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = maxWidth
        // With focusable and outside-touchable both set, a tap outside the popup dismisses it.
        isFocusable = true
        isOutsideTouchable = true
        // Clipping is disabled so the negative offsets can place the window partly past the screen
        // edge without it being pushed back inside.
        setClippingEnabled(false)
        val contentView = LayoutInflater.from(context).inflate(
            AppResources.LayoutRes.search_pop_follow_guide, null, false
        )
        setContentView(contentView)
        contentText = contentView.findViewById(AppResources.IdRes.tv_content)
        iconView = contentView.findViewById(AppResources.IdRes.iv_icon)
        popContainer = contentView.findViewById(AppResources.IdRes.fl_pop)
        // Runs handleTouch on every event before normal dispatch, including touches outside the
        // popup.
        setTouchInterceptor { v: View, event: MotionEvent ->
            handleTouch(event)
            // return false 防止组件无法接收手势
            false
        }
    }

    /**
     * 处理触摸事件
     */
    private fun handleTouch(event: MotionEvent) {
        attentionButton?.run {
            // 拦截关注按钮区域内的手势，避免被Popup消耗掉
            val intercept = DensityUtils.isTouchInView(this, event.rawX.toInt(), event.rawY.toInt())
            if (intercept) {
                // The popup is dismissed before the click is performed, and followed is read only
                // after the click has run.
                dismiss()
                performClick()
                if (!followed) {
                    liveRoomInfo?.run {
                        // Jumps into the room only when room info exists and the room is live;
                        // otherwise the tap only clicks the button.
                        if (isLiving) {
                            JumpServiceHub.getInstance().liveJumpService
                                .jumpToLiveEnter(this@FollowGuidePopup.context, requestPage, roomId, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据气泡容器的高度调整图标的上下约束
     *
     * @param layoutParams LayoutParams
     * @param bgHeight Int
     */
    private fun adjustPopLayout(bgHeight: Int, layoutParams: ConstraintLayout.LayoutParams) {
        // With no container, the icon's constraints stay unchanged.
        popContainer?.run {
            // If the container is shorter than the icon, the icon's bottom is bound to the parent.
            // Otherwise it is bound to fl_pop on both sides.
            if (height < bgHeight) {
                // Example: a 40px container with a 60px icon takes this branch, so the icon spans
                // from the container's top to the parent's bottom instead of being bound inside
                // the shorter container.
                layoutParams.topToTop = AppResources.IdRes.fl_pop
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                return
            }
            layoutParams.topToTop = AppResources.IdRes.fl_pop
            layoutParams.bottomToBottom = AppResources.IdRes.fl_pop
        }
    }

    private fun updateIconLayout() {
        // 隐藏，会走wrap_layout
        if (TextUtils.isEmpty(followGuide.iconPicUrl)) {
            return
        }
        // Both the icon and the left text padding are applied only when an icon URL is present.
        iconView?.visibility = View.VISIBLE
        contentText?.setPadding(textPaddingLeft, 0, 0, 0)
        // 动态宽高适配
        val iconWidth = DensityUtils.dip2px(followGuide.iconWidth ?: 0)
        val iconHeight = DensityUtils.dip2px(followGuide.iconHeight ?: 0)
        // A missing icon size falls back to 0dp, and the loader receives the converted pixel
        // sizes.
        ImageLoader2.getInstance().loadImage(iconView, followGuide.iconPicUrl, iconWidth, iconHeight)
        // Precondition: the icon's parent must be a ConstraintLayout. The cast throws otherwise,
        // and also when iconView is null.
        val iconLayoutParams = iconView?.layoutParams as ConstraintLayout.LayoutParams
        iconLayoutParams.width = iconWidth
        iconLayoutParams.height = iconHeight
        // 适配气泡的高，保证图片完整
        popContainer?.post {
            // Posted so it runs after the container has been measured. The params are then
            // reassigned so the new constraints cause a fresh layout.
            adjustPopLayout(iconHeight, iconLayoutParams)
            iconView?.layoutParams = iconLayoutParams
        }
        // Applies the new size at once; the posted block later sets the vertical constraints.
        iconView?.layoutParams = iconLayoutParams
    }

    /**
     * The button is stored before the empty-text check, so it is kept even when nothing is shown.
     */
    fun showGuide(parentView: AttentionButton) {
        attentionButton = parentView
        val text = followGuide.guideText ?: ""
        if (TextUtils.isEmpty(text)) {
            return
        }
        // 按HTML格式解析引导文案
        contentText?.run {
            setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT))
        }
        // A call made while the popup is visible only replaces the text; the icon and position
        // stay as they were.
        if (isShowing) {
            return
        }
        updateIconLayout()
        parentView.getLocationInWindow(location)
        setAnimationStyle(AppResources.StyleRes.search_follow_guide_pop)
        // Example at density 3: the offsets are -795 and -24, so a button at window (900, 1000)
        // puts the popup's top-left corner at (105, 976).
        showAtLocation(parentView, Gravity.NO_GRAVITY, location[0] + offsetX, location[1] + offsetY)
    }
}
