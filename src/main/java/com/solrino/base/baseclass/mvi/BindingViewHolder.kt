/*
 * Holds an item's ViewBinding, whose root becomes the holder's item view; only this class can
 * reassign it.
 */
package com.solrino.base.baseclass.mvi

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    var binding: ViewBinding = binding
        private set
}
