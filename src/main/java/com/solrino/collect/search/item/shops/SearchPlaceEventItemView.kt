/*
 * Builds a horizontal row holding a 22x22 image and a name for one activity goods item, on a fixed
 * rounded background. The init block inflates the layout and then binds the child views; setData
 * stores the item and fills both views.
 */
package com.solrino.collect.search.item.shops

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import app.config.AppResources
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.poi.DataPoiActivityGoods
import skin.support.widget.SkinCompatLinearLayout

class SearchPlaceEventItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : SkinCompatLinearLayout(context, attrs, defStyleAttr) {

    var image: ShapeableImageView? = null
    var tvName: AppCompatTextView? = null
    var itemData: DataPoiActivityGoods? = null
    /**
     * Built on first use, so the options object is made once per view.
     */
    private val imageConfig by lazy {
        ImageOptions.create()
            .resize(22, 22)
            .placeholder(AppResources.DrawableRes.base_bg_default_homecover)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Inflating into this view comes before bindViews, because findViewById only finds
        // children once the layout is inflated.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.search_layout_place_event_item, this, true)
        setBackgroundResource(AppResources.DrawableRes.search_rect_ffedde_f1d0b5_c3)
        bindViews()
    }


    fun bindViews() {
        image = findViewById(AppResources.IdRes.image)
        tvName = findViewById(AppResources.IdRes.tv_name)
    }

    fun setData(data: DataPoiActivityGoods) {
        // Kept on the view so callers can read back the bound item; nothing in this view reads it.
        itemData = data
        ImageLoader2.getInstance()
            .display(image, data.head_pic, imageConfig)
        tvName?.text = data.name
    }
}
