/*
 * Shows the group choices as tabs, with one list fragment per tab, and returns the group the user
 * picks to the caller as an activity result. initContentView binds the views, asks the presenter
 * for the tab list and reports a show event. The presenter then calls showGroups with the tabs, or
 * showLoading when there are none. showGroups builds the pager and the custom tab views. The tab
 * listener restyles tabs as the selection changes. When a fragment reports a group through
 * onGroupSelected, the activity sets the result and finishes.
 */
package com.solrino.collect.publish.selectGroup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.config.R
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.publish.data.DataSelectGroupTab
import com.solrino.collect.publish.selectGroup.groupList.SelectGroupListFragment
import com.solrino.common.analytics.Analytics
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.TabScaleAnimator
import net.melsatia.RequestInfoProvider
import skin.support.SkinResourceHelper
import ui.util.applyIndicatorStyle

/**
 * 选择分组页面
 */
class SelectGroupActivity :
    BaseMVPActivity<SelectGroupPresenter>(),
    PublishSelectGroupView,
    SelectGroupListFragment.OnGroupSelectedListener,
    KilaTabLayout.OnTabChangeListener {
    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var skeletonContainer: FrameLayout? = null
    private var emptyView: View? = null
    private var rootView: ConstraintLayout? = null
    var titleBar: TitleBar? = null

    companion object {
        const val SELECT_GROUP_SHOW_EVENT = "select_group_show"
        const val SELECT_GROUP_CLICK_EVENT = "select_group_click"
        const val PAGE_NAME = "select_group"

        // 请求码常量
        const val REQUEST_SELECT_GROUP = 1001

        // 返回值常量
        const val EXTRA_GROUP_ID = "group_id"
        const val EXTRA_GROUP_NAME = "group_name"
        const val EXTRA_GROUP_COVER = "group_cover"

        /**
         * 启动选择分组页面
         * @param context 发起请求的Context，只有Activity才会启动页面
         * @param requestCode 请求码，用于在onActivityResult中识别请求
         */
        fun start(context: Context?, requestCode: Int) {
            // Nothing happens for a null context. The intent is started only when the context is
            // an Activity, because startActivityForResult needs one. For any other context the
            // intent is built and then dropped.
            context?.let { ctx ->
                Intent(ctx, SelectGroupActivity::class.java).apply {
                    // The source page channel is added only when the caller implements
                    // RequestInfoProvider.
                    if (ctx is RequestInfoProvider) {
                        putExtra("key_source_page", ctx.getChannel())
                    }
                    (ctx as? Activity)?.startActivityForResult(this, requestCode)
                }
            }
        }
    }

    /**
     * This binds whatever skeletonContainer holds at call time, which stays null until initView
     * has assigned it.
     */
    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(skeletonContainer)
            .load(R.layout.publish_skeleton_select_group)
            .build()
    }

    override fun initContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_select_group)

        // Views are bound before the request starts. The presenter's callbacks reach tabLayout,
        // viewPager and emptyView through null-safe calls, so unbound views would turn those
        // callbacks into no-ops.
        initView()

        // If getPresenter returns null, no request is sent and the tabs are never filled.
        getPresenter()?.loadGroupTabs()

        Analytics.getInstance()
            .createEvent(this, "default", SELECT_GROUP_SHOW_EVENT)
            .setEventType("7")
            .report()
    }

    override fun createViewCallback(): BaseView = this

    override fun createPresenter(): SelectGroupPresenter {
        return SelectGroupPresenter()
    }

    override fun isEdgeSupported(): Boolean {
        return true
    }

    private fun initView() {
        rootView = findViewById(R.id.root_view)
        titleBar = findViewById(R.id.title_bar)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.vp_select_group)
        skeletonContainer = findViewById<FrameLayout?>(R.id.skeleton_container)
        emptyView = findViewById(R.id.empty_view)
        emptyView?.let {
            val emptyTv = it.findViewById<TextView?>(R.id.empty_tv)
            emptyTv?.text = getString(R.string.search_empty_des)
        }
        tabLayout?.apply {
            setTabMode(0)
            tabGravity = 1
            setNeedSwitchAnimation(true)
            setIndicatorWidthWrapContent(false)
            // Registering this activity means onTabSelected and onTabUnselected restyle the custom
            // tab text as the selection moves.
            addOnTabChangeListener(this@SelectGroupActivity)
        }
        titleBar?.setTitleBold()
        titleBar?.setRightBtnEnable(false)
        // Closing from the right button never calls setResult, so the caller gets the default
        // RESULT_CANCELED.
        titleBar?.setRightOnClickListener {
            finish()
        }
    }

    override fun getChannel(): String {
        return PAGE_NAME
    }

    override fun showGroups(items: MutableList<DataSelectGroupTab>?) {
        // A null or empty list shows the empty view and leaves the pager without an adapter.
        if (items.isNullOrEmpty()) {
            showLoading()
            return
        }

        // A single tab gets zero indicator height and zero bottom padding, so no underline
        // appears. Three tabs would get 4dp from the first DensityUtils and 1dp passed through
        // applyIndicatorStyle.
        val singleTab = items.size == 1
        tabLayout?.setSelectedTabIndicatorHeight(if (singleTab) 0 else DensityUtils.dpToPx(4))
        tabLayout?.let {
            it.applyIndicatorStyle(
                isFontRegularMode = ClientStatusChecker.getInstance().is14(),
                apply14Style = false,
                indicatorHeight = if (singleTab) 0 else com.solrino.base.utils.DensityUtils.dpToPx(1),
            )
        }
        tabLayout?.setPadding(0, 0, 0, if (singleTab) 0 else DensityUtils.dpToPx(4))

        // Fragments and titles are mapped from the same list in the same order, so page i and tab
        // i both come from items[i]. Every fragment reports picks back to this activity.
        val adapter = CommonFragmentPagerAdapter(
            supportFragmentManager,
            items.map { SelectGroupListFragment.newInstance(it.type).apply { setListener(this@SelectGroupActivity) } },
            items.map { it.name },
        )

        viewPager?.adapter = adapter
        // With the limit equal to the page count, all pages stay alive once created. For example,
        // 3 tabs give a limit of 3.
        viewPager?.offscreenPageLimit = adapter.count
        tabLayout?.setupWithViewPager(viewPager)

        // 应用自定义Tab样式
        val tabCount = tabLayout?.tabCount ?: 0
        // Custom views are installed only after setupWithViewPager has created the tabs. Each
        // custom layout must contain android.R.id.text1, because updateTabStyle looks up that id.
        for (i in 0 until tabCount) {
            tabLayout?.getTabAt(i)?.let { tab ->
                val inflater = LayoutInflater.from(this)
                val view = inflater.inflate(R.layout.item_publish_tab_text, tabLayout, false)
                tab.setCustomView(view)
                // Index 0 is styled as selected to match currentItem = 0 below.
                updateTabStyle(tab, i == 0) // 第一个tab默认选中
            }
        }

        tabLayout?.updateTabViews()
        val transform = TabScaleAnimator(tabLayout, viewPager).also {
            // The transformer scales tabs by a factor of 0.2 as pages scroll.
            it.setScaleFactor(0.2F)
        }
        viewPager?.setPageTransformer(false, transform)
        viewPager?.currentItem = 0
    }

    override fun onTabSelected(tab: KilaTabLayout.Tab?) {
        updateTabStyle(tab, true)
    }

    override fun onTabUnselected(tab: KilaTabLayout.Tab?) {
        updateTabStyle(tab, false)
    }

    /**
     * Reselecting a tab changes nothing.
     */
    override fun onTabReselected(tab: KilaTabLayout.Tab?) {
    }

    override fun onGroupSelected(groupId: Int?, groupName: String?, groupCover: String?) {
        // A null id, or an id of zero or less, is ignored. For example, groupId 0 reports nothing
        // and the page stays open.
        groupId?.takeIf { it > 0 }?.let {
            Analytics.getInstance()
                .createEvent(this, "default", SELECT_GROUP_CLICK_EVENT)
                .setEventType("1")
                .setParams(HashMap<String, String>(2).apply {
                    put("group_id", it.toString())
                })
                .report()

            // 创建Intent并返回数据
            val resultIntent = Intent().apply {
                // The id is put as an Int, so the caller reads it back as an int extra.
                putExtra(EXTRA_GROUP_ID, it)
                putExtra(EXTRA_GROUP_NAME, groupName)
                putExtra(EXTRA_GROUP_COVER, groupCover)
            }

            // 使用startActivityForResult的方式返回数据
            setResult(Activity.RESULT_OK, resultIntent)
            // finish comes after setResult so that the result reaches the caller's
            // onActivityResult.
            finish()
        }
    }

    override fun showLoading() {
        // showLoading makes the empty view visible, and hideLoading hides it again.
        emptyView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        emptyView?.visibility = View.GONE
    }

    /**
     * 更新Tab样式
     * @param tab Tab对象
     * @param isSelected 是否选中
     */
    private fun updateTabStyle(tab: KilaTabLayout.Tab?, isSelected: Boolean) {
        // Nothing happens when the tab or its custom view is null, for example before showGroups
        // has installed the custom views.
        tab?.let {
            it.customView?.let { customView ->
                val tvTab = customView.findViewById<TextView>(android.R.id.text1)
                tvTab?.apply {
                    // A selected tab gets the main app color in bold. Any other tab gets the skin
                    // text color in normal weight.
                    setTextColor(
                        if (isSelected) ResourceUtils2.getColor(R.color.app_main_color)
                        else SkinResourceHelper.getColor(R.color.color_text),
                    )
                    typeface = Typeface.defaultFromStyle(
                        if (isSelected) Typeface.BOLD else Typeface.NORMAL,
                    )
                }
            }
        }
    }
}
