/*
 * Adapter for a list of points of interest, each shown in a BindPoiView built in code with its
 * default layout. Data is bound in bindItemClickListeners, which hands the item and its position
 * to the view. Both fullWidth and clickCallback are read only when a view is created, so they must
 * be set before items are first laid out; later changes do not reach views that already exist.
 */
package com.solrino.collect.dynamic.flow.view.bindview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.utils.DensityUtils

class PoiAdapter : BaseListAdapter<DataPOISimpleResp>() {
    var clickCallback: ((Int) -> Unit)? = null
    var fullWidth = false

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, type: Int) {
        super.bindItemClickListeners(holder, position, type)
        val itemView = holder?.itemView
        if (itemView is BindPoiView) {
            // Rebinding here on every bind keeps a recycled view in step with the item now at this
            // position.
            itemView.setData(getItem(position),position)
        }
    }

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        val view = BindPoiView(context)
        view.layoutParams = if (fullWidth) {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            // Outside full width each card has a fixed 300dp width; in full width it fills the
            // parent.
            ViewGroup.LayoutParams(DensityUtils.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        view.clickCallback = clickCallback
        return BaseViewHolder(view)
    }
}
