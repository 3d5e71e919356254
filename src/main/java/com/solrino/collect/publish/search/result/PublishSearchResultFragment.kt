/*
 * Shows bind-content search results as one pager page per tab, each page a child fragment built
 * from the tab and the arguments given to newInstance. The host must assign tabs before the view
 * is created, because onCreateView runs setupTabs once; a null or empty list shows the empty view
 * instead. setupTabs ties the pager to the tab layout and gives each tab a custom title view. It
 * then opens the page whose tab id matches the requested one. From then on, tab title colour and
 * weight follow the tab change callbacks this fragment registers on itself.
 */
package com.solrino.collect.publish.search.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.publish.data.DataPublishContentTab
import com.solrino.collect.publish.search.result.child.PublishSearchResultChildFragment
import com.solrino.common.analytics.Analytics
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.TabScaleAnimator
import logging.Logger2
import resources.R
import ui.util.applyIndicatorStyle

class PublishSearchResultFragment : BaseFragment(), KilaTabLayout.OnTabChangeListener {

    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var emptyView: View? = null

    /**
     * Read only by setupTabs during view creation; assigning it later does not rebuild the pages.
     */
    var tabs: List<DataPublishContentTab>? = null

    companion object {
        const val TAG = "PublishSearchResultFragment"
        const val SHOW_EVENT = "bind_content_search_result_show"
        const val PAGE_NAME = "bind_content_search_result"
        /**
         * Null parameters are not put into the bundle, so setupTabs falls back to Bundle defaults
         * for them.
         */
        fun newInstance(
            contentType: Int?,
            keyWords: String?,
            currentTabId: Int?,
            groupId: Int?
        ) =
            PublishSearchResultFragment().apply {
                arguments = Bundle().apply {
                    contentType?.let { putInt("content_type", it) }
                    keyWords?.let { putString("key_words", it) }
                    currentTabId?.let { putInt("current_tab_id", it) }
                    groupId?.let { putInt("group_id", it) }
                }
            }
    }

    override fun getStatisticsPage(): String {
        return PAGE_NAME
    }

    private fun setupTabs() {
        val tabList = this.tabs
        // Nothing to page through: the empty view is shown, and the pager and tab layout are left
        // unset.
        if (tabList.isNullOrEmpty()) {
            showEmptyView()
            Logger2.log(TAG, "tabList isNullOrEmpty return")
            return
        }
        hideEmptyView()

        // 只有一项时隐藏 TabLayout
        if (tabList.size == 1) {
            // With a single tab the strip is hidden, but that tab's page is still shown in the
            // pager.
            tabLayout?.visibility = View.GONE
        }

        val keyWords = arguments?.getString("key_words")
        // Bundle.getInt returns 0 for a missing key. These values are therefore null only when
        // there are no arguments at all, and an absent tab id is compared as 0.
        val currentTabId = arguments?.getInt("current_tab_id")
        val groupId = arguments?.getInt("group_id")
        // Content type defaults to 1 when the key was not put.
        val contentType = arguments?.getInt("content_type", 1)

        tabLayout?.setNeedSwitchAnimation(true)
        tabLayout?.setIndicatorWidthWrapContent(false)
        // Registers this fragment so that onTabSelected and onTabUnselected restyle the custom tab
        // titles.
        tabLayout?.addOnTabChangeListener(this)
        tabLayout?.setSelectedTabIndicatorHeight(DensityUtils.dpToPx(4))
        tabLayout?.applyIndicatorStyle(
            ClientStatusChecker.getInstance().is14(),
            apply14Style = false,
            indicatorHeight = com.solrino.base.utils.DensityUtils.dip2px(1)
        )
        val padding = DensityUtils.dpToPx(6)
        tabLayout?.setPadding(0, 0, 0, padding)

        // 使用 childFragmentManager 与 ViewPager 配合
        val fm: FragmentManager = childFragmentManager
        var currentIndex = 0

        // Builds one child fragment per tab and records the index of the tab whose id matches the
        // requested one; with no match the pager opens at index 0. Example: requested id 5 and
        // tabs with ids [3, 5, 8] give currentIndex 1.
        val fragments: List<BaseFragment> = tabList.mapIndexed { index, tab ->
            if (currentTabId != null && currentTabId == tab.id) {
                currentIndex = index
            }
            PublishSearchResultChildFragment.newInstance(
                contentType = contentType,
                tabId = tab.id,
                keyWords = keyWords,
                searchType = tab.searchType,
                groupId = groupId
            )
        }

        val adapter = CommonFragmentPagerAdapter(fm, fragments, tabList.map { tab ->
            tab.name
        })
        viewPager?.adapter = adapter
        // Setting the off-screen limit to the page count keeps every page's fragment attached
        // instead of recreating it when it leaves the screen.
        viewPager?.offscreenPageLimit = adapter.count
        tabLayout?.setupWithViewPager(viewPager)

        // 为 TabLayout 设置自定义视图
        for (i in 0 until (tabLayout?.tabCount ?: 0)) {
            // Loops over the tabs the layout holds once it is tied to the pager, replacing each
            // title with the inflated custom view.
            val tab = tabLayout?.getTabAt(i)
            tab?.let {
                val tabView = LayoutInflater.from(context)
                    .inflate(R.layout.item_publish_tab_text, tabLayout, false)
                it.setCustomView(tabView)

                // 初始化第一个 tab 的样式
                if (i == 0) {
                    // Only index 0 is styled as selected here, before the pager is moved to
                    // currentIndex. Any later styling comes from the registered callbacks.
                    updateTabStyle(it, true)
                }
            }
        }
        tabLayout?.refreshTabViews()

        // The animator is installed as the page transformer, so it runs while pages scroll; the
        // false argument keeps the normal drawing order.
        val scaleAnimator = TabScaleAnimator(tabLayout, viewPager)
        scaleAnimator.setScaleFactor(0.2f)
        viewPager?.setPageTransformer(false, scaleAnimator)
        // The page is selected last, after the adapter, tab views and transformer are in place.
        viewPager?.currentItem = currentIndex
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(
            R.layout.fragment_search_publish_result_container,
            container,
            false
        )
        // Views must be bound before setupTabs, which works only through these fields.
        bindViews(rootView)
        setupTabs()
        // The show event is sent only while the fragment has an activity, and again each time the
        // view is created.
        activity?.let {
            Analytics.getInstance()
                .createEvent(it, "default", SHOW_EVENT)
                .setType("7")
                .commit()
        }
        return rootView
    }

    private fun bindViews(rootView: View?) {
        tabLayout = rootView?.findViewById(R.id.tab_layout)
        viewPager = rootView?.findViewById(R.id.vp_search_content)
        emptyView = rootView?.findViewById(R.id.empty_view)
        // The empty view's message is set once here, so showEmptyView and hideEmptyView only
        // toggle visibility.
        emptyView?.let {
            it.findViewById<TextView>(R.id.empty_tv)?.text = getString(R.string.search_empty_des)
        }
    }

    /**
     * 更新 tab 的视觉样式
     * @param tab 要更新的 tab
     * @param isSelected 是否选中
     */
    private fun updateTabStyle(tab: KilaTabLayout.Tab?, isSelected: Boolean) {
        // Expects the custom tab view to contain a TextView with android.R.id.text1. Without the
        // custom view or that id, the call changes nothing.
        tab?.getCustomView()?.let { view ->
            val textView = view.findViewById<TextView>(android.R.id.text1)
            textView?.let {
                it.setTextColor(
                    if (isSelected) {
                        // 选中状态：使用主题色
                        ResourceUtils2.getColor(R.color.app_main_color)
                    } else {
                        // 未选中状态：使用文本颜色
                        skin.support.SkinResourceHelper.getColor(R.color.color_text)
                    }
                )
                // 选中时加粗
                it.typeface = if (isSelected) {
                    android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.BOLD)
                } else {
                    android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.NORMAL)
                }
            }
        }
    }

    override fun onTabSelected(tab: KilaTabLayout.Tab?) {
        updateTabStyle(tab, true)
    }

    override fun onTabUnselected(tab: KilaTabLayout.Tab?) {
        updateTabStyle(tab, false)
    }

    /**
     * Reselecting the current tab leaves its style unchanged.
     */
    override fun onTabReselected(tab: KilaTabLayout.Tab?) {
    }

    /**
     * Does nothing if the views were not bound yet, because emptyView is still null.
     */
    fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
    }

    fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }
}
