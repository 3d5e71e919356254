/*
 * Binds a category group as a title over a nested two-column grid of labels; the grid's layout
 * manager, spacing and CategoryLabelAdapter are set up once in init, and bind only swaps the
 * title, the group id and the list.
 */
package com.solrino.read.homepage.category.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.read.homepage.bookshelf.BookshelfSpacingItemDecoration
import com.solrino.read.homepage.category.adapter.CategoryLabelAdapter
import com.solrino.read.network.data.DataCategoryGroup
import com.solrino.sharedbox.utils.DensityUtils
import reader.R

class BookCategoryGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var titleView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private val categoryAdapter: CategoryLabelAdapter
    /**
     * Converted from dp once per holder and used for both spacing values of the grid decoration.
     */
    private val itemSpacing = DensityUtils.dp(8) // 间距 8dp

    init {
        titleView = itemView.findViewById(R.id.tv_label_title)
        this.recyclerView = itemView.findViewById(R.id.rv_category_label)

        this.recyclerView?.apply {
            layoutManager = GridLayoutManager(context, 2)
            // Added only in init, because adding it on each bind would stack decorations on a
            // recycled holder; its column count of 2 matches the span count above.
            addItemDecoration(
                BookshelfSpacingItemDecoration(
                    2,
                    itemSpacing,
                    itemSpacing
                )
            )
        }

        categoryAdapter = CategoryLabelAdapter()
        this.recyclerView?.adapter = categoryAdapter
    }

    fun bind(item: DataCategoryGroup?) {
        if (item == null) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        titleView?.text = item.title
        categoryAdapter.selectedId = item.id
        categoryAdapter.setDataList(item.category_tags_list)
    }
}
