/*
 * Turns a list of TimelineItemResp rows, plus a footer, into rows that show each row's
 * radioDramaResp cover, title and purchased count, along with a refund button styled by
 * refundableStatus. Rows are filled in bindItemClickListeners, which hands the item at
 * realPosition to GiveViewHolder.bind. Each holder wires its click handlers once in init and
 * forwards its adapterPosition to the OnGiveItemClickListener it received at creation, so
 * setListener has to run before the RecyclerView creates holders. View types come from each item's
 * itemType.
 */
package com.solrino.person.my.give

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils2
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp

class MyGiveAdapter : BaseListAdapter<TimelineItemResp>() {
    /**
     * Null until setListener is called; holders built while it is null keep a null listener, and
     * their clicks do nothing.
     */
    private var listener: OnGiveItemClickListener? = null

    override fun hasFooter() = true

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return GiveViewHolder(
            inflater.inflate(
                R.layout.person_item_my_give_layout,
                parent,
                false
            ), listener
        )
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, realPosition: Int, realLayoutType: Int) {
        // Base click wiring runs first, then the holder is rebound with the item for this
        // position, which may be null.
        super.bindItemClickListeners(holder, realPosition, realLayoutType)
        val item = getItem(realPosition)
        if (holder is GiveViewHolder) {
            holder.bind(item)
        }
    }

    fun setListener(listener: OnGiveItemClickListener) {
        this.listener = listener
    }

    override fun getContentItemViewType(position: Int): Int {
        // A missing item or itemType yields -1.
        return getItem(position)?.itemType ?: -1
    }

    class GiveViewHolder(itemView: View, listener: OnGiveItemClickListener? = null) :
        RecyclerView.ViewHolder(itemView) {
        val coverView: ImageView = itemView.findViewById(R.id.iv_give_ic)
        val titleView: TextView = itemView.findViewById(R.id.tv_give_title)
        val countView: TextView = itemView.findViewById(R.id.tv_give_count)
        val countContainer: View = itemView.findViewById(R.id.tv_give_count)
        val returnBeanView = itemView.findViewById<TextView>(R.id.tv_return_bean)
        /**
         * One options object per holder, reused across binds, so its placeholder is reset on every
         * bind.
         */
        val imageOptions: ImageOptions = ImageOptions.create()
            .width(72)
            .height(72)

        private fun onCountClick(
            listener: OnGiveItemClickListener?,
            holder: GiveViewHolder,
            view: View
        ) {
            // adapterPosition is forwarded unchecked and can be RecyclerView.NO_POSITION (-1)
            // while the holder's position is pending or after it has been removed.
            listener?.onDramaClick(holder.adapterPosition)
        }

        private fun onReturnClick(
            listener: OnGiveItemClickListener?,
            holder: GiveViewHolder,
            view: View
        ) {
            listener?.onReturnBeanClick(holder.adapterPosition)
        }

        private fun onItemClick(
            listener: OnGiveItemClickListener?,
            holder: GiveViewHolder,
            view: View
        ) {
            listener?.onItemClick(holder.adapterPosition)
        }

        init {
            countContainer.setOnClickListener {
                onCountClick(
                    listener,
                    this,
                    it
                )
            }
            returnBeanView.setOnClickListener {
                onReturnClick(
                    listener,
                    this,
                    it
                )
            }
            itemView.setOnClickListener {
                onItemClick(
                    listener,
                    this,
                    it
                )
            }
        }

        fun bind(resp: TimelineItemResp?) {
            // Hidden first so a recycled holder never keeps showing the previous row when resp or
            // radioDramaResp is null; it becomes visible only once radioDramaResp is found.
            itemView.isVisible = false
            if (resp == null) {
                return
            }
            val radioDramaResp = resp.radioDramaResp ?: return
            itemView.isVisible = true
            // Single-type items get the album placeholder, and all others get the radio one.
            val default = if (resp.isItemTypeSingle || resp.isItemTypeSingle) {
                R.drawable.base_bg_default_placeholder_album
            }else {
                R.drawable.base_bg_default_placeholder_radio
            }
            imageOptions.placeholder(default)
            ImageLoader2.getInstance()
                .display(
                    coverView,
                    radioDramaResp.coverPic,
                    imageOptions
                )
            titleView.text = radioDramaResp.title
            // A missing gift record or count shows as 0.
            countView.text = itemView.context.getString(
                R.string.person_my_give_purchased_format,
                radioDramaResp.radioDramaGiftResp?.purchasedCount ?: 0L
            )
            // Every branch sets visibility, and the visible branches set text, color and
            // background together, because a recycled holder carries over whatever the previous
            // row's status applied. Any status other than 1 or 2 hides the button.
            when (radioDramaResp.refundableStatus) {
                // 已退款
                1 -> {
                    returnBeanView?.isVisible = true
                    skin.support.SkinResourceHelper.setTextColor(returnBeanView, R.color.color_989A9B)
                    returnBeanView?.text =
                        ResourceUtils2.getString(R.string.person_has_return_radio_bean)
                    returnBeanView?.setBackgroundResource(R.drawable.person_rect_989a9b_c6_border)
                }
                // 可退款
                2 -> {
                    returnBeanView?.isVisible = true
                    returnBeanView?.text =
                        ResourceUtils2.getString(R.string.person_return_radio_bean)
                    skin.support.SkinResourceHelper.setTextColor(returnBeanView, R.color.person_color_skin_9A57FF)
                    returnBeanView?.setBackgroundResource(R.drawable.person_rect_915af6_c6_border)
                }
                else -> {
                    returnBeanView?.isVisible = false
                }
            }
        }
    }

    /**
     * Positions passed here are holder adapterPosition values, which the fragment maps back
     * through getItem.
     */
    interface OnGiveItemClickListener {
        fun onReturnBeanClick(position: Int)
        fun onDramaClick(position: Int)
        fun onItemClick(position: Int)
    }
}
