/*
 * Renders one place result as a card: a cover, a name with the query highlighted for the current
 * theme, and optional type and distance lines. setData hides the card for null data. Otherwise
 * each optional line is shown only when its text is non-null and non-empty, and hidden in every
 * other case. As a result, a rebound card never keeps a stale line.
 */
package com.solrino.collect.search.correlation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.ext.dpIntToPx
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.ui.view.HighlightUtils
import app.config.AppResources

class SearchCorrelationPoiCardView : ConstraintLayout {
    private var coverView: ShapeableImageView? = null
    private var titleView: AppCompatTextView? = null
    private var subTitleView: AppCompatTextView? = null
    private var distanceView: AppCompatTextView? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs) {
        LayoutInflater.from(context)
            .inflate(AppResources.LayoutRes.view_search_correlation_layout_poi_card, this, true)
        // 12 dp of top and bottom padding is applied in code, the same as in the goods card.
        setPadding(0, dpIntToPx(12), 0, dpIntToPx(12))
        bindViews()
    }

    private fun bindViews() {
        coverView = findViewById(AppResources.IdRes.img_cover)
        titleView = findViewById(AppResources.IdRes.tv_title)
        subTitleView = findViewById(AppResources.IdRes.tv_sub_title)
        distanceView = findViewById(AppResources.IdRes.tv_distance)
    }

    fun setData(data: DataPOISimpleResp?, query: String?) {
        if (data == null) {
            this.setGone()
            return
        }
        // Needed because a previous null bind may have hidden the card.
        this.show()
        ImageLoader2.getInstance().displayImage(coverView, data.headPic, AppResources.DrawableRes.bg_placeholder_64_64, 54, 54)
        titleView?.text = HighlightUtils.highlightWithTheme(
            data.name,
            query,
            ClientStatusChecker.getInstance().isNightMode()
        )
        val typeText: CharSequence? = data.typeText
        // Both null and empty count as missing, so the line is removed rather than shown blank.
        if (typeText != null && typeText.isNotEmpty()) {
            subTitleView?.text = data.typeText
            subTitleView?.let { it.show() }
        } else {
            subTitleView?.let { it.setGone() }
        }
        val distance: CharSequence? = data.distance
        // The distance text is shown as given, without highlighting or formatting.
        if (distance != null && distance.isNotEmpty()) {
            distanceView?.text = data.distance
            distanceView?.let { it.show() }
        } else {
            distanceView?.let { it.setGone() }
        }
    }
}
