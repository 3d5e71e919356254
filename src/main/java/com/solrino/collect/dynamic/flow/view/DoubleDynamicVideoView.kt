/*
 * Renders a video-type timeline item as a two-column card whose cover shape follows the video's
 * orientation. The constructor inflates the shared image/video layout, assigns this class's and
 * the base class's views, including the live indicator, and applies the cover shape and bottom
 * background when the context is a CardStyleProvider. bindData returns early for an equal response
 * and refreshes the user bar and live state for any item. Only for video items does it set the
 * title, the cover ratio, the cover image and the lottery icon; other items hide the card.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import collect.R
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.unitydata.TimelineItemResp
import style.CardStyleProvider

/**
 * 视频类型
 */
class DoubleDynamicVideoView : DoubleDynamicBaseView {

    private var titleView: TextView? = null
    private var playIconView: ImageView? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        LayoutInflater.from(context).inflate(
            R.layout.item_dynamic_double_image_video,
            this,
        )
        ivDynamicCover = findViewById(R.id.iv_dynamic_cover)
        ivDynamicLottery = findViewById(R.id.iv_dynamic_lottery)
        titleView = findViewById(R.id.tv_dynamic_title)
        bottomViewUser = findViewById(R.id.bottom_view_user)
        playIconView = findViewById(R.id.iv_dynamic_play_icon)
        dynamicLiveView = findViewById(R.id.dynamic_live_view)

        if (context is CardStyleProvider) {
            val cardStyle = context
            val customId = cardStyle.getCoverShapeStyle()
            if (customId > 0) {
                ivDynamicCover?.shapeAppearanceModel =
                    ShapeAppearanceModel.builder(context, customId, 0).build()
            }
            val bottomBgResId = cardStyle.getBottomBackgroundRes()
            if (bottomBgResId > 0) {
                val vBottomBg = findViewById<View>(R.id.v_bottom_bg)
                vBottomBg.setBackgroundResource(bottomBgResId)
            }
        }
        bindClickListeners()
    }

    fun bindData(resp: TimelineItemResp?, index: Int) {
        // Equality is checked with equals, so rebinding an equal response leaves the position and
        // every view unchanged.
        if (timelineItemResp == resp) {
            return
        }
        position = index
        timelineItemResp = resp
        bottomViewUser?.setData(resp, index)
        // 直播状态
        updateLiveVisibility(resp)
        val params = ivDynamicCover?.layoutParams
        if (resp?.isItemTypeVideo == true) {
            visibility = View.VISIBLE
            playIconView?.visibility = View.VISIBLE
            titleView?.text = resp.videoResp?.title
            val videoData = resp.videoResp
            // 控制宽高比
            if (videoData != null && videoData.height > videoData.width) {
                imageWidth = itemWidth
                imageHeight = itemWidth * 4f / 3f
            } else {
                imageWidth = itemWidth
                imageHeight = itemWidth
            }
            if (params is ConstraintLayout.LayoutParams) {
                // The ratio string is built from float sizes, e.g. "300.0:400.0", and is set only
                // when the cover sits in a ConstraintLayout.
                params.dimensionRatio = "${imageWidth}:$imageHeight"
            }
            // Assigning the params again makes the view lay out anew with the new ratio.
            ivDynamicCover?.layoutParams = params

            // 封面
            ImageLoader2.getInstance().loadImage(
                ivDynamicCover,
                resp.videoResp?.coverPic,
                ImageOptions
                    .create()
                    .resize(imageWidth.toInt(), imageHeight.toInt())
                    .placeholder(R.drawable.bg_placeholder_160_222)
            )
            // The lottery icon is read from the video payload.
            updateLotteryIcon(resp.videoResp?.lotteryStatus)
        } else {
            visibility = View.GONE
        }
    }

}
