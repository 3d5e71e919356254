/*
 * Shows one cover image for an ad entry in the feed and forwards taps on it to a FlowItemListener
 * along with the bound item's advInfoResp. Corners are rounded at construction when the hosting
 * context supplies a radius. bindAdvInfo drives the state: it hides the view when there is no ad,
 * and otherwise sizes the cover to the ad's aspect ratio and loads its picture. The click handler
 * reads clickListener and timelineItemResp at tap time, so either can be set or changed after
 * construction.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import res.R
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.unitydata.TimelineItemResp
import style.CardStyleProvider
import listener.ViewClickListener
import skin.support.widget.SkinCompatConstraintLayout

/**
 * 瀑布流商业化广告位
 */
class DoubleActiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    var ivDynamicCover: ShapeableImageView? = null
    var clickListener: FlowItemListener? = null
    var timelineItemResp: TimelineItemResp? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_dynamic_double_active, this)
        ivDynamicCover = findViewById(R.id.iv_dynamic_cover)
        // Corners change only when the context implements CardStyleProvider and gives a positive
        // radius; otherwise the inflated shape stays.
        if (context is CardStyleProvider) {
            var cornerRadius = context.getCornerRadius()
            if (cornerRadius > 0) {
                ivDynamicCover?.shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(cornerRadius.toFloat()).build()
            }
        }
        ivDynamicCover?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // Position is passed as -1, and the ad comes from the item bound at click time,
                // which may be null.
                clickListener?.onActiveClick(view, -1, timelineItemResp?.advInfoResp)
            }
        })
    }

    fun bindAdvInfo(resp: TimelineItemResp?) {
        // An item equal to the one already bound returns early, so repeated binds do not reload
        // the image.
        if (timelineItemResp == resp) {
            return
        }
        // The item is stored before the null checks, so the click handler and the next equality
        // check see the latest item even when the view is hidden.
        timelineItemResp = resp
        if (resp == null || resp.advInfoResp == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val advInfoResp = resp.advInfoResp!!

        val w = advInfoResp.width
        val h = advInfoResp.height

        val layoutParams = ivDynamicCover?.layoutParams
        var optionsBuilder: ImageOptions? = null
        // If the params are not ConstraintLayout params, no ratio is set and the options stay
        // null.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            // A positive width and height set both the ratio and the load size, so a 600x800 ad
            // gives "600:800"; otherwise the ratio falls back to 3:4 with a 516x688 size.
            if (w > 0 && h > 0) {
                layoutParams.dimensionRatio = "$w:$h"
                optionsBuilder = ImageOptions.builder().size(w, h).placeholder(R.drawable.bg_placeholder_160_222)
            } else {
                layoutParams.dimensionRatio = "3:4"
                optionsBuilder = ImageOptions.builder().size(516, 688).placeholder(R.drawable.bg_placeholder_160_222)
            }
        }
        // Setting the params again requests a layout, so the new ratio takes effect.
        ivDynamicCover?.setLayoutParams(layoutParams)

        ImageLoader2.getInstance().loadImage(ivDynamicCover, advInfoResp.picUrl, optionsBuilder)
    }

}
