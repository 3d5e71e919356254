/*
 * Renders one catalog row with a chapter title, a publication-time line and a status icon. A click
 * anywhere on the row reports the bound chapter's id. setData binds a chapter, colours the title
 * by comparing its id with the current chapter id, and picks the icon from the chapter's profit
 * type and icon_type. The click listener reads the chapter kept in dataChapter, so the reported id
 * always matches the last bind.
 */
package com.solrino.read.youth.page.catalog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import listener.ViewClickListener
import com.solrino.base.utils.ResourceUtils2
import com.solrino.read.page.entities.data.BookChapter
import reader.R

class YouthCatalogItemView : ConstraintLayout {

    var dataChapter: BookChapter? = null
    var tvTitle: TextView? = null
    var tvDescription: TextView? = null
    var ivIcon: ImageView? = null
    var catalogClickedListener: YouthCatalogFragment.OnChapterClickListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // All three constructors end here, so every row inflates its layout and wires its click
        // handler exactly once.
        initView(context)
    }

    fun initView(context: Context) {
        // The layout is inflated with this view as its parent, so the layout's children become
        // children of this ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.reader_layout_youth_catalog_item, this)
        // The row fills the list's width and wraps its height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tvTitle = findViewById(R.id.catalog_item_title)
        tvDescription = findViewById(R.id.catalog_item_description)
        ivIcon = findViewById(R.id.catalog_item_state)
        this.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                catalogClickedListener?.onChapterClick(dataChapter?.chapter_id)
            }
        })
    }

    fun setData(
        currentChapter: BookChapter?,
        position: Int?,
        currentChapterId: Long?
    ) {
        // dataChapter is stored even when it is null, so clicking a row bound to null reports a
        // null id. A null chapter leaves the text, colour and icon from the previous bind in
        // place.
        dataChapter = currentChapter
        currentChapter?.let { chapter ->
            tvTitle?.setText(chapter.chapter_title)

            // Only the row whose chapter_id equals currentChapterId is highlighted, and with no
            // current id every title uses the normal colour. For example, a current id of 42 gives
            // chapter 42 color_reader_main and every other chapter color_text.
            if (currentChapterId == null) {
                tvTitle?.setTextColor(ResourceUtils2.getColor(R.color.color_text))
            } else {
                if (chapter.chapter_id != currentChapterId) {

                    tvTitle?.setTextColor(ResourceUtils2.getColor(R.color.color_text))
                } else {
                    tvTitle?.setTextColor(ResourceUtils2.getColor(R.color.color_reader_main))
                }
            }

            // For VIP chapters, icon_type 1 hides the icon and any other value shows the VIP mark.
            // Buy-all chapters always show the unlock icon. All other chapters map icon_type 2 to
            // the lock icon, 3 to the unlock icon, and anything else to no icon.
            if (chapter.isVipType(chapter.profit_type)) {
                if (chapter.icon_type == 1) {
                    ivIcon?.visibility = GONE
                    ivIcon?.setImageResource(R.drawable.novel_chapter_list_free)
                } else {
                    ivIcon?.visibility = VISIBLE
                    ivIcon?.setImageResource(R.drawable.reader_icon_book_list_vip_mark)
                }
            } else if (chapter.isBuyAll(chapter.profit_type)) {
                ivIcon?.visibility = VISIBLE
                ivIcon?.setImageResource(R.drawable.novel_chapter_list_unlock)
            } else {
                when (chapter.icon_type) {
                    1 -> {
                        ivIcon?.visibility = GONE
                        ivIcon?.setImageResource(R.drawable.novel_chapter_list_free)
                    }

                    2 -> {
                        ivIcon?.visibility = VISIBLE
                        ivIcon?.setImageResource(R.drawable.novel_chapter_list_lock)
                    }

                    3 -> {
                        ivIcon?.visibility = VISIBLE
                        ivIcon?.setImageResource(R.drawable.novel_chapter_list_unlock)
                    }

                    else -> {
                        // Unknown types hide the icon but keep whatever image it held from an
                        // earlier bind.
                        ivIcon?.visibility = GONE
                    }
                }
            }

            tvDescription?.text = chapter.pub_time
            // The time line is hidden when pub_time is empty, so it takes no space in the row.
            tvDescription?.visibility = if (chapter.pub_time.isEmpty()) GONE else VISIBLE
        }
    }

    fun setItemMarginBottom(itemMargin: Int) {
        // The margin is changed on the description view's ConstraintLayout params, and the params
        // are assigned back so the layout picks up the change.
        val layoutParams = tvDescription?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = itemMargin
        tvDescription?.layoutParams = layoutParams
    }
}
