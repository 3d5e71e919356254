/*
 * An image view that loads an avatar through ImageLoader2 with rounded corners, showing a default
 * placeholder image.
 */
package com.solrino.read.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import res.R

/**
 * 圆形头像
 */
class CHAvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 加载头像地址，没有地址时显示默认头像
     */
    fun setData(url: String?) {
        ImageLoader2.getInstance().displayImage(
            this, url, ImageOptions.builder()
                .cornerRadius(AVATAR_CORNER_DP)
                .setPlaceholderImageRes(R.drawable.reader_user_header_default)
        )
    }

    companion object {
        /**
         * A circle needs a radius of half the side, so an avatar wider than twice this value shows
         * rounded corners instead of a circle.
         */
        private const val AVATAR_CORNER_DP = 24
    }
}
