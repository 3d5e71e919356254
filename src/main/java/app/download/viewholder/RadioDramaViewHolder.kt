/*
 * Binds a downloaded radio drama from data.radioDrama: cover, a badge only when a mark URL exists,
 * title, the number of downloaded sets and the summed size of all sets. Its init runs after the
 * base lookup and sets the radio placeholder on the cover options.
 */
package app.download.viewholder

import android.view.View
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.person.R
import com.solrino.person.my.helper.DownloadActionHelper
import com.solrino.person.network.data.DataDownloadItem

/**
 * 电台剧下载条目 ViewHolder
 * 核心职责：绑定电台剧名称、封面、子集统计和大小信息
 */
class RadioDramaViewHolder(itemView: View) : DownloadItemViewHolder<DataDownloadItem>(itemView) {

    init {
        bindViews()
    }
    
    fun bindViews() {
        getSymbolIcon()?.visibility = View.VISIBLE
        getMoreIcon()?.visibility = View.VISIBLE
        
        getCoverOptions().placeholder(R.drawable.base_bg_default_placeholder_radio)
    }

    override fun bind(data: DataDownloadItem?) {
        itemView.visibility = View.GONE
        
        data ?: return
        val radioDrama = data.radioDrama ?: return
        
        itemView.visibility = View.VISIBLE

        // 封面
        ImageLoader2.getInstance().displayImage(
            getCoverIcon(),
            radioDrama.coverPic,
            getCoverOptions()
        )

        // 角标
        if (!radioDrama.markUrl.isNullOrEmpty()) {
            // Visibility is set in both branches because a recycled holder may have hidden the
            // badge for a drama without a mark.
            getSymbolIcon()?.visibility = View.VISIBLE
            ImageLoader2.getInstance().displayImage(
                getSymbolIcon(),
                radioDrama.markUrl,
                getSmallCoverOptions()
            )
        } else {
            getSymbolIcon()?.visibility = View.GONE
        }

        // 标题
        getTitleView()?.text = radioDrama.title

        // 子标题：已下载集数
        val resources = itemView.context?.resources
        getSubTitleView()?.text = resources?.getString(
            R.string.person_downloaded_set_count,
            radioDrama.setRespList?.size
        )

        // 描述：子集文件总大小
        val totalSize = radioDrama.setRespList?.sumOf { it?.totalSizeBytes ?: 0L } ?: 0L
        // The total sums every set's totalSizeBytes, counting a null set or a null list as 0; sets
        // of 1,000 and 2,500 bytes give 3,500 before formatting.
        getDescView()?.text = resources?.getString(
            R.string.person_download_all_file_size,
            DownloadActionHelper.formatSize(totalSize)
        )
        
        resizeSymbolIcon()
    }
    
    override fun setIconVisible(isVisible: Boolean) {
        super.setIconVisible(isVisible)
        if (isVisible) {
            // The more icon hides while the selection icon shows and returns when it hides.
            getMoreIcon()?.visibility = View.GONE
        } else {
            getMoreIcon()?.visibility = View.VISIBLE
        }
    }
}
