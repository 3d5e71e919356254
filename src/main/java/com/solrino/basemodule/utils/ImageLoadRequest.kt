package com.solrino.basemodule.utils

import android.widget.ImageView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.file.FileUtils

/**
 * One image load into a view, built step by step. A picture already saved at cachePath is shown
 * from that file, unless it is to be blurred; otherwise the url is loaded at the given size.
 */
class ImageLoadRequest private constructor() {

    companion object {
        @JvmStatic
        fun getInstance(): ImageLoadRequest = ImageLoadRequest()
    }

    private var url: String? = null
    private var target: ImageView? = null
    private var width = 0
    private var height = 0
    private var duration = 0
    private var animate = true
    private var blur = false
    private var cachePath: String? = null

    fun url(url: String?) = apply { this.url = url }

    fun target(target: ImageView?) = apply { this.target = target }

    fun width(width: Int) = apply { this.width = width }

    fun height(height: Int) = apply { this.height = height }

    /** The cross-fade time, used when animate is on. */
    fun duration(duration: Int) = apply { this.duration = duration }

    fun animate(animate: Boolean) = apply { this.animate = animate }

    fun blur(blur: Boolean) = apply { this.blur = blur }

    fun cachePath(cachePath: String?) = apply { this.cachePath = cachePath }

    fun start() {
        val view = target ?: return
        val path = cachePath
        if (!blur && !path.isNullOrEmpty() && FileUtils.exists(path)) {
            ImageLoader2.getInstance().loadFile(view, path)
            return
        }
        val options = ImageOptions.builder()
            .overrideSize(width, height)
            .blur(blur)
        if (animate) {
            options.fadeDuration(duration)
        } else {
            options.noAnimation()
        }
        ImageLoader2.getInstance().load(view, url, options)
    }
}
