/*
 * Shows each DataFansBean's user by nickname and marks the user whose uid equals selectedUserId in
 * a highlight color. Rows are created in onCreateItemViewHolder, which inflates one layout for
 * every view type. They are filled in bindItemClickListeners, which reads dataList at the bound
 * position. The base adapter is also told that the list has a footer.
 */
package com.solrino.collect.shell.exchange

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.data.guard.DataFansBean
import resource.R

/**
 * 选中联系人的列表数据适配器
 */
class SelectUserAdapter(context: Context) : BaseListAdapter<DataFansBean>() {

    var context: Context? = context

    /**
     * 当前选中的用户id
     */
    var selectedUserId = 0L

    override fun hasFooter(): Boolean {
        return true
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        itemViewType: Int,
    ) {
        super.bindItemClickListeners(holder, position, itemViewType)
        if (holder is UserViewHolder) {
            val bean: DataFansBean = dataList[position]
            val userItem = bean.user
            if (userItem != null) {
                holder.userNameView?.let {
                    it.text = userItem.getNickname()
                    context?.let { context ->
                        if (userItem.uid == selectedUserId) {
                            it.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.color_FF8383, null
                                )
                            )
                        } else {
                            it.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.black_27292B, null
                                )
                            )
                        }
                    }

                }
            }
        }
    }

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        // The view type i is ignored, so every item row uses this layout. If context has been set
        // to null or no inflater is given, the base class creates the holder instead.
        if (context != null && inflater != null) {
            val view: View = inflater.inflate(R.layout.shell_item_select_user_info, parent, false)
            return UserViewHolder(view)
        }
        return super.onCreateItemViewHolder(inflater, parent, i)
    }

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        var userNameView: TextView? = itemView.findViewById(R.id.tv_user_name)

    }
}
