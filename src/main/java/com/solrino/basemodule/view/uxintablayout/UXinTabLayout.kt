package com.solrino.basemodule.view.uxintablayout

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.solrino.ui.tablayout.KilaTabLayout

/**
 * The tab layout of the profile pages: a KilaTabLayout that is also set up with a ViewPager2 and
 * takes its tab titles from a list.
 */
open class UXinTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KilaTabLayout(context, attrs) {

    private var viewPager2SmoothScroll = true
    private var mediator: TabLayoutMediator? = null

    override fun createTabFromPool(): TabLayout.Tab = Tab()

    override fun newTab(): Tab = super.newTab() as Tab

    override fun getTabAt(index: Int): Tab? = super.getTabAt(index) as Tab?

    /**
     * One tab per page of viewPager, titled from titles by position.
     */
    fun setupWithViewPager(viewPager: ViewPager2?, titles: List<String>?) {
        mediator?.detach()
        mediator = null
        if (viewPager == null) {
            removeAllTabs()
            return
        }
        mediator = TabLayoutMediator(this, viewPager, true, viewPager2SmoothScroll) { tab, position ->
            tab.text = titles?.getOrNull(position)
        }.also { it.attach() }
    }

    fun setupWithViewPager(viewPager: ViewPager?, titles: List<String>?) {
        setupWithViewPager(viewPager)
        for (i in 0 until tabCount) {
            getTabAt(i)?.text = titles?.getOrNull(i)
        }
    }

    /**
     * Whether a tap on a tab scrolls the ViewPager2 smoothly; applies to the next setup.
     */
    fun setViewPager2SmoothScroll(smoothScroll: Boolean) {
        viewPager2SmoothScroll = smoothScroll
    }

    /**
     * Moves the indicator to the tab at position; no tab is selected and no listener runs.
     */
    fun selectTab(position: Int) {
        setScrollPosition(position, 0f, true)
    }

    /**
     * The same as updateTabViews.
     */
    fun populateTabs() {
        updateTabViews()
    }

    /**
     * The same as updateTabViews.
     */
    fun layoutTabs() {
        updateTabViews()
    }

    /**
     * Writes the tab's text again into its custom view's android.R.id.text1.
     */
    fun updateTabLabel(position: Int) {
        val tab = getTabAt(position) ?: return
        tab.customView?.findViewById<TextView>(android.R.id.text1)?.text = tab.text
    }

    fun addOnTabChangedListener(listener: OnTabChangedListener) {
        addOnTabSelectedListener(listener)
    }

    /**
     * Only in regular font mode: the layout takes tabHeight as its height and is moved sideways
     * by horizontalOffset.
     */
    fun setupTabStyle(isFontRegularMode: Boolean, tabHeight: Int, horizontalOffset: Int) {
        if (!isFontRegularMode) {
            return
        }
        layoutParams?.let {
            it.height = tabHeight
            layoutParams = it
        }
        translationX = horizontalOffset.toFloat()
    }

    open class Tab : KilaTabLayout.Tab() {
        /**
         * The same as setCustomView with a layout.
         */
        fun setCustomLayout(layoutResId: Int): Tab {
            setCustomView(layoutResId)
            return this
        }
    }

    interface OnTabSelectedListener : TabLayout.BaseOnTabSelectedListener<Tab>

    /**
     * Another name callers use for OnTabSelectedListener.
     */
    interface OnTabChangedListener : OnTabSelectedListener
}
