/*
 * Binds one auto-unlock row: a cover image, a title and a switch drawn as a selectable image. A
 * switch tap disables the switch and passes the adapter position and the switch's current selected
 * state to the callback. The switch stays disabled until setSwitchChecked runs again, either
 * directly or through bind. A tap on the row itself opens the detail page for the row's current
 * item.
 */
package com.solrino.read.unlock

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.read.homepage.network.data.DataBookAutoUnlockList
import com.solrino.read.utils.ReadNavigator
import listener.ViewClickListener
import res.R2

class AutoUnlockViewHolder(
    itemView: View,
    private val onSwitchClickListener: (Int, Boolean) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var switchView: ImageView? = null

    private var bookItem: DataBookAutoUnlockList? = null

    /**
     * Built once per holder and reused for each bound cover.
     */
    private val coverOptions = ImageOptions.create()
        .resize(44, 58)
        .placeholder(R2.drawable.bg_placeholder_94_53)

    init {
        bindViews()
        bindListeners()

        itemView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                val context = view?.context
                // The item is read at click time, so the row follows whatever bind or setItem
                // stored last.
                ReadNavigator.openDetailById(context, getItem()?.novel_id)
            }
        })
    }

    private fun onSwitchClick(v: View) {
        // Blocks repeated taps while the change is pending.
        switchView?.isEnabled = false
        // Passes the state before any change; adapterPosition can be RecyclerView.NO_POSITION if
        // the row has been removed.
        onSwitchClickListener(adapterPosition, switchView?.isSelected == true)
    }

    private fun bindViews() {
        coverView = itemView.findViewById(R2.id.iv_cover)
        titleView = itemView.findViewById(R2.id.tv_name)
        switchView = itemView.findViewById(R2.id.iv_switch)
    }

    private fun bindListeners() {
        switchView?.setOnClickListener { v -> onSwitchClick(v) }
    }

    fun setSwitchChecked(isChecked: Boolean) {
        switchView?.isSelected = isChecked
        // Re-enabling here ends the pending state begun in onSwitchClick.
        switchView?.isEnabled = true
    }

    fun setItem(item: DataBookAutoUnlockList?) {
        bookItem = item
    }

    fun getItem(): DataBookAutoUnlockList? = bookItem

    fun bind(
        dataBookAutoUnlockList: DataBookAutoUnlockList?,
        isChecked: Boolean
    ) {
        // Stored first so the text, the cover and later clicks all use this item.
        bookItem = dataBookAutoUnlockList
        setSwitchChecked(isChecked)

        titleView?.setText(bookItem?.novel_title)

        ImageLoader.getInstance()
            .display(coverView, bookItem?.cover_img, coverOptions)
    }
}
