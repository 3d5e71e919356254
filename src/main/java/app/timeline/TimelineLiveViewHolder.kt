/*
 * Binds a timeline item that holds a live room to a cover card: a cover image, a corner badge, a
 * gold price, a title, a nickname and a formatted time. Cover size and image options are set once
 * at construction. bind then fills the views for each item. For a room in status 4 it starts a
 * badge animation, which a later bind to another status stops.
 */
package app.timeline

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.person.R2
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.unitydata.TimelineItemResp
import app.time.TimeFormatter
import app.download.viewholder.DownloadItemViewHolder

class TimelineLiveViewHolder(itemView: View) : DownloadItemViewHolder<TimelineItemResp?>(itemView) {
    /**
     * Keeps the started badge animation so that a rebind of this recycled holder can stop it.
     */
    private var mAnim: AnimationDrawable? = null

    init {
        bindViews()
    }

    fun bindViews() {
        if (getCoverBadgeIcon() != null) getCoverBadgeIcon()!!.visibility = View.VISIBLE
        val width: Int = DensityUtils.dp2px(128)
        if (getCoverIcon() != null && getCoverIcon()!!.getLayoutParams() != null) {
            getCoverIcon()!!.getLayoutParams().width = width
        }
        // The cover image is requested at 128 by 72 with the live placeholder, matching the 128 dp
        // width set above.
        getCoverOptions().resize(128, 72).placeHolder(R2.drawable.base_bg_default_placeholder_live)
    }

    public override fun bind(resp: TimelineItemResp?) {
        // The item is hidden first, and bind returns when there is no roomResp, so an empty item
        // stays GONE.
        itemView.visibility = View.GONE
        val mDataLiveRoomInfo: DataLiveRoomInfo = resp?.roomResp ?: return
        itemView.visibility = View.VISIBLE
        // The cover is backPic when it is non-empty, else the userInfo head portrait, else null.
        val iconUrl =
            if (mDataLiveRoomInfo.backPic != null && mDataLiveRoomInfo.backPic!!.length > 0) mDataLiveRoomInfo.backPic else if (mDataLiveRoomInfo.userInfo == null) null else mDataLiveRoomInfo.userInfo.headPortraitUrl
        ImageLoader2.getInstance().displayImage(getCoverIcon(), iconUrl, getCoverOptions())
        val mLayoutParams: ViewGroup.LayoutParams? =
            if (getCoverBadgeIcon() == null) null else getCoverBadgeIcon()!!.getLayoutParams()
        val height: Int = DensityUtils.dp2px(28)
        // 状态 4 显示直播动画角标，其它状态显示回放角标
        if (mDataLiveRoomInfo.status == 4) {
            // The live badge is 40 by 28 dp; the replay badge below is 28 dp square.
            val width: Int = DensityUtils.dp2px(40)
            mLayoutParams?.width = width
            mLayoutParams?.height = height
            if (getCoverBadgeIcon() != null) getCoverBadgeIcon()!!.setImageResource(R2.drawable.live_anim)
            mAnim = getCoverBadgeIcon()?.getDrawable() as AnimationDrawable
            if (mAnim != null) mAnim!!.start()
        } else {
            mLayoutParams?.width = height
            mLayoutParams?.height = height
            if (getCoverBadgeIcon() != null) {
                getCoverBadgeIcon()!!
                    .setImageResource(R2.drawable.icon_feed_card_live_replay)
            }
            // Stops and drops any animation left from an earlier live-room bind of this holder.
            if (mAnim != null) mAnim!!.stop()
            mAnim = null
        }
        // The gold count shows only for a positive price; zero or less hides it.
        if (mDataLiveRoomInfo.goldPrice > 0) {
            if (getGoldCountView() != null) getGoldCountView()!!.text = mDataLiveRoomInfo.goldPrice
                .toString()
            if (getGoldCountView() != null) getGoldCountView()!!.visibility =
                View.VISIBLE
        } else {
            if (getGoldCountView() != null) getGoldCountView()!!.visibility =
                View.GONE
        }
        if (getTitleView() != null) getTitleView()!!.text = mDataLiveRoomInfo.title
        if (getSubTitleView() != null) getSubTitleView()!!.text =
            if (mDataLiveRoomInfo.userResp == null) null else mDataLiveRoomInfo.userResp.nickname
        if (getDescView() != null) getDescView()!!
            .text = TimeFormatter.formatTimeNoSecond(mDataLiveRoomInfo.buyTime)
        resizeSymbolIcon()
    }

}
