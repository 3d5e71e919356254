package com.solrino.sharedbox.ext

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.config2.ResourceIds
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils2
import com.solrino.sharedbox.utils.VisibleTouchDelegate

/**
 * View 扩展函数
 */

/**
 * 扩大 view 的可点击区域（左右 +dpX，上下 +dpY）。
 * 在 post 中取 parent，parent 不是 ViewGroup 时不处理。
 *
 * @param dpX 左右扩展的 dp 值（默认 10）
 * @param dpY 上下扩展的 dp 值（默认 6）
 */
fun View?.expandTouchArea(dpX: Int = 10, dpY: Int = 6) {
    if (this == null) return
    // Posted so the hit rect is read after layout; before layout it would be empty.
    post {
        // Without a ViewGroup parent no delegate is installed.
        val parentView = this.parent as? ViewGroup ?: return@post
        val hitRect = Rect()
        getHitRect(hitRect)
        // With the defaults 10 and 6 at density 3, the rect grows by 30px left and right and 18px
        // top and bottom.
        val expandX = dpX.dpToPxInt()
        val expandY = dpY.dpToPxInt()
        val expandPx = Rect(expandX, expandY, expandX, expandY)
        hitRect.left -= expandPx.left
        hitRect.top -= expandPx.top
        hitRect.right += expandPx.right
        hitRect.bottom += expandPx.bottom

        // A parent holds a single touch delegate, so calling this on a sibling replaces it. The
        // rect is fixed now and does not follow later layout changes.
        parentView.touchDelegate = VisibleTouchDelegate(hitRect, this)
    }
}

/**
 * 设置 View 为 GONE
 */
fun View?.setGone() {
    this?.visibility = View.GONE
}

/**
 * 设置 View 为 INVISIBLE
 */
fun View?.setInvisible() {
    this?.visibility = View.INVISIBLE
}

/**
 * 检查 View 是否为 GONE
 */
fun View?.isGone(): Boolean {
    return this?.visibility == View.GONE
}

/**
 * 检查 View 是否为 VISIBLE
 */
fun View?.isVisible(): Boolean {
    return this?.visibility == View.VISIBLE
}

/**
 * 加载图片到 ImageView（带背景样式）
 * 
 * @param url 图片 URL
 * @param radius 圆角半径
 * @param levelColor 等级（可选，设置后按等级显示背景色）
 * @param borderWidth 边框宽度（可选，默认 2dp）
 * @param configBuilder ImageOptions 配置构建器
 */
fun ImageView.loadImageWithBackground(
    url: String?,
    radius: Int,
    levelColor: Int? = null,
    borderWidth: Int = if (levelColor != null) 2.dpToPxInt() else 0,
    configBuilder: () -> ImageOptions = {
        ImageOptions.builder()
            .placeholder(ResourceIds.drawable.pic_me_avatar)
            .radius(radius)
    },
): ImageView {
    // borderWidth defaults to 2dp only when levelColor is given. The padding leaves the background
    // colour showing as a border around the image.
    if (levelColor != null) {
        setPadding(borderWidth,borderWidth,borderWidth,borderWidth)
        setBackgroundColor(getLevelColor(levelColor))
    } else {
        // Padding and background are reset so a view reused without a level loses an earlier
        // border.
        setPadding(0,0,0,0)
        setBackground(null)
    }
    ImageLoader2.getInstance().loadImage(this, url, configBuilder())
    return this
}



/**
 * Levels 0 to 2 map to fixed colours. Any other level gives 0, which is fully transparent.
 */
fun getLevelColor(level: Int): Int {
    return when (level) {
        0 -> ResourceUtils2.getColor(ResourceIds.color.color_E9E8E8)
        1 -> ResourceUtils2.getColor(ResourceIds.color.color_7EA6FD)
        2 -> ResourceUtils2.getColor(ResourceIds.color.color_FF85A4)
        else -> 0
    }
}

/**
 * 根据属性值安全设置View的可见状态
 */
fun View?.setVisibleOrGone(isVisible: Boolean) {
    // A null receiver is accepted, since show and setGone do nothing on null.
    if (isVisible) {
        show()
    } else {
        setGone()
    }
}

/**
 * 加载图片（便捷函数）
 * 使用 ImageOptions builder 创建参数
 * 
 * @param url 图片 URL
 * @param configBuilder ImageOptions 配置构建器 lambda
 */
fun ImageView.loadImage(
    url: String?,
    configBuilder: () -> ImageOptions
) {
    ImageLoader2.getInstance().loadImage(this, url, configBuilder())
}

/**
 * 从父布局中移除当前 View。
 */
fun View?.removeFromParent() {
    if (this == null) return
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * 仅当值变化时设置 View 的 alpha，减少不必要的刷新。
 */
fun View?.setAlphaIfChanged(alpha: Float) {
    // On a null receiver the comparison is true, but the assignment does nothing.
    if (this?.alpha != alpha) {
        this?.alpha = alpha
    }
}

/**
 * 仅当可见性不为 GONE 时将 View 设为 GONE。
 */
fun View?.setGoneIfNotGone() {
    if (this == null) return
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

/**
 * 仅当可见性不为 INVISIBLE 时将 View 设为 INVISIBLE。
 */
fun View?.setInvisibleIfNotInvisible() {
    if (this == null) return
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

/**
 * 仅当可见性不为 VISIBLE 时将 View 设为 VISIBLE。
 */
fun View?.setVisibleIfNotVisible() {
    if (this == null) return
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

/**
 * Sets VISIBLE every time, while setVisibleIfNotVisible skips the write when the view is already
 * visible.
 */
fun View?.show(){
    this?.visibility = View.VISIBLE
}
