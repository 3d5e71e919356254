/*
 * Supplies the result list for short-drama search. Each row is a SearchPlayLetView built in code.
 * The card is filled in bindItemClickListeners, which copies the adapter's keyword and searchType
 * plus the item's bizType into the card, sets its event key and then calls setData. The list
 * always has a footer, shown without animation, whose no-more background is transparent when
 * is14() holds.
 */
package com.solrino.collect.search.item.playlet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.AppResources
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.sharedbox.utils.ClientStatusChecker

/**
 * 短剧搜索结果列表 Adapter
 *
 */
class SearchPlayLetAdapter(val bizType: Int) : BaseListAdapter<DataSearchResp>() {

    /**
     * 搜索词
     */
    var keyword: String? = null

    var searchType: String? = null

    override fun onCreateItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = BaseViewHolder(
        SearchPlayLetView(parent.context)
    )

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        subPosition: Int
    ) {
        super.bindItemClickListeners(holder, position, subPosition)

        (holder?.itemView as? SearchPlayLetView)?.run {
            val item = getItem(position)
            // The item's bizType overrides the view's only when positive. Otherwise the card's
            // bizType is reset to 0, which is not reported.
            val bizType = item?.bizType ?: 0
            // Copied on every bind, so a change to keyword or searchType reaches only the rows
            // bound after that change.
            this.searchType = this@SearchPlayLetAdapter.searchType
            this.eventKey = "click_shortvideotab_shortvideo"
            if (bizType > 0) {
                this.bizType = bizType
            } else {
                this.bizType = 0
            }
            // This overload unwraps multimediaResp, so a null item or a missing multimediaResp
            // hides the card.
            setData(item, this@SearchPlayLetAdapter.keyword)
        }
    }

    override fun hasFooter(): Boolean = true

    override fun shouldAnimateFooter(): Boolean = false

    override fun getNoMoreBackgroundColor(): Int {
        return if(ClientStatusChecker.getInstance().is14()) AppResources.Color2.transparent else super.getNoMoreBackgroundColor()
    }

    override fun getNoMoreDescRes(): Int = AppResources.StringRes.footer_no_more

    override fun getNoMoreLayoutRes(): Int = AppResources.LayoutRes.item_nomore_footer_2
}
