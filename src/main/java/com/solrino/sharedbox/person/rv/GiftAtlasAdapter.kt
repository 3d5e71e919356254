/*
 * Shows race-tier badge icons in a list that appears endless: the item count is reported as
 * Int.MAX_VALUE and each position is wrapped back into the data by taking it modulo the data size,
 * so the badges repeat. Passing pendingAttach = true creates a GiftRaceAnimManager. That helper is
 * attached the first time the adapter joins a RecyclerView, released when the adapter leaves it,
 * and asked to clear a view's animation when that view leaves the window. Any click listener given
 * to setOnItemClickListener is wrapped so that the caller and the helper both receive every click
 * and long click. Item size is fixed when a holder is created, so setScale must be called before
 * holders exist.
 */
package com.solrino.sharedbox.person.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.gift.wall.DataPrinoLiaTab
import com.solrino.sharedbox.person.giftatlas.GiftRaceAnimManager
import com.solrino.sharedbox.utils.DensityUtils
import resource.R

class GiftAtlasAdapter(
    private var pendingAttach: Boolean = false,
) : BaseRecyclerAdapter<DataPrinoLiaTab>() {

    /**
     * Multiplier for the square item size. It is read only in onCreateViewHolder, so a later
     * change affects only holders created afterwards.
     */
    private var scale = 1
    private val iconSize = DensityUtils.dpIntToPx(86)
    /**
     * Exists only if pendingAttach was true at construction. It is nulled on detach and never
     * recreated, so after a reattach the adapter runs without it.
     */
    private var atlasHelper: GiftRaceAnimManager? = if (pendingAttach) {
        GiftRaceAnimManager()
    } else null

    override fun getItem(position: Int): DataPrinoLiaTab? {
        if(data.isNullOrEmpty())
            return null
        // Wraps the position into the data, for example a data size of 5 and position 12 give
        // index 2. NO_POSITION (-1) gives -1, which fails the range check and yields null.
        val pos = position % data.size
        return if (pos in data.indices) {
            data[pos]
        } else {
            null
        }
    }

    fun setScale(scale: Int) {
        // Values below 1 are raised to 1, so 0 or a negative value becomes 1.
        this.scale = scale.coerceAtLeast(minimumValue = 1)
    }

    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        // Wraps even a null listener, so the animation helper still receives clicks when the
        // caller supplies none.
        super.setOnItemClickListener(ForwardingListener(listener, this))
    }

    // 循环列表，getItem 中按数据长度取模
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.person_item_atlas_arc, parent, false)
        )
        val layoutParams = holder.itemView.layoutParams
        // With scale 2 each item becomes a 172dp square, that is 2 × 86dp converted to pixels.
        layoutParams.width = scale * iconSize
        layoutParams.height = scale * iconSize
        holder.itemView.layoutParams = layoutParams
        holder.itemView.setOnClickListener {
            // adapterPosition can be NO_POSITION while a layout is pending; getItem then returns
            // null and the click is dropped.
            val item = getItem(holder.adapterPosition)
            if (item != null) {
                onItemClickListener.onItemClick(holder.itemView, holder.adapterPosition)
            }
        }
        return holder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Attaches the helper only once; clearing the flag afterwards stops a later attach from
        // running this again.
        if (!pendingAttach) {
            return
        }
        atlasHelper?.attach(recyclerView)
        pendingAttach = false
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Releases the helper and drops the reference so it does not outlive the RecyclerView it
        // was attached to.
        atlasHelper?.release()
        atlasHelper = null
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        atlasHelper?.clearViewAnimationOf(holder.itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is BaseViewHolder) {
            val dataPrinoLiaTab = getItem(position)
            dataPrinoLiaTab?.run {
                val iconView = holder.findView<ImageView>(R.id.iv_race_icon)
                // Loads the selected badge of the current tier at the item's base icon size; a
                // null tier info passes a null URL, leaving the placeholder drawable.
                ImageLoader2.getInstance().load(
                    iconView, currRaceTierInfo?.badgeSelected,
                    ImageOptions.getDefault().size(iconSize, iconSize).placeholder(R.drawable.person_icon_race_tier_badge)
                )
            }
        }
    }

    /**
     * Calls the caller's listener first and the animation helper second. The helper is read from
     * the adapter at call time, so after a detach only the caller is notified.
     */
    private class ForwardingListener(
        private val listener: OnItemClickListener?,
        private val adapter: GiftAtlasAdapter,
    ) : OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            listener?.onItemClick(view, position)
            adapter.atlasHelper?.onItemClick(view, position)
        }

        override fun onItemLongClick(view: View, position: Int) {
            listener?.onItemLongClick(view, position)
            adapter.atlasHelper?.onItemLongClick(view, position)
        }
    }
}
