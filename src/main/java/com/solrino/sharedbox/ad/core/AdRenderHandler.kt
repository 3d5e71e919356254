/*
 * Keeps one rendered ad view and places it in a container, whether show comes before or after
 * rendering ends. An early show only records the container and params, and onRenderSuccess later
 * shows into them once. reset detaches everything, while release only forgets the view and success
 * flag.
 */
package com.solrino.sharedbox.ad.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.solrino.base.baseclass.BaseActivity
import com.solrino.sharedbox.ad.core.data.AdResult
import logging.Logger

class AdRenderHandler {
    companion object {
        const val TAG = "AdRenderHandler"
    }

    private var isRenderSuccess = false
    private var renderedView: View? = null
    private var container: ViewGroup? = null
    private var layoutParams: ViewGroup.LayoutParams? = null

    fun reset() {
        container?.removeAllViews()
        renderedView?.let {
            // 从父容器中移除 View
            (it.parent as? ViewGroup)?.removeView(it)
        }
        renderedView = null
        container = null
        layoutParams = null
    }

    fun onRenderSuccess(
        view: View?,
        adResult: AdResult? = null,
        resizeRatio: Float? = null,
        context: Context? = null,
    ) {
        Logger.log(TAG, "onRenderSuccess")

        // The previous view is taken out of its parent so it does not stay on screen once
        // replaced.
        with(renderedView) {
            if (this == null) return@with
            (parent as? ViewGroup)?.removeView(this)
        }

        FeedAdResizer.INSTANCE.checkResizeView(
            resizeRatio,
            adResult,
            context as? BaseActivity,
        )

        renderedView = view
        isRenderSuccess = true
        container?.apply {
            // The qualified name is needed because inside apply a bare layoutParams would mean the
            // container's own params.
            show(this, this@AdRenderHandler.layoutParams)
            container = null
        }
    }

    fun release() {
        isRenderSuccess = false
        renderedView = null
    }

    /**
     * 展示广告
     */
    fun show(container: ViewGroup?, layoutParams: ViewGroup.LayoutParams?) {
        if (!isRenderSuccess) {
            this.container = container
            this.layoutParams = layoutParams
            Logger.log(TAG, "show is isRenderSuccess false")
            return
        }
        Logger.log(TAG, "show is isRenderSuccess true")
        renderedView?.let {
            container?.removeAllViews()
            // A view that still has a parent cannot be added to another, so it is detached first;
            // with no container it stays where it is.
            if (container != null) (it.parent as? ViewGroup)?.removeView(it)
            if (layoutParams != null) {
                container?.addView(it, layoutParams)
            } else {
                container?.addView(it)
            }
        }
    }
}
