/*
 * Shows an achievement either as an image loaded from a URL or, when no URL is given, as a text
 * title drawn in a typeface obtained from the font service. Construction inflates the layout,
 * finds both children, applies the typeface and then reads XML attributes. Those attributes set
 * the icon size and decide whether the text fallback is allowed at all. setData chooses which
 * child is visible, loads the image at the configured size and finally shows the card.
 */
package com.solrino.sharedbox.person.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.sharedbox.ext.dpIntToPx
import com.solrino.sharedbox.ext.isVisible
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.setVisibleOrGone
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.route.font.IFontService
import resource.R
import app.router.UxRouter

class AchievementCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These defaults (108×40dp) apply only when the view is created without attributes. With
     * attributes, both values are replaced, and the attribute defaults are 140×38dp instead.
     */
    private var iconWidth = dpIntToPx(108)
    private var iconHeight = dpIntToPx(40)
    /**
     * When false, the text fallback is never shown, so setData with an empty URL leaves both
     * children gone.
     */
    private var showDefault = true

    private val achievementImgConfig: ImageOptions by lazy {
        ImageOptions.getDefault().placeholder(R.drawable.bg_placeholder_375_212)
    }
    /**
     * Lazily resolved on first access during init. It is null when the router returns no provider
     * or the service yields no typeface.
     */
    private val typeface: Typeface? by lazy {
        val fontService =
            UxRouter.getInstance().getProviderByPath("/collect/font") as IFontService?
        fontService?.loadTypefaceSafe(context, "jiuzhouzhenshu")
    }
    private var iconView: ImageView? = null
    private var titleView: TextView? = null


    init {
        View.inflate(context,R.layout.person_layout_atlas_task_achievement, this)
        iconView = findViewById(R.id.iv_ach_icon)
        titleView = findViewById(R.id.tv_ach_icon)
        titleView?.typeface = typeface
        applyAttributes(context,attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Without attributes the icon keeps its layout-file size, while image loading still uses
        // the 108×40dp defaults.
        if (attrs == null) {
            return
        }
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.AchievementCardView,
            0,
            0
        )
        iconWidth = array.getDimensionPixelSize(R.styleable.AchievementCardView_iconWidth, dpIntToPx(140))
        iconHeight = array.getDimensionPixelSize(R.styleable.AchievementCardView_iconHeight, dpIntToPx(38))
        // If the icon has no layout params yet, nothing is resized, but iconWidth and iconHeight
        // are still used when loading the image.
        iconView?.let {
            var params = it.layoutParams
            params?.run {
                width = iconWidth
                height = iconHeight
                iconView?.layoutParams = this
            }
        }
        showDefault = array.getBoolean(R.styleable.AchievementCardView_show_default,true)
        // Each branch recycles the TypedArray itself; the background resource is read before
        // recycling because a recycled array must not be read.
        if(!showDefault) {
            array.recycle()
            titleView.setGone()
        }else{
            titleView?.setBackgroundResource(array.getResourceId(R.styleable.AchievementCardView_textIconBackground, R.drawable.person_rect_24d8d8d8_c5))
            array.recycle()
        }

    }

    fun setData(url: String?) {
        // A null or empty URL selects the text title; any non-empty string selects the image.
        val isTxtTitle = url.isNullOrEmpty()
        iconView?.setVisibleOrGone(!isTxtTitle)
        titleView.setVisibleOrGone(showDefault&&isTxtTitle)
        // Depends on the visibility set two lines above, so an image load is only requested when a
        // URL was given.
        if(iconView.isVisible()) {
            ImageLoader2.getInstance()
                .load(iconView,url,achievementImgConfig.width(iconWidth).height(iconHeight))
        }
        // Makes the whole card visible on every call, even when both children end up hidden.
        show()
    }
}
