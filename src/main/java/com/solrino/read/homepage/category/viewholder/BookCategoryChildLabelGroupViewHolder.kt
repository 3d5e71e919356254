/*
 * Binds a category group as a title over a FlexboxLayout, building one
 * BookCategoryChildLabelFlowItemView per tag on every bind.
 */
package com.solrino.read.homepage.category.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.solrino.read.network.data.DataCategoryGroup
import reader.R

class BookCategoryChildLabelGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var titleView: TextView? = null
    private var flowLayout: FlexboxLayout? = null

    init {
        titleView = itemView.findViewById(R.id.tv_label_title)
        flowLayout = itemView.findViewById(R.id.fbl_child_label_flow)
    }

    fun bind(group: DataCategoryGroup?) {
        // A null group hides the whole row.
        if (group == null) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE

        titleView?.text = group.title

        // 清除旧的子标签
        flowLayout?.removeAllViews()

        // Old children are removed just above, so a recycled holder doesn't keep the previous
        // group's labels; each child gets group.id as its category id, and a null tag list leaves
        // the flow empty.
        group.category_tags_list?.forEach { child ->
            val childView = BookCategoryChildLabelFlowItemView(itemView.context).apply {
                setData(group.id, child)
            }
            flowLayout?.addView(childView)
        }
    }
}
