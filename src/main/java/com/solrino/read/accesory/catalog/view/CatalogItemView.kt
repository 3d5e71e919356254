/*
 * Renders one catalog chapter row: the constructors inflate the row layout and cache the title,
 * description and status-icon views, then setData fills them from a BookChapter. setData also
 * stores the chapter, and a row click passes that chapter's chapter_id to catalogClickedListener,
 * so a click before setData or after setData(null) passes null.
 */
package com.solrino.read.accesory.catalog.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.ResourceUtils2
import com.solrino.read.accesory.catalog.CatalogFragment
import com.solrino.read.page.entities.data.BookChapter
import listener.ViewClickListener
import reader.R
import skin.support.widget.SkinCompatConstraintLayout

class CatalogItemView : SkinCompatConstraintLayout {

    var tvTitle: TextView? = null

    var tvDescription: TextView? = null

    var ivIcon: ImageView? = null

    var dataChapter: BookChapter? = null

    var catalogClickedListener: CatalogFragment.OnChapterSelectedListener? = null

    /**
     * Every constructor funnels into the three-argument one, which calls initView, so the child
     * views exist whichever constructor is used.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        initView(context)
    }

    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.reader_layout_catalog_item, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tvTitle = findViewById(R.id.catalog_item_title)
        tvDescription = findViewById(R.id.catalog_item_description)
        ivIcon = findViewById(R.id.catalog_item_state)

        // The listener reads dataChapter at click time, so it reports whichever chapter the latest
        // setData call stored.
        this.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View) {
                catalogClickedListener?.onChapterSelected(dataChapter?.chapter_id)
            }
        })
    }

    /**
     * A null chapter clears dataChapter but leaves the views showing the previous chapter's text
     * and icon; a null userType is treated as 1.
     */
    fun setData(chapter: BookChapter?, currentIndex: Int?, currentChapterIndex: Long?, userType: Int?) {
        dataChapter = chapter
        if (chapter == null) return
        tvTitle?.text = chapter.chapter_title
        val chapterIndex = chapter.chapter_id
        // Example: currentChapterIndex 42 with chapter_id 42 gives the main reader colour; a null
        // currentChapterIndex always gives the normal text colour.
        tvTitle?.setTextColor(ResourceUtils2.getColor(if (currentChapterIndex != null && chapterIndex == currentChapterIndex) {
                R.color.color_reader_main
            } else {
                R.color.color_text
            }))

        // For VIP chapters only icon_type 1 hides the icon; every other type shows the VIP mark.
        if (chapter.isVipType(userType ?: 1)) {
            if (chapter.icon_type == 1) {
                ivIcon?.visibility = View.GONE;
                ivIcon?.setImageResource(R.drawable.novel_chapter_list_free)
            } else {
                ivIcon?.visibility = View.VISIBLE
                ivIcon?.setImageResource(R.drawable.reader_icon_book_list_vip_mark)
            }
        } else {
            // Non-VIP chapters: type 1 hides the icon, 2 shows a lock, 3 an unlock, and any other
            // value hides it without changing the image.
            when (chapter.icon_type) {
                1 -> {
                    ivIcon?.visibility = View.GONE
                    ivIcon?.setImageResource(R.drawable.novel_chapter_list_free)
                }
                2 -> {
                    ivIcon?.visibility = View.VISIBLE
                    ivIcon?.setImageResource(R.drawable.novel_chapter_list_lock)
                }
                3 -> {
                    ivIcon?.visibility = View.VISIBLE
                    ivIcon?.setImageResource(R.drawable.novel_chapter_list_unlock)
                }
                else -> ivIcon?.visibility = View.GONE
            }
        }

        tvDescription?.text = chapter.pub_time
        // The description is hidden when pub_time is empty, so the row reserves no space for it.
        tvDescription?.visibility = if (chapter.pub_time.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Requires tvDescription to be set and to hold ConstraintLayout params; otherwise the cast
     * throws.
     */
    fun setItemMarginBottom(v: Int) {
        val lp = tvDescription?.layoutParams as ConstraintLayout.LayoutParams
        lp.bottomMargin = v
        tvDescription?.layoutParams = lp
    }
}
