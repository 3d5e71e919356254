/*
 * Shows one category label as a flow-layout child: its name, an optional corner-mark image, and on
 * tap it opens BookLabelListActivity and reports a tag_click event. setData stores the label and
 * category id in fields that the click listener and reportTagClick read at tap time.
 */
package com.solrino.read.homepage.category.viewholder

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.common.analytics.Analytics
import com.solrino.read.analysis.ReaderParamKeys
import com.solrino.read.label.BookLabelListActivity
import com.solrino.read.network.data.DataBookCategoryLabel
import com.solrino.read.utils.getAccountParams
import com.solrino.sharedbox.utils.ClientStatusChecker
import listener.ViewClickListener
import reader.R

class BookCategoryChildLabelFlowItemView @JvmOverloads constructor(
    content: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(content, attrs, defStyleAttr) {

    private var labelView: TextView? = null
    private var cornerMarkView: ImageView? = null

    private var label: DataBookCategoryLabel? = null
    private var categoryId: Int? = null

    init {
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(
            R.layout.reader_item_child_label,
            this,
            true
        )

        labelView = findViewById(R.id.tv_label)
        cornerMarkView = findViewById(R.id.iv_corner_mark)

        // Text size is chosen once at construction: 15sp when is801() is true, 14sp otherwise.
        if (ClientStatusChecker.getInstance().is801()) {
            labelView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        } else {
            labelView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }

        setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // label is read at tap time; if setData was never given a label, a null id and
                // name are passed.
                BookLabelListActivity.launch(context, label?.category_tag_id, label?.name)
                reportTagClick(label?.category_tag_id)
            }
        })
    }

    /**
     * Initialized after the init block runs, so init must not use it; corner marks load at height
     * 18 with the width fitted.
     */
    private val imageOptions = ImageOptions.create()
        .height(18)
        .fitWidth()

    fun setData(categoryId: Int?, label: DataBookCategoryLabel?) {
        if (label == null) {
            // A null label hides the view but keeps the previous label and categoryId.
            this.visibility = GONE
            return
        }
        this.visibility = VISIBLE

        this.label = label
        this.categoryId = categoryId

        // 设置文本
        labelView?.text = label.name

        // 设置角标
        val icon = label.page_icon
        // Both null and an empty string hide the corner mark.
        if (icon.isNullOrEmpty()) {
            cornerMarkView?.visibility = GONE
        } else {
            cornerMarkView?.visibility = VISIBLE
            ImageLoader2.getInstance()
                .displayImage(cornerMarkView, icon, imageOptions)
        }

        labelView?.requestLayout()
    }

    private fun reportTagClick(tagId: Int?) {
        val extMap: MutableMap<String, String> = mutableMapOf()
        // A null tagId becomes the string "null", since toString() on a nullable value gives that.
        extMap[ReaderParamKeys.getTagId()] = tagId.toString()

        val paramsMap = getAccountParams()
        paramsMap[ReaderParamKeys.getMenuId()] = categoryId

        Analytics.getInstance()
            .newEvent(context, "consume", "tag_click")
            .setExtraParams(extMap)
            .setCommonParams(paramsMap)
            .setType("1")
            .report()
    }
}
