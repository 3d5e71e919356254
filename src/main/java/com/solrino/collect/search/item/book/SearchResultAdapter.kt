/*
 * Feeds search results into a list in which every row is a BookListItemView, followed by a no-more
 * footer. Rows are filled in bindItemClickListeners using the adapter's searchWord and searchType.
 * These must be set before rows bind, because rows already bound keep the values they got.
 */
package com.solrino.collect.search.item.book

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.AppResources
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.sharedbox.utils.ClientStatusChecker

class SearchResultAdapter : BaseListAdapter<DataSearchResp>() {
    var searchWord: String? = null
    var searchType: String? = null

    override fun hasFooter(): Boolean = true

    override fun shouldAnimateFooter(): Boolean = false

    protected override fun getNoMoreBackgroundColor(): Int {
        // When is14() is true the footer background is transparent; otherwise the base adapter's
        // color is kept.
        return if (ClientStatusChecker.getInstance().is14()) {
            AppResources.ColorRes.transparent
        } else {
            super.getNoMoreBackgroundColor()
        }
    }

    protected override fun getNoMoreDescRes(): Int = AppResources.StringRes.footer_no_more

    protected override fun getNoMoreLayoutRes(): Int = AppResources.LayoutRes.item_nomore_footer_2

    protected override fun onCreateItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is ignored, so every item gets the same kind of view.
        val view = BookListItemView(parent.context)
        return BaseViewHolder(view)
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        extra: Int
    ) {
        super.bindItemClickListeners(holder, position, extra)
        when (val view = holder?.itemView) {
            is BookListItemView -> {
                // moduleType is passed as an empty string, so module_type never appears in the
                // click reports from these rows.
                view.setItemNovel(getItem(position), searchWord, searchType, "")
            }
        }
    }

}
