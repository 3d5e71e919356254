/*
 * Shows category group titles as a menu with one highlighted row at selectedPosition. Changing the
 * selection redraws every row. The selected row gets the main colour and bold text, and other rows
 * get the normal text colour. Text size depends on is801: 15sp selected and 14sp otherwise when it
 * is true, and 13sp for both when it is false.
 */
package com.solrino.read.homepage.category.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.read.network.data.DataCategoryGroup
import com.solrino.sharedbox.utils.ClientStatusChecker
import reader.R
import skin.support.SkinResourceHelper

class CategoryMenuAdapter: BaseListAdapter<DataCategoryGroup>() {

    /**
     * Starts at 0, so the first row is highlighted at first. Assigning the current value does
     * nothing, and any change refreshes the whole list because the old row must be restyled too.
     */
    var selectedPosition: Int = 0
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (field == value) {
                return
            }
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.reader_item_category_label_menu, parent, false))
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        itemViewType: Int,
        position: Int
    ) {
        super.bindItemClickListeners(holder, itemViewType, position)
        // Rows without an item are hidden instead of shown blank.
        if (getItem(position) == null) {
            holder?.itemView?.visibility = View.GONE
            return
        }
        // Visibility is set back explicitly because a recycled holder may have been hidden for a
        // null item earlier.
        holder?.itemView?.visibility = View.VISIBLE
        // Only a BaseViewHolder can look up tv_menu; any other holder leaves menuView null, and
        // every styling call below is skipped.
        val menuView =  if (holder is BaseViewHolder) {
            holder.findView<TextView>(R.id.tv_menu)
        } else {
            null
        }
        menuView?.let { tvMenu ->
            tvMenu.text = getItem(position)?.title
        }

        // Both branches set colour, typeface and size, because a recycled row keeps whatever
        // styling it had before.
        if (position == selectedPosition) {
            menuView?.setTextColor(
                SkinResourceHelper.getColor(R.color.app_main_color)
            )
            menuView?.setTypeface(null, Typeface.BOLD)
            if (ClientStatusChecker.getInstance()
                    .is801()
            ) {
                menuView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
            } else {
                menuView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f)
            }
        } else {
            menuView?.setTextColor(
                SkinResourceHelper.getColor(R.color.color_text)
            )
            menuView?.setTypeface(null, Typeface.NORMAL)
            // With is801 true, the selected row is 15sp and the others 14sp; otherwise both are
            // 13sp, so only colour and weight mark the selection.
            if (ClientStatusChecker.getInstance()
                    .is801()
            ) {
                menuView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            } else {
                menuView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            }
        }
    }
}
