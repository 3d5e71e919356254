/*
 * Shows the list of share targets on top of BaseListAdapter, with one icon and one platform name
 * per ShareItemData row.
 */
package com.solrino.collect.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppResources

class ShareItemAdapter : com.solrino.base.baseclass.mvp.BaseListAdapter<ShareItemData>() {

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every row inflates the same layout whatever viewType is, with attachToRoot false so
        // RecyclerView attaches it later.
        val layoutId = AppResources.LayoutRes.layout_share_item_view
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ShareItemViewHolder(view)
    }

    /**
     * Row content is bound here, after the base class sets up click handling; a position whose
     * item is null is left as it is.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, dataType: Int, position: Int) {
        super.bindItemClickListeners(holder, dataType, position)
        if (holder is ShareItemViewHolder) {
            val data = getItem(position)
            data?.let {
                holder.icon?.setImageResource(it.shareIcon)
                holder.nameView?.setText(it.sharePlatformName)
            }
        }
    }

    /**
     * Looks up the icon and name views once per inflated row so binding does not search the view
     * tree again; either stays null if the layout lacks its id.
     */
    class ShareItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var icon: AppCompatImageView? = null
        var nameView: AppCompatTextView? = null

        init {
            icon = view.findViewById(AppResources.IdRes.item_share_icon)
            nameView = view.findViewById(AppResources.IdRes.item_share_view)
        }
    }
}
