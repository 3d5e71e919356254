/*
 * Shows the suit mall as a row of tabs over a ViewPager2, with one SuitMallDetailFragment per
 * page. The presenter loads the tab list, and setTabData builds a page for each tab that has a
 * name. onTabListLoaded then either wires the pager and tab layout or, on later loads, just
 * refreshes the adapter. Views must be found before the arguments are read, because reading them
 * sizes the background, applies the panel type and starts the load. An unselected tab is reset at
 * once, while a selected tab is styled through a shared runnable posted to the tab layout. The
 * panel type decides between a back arrow and a background image, and whether nested scrolling is
 * limited to the current page.
 */
package com.solrino.person.suit.mall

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
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import callback.SuitMallPanelCallBack
import com.solrino.base.baseclass.BaseUI
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout
import com.solrino.data.common.DataSuitMallRadioReportBean
import com.solrino.person.R
import com.solrino.person.network.data.DataSuitMallTab
import com.solrino.person.network.data.DataSuitMallTabList
import com.solrino.person.suit.detail.SuitMallDetailFragment
import com.solrino.sharedbox.route.font.IFontService
import com.solrino.sharedbox.utils.DisplayUtils
import event.SuitMallRefreshEvent
import listener.ViewClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view, as the tab layout's selection listener, and as the detail listener
 * handed to each page it creates.
 */
class SuitMallTabFragment : BaseMVPFragment<SuitMallTabPresenter>(), SuitMallTabContract,
    UXinTabLayout.OnTabSelectedListener, SuitMallDetailFragment.DetailListener {

    companion object {
        /**
         * Any value other than PANEL_TYPE_DEFAULT takes the image-background branch in
         * applyPanelType, but only PANEL_TYPE_ROOM changes the height rate in adjustBgHeight.
         */
        const val PANEL_TYPE_DEFAULT = 0
        const val PANEL_TYPE_ROOM = 1

        /**
         * The suit id key is written as a literal in both newInstance methods and in
         * initArguments, so all three must stay identical.
         */
        private val panelTypeKey = "BUNDLE_PAGE_PANEL_TYPE"
        private val roomIdKey  = "BUNDLE_PAGE_ROOM_ID"

        /**
         * No room id is stored here, so initArguments reads the room id as 0.
         */
        fun newInstance(suitId: Long, panelType: Int): SuitMallTabFragment =
            SuitMallTabFragment().apply {
                arguments = Bundle().apply {
                    putLong("bundle_page_suit_id", suitId)
                    putInt(panelTypeKey, panelType)
                }
            }

        fun newInstance(suitId: Long, roomId: Long, panelType: Int): SuitMallTabFragment =
            SuitMallTabFragment().apply {
                arguments = Bundle().apply {
                    putLong("bundle_page_suit_id", suitId)
                    putInt(panelTypeKey, panelType)
                    putLong(roomIdKey, roomId)
                }
            }
    }

    private var viewPager: ViewPager2? = null
    private var tabLayout: UXinTabLayout? = null
    private var bgImage: ImageView? = null
    private var bottomBgImage: ImageView? = null
    private var titleBar: TitleBar? = null

    /**
     * A suitId of 0 means no tab is preselected, and the first tab opens.
     */
    private var suitId: Long = 0L
    private var panelType: Int = 0
    private var roomId = 0L
    private var callBack: SuitMallPanelCallBack? = null

    /**
     * addTab fills both lists together, so index i in each one describes the same tab and page.
     */
    private val tabTitles = mutableListOf<String>()
    private val detailFragments = mutableListOf<SuitMallDetailFragment>()

    private var adapter: SuitMallTabAdapter? = null
    /**
     * Comes from the tab list response. If it is null or blank, the dialog falls back to a default
     * explanation string.
     */
    private var tips: String? = "" //提示文案

    private var typeface: Typeface? = null
    /**
     * A selected tab grows to 1.2 times its size, and an unselected tab returns to 1.0.
     */
    private val unselectedScale = 1.0f
    private val selectedScale = 1.2f
    /**
     * The end colour of the title gradient when a tab's bottom colour tag cannot be parsed. It is
     * read before the tab list is requested.
     */
    private var grayColor = 0

    /**
     * One instance is reused for every selection. Because run styles whatever tab was set last,
     * several posts that queue up before running all style the latest tab.
     */
    private val scrollRunnable = ScrollRunnable()

    private val tabClickListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            when (v?.id) {
                R.id.tv_back -> {
                    callBack?.onFinish()
                }
                R.id.tv_right -> {
                    showExplainDialog()
                }
            }
        }
    }

    override fun createPresenter(): SuitMallTabPresenter {
        return SuitMallTabPresenter()
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    /**
     * initViews must come first, because initArguments calls applyPanelType, which touches the
     * title bar, the background images and the pager.
     */
    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup, bundle: Bundle?): View {
        val rootView = inflater.inflate(R.layout.person_fragment_suit_mall, container, false)
        initViews(rootView)
        initArguments()
        return rootView
    }

    /**
     * Without arguments, every value stays 0, which means the default panel, no preselected suit
     * and no room.
     */
    private fun initArguments() {
        arguments?.let {
            suitId = it.getLong("bundle_page_suit_id")
            panelType = it.getInt(panelTypeKey)
            roomId = it.getLong(roomIdKey)
        }
        applyPanelType()
        grayColor = ResourcesCompat.getColor(resources, R.color.color_AEAEAE, null)
        getPresenter()?.loadTabList()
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

    /**
     * If the font service or the context is unavailable, typeface stays null. Selected titles then
     * keep their font and are redrawn explicitly in styleSelectedTab.
     */
    private fun initViews(rootView: View) {
        titleBar = rootView.findViewById(R.id.title_bar)
        tabLayout = rootView.findViewById(R.id.tab_layout)
        viewPager = rootView.findViewById(R.id.view_pager)
        bgImage = rootView.findViewById(R.id.iv_bg)
        bottomBgImage = rootView.findViewById(R.id.iv_bg_bottom)

        titleBar?.apply {
            setLeftOnClickListener(tabClickListener)
            setRightOnClickListener(tabClickListener)
            setRightCompoundDrawables(0, 0, R.drawable.base_icon_problem, 0)
            skin.support.a_2.h(
                titleTextView,
                R.color.white
            )
            setLeftCompoundDrawables(R.drawable.icon_members_return, 0, 0, 0)

            context?.let { ctx ->
                typeface = (com.solrino.router.ali.AliRouter.getInstance().getService(
                    "/collect/font"
                ) as IFontService?)?.getTypeface(ctx, "RuiZiZhenYanTi")
            }
        }

        setupTabLayout()
        registerPageListener()
    }

    /**
     * The adapter stays null until the tab data arrives, so page changes that happen earlier reach
     * no page.
     */
    @SuppressLint("WrongConstant")
    private fun registerPageListener() {
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                adapter?.getFragment(position)?.onPageShow()
            }
        })
    }

    /**
     * Paging is driven only by the tabs, because swiping is switched off. setupWithViewPager
     * builds the tabs from tabTitles before bindTabs styles them.
     */
    private fun setupViewPager(data: DataSuitMallTabList) {
        adapter = SuitMallTabAdapter(this, detailFragments as ArrayList<SuitMallDetailFragment>)
        viewPager?.let { pager ->
            pager.adapter = adapter
            tabLayout?.setupWithViewPager(pager, tabTitles)

            // The index is found among named tabs only, which keeps it aligned with tabTitles and
            // the pages. For example, with tabs [A, unnamed, C with id 7] and a suitId of 7, the
            // filtered list is [A, C], so the index is 1.
            val defaultIndex = findSelectedTabIndex(data.tabList?.filter { it.name != null })
            bindTabs(data, defaultIndex)
            pager.isUserInputEnabled = false
            pager.setCurrentItem(defaultIndex, false)
        }
    }

    /**
     * Returns 0 when suitId is 0, when the list is null, or when no tab has a matching id.
     */
    private fun findSelectedTabIndex(tabs: List<DataSuitMallTab>?): Int {
        if(suitId == 0L) return 0
        return tabs?.indexOfFirst { it.id == suitId }.takeIf { it != -1 } ?: 0
    }

    /**
     * The listener is added before any tab.select(), so selecting the default tab triggers
     * onTabSelected and that tab's styling.
     */
    private fun bindTabs(data: DataSuitMallTabList, defaultIndex: Int) {
        tabLayout?.apply {
            addOnTabSelectedListener(this@SuitMallTabFragment)

            for (i in 0 until tabCount) {
                val tab = getTabAt(i) ?: continue
                // Tabs are paired by position with the tabList entries that have a name. Tab i
                // takes its icon, name and colour from the i-th of them.
                val data = data.tabList?.filter { it.name != null }?.get(i) ?: continue

                tab.setCustomView(R.layout.person_tab_suit_mall)

                tab.getCustomView()?.findViewById<ImageView>(R.id.iv_image)?.let {
                    ImageLoader.getInstance().load(
                        it,
                        data.littleIcon,
                        ImageLoadOptions.create()
                            .size(23)
                            .build()
                    )
                }

                tab.getCustomView()?.findViewById<TextView>(R.id.tv_title)?.let {
                    it.text = data.name
                }

                // The bottom colour string is kept on the tab and read back as the gradient's end
                // colour in styleSelectedTab.
                tab.setTag(data.bottomColor)

                if (i == defaultIndex) tab.select()
            }
        }
    }

    /**
     * Tabs without a name are skipped here exactly as in the filters of setupViewPager and
     * bindTabs, so positions match across all three.
     */
    override fun setTabData(data: DataSuitMallTabList) {
        this.tips = data.tips
        data.tabList?.forEach {
            val name = it.name ?: return@forEach
            val fragment = SuitMallDetailFragment.newInstance(
                it.id, roomId, panelType,this
            )
            addTab(name, fragment)
        }
        onTabListLoaded(data)
    }

    private fun addTab(title: String, fragment: SuitMallDetailFragment) {
        tabTitles.add(title)
        detailFragments.add(fragment)
    }

    /**
     * For a 1080-pixel screen width in the default panel, 1080 * 267 / 375 is about 769, and times
     * 0.95 that gives about 730. This value is used unless 320dp is smaller.
     */
    private fun adjustBgHeight() {
        val heightRate = if (panelType == PANEL_TYPE_ROOM) 0.90F else 0.95F
        val defaultHeight = (DisplayUtils.screenWidth * 267 / 375 * heightRate).toInt()

        val height = Math.min(defaultHeight, DisplayUtils.dp2px(320))

        bottomBgImage?.let { imageView ->
            val params = imageView.layoutParams
            params?.let { layoutParams ->
                layoutParams.height = height
                imageView.layoutParams = layoutParams
            }
        }
    }

    /**
     * Posting delays the styling to a later message, so the title height used by the gradient and
     * the measured size used by the pivot are read after layout rather than during the selection.
     */
    override fun onTabSelected(tab: UXinTabLayout.Tab?) {
        tabLayout?.let { scrollTabView ->
            scrollRunnable.setSelectedTab(tab)
            scrollTabView.post(scrollRunnable)
        }
    }

    override fun onTabReselected(p0: UXinTabLayout.Tab?) {
        tabLayout?.let { scrollView ->
            scrollRunnable.setSelectedTab(p0)
            scrollView.post(scrollRunnable)
        }
    }

    /**
     * Undoes styleSelectedTab right away: it hides the icon, restores the default font and plain
     * white, drops the gradient shader and returns the scale to 1.0.
     */
    override fun onTabUnselected(tab: UXinTabLayout.Tab?) {
        tab?.getCustomView()?.let { view ->
            view.findViewById<ImageView>(R.id.iv_image)?.visibility = View.GONE

            view.findViewById<TextView>(R.id.tv_title)?.let {
                it.typeface = Typeface.DEFAULT
                it.setTextColor(ResourcesCompat.getColor(it.resources, R.color.white, null))
                it.paint?.shader = null
            }

            scaleTab(view, unselectedScale)
        }
    }

    /**
     * Long tips scroll inside the text view, which is capped at a height of 434dp.
     */
    private fun setupTipsView(tipsTextView: TextView) {
        tipsTextView.movementMethod = ScrollingMovementMethod.getInstance()
        tipsTextView.maxHeight = DisplayUtils.dp2px(434)
    }

    /**
     * Runs only for non-default panels, from applyPanelType, before any adapter exists. It turns
     * off nested scrolling and overscroll on the pager's inner RecyclerView. After each page
     * change, only the current page can nest-scroll, and the host is notified.
     */
    private fun registerPagerCallback() {
        viewPager?.let { pager ->

            (0 until pager.childCount).forEach { i ->
                (pager.getChildAt(i) as? RecyclerView)?.apply {
                    isNestedScrollingEnabled = false
                    overScrollMode = View.OVER_SCROLL_NEVER
                }
            }

            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    setNestedScrollAt(position)
                    callBack?.onPageChanged()
                }
            })
        }
    }

    /**
     * Pages that are not attached give null from findViewByPosition and are left as they are.
     */
    private fun setNestedScrollAt(index: Int) {
        if (index < 0) return
        // Walks every page so that only the selected page's RecyclerView keeps nested
        // scrolling. All other pages are switched off.
        for (i in detailFragments.indices) {
            (viewPager?.getChildAt(0) as RecyclerView)
                .layoutManager?.findViewByPosition(i)
                ?.let { setNestedScrollingRecursive(it, i == index) }
        }
    }

    /**
     * Descent stops at the first RecyclerView on each branch, so RecyclerViews nested inside it
     * are not visited. Views that are not groups are ignored.
     */
    private fun setNestedScrollingRecursive(view: View, enabled: Boolean) {
        if (view !is ViewGroup) return
        if (view is RecyclerView) view.isNestedScrollingEnabled = enabled
        else (0 until view.childCount).forEach {
            setNestedScrollingRecursive(
                view.getChildAt(it),
                enabled
            )
        }
    }

    /**
     * Does nothing when the context is not a FragmentActivity, including when the fragment is
     * detached. The first load builds the pager, and later loads only notify the adapter of the
     * tabs appended to the same lists.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onTabListLoaded(data: DataSuitMallTabList) {
        if (context !is FragmentActivity) return

        adapter?.notifyDataSetChanged() ?: setupViewPager(data)
    }

    /**
     * Shows the icon, applies the loaded font, and paints the title from white at the top to the
     * tab's bottom colour. If that colour cannot be parsed, it uses grayColor instead.
     */
    private fun styleSelectedTab(tab: UXinTabLayout.Tab?) {
        tab?.getCustomView()?.let { view ->
            // Setting a typeface redraws the text itself; otherwise the new shader needs an explicit redraw
            var shouldInvalidate = false
            view.findViewById<ImageView>(R.id.iv_image)?.visibility = View.VISIBLE

            view.findViewById<TextView>(R.id.tv_title)?.let {
                typeface?.let { tf -> it.typeface = tf } ?: run { shouldInvalidate = true }
                applyTextGradient(
                    it,
                    Color.WHITE,
                    com.solrino.base.utils.ColorUtils.parseColor(
                        tab.getTag() as String?,
                        grayColor
                    )
                )

                if (shouldInvalidate) it.invalidate()
            }
            scaleTab(view, selectedScale)
        }
    }

    /**
     * Draws a vertical gradient from the top of the text view to its current height. CLAMP keeps
     * the end colours past either edge.
     */
    private fun applyTextGradient(
        textView: TextView,
        @ColorInt startColor: Int,
        @ColorInt endColor: Int
    ) {
        val height = textView.height.toFloat()
        textView.paint?.shader = LinearGradient(
            0f, 0f, 0f, height,
            startColor, endColor, Shader.TileMode.CLAMP
        )
    }

    /**
     * The default panel shows the back arrow and hides the background image. Other panels do the
     * opposite and add the pager callback that controls nested scrolling.
     */
    private fun applyPanelType() {
        adjustBgHeight()

        if (panelType == PANEL_TYPE_DEFAULT) {
            bgImage?.visibility = View.GONE
            titleBar?.setShowLeft(View.VISIBLE)
        } else {
            bgImage?.visibility = View.VISIBLE
            titleBar?.setShowLeft(View.GONE)
            registerPagerCallback()
        }
    }

    /**
     * The pivot sits at the bottom centre, so the tab grows upward and evenly to both sides. For
     * example, a 60×40 view pivots at (30, 40).
     */
    private fun scaleTab(view: View, scale: Float) {
        view.pivotX = view.measuredWidth / 2f
        view.pivotY = view.measuredHeight.toFloat()
        view.scaleY = scale
        view.scaleX = scale
    }

    override fun getSkeletonScreen(): com.ethanhua.skeleton.SkeletonConfig = com.ethanhua.skeleton.SkeletonConfig.GroupBuilder()
        .bind(rootView?.findViewById<View>(R.id.skeleton_view))
        .load(R.layout.person_skeleton_suit_mall_outer)
        .build()

    /**
     * Shows the server tips, or the default text when the tips are blank, in a dialog with a
     * single confirm button.
     */
    @SuppressLint("InflateParams")
    private fun showExplainDialog() {
        context?.let { ctx ->
            val contentView = LayoutInflater.from(ctx)
                .inflate(R.layout.item_dialog_center_scroll_text, null)

            CommonUseDialog(ctx).apply {
                setCustomCenterView(contentView)
                setTitle(R.string.person_suit_mall_buy_suit_explain)
                setTitleTextBold(true)

                val tipsStr = tips
                val content = if (tipsStr.isNullOrBlank()) {
                    getString(R.string.person_suit_mall_buy_suit_explain_detail)
                } else tipsStr

                contentView?.findViewById<TextView>(R.id.tv_msg)?.let {
                    it.text = content
                    setupTipsView(it)
                }

                justShowConfirmBtn()
                setConfirmBtnText(R.string.person_know_it)
                show()
            }
        }
    }

    /**
     * Removing the pending runnable stops it from styling a tab after destruction. Clearing the
     * listeners stops the pages from calling back into this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        tabLayout?.removeCallbacks(scrollRunnable)
        detailFragments.forEach { it.setDetailListener(null) }
        callBack = null
    }

    override fun getUI(): BaseUI = this
    override fun getSuitId(): Long = suitId
    /**
     * Returns null until the host has set a callback.
     */
    override fun getReportBean(): DataSuitMallRadioReportBean? = callBack?.getReportBean()
    /**
     * Tells the user the network is down, then closes the panel through the host.
     */
    override fun onNetDisconnect() {
        ToastUtils.show(R.string.publish_live_net_disconnect)
        callBack?.onFinish()
    }

    override fun closePage() {
        callBack?.onFinish()
    }

    /**
     * Returns this fragment, so the call can be chained after newInstance. Closing, page-change
     * notifications and report data all depend on this callback.
     */
    fun setCallBack(callBack: SuitMallPanelCallBack) = apply {
        this.callBack = callBack
    }

    /**
     * Holds the tab to style. Its run is posted to the tab layout by the selection callbacks and
     * removed in onDestroy.
     */
    inner class ScrollRunnable : Runnable {
        private var selectedTab: UXinTabLayout.Tab? = null
        override fun run() {
            styleSelectedTab(selectedTab)
        }

        fun getSelectedTab(): UXinTabLayout.Tab? {
            return selectedTab
        }

        fun setSelectedTab(selectedTab: UXinTabLayout.Tab?) {
            this.selectedTab = selectedTab
        }
    }

    /**
     * Refreshes only the current page, and only when the event matches this host activity's hash
     * code. If there is no activity or no current item, it returns early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SuitMallRefreshEvent) {
        if (event.isCurrentPage(activity?.hashCode() ?: return)) {
            adapter?.getFragment(viewPager?.currentItem ?: return)?.refreshData()
        }
    }

}
