/*
 * Shows book categories as a single-choice list where tapping toggles selection and reports the
 * chosen category id and title, or null with the "all" label when nothing is chosen. Selection
 * lives in two places that must agree: the selected flag on each DataBookCategory and the
 * adapter's selectedPosition. The click handler, selectCategory and clearSelection change both
 * together and call notifyItemChanged, so bind restyles the affected rows from the flag.
 * setDataList only stores the list and does not notify the adapter.
 */
package com.solrino.read.homepage.bookstore.view

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import click.ViewClickListener
import com.solrino.base.utils.ResourceUtils2
import com.solrino.read.homepage.network.data.DataBookCategory
import hf.R

class BookStoreCategoryAdapter : RecyclerView.Adapter<BookStoreCategoryAdapter.CategoryViewHolder>() {

    /**
     * The adapter keeps the list it is given and writes selection flags straight onto its items.
     */
    var data: List<DataBookCategory>? = null
        private set
    /**
     * -1 means nothing is selected; any other value should index the one item whose flag is true.
     */
    var selectedPosition = -1 // 当前选中的位置
    var listener: OnCategorySelectedListener? = null
        private set

    // 回调接口
    interface OnCategorySelectedListener {
        fun onCategorySelected(categoryId: Long?, categoryTitle: String?)
    }

    fun setOnCategorySelectedListener(listener: OnCategorySelectedListener?) {
        this.listener = listener
    }

    /**
     * selectedPosition is not reset here, so after a list swap it can point at a different item,
     * and no rows are refreshed.
     */
    fun setDataList(data: List<DataBookCategory>?) {
        this.data = data
    }

    /**
     * 根据 categoryId 选中对应的分类，如果 id 为 null 则取消选择
     */
    fun selectCategory(categoryId: Long?) {
        if (data == null) {
            return
        }
        // A null id always reports the "all" label to the listener, even when nothing was selected
        // before.
        if (categoryId == null) {
            // id 为 null，取消选择
            if (selectedPosition in data!!.indices) {
                data!![selectedPosition].setSelected(false)
                notifyItemChanged(selectedPosition)
            }
            selectedPosition = -1
            listener?.onCategorySelected(null, ResourceUtils2.getString(R.string.book_store_filter_all))
            return
        }

        // Linear search where the first matching id wins; if no item matches, neither the state
        // nor the listener changes. Example: with row 2 selected, selecting the id at row 5 clears
        // and refreshes row 2, flags row 5, and sets selectedPosition to 5.
        for (i in data!!.indices) {
            if (data!![i].category_id == categoryId) {
                // Skipping i itself avoids clearing the flag that is set again just below when the
                // same category is selected twice.
                if (selectedPosition in data!!.indices && selectedPosition != i) {
                    data!![selectedPosition].setSelected(false)
                    notifyItemChanged(selectedPosition)
                }
                data!![i].setSelected(true)
                selectedPosition = i
                notifyItemChanged(i)
                listener?.onCategorySelected(data!![i].category_id, data!![i].getTitle())
                break
            }
        }
    }

    /**
     * Unlike selectCategory(null), this never calls the listener; an out-of-range selectedPosition
     * is left as it is.
     */
    fun clearSelection() {
        if (data == null) {
            return
        }
        if (selectedPosition in data!!.indices) {
            data!![selectedPosition].setSelected(false)
            notifyItemChanged(selectedPosition)
            selectedPosition = -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_book_store_header_category, parent, false)
        return CategoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        if (data != null && position in data!!.indices) {
            holder.bind(data!![position], position)
        }
    }

    /**
     * Payloads are ignored, so every partial update does a full rebind.
     */
    override fun onBindViewHolder(
        holder: CategoryViewHolder,
        position: Int,
        payloads: List<Any>,
    ) {
        super.onBindViewHolder(holder, position, payloads)
        if (data != null && position in data!!.indices) {
            holder.bind(data!![position], position)
        }
    }

    override fun getItemCount(): Int {
        return if (data == null) {
            0
        } else {
            data!!.size
        }
    }

    /**
     * Inner so the click handler can read and update the adapter's data, selectedPosition and
     * listener.
     */
    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var titleView: TextView? = null
        /**
         * Set on each bind and read by the click handler, so a click acts on whatever this holder
         * last showed.
         */
        var category: DataBookCategory? = null
        var itemPosition = 0

        init {
            titleView = itemView.findViewById<TextView?>(R.id.title)

            // The listener is called before selectedPosition is updated, so a listener reading
            // selectedPosition sees the old value.
            itemView.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    //如果是已选中状态，点击则取消选择
                    if (category != null && !category!!.isSelected()) {
                        category!!.setSelected(true)
                        listener?.onCategorySelected(category!!.category_id, category!!.title)
                        // 更新之前选中的项
                        if (selectedPosition != -1 && selectedPosition != itemPosition) {
                            if (data != null && selectedPosition in data!!.indices) {
                                data!![selectedPosition].setSelected(false)
                            }
                            notifyItemChanged(selectedPosition)
                        }

                        // 更新新选中的项
                        selectedPosition = itemPosition
                        notifyItemChanged(itemPosition)
                    } else {
                        // Reached for an already-selected row or a holder with no bound category;
                        // both clear the selection and report "all".
                        category?.setSelected(false)
                        notifyItemChanged(itemPosition)
                        selectedPosition = -1
                        listener?.onCategorySelected(null, ResourceUtils2.getString(R.string.book_store_filter_all))
                    }
                }
            })
        }

        fun bind(category: DataBookCategory?, position: Int) {
            this.category = category
            titleView?.text = category?.title
            this.itemPosition = position

            // 根据选中状态设置样式
            if (category?.isSelected() == true) {
                applySelectedStyle(titleView)
            } else {
                applyNormalStyle(titleView)
            }
        }

        private fun applySelectedStyle(titleView: TextView?) {
            if (titleView == null) {
                return
            }
            titleView.setBackgroundResource(R.drawable.read_rect_0ad4df_c18)
            titleView.setTextColor(ResourceUtils2.getColor(R.color.color_FFFFFF))
            titleView.setTypeface(null, Typeface.BOLD)
        }

        private fun applyNormalStyle(titleView: TextView?) {
            if (titleView == null) {
                return
            }
            titleView.setBackgroundResource(R.drawable.read_rect_f2f2f3_c18)
            titleView.setTextColor(ResourceUtils2.getColor(R.color.color_27292B))
            titleView.setTypeface(null, Typeface.NORMAL)
        }
    }
}
