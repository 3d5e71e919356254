/*
 * Shows a tag chip with an icon, a title and a rounded background bitmap, and reports taps with
 * the bound type and labelId. setData loads the icon straight into ivIcon, resets the background
 * to the default drawable, then starts a bitmap load whose listener carries a token. loadToken
 * goes up on every setData and the new options capture that value, so a bitmap that arrives after
 * a later setData is ignored.
 */
package com.solrino.sharedbox.radio

import click.ViewClickListener
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config2.ResourceIds
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import kotlin.jvm.JvmOverloads

class VoiceTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    ) : ConstraintLayout(context, attrs) {

    companion object {
        const val TEXT_SIZE: Float = 14f
        const val DEFAULT_WIDTH: Int = 24
        const val DEFAULT_HEIGHT: Int = 28
    }

    /**
     * Goes up once per setData; only a load created with the current value may set the background.
     */
    private var loadToken: Int = 0

    /**
     * Options for the latest background load. The listener reads ivBackground when it fires, and
     * only applies the bitmap if no newer load has started since.
     */
    private var imageLoader: ImageOptions = backgroundOptions(loadToken)

    private fun backgroundOptions(token: Int): ImageOptions =
        ImageOptions.create().asBitmap().radius(40).placeHolderAndError(ResourceIds.drawable.voice_icon_tag_default).centerCrop().addImageListener(object : ImageLoadListener<Bitmap>() {
            override fun onResourceReady(resource: Bitmap?): Boolean {
                // For example, two binds give tokens 1 and 2; if the first bitmap arrives after
                // the second bind, 1 does not equal 2 and it is dropped.
                if (token == loadToken) ivBackground?.setImageBitmap(resource)
                return true
            }
        })
     var ivBackground: ImageView? = null

    var tvTitle: TextView? = null

    var ivIcon: ImageView? = null

    var clickedListener: OnTagClickListener? = null

    var type: Int? = null

    var labelId: Long? = null

    /**
     * Reads type and labelId at tap time, so it reports whatever the last setData stored.
     */
    private val clickListener: ViewClickListener = object : ViewClickListener() {
        override fun onClicked(v: View?) {
            clickedListener?.onTagClick(context, type, labelId)
        }
    }

    init {
        val view: View = LayoutInflater.from(context).inflate(ResourceIds.layout.layout_voice_tag, this)
        bindViews(view)
    }

    private fun bindViews(view: View) {
        ivBackground = view.findViewById(ResourceIds.id.tag_background)
        tvTitle = view.findViewById(ResourceIds.id.tag_title)
        ivIcon = view.findViewById(ResourceIds.id.tag_icon)
        //点击事件
        setOnClickListener(clickListener)
    }

    fun hideIcon() {
        ivIcon?.visibility = GONE
    }

    fun setData(
        iconUrl: String?,
        iconWidth: Int?,
        iconHeight: Int?,
        tagName: String?,
        tagImg: String?,
        type: Int?,
        labelId: Long?,

    ) {

        val requestOptions: ImageOptions =
            ImageOptions.create().resize(if (iconWidth == null || iconWidth == 0) DEFAULT_WIDTH else iconWidth, if (iconHeight == null || iconHeight == 0) DEFAULT_HEIGHT else iconHeight)
                .placeHolderAndError(ResourceIds.drawable.voice_icon_tag_default_icon)
        ImageLoader2.getInstance().displayImage(ivIcon, iconUrl ?: "", requestOptions)

        // Reset to the default first so a reused view does not keep showing the previous tag's
        // background while the new one loads.
        ivBackground?.setImageResource(ResourceIds.drawable.voice_icon_tag_default)
        imageLoader = backgroundOptions(++loadToken)
        ImageLoader2.getInstance().load(getContext(), tagImg, imageLoader)

        // A null name shows as empty text.
        tvTitle?.text = tagName ?: ""
        this.type = type
        this.labelId = labelId
    }

    interface OnTagClickListener {
        fun onTagClick(context: Context?, type: Int?, labelId: Long?)
    }
}
