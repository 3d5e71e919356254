/*
 * Builds a ranking card with a tab strip, a ViewPager of RecommendRankFragment pages (one per tab
 * in DataRecommend.tab_list), a "more" link and a gradient backdrop. setData turns the tab list
 * into fragments and titles, and setupPager installs them, styles each tab and restores the
 * selected page. Page selection updates currentPosition, and updateBackground reads the matching
 * tab's colours from the stored recommend. The visibility queries delegate to whichever fragment
 * the pager currently shows, when that fragment is itself a VisibleNovelProvider.
 */
package com.solrino.read.recommend.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import listener.ViewClickListener
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.rank.RadioLeaderboardActivity
import com.solrino.read.homepage.network.data.DataRecommend
import com.solrino.read.homepage.recommend.RecommendVisibilityListener
import com.solrino.read.homepage.recommend.VisibleNovelProvider
import com.solrino.read.homepage.recommend.view.FragmentTabAdapter
import com.solrino.read.recommend.RecommendRankFragment
import com.solrino.ui.tablayout.KilaTabLayout
import reader.R
import androidx.core.graphics.ColorUtils
import skin.support.widget.SkinCompatConstraintLayout
import bravetra.WavyTabScaleTransformer

class RecommendRankView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) :
    SkinCompatConstraintLayout(context, attrs, 0), VisibleNovelProvider {


    private lateinit var rankImgBg: ImageFilterView
    private lateinit var tabLayout: KilaTabLayout
    private var moreView: TextView? = null
    private lateinit var viewPager: ViewPager

    private var pagerAdapter: FragmentTabAdapter? = null

    private var recommend: DataRecommend? = null
    private var currentPosition = 0

    var reportReadCallBack: RecommendVisibilityListener? = null

    /**
     * tabId stays 0 when there is no tab list or the current page is out of range. It becomes -1
     * when the current tab has a null tab_id.
     */
    private val moreClickListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            if (view?.id == R.id.more) {

                var tabId: Long = 0L
                recommend?.tab_list?.run {
                    val count = size
                    if (viewPager.currentItem in 0..<count) {
                        tabId = get(viewPager.currentItem).tab_id ?: -1L
                    }
                }
                RadioLeaderboardActivity.startWithParams(context, tabId, 0L, 5)
            }
        }

    }

    /**
     * Order matters: initViews assigns the lateinit viewPager and tabLayout, and setupTabs then
     * uses both.
     */
    init {
        skin.support.SkinResourceHelper.applySkin(context, this)
        LayoutInflater.from(context).inflate(R.layout.reader_layout_recommend_rank, this)
        initViews()
        setupTabs()
    }

    /**
     * The alpha is 255 * 0.85 = 216.75, truncated to 216 (0xD8). The RGB bits are kept and the
     * alpha is replaced, so 0xFF123456 becomes 0xD8123456.
     */
    private fun applyAlpha(color: Int): Int {
        // 限制 alpha 值在 [0, 255] 之间
        val adjustedAlpha =
            Math.min(255.0, Math.max(0.0, (255 * PAGE_SCALE_FACTOR).toDouble())).toInt()
        val rgb = color and 0xFFFFFF            // 取出 RGB 部分
        return (adjustedAlpha shl 24) + rgb     // 与新 alpha 组合
    }

    /**
     * Gives this card full width, wrap-content height and 12dp start and end margins, replacing
     * any layout params it had before.
     */
    private fun initViews() {
        val layoutParams: ConstraintLayout.LayoutParams =
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        val margin = DensityUtils.dp2px(12)
        layoutParams.marginStart = margin
        layoutParams.marginEnd = margin
        setLayoutParams(layoutParams)
        setBackgroundResource(R.drawable.rect_ffffff_c12)
        rankImgBg = findViewById(R.id.rank_img_bg)
        tabLayout = findViewById(R.id.tab_layout)
        moreView = findViewById(R.id.more)
        moreView?.setOnClickListener(moreClickListener)

        viewPager = findViewById(R.id.view_pager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // This is the only place currentPosition changes. It is also read when setupPager
            // restores the page after a data change.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                updateBackground()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * The listener is added before setupWithViewPager, so it is already registered when the pager
     * is attached.
     */
    private fun setupTabs() {
        tabLayout.addOnTabChangeListener(object : KilaTabLayout.OnTabChangeListener {

            override fun onTabSelected(tab: KilaTabLayout.Tab) {
                tab.customView?.run {
                    findViewById<TextView>(android.R.id.text1)
                        ?.setTypeface(null, Typeface.BOLD)
                }
                if (getVisibleNovelIds()?.isNotEmpty() == true) reportReadCallBack?.onHide()
            }

            override fun onTabUnselected(tab: KilaTabLayout.Tab) {
                tab.customView?.run {
                    findViewById<TextView>(android.R.id.text1)
                        ?.setTypeface(null, Typeface.NORMAL)
                }

            }

            override fun onTabReselected(tab: KilaTabLayout.Tab) = Unit
        })
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * Returns without changing the image when there is no data or currentPosition is outside the
     * tab list.
     */
    private fun updateBackground() {
        val tab = recommend?.tab_list?.let {
            if (currentPosition in 0 until it.size) {
                it[currentPosition]
            } else {
                null
            }
        } ?: return
        // There are four evenly spaced stops: two use fromBgColor at alpha 216 and two use
        // toBgColor at alpha 229. So the top third is solid, the middle third blends and the
        // bottom third is solid.
        val colors = IntArray(4) {
            if (it < 2) {
                applyAlpha(DensityUtils.parseColor(tab.fromBgColor))
            } else {
                ColorUtils.setAlphaComponent(DensityUtils.parseColor(tab.toBgColor), 229)
            }
        }

        // 创建渐变Drawable
        val gradient = GradientDrawable().apply {
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            setColors(colors)
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }

        rankImgBg.setImageDrawable(gradient)
    }

    /**
     * The context cast requires this view to live in a FragmentActivity; any other context throws
     * ClassCastException.
     */
    private fun setupPager(fragmentList: ArrayList<Fragment>, titles: ArrayList<String>) {
        val fragmentManager: FragmentManager =
            (context as FragmentActivity).supportFragmentManager
        pagerAdapter = FragmentTabAdapter(fragmentManager, fragmentList)
        pagerAdapter?.titles = titles

        viewPager.adapter = pagerAdapter

        // Tabs are counted only after the adapter is assigned, and each counted tab gets the
        // custom indicator layout whose text1 is styled below.
        val tabCount = tabLayout.tabCount
        // 为每个Tab设置自定义布局
        for (i in 0 until tabCount) {
            tabLayout.getTabAt(i)?.setCustomView(R.layout.reader_layout_recommend_rank_indicator)
        }

        val trans = WavyTabScaleTransformer(tabLayout, viewPager)
        trans.tabScale = 0.07f
        viewPager.setPageTransformer(false, trans)
        // Posted so that the saved page and its background are applied after the pager has taken
        // the new adapter. With no tabs, nothing is restored.
        viewPager.post {
            if (tabCount > 0) {
                viewPager.currentItem = currentPosition
                updateBackground()
            }
        }
        // 设置Tab标题颜色，并在绘制前保持标题不透明
        if (tabCount > 0) {
            for (i in 0 until tabCount) {
                val tab = tabLayout.getTabAt(i)
                if (tab != null) {
                    tab.customView?.findViewById<TextView>(android.R.id.text1)?.apply {
                        setTextColor(this@RecommendRankView.context.getColorStateList(R.color.selector_color_27292b_cc27292b))
                        // The listener is stored under the R.id.tab_layout tag, so repeated
                        // setupPager calls on the same title view add only one pre-draw listener.
                        val tag = getTag(R.id.tab_layout)
                        if (tag is ViewTreeObserver.OnPreDrawListener) {
                            return@apply
                        }
                        // Before every draw, this resets the title's alpha to fully opaque. It
                        // returns true so the draw goes ahead.
                        val listener = ViewTreeObserver.OnPreDrawListener {
                            if (alpha != 1F) {
                                alpha = 1F
                            }
                            true
                        }
                        viewTreeObserver.addOnPreDrawListener(listener)
                        setTag(R.id.tab_layout, listener)
                    }
                }
            }
        }
        val selectTabAt = tabLayout.getTabAt(tabLayout.selectedTabPosition)
        selectTabAt?.customView?.findViewById<TextView>(android.R.id.text1)
            ?.setTypeface(null, Typeface.BOLD)
    }

    /**
     * The == check skips the whole rebuild when the same data, by equals, arrives again. A null
     * recommend after non-null data still rebuilds, with no pages.
     */
    fun setData(recommend: DataRecommend?) {
        if (recommend == this.recommend) {
            return
        }
        this.recommend = recommend

        val fragments = ArrayList<Fragment>()
        val titles = arrayListOf<String>()
        this.recommend?.run {
            tab_list?.run {
                val size = this.size
                for (i in 0 until size) {
                    val rank = get(i)
                    val fragment =
                        RecommendRankFragment.newInstance(this@RecommendRankView.recommend?.recommend_id, rank.tab_id)
                    // The listener is copied at creation time, so reportReadCallBack must be set
                    // before setData for the fragments to receive it.
                    fragment.listener = reportReadCallBack
                    // Only the first tab's fragment is given the recommend's bind_list.
                    if (i == 0) {
                        fragment.books = this@RecommendRankView.recommend?.bind_list
                    }
                    fragments.add(fragment)
                    // A null title becomes an empty string, which keeps titles aligned
                    // index-for-index with fragments.
                    titles.add(rank.title ?: "")
                }
            }
        }
        setupPager(fragments, titles)
    }

    companion object {
        const val SELECTED_TEXT_SIZE = 18f
        const val NORMAL_TEXT_SIZE = 16f

        private const val PAGE_SCALE_FACTOR = 0.85f

        /**
         * 0.9 * 255 = 229.5, which truncates to 229, the same alpha that updateBackground passes
         * as a literal.
         */
        private const val GRADIENT_END_ALPHA = (0.9f * 255).toInt()

    }

    /**
     * Returns null when no pager has been set up, when the current index is beyond the adapter
     * count, or when the current fragment is not a VisibleNovelProvider.
     */
    override fun getVisibleNovelViews(): List<View>? {
        val adapter = pagerAdapter ?: return null
        val currentItem = viewPager.currentItem
        if (currentItem >= adapter.count) return null
        val item = adapter.getItem(
            viewPager.currentItem
        )
        return if (item is VisibleNovelProvider) item.getVisibleNovelViews() else null
    }

    /**
     * Returns null whatever the current page is.
     */
    override fun getVisibleNovelIds(): List<Long>? {
        return null
    }

    /**
     * Uses the same lookup and null cases as getVisibleNovelViews, but asks the current fragment
     * for its recommend id.
     */
    override fun getVisibleRecommendId(): Long? {
        val adapter = pagerAdapter ?: return null
        val currentItem = viewPager.currentItem
        if (currentItem >= adapter.count) return null
        val item = adapter.getItem(
            viewPager.currentItem
        )
        return if (item is VisibleNovelProvider) item.getVisibleRecommendId() else null
    }
}
