/*
 * Builds a pager of PublishSearchChildFragment pages, one per sub tab handed in through
 * setSubTabs, with a KilaTabLayout strip linked to it. newInstance packs the arguments into a
 * bundle, and onCreateContentView reads them back. In mode 0 the tabs are built at once, with
 * swipeable pages, a scale animator, and bold highlighted labels. In mode 1 they are built only
 * when loadData runs, with swiping off and colour plus selected-flag labels. setSubTabs must come
 * before whichever build runs, and the presenter callbacks and getSelectedCount all go to the page
 * at the pager's current index.
 */
package com.solrino.collect.publish.search.choose

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.AppResources
import com.solrino.base.baseclass.BaseView
import com.solrino.base.utils.ResourceUtils2
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.publish.data.DataPublishContentSubTab
import com.solrino.collect.publish.search.choose.child.PublishSearchChildFragment
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.TabScaleAnimator
import com.solrino.ui.viewpager.NoHorizontallyScrollViewPager
import skin.support.SkinResourceHelper
import ui.util.applyIndicatorStyle
import com.solrino.collect.publish.search.PublishSearchPresenter

class PublishSearchSingleFragment : LazyLoadFragment<PublishSearchPresenter>(),
    PublishChooseView, BaseView {

    private var tabLayout: KilaTabLayout? = null

    private var viewPager: NoHorizontallyScrollViewPager? = null

    private var pagerAdapter: CommonFragmentPagerAdapter? = null

    private var subTabs: List<DataPublishContentSubTab>? = null

    /**
     * 是 DEFAULT(0) 还是 SUB_CONTENT(1)
     */
    private var subTabMode: Int? = null
    private var groupId: Int? = null
    private var contentType: Int? = null
    private var tabId: Int? = null

    companion object {
        const val TAG: String = "PublishSearchMultiFragment"

        const val MODE_DEFAULT: Int = 0

        const val CONTENT_TYPE_DEFAULT: Int = 1

        /**
         * Only non-null values are written to the bundle, so a null argument leaves its key out.
         * readArguments then uses its fallback for that key: mode 0, group 0, content type 1 and
         * tab 0.
         */
        fun newInstance(
            contentType: Int?,
            groupId: Int?,
            subTabMode: Int? = 0,
            tabId: Int? = 0
        ): PublishSearchSingleFragment {
            val single = PublishSearchSingleFragment()
            val bundle = Bundle()
            contentType?.let {
                bundle.putInt("content_type", it)
            }
            groupId?.let {
                bundle.putInt("group_id", it)
            }
            tabId?.let {
                bundle.putInt("tab_id", it)
            }
            subTabMode?.let {
                bundle.putInt("sub_tab_mode", it)
            }
            single.arguments = bundle
            return single
        }
    }

    override fun createPresenter(): PublishSearchPresenter {
        return PublishSearchPresenter()
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If inflater is null, rootView is null, so bindViews leaves both views null and every
        // later tab or pager call is skipped by the safe calls.
        val rootView = inflater?.inflate(
            AppResources.LayoutRes.fragment_search_publish_single_container,
            container,
            false
        )
        bindViews(rootView)
        // This must run before the mode check, because subTabMode stays null until it is read
        // here.
        readArguments()
        if (subTabMode == MODE_DEFAULT) {
            initTabsScrollable(contentType, groupId, tabId)
        }
        return rootView
    }

    private fun readArguments() {
        // A missing key yields the given default. If arguments itself is null, all four fields
        // stay null, so neither this check nor the one in loadData matches and no tabs are built.
        subTabMode = arguments?.getInt("sub_tab_mode", MODE_DEFAULT)
        groupId = arguments?.getInt("group_id", 0)
        contentType = arguments?.getInt("content_type", CONTENT_TYPE_DEFAULT)
        tabId = arguments?.getInt("tab_id", 0)
    }

    /**
     * Used for mode 1 and run from loadData. It disables swiping, so pages change only through the
     * tab strip.
     */
    private fun initTabsNoScroll(
        contentType: Int?,
        groupId: Int?,
        tabId: Int?
    ) {
        viewPager?.setScrollable(false)
        // tab模式
        (tabLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginStart = DensityUtils.dp2px(6)
            it.topMargin = DensityUtils.dp2px(4)
        }
        // If subTabs is still null, both maps yield null and the adapter is built from null lists.
        val fragments = subTabs?.map {
            PublishSearchChildFragment.newInstance(
                contentType,
                groupId,
                tabId,
                it.subId
            )
        }
        val titles = subTabs?.map { it.subName }
        pagerAdapter = CommonFragmentPagerAdapter(childFragmentManager, fragments, titles)
        viewPager?.adapter = pagerAdapter
        // Keeps every page alive off screen. For example, 3 sub tabs give a limit of 3, and a
        // missing adapter gives 1.
        viewPager?.offscreenPageLimit = pagerAdapter?.count ?: 1
        tabLayout?.setupWithViewPager(viewPager)

        // setupWithViewPager creates the tabs, so custom views can only be attached after it. Tab
        // 0 is styled as selected to match currentItem 0 set below.
        tabLayout?.let { layout ->
            for (i in 0 until layout.tabCount) {
                val tab = layout.getTabAt(i)
                tab?.let { innerTab ->
                    val inflater = LayoutInflater.from(context)
                    val customTabView =
                        inflater.inflate(AppResources.LayoutRes.rank_tab_text, tabLayout, false)
                    innerTab.setCustomView(customTabView)
                    setTabSelectedState(innerTab, i == 0)
                }
            }
        }
        tabLayout?.refreshTabViews()

        viewPager?.currentItem = 0
        // The listener restyles labels only on later selection changes. The first look comes from
        // the loop above.
        tabLayout?.addOnTabChangeListener(object : KilaTabLayout.OnTabChangeListener {
            override fun onTabSelected(_tab: KilaTabLayout.Tab) {
                setTabSelectedState(_tab, true)
            }

            override fun onTabUnselected(_tab: KilaTabLayout.Tab) {
                setTabSelectedState(_tab, false)
            }

            override fun onTabReselected(_tab: KilaTabLayout.Tab) {
            }
        })
    }


    /**
     * Used for mode 0 and run straight from onCreateContentView, so subTabs must already be set
     * when the view is created.
     */
    private fun initTabsScrollable(
        contentType: Int?, groupId: Int?, tabId: Int?
    ) {
        viewPager?.setScrollable(true)
        // The strip is hidden only when there is exactly one sub tab. With a null list the size is
        // null, not 1, so the strip stays visible.
        if (subTabs?.size == 1) {
            tabLayout?.visibility = View.GONE
        }
        tabLayout?.setNeedSwitchAnimation(true)
        tabLayout?.setIndicatorWidthWrapContent(false)
        tabLayout?.setSelectedTabIndicatorHeight(DensityUtils.dp2px(4))
        tabLayout?.let {
            it.applyIndicatorStyle(
                ClientStatusChecker.getInstance().is14(),
                apply14Style = false,
                indicatorHeight = com.solrino.base.utils.DensityUtils.dip2px(1)
            )
        }
        // Padding keeps the tab strip 6 dp above its bottom edge.
        val bottomPadding = DensityUtils.dp2px(6) // 自己的tab距离底部的距离
        tabLayout?.setPadding(0, 0, 0, bottomPadding)
        // adapter
        val fragments = subTabs?.map {
            PublishSearchChildFragment.newInstance(
                contentType, groupId, tabId, it.subId
            )
        }
        val titles = subTabs?.map { it.subName }
        pagerAdapter = CommonFragmentPagerAdapter(childFragmentManager, fragments, titles)
        viewPager?.adapter = pagerAdapter
        // Same sizing as in initTabsNoScroll: one off-screen slot per page, or 1 when there is no
        // adapter.
        viewPager?.offscreenPageLimit = pagerAdapter?.count ?: 1
        // tabLayout
        tabLayout?.setupWithViewPager(viewPager)
        // This loop uses the item_publish_tab_text layout and setTabTextStyle. The no-scroll path
        // uses rank_tab_text and setTabSelectedState instead.
        tabLayout?.let { layout ->
            for (i in 0 until layout.tabCount) {
                val tab = layout.getTabAt(i)
                tab?.let { innerTab ->
                    val inflater = LayoutInflater.from(context)
                    val customTabView =
                        inflater.inflate(
                            AppResources.LayoutRes.item_publish_tab_text,
                            tabLayout,
                            false
                        )
                    innerTab.setCustomView(customTabView)
                    setTabTextStyle(innerTab, i == 0)
                }
            }
        }
        tabLayout?.refreshTabViews()
        // Installed as the pager's page transformer with factor 0.2, so it runs as pages scroll.
        val tabScaleAnimator = TabScaleAnimator(tabLayout, viewPager)
        tabScaleAnimator.setScaleFactor(0.2f)
        viewPager?.setPageTransformer(false, tabScaleAnimator)
        // viewPager
        viewPager?.currentItem = 0
        tabLayout?.addOnTabChangeListener(object : KilaTabLayout.OnTabChangeListener {
            override fun onTabSelected(_tab: KilaTabLayout.Tab) {
                setTabTextStyle(_tab, true)
            }

            override fun onTabUnselected(_tab: KilaTabLayout.Tab) {
                setTabTextStyle(_tab, false)
            }

            override fun onTabReselected(_tab: KilaTabLayout.Tab) {
            }
        })
    }

    private fun bindViews(rootView: View?) {
        tabLayout = rootView?.findViewById(AppResources.IdRes.tab_layout)
        viewPager = rootView?.findViewById(AppResources.IdRes.vp_search_content)
    }

    /**
     * Used by the scrollable mode. A selected tab gets the main app colour in bold; an unselected
     * one gets the skin text colour in normal weight. A tab without a custom view is left as is.
     */
    private fun setTabTextStyle(
        tab: KilaTabLayout.Tab?,
        isSelected: Boolean
    ) {
        if (tab == null || tab.customView == null) {
            return
        }
        val customView = tab.customView
        val tabText: TextView? = customView?.findViewById(android.R.id.text1)
        tabText?.setTextColor(
            if (isSelected) {
                ResourceUtils2.getColor(AppResources.Color2.app_main_color)
            } else {
                SkinResourceHelper.getColor(AppResources.Color2.color_text)
            }
        )
        tabText?.typeface = if (isSelected) {
            Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    /**
     * Used by the no-scroll mode. It changes colour and the view's selected flag but never the
     * typeface. The unselected colour goes through SkinResourceHelper.setTextColor, while the
     * selected one is set directly.
     */
    private fun setTabSelectedState(
        tab: KilaTabLayout.Tab?,
        isSelected: Boolean
    ) {
        if (tab == null || tab.customView == null) {
            return
        }
        val customView = tab.customView
        val tabText: TextView? = customView?.findViewById(android.R.id.text1)
        if (isSelected) {
            tabText?.setTextColor(ResourceUtils2.getColor(AppResources.Color2.app_main_color))
        } else {
            SkinResourceHelper.setTextColor(tabText, AppResources.Color2.color_skin_363636)
        }
        tabText?.isSelected = isSelected
    }


    override fun loadData() {
        // SUB_CONTENT 模式在懒加载时才初始化 tab
        if (subTabMode == 1) {
            initTabsNoScroll(contentType, groupId, tabId)
        }
    }

    override fun getSelectedCount(): Int {
        // Looks up the adapter item at the pager's current index. If either the pager or the
        // adapter is null, the result is null and the method returns 0.
        val current =
            viewPager?.let { pagerAdapter?.getItem(it.currentItem) }

        return if (current is PublishSearchChildFragment) {
            // Returns the current page's getCurrentTabId value, which is whatever that child
            // reports.
            current.getCurrentTabId()
        } else {
            0
        }
    }

    /**
     * Forwards to the current page as refreshListFromResult(false). If no child page is shown,
     * nothing happens.
     */
    override fun showLoading() {
        val current =
            viewPager?.let { pagerAdapter?.getItem(it.currentItem) }

        if (current is PublishSearchChildFragment) {
            current.refreshListFromResult(false)
        }
    }

    /**
     * Forwards to the current page as updateLocation(true). Like showLoading, it does nothing when
     * the current item is not a PublishSearchChildFragment.
     */
    override fun hideLoading() {
        val current =
            viewPager?.let { pagerAdapter?.getItem(it.currentItem) }

        if (current is PublishSearchChildFragment) {
            current.updateLocation(true)
        }
    }

    /**
     * Only stores the list and does not rebuild tabs. Calling it after the build has run leaves
     * the pager unchanged.
     */
    fun setSubTabs(tabs: List<DataPublishContentSubTab>?) {
        this.subTabs = tabs
    }
}
