/*
 * Puts an ad bean's prebuilt view into a list row's frame container, then shows or hides a divider
 * below it. bindData first detaches the ad view from any earlier parent, clears the container and
 * adds the view at full width with wrap-content height, then calls updateBottomLine. The divider's
 * margin and color are read from mutable properties during binding, so they must be set before
 * bindData to take effect.
 */
package com.solrino.sharedbox.ad.core.feed

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import app.config2.ResourceIds
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.DensityUtils
import com.solrino.data.adv.IAdBean
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import skin.support.SkinResourceHelper

class FeedAdViewHolder(itemView: View, private val showBottomLine: Boolean = false) :
    BaseViewHolder(itemView) {

    companion object {
        @JvmStatic
        fun getDefaultLayoutId(): Int {
            return defaultLayoutId
        }

        @JvmStatic
        fun setDefaultLayoutId(layoutId: Int) {
            defaultLayoutId = layoutId
        }

        /**
         * Shared by every holder: a call to setDefaultLayoutId changes the value that all later
         * getDefaultLayoutId callers see.
         */
        private var defaultLayoutId = ResourceIds.layout.feed_item_ad
    }

    @ColorRes
    var bottomLineColor = 0

    @Dimension
    var bottomLineMargin = 0
        set(margin) {
            // The stored value is in pixels, not dp: assigning 8 stores dp2px(8), so reading the
            // property back gives pixels.
            field = DensityUtils.dp2px(margin)
        }

    /**
     * Shows the divider below the ad with the configured margin and color, or hides it.
     */
    @SuppressLint("ResourceType")
    private fun updateBottomLine() {
        val bottomLine = findView<View>(ResourceIds.id.ad_bottom_line)
            ?: return
        if (showBottomLine) {
            bottomLine.show()
            // A margin of 0 leaves the inflated layout params untouched, and only LinearLayout
            // params are changed.
            if (bottomLineMargin > 0) {
                val lp = bottomLine.layoutParams as? LinearLayout.LayoutParams
                if (lp != null) {
                    lp.setMargins(bottomLineMargin, 0, bottomLineMargin, 0)
                }
            }
            // A color resource id of 0 means unset, so the divider falls back to the skin's
            // default divider color.
            if (bottomLineColor > 0) {
                bottomLine.setBackgroundColor(SkinResourceHelper.getColor(bottomLineColor))
            } else {
                bottomLine.setBackgroundColor(SkinResourceHelper.getColor(ResourceIds.color.color_skin_E9E8E8))
            }
        } else {
            bottomLine.setGone()
        }
    }

    override fun bindData(data: Any?) {
        val iAdBean = data as? IAdBean ?: return
        if (iAdBean.adView == null) {
            return
        }
        // A view can have only one parent, so adding it while it is still attached elsewhere, such
        // as in a recycled row, would throw IllegalStateException.
        val parent = iAdBean.adView?.parent as? ViewGroup
        parent?.removeView(iAdBean.adView)
        val container = findView(ResourceIds.id.ad_fl_container) as FrameLayout
        container.removeAllViews()
        // -1 and -2 are MATCH_PARENT for width and WRAP_CONTENT for height.
        container.addView(iAdBean.adView, -1, -2)
        updateBottomLine()
    }
}
