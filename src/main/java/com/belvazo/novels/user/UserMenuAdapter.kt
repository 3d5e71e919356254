/*
 * Adapts DataUserMenuItem rows for the user menu list. Each row inflates view_user_setting, and
 * its holder caches the tv_name text view. Row content is filled in bindItemClickListeners, after
 * the base class's own work: the title text and an optional icon at the right edge of that text
 * view.
 */
package com.belvazo.novels.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.R
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.read.homepage.network.data.DataUserMenuItem

class UserMenuAdapter : BaseListAdapter<DataUserMenuItem?>() {
    override fun onCreateItemViewHolder(
        layoutInflater: LayoutInflater?,
        viewGroup: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        // The inflater comes from the parent's context rather than the passed one; attachToRoot is
        // false because RecyclerView adds the row itself.
        return MenuViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.view_user_setting,
                viewGroup,
                false
            )
        )
    }

    override fun bindItemClickListeners(viewHolder: RecyclerView.ViewHolder?, i: Int, itemType: Int) {
        // The base implementation runs first, so its click wiring happens before the row content
        // is set.
        super.bindItemClickListeners(viewHolder, i, itemType)
        if (viewHolder is MenuViewHolder) {
            val item = this.getItem(i)
            if (item != null) {
                viewHolder.titleView?.setText(item.title)
                // The icon is set only for a positive resource id; otherwise the row's compound
                // drawables are cleared.
                if (item.titleIcon > 0) {
                    viewHolder.titleView?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        item.titleIcon,
                        0
                    )
                } else {
                    // Clearing matters because holders are recycled, and a row without an icon
                    // would otherwise keep the previous row's icon.
                    viewHolder.titleView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }
    }

    inner class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable because findViewById returns null if the layout has no tv_name.
         */
        var titleView: AppCompatTextView?

        init {
            this.titleView = itemView.findViewById<AppCompatTextView?>(R.id.tv_name)
        }
    }
}
