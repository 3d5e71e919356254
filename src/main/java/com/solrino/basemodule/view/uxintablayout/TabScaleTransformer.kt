package com.solrino.basemodule.view.uxintablayout

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

/**
 * Scales the tab titles of a UXinTabLayout as its ViewPager2 scrolls: the selected title is drawn
 * at 1 + minScale and the others at 1, moving between the two with the scroll offset.
 */
class TabScaleTransformer(
    private val tabLayout: UXinTabLayout?,
    viewPager: ViewPager2?
) : ViewPager2.PageTransformer {

    private var minScale = 0f

    init {
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                scaleTitle(position, 1f + minScale * (1f - positionOffset))
                scaleTitle(position + 1, 1f + minScale * positionOffset)
            }
        })
    }

    fun setMinScale(scale: Float) {
        minScale = scale
        tabLayout?.setTabScale(scale)
    }

    private fun scaleTitle(position: Int, scale: Float) {
        val title = tabLayout?.getTabAt(position)?.customView
            ?.findViewById<TextView>(android.R.id.text1) ?: return
        title.pivotX = title.measuredWidth / 2f
        title.pivotY = title.measuredHeight.toFloat()
        title.scaleX = scale
        title.scaleY = scale
    }

    override fun transformPage(page: View, position: Float) {
    }
}
