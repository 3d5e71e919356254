/*
 * Shows a list of rules in a RecyclerView, with one row per rule holding its text and an image.
 * Each image is loaded from the rule's seq value with shared options at size 30. setRules replaces
 * the whole list, treating null as empty, and redraws every row.
 */
package com.solrino.person.prinolia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.gift.wall.DataPrinoLiaTabRule
import com.solrino.person.R2

class PrinoLiaTipAdapter : RecyclerView.Adapter<PrinoLiaTipAdapter.RuleViewHolder>() {
    private val rules = mutableListOf<DataPrinoLiaTabRule>()

    /**
     * Built on first use and then shared by every row.
     */
    private val imageOptions: ImageOptions by lazy { createImageOptions() }

    private fun createImageOptions(): ImageOptions {
        return ImageOptions.create().size(30).build()
    }

    override fun getItemCount(): Int {
        return rules.size
    }

    override fun onBindViewHolder(holder: RuleViewHolder, position: Int) {
        // getOrNull guards against a position past the list. A missing rule shows empty text and
        // passes a null source to the image loader.
        val rule = rules.getOrNull(position)

        holder.tvDes?.text = rule?.ruleText ?: ""
        ImageLoader2.getInstance().display(holder.ivRules, rule?.seq, imageOptions)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(
                R2.Layout2.item_gift_wall_rule,
                parent,
                false
            )
        return RuleViewHolder(itemView)
    }

    fun setRules(rules: List<DataPrinoLiaTabRule>?) {
        this.rules.clear()
        // Only the entries are added to this adapter's own list, so later adds or removals on the
        // caller's list don't change the rows.
        if (rules != null) this.rules.addAll(rules)
        notifyDataSetChanged()
    }

    inner class RuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivRules: ImageView?
        var tvDes: TextView?

        init {
            // findViewById returns null when the layout lacks the id, hence the nullable fields
            // and the safe call on tvDes in onBindViewHolder.
            ivRules = itemView.findViewById(R2.Id.iv_rules)
            tvDes = itemView.findViewById(R2.Id.tv_des)
        }
    }
}
