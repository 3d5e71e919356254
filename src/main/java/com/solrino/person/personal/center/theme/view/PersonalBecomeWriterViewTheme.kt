/*
 * A clickable menu row that inflates PersonMenuItemBinding into itself and shows a tab entry's
 * icon and name. setData stores the entry's linkUrl, and the click listener set in init reads it
 * at tap time, so a tap before any non-null data passes an empty string.
 */
package com.solrino.person.personal.center.theme.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.home.tab.DataTabList
import com.solrino.person.R2
import com.solrino.sharedbox.ext.setVisibleOrGone
import person.binding.PersonMenuItemBinding

class PersonalBecomeWriterViewTheme @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * The icon is requested at 40 by 40.
     */
    private var imageOptions: ImageOptions? = ImageOptions.builder().size(40, 40)
    private var binding: PersonMenuItemBinding? = null

    private var linkUrl: String? = null

    private var clickCallback: ((String) -> Unit)? = null


    init {
        binding =
            PersonMenuItemBinding.inflate(LayoutInflater.from(context), this)
        binding?.root?.setOnClickListener {
            clickCallback?.invoke(
                linkUrl ?: ""
            )
        }
        setBackgroundResource(R2.DrawableRes.rect_skin_ffffff_c9)
    }

    /**
     * Visibility follows isWriterLevel on every call.
     */
    fun setData(isWriterLevel: Boolean, get: DataTabList?) {
        setVisibleOrGone(isWriterLevel)
        // Null data changes only visibility; the previous icon, title and link stay.
        get?.let {
            ImageLoader2.getInstance().display(
                binding?.icon,
                it.picUrl,
                imageOptions
            )
            binding?.titleText?.text = it.name
            linkUrl = it.linkUrl
        }
    }


    /**
     * The callback is read at tap time, so it may be set after init.
     */
    fun setOnClickCallback(callback: (String) -> Unit) {
        clickCallback = callback
    }
}
