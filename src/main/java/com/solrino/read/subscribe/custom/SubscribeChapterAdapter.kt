/*
 * Shows a book's chapters as checkable rows with a price each, for picking chapters to subscribe
 * to. A row tap does not change any state itself: it only reports the row position and the
 * opposite of its current check to onItemCheckedListener. The checked state lives in each
 * BookChapter's chapterIsChecked field, and the holder copies it while binding.
 * updateChapterChecked, setAllChecked and checkSelectedChapters write that field and then ask for
 * a rebind. Bought chapters are drawn disabled and unchecked whatever their field holds.
 */
package com.solrino.read.subscribe.custom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.ResourceUtils2
import com.solrino.read.page.entities.data.BookChapter
import listener.ViewClickListener
import res.R2

class SubscribeChapterAdapter : BaseListAdapter<BookChapter>() {

    var onItemCheckedListener: ((Int, Boolean) -> Unit)? = null

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflate = LayoutInflater
            .from(parent.context)
            .inflate(R2.layout.reader_item_subscribe_custom, parent, false)
        val viewHolder = ChapterViewHolder(inflate)
        // The listener is set once per holder but reads itemPosition and isChecked when the tap
        // happens, so it sees whatever the latest bind stored.
        viewHolder.itemView.setOnClickListener(
            object : ViewClickListener() {
                override fun onClick(v: View?) {
                    // Sends the negated state. For example, a tap on the unchecked row at position
                    // 3 reports (3, true), and the row stays unchanged until a caller updates the
                    // chapter.
                    onItemCheckedListener?.invoke(viewHolder.itemPosition, !viewHolder.isChecked)
                }
            },
        )
        return viewHolder
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        viewType: Int,
    ) {
        super.bindItemClickListeners(holder, position, viewType)
        if (holder is ChapterViewHolder) {
            // Holders are recycled, so the position has to be refreshed on every bind or taps
            // would report an older row.
            holder.itemPosition = position
            val item = getItem(position)
            item?.run {
                setTextOrEmpty(holder.titleView, chapter_title)
                // A bought chapter is disabled so taps never reach the listener. It is dimmed to
                // 0.4 alpha and shows the bought label in place of a price.
                if (isBuy()) {
                    holder.itemView.isEnabled = false
                    holder.itemIcon.visibility = View.GONE
                    holder.priceView.visibility = View.VISIBLE

                    holder.checkIcon.alpha = 0.4F
                    holder.titleView.alpha = 0.4F
                    holder.priceView.text = ResourceUtils2.getString(R2.string.reader_chapters_buy)
                    // Forced off so a recycled holder cannot carry a check over from the previous
                    // row.
                    holder.isChecked = false
                    holder.checkIcon.isSelected = false
                } else {
                    holder.itemView.isEnabled = true
                    holder.itemIcon.visibility = View.VISIBLE
                    holder.priceView.visibility = View.VISIBLE

                    holder.checkIcon.alpha = 1F
                    holder.titleView.alpha = 1F
                    // Taken from the model so the tap handler negates the state this row actually
                    // shows.
                    holder.isChecked = chapterIsChecked
                    holder.checkIcon.isSelected = chapterIsChecked
                    // Shows the VIP price when a discount applies, otherwise the regular subscribe
                    // price.
                    holder.priceView.text = if (isDiscountApplied()) {
                        this.chapter_subscribe_vip_price.toString()
                    } else {
                        this.chapter_subscribe_price.toString()
                    }
                }
            }
        }
    }

    /**
     * Only unbought chapters are changed. Bought ones keep their field, but they show unchecked
     * anyway.
     */
    fun setAllChecked(isChecked: Boolean) {
        items?.apply {
            this.forEach {
                if (!it.isBuy()) {
                    it.chapterIsChecked = isChecked
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Writes the state without checking whether the chapter is bought, then rebinds just that row.
     */
    fun updateChapterChecked(position: Int, isChecked: Boolean) {
        getItem(position)?.run {
            chapterIsChecked = isChecked
        }
        notifyItemChanged(position)
    }

    /**
     * Only ever sets chapters to checked. Chapters not in selectList keep their previous state,
     * and matching relies on BookChapter equality through contains.
     */
    fun checkSelectedChapters(selectList: List<BookChapter?>) {
        items?.apply {
            this.forEach {
                if (selectList.contains(it)) {
                    it.chapterIsChecked = true
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Holds the row views plus the position and checked state that binding stores for the click
     * listener.
     */
    inner class ChapterViewHolder(itemview: View) : BaseViewHolder(itemview) {
        var itemPosition: Int = 0
        var isChecked = false
        var checkIcon = findView<ImageView>(R2.id.iv_chapter_select)
        var titleView = findView<TextView>(R2.id.tv_chapter_title)
        var itemIcon = findView<ImageView>(R2.id.iv_item_icon)
        var priceView = findView<TextView>(R2.id.tv_pay_price)
    }
}
