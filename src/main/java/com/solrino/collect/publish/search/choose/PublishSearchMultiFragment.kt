/*
 * Builds a tabbed search screen with one PublishSearchSingleFragment page per
 * DataPublishContentTab. The host must call setTabList before the view is created, because
 * onCreateView builds the pager from that list and does nothing if it is empty. Tab selection
 * events restyle each tab's custom text view. Page selection asks the new page to show loading.
 * The PublishChooseView calls (loading, selected count) are passed on to whichever page is current
 * in the ViewPager.
 */
package com.solrino.collect.publish.search.choose

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.publish.data.DataPublishContentTab
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.TabScaleAnimator
import logger.Logger2
import app.config.AppResources
import skin.support.SkinResourceHelper
import ui.util.TabStyles

class PublishSearchMultiFragment : BaseFragment(), KilaTabLayout.OnTabChangeListener, PublishChooseView {

    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var adapter: CommonFragmentPagerAdapter? = null
    /**
     * Read only inside setupViewPager during onCreateView, so a list set after the view exists has
     * no effect until the view is created again.
     */
    private var tabList: List<DataPublishContentTab>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            AppResources.LayoutRes.fragment_search_publish_multi_container,
            container,
            false
        )
        bindViews(view)
        setupViewPager()
        return view
    }

    private fun bindViews(view: View?) {
        tabLayout = view?.findViewById(AppResources.IdRes.tab_layout)
        viewPager = view?.findViewById(AppResources.IdRes.vp_search_content)
        tabLayout?.apply {
            tabMode = 0
            tabGravity = 1
            setNeedSwitchAnimation(true)
            setSelectedTabIndicatorHeight(DensityUtils.dp(4))
            addOnTabChangeListener(this@PublishSearchMultiFragment)
            TabStyles.applyIndicatorStyle(
                this,
                ClientStatusChecker.getInstance().is14(),
                false,
                false,
                0,
                com.solrino.base.utils.DensityUtils.dip2px(1),
                0f,
                0f,
                0
            )

            // Adds 4dp of bottom padding below the tabs, converted to pixels for the current
            // screen density.
            val bottomPaddingDp = 4
            val bottomPaddingPx = DensityUtils.dp(bottomPaddingDp)
            setPadding(0, 0, 0, bottomPaddingPx)
        }
        viewPager?.apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Only PublishSearchSingleFragment pages are told to show loading; any other item,
                // or a missing adapter, is ignored.
                override fun onPageSelected(position: Int) {
                    val item = this@PublishSearchMultiFragment.adapter?.getItem(position)
                    if (item is PublishSearchSingleFragment) item.showLoading()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

        }
    }

    fun setTabList(tabList: List<DataPublishContentTab>?) {
        this.tabList = tabList
    }

    private fun setupViewPager() {
        // With no tabs, the adapter stays null, so the later null-safe calls on adapter and
        // viewPager simply do nothing.
        if (tabList.isNullOrEmpty()) {
            Logger2.d(TAG, "tabList isNullOrEmpty return")
            return
        }
        // Resolves to 0 when newInstance got a null groupId and left the key out, and to null only
        // when the fragment has no arguments at all.
        val groupId = arguments?.getInt("group_id", 0)
        // fragments and names are mapped from the same list in the same order, so page i and tab
        // title i always refer to the same tab.
        val fragments = tabList!!.map {
            val fragment = PublishSearchSingleFragment.newInstance(
                1,
                groupId,
                1,
                it.id
            )
            fragment.setSubTabs(it.subTabList)
            fragment
        }
        val names = tabList!!.map { it.name }
        adapter = CommonFragmentPagerAdapter(childFragmentManager, fragments, names)

        viewPager?.adapter = adapter
        // Uses the page count as the limit, so every page stays in memory (for example, 3 tabs
        // give a limit of 3). The ?: 0 covers a missing adapter.
        viewPager?.offscreenPageLimit = adapter?.count?:0
        tabLayout?.setupWithViewPager(viewPager)

        val tabCount = tabLayout?.tabCount
        if (tabCount != null) {
            for (i in 0 until tabCount) {
                // Each tab gets its own inflated text view. Only index 0 starts in the selected
                // style, which matches currentItem being set to 0 below.
                val tab = tabLayout?.getTabAt(i) ?: continue
                val view = LayoutInflater.from(context)
                    .inflate(AppResources.LayoutRes.item_publish_tab_text, tabLayout, false)
                tab.customView = view
                updateTabStyle(tab, i == 0)
            }
        }

        tabLayout?.refreshTabs()

        val tabAnimator = TabScaleAnimator(tabLayout, viewPager)
        // The animator runs as the pager's page transformer, so tab scaling follows the page
        // scroll offset, with a scale factor of 0.2.
        tabAnimator.setScaleFactor(0.2f)
        viewPager?.setPageTransformer(false, tabAnimator)
        viewPager?.currentItem = 0
    }

    /**
     * Selected tabs get the main app color in bold, and unselected tabs get the skin text color in
     * normal weight. A null tab or a tab without a custom view is left unchanged, and the text is
     * looked up under android.R.id.text1 inside the custom layout.
     */
    private fun updateTabStyle(tab: KilaTabLayout.Tab?, isSelected: Boolean) {
        if (tab == null || tab.customView == null) return
        val textView = tab.customView?.findViewById<TextView>(android.R.id.text1)

        val color = if (isSelected) {
            ResourceUtils2.getColor(AppResources.Color2.app_main_color)
        } else {
            SkinResourceHelper.getColor(AppResources.Color2.color_text)
        }
        textView?.setTextColor(color)

        val typeface = if (isSelected) Typeface.BOLD else Typeface.NORMAL
        textView?.typeface = Typeface.defaultFromStyle(typeface)
    }

    override fun showLoading() {
        val currentFragment = viewPager?.let { adapter?.getItem(it.currentItem) }
        if (currentFragment is PublishSearchSingleFragment) {
            currentFragment.showLoading()
        }
    }

    override fun hideLoading() {
        val currentFragment = viewPager?.let { adapter?.getItem(it.currentItem) }
        if (currentFragment is PublishSearchSingleFragment) {
            currentFragment.hideLoading()
        }
    }

    override fun onTabUnselected(tab: KilaTabLayout.Tab?) {
        // 未选中状态：使用主文本色
        updateTabStyle(tab, isSelected = false)
    }

    override fun onTabSelected(tab: KilaTabLayout.Tab?) {
        // 选中状态：使用主题色
        updateTabStyle(tab, isSelected = true)
    }

    override fun onTabReselected(tab: KilaTabLayout.Tab?) {
    }

    /**
     * Gives the current page's count, or 0 when there is no pager or adapter, or when the current
     * page is not a PublishSearchSingleFragment.
     */
    override fun getSelectedCount(): Int {
        val currentFragment = viewPager?.let { adapter?.getItem(it.currentItem) }
        if (currentFragment is PublishSearchSingleFragment) {
            return currentFragment.getSelectedCount()
        }
        return 0
    }

    companion object {
        const val TAG = "PublishSearchMultiFragment"
        /**
         * A null groupId writes no "group_id" entry, but an empty Bundle is still set, so
         * setupViewPager then reads the default 0.
         */
        fun newInstance(groupId: Int?) = PublishSearchMultiFragment().apply {
            arguments = Bundle().apply {
                if (groupId != null) putInt("group_id", groupId)
            }
        }
    }
}
