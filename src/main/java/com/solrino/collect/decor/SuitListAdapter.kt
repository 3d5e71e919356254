/*
 * Specialises DecorCenterAdapter for suit rows. It inflates the suit list layout into
 * SuitListViewHolder and fills each row inside the bindItemClickListeners hook, after the parent
 * has done its own handling. Holders receive the context given to the constructor.
 */
package com.solrino.collect.decor

import decor.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SuitListAdapter(private val context: Context) : DecorCenterAdapter(context) {

    companion object {
        private val LAYOUT_RES = R.layout.decor_layout_decoration_suit_list_item
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
        super.bindItemClickListeners(holder, position, viewType)
        // Other holder types are left entirely to the parent class.
        if (holder is SuitListViewHolder) {
            val data = getItem(position)
            holder.bind(data)
        }
    }

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(LAYOUT_RES, parent, false)
        return SuitListViewHolder(getHostContext(), view)
    }

    /**
     * Returns the constructor's context, which each holder uses for its string lookups.
     */
    fun getHostContext(): Context {
        return context
    }
}
