/*
 * Shows selectable groups in a RecyclerView, one row per group with a cover image and a name, on
 * top of BaseListAdapter, which holds the data list and the footer. onCreateItemViewHolder
 * inflates each row into a GroupViewHolder. The row's name and cover are filled in
 * bindItemClickListeners, after the base class has done its own work for that position. A footer
 * is always declared, using the no-more layout and text returned here.
 */
package com.solrino.collect.publish.selectGroup.groupList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.data.group.DataGroupInfo
import res.R

class GroupListAdapter : BaseListAdapter<DataGroupInfo>() {
    
    override fun hasFooter() = true
    
    override fun getNoMoreLayoutRes() = R.layout.item_nomore_footer_2
    
    override fun getNoMoreDescRes() = R.string.footer_no_more
    
    override fun bindItemClickListeners(
        viewHolder: RecyclerView.ViewHolder?,
        type: Int,
        position: Int,
    ) {
        // The base call runs first, so the base click setup for this position is in place before
        // the row content is bound.
        super.bindItemClickListeners(viewHolder, type, position)
        val item = getItem(position)
        // A position with no item, or a holder that is not a GroupViewHolder, is left unbound.
        item?.let {
            if (viewHolder is GroupViewHolder) {
                viewHolder.nameView?.text = item.name
                // The placeholder drawable is passed along so a row shows something even when
                // coverPicUrl is empty or the load fails.
                ImageLoader2.getInstance().loadImage(
                    viewHolder.coverView,
                    item.coverPicUrl,
                    R.drawable.bg_placeholder_160_222,
                    44,
                    59
                )
            }
        }
    }
    
    override fun onCreateItemViewHolder(
        inflater: LayoutInflater,
        viewGroup: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(
            R.layout.item_select_group_list,
            viewGroup,
            false
        )
        return GroupViewHolder(itemView)
    }
    
    /**
     * Both views are nullable because findViewById returns null when the inflated layout lacks
     * that id, and binding then skips that view.
     */
    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var coverView: ImageView? = itemView.findViewById(R.id.iv_group_cover)
        var nameView: TextView? = itemView.findViewById(R.id.tv_group_name)
    }
}
