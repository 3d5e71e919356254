/*
 * Renders one short-play result as a card with a 48 by 48 cover, a title and a description. Both
 * texts are highlighted with the search query for the current day or night theme. All three
 * constructors inflate the same layout, apply match-parent width and wrap-content height, and then
 * look up the child views. A card made by any of them is therefore ready for setCardData, which
 * hides it for null data.
 */
package com.solrino.collect.search.correlation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.data.playlet.DataMultimediaPlayLetBean
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.ui.view.HighlightUtils
import app.config.AppResources

class SearchCorrelationPlayLetCardView : ConstraintLayout {
    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null

    /**
     * Code-only constructor. The layout params set here give the card full width when a parent
     * adds it without supplying its own params.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context)
            .inflate(AppResources.LayoutRes.view_search_correlation_playlet_card, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        bindViews()
    }

    /**
     * Used when inflated with attributes; it repeats the same setup as the code-only constructor.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        LayoutInflater.from(context)
            .inflate(AppResources.LayoutRes.view_search_correlation_playlet_card, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        bindViews()
    }

    /**
     * Adds a default style attribute; the setup is otherwise identical.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context)
            .inflate(AppResources.LayoutRes.view_search_correlation_playlet_card, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        bindViews()
    }

    private fun bindViews() {
        coverView = findViewById(AppResources.IdRes.iv_cover)
        titleView = findViewById(AppResources.IdRes.tv_title)
        contentView = findViewById(AppResources.IdRes.tv_content)
    }

    fun setCardData(data: DataMultimediaPlayLetBean?, query: String?) {
        if (data != null) {
            // Shown again explicitly, because a card hidden by an earlier null bind may be reused.
            this.show()
            ImageLoader2.getInstance().displayImage(coverView, data.coverPic, AppResources.DrawableRes.bg_placeholder_64_64, 48, 48)
            titleView?.text = HighlightUtils.highlightWithTheme(
                data.title,
                query,
                ClientStatusChecker.getInstance().isNightMode()
            )
            // The description is matched against the same query as the title.
            contentView?.text = HighlightUtils.highlightWithTheme(
                data.mediaDesc,
                query,
                ClientStatusChecker.getInstance().isNightMode()
            )
        } else {
            this.setGone()
        }
    }
}
