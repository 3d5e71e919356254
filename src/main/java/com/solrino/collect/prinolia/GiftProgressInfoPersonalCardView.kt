/*
 * Inflates a compact card that shows one record's name, or a level badge in place of the name, and
 * a styled progress text of kind/size. bindData fills the views found in initViews and returns the
 * view, so it can be created, bound and added in one expression.
 */
package com.solrino.collect.prinolia

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import collect.R
import com.solrino.base.utils.ResourceUtils2
import com.solrino.common.utils.SpanUtils
import com.solrino.sharedbox.utils.DensityUtils
import model.ItemRecord

/**
 * 卡片信息布局
 */
class GiftProgressInfoPersonalCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    private var nameView: TextView? =   null
    private var progressView: TextView? =   null

    /**
     * The layout inflated in init must contain the two TextView ids that initViews looks up.
     */
    val layoutId: Int
        get() = R.layout.layout_gift_info_progress_person_card

    private val levelIconId: Int
        get() = R.drawable.base_icon_gift_level_label_room

    init {
        LayoutInflater.from(context).inflate(layoutId, this, true)
        initViews()
    }

    /**
     * Called from init after inflation. Calling it again only resets padding, centering and the
     * view references.
     */
    fun initViews() {
        setPadding(
            DensityUtils.dp2px(4),
            DensityUtils.dp2px(2),
            DensityUtils.dp2px(4),
            DensityUtils.dp2px(2)
        )
        gravity = Gravity.CENTER
        nameView = findViewById(R.id.tv_gift_info_name)
        progressView = findViewById(R.id.tv_gift_info_current_progress)
    }

    /**
     * A null record leaves the current content unchanged, and the view is still returned.
     */
    fun bindData(record: ItemRecord?): GiftProgressInfoPersonalCardView {
        if (record != null) {
            val index = record.index
            //为1时以等级图标代替名称
            if (index == 1) {
                // Text is cleared so that only the badge background shows.
                nameView?.text =""
                nameView?.setBackgroundResource(levelIconId)
            } else {
                val name = record.label
                nameView?.text = name ?: ""
                // Resource 0 removes a badge left by an earlier bind.
                nameView?.setBackgroundResource(0)
            }
            // Example: kind 3 and size 10 give a bold, size-14 "3" in the first color, followed by
            // a size-11 "/10" in the second color.
            val value = record.kind.toString()
            SpanUtils.with(progressView)
                .append(value)
                .setBold()
                .setFontSize(14, true)
                .setForegroundColor(ResourceUtils2.getColor(R.color.color_FFDAB4))
                .append("/" + record.size)
                .setForegroundColor(ResourceUtils2.getColor(R.color.color_FFFFFF))
                .setFontSize(11, true)
                .create()
        }
        return this
    }
}
