/*
 * Renders a text-type timeline item as a two-column card with a title, an optional description, a
 * user bar and a gradient mask in a randomly chosen tint. The constructor inflates the layout,
 * assigns this class's and the base class's views, and applies background and mask shapes when the
 * context is a CardStyleProvider. bindData returns early for an equal response and hides the card
 * when there is no dynamicModel. Otherwise it fills the text and picks a new random tint, so the
 * same item can get a different color each time it is bound afresh.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import collect.R
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.utils.ResourceUtils2
import com.solrino.unitydata.TimelineItemResp
import style.CardStyleProvider
import kotlin.random.Random

/**
 * 文本类型
 */
class DoubleDynamicTxtView : DoubleDynamicBaseView {
    // 随机颜色
    var gradientDrawable: GradientDrawable? = null

    /**
     * These are color resource ids, not color values; they are turned into colors by
     * ResourceUtils2.getColor only when a tint is picked.
     */
    private var gradientColors = intArrayOf(
        R.color.dynamic_color_gradient_FFD4D4,
        R.color.dynamic_color_gradient_D6E3FF,
        R.color.dynamic_color_gradient_D8D7FD,
        R.color.dynamic_color_gradient_F7D8FF,
        R.color.dynamic_color_gradient_D4ECFF,
        R.color.dynamic_color_gradient_DEFFF3,
        R.color.dynamic_color_gradient_FFEED7,
        R.color.dynamic_color_gradient_F6FFE1,
    )
    private var colorCount = 8 // 随机次数为颜色的数量

    var ivDynamicMask: ShapeableImageView? = null
    var tvDynamicTitle: TextView? = null
    var tvDynamicDesc: TextView? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        LayoutInflater.from(context).inflate(
            R.layout.item_dynamic_double_txt,
            this,
        )

        ivDynamicMask = findViewById(R.id.iv_dynamic_mask)
        ivDynamicLottery = findViewById(R.id.iv_dynamic_lottery)
        tvDynamicTitle = findViewById(R.id.tv_dynamic_title)
        tvDynamicDesc = findViewById(R.id.tv_dynamic_desc)
        bottomViewUser = findViewById(R.id.bottom_view_user)
        // colorCount is reset to the array length so it stays the exclusive upper bound of the
        // random index when the array changes.
        colorCount = gradientColors.size
        // 支持自定义圆角
        if (context is CardStyleProvider) {
            val cardStyle = context
            val customId = cardStyle.getBackgroundShapeStyle()
            if (customId > 0) {
                val customShape =
                    ShapeAppearanceModel.builder(context, customId, 0).build()
                // The layout must declare iv_dynamic_bg as a ShapeableImageView, because this cast
                // throws for any other view type or for a missing view.
                val ivDynamicBg = findViewById<View>(R.id.iv_dynamic_bg) as ShapeableImageView
                ivDynamicBg.shapeAppearanceModel = customShape
            }
            val customMaskId = cardStyle.getCoverShapeStyle()
            if (customMaskId > 0) {
                val customMaskShape =
                    ShapeAppearanceModel.builder(context, customMaskId, 0).build()
                ivDynamicMask?.shapeAppearanceModel = customMaskShape
            }
        }
        bindClickListeners()
    }

    fun bindData(resp: TimelineItemResp?, index: Int) {
        // Equality is checked with equals, so rebinding an equal response keeps the old position,
        // texts and tint.
        if (timelineItemResp == resp) {
            return
        }
        position = index
        timelineItemResp = resp
        val dynamicModel = resp?.dynamicModel
        // Both checks are needed: resp is used as non-null further down, and a response without a
        // dynamicModel hides the card.
        if (resp != null && dynamicModel != null) {
            visibility = View.VISIBLE
            tvDynamicTitle?.text = dynamicModel.title
            if (TextUtils.isEmpty(dynamicModel.introduce)) {
                tvDynamicDesc?.visibility = View.GONE
            } else {
                tvDynamicDesc?.visibility = View.VISIBLE
                tvDynamicDesc?.text = dynamicModel.introduce
            }
            // The flag is set before setData so it is already in place when the user bar is
            // filled.
            bottomViewUser?.showLiveStatus = false
            bottomViewUser?.setData(resp, index)
            // 随机颜色
            val randomColor = Random.nextInt(0, colorCount)
            // The end color 0 is fully transparent ARGB, so the tint fades out from top to bottom.
            gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    ResourceUtils2.getColor(this.gradientColors[randomColor]),
                    0,
                ),
            )
            ivDynamicMask?.background = gradientDrawable
            // Lottery state is read only from image-text payloads.
            if (resp.isItemTypeImgtxt) {
                updateLotteryIcon(resp.imgTxtResp?.lotteryStatus)
            }
        } else {
            visibility = View.GONE
        }
    }
}
