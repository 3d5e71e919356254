/*
 * Builds each grid cell in code as a GiftSmallCardView and sets its card data once the base click
 * wiring has run. When the adapter is attached to a RecyclerView whose manager is a
 * GridLayoutManager and headerFullSpan is set, it installs a span lookup that stretches the header
 * across the row.
 */
package com.solrino.person.prinolia.catalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.data.gift.wall.DataPrinoLiaCard
import com.solrino.person.prinolia.view.GiftSmallCardView

/**
 * The grid of small gift cards. With [headerFullSpan], a header view takes a whole row of a grid.
 */
class GiftCatalogAdapter(private val headerFullSpan: Boolean = false) : BaseListAdapter<DataPrinoLiaCard>() {

    override fun onCreateItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cardView = GiftSmallCardView(parent.context)
        // Views built in code carry no layout params, so MATCH_PARENT width is set here to make
        // each card fill its grid column.
        cardView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return CardViewHolder(cardView)
    }

    override fun bindItemClickListeners(viewHolder: RecyclerView.ViewHolder, position: Int, dataPos: Int) {
        super.bindItemClickListeners(viewHolder, position, dataPos)
        // A position with no item returns early and leaves the recycled view showing whatever card
        // it held before.
        val card = getItem(position) ?: return
        (viewHolder.itemView as? GiftSmallCardView)?.setData(card)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The lookup is installed only here, at attach time, so the grid manager must already be
        // on the RecyclerView. With any other manager, or without headerFullSpan, every item keeps
        // the default single span.
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        if (!headerFullSpan) {
            return
        }
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (position == 0 && headerCount > 0) manager.spanCount else 1
        }
    }

    private class CardViewHolder(view: GiftSmallCardView) : RecyclerView.ViewHolder(view)
}
