/*
 * Binds a list of subscription options into rows, each showing a name and either a price with a
 * currency icon or a grey arrow. Options that are not optional are faded and disabled. The chosen
 * option is kept as a list index: setSelectedPosition stores it and redraws all rows, and
 * getSelectedItem reads it back through getItem.
 */
package com.solrino.read.subscribe.pay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.read.network.data.DataSubscribeConfig
import res.R2

class SubscribeConfigAdapter : BaseListAdapter<DataSubscribeConfig>() {

    /**
     * Stays -1 until setSelectedPosition is called, and is used as an index into the adapter's
     * list.
     */
    private var selectedPosition = -1

    override fun onCreateItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.getContext())
            .inflate(R2.layout.reader_item_subscribe_config, parent, false)
        return BaseViewHolder(view)
    }

    /**
     * Fills the row's views after the base click wiring. Holders that are not BaseViewHolder, and
     * positions with no item, are left untouched.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, viewType: Int) {
        super.bindItemClickListeners(holder, position, viewType)
        if (holder !is BaseViewHolder) return

        val bgView: View = holder.findView(R2.id.view_bg_item)
        val payText = holder.findView<TextView>(R2.id.tv_pay_item)
        val iconView = holder.findView<ImageView>(R2.id.iv_item_icon)
        val priceText = holder.findView<TextView>(R2.id.tv_pay_price)

        val item = getItem(position) ?: return

        setTextOrEmpty(payText, item.conf_name)

        // Custom options show an arrow in place of the price. INVISIBLE keeps the price's layout
        // space, unlike the GONE used for disabled options below.
        if (item.isCustomConfig()) {
            priceText.visibility = View.INVISIBLE
            iconView.setImageResource(R2.drawable.reader_icon_right_arrow_gray)
        } else {
            // A discounted option shows vip_price. For example, price 100 with vip_price 80 shows
            // "80".
            val price = if (item.isDiscountApplied()) item.vip_price else item.price
            setTextOrEmpty(priceText, price.toString())
            iconView.setImageResource(R2.drawable.icon_currency)
            bgView.isSelected = viewType == selectedPosition

            // Both branches set alpha, enabled state and visibility, so a reused row never keeps
            // an earlier option's look. Disabled options drop to 40% opacity and cannot be tapped.
            if (item.isOptional()) {
                holder.itemView.alpha = 1f
                holder.itemView.isEnabled = true
                priceText.visibility = View.VISIBLE
                iconView.visibility = View.VISIBLE
            } else {
                holder.itemView.alpha = 0.4f
                holder.itemView.isEnabled = false
                priceText.visibility = View.GONE
                iconView.visibility = View.GONE
            }
        }
    }

    fun getSelectedItem(): DataSubscribeConfig? = getItem(selectedPosition)

    /**
     * notifyDataSetChanged redraws every row, so both the old and the new selection refresh.
     */
    fun setSelectedPosition(@Suppress("VariableNaming") position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
