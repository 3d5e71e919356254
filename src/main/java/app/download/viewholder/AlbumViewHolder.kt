/*
 * Binds a downloaded album set into the shared download row, taking cover, badge, title, singer
 * and size from data.radioDramaSet. The base class finds the row views before this class's init
 * runs, so bindViews here can already show the badge and more icons and put the album placeholder
 * on the cover options.
 */
package app.download.viewholder

import android.view.View
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.person.R
import com.solrino.person.my.helper.DownloadActionHelper
import com.solrino.person.network.data.DataDownloadItem

/**
 * 专辑单曲下载条目 ViewHolder
 * 核心职责：绑定封面、标题、歌手名以及大小信息
 */
class AlbumViewHolder(itemView: View) : DownloadItemViewHolder<DataDownloadItem>(itemView) {

    init {
        bindViews()
    }
    
    fun bindViews() {
        getSymbolIcon()?.visibility = View.VISIBLE
        getMoreIcon()?.visibility = View.VISIBLE

        getCoverOptions().placeholder(R.drawable.base_bg_default_placeholder_album)
    }

    override fun bind(data: DataDownloadItem?) {
        // Hidden first, so a recycled row from an earlier item disappears when the new data or its
        // set is null; it becomes visible again only after both checks pass.
        itemView.visibility = View.GONE
        
        data ?: return
        val setResp = data.radioDramaSet ?: return

        itemView.visibility = View.VISIBLE

        // 加载封面
        ImageLoader2.getInstance().displayImage(
            getCoverIcon(),
            setResp.setPic,
            getCoverOptions()
        )

        // 显示角标
        getSymbolIcon()?.visibility = View.VISIBLE

        // 有角标地址时加载，否则使用音乐默认角标
        if (!setResp.markUrl.isNullOrEmpty()) {
            // A badge URL replaces the default music badge; either way the badge is resized at the
            // end of bind.
            ImageLoader2.getInstance().displayImage(
                getSymbolIcon(),
                setResp.markUrl,
                getSmallCoverOptions()
            )
        } else {
            getSymbolIcon()?.setImageResource(R.drawable.person_lane_collect_symbol_music)
        }
        
        getTitleView()?.text = setResp.setTitle
        getSubTitleView()?.text = setResp.singerName
        getDescView()?.text = DownloadActionHelper.formatSize(setResp.totalSizeBytes)
        
        resizeSymbolIcon()
    }
    
    override fun setIconVisible(isVisible: Boolean) {
        super.setIconVisible(isVisible)
        // In selection mode the more icon gives way to the choice icon, and it comes back when
        // selection ends.
        if (isVisible) {
            getMoreIcon()?.visibility = View.GONE
        } else {
            getMoreIcon()?.visibility = View.VISIBLE
        }
    }
}
