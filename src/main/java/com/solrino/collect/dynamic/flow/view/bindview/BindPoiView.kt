/*
 * Shows one bound place as a cover, name, address and distance, and opens it when tapped. The
 * constructor inflates the caller's layout or the default one and caches the child views. setData
 * stores the place and list position that the click listener reads on each tap, and a null place
 * hides the view.
 */
package com.solrino.collect.dynamic.flow.view.bindview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.common.utils.JumpUtils
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.ui.view.HighlightUtils
import kotlin.jvm.JvmOverloads
import listener.ViewClickListener
import resources.R
import app.jump.JumpServiceHub as AppRouterHub
import skin.support.widget.SkinCompatConstraintLayout

class BindPoiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    bindRes: Int? = null
) : SkinCompatConstraintLayout(context, attrs, defStyle) {

    private var poi: DataPOISimpleResp? = null
    var position: Int = 0
    var clickCallback: ((Int) -> Unit)? = null

    /**
     * Fires the callback with the stored position first. When is11() is true, it opens the goods
     * order route with the place id, or 0 if no place is set. Otherwise it opens the place's
     * jumpUrlH5.
     */
    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            clickCallback?.invoke(position)
            if (ClientStatusChecker.getInstance().is11()) {
                AppRouterHub.getInstance().mallJumpService.jumpToGoodsOrder(
                    poi?.id ?: 0,
                    context
                )
            } else {
                JumpUtils.openUrl(this@BindPoiView.context, poi?.jumpUrlH5)
            }
        }
    }

    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var addressView: TextView? = null
    private var distanceView: TextView? = null

    init {
        // Ids must match the default layout's; a missing id leaves its field null, and the
        // safe-call text updates for it are skipped.
        val view = LayoutInflater.from(context).inflate(bindRes ?: R.layout.dynamic_layout_bind_poi, this)
        coverView = view.findViewById(R.id.iv_bind_cover)
        titleView = view.findViewById(R.id.tv_bind_title)
        addressView = view.findViewById(R.id.tv_bind_subtitle)
        distanceView = view.findViewById(R.id.tv_bind_distance)
        setOnClickListener(clickListener)
    }

    /**
     * Stores the place and position before the null check, so a later tap reads whatever was
     * passed here, even null.
     */
    fun setData(poi: DataPOISimpleResp?, position: Int, key: String? = null) {
        this.poi = poi
        this.position = position
        if (poi != null) {
            visibility = VISIBLE
            ImageLoader2.getInstance().load(
                coverView,
                poi.headPic,
                R.drawable.base_bg_default_homecover,
                44,
                44
            )

            // A null or empty key shows the plain name; any other key passes the name through
            // HighlightUtils with the is14() result.
            if (key.isNullOrEmpty()) {
                titleView?.text = poi.name
            } else {
                titleView?.text = HighlightUtils.highlightWithTheme(
                    poi.name,
                    key,
                    ClientStatusChecker.getInstance().is14()
                )
            }

            // A blank address clears the text the view already held, which may come from an
            // earlier setData call.
            if (!poi.address.isNullOrBlank()) {
                addressView?.text = poi.address
            } else {
                addressView?.text = ""
            }

            // The same rule applies to distance: a blank value clears earlier text.
            if (!poi.distance.isNullOrBlank()) {
                // The distance is inserted as the format argument of distance_with_prefix rather
                // than shown raw.
                distanceView?.text = context.getString(R.string.distance_with_prefix, poi.distance)
            } else {
                distanceView?.text = ""
            }

        } else {
            visibility = GONE
        }
    }

}
