/*
 * Binds a live-room history entry, with the cover sized to 128dp wide and a badge over it. The
 * badge either plays a live animation or shows a replay icon, depending on the room status. The
 * AnimationDrawable is kept in a field so that rebinding the recycled row to a room with another
 * status can stop it.
 */
package com.solrino.person.my.history.viewholder

import android.graphics.drawable.AnimationDrawable
import android.view.View
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.person.R
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.unitydata.TimelineItemResp
import app.download.viewholder.DownloadItemViewHolder

class HistoryLiveViewHolder(itemView: View) :
    DownloadItemViewHolder<TimelineItemResp>(itemView) {
    private var liveAnimation: AnimationDrawable? = null

    init {
        bindViews()
    }

    fun bindViews() {
        val coverWidth: Int = DensityUtils.dp2px(128)
        coverIcon?.layoutParams?.width = coverWidth
        coverBadgeIcon?.visibility = View.VISIBLE
        coverOptions.width(128).height(72).placeholder(R.drawable.base_bg_default_placeholder_live)
    }

    override fun bind(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        if (resp == null) {
            return
        }

        val roomResp: DataLiveRoomInfo = resp.roomResp ?: return
        itemView.visibility = View.VISIBLE
        // backPic wins when non-empty; otherwise the host's portrait is used.
        val coverUrl = if (!roomResp.backPic.isNullOrEmpty()) {
            roomResp.backPic
        }
        else roomResp.userInfo?.headPortraitUrl
        ImageLoader2.getInstance().display(coverIcon, coverUrl, coverOptions)

        val layoutParams = coverBadgeIcon?.layoutParams
        val iconSize: Int = DensityUtils.dp2px(28)
        // Status 4 gets a 40×28dp animated badge; every other status gets a 28×28dp static icon.
        if (roomResp.status == 4) {
            val width: Int = DensityUtils.dp2px(40)
            layoutParams?.width = width
            layoutParams?.height = iconSize
            coverBadgeIcon?.setImageResource(R.drawable.live_anim)
            liveAnimation = coverBadgeIcon?.drawable as AnimationDrawable
            liveAnimation?.start()
        }
        else {
            layoutParams?.width = iconSize
            layoutParams?.height = iconSize
            coverBadgeIcon?.setImageResource(R.drawable.icon_feed_card_live_replay)
            // Stops any animation left from an earlier status-4 bind of this holder before
            // dropping the reference.
            liveAnimation?.stop()
            liveAnimation = null
        }

        // The gold count shows only for a positive price: 50 shows "50", while 0 hides the view.
        if (roomResp.goldPrice > 0) {
            goldCountView?.text = roomResp.goldPrice.toString()
            goldCountView?.visibility = View.VISIBLE
        }
        else goldCountView?.visibility = View.GONE

        titleView?.text = roomResp.title
        subTitleView?.text = roomResp.userResp?.nickname
        descView?.text = roomResp.watchHistoryTime

        resizeSymbolIcon()
    }
}
