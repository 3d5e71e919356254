/*
 * Displays DataPartyInfo search results as topic rows with a no-more footer.
 * onCreateItemViewHolder inflates each row, registers clicks on item_view and captures the
 * parent's Context. bindItemClickListeners later needs that Context to format the title, and it
 * picks the symbol icon by whether the item is an active topic.
 */
package com.solrino.collect.publish.search.topic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.AppResources
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.party.DataPartyInfo

class SearchTopicAdapter: BaseListAdapter<DataPartyInfo>() {

    /**
     * Set only when a holder is created. Until then it is null, and binding leaves the title
     * unset.
     */
    private var context: Context? = null

    override fun getNoMoreLayoutRes(): Int {
        return AppResources.LayoutRes.item_nomore_footer_2
    }

    override fun hasFooter(): Boolean {
        return true
    }

    override fun getNoMoreDescRes(): Int {
        return AppResources.StringRes.footer_no_more
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        viewType: Int
    ) {
        super.bindItemClickListeners(holder, position, viewType)
        if (holder is BaseViewHolder) {

            val item = getItem(position)
            val ctx = context
            // Without a context the title step is skipped, but the icon below is still set. An
            // active topic's title is wrapped in the tv_party_tag format string, any other item
            // shows its bare title, and a missing item passes null to setTextOrHide.
            ctx?.let {
                (holder as BaseViewHolder).setTextOrHide(
                    AppResources.IdRes.tv_title,
                    if (item != null && item.isInActiveTopic) String.format(
                        ctx.getString(AppResources.StringRes.tv_party_tag),
                        item.title,
                    ) else item?.title
                )
            }
            (holder as BaseViewHolder).setImageResource(
                AppResources.IdRes.iv_symbol,
                if (item != null && item.isInActiveTopic) AppResources.DrawableRes.dynamic_icon_active_big else AppResources.DrawableRes.dynamic_icon_topic_big
            )
        }
    }

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context
        val baseHolder = BaseViewHolder(
            inflater.inflate(
                AppResources.LayoutRes.item_search_topic_list,
                parent,
                false
            ),
            this,
            viewType
        )
        baseHolder.setOnClickListeners(AppResources.IdRes.item_view)
        return baseHolder
    }


}
