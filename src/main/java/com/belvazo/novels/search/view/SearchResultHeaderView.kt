/*
 * Shows the keyword heading on the search result page; the layout is inflated into this view, and
 * its keyword text view is then looked up for setKeyword to update.
 */
package com.belvazo.novels.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvazo.novels.R

/**
 * 搜索结果页的标题
 */
class SearchResultHeaderView : ConstraintLayout {

    var tvKeyword: TextView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)

        // The lookup must follow initView, because the view only exists once the layout is
        // inflated.
        tvKeyword = findViewById(R.id.search_content)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_search_result_header, this)
    }

    fun setKeyword(keyword: String?) {
        // A null keyword clears the text.
        tvKeyword?.text = keyword
    }
}
