/*
 * Shows one cell per sign record and reports taps on days that can be made up. Each cell's
 * background, label and icon depend on the record's status and on whether the record is today.
 * setData stores the list and the image flag, then redraws every cell. onBindViewHolder reads both
 * on each bind, and taps go to onItemClickListener, which the owner sets.
 */
package com.solrino.person.sign

import click.ViewClickListener
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.ResourceUtils2
import com.solrino.person.R2
import com.solrino.person.network.data.DataSignRecord

class SignRecordAdapter(private var useFoxImages: Boolean = false) :
    RecyclerView.Adapter<SignRecordAdapter.SignRecordViewHolder>() {

    /**
     * Stays null until setData receives a non-null list; until then getItemCount reports 0, so
     * nothing is bound.
     */
    private var items: List<DataSignRecord>? = null

    var onItemClickListener: OnDateClickListener? = null

    /**
     * Receives the tapped record's date field, and is called only for records with status 2 that
     * are not today.
     */
    interface OnDateClickListener {
        fun onDayClick(date: Int)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: SignRecordViewHolder, position: Int) {
        val dataSignRecord = items?.get(position)
        dataSignRecord?.apply {
            holder.dayText.text = dataSignRecord.dateStr
            holder.todayBgImage.setImageResource(if (useFoxImages) R2.drawable.person_sign_record_today_fox else R2.drawable.person_sign_record_today_kila)
            // Today's cell shows the today image in place of the oval and removes the status
            // label; INVISIBLE keeps the hidden image's space, while GONE on the label removes its
            // space.
            holder.todayBgImage.visibility = if (dataSignRecord.isToday()) View.VISIBLE else View.INVISIBLE
            holder.bgImage.visibility = if (!dataSignRecord.isToday()) View.VISIBLE else View.INVISIBLE
            holder.statusText.visibility = if (dataSignRecord.isToday()) View.GONE else View.VISIBLE
            // Each branch sets text, color and end drawable, because holders are recycled and
            // would otherwise keep the previous record's look; for example, a status 1 cell reused
            // for status 0 must drop its completed drawable.
            when (dataSignRecord.status) {
                // Completed day: the label has empty text and shows only the completed drawable at
                // its end side.
                1 -> {
                    holder.bgImage.setImageResource(R2.drawable.person_shape_oval_915af5)
                    holder.statusText.setTextColor(ResourceUtils2.getColor(R2.color.person_theme_color))
                    holder.statusText.text = ""
                    holder.statusText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, ResourceUtils2.getDrawable(
                            if (useFoxImages) R2.drawable.person_sign_record_complete_fox else R2.drawable.person_sign_record_complete_kila
                        ), null
                    )
                }

                2 -> {
                    // Make up for this
                    holder.bgImage.setImageResource(R2.drawable.person_shape_oval_989a9b)
                    holder.statusText.setTextColor(ResourceUtils2.getColor(R2.color.color_989A9B))
                    holder.statusText.text = ResourceUtils2.getString(R2.string.person_resign_record)
                    holder.statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }

                else -> {
                    holder.bgImage.setImageResource(R2.drawable.person_shape_oval_d6d6d6)
                    holder.statusText.setTextColor(ResourceUtils2.getColor(R2.color.white))
                    holder.statusText.text = dataSignRecord.dayStr
                    holder.statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
            // A new listener is attached on each bind, so it captures this record; status and date
            // resolve to the record through apply.
            holder.itemView.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    if (status == 2 && !dataSignRecord.isToday()) {
                        onItemClickListener?.onDayClick(date)
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignRecordViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R2.layout.item_sign_record, parent, false)
        return SignRecordViewHolder(view)
    }

    /**
     * A null list keeps the previous items and skips the redraw, but the image flag is still
     * stored and used at the next bind.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(foxRecords: List<DataSignRecord>?, foxImages: Boolean) {
        useFoxImages = foxImages
        if (foxRecords == null) return
        items = foxRecords
        notifyDataSetChanged()
    }

    /**
     * Looks up the four child views once per holder, so binds do not repeat findViewById.
     */
    inner class SignRecordViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var todayBgImage: AppCompatImageView = itemView.findViewById(R2.id.iv_bg_today_fill_sign)
        var bgImage: AppCompatImageView = itemView.findViewById(R2.id.iv_bg_fill_sign)
        var statusText: AppCompatTextView = itemView.findViewById(R2.id.tv_status_fill_sign)
        var dayText: AppCompatTextView = itemView.findViewById(R2.id.tv_day_fill_sign)
    }
}
