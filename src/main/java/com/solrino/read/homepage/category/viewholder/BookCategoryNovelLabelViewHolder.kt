/*
 * Binds a category label shown with a novel cover: the label name as title, the cover from
 * novel_info, and an optional corner-mark image. A click opens BookLabelListActivity and reports a
 * tag_click event through a listener made once in init. That listener reads the holder's label and
 * categoryId at tap time, so it follows the latest bind.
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
import com.solrino.read.utils.ReaderBackground
import com.solrino.read.utils.getAccountParams
import com.solrino.sharedbox.utils.ClientStatusChecker
import reader.R

class BookCategoryNovelLabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var titleView: TextView? = null
    private var coverView: ImageView? = null
    private var cornerMarkView: ImageView? = null

    private var label: DataBookCategoryLabel? = null
    private var categoryId: Int? = null

    init {
        titleView = itemView.findViewById(R.id.tv_category)
        coverView = itemView.findViewById(R.id.iv_cover)
        cornerMarkView = itemView.findViewById(R.id.iv_corner_mark)

        // Title size is set once per holder: 15sp when is801() is true, 14sp otherwise.
        if (ClientStatusChecker.getInstance().is801()) {
            titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        } else {
            titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }

        itemView.setOnClickListener(BookCategoryNovelLabelClickListener(itemView, this))
    }

    /**
     * Both option sets are initialized after the init block, so init must not use them; covers
     * load at a fixed 28 by 38 with a placeholder resource from ReaderBackground.
     */
    private val coverImageOptions = ImageOptions.create()
        .size(28, 38)
        .placeholder(ReaderBackground.getBookBackgroundRes())

    private val imageOptions = ImageOptions.create()
        .height(18)
        .fitWidth()

    /**
     * Nested, not inner, so the holder is passed in; being inside the class lets it read the
     * private label and call reportTagClick.
     */
    class BookCategoryNovelLabelClickListener(
        private val itemView: View,
        private val holder: BookCategoryNovelLabelViewHolder
    ) : ViewClickListener() {
        override fun onViewClick(v: View?) {
            BookLabelListActivity.launch(itemView.context, holder.label?.category_tag_id, holder.label?.name)
            holder.reportTagClick(holder.label?.category_tag_id)
        }
    }

    fun bind(categoryId: Int?, label: DataBookCategoryLabel?) {
        if (label == null) {
            // Hiding on a null label keeps the previous label and categoryId.
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE

        this.categoryId = categoryId
        this.label = label

        // 设置标题
        this.titleView?.text = label.name

        // 设置封面
        ImageLoader2.getInstance()
            .displayImage(coverView, label.novel_info?.cover_img, coverImageOptions)

        // 设置角标
        val icon = label.page_icon
        // Unlike the cover, which is reloaded on every bind even when novel_info is null, the
        // corner mark is hidden for a null or empty page_icon.
        if (icon.isNullOrEmpty()) {
            cornerMarkView?.visibility = View.GONE
        } else {
            cornerMarkView?.visibility = View.VISIBLE
            ImageLoader2.getInstance()
                .displayImage(cornerMarkView, icon, imageOptions)
        }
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
