/*
 * Shows the claw usage record screen, with two tabs, income and expense, each a
 * ClawUsedListFragment inside a ViewPager. initContentView sets the layout, finds the views,
 * styles the tab layout, builds the pager and tabs, and then reports a page show event. The steps
 * run in that order because each one uses the fields set by the step before it. A tab change
 * listener makes the selected tab's text bold and clears the bold when a tab is unselected.
 */
package com.solrino.person.claw.used

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils2
import com.solrino.common.analytics.Analytics
import com.solrino.person.R2
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.TabScaleAnimator
import net.melsatia.RequestInfoProvider

class ClawUsedRecordActivity : BaseMVPActivity<ClawUsedRecordPresenter>(), ClawUsedRecordView {

    companion object Launcher {
        /**
         * Does nothing for a null context; the source page extra is added only when the caller is
         * a RequestInfoProvider.
         */
        fun start(context: Context?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, ClawUsedRecordActivity::class.java)
            when (context) {
                is RequestInfoProvider -> {
                    intent.putExtra("key_source_page", context.getChannel())
                }
            }
            context.startActivity(intent)
        }
    }
    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var titleBar: TitleBar? = null

    private var pagerAdapter: ClawUsedPagerAdapter? = null

    override fun isEdgeSupported(): Boolean {
        return true
    }

    override fun createPresenter(): ClawUsedRecordPresenter {
        return ClawUsedRecordPresenter()
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun initContentView(savedInstanceState: Bundle?) {
        setContentView(R2.layout2.activity_claw_used_record)
        initView()
        configureTabLayout()
        setupTabs()
        trackPageShow()
    }

    override fun getChannel(): String {
        return "my_cat_claw_record"
    }

    private fun initView() {
        tabLayout = findViewById(R2.id.tab_layout)
        viewPager = findViewById(R2.id.viewpager)
        titleBar = findViewById<TitleBar>(R2.id.title_bar)?.apply {
            setTitleBold()
        }
    }

    private fun configureTabLayout() {
        tabLayout?.run {
            setTabMode(0)
            setTabGravity(1)
            setNeedSwitchAnimation(true)
            setIndicatorWidthWrapContent(false)
            setSelectedTabIndicatorWidth(DensityUtils.dp2px(25))
        }
    }

    private fun setupTabs() {
        // If the tab layout or pager view is missing, setup stops before any adapter is made.
        val tabs = tabLayout ?: return
        val pager = viewPager ?: return
        val titles = listOf(
            ResourceUtils2.getString(R2.string.person_claw_used_income),
            ResourceUtils2.getString(R2.string.person_claw_used_expend)
        )
        val fragments = arrayListOf<Fragment>(
            ClawUsedListFragment.newInstance(ClawUsedListFragment.TYPE_INCOME),
            ClawUsedListFragment.newInstance(ClawUsedListFragment.TYPE_EXPEND)
        )
        // The adapter is kept so onDestroy can clear its fragment list.
        pagerAdapter = ClawUsedPagerAdapter(supportFragmentManager, titles, fragments).also {
            pager.adapter = it
        }

        // Custom tab views are set only after the tabs are linked to the pager, on the tabs the
        // layout reports at that point.
        tabs.setupWithViewPager(pager)
        val tabCount = tabs.tabCount
        for (i in 0 until tabCount) {
            val tab = tabs.getTabAt(i)
            tab?.setCustomView(R2.layout2.tab_claw_used_text)
            when (i) {
                // Only the first tab starts bold; later changes come through the listener below.
                0 -> updateTabTextBold(tab?.customView?.findViewById<TextView>(android.R.id.text1), true)
            }
        }
        tabs.updateTabs()

        // The animator also serves as the pager's page transformer, with scale factor 0.2 and
        // normal drawing order.
        TabScaleAnimator(tabs, pager).run {
            setScaleFactor(0.2f)
            pager.setPageTransformer(false, this)
        }
        tabs.addOnTabChangeListener(object : KilaTabLayout.OnTabChangeListener {
            override fun onTabSelected(tab: KilaTabLayout.Tab?) {
                updateTabTextBold(tab?.customView?.findViewById<TextView>(android.R.id.text1), true)
            }
            override fun onTabUnselected(tab: KilaTabLayout.Tab?) {
                updateTabTextBold(tab?.customView?.findViewById<TextView>(android.R.id.text1), false)
            }

            override fun onTabReselected(tab: KilaTabLayout.Tab?) {
            }
        })
    }

    private fun updateTabTextBold(textView: TextView?, bold: Boolean) {
        textView?.run {
            setTextBold(bold)
        }
    }

    /**
     * Fake bold draws a synthetic bold on the existing typeface instead of switching fonts.
     */
    private fun TextView.setTextBold(need: Boolean) {
        paint?.isFakeBoldText = need
    }

    private fun trackPageShow() {
        Analytics.getInstance()
                .onEvent(this, "default", "my_claw_usage_record_show")
                .withPageId("7")
                .report()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super and empties the list shared with the adapter, which then reports zero
        // pages.
        pagerAdapter?.clearFragments()
    }
}
