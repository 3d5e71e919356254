/*
 * Shows a horizontal strip of ad images and hides itself when there are no ads. The constructor
 * inflates the layout, gives the RecyclerView item spacing, a horizontal linear layout manager and
 * an AdvImageAdapter, and styles the divider from the current theme skin. setAdvList passes data
 * to the adapter, and setClickListener passes the click listener to it.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import collect.R
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.collect.dynamic.flow.utils.DynamicThemeManager
import com.solrino.data.adv.DataAdv
import com.solrino.sharedbox.utils.DensityUtils
import decoration.BaseItemDecoration

/**
 * 动态广告列表
 */
class DynamicAdvListView : ConstraintLayout {

    private var advRecyclerView: UxinRecyclerView? = null
    private var advAdapter: AdvImageAdapter? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(
            R.layout.dynamic_item_adv_layout,
            this,
        )
        advRecyclerView = findViewById(R.id.dynamic_adv_list)
        // Three of the six spacing arguments are 12dp, converted to pixels once at construction.
        advRecyclerView?.addItemDecoration(BaseItemDecoration(DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12), 0))
        advAdapter = AdvImageAdapter()
        advRecyclerView?.layoutManager = WrapLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        advRecyclerView?.adapter = advAdapter
        // When skinConfig is null, no skin is applied and the divider keeps its layout background.
        val style = DynamicThemeManager.instance
            .skinConfig
        style?.applyBackground(
            findViewById(R.id.dynamic_adv_divider),
            style.shadowRes,
        )
    }

    fun setAdvList(advList: List<DataAdv>?) {
        // A null or empty list hides the strip and leaves the adapter's previous data in place.
        if (!advList.isNullOrEmpty()) {
            visibility = View.VISIBLE
            advAdapter?.setDataList(advList)
        } else {
            visibility = View.GONE
        }
    }

    fun setClickListener(listener: FlowItemListener) {
        // The adapter is created in the constructor, so the listener is always stored and the
        // adapter handles the clicks.
        advAdapter?.advClickListener = listener
    }
}
