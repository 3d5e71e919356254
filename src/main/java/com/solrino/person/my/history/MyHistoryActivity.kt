/*
 * Hosts a paged screen of history lists, one fragment per navigation bar entry the presenter
 * delivers through showNavBars, and drives a shared edit mode across those lists. The presenter
 * reads the launch intent and fetches the bars. showNavBars then builds the fragments, wires a
 * delete callback and an empty-state listener into each, binds them to the ViewPager and tab
 * layout, and selects the presenter's preferred tab. The isEditing flag is toggled by the title
 * bar's right button, drawn by refreshTitleBar and pushed into fragments by
 * applyEditModeToFragment. A page change or a deletion resets it to false on every fragment.
 */
package com.solrino.person.my.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import net.melsatia.RequestInfoProvider
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.person.R
import com.solrino.person.network.data.DataNvgBarResp
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.TabScaleAnimator
import ui.util.applyIndicatorStyle
import ui.util.applyTextColors
import textstyle.ListItemStyles

class MyHistoryActivity : BaseMVPActivity<MyHistoryPresenter>(), HistoryTabView {

    var titleBar: TitleBar? = null
    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var emptyView: View? = null

    /**
     * Set only in showNavBars, so it stays null until the presenter delivers navigation bars, and
     * applyEditModeToFragment treats null as size 0.
     */
    private var fragments: List<MyHistoryFragment>? = null
    private var pagerAdapter: CommonFragmentPagerAdapter? = null

    /**
     * Shared by all pages: the title bar's right button, the mini player call and each fragment's
     * select mode are derived from it.
     */
    private var isEditing = false

    override fun isLocked(): Boolean = true

    override fun isEdgeSupported(): Boolean = true

    override fun createViewCallback(): BaseView = this

    /**
     * initView runs before loadData so the views already exist when presenter callbacks such as
     * showNavBars use them.
     */
    override fun initContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_my_history)
        initView()
        loadData()
    }

    private fun initView() {
        titleBar = findViewById(R.id.title_bar)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)

        tabLayout?.setTabMode(0)
        tabLayout?.setTabGravity(1)
        tabLayout?.setNeedSwitchAnimation(true)
        tabLayout?.setIndicatorWidthWrapContent(true)

        titleBar?.setTitleBold()
        // The button stays disabled until a fragment reports through its empty-state listener, set
        // up in showNavBars.
        titleBar?.setRightBtnEnable(false)
        titleBar?.setRightOnClickListener(View.OnClickListener { onRightButtonClick(it) })

        viewPager?.addOnPageChangeListener(pageChangeListener)

        // isEditing starts false, so this draws the filter icon with empty text.
        refreshTitleBar()
    }

    private fun loadData() {
        // Hands the presenter the launch intent, which start fills with TAB_ID_KEY and sometimes
        // key_source_page, before the history is requested.
        presenter?.readIntent(intent)
        presenter?.refreshHistory()
    }

    private fun onRightButtonClick(view: View) {
        toggleEditMode()
    }

    /**
     * Flips the flag, then redraws the title bar, calls the mini player and updates only the
     * visible page. Other pages are forced back to non-editing by refreshAllFragments on the next
     * page change.
     */
    private fun toggleEditMode() {
        isEditing = !isEditing
        refreshTitleBar()
        updateMiniPlayerMargin()
        // Falls back to page 0 without a pager. applyEditModeToFragment ignores the index while no
        // fragments exist.
        applyEditModeToFragment(viewPager?.currentItem ?: 0)
    }

    private fun updateMiniPlayerMargin() {
        if (isEditing) {
            MiniPlayerManager.getInstance().setPlayerPosition(500)
        } else {
            MiniPlayerManager.getInstance().setBottomOffset(500)
        }
    }

    private fun refreshTitleBar() {
        // Editing shows the cancel text with no icon; otherwise the filter icon shows with empty
        // text.
        val drawableRes = if (isEditing) 0 else R.drawable.person_icon_my_filter
        val textRes = if (isEditing) ResourceUtils2.getString(R.string.cancel) else ""
        titleBar?.setRightCompoundDrawables(0, 0, drawableRes, 0)
        titleBar?.setRightTextView(textRes)
    }

    override fun showNavBars(navBars: List<DataNvgBarResp?>?) {
        // A null list leaves the pager without an adapter and fragments null.
        if (navBars == null) {
            return
        }

        val initFragments = ArrayList<MyHistoryFragment>(navBars.size)
        navBars.forEach { navBar ->
            val fragment = MyHistoryFragment.newInstance(navBar?.bizType, navBar?.businessType)
            // A deletion in any one fragment ends edit mode on every page through
            // refreshAllFragments.
            fragment.setDeleteCallback { refreshAllFragments() }
            // Every fragment writes to the same right button, so the last one to report decides
            // whether it is enabled, whichever page is showing.
            fragment.setEmptyStateListener { enable -> titleBar?.setRightBtnEnable(enable) }
            initFragments.add(fragment)
        }
        this.fragments = initFragments

        // With exactly one bar the indicator height and the bottom padding are both 0, so no
        // underline shows. With two bars, for example, the indicator is 4dp and the padding is
        // 6dp.
        val isSingleTab = initFragments.size == 1
        tabLayout?.setSelectedTabIndicatorHeight(if (isSingleTab) 0 else DensityUtils.dip2px(4))
        tabLayout?.let {
            it.applyIndicatorStyle(
                ClientStatusChecker.getInstance().is14(),
                apply14Style = false,
                indicatorHeight = if (isSingleTab) 0 else DensityUtils.dpToPx(1)
            )
        }
        val paddingBottom = if (isSingleTab) 0 else DensityUtils.dip2px(6)
        tabLayout?.setPadding(0, 0, 0, paddingBottom)

        val titles = ArrayList<String?>(navBars.size)
        navBars.forEach { navBar -> titles.add(navBar?.name) }
        pagerAdapter = CommonFragmentPagerAdapter(supportFragmentManager, initFragments as List<MyHistoryFragment>, titles)
        viewPager?.adapter = pagerAdapter
        // Keeping every page off screen keeps every fragment's page loaded, e.g. a limit of 3 for
        // 3 bars.
        viewPager?.offscreenPageLimit = pagerAdapter?.count ?: 0
        tabLayout?.setupWithViewPager(viewPager)

        // tab view
        val tabCount = tabLayout?.tabCount ?: 0
        // Each tab gets the scaled text layout, the same bottom padding as the tab layout and the
        // unselected style.
        for (i in 0 until tabCount) {
            val tab = tabLayout?.getTabAt(i) ?: continue
            tab.setCustomView(R.layout.tab_my_scale_text)
            tab.getCustomView()?.setPadding(0, 0, 0, paddingBottom)
            setTabEditStyle(tab, false)
        }
        tabLayout?.refreshTabs()

        // The text colors and the selection listener are added only under is14. setTabEditStyle
        // also returns early without it.
        if (ClientStatusChecker.getInstance().is14()) {
            tabLayout?.let {
                it.applyTextColors(true, R.color.color_99989A9B, R.color.color_text)
                it.addOnTabChangeListener(object : KilaTabLayout.OnTabChangeListener {
                    override fun onTabUnselected(tab: KilaTabLayout.Tab?) {
                        setTabEditStyle(tab, false)
                    }

                    override fun onTabSelected(tab: KilaTabLayout.Tab?) {
                        setTabEditStyle(tab, true)
                    }

                    override fun onTabReselected(tab: KilaTabLayout.Tab?) {
                        setTabEditStyle(tab, false)
                    }
                })
            }
        }

        val tabScaleAnimator = TabScaleAnimator(tabLayout, viewPager)
        tabScaleAnimator.setScaleFactor(0.2f)
        viewPager?.setPageTransformer(false, tabScaleAnimator)

        // -1 when there is no presenter. The range check ignores any position outside the tabs,
        // e.g. 3 with 3 tabs leaves the pager on its current page.
        val tabPosition = presenter?.findTabPosition() ?: -1
        if (tabPosition in 0 until tabCount) {
            viewPager?.currentItem = tabPosition
            setTabEditStyle(tabLayout?.getTabAt(tabPosition), true)
        }

        //隐藏tablayout
        tabLayout?.visibility = View.GONE
    }

    /**
     * Switches the tab's text1 label between edit and normal styling. It does nothing without
     * is14, or when the tab has no custom view or label.
     */
    private fun setTabEditStyle(tab: KilaTabLayout.Tab?, editStyle: Boolean) {
        if (!ClientStatusChecker.getInstance().is14()) {
            return
        }

        val textView = tab?.getCustomView()?.findViewById<TextView>(android.R.id.text1) ?: return
        if (editStyle) {
            ListItemStyles.applyEditStyle(textView, textView.context, true, null)
        } else {
            ListItemStyles.resetEditStyle(textView, textView.context, true, null)
        }
    }

    override fun setTabVisible(showTab: Boolean) {
        // showTab only chooses which title string is shown.
        val title = getString(if (showTab) R.string.my_favorite else R.string.his_favorite)
        titleBar?.setTiteTextView(title)
    }

    /**
     * true inflates the empty view on first use and shows it. false hides it only if it was
     * inflated before, because otherwise emptyView is still null.
     */
    override fun setEditMode(isEdit: Boolean) {
        if (isEdit) {
            showEmptyView()
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    override fun createPresenter(): MyHistoryPresenter {
        return MyHistoryPresenter()
    }

    override fun onResume() {
        super.onResume()
        presenter?.reportExposure()
    }

    override fun getStatisticsPage(): String? {
        return "my_visit_history_list"
    }

    /**
     * Returns early once emptyView is set, so the ViewStub, which can be inflated only once, is
     * inflated a single time.
     */
    private fun showEmptyView() {
        if (emptyView != null) {
            return
        }
        val stub = findViewById<ViewStub>(R.id.vs_empty_view)
        emptyView = stub?.inflate()
        emptyView?.findViewById<TextView>(R.id.empty_tv)?.text =
            ResourceUtils2.getString(R.string.person_history_empty_text)
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // no-op
        }

        // Edit mode is cleared on all fragments before the presenter records the new position and
        // reports exposure for it.
        override fun onPageSelected(position: Int) {
            refreshAllFragments()
            presenter?.selectedPosition = position
            presenter?.reportExposure()
        }

        override fun onPageScrollStateChanged(state: Int) {
            // no-op
        }
    }

    /**
     * Forces non-editing everywhere by looping over the adapter count. applyEditModeToFragment
     * skips any index beyond the fragment list.
     */
    private fun refreshAllFragments() {
        isEditing = false
        refreshTitleBar()
        val count = pagerAdapter?.count ?: 0
        for (i in 0 until count) {
            applyEditModeToFragment(i)
        }
    }

    private fun applyEditModeToFragment(index: Int) {
        // A null list counts as size 0, so every index is skipped.
        if (index >= (fragments?.size ?: 0)) {
            return
        }
        fragments?.get(index)?.setSelectMode(isEditing)
    }

    companion object {
        const val TAB_ID_KEY = "tab_id"

        /**
         * The source page channel is added only when the caller implements RequestInfoProvider.
         * The tab id is always added.
         */
        fun start(context: Context, tabId: Int) {
            val intent = Intent(context, MyHistoryActivity::class.java)
            if (context is RequestInfoProvider) {
                intent.putExtra("key_source_page", (context as RequestInfoProvider).channel)
            }
            intent.putExtra(TAB_ID_KEY, tabId)
            context.startActivity(intent)
        }
    }
}
