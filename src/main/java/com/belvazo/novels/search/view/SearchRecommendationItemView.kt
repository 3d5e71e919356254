/*
 * Renders one row of the search ranking list: a rank number and a title taken from a
 * DataSearchRecommendationItem. setData stores the item and styles the rank by position. The row's
 * click listener reads that stored item, opening its link when the item is a link, or otherwise
 * starting a search for its title.
 */
package com.belvazo.novels.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.belvazo.novels.R
import com.belvazo.novels.search.SearchResultActivity
import com.belvazo.novels.search.network.data.DataSearchRecommendationItem
import com.solrino.base.utils.ResourceUtils2
import com.solrino.common.utils.JumpUtils
import skin.support.widget.SkinCompatLinearLayout
import listener.ViewClickListener
import listener.NoDoubleClickListener

/**
 * 小说搜索榜 子条目View
 */
class SearchRecommendationItemView : SkinCompatLinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    var tvRank: TextView? = null
    var tvTitle: TextView? = null

    var data: DataSearchRecommendationItem? = null

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_search_recommendation_item, this)

        tvRank = findViewById(R.id.rank)
        tvTitle = findViewById(R.id.title)

        // The listener property is declared later in the file, but it is already initialized here
        // because all property initializers run before the constructor body.
        setOnClickListener(noDoubleClickListener)
    }

    fun setData(position: Int, data: DataSearchRecommendationItem?) {
        this.data = data
        // Ranks are shown one-based: position 0 shows "1".
        tvRank?.text = (position + 1).toString()
        tvTitle?.text = data?.title

        // Positions 0, 1 and 2 each get their own background with white text; position 5, for
        // example, falls to the else branch.
        when (position) {
            0 -> {
                tvRank?.setBackgroundResource(R.drawable.rect_ffeecc8c_c11)
                tvRank?.setTextColor(ResourceUtils2.getColor(R.color.color_white))
            }

            1 -> {
                tvRank?.setBackgroundResource(R.drawable.rect_ffbcc2cf_c11)
                tvRank?.setTextColor(ResourceUtils2.getColor(R.color.color_white))
            }

            2 -> {
                tvRank?.setBackgroundResource(R.drawable.rect_ffd9c0af_c11)
                tvRank?.setTextColor(ResourceUtils2.getColor(R.color.color_white))
            }

            else -> {
                // Resets both background and color, so a view reused for a lower rank does not
                // keep a top-three style.
                tvRank?.setBackgroundResource(R.color.transparent)
                tvRank?.setTextColor(ResourceUtils2.getColor(R.color.color_FF989A9B))
            }
        }
    }

    /**
     * 不重复点击事件
     */
    var noDoubleClickListener: ViewClickListener = ItemClickListener()

    private inner class ItemClickListener : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
            // A row with no data ignores clicks.
            data?.apply {
                // A link item with a null link_url does nothing and does not fall back to a title
                // search.
                if (isLink()) {
                    link_url?.let {
                        JumpUtils.openLink(context, it)
                    }
                } else {
                    SearchResultActivity.navigateToSearchResult(context, this.title)
                }
            }
        }
    }
}
