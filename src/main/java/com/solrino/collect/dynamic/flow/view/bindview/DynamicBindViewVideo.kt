/*
 * Behaves the same as its parent bind view, but every bind item, single or in a list, is inflated
 * from the video variants of the goods, radio and POI layouts, while setData and all tracking stay
 * inherited.
 */
package com.solrino.collect.dynamic.flow.view.bindview

import android.content.Context
import android.util.AttributeSet
import app.config.AppResources

class DynamicBindViewVideo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DynamicBindView(context, attrs, defStyleAttr) {

    override val goodsLayoutId: Int get() = AppResources.LayoutRes.dynamic_layout_bind_goods_video
    override val radioLayoutId: Int get() = AppResources.LayoutRes.dynamic_layout_bind_radio_video
    override val poiLayoutId: Int get() = AppResources.LayoutRes.dynamic_layout_bind_poi_video
}
