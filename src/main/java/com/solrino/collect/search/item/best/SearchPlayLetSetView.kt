/*
 * Shows one episode card from a DataHomeVideoContent. Each constructor inflates the card layout
 * into this view and caches its two children. setData then fills them, or hides the whole view.
 */
package com.solrino.collect.search.item.best

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.video.DataHomeVideoContent
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import app.config.AppResources

/**
 * 短剧搜索结果中「单集」卡片专用的自定义视图
 */
internal class SearchPlayLetSetView : ConstraintLayout {

    private var episodeText: TextView? = null
    private var labelImage: ImageView? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(
            AppResources.LayoutRes.view_search_playlet_set_card,
            this,
            true
        )
        // Attaching the layout to this view makes the inflated children part of this
        // ConstraintLayout, so bindViews can find them with findViewById.
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(
            AppResources.LayoutRes.view_search_playlet_set_card,
            this,
            true
        )
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        LayoutInflater.from(context).inflate(
            AppResources.LayoutRes.view_search_playlet_set_card,
            this,
            true
        )
        bindViews()
    }

    private fun bindViews() {
        episodeText = findViewById(AppResources.IdRes.tv_episode)
        labelImage = findViewById(AppResources.IdRes.iv_label)
    }

    fun setData(content: DataHomeVideoContent?) {
        // A non-null content shows the view again, since a recycled card may have been hidden by
        // an earlier null.
        content?.let {
            show()
            // The same setNo fills one of two format strings: the regular-episode string when
            // isNormalPlayLetEpisode is true, otherwise the easter-egg string.
            episodeText?.text = if (it.isNormalPlayLetEpisode) {
                // 正片
                String.format(resources.getString(AppResources.StringRes.search_number_episodes), it.setNo)
            } else {
                // 彩蛋
                String.format(resources.getString(AppResources.StringRes.search_number_easter_egg), it.setNo)
            }

            // The pay-type label is hidden when its icon URL is null or empty; otherwise it is
            // loaded with a corner radius of 15.
            if (it.payTypeIcon.isNullOrEmpty()) {
                labelImage?.setGone()
            } else {
                labelImage?.show()
                ImageLoader2.getInstance().display(
                    labelImage,
                    it.payTypeIcon,
                    ImageOptions().radius(15).build()
                )
            }
        }
        if (content == null) {
            setGone()
        }

    }
}
