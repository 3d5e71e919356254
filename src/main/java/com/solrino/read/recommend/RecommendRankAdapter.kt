/*
 * Supplies the ranked book items for a horizontally scrolling grid. Each item is a
 * RecommendRankItemView with a fixed 175dp width. Binding gives each item its book, its position
 * and the recommend id held by the adapter, so setRecommendId must run before items bind for the
 * id to reach them.
 */
package com.solrino.read.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.DensityUtils
import com.solrino.data.read.Book
import com.solrino.read.recommend.view.RecommendRankItemView

class RecommendRankAdapter : BaseListAdapter<Book>() {

    private var recommendId: Long? = null

    /**
     * Data binding happens here, after the base click wiring. A holder whose view is not a
     * RecommendRankItemView gets no data.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, realPosition: Int) {
        super.bindItemClickListeners(holder, position, realPosition)
        val itemView = holder?.itemView
        if (itemView is RecommendRankItemView) {
            itemView.setData(getItem(position), position = position, recommendId = recommendId)
        }
    }

    override fun onCreateItemViewHolder(inflater: LayoutInflater?, viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = RecommendRankItemView(viewGroup.context)
        val w = DensityUtils.dp2px(viewGroup.context, 175f)
        itemView.layoutParams = ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseViewHolder(itemView)
    }

    fun setRecommendId(recommendId: Long?) {
        this.recommendId = recommendId
    }
}
