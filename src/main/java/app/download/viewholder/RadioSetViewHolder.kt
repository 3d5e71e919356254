/*
 * Binds one radio drama set on a row of its own, extending BaseDownloadViewHolder directly and
 * doing its own view lookups instead of using the shared download row. The title view is
 * tv_title_name, and the subtitle carries the formatted size. Callers pass the image options into
 * bindItem on each bind, and the more icon reports the adapter position to the stored callback.
 */
package app.download.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.R
import com.solrino.person.my.helper.DownloadActionHelper

/**
 * 电台剧子集下载条目 ViewHolder
 * 核心职责：绑定子集封面、子集标题与文件大小等信息
 */
class RadioSetViewHolder(itemView: View) : BaseDownloadViewHolder<DataRadioDramaSet>(itemView) {

    /**
     * Private copies, since this holder does not extend DownloadItemViewHolder and has none of its
     * getters.
     */
    private var chooseIcon: ImageView? = null
    private var coverIcon: ImageView? = null
    private var titleView: TextView? = null
    private var subTitleView: TextView? = null
    private var moreIcon: ImageView? = null

    private var onMoreClickListener: ((Int) -> Unit)? = null

    init {
        bindViews()
    }

    private fun bindViews() {
        chooseIcon = itemView.findViewById(R.id.iv_choose)
        coverIcon = itemView.findViewById(R.id.iv_work_cover)
        moreIcon = itemView.findViewById(R.id.iv_more)
        titleView = itemView.findViewById(R.id.tv_title_name)
        subTitleView = itemView.findViewById(R.id.tv_sub_title)

        // Shown by default; setIconVisible hides it while the selection icon shows.
        moreIcon?.visibility = View.VISIBLE
        moreIcon?.setOnClickListener {
            onMoreClickListener?.invoke(adapterPosition)
        }
    }

    fun getOnMoreClickListener(): ((Int) -> Unit)? {
        return onMoreClickListener
    }

    fun setOnMoreClickListener(onMoreClickListener: ((Int) -> Unit)?) {
        this.onMoreClickListener = onMoreClickListener
    }

    override fun getIconView(): ImageView? {
        return chooseIcon
    }

    fun bindItem(data: DataRadioDramaSet?, options: ImageOptions?) {
        // Hidden first so a recycled row does not keep showing an earlier set when data is null.
        itemView.visibility = View.GONE
        
        data ?: return
        itemView.visibility = View.VISIBLE

        // Cover size and placeholder come from the options the caller passes in.
        ImageLoader2.getInstance().displayImage(
            coverIcon,
            data.setPic,
            options
        )

        titleView?.text = data.setTitle
        subTitleView?.text = DownloadActionHelper.formatSize(data.totalSizeBytes)
    }
    
    override fun setIconVisible(isVisible: Boolean) {
        super.setIconVisible(isVisible)
        if (isVisible) {
            moreIcon?.visibility = View.GONE
        } else {
            moreIcon?.visibility = View.VISIBLE
        }
    }
}
