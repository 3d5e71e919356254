/*
 * Adapts DataUserMenuItem rows for the mine tab list. Each row is inflated from view_user_setting
 * and shows the item title, with an optional icon to the right of the text. Row content is set in
 * bindItemClickListeners, after the base class has wired the clicks.
 */
package com.solrino.read.homepage.me

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.read.homepage.network.data.DataUserMenuItem
import com.solrino.read.R

/**
 * 类说明 : 阅读器菜单
 */
class MineMenuAdapter(ctx: Context) : BaseListAdapter<DataUserMenuItem>() {
    /**
     * onCreateItemViewHolder ignores its inflater parameter and uses this one, built from the
     * constructor context.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(ctx)
    private var context : Context = ctx
    override fun onCreateItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = this.inflater.inflate(R.layout.view_user_setting, parent, false)
        return MineMenuViewHolder(view)
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        viewType: Int
    ) {
        super.bindItemClickListeners(holder, position, viewType)
        holder?.let {
            if (holder is MineMenuViewHolder) {
                // A position with no item leaves the holder as it was.
                val item = getItem(position)?:return

                item.let {
                    holder.nameView?.text = it.title

                    // A titleIcon of 0 or less means no icon; the drawables are still cleared,
                    // because a recycled holder may carry an icon from an earlier row.
                    if (it.titleIcon > 0) {
                        holder.nameView?.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, it.titleIcon, 0
                        )
                    } else {
                        holder.nameView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
            }
        }
    }

    class MineMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: AppCompatTextView? = null

        init {
            nameView = itemView.findViewById<AppCompatTextView>(R.id.tv_name)
        }
    }
}
