/*
 * Shows recommended live rooms in a RecyclerView, each as a cover and a title. Every holder sizes
 * its cover once from the screen width. A cover tap looks up the room at the holder's current
 * position and passes its room id and the whole item to the listener. Covers stop their status
 * animation when their holder is recycled.
 */
package com.solrino.person.sub.fans

import click.ViewClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.basemodule.view.live.LiveRoomRecommendationCover
import com.solrino.person.R
import com.solrino.person.network.data.DataRoomAssemble

class FansRecommendAdapter : RecyclerView.Adapter<FansRecommendAdapter.RecommendViewHolder>() {

    /**
     * Each new list redraws everything through notifyDataSetChanged, with no item diffing.
     */
    var items: List<DataRoomAssemble> = ArrayList<DataRoomAssemble>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var listener: OnRoomAssembleClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        // A position past the end of the list leaves the holder untouched.
        val item = items.getOrNull(position) ?: return
        val dataLiveRoomInfo = item.roomResp
        holder.cover?.setRoomData(dataLiveRoomInfo)
        // With no roomResp the cover is still given null and the title becomes empty.
        holder.titleView?.text = dataLiveRoomInfo?.title ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.person_layout_item_live_recommendation, parent, false)
        return RecommendViewHolder(itemView)
    }

    override fun onViewRecycled(holder: RecommendViewHolder) {
        // Stops the status animation as the holder leaves the screen, before it is bound to
        // another room.
        holder.cover?.stopStatusAnimation()
    }

    /**
     * 推荐直播间
     */
    inner class RecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Computed once per holder. This delegate must stay declared above cover, because cover's
         * initializer reads it. Example at 1080 px width and density 3: (1080 - 108) / 3 = 324,
         * plus 81 gives 405, under the 426 px cap, so the width is 405.
         */
        private val coverWidthLazy by lazy {
            val maxWidth = DensityUtils.dp2px(itemView.context, 142f)
            val itemWidth = (DensityUtils.screenWidth(itemView.context) - DensityUtils.dp2px(itemView.context, 3f * 12)) / 3
            (itemWidth + (itemWidth / 4)).coerceAtMost(maxWidth)
        }

        // 封面
        var cover: LiveRoomRecommendationCover? = itemView.findViewById<LiveRoomRecommendationCover?>(R.id.live_cover)?.apply {
            setCoverCornerAble(true, DensityUtils.dp2px(context, 2f * 2))
            setLowRAMPhoneFlag(DeviceUtils.isLowRamDevice())

            layoutParams?.apply {
                width = getCoverWidth()
            }

            setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View) {
                    // adapterPosition is -1 after removal, so getOrNull yields null and the tap is
                    // ignored. Items without roomResp are ignored too.
                    val itemData = items.getOrNull(adapterPosition) ?: return
                    val liveRoomInfo = itemData.roomResp ?: return
                    listener?.onRoomAssembleClick(liveRoomInfo.roomId, itemData)
                }
            })
        }

        // 标题
        var titleView: TextView? = itemView.findViewById(R.id.tv_title)

        private fun getCoverWidth(): Int {
            return coverWidthLazy
        }
    }
}
