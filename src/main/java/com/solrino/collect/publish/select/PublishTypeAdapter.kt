/*
 * Renders DataPublishType entries as publish-type rows with an icon, an optional title, an
 * optional description and a background. onCreateItemViewHolder inflates each row into a
 * PublishTypeViewHolder, which looks up its four views once when it is built.
 * bindItemClickListeners then fills those views from the item at that position, after the base
 * class binding runs.
 */
package com.solrino.collect.publish.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppResources
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.collect.publish.data.DataPublishType

class PublishTypeAdapter: BaseListAdapter<DataPublishType>() {

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        viewType: Int
    ) {
        super.bindItemClickListeners(holder, position, viewType)
        // A null item, or a holder of another type, leaves the row untouched.
        val item = getItem(position)
        if (item != null) {
            if (holder is PublishTypeViewHolder) {
                holder.getIconView().apply {
                    this?.setImageResource(item.iconResId)
                }
                // A resource id of 0 or less means no text, so the view is hidden rather than set.
                // An id above 0 shows the view again, which matters because a recycled row may
                // have been hidden for an earlier item. For example, titleResId 0 hides the title,
                // while descResId still controls the description on its own.
                if (item.titleResId > 0) {
                    holder.getTitleView()?.apply {
                        setVisibility(View.VISIBLE)
                    }
                    holder.getTitleView()?.apply {
                        setText(item.titleResId)
                    }
                } else {
                    holder.getTitleView()?.apply {
                        setVisibility(View.GONE)
                    }
                }
                if (item.descResId > 0) {
                    holder.getDescView()?.apply {
                        setVisibility(View.VISIBLE)
                    }
                    holder.getDescView()?.apply {
                        setText(item.descResId)
                    }
                } else {
                    holder.getDescView()?.apply {
                        setVisibility(View.GONE)
                    }
                }

                // bgResId is applied without a check, so each bind replaces the previous
                // background whenever the container exists.
                holder.getContainer().apply {
                    this?.setBackgroundResource(item.bgResId)
                }

            }
        }
    }

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View =
            inflater.inflate(AppResources.LayoutRes.item_publish_type, parent, false)
        return PublishTypeViewHolder(view)
    }

    /**
     * Holds view references looked up once at creation. Any of them may be null if the layout
     * lacks that id, which is why binding uses safe calls. The setters replace a reference, and
     * binding uses whatever the getters then return.
     */
    inner class PublishTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var iconView: AppCompatImageView? = itemView.findViewById(AppResources.IdRes.iv_publish_type)
        private var titleView: AppCompatTextView? = itemView.findViewById(AppResources.IdRes.tv_publish_type_title)
        private var descView: AppCompatTextView? = itemView.findViewById(AppResources.IdRes.tv_publish_type_desc)
        private var container: LinearLayout? = itemView.findViewById(AppResources.IdRes.ll_publish_type)

        fun getIconView(): AppCompatImageView? {
            return iconView;
        }

        fun getTitleView(): AppCompatTextView? {
            return titleView;
        }

        fun getContainer(): LinearLayout? {
            return container;
        }
        fun getDescView(): AppCompatTextView? {
            return descView;
        }

        fun setIconView(iconView: AppCompatImageView?) {
            this.iconView = iconView
        }

        fun setTitleView(titleView: AppCompatTextView?) {
            this.titleView = titleView
        }

        fun setContainer(container: LinearLayout?) {
            this.container = container
        }

        fun setDescView(descView: AppCompatTextView?) {
            this.descView = descView
        }
    }
}
