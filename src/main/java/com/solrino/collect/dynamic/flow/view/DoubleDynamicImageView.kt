/*
 * A double-column card for image-text items: a cover image, a title, a lottery icon and the
 * DoubleDynamicBottomView user strip. init inflates the layout into the fields inherited from the
 * base view, applies a cover shape and bottom background when the context is a CardStyleProvider,
 * then binds click listeners. bindTimelineItem ignores an item equal to the one already bound.
 * Otherwise it feeds the bottom strip and live view, then sizes the cover from the first image's
 * aspect ratio, clamped between MIN_RATIO and MAX_RATIO, and loads it at a computed pixel size.
 * Items that are not image-text hide the whole card.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.dynamic.flow.utils.DisplaySizeHelper
import com.solrino.unitydata.TimelineItemResp
import style.CardStyleProvider
import res.R

/**
 * 双列样式-图文UI
 */
class DoubleDynamicImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : DoubleDynamicBaseView(context, attrs, defStyleAttr, defStyleRes) {

    private var tvTitle: TextView? = null

    /**
     * The pixel size the cover image is loaded at. computeCoverSize sets it, and when it is not
     * positive it falls back to imageWidth and imageHeight.
     */
    private var coverWidth: Int = 0
    private var coverHeight: Int = 0

    /**
     * Both ratios are width divided by height: 0.75 caps how tall a portrait cover gets, and 1.5
     * caps how wide a landscape cover gets.
     */
    companion object {
        // 宽 ：高 = 1 : 1.33
        const val MIN_RATIO = 0.75f

        // 宽 ：高 = 1.5 : 1
        const val MAX_RATIO = 1.5f
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.item_dynamic_double_image_video, this)
        ivDynamicCover = findViewById(R.id.iv_dynamic_cover)
        ivDynamicLottery = findViewById(R.id.iv_dynamic_lottery)
        tvTitle = findViewById(R.id.tv_dynamic_title)
        // The cast requires the bottom_view_user layout element to be a DoubleDynamicBottomView.
        bottomViewUser = findViewById<View>(R.id.bottom_view_user) as DoubleDynamicBottomView
        dynamicLiveView = findViewById(R.id.dynamic_live_view)

        if (context is CardStyleProvider) {
            val shapeAppearanceRes: Int = context.getCoverShapeStyle()
            // Each style resource is applied only when its id is positive; otherwise the layout's
            // defaults stay.
            if (shapeAppearanceRes > 0) {
                ivDynamicCover?.shapeAppearanceModel =
                    ShapeAppearanceModel.builder(context, shapeAppearanceRes, 0).build()
            }

            val bottomBgDrawableRes: Int = context.getBottomBackgroundRes()
            if (bottomBgDrawableRes > 0) {
                findViewById<View>(R.id.v_bottom_bg).setBackgroundResource(bottomBgDrawableRes)
            }
        }

        bindClickListeners()
    }

    /**
     * Takes the available width for the current screen class, clamps the source aspect into a
     * target box, then fits the source inside that box. The fields change only when both results
     * are positive, so a non-positive clamp returns early and leaves coverWidth and coverHeight
     * untouched.
     */
    private fun computeCoverSize(
        sourceWidth: Int,
        sourceHeight: Int
    ) {
        val availableWidth = DisplaySizeHelper.instance.getAvailableWidth(
            DeviceUtils.isWideScreen(context),
            context
        )
        val targetWidth: Int
        val targetHeight: Int
        val clamped = DisplaySizeHelper.instance.clampAspectSize(
            availableWidth,
            sourceWidth,
            sourceHeight
        )
        targetWidth = clamped[0]
        targetHeight = clamped[1]
        if (targetWidth <= 0 || targetHeight <= 0) {
            return
        }
        DisplaySizeHelper.instance.fitInside(
            sourceWidth,
            sourceHeight,
            targetWidth,
            targetHeight
        ).also { size: IntArray ->
            val width = size[0]
            val height = size[1]
            if (width > 0 && height > 0) {
                coverWidth = width
                coverHeight = height
            }
        }
    }

    fun bindTimelineItem(
        timelineItemResp: TimelineItemResp?,
        position: Int
    ) {
        // The comparison uses equals, so rebinding an equal item does nothing at all, and position
        // is not updated either.
        if (this.timelineItemResp == timelineItemResp) {
            return
        }
        this.position = position
        this.timelineItemResp = timelineItemResp

        bottomViewUser?.setData(timelineItemResp, position)

        // 直播items
        updateLiveVisibility(timelineItemResp)

        // 显示图文
        ivDynamicCover?.layoutParams.let {
            // Inside let, it is the cover's layout params, which may be null. visibility here is
            // the visibility of the whole card, not of the cover.
            if (timelineItemResp != null && timelineItemResp.isItemTypeImgtxt()) {
                visibility = View.VISIBLE
                tvTitle?.text = timelineItemResp.imgTxtResp?.title
                val list = timelineItemResp.imgTxtResp?.imgList
                if (!list.isNullOrEmpty()) {
                    val image = list[0]
                    val width = image.width
                    val height = image.height
                    if (width > 0 && height > 0) {
                        // For example, a 600x1000 image gives 0.6, below 0.75, so the height
                        // becomes itemWidth/0.75. A 900x1000 image keeps its own ratio, giving
                        // height itemWidth/0.9.
                        val ratio = width
                            .times(1f)
                            .div(height)
                        imageWidth = itemWidth

                        // 图片的宽高不固定，进行相应处理
                        if (width < height) {
                            imageHeight =
                                if (ratio < MIN_RATIO) {
                                    imageWidth.div(MIN_RATIO)
                                } else {
                                    // 竖着的图片（假设窄边为宽）
                                    imageWidth.div(ratio)
                                }
                        } else {
                            // 横图
                            imageHeight =
                                if (ratio > MAX_RATIO) {
                                    imageWidth.div(MAX_RATIO)
                                } else {
                                    imageWidth.div(ratio)
                                }
                        }
                    }

                    // When the image reports no positive size, the ratio is built from whatever
                    // imageWidth and imageHeight already hold.
                    if (it is ConstraintLayout.LayoutParams) {
                        it.dimensionRatio = "${imageWidth}:${imageHeight}"
                    }
                    ivDynamicCover?.layoutParams = it

                    // Raw pixel sizes are passed in. If either is zero, the helper's results
                    // decide whether coverWidth and coverHeight change.
                    computeCoverSize(width, height)

                    // Falls back to the layout box computed above when no positive cover size is
                    // available.
                    if (coverWidth <= 0 || coverHeight <= 0) {
                        // 以父容器的大小为准
                        coverWidth = imageWidth.toInt()
                        coverHeight = imageHeight.toInt()
                    }

                    // 按照计算出的尺寸去加载
                    ImageLoader2.getInstance()
                        .displayImage(
                            ivDynamicCover,
                            list[0].url,
                            ImageOptions
                                .create()
                                .targetSize(
                                    coverWidth,
                                    coverHeight
                                )
                        )
                }

                // 更新抽奖状态
                updateLotteryIcon(timelineItemResp.imgTxtResp?.lotteryStatus)
            } else {
                // Non-image-text items, and a null item, hide the card, so no stale cover or title
                // shows.
                visibility = View.GONE
            }
        }
    }
}
