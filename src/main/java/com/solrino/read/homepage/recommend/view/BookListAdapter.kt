/*
 * Feeds books into rows of RecommendBookListItemView on top of BaseListAdapter, which supplies
 * getItem and the rest of the list behaviour. This class only picks the footer resources, turns
 * the footer off and passes each row its book with the stored sourceId.
 */
package com.solrino.read.homepage.recommend.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.read.Book
import resources.R2

/**
 * 列表数据
 */
class BookListAdapter : BaseListAdapter<Book>() {

    private var sourceId: Long? = null
    override fun hasFooter(): Boolean {
        return false
    }

    override fun getNoMoreLayoutRes(): Int {
        return R2.layout.layout_search_nomore_footer
    }

    /**
     * Row data is set here, after the base class's click wiring, rather than in a separate bind
     * method. The sourceId used is whatever was stored when this runs.
     */
    override fun bindItemClickListeners(viewHolder: RecyclerView.ViewHolder?, position: Int,
                                        itemViewType: Int) {
        super.bindItemClickListeners(viewHolder, position, itemViewType)
        val itemView = viewHolder?.itemView
        if (itemView is RecommendBookListItemView) {
            itemView.setData(getItem(position), sourceId)
        }
    }

    override fun getNoMoreDescRes(): Int {
        return R2.string.search_result_footer
    }

    override fun onCreateItemViewHolder(inflater: LayoutInflater?,
                                        parent: ViewGroup,
                                        viewType: Int): RecyclerView.ViewHolder {
        return BaseViewHolder(RecommendBookListItemView(parent.context))
    }

    fun setSourceId(sourceId: Long?) {
        this.sourceId = sourceId
    }
}
