/*
 * Makes every content row of RecommendAdapter a YouthTopicView. Every position reports view type
 * 4, onCreateItemViewHolder builds a YouthTopicView for that type, and bindItemClickListeners
 * fills it with setData instead of the parent's binding. A footer is always present, using the
 * no-more layout and text given here.
 */
package com.belvazo.novels.youth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.R
import com.belvazo.novels.youth.view.YouthTopicView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.read.homepage.recommend.RecommendAdapter

class YouthRecommendAdapter : RecommendAdapter() {
    /**
     * Returns 4 for every index; this must equal the case handled in onCreateItemViewHolder.
     */
    override fun getContentItemViewType(inde: Int): Int = 4

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, pos: Int, type: Int) {
        if (holder?.itemView is YouthTopicView) {
            (holder.itemView as YouthTopicView).setData(getItem(pos))
        } else {
            // Holders that are not YouthTopicView, such as the footer, keep the parent's binding.
            super.bindItemClickListeners(holder, pos, type)
        }
    }

    override fun hasFooter(): Boolean = true
    override fun getNoMoreLayoutRes(): Int = R.layout.layout_search_nomore_footer

    override fun onCreateItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        val context = parent.context
        // Without a context, every type, 4 included, falls back to the parent's holder.
        return if (context != null) {
            when (viewType) {
                4 -> BaseViewHolder(YouthTopicView(context))
                else -> super.onCreateItemViewHolder(inflater, parent, viewType)
            }
        } else {
            super.onCreateItemViewHolder(inflater, parent, viewType)
        }
    }

    override fun getNoMoreDescRes(): Int {
        return R.string.teenage_no_more_data
    }
}
