/*
 * Builds a fixed-size card view for each topic item and binds the data to it. The card height is
 * set once, when the view holder is created, as rowCount × 36dp + 9dp. The card width is
 * recalculated on every bind. On a wide screen the screen width is split evenly among the items;
 * otherwise the width stays at the 204dp default. Call setRowCount before any view holders are
 * created.
 */
package com.solrino.collect.dynamic.view.topic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.utils.DensityUtils
import com.solrino.data.recommend.DataTopicCard
import com.solrino.data.recommend.ReportModuleInfo
import res.R
import app.shared.AppContextHolder

class RecommendTopicAdapter : BaseListAdapter<DataTopicCard>() {

    /**
     * On a wide screen, computeItemWidth overwrites this value, and onCreateItemViewHolder uses
     * whatever value it holds at that moment.
     */
    private var itemWidth: Int = DensityUtils.dpToPx(204) // default width
    private var isWideScreen = false

    private var rowCount = 5
    var moduleInfo: ReportModuleInfo? = null

    /**
     * Read once at construction from the app-wide context, so a later change in screen size does
     * not reach this adapter.
     */
    init {
        isWideScreen = com.solrino.base.utils.device.DeviceUtils.isLargeScreen(
            AppContextHolder.getInstance().getContext()
        )

    }

    private fun computeItemWidth(context: Context): Int {
        // Example at density 3 with a 1080px screen and 4 items: 1080 / 4 − 24 = 246px, using
        // integer division. A narrow screen or zero items keeps the previous width.
        if (isWideScreen && itemCount > 0) {
            itemWidth = DensityUtils.getScreenWidth(context) / itemCount - DensityUtils.dpToPx(8)
        }
        return itemWidth
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
        super.bindItemClickListeners(holder, position, viewType)
        val data = getItem(position) ?: return
        if (holder is com.solrino.base.baseclass.mvp.BaseViewHolder) {
            val recommendTopicCardView =
                holder.getView(R.id.item_view) as RecommendTopicCardView
            // The module info is copied only into a card that has none, so a reused card keeps the
            // first value it received.
            if (recommendTopicCardView.moduleInfo == null) {
                recommendTopicCardView.moduleInfo = moduleInfo
            }
            val layoutParams = recommendTopicCardView.layoutParams
            // The width is recalculated on each bind because itemCount may have changed since the
            // holder was created.
            layoutParams.width = computeItemWidth(recommendTopicCardView.context)
            recommendTopicCardView.setData(data)
        }

    }

    override fun onCreateItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val baseViewHolder = com.solrino.base.baseclass.mvp.BaseViewHolder(
            LayoutInflater.from(context)
            .inflate(
                R.layout.dynamic_item_recommend_topic_horizontal_single, parent,
                false
            ), this
        )


        val recommendTopicCardView: RecommendTopicCardView =
            baseViewHolder.getView(R.id.item_view) as RecommendTopicCardView
        // Each dp value is converted to pixels separately. For example, 5 rows at density 2 gives
        // 5 × 72 + 18 = 378px.
        val height: Int =
            rowCount * DensityUtils.dip2px(context, 36f) + DensityUtils.dip2px(context, 9f)
        recommendTopicCardView.layoutParams =
            ViewGroup.LayoutParams(
                itemWidth,
                height
            )
        return baseViewHolder

    }

    /**
     * Affects only view holders created after this call.
     */
    fun setRowCount(rowCount: Int) {
        this.rowCount = rowCount
    }
}
