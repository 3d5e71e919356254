/*
 * Binds a downloaded live room from data.roomInfo: cover, gold price, title, host nickname, start
 * time with its divider, and formatted size. Its init runs after the base lookup and sets the
 * cover view to 128 dp wide. It also finds the two views only this layout has, and sets width 128,
 * height 72 and the live placeholder on the shared cover options.
 */
package app.download.viewholder

import android.view.View
import android.widget.TextView
import app.time.TimeFormatter
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.person.R
import com.solrino.person.my.helper.DownloadActionHelper
import com.solrino.person.network.data.DataDownloadItem
import com.solrino.sharedbox.utils.DensityUtils

/**
 * 直播房间下载条目 ViewHolder
 * 核心职责：绑定直播房间名称、金币价格、直播时间与文件大小等详情
 */
class LiveRoomViewHolder(itemView: View) : DownloadItemViewHolder<DataDownloadItem>(itemView) {

    /**
     * Found here rather than in the base class because only the live-room layout has them; both
     * stay null if the layout lacks them.
     */
    private var startTimeView: TextView? = null
    private var dividerView: View? = null
    
    init {
        bindViews()
    }

    fun bindViews() {
        // 设置封面宽度
        val width = DensityUtils.dp2px(128)
        // Only existing layout params are changed; with none, the cover keeps its layout width.
        getCoverIcon()?.let {
            val params = it.layoutParams
            if (params != null) {
                params.width = width
            }
        }

        startTimeView = itemView.findViewById(R.id.tv_start_time)
        dividerView = itemView.findViewById(R.id.v_divide)
        
        getMoreIcon()?.visibility = View.VISIBLE

        getCoverOptions().width(128)
            .height(72)
            .placeholder(R.drawable.base_bg_default_placeholder_live)
    }

    override fun bind(data: DataDownloadItem?) {
        // Hidden first so a recycled row disappears when data or roomInfo is null.
        itemView.visibility = View.GONE
        
        data ?: return
        val roomInfo = data.roomInfo ?: return

        itemView.visibility = View.VISIBLE

        // 加载封面
        if (!roomInfo.backPic.isNullOrEmpty()) {
            // Uses the room background first and the host's head portrait when it is empty; with
            // neither, the cover shows the placeholder.
            ImageLoader2.getInstance().displayImage(
                getCoverIcon(),
                roomInfo.backPic,
                getCoverOptions()
            )
        } else if (roomInfo.userInfo != null) {
            ImageLoader2.getInstance().displayImage(
                getCoverIcon(),
                roomInfo.userInfo.headPortraitUrl,
                getCoverOptions()
            )
        } else {
            ImageLoader2.getInstance().displayImage(getCoverIcon(), null, getCoverOptions())
        }

        // 设置金币价格
        if (roomInfo.goldPrice > 0) {
            getGoldCountView()?.text = roomInfo.goldPrice.toString()
            getGoldCountView()?.visibility = View.VISIBLE
        } else {
            getGoldCountView()?.visibility = View.GONE
        }

        // 设置标题
        getTitleView()?.text = roomInfo.title

        // 设置副标题
        getSubTitleView()?.text = roomInfo.userResp?.nickname

        // 设置直播时间
        if (roomInfo.liveStartTime == 0L) {
            // A liveStartTime of zero means no start time, and the divider hides with it so no
            // separator is left alone.
            startTimeView?.visibility = View.GONE
            dividerView?.visibility = View.GONE
        } else {
            startTimeView?.visibility = View.VISIBLE
            dividerView?.visibility = View.VISIBLE
            startTimeView?.text = TimeFormatter.formatSmartTime(roomInfo.liveStartTime)
        }

        // 设置描述
        getDescView()?.text = DownloadActionHelper.formatSize(roomInfo.totalSizeBytes)
        // Runs even though this bind loads nothing into the badge, so the badge gets the same size
        // as in the other rows.
        resizeSymbolIcon()
    }
    
    override fun setIconVisible(isVisible: Boolean) {
        super.setIconVisible(isVisible)
        if (isVisible) {
            // Selection mode swaps the more icon for the choice icon; leaving it brings the more
            // icon back.
            getMoreIcon()?.visibility = View.GONE
        } else {
            getMoreIcon()?.visibility = View.VISIBLE
        }
    }
}
