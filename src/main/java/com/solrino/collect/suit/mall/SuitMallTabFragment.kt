/*
 * Builds a suit-selection panel in which a tab strip drives a ViewPager2, with one
 * SuitMallDetailFragment page for each named tab the presenter returns. createContentView finds
 * the views and then runs initData, which reads the arguments, adjusts the views for the panel
 * type and asks the presenter for tabs. onTabsLoaded fills the parallel tabTitles and
 * detailFragments lists, and refreshTabs binds the adapter the first time. Tab selection restyles
 * each tab's custom view through a posted runnable, and page changes trigger buy-status checks.
 * The host MallCallback gets finish and page-change notices, and a RefreshEvent aimed at this
 * activity triggers the current page's buy action.
 */
package com.solrino.collect.suit.mall

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import callback.MallCallback
import com.ethanhua.skeleton.SkeletonConfig
import page.RefreshEvent
import listener.ViewClickListener
import request.RequestTag
import tag.RequestTagProvider
import res.R
import app.router.UxRouter

import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout
import com.solrino.collect.suit.detail.SuitMallDetailFragment
import com.solrino.collect.suit.network.data.DataSuitMallTab
import com.solrino.collect.suit.network.data.DataSuitMallTabList
import com.solrino.data.common.DataSuitMallRadioReportBean
import com.solrino.sharedbox.route.font.IFontService
import com.solrino.sharedbox.utils.DensityUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 套装选择面板 - 主容器
 * 包含 TabLayout + ViewPager2，管理多个 SuitMallDetailFragment
 */
class SuitMallTabFragment :
    BaseMVPFragment<SuitMallTabPresenter>(),
    SuitMallTabView,
    UXinTabLayout.OnTabSelectedListener,
    SuitMallDetailFragment.PanelListener {
    /**
     * Argument keys and panel types. A panel type other than PANEL_TYPE_DEFAULT takes the
     * special-panel branch in updateViewsByPanelType.
     */
    companion object {
        private const val PANEL_TYPE_KEY = "BUNDLE_PAGE_PANEL_TYPE"
        private const val ROOM_ID_KEY = "BUNDLE_PAGE_ROOM_ID"
        const val PANEL_TYPE_DEFAULT = 0
        const val PANEL_TYPE_SPECIAL = 1

        /**
         * 创建 Fragment 实例
         * @param suitId 套装 ID
         * @param panelType 面板类型：0=默认面板，1=特殊面板
         */
        fun newInstance(suitId: Long, panelType: Int): SuitMallTabFragment {
            // The room ID is not stored here, so initData reads 0 from the missing key. That makes
            // getRequestTag return null.
            return SuitMallTabFragment().apply {
                val args = Bundle()
                args.putLong("bundle_page_suit_id", suitId)
                args.putInt(PANEL_TYPE_KEY, panelType)
                arguments = args
            }
        }

        /**
         * 创建 Fragment 实例（含房间ID）
         * @param suitId 套装 ID
         * @param panelType 面板类型：0=默认面板，1=特殊面板
         * @param roomId 房间 ID
         */
        fun newInstanceWithRoom(suitId: Long, roomId: Long, panelType: Int): SuitMallTabFragment {
            return SuitMallTabFragment().apply {
                val args = Bundle()
                args.putLong("bundle_page_suit_id", suitId)
                args.putInt(PANEL_TYPE_KEY, panelType)
                args.putLong(ROOM_ID_KEY, roomId)
                arguments = args
            }
        }
    }

    /**
     * Set through setCallBack. It stays null until then, so finish, page-change and report-bean
     * requests are silently skipped.
     */
    private var callBack: MallCallback? = null
    private var bgImageView: ImageView? = null

    private var tabLayout: UXinTabLayout? = null
    private var viewPager: ViewPager2? = null
    private var titleBar: TitleBar? = null
    private var bottomBgImageView: ImageView? = null
    /**
     * A value of 0 means no preferred suit, and findSelectedTabIndex then picks the first tab.
     */
    private var suitId: Long = 0
    private var adapter: SuitMallTabContainerPagerAdapter? = null
    private var typeface: Typeface? = null
    private var panelType: Int = PANEL_TYPE_DEFAULT
    private var roomId: Long = 0
    /**
     * Read in initData and passed with the tab's tag string to parseColor when the gradient end
     * color is computed.
     */
    private var unselectedColor: Int = 0
    /**
     * Parallel lists: index i of tabTitles is the title of the page at index i of detailFragments.
     */
    private val tabTitles = mutableListOf<String>()
    private val detailFragments = mutableListOf<SuitMallDetailFragment>()
    /**
     * If this is blank, the explain dialog falls back to a string resource.
     */
    private var tips: String? = ""

    // Tab 缩放比例常量
    private val normalScale = 1.0f
    /**
     * A selected tab's custom view is scaled to 1.2 times its size around its bottom centre, and
     * unselected tabs go back to normalScale.
     */
    private val selectedScale = 1.2f

    // Tab 选择任务
    private val tabSelectTask = TabSelectTask()

    /**
     * Appends to both lists together so their indices stay matched. Nothing clears them, so a
     * second load appends more pages.
     */
    private fun addTab(title: String, fragment: SuitMallDetailFragment) {
        tabTitles.add(title)
        detailFragments.add(fragment)
    }

    /**
     * 递归设置所有 RecyclerView 的嵌套滚动状态
     * @param enabled true 启用，false 禁用
     */
    private fun setNestedScrollingRecursive(view: View, enabled: Boolean) {
        // Descent stops at the first RecyclerView on each branch, so RecyclerViews nested inside
        // it keep their own setting. Views that are not ViewGroups are ignored.
        if (view is ViewGroup) {
            if (view is RecyclerView) {
                view.isNestedScrollingEnabled = enabled
            } else {
                val childCount = view.childCount
                for (i in 0 until childCount) {
                    setNestedScrollingRecursive(view.getChildAt(i), enabled)
                }
            }
        }
    }

    /**
     * 查找要选中的 Tab 索引
     * 优先根据 suitId 查找，找不到则默认选中第一个 Tab
     */
    private fun findSelectedTabIndex(tabList: List<DataSuitMallTab>?): Int {
        // Example: with tab ids [5, 9, 12], a suitId of 9 gives 1. A suitId of 40 gives -1, which
        // becomes 0, and a null list also gives 0. Callers pass only tabs with names, so the index
        // matches the tab positions.
        if (suitId == 0L) return 0
        val index = tabList?.indexOfFirst { it.id == suitId } ?: 0
        return if (index != -1) index else 0
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // initViews must run before initData, because updateViewsByPanelType and
        // setupPagerScrolling in initData use the views it finds.
        val view = inflater.inflate(R.layout.suit_fragment_suit_mall, container, false)
        initViews(view)
        initData()
        return view
    }

    override fun createPresenter(): SuitMallTabPresenter {
        return SuitMallTabPresenter()
    }

    override fun getRadioReportBean(): DataSuitMallRadioReportBean? {
        return callBack?.radioReportBean
    }

    /**
     * tips is stored before the pages are built, so the explain dialog shows the server text.
     * Entries with no name get neither a tab nor a page.
     */
    override fun onTabsLoaded(data: DataSuitMallTabList) {
        this.tips = data.tips
        data.tabList?.forEach { tabData ->
            val name = tabData.name
            if (name != null) {
                addTab(name, SuitMallDetailFragment.newInstance(tabData.id, roomId, panelType, this))
            }
        }
        refreshTabs(data)
    }

    /**
     * Shows a network toast and asks the host to close the panel.
     */
    override fun onLoadFailed() {
        ToastUtils.showToast(R.string.publish_live_net_disconnect)
        callBack?.onFinish()
    }

    override fun getSuitId(): Long {
        return suitId
    }

    override fun onPanelDismiss() {
        callBack?.onFinish()
    }

    private fun initData() {
        // Without arguments, the defaults stay: suit 0, default panel and room 0.
        arguments?.let {
            suitId = it.getLong("bundle_page_suit_id")
            panelType = it.getInt(PANEL_TYPE_KEY)
            roomId = it.getLong(ROOM_ID_KEY)
        }
        updateViewsByPanelType()
        unselectedColor = ResourcesCompat.getColor(resources, R.color.color_AEAEAE, null)
        // presenter 可能为空，需要添加空值检查
        presenter?.loadTabs()
    }

    private fun setupTabLayout() {
        tabLayout?.apply {
            setTabMode(0)
            setTabGravity(1)
            setNeedSwitchAnimation(true)
            setIndicatorWidthWrapContent(false)
            setViewPager2SmoothScroll(false)
        }
    }

    private fun initViews(view: View) {
        titleBar = view.findViewById(R.id.title_bar)
        tabLayout = view.findViewById(R.id.tab_layout)
        viewPager = view.findViewById(R.id.view_pager)
        bgImageView = view.findViewById(R.id.iv_bg)
        bottomBgImageView = view.findViewById(R.id.iv_bg_bottom)
        titleBar?.apply {
            setTitleToCenter()
            setLeftOnClickListener(tabClickListener)
            setRightOnClickListener(tabClickListener)
            setRightCompoundDrawables(0, 0, R.drawable.base_icon_problem, 0)
            skin.support.SkinResourceHelper.setTextColor(titleTextView, R.color.white)
            setLeftCompoundDrawables(R.drawable.icon_members_return, 0, 0, 0)
            context?.let { ctx ->
                val fontService = UxRouter.getInstance()
                    .getProviderByPath("/collect/font") as IFontService?

                this@SuitMallTabFragment.typeface = fontService?.loadTypefaceSafe(ctx, "RuiZiZhenYanTi")
            }
        }

        // The page callback is registered here, before any adapter exists, so it also covers the
        // first page set up later.
        setupTabLayout()
        setupPageSelectCallback()
    }

    /**
     * 设置页面选中回调
     */
    @SuppressLint("WrongConstant")
    private fun setupPageSelectCallback() {
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // 检查当前页面的购买状态
                adapter?.getFragment(position)?.checkBuyStatus()
            }
        })
    }

    private fun setupViewPager(tabListData: DataSuitMallTabList) {
        // The cast passes the same list object that addTab fills, so later additions reach the
        // adapter through notifyDataSetChanged.
        adapter = SuitMallTabContainerPagerAdapter(this, detailFragments as ArrayList<SuitMallDetailFragment>)
        viewPager?.apply {
            adapter = this@SuitMallTabFragment.adapter
            // This creates one tab per title. setupTabItems then walks these tabs by index.
            tabLayout?.setupWithViewPager(this, tabTitles)

            // Unnamed entries are filtered out here, as in onTabsLoaded, so indices line up with
            // the tabs.
            val targetIndex = findSelectedTabIndex(tabListData.tabList?.filter { it.name != null })

            // Called before setCurrentItem so the listener is registered and the initial tab is
            // styled through onTabSelected.
            setupTabItems(tabListData, targetIndex)
            // Swiping is disabled, so pages change only through tab taps or setCurrentItem.
            isUserInputEnabled = false
            setCurrentItem(targetIndex, false)
        }
    }

    /**
     * 根据面板类型动态调整背景图高度
     */
    private fun adjustBackgroundHeight() {
        // 根据屏幕宽度计算背景高度（375:267 基准）
        val baseHeight = DensityUtils.screenWidth * 267 / 375
        // 特殊面板使用 0.9 比例，默认面板使用 0.95 比例
        val heightRatio = if (panelType == PANEL_TYPE_SPECIAL) 0.9f else 0.95f
        // 最终高度：取按比例计算的高度与 320dp 的较小值
        val finalHeight = minOf((baseHeight * heightRatio).toInt(), DensityUtils.dpToPx(320))
        // Example: on a 1080px-wide screen, baseHeight is 1080*267/375 = 768 with integer
        // division. The special panel gives 691 and the default panel 729, and each is then capped
        // at dpToPx(320).
        bottomBgImageView?.apply {
            layoutParams?.let { params ->
                params.height = finalHeight
                setLayoutParams(params)
            }
        }
    }

    /**
     * 配置 Tips 视图（可滚动、最大高度）
     */
    private fun setupTipsView(tipsView: TextView) {
        // Lets the message scroll inside the dialog once its text is taller than the 434dp cap.
        tipsView.movementMethod = ScrollingMovementMethod.getInstance()
        // 设置最大高度为 434dp，超出部分可滚动
        tipsView.maxHeight = DensityUtils.dpToPx(434)
    }

    /**
     * 设置 ViewPager2 滑动配置
     */
    private fun setupPagerScrolling() {
        // Runs only for the special panel and before the adapter is set. The loop acts on the
        // pager's internal RecyclerView child.
        viewPager?.let { pager ->
            // 禁用内部 RecyclerView 的嵌套滚动和 over scroll
            for (i in 0 until pager.childCount) {
                val child = pager.getChildAt(i)
                if (child is RecyclerView) {
                    child.apply {
                        isNestedScrollingEnabled = false
                        overScrollMode = View.OVER_SCROLL_NEVER
                    }
                }
            }

            // 注册页面切换监听器，动态控制当前可见页面的嵌套滚动
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // 只启用当前页面的嵌套滚动，之前页面的 RecyclerView 保持禁用
                    updateNestedScrolling(position)
                    // Only the special panel reports page changes to the host, because only this
                    // path registers this callback.
                    callBack?.onPageChanged()
                }
            })
        }
    }

    /**
     * 更新指定页面及其之前页面的嵌套滚动状态
     * @param selectedPosition 当前选中的页面位置
     */
    private fun updateNestedScrolling(selectedPosition: Int) {
        // Walks pages 0 up to the selected page. Pages without a laid-out view are skipped, and
        // pages after the selected one are not touched. Example: selecting page 2 disables pages 0
        // and 1 and enables page 2.
        for (i in 0..selectedPosition) {
            val page = viewPager?.getChildAt(0) as RecyclerView
            val layoutManager = page.layoutManager
            val view = layoutManager?.findViewByPosition(i)
            view?.let {
                // 只启用当前选中页面的 RecyclerView，其他页面禁用
                setNestedScrollingRecursive(
                    it,
                    i == selectedPosition
                )
            }
        }
    }

    private fun setupTabItems(data: DataSuitMallTabList, selectedIndex: Int) {
        tabLayout?.apply {
            // Registered before any tab.select() call below, so the initial selection is styled
            // through onTabSelected.
            addOnTabSelectedListener(this@SuitMallTabFragment)

            val customLayout = R.layout.suit_layout_tab_mall

            val namedTabs = data.tabList?.filter { it.name != null }
            // 遍历所有 Tab，设置自定义布局和初始状态
            for (i in 0 until tabCount) {
                val tab = getTabAt(i)
                if (tab != null) {
                    // namedTabs uses the same filter as the titles, so entry i describes tab i.
                    namedTabs?.get(i)?.let {
                        tab.setCustomView(customLayout)
                        // 设置 Tab 图标
                        tab.customView?.apply {
                            findViewById<ImageView>(R.id.iv_image)?.let { iconImageView ->
                                ImageLoader2.getInstance().displayImage(
                                    iconImageView,
                                    it.littleIcon,
                                    ImageOptions.create().cornerRadius(23).build()
                                )
                            }
                        }
                        // 设置 Tab 标题
                        tab.customView?.findViewById<TextView>(R.id.tv_title)?.text = it.name
                        // 设置 Tab 底部颜色
                        tab.setTag(it.bottomColor)
                        // 初始选中 Tab 设置选中样式
                        if (i == selectedIndex) tab.select()
                    }
                }
            }
        }
    }

    // Tab 取消选中时恢复默认样式
    override fun onTabUnselected(tab: UXinTabLayout.Tab?) {
        // Hides the icon, resets the typeface, sets the text white, removes the gradient shader
        // and scales back to 1.0. Unlike selection, this runs right away.
        tab?.let {
            // 恢复未选中状态
            it.customView?.apply {
                // 未选中不显示原图
                findViewById<ImageView>(R.id.iv_image)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_title)?.apply {
                    typeface = Typeface.DEFAULT
                    setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                    paint?.shader = null
                }
                scaleTab(this, normalScale)
            }
        }
    }

    /**
     * Styling is posted because the gradient uses the title's height and scaleTab uses measured
     * sizes. Both can still be 0 before layout.
     */
    override fun onTabSelected(tab: UXinTabLayout.Tab?) {
        tabLayout?.apply {
            tabSelectTask.tab = tab
            post(tabSelectTask)
        }
    }

    /**
     * Reselection reapplies the same posted style.
     */
    override fun onTabReselected(tab: UXinTabLayout.Tab?) {
        tabLayout?.apply {
            tabSelectTask.tab = tab
            post(tabSelectTask)
        }
    }

    /**
     * Tab 选择任务
     */
    inner class TabSelectTask : Runnable {
        /**
         * One shared task is used, so if several tabs are posted before it runs, the last tab
         * assigned is styled more than once and earlier ones are not.
         */
        var tab: UXinTabLayout.Tab? = null

        override fun run() {
            applySelectedTabStyle(tab)
        }
    }

    /**
     * 应用选中 Tab 的样式
     */
    private fun applySelectedTabStyle(tab: UXinTabLayout.Tab?) {
        // Shows the icon, applies the loaded typeface when one exists, paints the title with a
        // gradient and scales the tab up.
        tab?.let { selectedTab ->
            selectedTab.customView?.apply {
                // 显示原图 - 选中的 tab 才显示原图
                findViewById<ImageView>(R.id.iv_image)?.visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_title)?.let { tvTitle ->
                    var needRedraw = false
                    // If no typeface was loaded, the typeface setter is skipped, so invalidate is
                    // called below to redraw with the new shader.
                    typeface?.let {
                        tvTitle.typeface = it
                    } ?: run {
                        needRedraw = true
                    }
                    setGradientTextColor(
                        tvTitle,
                        Color.WHITE,
                        DensityUtils.parseColor(selectedTab.tag as String?, unselectedColor)
                    )
                    if (needRedraw) {
                        tvTitle.invalidate()
                    }
                }
                scaleTab(this, selectedScale)
            }
        }
    }

    private fun setGradientTextColor(view: TextView, startColor: Int, endColor: Int) {
        val height = view.height.toFloat()
        // A vertical gradient from the top of the text view (startColor) to its bottom (endColor).
        // CLAMP keeps the edge colors beyond that range.
        val shader = LinearGradient(
            0f,
            0f,
            0f,
            height,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
        view.paint?.shader = shader
    }

    private fun updateViewsByPanelType() {
        adjustBackgroundHeight()
        // The default panel shows the back button and hides the background image. Any other type
        // shows the image, hides the button and sets up pager scrolling.
        if (panelType == PANEL_TYPE_DEFAULT) {
            bgImageView?.visibility = View.GONE
            titleBar?.setShowLeft(View.VISIBLE)
        } else {
            bgImageView?.visibility = View.VISIBLE
            titleBar?.setShowLeft(View.GONE)
            setupPagerScrolling()
        }
    }

    private fun scaleTab(target: View, scale: Float) {
        target.apply {
            // The pivot is at the bottom centre, so the tab grows upward and sideways. Example: a
            // 100x40 view pivots at (50, 40).
            pivotX = measuredWidth / 2f
            pivotY = measuredHeight.toFloat()
            scaleY = scale
            scaleX = scale
        }
    }

    private val tabClickListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            // The right title button opens the explain dialog, and back closes the panel through
            // the host.
            when (v?.id) {
                R.id.tv_right -> showExplainDialog()
                R.id.tv_back -> callBack?.onFinish()
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun showExplainDialog() {
        context?.let {
            // Inflated with no parent because CommonUseDialog hosts the view through
            // setCustomCenterView.
            val contentView = LayoutInflater.from(it)
                .inflate(R.layout.suit_item_dialog_center_scroll_text, null)
            val commonDialog = CommonUseDialog(it).apply {
                setCustomCenterView(contentView)
                setTitle(R.string.suit_mall_buy_suit_explain)
                setTitleTextBold(true)
                val tipsContent = if (!tips.isNullOrBlank()) tips else getString(
                    R.string.suit_mall_buy_suit_explain_detail
                )
                contentView?.findViewById<TextView>(R.id.tv_msg)?.let {
                    it.text = tipsContent
                    setupTipsView(it)
                }
                justShowConfirmBtn()
                setConfirmBtnText(R.string.suit_know_it)
            }
            commonDialog.show()
        }
    }

    /**
     * 初始化或刷新 Tab 数据和详情页面
     * @param data Tab 列表数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshTabs(data: DataSuitMallTabList) {
        // Nothing is bound unless the context is a FragmentActivity. The adapter is created on the
        // first load, and later loads only notify it.
        if (context !is FragmentActivity) return
        if (adapter == null) {
            setupViewPager(data)
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun shouldRegisterEventBus(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a pending style task so it cannot run on a destroyed view, and detaches this
        // fragment from each page's panel listener.
        tabLayout?.removeCallbacks(tabSelectTask)
        detailFragments.forEach { it.setPanelListener(null) }
        callBack = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        // Acts only when the event targets this fragment's activity, matched by activity hashCode,
        // and then triggers the buy action on the current page.
        if (activity?.hashCode()?.let { event.isTarget(it) } == true) {
            adapter?.let { frag ->
                viewPager?.let {
                    frag.getFragment(it.currentItem)?.performBuyClick()
                }
            }
        }
    }

    fun setCallBack(callBack: MallCallback): SuitMallTabFragment {
        // Returns this so it can be chained after newInstance.
        this.callBack = callBack
        return this
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun getRequestTag(): RequestTag? {
        // A request tag is supplied only for the special panel with a positive room ID.
        return if (roomId > 0 && panelType == PANEL_TYPE_SPECIAL) {
            RequestTagProvider.getRequestTag()
        } else {
            null
        }
    }

    override fun createSkeletonConfig(): SkeletonConfig {
        // Binds the skeleton placeholder to the skeleton_view inside the content view.
        return SkeletonConfig.Builder()
            .bind(contentView?.findViewById<View>(R.id.skeleton_view))
            .load(R.layout.suit_skeleton_mall_outer)
            .build()
    }
}
