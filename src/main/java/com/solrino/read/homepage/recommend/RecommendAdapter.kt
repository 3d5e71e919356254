/*
 * Turns DataRecommend items into recommendation card views for a RecyclerView list.
 * getContentItemViewType reads each item's type, onCreateItemViewHolder builds the matching card
 * view for that type, and bindItemClickListeners pushes the item at a position into whichever card
 * the holder holds. The two listener fields are handed to the rank and VIP cards only when those
 * cards are created, so they should be set before the list builds its first holders.
 */
package com.solrino.read.homepage.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.read.homepage.network.data.DataRecommend
import com.solrino.read.homepage.recommend.view.RecommendBigCard
import com.solrino.read.homepage.recommend.view.RecommendBookGridView
import com.solrino.read.homepage.recommend.view.RecommendBookListGridView
import com.solrino.read.homepage.recommend.view.RecommendBookListView
import com.solrino.read.homepage.recommend.view.RecommendTopicView
import com.solrino.read.recommend.view.RecommendRankView
import com.solrino.read.view.RecommendOpenVipView

open class RecommendAdapter : BaseListAdapter<DataRecommend>() {

    /**
     * Read only when a type 6 holder is created; changing it later does not reach cards already
     * built.
     */
    var reportReadCallBack: RecommendVisibilityListener? = null
    var openVipCardClickListener: RecommendOpenVipView.OpenVipCardClickListener? = null

    /**
     * Binds data rather than listeners: it dispatches on the holder's view class, so a holder
     * holding the plain View made for an unknown type gets nothing.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, itemType: Int) {
        val view = holder?.itemView
        when (view) {
            is RecommendBigCard -> view.setData(getItem(position))
            is RecommendBookListView -> view.setData(getItem(position))
            is RecommendBookGridView -> view.setData(getItem(position))
            is RecommendTopicView -> view.setData(getItem(position))
            is RecommendBookListGridView -> view.setData(getItem(position))
            is RecommendRankView -> view.setData(getItem(position)) // 排行
            is RecommendOpenVipView -> view.setData(getItem(position))
        }
    }

    /**
     * viewType comes from getContentItemViewType. Types 1–7 map to their card views, and any other value
     * gets an empty View.
     */
    override fun onCreateItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        // Without a context no card can be built, so creation is left to the base adapter.
        val context = parent.context ?: return super.onCreateItemViewHolder(inflater, parent, viewType)
        return when (viewType) {
            1 -> BaseViewHolder(RecommendBigCard(context))
            2 -> BaseViewHolder(RecommendBookGridView(context))
            3 -> BaseViewHolder(RecommendBookListView(context))
            4 -> BaseViewHolder(RecommendTopicView(context))
            5 -> BaseViewHolder(RecommendBookListGridView(context))
            6 -> BaseViewHolder(RecommendRankView(context).apply { reportReadCallBack = this@RecommendAdapter.reportReadCallBack })
            7 -> BaseViewHolder(RecommendOpenVipView(context).apply {
                openVipCardClickListener = this@RecommendAdapter.openVipCardClickListener
            })
            else -> BaseViewHolder(View(context))
        }
    }

    override fun getContentItemViewType(position: Int): Int {
        val item = getItem(position)
        // A missing item or a missing type gives 0, which onCreateItemViewHolder turns into an
        // empty View.
        return item?.type?.toInt() ?: 0
    }
}
