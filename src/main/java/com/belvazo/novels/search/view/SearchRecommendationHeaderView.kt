/*
 * Shows the recent-search header of the search recommendation page: a title, a remove button and a
 * flow layout of history tags fed by a SearchHistoryAdapter. The views are inflated and wired once
 * during construction, and setHistoryData then fills the adapter and shows or hides all three
 * views together. Tag clicks and remove clicks are caught by private inner listeners and passed on
 * to the single itemClickListener, which the host sets.
 */
package com.belvazo.novels.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvazo.novels.R
import com.belvazo.novels.search.SearchHistoryAdapter
import com.solrino.ui.taglist.FlowTagLayout
import skin.support.widget.SkinCompatConstraintLayout
import listener.ViewClickListener
import listener.NoDoubleClickListener

/**
 * 搜索推荐页的标题展示 + 最近搜索
 */
class SearchRecommendationHeaderView : SkinCompatConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Kotlin runs the property initializers after the super call and before this body, so both
     * listener fields already hold their default instances when initView wires them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Receives every tag click and remove request; while it is null, those clicks are dropped.
     */
    var itemClickListener: OnHeaderActionListener? = null

    /**
     * 清除历史点击事件
     */
    var noDoubleClickListener: ViewClickListener? = RemoveClickListener()

    /**
     * 标签点击事件
     */
    var tagClickListener: SearchHistoryAdapter.ItemClickListener? = TagClickListener()

    /**
     * 展示历史的标题栏
     */
    private var historyTitle: TextView? = null

    /**
     * 清除历史搜索的按钮
     */
    var ibRemove: ImageButton? = null

    /**
     * 最近搜索使用流式标签展示
     */
    private var historyItems: FlowTagLayout? = null

    var searchHistoryAdapter: SearchHistoryAdapter? = null

    /**
     * Holds the exact list last passed to setHistoryData, including null or empty.
     */
    var dataList: List<String>? = null

    private fun initView(context: Context) {
        // With a non-null root, the inflated children are attached directly to this view.
        LayoutInflater.from(context).inflate(R.layout.layout_search_recommendation_header, this)

        // Gives the header full width and content height; a parent that adds it with its own
        // params replaces these.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        historyTitle = findViewById(R.id.search_header_history_title)
        ibRemove = findViewById(R.id.search_header_history_remove)
        // The listener is set once here, so assigning a new noDoubleClickListener later does not
        // change what the button calls.
        ibRemove?.let {
            it.setOnClickListener(noDoubleClickListener)
        }

        historyItems = findViewById(R.id.search_header_history_items)
        searchHistoryAdapter = SearchHistoryAdapter()
        searchHistoryAdapter?.let {
            it.setItemClickListener(tagClickListener)
            historyItems?.setTagAdapter(it)
        }
    }

    /**
     * 初始化数据
     */
    fun setHistoryData(historyData: List<String>?) {
        dataList = historyData
        // For null or empty input, the adapter is not updated, so it keeps its earlier items while
        // the section is hidden.
        if (historyData.isNullOrEmpty()) {
            historyItems?.visibility = View.GONE
            historyTitle?.visibility = View.GONE
            ibRemove?.visibility = View.GONE
        } else {
            searchHistoryAdapter?.setData(dataList)
            historyItems?.visibility = View.VISIBLE
            historyTitle?.visibility = View.VISIBLE
            ibRemove?.visibility = View.VISIBLE
        }
    }

    /**
     * Passes the adapter's click position through unchanged.
     */
    private inner class TagClickListener : SearchHistoryAdapter.ItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            itemClickListener?.onTagClick(view, position)
        }
    }

    private inner class RemoveClickListener : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
            // Acts only for the remove button's id; a click from any other view does nothing.
            when (v?.id) {
                R.id.search_header_history_remove -> {
                    itemClickListener?.onRemoveHistory()
                }
            }
        }
    }

    interface OnHeaderActionListener {

        /**
         * 标签点击事件
         */
        fun onTagClick(view: View?, position: Int)

        /**
         * 清除搜索历史
         */
        fun onRemoveHistory()
    }
}
