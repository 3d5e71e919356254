/*
 * Shows a user's collections as a tab bar over a ViewPager, with one MyCollectFragment page per
 * navigation entry that the presenter delivers. On creation the activity inflates its layout and
 * configures the tab layout. It then has the presenter parse the launch intent and load data. The
 * presenter answers through showNavBars, setTabVisible and setEditMode. The presenter also holds
 * the requested uid and the current tab index; page selection and onResume update that index and
 * report it.
 */
package com.solrino.person.my.collect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.person.R
import com.solrino.person.my.nvgbar.strategy.NvgBarPresets
import com.solrino.person.network.data.DataNvgBarResp
import com.solrino.sharedbox.analytics.radio.RadioParams
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.TabScaleAnimator
import app.ui.ParamsCallback
import net.melsatia.RequestInfoProvider
import ui.util.applyIndicatorStyle

/**
 * 我的/他的收藏页面
 */
class MyCollectActivity : BaseMVPActivity<MyCollectPresenter>(), CollectTabView,
    ParamsCallback {
    private var titleBar: TitleBar? = null
    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var emptyView: View? = null
    private var fragments: List<MyCollectFragment>? = null
    private var pagerAdapter: CommonFragmentPagerAdapter? = null
    /**
     * Accumulates parameters across onParamsReady calls; each call replaces it with the merged
     * result.
     */
    private var extraParams: HashMap<String?, String?>? = null

    companion object Launcher {
        const val tabIdKey = "tab_id"
        const val requestUidKey = "request_uid"

        /**
         * 跳转入口
         * @param context Context
         * @param requestUid 要查看收藏的用户 uid
         * @param tabId 默认选中的 tab
         */
        fun start(context: Context, requestUid: Long, tabId: Int) {
            val intent = Intent(context, MyCollectActivity::class.java)
            intent.putExtra(requestUidKey, requestUid)
            // The source page is recorded only when the launching context implements
            // RequestInfoProvider; otherwise the extra is absent.
            if (context is RequestInfoProvider) {
                intent.putExtra("key_source_page", context.getChannel())
            }
            intent.putExtra(tabIdKey, tabId)
            context.startActivity(intent)
        }

        /**
         * 按 bizType 跳转，找不到对应的导航项时 tab 传 0
         */
        fun startByBizType(context: Context, requestUid: Long, bizType: Int) {
            // The bizType is compared as a string against each preset, and the first match wins.
            // The preset's businessType, not the bizType, becomes the tab id; with no match the
            // tab id is 0.
            val nav = NvgBarPresets.allTabs.firstOrNull { bizType.toString() == it.bizType }
            start(context, requestUid, nav?.businessType ?: 0)
        }
    }

    override fun isLocked(): Boolean {
        return true
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun initContentView(savedInstanceState: Bundle?) {
        // Views are looked up before loadData because presenter callbacks such as showNavBars
        // write to tabLayout and viewPager.
        setContentView(R.layout.activity_my_collect)
        initView()
        loadData()
    }

    override fun createPresenter(): MyCollectPresenter {
        return MyCollectPresenter()
    }

    private fun initView() {
        titleBar = findViewById<TitleBar?>(R.id.title_bar)
        tabLayout = findViewById<KilaTabLayout?>(R.id.tab_layout)
        viewPager = findViewById<ViewPager?>(R.id.view_pager)

        tabLayout?.setTabMode(0)
        tabLayout?.setTabGravity(1)
        tabLayout?.setNeedSwitchAnimation(true)
        tabLayout?.setIndicatorWidthWrapContent(true)
        // The listener is registered before showNavBars sets the adapter and current item, so the
        // selections it makes reach the presenter.
        viewPager?.addOnPageChangeListener(pageChangeListener)
        titleBar?.setTitleBold()
    }

    private fun loadData() {
        // The intent is parsed first so that the requested uid and default tab are known when
        // loading starts.
        presenter?.parseIntent(intent)
        presenter?.loadData()
    }

    fun getTitleBar(): TitleBar? {
        return titleBar
    }

    override fun setTabVisible(isSelfCollect: Boolean) {
        val title =
            getString(if (isSelfCollect) R.string.my_favorite else R.string.his_favorite)
        titleBar?.setTiteTextView(title)
    }

    fun setTitleBar(titleBar: TitleBar?) {
        this.titleBar = titleBar
    }

    /**
     * Entering edit mode inflates the empty view on first use and shows it. Leaving edit mode
     * hides it, and does nothing if it was never inflated.
     */
    override fun setEditMode(isEditMode: Boolean) {
        if (isEditMode) {
            inflateEmptyView()
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    override fun onParamsReady(params: HashMap<String?, String?>?) {
        extraParams = RadioParams.mergeParams(extraParams, params)
    }

    override fun getHeaders(): HashMap<String?, String?> {
        // Extra parameters are merged with the base headers and copied into a new HashMap, so the
        // caller gets its own map.
        return HashMap(RadioParams.mergeParams(extraParams, super.getHeaders()))
    }

    override fun onResume() {
        super.onResume()
        // Reporting on every resume means that returning to the page reports the current tab
        // again.
        presenter?.reportTabShow()
    }

    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // The index is stored before reporting so that the report refers to the newly selected
            // tab.
            presenter?.currentTabIndex = position
            presenter?.reportTabShow()
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * 展示TabLayout、Fragment
     */
    override fun showNavBars(navs: List<DataNvgBarResp?>?) {
        // A null list leaves the pager and tabs untouched.
        if (navs == null) return

        // Each entry becomes one page carrying the presenter's request uid; a null entry passes
        // null bizType and businessType.
        val fragments = navs.map { nav ->
            MyCollectFragment.newInstance(
                nav?.bizType,
                nav?.businessType,
                presenter?.requestUid
            )
        }
        this.fragments = fragments
        // With exactly one tab, the indicator heights and bottom padding are all 0, so no
        // indicator shows. With 3 tabs, for example, the selected indicator is 4dp, the styled
        // indicator 1dp and the padding 6dp.
        val isSingleTab = fragments.size == 1
        tabLayout?.setSelectedTabIndicatorHeight(
            if (isSingleTab) 0 else DensityUtils.dp(
                4
            )
        )
        tabLayout?.applyIndicatorStyle(
            ClientStatusChecker.getInstance().is14(),
            apply14Style = false,
            indicatorHeight = if (isSingleTab) 0 else DensityUtils.dp(1)
        )
        val paddingBottom = if (isSingleTab) 0 else DensityUtils.dp(6)
        tabLayout?.setPadding(0, 0, 0, paddingBottom)

        val titles = navs.map { it?.name }

        val adapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments, titles)
        pagerAdapter = adapter
        viewPager?.adapter = adapter
        // Setting the limit to the page count keeps every page alive instead of recreating pages
        // as the user swipes.
        viewPager?.offscreenPageLimit = pagerAdapter?.count ?: 0
        tabLayout?.setupWithViewPager(viewPager)

        val tabCount = tabLayout?.tabCount ?: 0
        // setupWithViewPager builds the tabs from the adapter titles. This loop then gives each
        // tab the scale-text layout and the same bottom padding before refreshTabs redraws them.
        for (i in 0 until tabCount) {
            // 设置每个 Tab 的布局
            tabLayout?.getTabAt(i)?.setCustomView(R.layout.tab_my_scale_text)
            tabLayout?.getTabAt(i)?.customView?.setPadding(0, 0, 0, paddingBottom)
        }
        tabLayout?.refreshTabs()
        // The transformer scales tab text while pages scroll, using a scale factor of 0.2.
        val pageTransformer = TabScaleAnimator(tabLayout, viewPager)
        pageTransformer.setScaleFactor(0.2f)
        viewPager?.setPageTransformer(false, pageTransformer)

        // Yields -1 when there is no presenter. Any index outside the tab range keeps the pager on
        // its first page.
        val targetIndex = presenter?.findCurrentTabPosition() ?: -1
        if (targetIndex in 0 until tabCount) {
            viewPager?.currentItem = targetIndex
        }
    }

    private fun inflateEmptyView() {
        // This guard matters because a ViewStub can be inflated only once; later calls reuse the
        // view already inflated.
        if (emptyView != null) return
        val stub = findViewById<ViewStub?>(R.id.vs_empty_view)
        emptyView = stub?.inflate()
        val tvEmpty = emptyView?.findViewById<TextView?>(R.id.empty_tv)
        tvEmpty?.text = ResourceUtils2.getString(R.string.person_collect_empty_text)
    }

    override fun isEdgeSupported(): Boolean {
        return true
    }

    override fun getChannel(): String {
        // Compares the logged-in uid directly with the requested uid.
        val isSelf = LoginInfoManager.getInstance().getUid() == presenter.requestUid
        return if (isSelf) "my_collection_list" else "his_collection_list"
    }

    override fun getStatisticsPage(): String {
        // Asks the presenter instead; a null presenter or a false or null answer gives the "his"
        // page name.
        return presenter?.isSelf()
            .let { if (it == true) "my_collection_list" else "his_collection_list" }
    }
}
