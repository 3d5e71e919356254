/*
 * Adjusts the sizes, margins, padding, text colours, corner shapes and visibility of views on the
 * personal centre screen, through one lazily created shared instance. Each public method takes
 * nullable views and skips any that are null. Most layout edits apply only when the view's params
 * are of the expected container type, and the params are then assigned back so the view lays out
 * again. Dimensions are converted from dp to pixels once, when the instance is built, and all
 * methods share them. layoutGroup-style methods reuse the private horizontal-margin helper, and
 * only layoutUserCard depends on a view's current state, because it shifts a margin relative to
 * its present value.
 */
package personal.layout

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.utils.ResourceUtils2
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout
import com.solrino.person.R
import com.solrino.person.personal.view.PersonalCenterNestedScrollView
import com.solrino.sharedbox.attention.AttentionButton
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout
import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.sharedbox.utils.DensityUtils


/**
 * 个人中心布局助手
 *
 * 集中调整个人中心各区域视图的尺寸、间距与样式，包括：
 * - 用户信息区域（标题、关注按钮、头像、关注/粉丝数、认证信息等）
 * - 作品列表的圆角样式
 * - 标签页和头部栏的布局
 * - 页面滚动和透明度处理
 *
 * 使用单例模式，通过 [instance] 获取。
 */
class PersonalLayoutHelper private constructor() {
    /**
     * dp 转换为 px
     *
     * 使用 DensityUtils 将 dp 值转换为屏幕像素。
     *
     * @param value dp 值
     * @return 对应的像素值
     */
    fun dpToPx(value: Number): Int {
        // Accepts any Number so callers can pass fractional dp such as 64.5 or 0.5; the value is
        // widened to Float before conversion.
        return DensityUtils.dp2px(value.toFloat())
    }

    /**
     * 调整标题文本样式
     *
     * 设置两个文本的字号与颜色，第一个文本同时限制最大高度。
     *
     * @param titleView 标题文本视图
     * @param subTitleView 副标题文本视图
     */
    fun applyTitleTextStyle(titleView: TextView?, subTitleView: TextView?) {
        titleView?.let {
            // Only the first text is capped, at maxHeight (72dp in pixels); the second view gets
            // no height limit.
            it.setMaxHeight(maxHeight)
            // TextView.textSize is read as sp, so both texts follow the user's font scale.
            it.textSize = 16f
            it.setTextColor(ResourceUtils2.getColor(R.color.color_text_210537))
        }
        subTitleView?.let {
            it.textSize = 16f
            it.setTextColor(ResourceUtils2.getColor(R.color.color_text_210537))
        }
    }

    /**
     * 调整标签视图样式
     *
     * 将标签文字设置为黑色，上下对齐 bg_left，并显示关注按钮。
     *
     * @param labelView 标签文本视图
     * @param followButton 关注按钮视图
     */
    fun styleLabelView(labelView: TextView?, followButton: View?) {
        labelView?.let { tag ->
            val lp = tag.layoutParams
            // Only ConstraintLayout params receive the new constraints; any other params type is
            // written back unchanged.
            if (lp is ConstraintLayout.LayoutParams) {
                // Pinning both top and bottom to bg_left centres the label vertically against that
                // view.
                lp.bottomToBottom = R.id.bg_left
                lp.topToTop = R.id.bg_left
                lp.rightMargin = marginSmall
            }
            // Assigning the params back, even the same object, makes the view request a new layout
            // so the edited constraints take effect.
            tag.layoutParams = lp
            tag.setTextColor(ResourceUtils2.getColor(R.color.color_000000))
        }
        followButton?.visibility = View.VISIBLE
    }

    /**
     * 调整封面、横幅与标题的布局
     *
     * @param coverView 封面图
     * @param bannerView 横幅图
     * @param titleView 标题文本
     */
    fun layoutCoverViews(coverView: ImageView?, bannerView: ShapeableImageView?, titleView: TextView?) {
        (coverView?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.rightMargin = 0
            it.bottomMargin = marginBottom
            // ConstraintLayout applies a ratio only to a side sized as match-constraint; the fixed
            // 104dp width and 72dp height set below keep the same 208:144 proportion (104/72 =
            // 208/144).
            it.dimensionRatio = "h,208:144"
            it.height = maxHeight
            it.width = dpToPx(104)
            // Written back inside the let, so a cover with other params types is left untouched.
            coverView.layoutParams = it
        }
        (bannerView?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // The "h," prefix lets the height follow the width at 339:96 when the height is
            // match-constraint; the width is what remains after the 3dp margins on each side.
            it.dimensionRatio = "h,339:96"
            it.marginStart = marginStartLarge
            it.marginEnd = marginStartLarge
            bannerView.layoutParams = it
        }
        (titleView?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // Uses the 30dp sizeLarge value as the title's start margin.
            it.marginStart = sizeLarge
            titleView.layoutParams = it
        }
    }

    /**
     * 调整滚动时的透明度
     *
     * 根据滚动位置计算并设置视图的透明度。
     *
     * @param targetView 目标视图
     * @param scrollY 滚动 Y 偏移量
     * @param maxScroll 最大滚动距离
     */
    fun updateAlphaByScroll(targetView: View?, scrollY: Int, maxScroll: Int) {
        val alphaValue = when {
            // Zero or negative scroll leaves the view fully transparent.
            scrollY <= 0 -> 0f
            // Example: scrollY 50 with maxScroll 200 gives 0.25. When maxScroll is zero or
            // negative, any positive scrollY fails this test and falls through to 1, so no
            // division by zero occurs.
            scrollY < maxScroll -> scrollY * 1f / maxScroll
            else -> 1f
        }
        targetView?.alpha = alphaValue
    }

    /**
     * 设置视图透明度
     *
     * @param targetView 目标视图
     * @param alphaValue 透明度值，范围 0.0 ~ 1.0
     */
    fun setViewAlpha(targetView: View?, alphaValue: Float) {
        // The value is not clamped; callers keep it within 0 to 1.
        targetView?.alpha = alphaValue
    }

    /**
     * The lazy block runs at most once, under a lock, on first access to instance.
     */
    companion object {
        /**
         * 单例实例
         */
        @JvmStatic
        val instance: PersonalLayoutHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Constructing the instance runs the property initializers below, so every pixel size
            // reflects the display density at that first access.
            PersonalLayoutHelper()
        }
    }

    // ========== 尺寸常量 ==========
    val tabOffset = dpToPx(1)              // 标签偏移 1dp
    /**
     * Each size is computed once here; later density changes are not picked up.
     */
    val marginSmall = dpToPx(2)            // 小间距 2dp
    val marginStartLarge = dpToPx(3)       // 大水平间距 3dp
    val paddingSmall = dpToPx(4)           // 小内边距 4dp
    val paddingTiny = dpToPx(5)            // 极小内边距 5dp
    val marginMedium = dpToPx(6)           // 中等间距 6dp
    val marginStartSmall = dpToPx(7)       // 小水平间距 7dp
    val marginBottom = dpToPx(8)           // 底部间距 8dp
    val marginTopSmall = dpToPx(9)         // 小顶部间距 9dp
    val iconSize = dpToPx(11)              // 图标尺寸 11dp
    val spacingLarge = dpToPx(12)          // 大间距 12dp
    val spacingMedium = dpToPx(13)         // 中等间距 13dp
    val paddingHorizontal = dpToPx(14)     // 水平内边距 14dp
    val marginTopLarge = dpToPx(15)        // 大顶部间距 15dp
    val marginTopXLarge = dpToPx(16)       // 超大顶部间距 16dp
    /**
     * Subtracted from the card's current top margin in layoutUserCard, not assigned.
     */
    val topMarginOffset = dpToPx(21)      // 顶部间距偏移 21dp
    val topMarginStandard = dpToPx(28)     // 标准顶部间距 28dp
    val sizeLarge = dpToPx(30)             // 大尺寸 30dp
    /**
     * Shared as the cover height in layoutCoverViews and the title height cap in
     * applyTitleTextStyle.
     */
    val maxHeight = dpToPx(72)             // 最大高度 72dp
    val avatarSize = dpToPx(80)            // 头像尺寸 80dp
    val paddingSide = dpToPx(86)           // 侧边内边距 86dp

    // ========== 比例常量 ==========
    val aspectRatio = if (ClientStatusChecker.getInstance().is14()) 3.53125f else 4.551282f

    // ========== 卡片常量 ==========
    val cardWidth = if (ClientStatusChecker.getInstance().is14()) 104 else 76
    /**
     * cardWidth and cardHeight are plain numbers that do not pass through dpToPx, and they are
     * chosen from the same is14() check as aspectRatio, once at construction.
     */
    val cardHeight = if (ClientStatusChecker.getInstance().is14()) 72 else 30

    // ========== Padding/Margin 调整 ==========

    /**
     * 调整视图的左右间距
     *
     * @param view 目标视图
     * @param margin 左右间距值（像素）
     */
    private fun applyHorizontalMargins(view: View?, margin: Int) {
        // A null view is ignored, so callers may pass lists that contain nulls.
        view?.let { v ->
            val lp = v.layoutParams
            // Both ConstraintLayout and FrameLayout params get the same start and end margin;
            // params of any other type keep their margins.
            if (lp is ConstraintLayout.LayoutParams) {
                lp.marginStart = margin
                lp.marginEnd = margin
            }
            if (lp is FrameLayout.LayoutParams) {
                lp.marginStart = margin
                lp.marginEnd = margin
            }
            // Assigning the params back requests a new layout so the margins apply.
            v.layoutParams = lp
        }
    }

    // ========== 尺寸调整 ==========

    /**
     * 应用视图组的间距调整
     *
     * 统一调整一组视图的左右间距，并设置容器和标签等内部元素的布局。
     *
     * @param views 需要调整的视图列表
     * @param containerLayout 容器布局
     * @param tagView 标签视图
     * @param avatarView 头像视图
     * @param shareIconView 分享图标视图
     * @param messageIconView 消息图标视图
     * @param nameCard 昵称卡片
     * @param headContainer 头部容器
     * @param personTabLayout 用户标签布局
     */
    fun applyGroupMargins(
        views: List<ViewGroup?>,
        containerLayout: ViewGroup?,
        tagView: View?,
        avatarView: ImageView?,
        shareIconView: ImageView?,
        messageIconView: ImageView?,
        nameCard: ViewGroup?,
        headContainer: ViewGroup?,
        personTabLayout: View?
    ) {
        // Every entry, null or not, goes through the helper, which skips nulls.
        for (v in views) {
            applyHorizontalMargins(v, marginMedium)
        }
        containerLayout?.let {
            // Turning off both clipping flags lets children draw beyond the container's bounds and
            // padding, for example into negative margins.
            it.setClipChildren(false)
            it.setClipToPadding(false)
            val lp = it.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                // Only the top margin is changed; the other margins keep their XML values.
                lp.topMargin = marginSmall
            }
            it.layoutParams = lp
        }
        // The tag is shown while the avatar and both icons are GONE, so they take no space in the
        // layout.
        tagView?.visibility = View.VISIBLE
        avatarView?.visibility = View.GONE
        shareIconView?.visibility = View.GONE
        messageIconView?.visibility = View.GONE
        nameCard?.let {
            val lp = it.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                // Sets left and right margins rather than start and end.
                lp.leftMargin = marginMedium
                lp.rightMargin = marginMedium
            }
            it.layoutParams = lp
        }
        headContainer?.let {
            val lp = it.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                // The head container moves 16dp down from its anchor.
                lp.topMargin = marginTopXLarge
            }
            it.layoutParams = lp
        }
        personTabLayout?.visibility = View.VISIBLE
    }

    /**
     * 调整用户信息头部区域布局
     *
     * 调整用户信息卡片的标题、按钮、头像、关注/粉丝数、认证信息等元素的位置和样式。
     *
     * @param userInfoLayout 用户信息布局
     * @param title 标题文本
     * @param followButton 关注按钮
     * @param idText ID 文本
     * @param followingText 正在关注文本
     * @param userAvatar 用户头像
     * @param nameText 用户名文本
     * @param followText 关注数文本
     * @param fansCountText 粉丝数量文本
     * @param fansText 粉丝数文本
     * @param avatarBorder 头像边框（左）
     * @param avatarFrame 头像框（右）
     * @param identifyLayout 认证信息布局
     */
    fun layoutUserCard(
        userInfoLayout: View?,
        title: TextView?,
        followButton: AttentionButton?,
        idText: TextView?,
        followingText: TextView?,
        userAvatar: AvatarImageView?,
        nameText: TextView?,
        followText: TextView?,
        fansCountText: TextView?,
        fansText: TextView?,
        avatarBorder: ImageView?,
        avatarFrame: ImageView?,
        identifyLayout: ScrollUserIdentificationInfoLayout?
    ) {
        userInfoLayout?.let {
            val lp = it.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                // The subtraction is cumulative: each call raises the card another 21dp, so it is
                // meant to run once per layout.
                lp.topMargin -= topMarginOffset
            }
            it.layoutParams = lp
            // The card background is replaced after the margin change.
            it.setBackgroundResource(R.drawable.person_info_card_bg)
        }
        (title?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // 27dp is converted inline, since no shared constant matches it.
            it.topMargin = dpToPx(27)
            title.layoutParams = it
        }
        (followButton?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // The follow button and the ID text share the 28dp top margin.
            it.topMargin = topMarginStandard
            followButton.layoutParams = it
        }
        (idText?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.topMargin = topMarginStandard
            idText.layoutParams = it
        }
        (followingText?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // The fractional 64.5dp works because dpToPx accepts a Double.
            it.topMargin = dpToPx(64.5)
            followingText.layoutParams = it
        }

        // Border width is zeroed before the avatar is resized.
        userAvatar?.let { avatar ->
            avatar.setSexBorderWidth(0)
            val lp = avatar.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                // The avatar becomes an 80dp square, placed 19dp from its start anchor.
                lp.height = avatarSize
                lp.width = avatarSize
                lp.marginStart = dpToPx(19)
            }
            avatar.layoutParams = lp
        }
        // The name and fans count share one text colour.
        nameText?.setTextColor(ResourceUtils2.getColor(R.color.color_3f4046))
        fansCountText?.setTextColor(ResourceUtils2.getColor(R.color.color_3f4046))

        followText?.let {
            val lp = it.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                // Left-aligning to tv_follow with bias 0 keeps the text flush with that view's
                // left edge rather than centred between its constraints.
                lp.leftToLeft = R.id.tv_follow
                lp.horizontalBias = 0f
            }
            it.layoutParams = lp
        }
        fansText?.let {
            val lp = it.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                // Same alignment as above, against tv_fans.
                lp.leftToLeft = R.id.tv_fans
                lp.horizontalBias = 0f
            }
            it.layoutParams = lp
        }

        // Both decorative images shrink to an 11dp square.
        avatarBorder?.let {
            val lp = it.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                lp.width = iconSize
                lp.height = iconSize
            }
            it.layoutParams = lp
        }
        avatarFrame?.let {
            val lp = it.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                lp.width = iconSize
                lp.height = iconSize
            }
            it.layoutParams = lp
        }

        identifyLayout?.let {
            val lp = it.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                // Sets the identification block 9dp below its anchor.
                lp.topMargin = marginTopSmall
            }
            it.layoutParams = lp
        }
    }

    /**
     * 设置页面滚动容器的内边距
     *
     * @param scrollView 滚动容器
     */
    fun setScrollPaddingTop(scrollView: PersonalCenterNestedScrollView?) {
        // Replaces all four padding values, so any existing left, right or bottom padding becomes
        // 0 and only a 67dp top inset remains.
        scrollView?.setPadding(0, dpToPx(67), 0, 0)
    }

    /**
     * 应用标签内边距调整
     *
     * 调整标签区域各元素的内边距。
     *
     * @param labelIcon 标签图标
     * @param labelText 标签文本
     * @param icon1 图标1
     * @param icon2 图标2
     * @param icon3 图标3
     * @param container 标签容器
     */
    fun applyTagPadding(
        labelIcon: ImageView?,
        labelText: TextView?,
        icon1: ImageView?,
        icon2: ImageView?,
        icon3: ImageView?,
        container: LinearLayout?
    ) {
        labelIcon?.let {
            val lp = it.layoutParams
            // Width and height exist on every params type, so any non-null params are resized to
            // 30dp.
            if (lp != null) {
                lp.width = sizeLarge
                lp.height = sizeLarge
                it.layoutParams = lp
            }
        }
        labelText?.let {
            it.setTextColor(ResourceUtils2.getColor(R.color.color_3f4046))
            // The label is drawn bold in the shared dark text colour.
            it.typeface = Typeface.DEFAULT_BOLD
        }
        // icon1 gets a 7dp start margin, icon2 an 8dp start margin and icon3 a 7dp end margin; all
        // three get a 15dp top margin and 5dp padding on every side.
        icon1?.let { img ->
            if (img.layoutParams is ConstraintLayout.LayoutParams) {
                (img.layoutParams as ConstraintLayout.LayoutParams).marginStart = marginStartSmall
                (img.layoutParams as ConstraintLayout.LayoutParams).topMargin = marginTopLarge
            }
            // Equal padding insets the drawn image inside the view's bounds.
            img.setPadding(paddingTiny, paddingTiny, paddingTiny, paddingTiny)
        }
        icon2?.let { img ->
            if (img.layoutParams is ConstraintLayout.LayoutParams) {
                (img.layoutParams as ConstraintLayout.LayoutParams).marginStart = marginBottom
                (img.layoutParams as ConstraintLayout.LayoutParams).topMargin = marginTopLarge
            }
            img.setPadding(paddingTiny, paddingTiny, paddingTiny, paddingTiny)
        }
        icon3?.let { img ->
            if (img.layoutParams is ConstraintLayout.LayoutParams) {
                (img.layoutParams as ConstraintLayout.LayoutParams).marginEnd = marginStartSmall
                (img.layoutParams as ConstraintLayout.LayoutParams).topMargin = marginTopLarge
            }
            img.setPadding(paddingTiny, paddingTiny, paddingTiny, paddingTiny)
        }
        (container?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // The container's top margin is edited on its existing params object.
            it.topMargin = marginTopLarge
        }
    }

    /**
     * 应用头部背景栏的内边距调整
     *
     * 调整头部区域各元素的内边距和文字样式。
     *
     * @param headerLayout 头部布局
     * @param textView 文本视图
     * @param btnBack1 返回按钮1
     * @param btnBack2 返回按钮2
     * @param iconLayout 图标布局
     * @param addOnClickListener 添加监听器按钮
     */
    fun applyHeaderPadding(
        headerLayout: LinearLayout?,
        textView: TextView?,
        btnBack1: ImageView?,
        btnBack2: ImageView?,
        iconLayout: ImageView?,
        addOnClickListener: ImageView?
    ) {
        headerLayout?.let {
            val lp = it.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                // 0 is ConstraintLayout's PARENT_ID, so the header spans the parent from start to
                // end.
                lp.startToStart = 0
                lp.endToEnd = 0
            }
            it.layoutParams = lp
            // 86dp of side padding keeps the header content clear of the buttons at both edges.
            it.setPadding(paddingSide, 0, paddingSide, 0)
        }
        textView?.let {
            it.setTextColor(ResourceUtils2.getColor(R.color.color_3f4046))
            it.typeface = Typeface.DEFAULT_BOLD
        }
        // The first back button has only left padding horizontally, the second has 4dp on both
        // sides and the icon has only right padding; all three get 6dp top and bottom.
        btnBack1?.setPadding(paddingHorizontal, marginMedium, 0, marginMedium)
        btnBack2?.setPadding(paddingSmall, marginMedium, paddingSmall, marginMedium)
        iconLayout?.setPadding(0, marginMedium, paddingHorizontal, marginMedium)
        addOnClickListener?.let { iv ->
            val params = iv.layoutParams
            if (params != null) {
                // The view becomes a 30dp square whatever its params type, provided params exist.
                params.width = sizeLarge
                params.height = sizeLarge
                iv.layoutParams = params
            }
        }
    }

    // ========== Tabs Funcs ==========

    /**
     * 应用作品列表的样式和布局调整
     *
     * 调整作品卡片、图标等元素的圆角样式和布局。
     *
     * @param mWorkCard 作品卡片
     * @param mIvCover 封面图1
     * @param mIvProtageCover 封面图2
     * @param mIvPlayCover 播放按钮
     */
    fun applyCornerStyles(
        mWorkCard: View?,
        mIvCover: ShapeableImageView?,
        mIvProtageCover: ShapeableImageView?,
        mIvPlayCover: ShapeableImageView?
    ) {
        mWorkCard?.let { card ->
            card.setBackgroundResource(R.drawable.rect_transparent_c18)
            // An explicit layout request follows the background change.
            card.requestLayout()
        }
        // Builds the shape from a style resource; the trailing 0 means no default overlay style is
        // applied on top.
        mIvCover?.let { img ->
            img.shapeAppearanceModel = ShapeAppearanceModel.builder(
                img.context,
                R.style.workLaneBackCornerStyle, 0
            ).build()
        }
        // This cover and the play cover below share one corner style, which differs from the first
        // cover's.
        mIvProtageCover?.let { img ->
            img.shapeAppearanceModel = ShapeAppearanceModel.builder(
                img.context,
                R.style.workLaneCoverCornerStyle, 0
            ).build()
        }
        mIvPlayCover?.let { img ->
            img.shapeAppearanceModel = ShapeAppearanceModel.builder(
                img.context,
                R.style.workLaneCoverCornerStyle, 0
            ).build()
            // A background colour is added only to the play cover.
            img.setBackgroundColor(
                ResourceUtils2.getColor(R.color.person_color_66f4f4f4)
            )
        }
    }

    /**
     * 为 ShapeableImageView 设置右上圆角样式，其它类型的视图不处理
     *
     * @param imageView 目标图片视图
     */
    fun applyTopRightCorner(imageView: ImageView?) {
        (imageView as? ShapeableImageView)?.let { img ->
            img.shapeAppearanceModel = ShapeAppearanceModel.builder(
                img.context,
                R.style.topRightCornerStyle_6, 0
            ).build()
        }
    }

    /**
     * 设置按钮文本的圆角、边框与背景
     *
     * 仅对 ScaledBackgroundTextView 生效。
     *
     * @param highlighted 是否使用高亮样式
     * @param textView 按钮文本视图
     */
    fun applyButtonBackground(highlighted: Boolean, textView: TextView?) {
        (textView as? ScaledBackgroundTextView)?.let { tv ->
            tv.setBackgroundRadius(marginTopLarge, false)
            // The highlighted flag picks both the border colour here and the background drawable
            // below.
            val borderColor = if (highlighted) R.color.color_bg_000000 else R.color.color_border_210537
            // The border width is half a dp, converted through the Number overload.
            tv.setBackgroundOutFrame(dpToPx(0.5), borderColor, false)
            tv.setPicScaled(true, false)
            tv.setPicBackgroundDrawable(
                if (highlighted) R.drawable.bg_small_button_style else R.drawable.rect_skin_ffffff
            )
        }
    }

    /**
     * 应用标签页的布局和样式调整
     *
     * 调整标签、Tab 选项卡和内容区域的布局与样式。
     *
     * @param views 需要调整左右间距的视图列表
     * @param tab1 标签区域
     * @param tab2 Tab 头部
     * @param tabLayout Tab 选项卡
     * @param view3 内容区域
     * @param tab4 底部 Tab
     * @param view5 底部内容视图
     */
    fun layoutTabSection(
        views: List<View?>,
        tab1: View?,
        tab2: View?,
        tabLayout: UXinTabLayout?,
        view3: View?,
        tab4: View?,
        view5: View?
    ) {
        // Same 6dp horizontal margin as in applyGroupMargins, with null entries skipped.
        for (v in views) {
            applyHorizontalMargins(v, marginMedium)
        }
        tab1?.let {
            val lp = it.layoutParams
            if (lp is FrameLayout.LayoutParams) {
                lp.bottomMargin = 0
                // Only FrameLayout params are changed; the first tab area drops its bottom margin
                // and sits 9dp down.
                lp.topMargin = marginTopSmall
            }
            it.layoutParams = lp
        }
        tab2?.let {
            val lp = it.layoutParams
            if (lp is FrameLayout.LayoutParams) {
                lp.bottomMargin = 0
                // A negative top margin of one dp pulls this header up to overlap the view above
                // it by 1dp.
                lp.topMargin = -tabOffset
            }
            it.layoutParams = lp
            it.setBackgroundResource(R.drawable.rect_skin_ffffff)
        }

        val spacing = topMarginStandard
        val safeOffset = marginMedium
        // Passes 28dp as the tab height and the negated 6dp margin as horizontal offset, matching
        // the margin given to the list views.
        tabLayout?.setupTabStyle(true, tabHeight = spacing, horizontalOffset = -safeOffset)
        // The content area is removed from layout while the bottom tab and its view are shown.
        view3?.visibility = View.GONE
        tab4?.visibility = View.VISIBLE
        view5?.visibility = View.VISIBLE
    }
}
