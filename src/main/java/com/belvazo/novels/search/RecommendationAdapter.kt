/*
 * Shows search recommendation items in a RecyclerView list. Every row is a
 * SearchRecommendationItemView wrapped in a BaseViewHolder, and binding pushes the item at the
 * row's item position into that view.
 */
package com.belvazo.novels.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.search.network.data.DataSearchRecommendationItem
import com.belvazo.novels.search.view.SearchRecommendationItemView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder

class RecommendationAdapter : BaseListAdapter<DataSearchRecommendationItem?>() {

    override fun onCreateItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseViewHolder(SearchRecommendationItemView(parent.context))
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, itemPosition: Int) {
        if (holder?.itemView is SearchRecommendationItemView) {
            val viewHolder = holder.itemView as SearchRecommendationItemView
            // The view gets itemPosition rather than the adapter position. If items is null, null
            // data is passed.
            viewHolder.setData(itemPosition, items?.get(itemPosition))
        }
    }
}
