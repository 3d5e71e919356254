/*
 * Shows the rank tabs of the reader rank screen, with each tab paging to its own list.
 * createContentView reads the arguments, binds the views and registers the tab listener. Later,
 * showTabs, the RankTabsView callback, stores the tab list, builds one page fragment per tab and
 * hands them to setupPager. setupPager fills the ViewPager through the child fragment manager and
 * selects the tab that matches defaultTabId after a post. rankTabs is shared with the tab
 * listener, which shows the selected page's description in descView and bolds the selected tab's
 * title.
 */
package com.solrino.read.rank

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.collect.rank.RadioLeaderboardHotFragment
import com.solrino.read.homepage.recommend.view.FragmentTabAdapter
import com.solrino.read.network.data.DataRankTab
import com.solrino.ui.tablayout.KilaTabLayout
import readerres.R
import bravetra.WavyTabScaleTransformer

class ReaderRankFragment : BaseMVPFragment<RankTabPresenter>(),
    RankTabsView,
    ReaderRankListFragment.OnListUpdatedListener {

    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: FragmentTabAdapter? = null
    private var rankTabs: ArrayList<DataRankTab>? = null
    private var descView: TextView? = null
    private var skeletonContainer: FrameLayout? = null

    private var titleBar: TitleBar? = null

    private var recommendId: Long? = 0L
    private var defaultTabId: Long? = 0L

    companion object {
        const val TAG = "ReaderRankFragment"
        const val RECOMMEND_ID_KEY = "recommend_id"
        const val DEFAULT_TAB_ID_KEY = "default_tab_id"

        fun newInstance(recommendId: Long?, defaultTabId: Long?): ReaderRankFragment {
            val fragment = ReaderRankFragment()
            val bundle = Bundle()
            bundle.putLong(RECOMMEND_ID_KEY, recommendId ?: 0L)
            bundle.putLong(DEFAULT_TAB_ID_KEY, defaultTabId ?: -1L)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * getLong returns 0 for a missing key, so the 0 and -1 fallbacks apply only when arguments
     * itself is null. newInstance already stores a null defaultTabId as -1.
     */
    private fun readArguments() {
        recommendId = arguments?.getLong(RECOMMEND_ID_KEY) ?: 0
        defaultTabId = arguments?.getLong(DEFAULT_TAB_ID_KEY) ?: -1
    }

    private fun bindViews(rootView: View) {
        titleBar = rootView.findViewById(R.id.title_bar)
        titleBar?.setTitleBold()
        skeletonContainer = rootView.findViewById(R.id.fl_skeleton)
        descView = rootView.findViewById(R.id.more)
        tabLayout = rootView.findViewById(R.id.tab_layout)
        viewPager = rootView.findViewById(R.id.view_pager)
    }

    private fun setupTabs() {
        tabLayout?.addOnTabChangeListener(object : KilaTabLayout.OnTabChangeListener {
            override fun onTabReselected(tab: KilaTabLayout.Tab) {
            }

            // The description is looked up by the pager's current item, not by the tab passed in.
            // An index outside rankTabs clears the text, and so does a call made before any tabs
            // have arrived.
            override fun onTabSelected(tab: KilaTabLayout.Tab) {
                val customView = tab.customView
                if (customView != null) {
                    val textView = customView.findViewById<TextView>(android.R.id.text1)
                    textView?.setTypeface(null, Typeface.BOLD)
                }
                val i = viewPager?.currentItem ?: 0
                if (rankTabs == null || i !in rankTabs!!.indices) {
                    descView?.text = ""
                    return
                }
                descView?.let {
                    it.text = rankTabs!![i].desc ?: ""
                }
            }

            override fun onTabUnselected(tab: KilaTabLayout.Tab) {
                val customView = tab.customView
                if (customView != null) {
                    val textView = customView.findViewById<TextView>(android.R.id.text1)
                    textView?.setTypeface(null, Typeface.NORMAL)
                }
            }
        })
        tabLayout?.setupWithViewPager(viewPager)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.reader_layout_rank, container, false)
        readArguments()
        bindViews(rootView)
        setupTabs()
        return rootView
    }

    override fun createPresenter(): RankTabPresenter {
        return RankTabPresenter()
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    /**
     * Binds to skeletonContainer, which stays null until bindViews has run inside
     * createContentView.
     */
    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder().bind(skeletonContainer)
            .load(R.layout.reader_layout_rank_skeleton)
            .build()
    }

    override fun showTabs(tabs: ArrayList<DataRankTab>?) {
        hideSkeletonScreen()
        this.rankTabs = tabs
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        // i ends as the index of the last tab whose tab_id equals defaultTabId, and it stays 0
        // when none does. For tab ids [1, 6, 3] with defaultTabId 3, the pages are list, radio,
        // list, i is 2, and descView shows the third tab's desc.
        var i = 0
        if (tabs != null) {
            for (j in tabs.indices) {
                // Tab id 6 is shown by the radio hot leaderboard instead of a book list
                val baseListFragment =
                    if (tabs[j].tab_id == null || tabs[j].tab_id != 6L) {
                        // A null tab_id also takes this branch and reaches the list fragment as 0.
                        // Only list pages get this fragment as their listener.
                        ReaderRankListFragment.newInstance(tabs[j].tab_id)
                            .also { it.listener = this@ReaderRankFragment }
                    } else {
                        RadioLeaderboardHotFragment.newInstance(6, null)
                    }
                fragments.add(baseListFragment)
                titles.add(tabs[j].title ?: "")
                if (tabs[j].tab_id == defaultTabId) {
                    descView?.let { it.text = tabs[j].desc }
                    i = j
                }
            }
        }
        setupPager(fragments, titles, i)
    }

    private fun setupPager(
        fragments: ArrayList<Fragment>,
        titles: ArrayList<String>,
        selectedIndex: Int
    ) {
        // The pages live in this fragment's child manager, so nothing is set up once it is
        // detached.
        if (!isAdded) return
        pagerAdapter = FragmentTabAdapter(childFragmentManager, fragments)
        pagerAdapter?.titles = titles
        viewPager?.setAdapter(pagerAdapter)
        // Tabs are counted after setAdapter. Each tab gets the indicator layout whose
        // android.R.id.text1 TextView the tab listener bolds or unbolds.
        val tabCount = tabLayout?.tabCount ?: 0
        for (k in 0..<tabCount) {
            tabLayout?.getTabAt(k)?.setCustomView(R.layout.reader_layout_recommend_rank_indicator)
        }
        val wavyTabScaleTransformer = WavyTabScaleTransformer(tabLayout, viewPager)
        wavyTabScaleTransformer.setTabScale(0.07f)
        viewPager?.setPageTransformer(false, wavyTabScaleTransformer)
        // Selecting the page is deferred until the pager's message queue runs. restoreSelectedTab
        // skips it when there are no tabs, so index 0 is never applied to an empty pager.
        viewPager?.post { restoreSelectedTab(tabCount, this, selectedIndex) }
        // The tab that is selected right now is bolded here, because the listener acts only when a
        // selection changes.
        val selectedTab = tabLayout?.selectedTabPosition
        if (selectedTab != null) {
            val tab = tabLayout?.getTabAt(selectedTab)
            val customView = tab?.customView
            if (customView != null) {
                val textView = customView.findViewById<TextView>(android.R.id.text1)
                textView?.setTypeface(null, Typeface.BOLD)
            }
        }
    }

    private fun restoreSelectedTab(
        tabCount: Int,
        fragment: ReaderRankFragment,
        selectedIndex: Int
    ) {
        if (tabCount > 0) {
            fragment.viewPager?.currentItem = selectedIndex
        }
    }

    override fun showEmpty() {
    }

    override fun onListUpdated() {
    }
}
