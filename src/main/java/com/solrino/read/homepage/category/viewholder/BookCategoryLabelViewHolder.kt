/*
 * Binds one category label in a RecyclerView row: its name, an optional corner-mark image, and a
 * click that opens BookLabelListActivity and reports a tag_click event. bind stores the label and
 * category id in fields; the click listener, created once in init, reads them through the holder
 * at tap time, so a recycled row reports whatever was bound last.
 */
package com.solrino.read.homepage.category.viewholder

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import listener.ViewClickListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.common.analytics.Analytics
import com.solrino.read.analysis.ReaderParamKeys
import com.solrino.read.label.BookLabelListActivity
import com.solrino.read.network.data.DataBookCategoryLabel
import com.solrino.read.utils.getAccountParams
import com.solrino.sharedbox.utils.ClientStatusChecker
import reader.R

class BookCategoryLabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var labelView: TextView? = null
    private var cornerMarkView: ImageView? = null

    private var label: DataBookCategoryLabel? = null
    private var categoryId: Int? = null

    init {
        labelView = itemView.findViewById(R.id.tv_label)
        cornerMarkView = itemView.findViewById(R.id.iv_corner_mark)

        // Text size is fixed once per holder: 15sp when is801() is true, 14sp otherwise.
        if (ClientStatusChecker.getInstance().is801()) {
            labelView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        } else {
            labelView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }

        itemView.setOnClickListener(BookCategoryLabelClickListener(itemView, this))
    }

    /**
     * Initialized after the init block, so init must not use it; corner marks load at height 18
     * with the width fitted.
     */
    private val imageOptions = ImageOptions.create()
        .height(18)
        .fitWidth()

    /**
     * Nested rather than inner, so it takes the holder explicitly; being declared inside the
     * class, it may still read the private label and call the private reportTagClick.
     */
    class BookCategoryLabelClickListener(
        private val itemView: View,
        private val holder: BookCategoryLabelViewHolder
    ) : ViewClickListener() {
        override fun onViewClick(v: View?) {
            BookLabelListActivity.launch(itemView.context, holder.label?.category_tag_id, holder.label?.name)
            holder.reportTagClick(holder.label?.category_tag_id)
        }
    }

    fun bind(categoryId: Int?, label: DataBookCategoryLabel?) {
        if (label == null) {
            // A null label hides the row but leaves the label and categoryId from the previous
            // bind in place.
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE

        this.label = label
        this.categoryId = categoryId

        // 设置文本
        labelView?.text = label.name

        // 设置角标
        val icon = label.page_icon
        if (icon.isNullOrEmpty()) {
            cornerMarkView?.visibility = View.GONE
        } else {
            cornerMarkView?.visibility = View.VISIBLE
            ImageLoader2.getInstance()
                .displayImage(cornerMarkView, icon, imageOptions)
        }

        labelView?.requestLayout()
    }

    private fun reportTagClick(tagId: Int?) {
        val extMap: MutableMap<String, String> = mutableMapOf()
        // A null tagId is sent as the string "null".
        extMap[ReaderParamKeys.getTagId()] = tagId.toString()

        val paramsMap = getAccountParams()
        paramsMap[ReaderParamKeys.getMenuId()] = categoryId

        Analytics.getInstance()
            .newEvent(itemView.context, "consume", "tag_click")
            .setExtraParams(extMap)
            .setCommonParams(paramsMap)
            .setType("1")
            .report()
    }
}
