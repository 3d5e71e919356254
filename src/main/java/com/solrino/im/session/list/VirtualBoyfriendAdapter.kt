/*
 * Binds a horizontal row of DataLogin items, each showing an avatar, nickname and a live
 * indicator, plus an optional trailing entry whose id is MORE_ITEM_ID. The click listener is
 * attached once per holder and looks up the item at click time. A user click enters that user's
 * live room, and a more click opens the link most recently set by setVirtualBoyfriendLink; both
 * are reported through trackClick.
 */
package com.solrino.im.session.list

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.common.analytics.Analytics
import com.solrino.common.analytics.AnalyticsHelper
import com.solrino.common.utils.JumpUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import g8.Logger2
import app.resources.R
import liveadv.LiveAdvHelper
import app.jump.JumpServiceHub
import liveroom.GiftSendState
import java.util.HashMap

class VirtualBoyfriendAdapter(private val context: Context) : BaseListAdapter<DataLogin>() {
    /**
     * Read once at construction and reused by every bind, both for the avatar's low-RAM flag and
     * for choosing the static indicator.
     */
    private val lowRamMode: Boolean
    /**
     * Replaced on each bind of the owning card and read only when the more item is clicked, so the
     * last value set wins.
     */
    private var virtualBoyfriendLink: String? = null

    companion object {
        /**
         * “更多”占位项的用户 id。
         */
        const val MORE_ITEM_ID: Long = -1
    }

    init {
        lowRamMode = DeviceUtils.isLowRamDevice()
    }

    fun setVirtualBoyfriendLink(link: String?) {
        virtualBoyfriendLink = link
    }

    override fun onCreateItemViewHolder(layoutInflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = BaseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.im_item_living_list, parent, false)
        )
        holder.itemView.setOnClickListener(View.OnClickListener {
            // The position is resolved on click rather than captured at creation, because the same
            // holder is bound to different items over time.
            val position: Int = holder.getAdapterPosition()
            val data: DataLogin? = getItem(position)
            if (data == null) {
                return@OnClickListener
            }
            if ((data.id == MORE_ITEM_ID)) {
                // A null or empty link only logs, so the more item does nothing and sends no
                // event.
                if (virtualBoyfriendLink == null || virtualBoyfriendLink!!.isEmpty()) {
                    Logger2.printLog("NobleUtilExt", "more item click not jump, mVirtualBoyfriendLink is empty")
                } else {
                    JumpUtils.openUrl(context, virtualBoyfriendLink)
                    trackClick("messages_virtualLovemore_click", null, null)
                }
            } else {
                // Users without roomResp ignore the click; otherwise the room's jump params are
                // filled into a GiftSendState before entering the room.
                if (data.roomResp != null) {
                    val pageInfo = AnalyticsHelper.getSourcePageName(context)
                    val extra = GiftSendState()
                    LiveAdvHelper.fillJumpParams(data.roomResp, extra)
                    JumpServiceHub.getInstance().liveJumpService.jumpToLiveEnter(context!!, pageInfo, data.roomResp.roomId, extra)
                    trackClick("messages_virtualLovehead_click", data.roomResp.roomId, data.uid)
                }
            }
        })

        return holder
    }

    private fun trackClick(eventName: String?, roomId: Long?, anchorId: Long?) {
        // Only non-null ids are added, so a more click sends an empty map while a user click sends
        // living_room and anchorId.
        val map = HashMap<String, String>(2)
        if (roomId != null) {
            map.put("living_room", roomId.toString())
        }
        if (anchorId != null) {
            map.put("anchorId", anchorId.toString())
        }
        Analytics.getInstance().createEvent(context, "default", eventName).setEventType("1").setParams(map).send()
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, viewType: Int, itemPosition: Int) {
        super.bindItemClickListeners(holder, viewType, itemPosition)
        // A null item hides the cell, and VISIBLE is set again for every other item so a
        // previously hidden view reappears.
        if (holder is BaseViewHolder) {
            val data: DataLogin? = getItem(itemPosition)
            if (data == null) {
                holder.itemView.setVisibility(View.GONE)
                return
            }
            holder.itemView.setVisibility(View.VISIBLE)

            // The more item swaps the avatar for iv_more and shows the localized more string as
            // its label; bindRoomStatus is not called for it.
            if ((data.id == MORE_ITEM_ID)) {
                holder.setVisible(R.id.iv_more, true)
                holder.setVisible(R.id.iv_avatar, false)
                holder.setTextOrHide(R.id.tv_nickname, context!!.getString(R.string.more))
            } else {
                holder.setVisible(R.id.iv_more, false)
                holder.setVisible(R.id.iv_avatar, true)

                val avatarImageView: AvatarImageView =
                    holder.findView<AvatarImageView>(R.id.iv_avatar)
                avatarImageView.setLowRAMPhoneFlag(this.lowRamMode)
                avatarImageView.setLaneData(data)
                this.bindRoomStatus(data, holder)
                holder.setTextOrHide(R.id.tv_nickname, data.nickname)
            }
        }
    }

    private fun bindRoomStatus(data: DataLogin, holder: BaseViewHolder) {
        // Only roomResp status 4 shows the indicator; low-RAM devices get one static frame, others
        // the animated background started here.
        if (data.roomResp != null && (data.roomResp.status == 4)) {
            holder.setVisible(R.id.iv_room_status, true)
            if (this.lowRamMode) {
                holder.setBackgroundRes(R.id.iv_room_status, R.drawable.living_status_01)
            } else {
                holder.setBackgroundRes(R.id.iv_room_status, R.drawable.living_status_anim)
                val frameAnimation: AnimationDrawable = holder.findView<ImageView>(R.id.iv_room_status)
                    .getBackground() as AnimationDrawable
                frameAnimation.start()
            }
        } else {
            // Hidden explicitly so a reused view does not keep the indicator of a previous live
            // user.
            holder.setVisible(R.id.iv_room_status, false)
        }
    }
}
