/*
 * Runs a tabbed download list screen. When content is created it binds the views, then hands the
 * intent to the presenter, which loads navigation data and attaches a download listener. The
 * presenter calls back through showNavBars, which builds one fragment per entry, wires the pager
 * and tabs and selects a tab, and through scrollToTab, which drives a status bar inflated on first
 * need above the pager. One editMode flag, changed by the title bar button, page changes, fragment
 * refreshes and the bar click, sets the title bar look, the mini-player placement and each
 * fragment's selection mode.
 */
package com.solrino.person.my.download.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.person.R
import com.solrino.person.my.download.presenter.MyDownloadPresenter
import com.solrino.person.my.download.view.DownloadingView
import com.solrino.person.network.data.DataNvgBarResp
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.TabScaleAnimator
import net.melsatia.RequestInfoProvider
import ui.util.applyIndicatorStyle
import view.contract.NavBarView
import listener.ViewClickListener

/**
 * 下载页面
 */

@Route(path = "/person/my_download")
class MyDownloadActivity : BaseMVPActivity<MyDownloadPresenter>(), NavBarView {

    private var titleBar: TitleBar? = null
    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var runningBarText: TextView? = null
    private var downloadingView: DownloadingView? = null
    private var runningBarContainer: View? = null
    private var pagerAdapter: CommonFragmentPagerAdapter? = null
    /**
     * Built in the same order as the nav data, so an index here is also a pager position; it stays
     * null until showNavBars receives data.
     */
    private var fragments: List<MyDownloadFragment>? = null

    /** 当前是否处于编辑（多选）模式 */
    private var editMode = false

    override fun isLocked(): Boolean {
        return true
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun initContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_my_download)
        initView()
        loadDownloadData()
    }

    override fun createPresenter(): MyDownloadPresenter {
        return MyDownloadPresenter()
    }

    /**
     * The bar is shown only while pausedCount is above zero. If it has never been inflated and
     * pausedCount is 0, the text and state views are still null, so nothing below is written.
     */
    override fun scrollToTab(pausedCount: Int, runningCount: Int) {
        if (pausedCount > 0) {
            inflateRunningBar()
            runningBarContainer?.visibility = View.VISIBLE
        } else {
            runningBarContainer?.visibility = View.GONE
        }
        // runningCount picks the message. For example, paused 2 and running 0 gives the paused
        // tips with 2 and state 2, while paused 2 and running 3 gives the running tips with 3 and
        // state 1.
        val tips: String? = if (runningCount > 0) {
            resources?.getString(R.string.person_download_bar_running_tips, runningCount)
                .also {
                    downloadingView?.setState(1)
                }
        } else {
            resources?.getString(R.string.person_download_bar_pause_tips, pausedCount).also {
                downloadingView?.setState(2)
            }
        }
        runningBarText?.text = tips
    }

    override fun showNavBars(data: MutableList<DataNvgBarResp?>?) {
        if (data == null) {
            return
        }
        // A null entry passes null types to the fragment. A fragment refresh ends edit mode, and
        // its empty-state report enables or disables the title bar's right button.
        fragments = data.map {
            MyDownloadFragment.newInstance(it?.bizType, it?.businessType).apply {
                refreshCallback = {
                    restoreEditMode()
                }
                emptyStateListener = { enabled ->
                    titleBar?.setRightBtnEnable(enabled)
                }
            }
        }
        // With one tab the indicator height and bottom padding drop to 0, so no strip shows under
        // a lone title; otherwise 4dp and 1dp heights and 6dp padding are used.
        val isSingleTab = fragments!!.size == 1
        tabLayout?.setSelectedTabIndicatorHeight(if (isSingleTab) 0 else DensityUtils.dpToPx(4))

        tabLayout?.let {
            it.applyIndicatorStyle(
                ClientStatusChecker.getInstance().is14(),
                apply14Style = false,
                indicatorHeight = if (isSingleTab) 0 else DensityUtils.dpToPx(1)
            )
        }

        val tabBottomPadding = if (isSingleTab) 0 else DensityUtils.dpToPx(6)

        tabLayout?.setPadding(0, 0, 0, tabBottomPadding)

        val titles = data.map {
            it?.name
        }
        pagerAdapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments, titles)
        viewPager?.adapter = pagerAdapter
        // The limit equals the page count, so every page's fragment stays created and
        // updateFragmentEditMode can reach any of them.
        viewPager?.offscreenPageLimit = pagerAdapter?.count ?: 0
        tabLayout?.setupWithViewPager(viewPager)

        val tabCount: Int = tabLayout?.tabCount ?: 0
        // This runs after setupWithViewPager, because that call creates the tabs counted here.
        // Each custom view gets the same bottom padding as the strip.
        for (i in 0..<tabCount) {
            tabLayout?.getTabAt(i)?.setCustomView(R.layout.tab_my_scale_text)
            tabLayout?.getTabAt(i)?.getCustomView()?.setPadding(0, 0, 0, tabBottomPadding)
        }
        tabLayout?.refreshTabViews()

        val transformer = TabScaleAnimator(tabLayout, viewPager)
        transformer.setScaleFactor(0.2f)
        viewPager?.setPageTransformer(false, transformer)

        // If the presenter is missing this gives -1. Any index outside the tab range is ignored,
        // so the pager stays on its first page.
        val selectIndex: Int = presenter?.findTabPosition() ?: -1
        if (selectIndex in 0..<tabCount) {
            viewPager?.currentItem = selectIndex
        }
    }

    override fun isEdgeSupported(): Boolean = true

    /**
     * This does nothing unless edit mode is on. It then clears selection mode on every page, not
     * only the current one, because a page change can end edit mode after the current item has
     * already moved.
     */
    private fun restoreEditMode() {
        if (!editMode) {
            return
        }
        editMode = false
        updateTitleBar()
        updateMiniPlayerState()
        val tabCount: Int = pagerAdapter?.count ?: 0
        for (tabPosition in 0 until tabCount) {
            updateFragmentEditMode(tabPosition)
        }
    }

    /**
     * If fragments is null its size counts as 0, so any position returns early.
     */
    private fun updateFragmentEditMode(position: Int) {
        if (position >= (fragments?.size ?: 0)) {
            return
        }
        val curFragment = fragments?.get(position)
        curFragment?.setSelectMode(editMode)
    }

    /**
     * Only the bar's entry view reacts. Edit mode ends before the downloading screen opens.
     */
    private val runningBarClickListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            when (v?.id) {
                R.id.cl_downloading_enter_view -> {
                    restoreEditMode()
                    openDownloadingActivity()
                }

                else -> {}
            }
        }
    }

    private val pageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The new index goes to the presenter, and edit mode ends so that selection does not
            // carry over to another page.
            override fun onPageSelected(position: Int) {
                presenter?.setTabIndex(position)
                restoreEditMode()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }

    private fun openDownloadingActivity() {
        DownloadingActivity.start(this)
    }

    /**
     * Returning early keeps this to a single inflation; a ViewStub cannot be inflated twice. After
     * inflation the pager's top is constrained below the bar so the two do not overlap.
     */
    private fun inflateRunningBar() {
        if (runningBarContainer != null) {
            return
        }

        val stub = findViewById<ViewStub>(R.id.vs_down_running_bar_container)
        runningBarContainer = stub?.inflate()
        runningBarText = runningBarContainer?.findViewById(R.id.tv_down_running_bar)
        downloadingView = runningBarContainer?.findViewById(R.id.downloading_view)

        var layoutParams = viewPager?.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            (layoutParams as ConstraintLayout.LayoutParams).topToBottom = runningBarContainer?.id ?: 0
        }

        runningBarContainer?.setOnClickListener(runningBarClickListener)
    }

    /**
     * Only the current page's fragment changes mode here. Leaving edit mode through
     * restoreEditMode resets all pages.
     */
    private fun toggleEditMode() {
        editMode = !editMode
        updateTitleBar()
        updateMiniPlayerState()
        updateFragmentEditMode(viewPager?.currentItem ?: 0)
    }

    /**
     * Entering edit mode sets the player position, and leaving it sets a bottom offset instead,
     * both with the same value.
     */
    private fun updateMiniPlayerState() {
        if (editMode) {
            MiniPlayerManager.getInstance().setPlayerPosition(500)
        } else {
            MiniPlayerManager.getInstance().setBottomOffset(500)
        }
    }

    /**
     * In edit mode the right side shows a cancel text and no icon. Otherwise it shows the filter
     * icon with empty text.
     */
    private fun updateTitleBar() {
        val rightResId = if (editMode) {
            0
        } else {
            R.drawable.person_icon_my_filter
        }
        val rightText = if (editMode) {
            ResourceUtils2.getString(R.string.cancel)
        } else {
            ""
        }
        titleBar?.setRightCompoundDrawables(0, 0, rightResId, 0)
        titleBar?.setRightTextView(rightText)
    }

    /**
     * The right button stays disabled until a fragment reports through emptyStateListener. The
     * final updateTitleBar applies the non-edit look.
     */
    private fun initView() {
        titleBar = findViewById(R.id.title_bar)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)

        tabLayout?.setTabMode(0)
        tabLayout?.setTabGravity(1)
        tabLayout?.setNeedSwitchAnimation(true)
        tabLayout?.setIndicatorWidthWrapContent(true)
        titleBar?.setTitleBold()
        titleBar?.setRightBtnEnable(false)
        titleBar?.setRightOnClickListener {
            toggleEditMode()
        }

        viewPager?.addOnPageChangeListener(pageChangeListener)

        updateTitleBar()
    }

    /**
     * readTabId runs first, so the presenter holds the intent's tab before nav data is requested
     * and findTabPosition is later consulted.
     */
    private fun loadDownloadData() {
        presenter?.readTabId(intent)
        presenter?.loadNavBarData()
        presenter?.attachDownloadListener()
    }

    /**
     * This is the page name reported for statistics.
     */
    override fun getStatisticsPage(): String {
        return "my_download_list"
    }

    companion object {
        const val TAB_ID_KEY = "tab_id"

        /**
         * 打开此页面。
         *
         * @param context 跳转来源
         * @param tabId 需要默认展示的tab
         */
        fun start(context: Context, tabId: Int) {
            // The source page extra is added only when the caller implements RequestInfoProvider.
            // The tab id is always stored under TAB_ID_KEY.
            val intent = Intent(context, MyDownloadActivity::class.java)
            if (context is RequestInfoProvider) {
                intent.putExtra("key_source_page", (context as RequestInfoProvider).channel)
            }
            intent.putExtra(TAB_ID_KEY, tabId)
            context.startActivity(intent)
        }
    }
}
