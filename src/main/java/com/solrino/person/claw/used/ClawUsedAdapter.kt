/*
 * Shows claw records as list rows, with a footer that is always on. Each row is a UsedViewHolder
 * made in onCreateItemViewHolder. Its type, time and signed amount are filled in
 * bindItemClickListeners from the DataClawRecord at that position. footerDesc, when set, replaces
 * the default no-more text.
 */
package com.solrino.person.claw.used

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shared.AppContextHolder
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.utils.ResourceUtils2
import app.config.AppResources
import com.solrino.person.claw.data.DataClawRecord

class ClawUsedAdapter @JvmOverloads constructor(val sourceType: Int? = 0) :
    BaseListAdapter<DataClawRecord>() {


    /**
     * Read each time the footer text is needed, so set it before the footer binds; null keeps the
     * default resource string.
     */
    var footerDesc: String? = null

    override fun hasFooter(): Boolean = true

    override fun getNoMoreText(): String {
        return footerDesc ?: ResourceUtils2.getString(AppResources.StringRes.guide_home_room_footer_desc)
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, viewType: Int, position: Int) {
        super.bindItemClickListeners(holder, viewType, position)
        if (holder is UsedViewHolder) {
            // getItem may return null, which blanks the title and time and leaves the amount
            // untouched.
            val item = getItem(position)
            holder.typeView?.text = item?.title
            holder.timeView?.text = item?.time
            // balanceType 1 shows num through the income format in color_FF8383, and 2 shows it
            // through the expend format in color_text; any other value leaves numberView's text
            // and colour as they were.
            if (item != null && item.balanceType == 1) {
                holder.numberView?.text = AppContextHolder.getInstance().context.getString(
                    AppResources.StringRes.person_claw_income, item.num
                )
                skin.support.SkinResourceHelper.setTextColor(
                    holder.numberView, AppResources.ColorRes.color_FF8383
                )
            } else if (item != null && item.balanceType == 2) {
                holder.numberView?.text = AppContextHolder.getInstance().context.getString(
                    AppResources.StringRes.person_claw_expend, item.num
                )
                skin.support.SkinResourceHelper.setTextColor(
                    holder.numberView, AppResources.ColorRes.color_text
                )
            }
        }
    }

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater?, parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // The given inflater is not used; attachToRoot is false because the RecyclerView adds the
        // row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(
                AppResources.LayoutRes.person_item_claw_used, parent, false
            )
        return UsedViewHolder(view)
    }

    class UsedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var typeView: TextView? = itemView.findViewById(AppResources.IdRes.tv_used_type)
        var timeView: TextView? = itemView.findViewById(AppResources.IdRes.tv_used_time)
        var numberView: TextView? = itemView.findViewById(AppResources.IdRes.tv_used_number)

    }
}
