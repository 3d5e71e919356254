/*
 * Shows entry items as an icon with a name; tapping one reports its event key and opens its URL.
 * Binding reads the item at the bound position, while the click listener set up in each holder
 * reads the item at the holder's layoutPosition when the tap happens.
 */
package com.solrino.person.personal.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.JumpUtils
import com.solrino.data.person.DataAnchorEntrance
import com.solrino.person.R
import listener.ViewClickListener
import logging.Logger2

class PersonalAnchorAdapter : BaseRecyclerAdapter<DataAnchorEntrance>() {

    companion object {
        private const val TAG = "PersonalAnchorAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with no parent, so layout params on the XML root are not applied.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_person_anchor_center_item, null)
        return AnchorViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? AnchorViewHolder)?.let {
            val data = getItem(position)
            ImageLoader2.getInstance().display(
                it.iconView,
                data?.pic,
                ImageOptions.create().resize(33, 33).placeHolderAndError(R.color.color_EFEFEF)
            )
            it.nameText.text = data?.name
            // The name view is hidden when the name is null or empty.
            it.nameText.visibility = if (data?.name.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    inner class AnchorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up once, the first time binding reads it.
         */
        val nameText: TextView by lazy { findNameView(itemView) }
        val iconView: ImageView by lazy { findIconView(itemView) }


        init {
            // The listener is set once per holder. Because this is an inner class, it can call the
            // adapter's getItem.
            itemView.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    // Reading layoutPosition at click time lets one listener serve whatever item
                    // the holder currently shows.
                    val data = getItem(layoutPosition)
                    // The event is reported before the URL check, so items without a URL are still
                    // tracked.
                    trackEvent(data?.eventKey)
                    if (data?.url.isNullOrEmpty()) {
                        Logger2.log(TAG, "item.url isNullOrEmpty")
                    } else {
                        // Falls back to the item view's context when the clicked view is null.
                        val context = v?.context ?: itemView.context
                        JumpUtils.openUrl(context, data?.url)
                    }
                }
            })
        }

        private fun findNameView(itemView: View): TextView {
            return itemView.findViewById(R.id.tv_anchor_item)
        }

        private fun findIconView(itemView: View): ImageView {
            return itemView.findViewById(R.id.iv_anchor_item)
        }

        private fun trackEvent(eventKey: String?) {
            // An empty or null key is only logged and nothing is reported.
            if (eventKey.isNullOrEmpty()) {
                Logger2.log(TAG, "eventKey isNullOrEmpty")
                return
            }
            Analytics.getInstance().createEvent(itemView.context, "default", eventKey).setEventType("1").report()
        }


    }


}
