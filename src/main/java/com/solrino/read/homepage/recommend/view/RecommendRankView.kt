/*
 * Shows a card of ranking tabs, each a RecommendRankFragment in a ViewPager linked to a tab strip.
 * setData builds one fragment per tab, gives only the first its preloaded books, and loads that
 * list's first cover as the card background. It then installs the adapter, per-tab indicator views
 * and a scaling page transformer. The page-change listener records the selected page in
 * currentPage, which is reapplied after each rebuild; the "more" button reads the pager's current
 * item to open the ranking screen on that tab. Visibility queries are forwarded to the fragment on
 * the current page.
 */
package com.solrino.read.homepage.recommend.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import click.ClickListener
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.read.homepage.network.data.DataRecommend
import com.solrino.read.homepage.recommend.RecommendRankListener
import com.solrino.read.homepage.recommend.VisibleNovelProvider
import com.solrino.read.homepage.recommend.fragments.RecommendRankFragment
import com.solrino.read.rank.ReaderRankActivity
import com.solrino.ui.tablayout.KilaTabLayout
import app.config.AppResources
import skin.support.widget.SkinCompatConstraintLayout
import transformer.ScaleTransformer

class RecommendRankView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SkinCompatConstraintLayout(context, attrs, 0), VisibleNovelProvider {
    private var pagerAdapter: RecommendRankPagerAdapter? = null
    private lateinit var rankImgBg: ImageFilterView
    private lateinit var tabLayout: KilaTabLayout
    private var moreView: TextView? = null
    private lateinit var viewPager: ViewPager
    /**
     * Kept across setData calls, so a rebuild returns to the same index as long as the new data
     * has at least one tab.
     */
    private var currentPage: Int = 0

    private var recommend: DataRecommend? = null

    private var imageOptions: ImageOptions? = null
    /**
     * initViews assigns the default during construction; a value set later is used by the
     * background cover load in any following setData.
     */
    var imageConfig: ImageOptions?
        get() {
            return imageOptions
        }
        set(value) {
            imageOptions = value
        }

    private val moreClickListener = object : ClickListener() {
        override fun onViewClick(view: View?) {
            if (view?.id == AppResources.id.more) {
                // Stays 0 when there are no tabs or the current item is out of range, and becomes
                // -1 when the tab has no id. For example, with 3 tabs on page 1, tabs[1].tab_id is
                // sent.
                var tabId = 0L
                recommend?.tab_list?.let { tabs ->
                    val count = tabs.size
                    if (viewPager.currentItem in 0 until count) {
                        tabId = tabs[viewPager.currentItem].tab_id ?: -1L
                    }
                }
                ReaderRankActivity.start(context, recommend?.recommend_id, tabId)
            }
        }
    }

    init {
        skin.support.a_2.a(context, this)
        // Layout must be inflated before initViews looks up the children.
        LayoutInflater.from(context).inflate(AppResources.layout.reader_layout_recommend_rank, this)
        initViews()
        // Runs after initViews because it uses the lateinit tabLayout and viewPager, which would
        // throw if read before assignment.
        initTabLayout()
    }

    private fun initViews() {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setBackgroundResource(AppResources.drawable.rect_ffffff_c12)
        rankImgBg = findViewById(AppResources.id.rank_img_bg)
        tabLayout = findViewById(AppResources.id.tab_layout)
        moreView = findViewById(AppResources.id.more)
        moreView?.setOnClickListener(moreClickListener)
        viewPager = findViewById(AppResources.id.view_pager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Only updated by page selection, so it holds the last index the user or code
                // moved to.
                currentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Default background cover options: 351 by 409 with a transparent placeholder.
        imageOptions = ImageOptions.builder()
            .size(351, 409)
            .placeholder(AppResources.color.transparent)
    }


    private fun initTabLayout() {
        tabLayout.addOnTabSelectedListener(object : KilaTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: KilaTabLayout.Tab) {
                // Bolds the text1 view inside the tab's custom view; tabs without a custom view
                // are skipped by the safe calls.
                tab.customView?.findViewById<TextView>(android.R.id.text1)
                    ?.setTypeface(null, Typeface.BOLD)
                if (!getVisibleNovelIds().isNullOrEmpty()) {
                    reportReadCallBack?.report()
                }
            }

            override fun onTabUnselected(tab: KilaTabLayout.Tab) {
                tab.customView?.findViewById<TextView>(android.R.id.text1)
                    ?.setTypeface(null, Typeface.NORMAL)

            }

            override fun onTabReselected(tab: KilaTabLayout.Tab) {
            }
        })
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * Copied into each fragment when setData builds it, so it must be set before setData; later
     * changes do not reach fragments that already exist.
     */
    var reportReadCallBack: RecommendRankListener? = null

    private fun setupFragments(
        fragments: ArrayList<Fragment>,
        titles: ArrayList<String>
    ) {
        // Requires the view's context to be a FragmentActivity, otherwise this cast throws; the
        // pages are managed by that activity's fragment manager.
        val adapter = RecommendRankPagerAdapter(
            (context as FragmentActivity).supportFragmentManager,
            fragments
        )
        pagerAdapter = adapter
        adapter.setTitles(titles)
        viewPager.adapter = pagerAdapter
        // Tab count is read after the adapter is attached; each of these tabs gets the indicator
        // layout, whose text1 view the tab listener styles.
        val count = tabLayout.tabCount
        for (i in 0 until count) {
            val tab = tabLayout.getTabAt(i)
            tab?.setCustomView(AppResources.layout.reader_layout_recommend_rank_indicator)
        }
        val transformer = ScaleTransformer(tabLayout, viewPager)
        transformer.setScale(0.07f)
        viewPager.setPageTransformer(false, transformer)
        // Deferred to a later message so the pager has processed the new adapter before the saved
        // page is applied; count is captured now.
        viewPager.post {
            restorePage(count)
        }
        // Bolds the tab that is selected once setup finishes, alongside the bolding done by the
        // tab listener.
        tabLayout.getTabAt(tabLayout.selectedTabPosition)?.customView?.findViewById<TextView>(android.R.id.text1)
            ?.setTypeface(null, Typeface.BOLD)
    }

    override fun getVisibleNovelIds(): List<Long>? {
        return null
    }

    override fun getVisibleNovelViews(): List<View>? {
        val pagerAdapter = pagerAdapter ?: return null
        // Guards against a current item beyond the adapter, for example a count of 0 with
        // currentItem 0, by returning null.
        if (viewPager.currentItem >= pagerAdapter.count) return null
        val fragment = pagerAdapter.getFragment(viewPager.currentItem)
        return if (fragment is VisibleNovelProvider) {
            fragment.getVisibleNovelViews()
        } else {
            null
        }
    }

    override fun getVisibleRecommendId(): Long? {
        val pagerAdapter = pagerAdapter ?: return null
        if (viewPager.currentItem >= pagerAdapter.count) return null
        val fragment = pagerAdapter.getFragment(viewPager.currentItem)
        // Only fragments that implement VisibleNovelProvider can answer; any other fragment yields
        // null.
        return if (fragment is VisibleNovelProvider) {
            fragment.getVisibleRecommendId()
        } else {
            null
        }
    }


    fun setData(
        recommend: DataRecommend?,
    ) {
        // Data equal to the current value by == is ignored, so the fragments and adapter are not
        // rebuilt.
        if (this.recommend == recommend) return
        this.recommend = recommend
        val fragments = arrayListOf<Fragment>()
        val titles = arrayListOf<String>()
        // A null recommendation or tab list leaves both lists empty, and setupFragments still runs
        // with no pages.
        this.recommend?.tab_list?.let { tabs ->
            val count = tabs.size
            for (index in 0 until count) {
                val tab = tabs[index]
                val fragment = RecommendRankFragment.newInstance(
                    this.recommend?.recommend_id, tab.tab_id
                )
                fragment.listener = reportReadCallBack
                // Only the first tab gets the preloaded bind_list; the others receive only ids. An
                // empty or null bind_list leaves the cover url null.
                if (index == 0) {
                    fragment.setBooks(this.recommend?.bind_list)
                    ImageLoader.getInstance()
                        .display(rankImgBg, this.recommend?.bind_list?.getOrNull(0)?.cover_img, imageOptions)
                }
                fragments.add(fragment)
                // A null tab title becomes an empty string, keeping titles aligned with fragments
                // by index.
                titles.add(tab.title.orEmpty())
            }
        }
        setupFragments(fragments, titles)
    }

    // Re-selects the last page once the tabs have been laid out
    private fun restorePage(count: Int) {
        // With no pages the current item is left alone; otherwise the pager moves back to the last
        // recorded page.
        if (count > 0) viewPager.currentItem = currentPage
    }


    companion object {
        const val TAB_TEXT_SIZE_SELECTED = 18.0f
        const val TAB_TEXT_SIZE_NORMAL = 16.0f
    }
}
