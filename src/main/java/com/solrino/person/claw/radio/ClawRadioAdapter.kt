/*
 * Shows a list of DataClawRadio items, each in its own ClawRadioView wrapped by a BaseViewHolder;
 * an item's data reaches its view while click listeners are bound, not in a separate bind step.
 */
package com.solrino.person.claw.radio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.person.claw.data.DataClawRadio

class ClawRadioAdapter : BaseListAdapter<DataClawRadio>() {
    override fun onCreateItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BaseViewHolder(ClawRadioView(parent.context))
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, type: Int) {
        super.bindItemClickListeners(holder, position, type)
        // The cast assumes the holder was built by onCreateItemViewHolder.
        val view = holder?.itemView as ClawRadioView
        view.setData(getItem(position))
    }

}
