/*
 * Fills one download row for a radio drama set. bind hides the row, and only when the item carries
 * a set shows it with cover, corner mark, title, singer name and formatted size. The constructor
 * shows the mark and more icons and sets the cover placeholder, and setIconVisible flips the more
 * icon against the flag it passes on to the parent.
 */
package app.download.viewholder

import android.view.View
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.person.R
import com.solrino.person.my.helper.DownloadActionHelper
import com.solrino.person.network.data.DataDownloadItem

/**
 * 声音单集下载条目 ViewHolder：封面、声音角标、标题、主播名与文件大小
 */
class VoiceViewHolder(itemView: View) : DownloadItemViewHolder<DataDownloadItem>(itemView) {

    init {
        getSymbolIcon()?.visibility = View.VISIBLE
        getMoreIcon()?.visibility = View.VISIBLE
        // The voice placeholder goes on the cover options that bind passes to the image loader.
        getCoverOptions().placeholder(R.drawable.base_bg_default_placeholder_voice)
    }

    override fun bind(data: DataDownloadItem?) {
        // Hidden first, so missing data or a missing radioDramaSet leaves a recycled row hidden.
        itemView.visibility = View.GONE
        val setResp = data?.radioDramaSet ?: return
        itemView.visibility = View.VISIBLE

        ImageLoader2.getInstance().displayImage(getCoverIcon(), setResp.setPic, getCoverOptions())
        getSymbolIcon()?.visibility = View.VISIBLE
        // A non-empty markUrl is loaded with the small cover options; a null or empty one falls
        // back to the built-in voice symbol.
        if (!setResp.markUrl.isNullOrEmpty()) {
            ImageLoader2.getInstance().displayImage(getSymbolIcon(), setResp.markUrl, getSmallCoverOptions())
        } else {
            getSymbolIcon()?.setImageResource(R.drawable.person_lane_collect_symbol_voice)
        }
        getTitleView()?.text = setResp.setTitle
        getSubTitleView()?.text = setResp.singerName
        // The size shown is totalSizeBytes run through DownloadActionHelper.formatSize.
        getDescView()?.text = DownloadActionHelper.formatSize(setResp.totalSizeBytes)
        resizeSymbolIcon()
    }

    /**
     * Selection mode hides the more button, and leaving it shows the button again.
     */
    override fun setIconVisible(isVisible: Boolean) {
        super.setIconVisible(isVisible)
        // The opposite of the flag: true hides the more icon, false shows it.
        getMoreIcon()?.visibility = if (isVisible) View.GONE else View.VISIBLE
    }
}
