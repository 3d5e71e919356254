/*
 * Shows one search tab whose list of works, topics, goods or POIs lets the user pick an item to
 * hand back to PublishSearchActivity; the tab id and content type from the fragment arguments
 * decide which list is built. Views are bound and one adapter and layout manager are chosen when
 * the content view is created. The presenter then pushes pages back through the ChooseChildView
 * callbacks, which route them to whichever adapter exists. Goods and POI selections live both in
 * the adapters and on the host activity, so they are echoed again when the fragment becomes
 * visible. On the POI tab, the last recorded location permission state decides whether refresh and
 * load-more send coordinates, and a change in that state shows or hides the enable-location
 * prompt.
 */
package com.solrino.collect.publish.search.choose.child

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import click.NoDoubleClickListener
import collect.R
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.OnItemChildClickListener
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.permission.PermissionPageManager
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.publish.search.PublishSearchActivity
import com.solrino.collect.publish.search.goods.PublishSearchGoodsAdapter
import com.solrino.collect.publish.search.poi.PublishSearchPoiAdapter
import com.solrino.collect.publish.search.topic.SearchTopicAdapter
import com.solrino.collect.publish.search.work.SearchWorkAdapter
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.common.analytics.Analytics
import com.solrino.data.party.DataPartyInfo
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.location.LocationCallback
import com.solrino.sharedbox.location.LocationFailKt
import com.solrino.sharedbox.location.LocationHelper2 as LocationHelper
import com.solrino.sharedbox.location.LocationInfo
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.sharedbox.utils.RecyclerViewUtils
import com.solrino.unitydata.DataGoodsProductResp
import com.solrino.unitydata.TimelineItemResp
import decoration.GridSpacingItemDecoration
import log.AppLogger as AppLog
import app.jump.JumpServiceHub
import java.util.ArrayList
import java.util.HashMap

/**
 * 投稿搜索子Fragment
 */
class PublishSearchChildFragment : LazyLoadFragment<PublishSearchChildPresenter>(),
    ChooseChildView,
    OnRefreshListener,
    OnLoadMoreListener,
    OnItemChildClickListener,
    PublishSearchGoodsAdapter.SelectionListener,
    PublishSearchPoiAdapter.SelectionListener {

    /**
     * These four ids are read from the fragment arguments in setupContent and stay null if the
     * fragment has no arguments. groupId must be non-null for the topic jump in onItemChildClick.
     */
    private var groupId: Int? = null
    private var contentType: Int? = null
    private var tabId: Int? = null
    private var subTabId: Int? = null

    /**
     * 当前定位权限状态，null表示尚未获取
     */
    private var locationGranted: Boolean? = null

    /**
     * Handed to SkeletonConfig in createSkeletonConfig as the container for the placeholder
     * layout.
     */
    private var skeletonContainer: FrameLayout? = null

    /**
     * Shown by clearResults and hidden by hideLoading. Its empty_tv child carries the text chosen
     * in updateEmptyText, so it must be bound before setupContent runs.
     */
    private var emptyView: View? = null
    private var promptLayout: View? = null
    /**
     * Gets a settings click listener only while sub-tab 106 of the POI tab lacks location
     * permission; the listener is removed again once permission is present.
     */
    private var enableLocationView: TextView? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var recyclerView: RecyclerView? = null

    // 确认按钮
    private var confirmView: TextView? = null

    // 商品确认按钮分组
    private var goodsConfirmGroup: Group? = null

    // 相关作品适配器
    private var workAdapter: SearchWorkAdapter? = null

    // 出售商品适配器
    private var goodsAdapter: PublishSearchGoodsAdapter? = null

    // 话题适配器
    private var topicAdapter: SearchTopicAdapter? = null

    // POI适配器
    private var poiAdapter: PublishSearchPoiAdapter? = null

    /**
     * Views are bound before setupContent because setupContent assigns the layout manager and
     * adapter to the bound RecyclerView and writes the empty text. With a null inflater the root
     * is null, every bound view stays null, and later view updates are skipped through the safe
     * calls.
     */
    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater?.inflate(
            R.layout.fragment_search_publish_content_child,
            container,
            false
        )
        bindViews(rootView)
        setupContent()
        return rootView
    }

    /**
     * 初始化 Tab 页面内容
     */
    private fun setupContent() {
        // The getInt defaults apply only when a key is missing. newInstance leaves out null
        // values, so newInstance(null, 5, 64, 106) reads contentType as 1. If arguments itself is
        // null, all four ids stay null.
        groupId = arguments?.getInt("group_id", 0)
        contentType = arguments?.getInt("content_type", 1)
        tabId = arguments?.getInt("tab_id", 0)
        subTabId = arguments?.getInt("sub_tab_id", 0)

        // 更新空页面文字
        updateEmptyText()
        // A null tabId, or any value other than 118 or 64, takes the list branch. There
        // contentType 1 gets SearchWorkAdapter and every other value, including null, gets
        // SearchTopicAdapter. Example: tabId 105 with contentType 1 gives a linear list backed by
        // SearchWorkAdapter.
        when (tabId) {
            // 商品 Tab
            118 -> {
                setupGoodsContent()
            }

            // POI Tab
            64 -> {
                // 初始化定位提醒状态，不主动请求定位
                updateLocation(false)
                // updateLocation above returns early unless the fragment is already visible, so
                // locationGranted can still be null at this point. In that case onRefresh calls
                // updateLocation again before loading.
                setupPoiContent()
            }

            else -> {
                recyclerView?.layoutManager = LinearLayoutManager(context)
                if (contentType != 1) {
                    topicAdapter = SearchTopicAdapter().apply {
                        setChildClickListener(this@PublishSearchChildFragment)
                    }
                    recyclerView?.adapter = topicAdapter
                } else {
                    workAdapter = SearchWorkAdapter().apply {
                        setChildClickListener(this@PublishSearchChildFragment)
                    }
                    recyclerView?.adapter = workAdapter
                }
            }
        }
    }

    /**
     * Picks the empty-state string from tabId and subTabId. On tabs 105, 118 and 64, sub-tabs not
     * listed keep whatever text the layout gives empty_tv. Tabs 106 and 109 fall back to the topic
     * empty string, as does any tab not named here. Example: tabId 109 with subTabId 103 gets
     * publish_search_content_songs_listened_empty.
     */
    private fun updateEmptyText() {
        val emptyTv = emptyView?.findViewById<TextView>(R.id.empty_tv)
        if (tabId == 105) {
            when (subTabId) {
                101 -> {
                    emptyTv?.text =
                        getString(R.string.publish_search_content_radio_favorite_empty)
                }

                102 -> {
                    emptyTv?.text =
                        getString(R.string.publish_search_content_radio_purchase_empty)
                }

                103 -> {
                    emptyTv?.text =
                        getString(R.string.publish_search_content_radio_listened_empty)
                }
            }
        } else if (tabId == 106 || tabId == 109) {
            // 两个专辑类 Tab 复用相同空页面文案，其余子 Tab 使用默认文案
            when (subTabId) {
                101 -> {
                    emptyTv?.text =
                        getString(R.string.publish_search_content_albums_favorite_empty)
                }

                102 -> {
                    emptyTv?.text =
                        getString(R.string.publish_search_content_albums_purchase_empty)
                }

                103 -> {
                    emptyTv?.text =
                        getString(R.string.publish_search_content_songs_listened_empty)
                }

                else -> {
                    emptyTv?.text =
                        getString(R.string.publish_search_result_topic_empty)
                }
            }
        } else if (tabId == 118) {
            when (subTabId) {
                104 -> {
                    emptyTv?.text =
                        getString(R.string.publish_search_content_goods_purchase_empty)
                }

                105 -> {
                    emptyTv?.text =
                        getString(R.string.publish_search_content_goods_hot_empty)
                }
            }
        } else if (tabId == 64) {
            when (subTabId) {
                106 -> {
                    emptyTv?.text =
                        getString(R.string.publish_search_content_poi_nearby)
                }

                107 -> {
                    emptyTv?.text =
                        getString(R.string.publish_search_content_poi_checked_in)
                }
            }
        } else {
            emptyTv?.text =
                getString(R.string.publish_search_result_topic_empty)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupGoodsContent() {
        // 出售商品列表为 2 列纯商品类型，这里需要配置两列网格
        val gridLayoutManager = GridLayoutManager(context, 2)
        // getSpanSize reads goodsAdapter when the layout runs, so assigning the adapter further
        // down is enough. Example: if the adapter reports view type -1 at position 5 after five
        // goods items, positions 0 to 4 fill the two columns one cell each, and position 5 takes a
        // full row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // viewType 为 -1 的条目占满一行
                val isLoadViewType = goodsAdapter?.getItemViewType(position) == -1
                return if (isLoadViewType) 2 else 1
            }
        }

        // The grid manager and the spacing decoration below are set only from setupContent.
        // addItemDecoration stacks on any decoration already present, so running this setup twice
        // on the same RecyclerView would double the spacing.
        recyclerView?.layoutManager = gridLayoutManager
        // 设置 item 间距
        recyclerView?.addItemDecoration(
            GridSpacingItemDecoration(2, DensityUtils.dip2px(10).toFloat(), DensityUtils.dip2px(8).toFloat(), true)
        )

        goodsAdapter = PublishSearchGoodsAdapter()

        // 回显已选择的商品
        val searchActivity = activity
        // The selection is echoed from the activity so goods picked earlier stay checked. The
        // confirm label counts them, and a null or empty list shows 0; three selected goods format
        // the label with 3. Under any other activity the adapter starts with no selection and the
        // label keeps its layout text.
        if (searchActivity is PublishSearchActivity) {
            val selectGoodsList = searchActivity.selectGoodsList
            goodsAdapter?.selectedGoods = selectGoodsList
            confirmView?.text = String.format(
                getString(R.string.publish_select_goods_confirm),
                if (selectGoodsList?.isNotEmpty() == true) selectGoodsList.size else 0
            )
        }
        // 商品选择回调
        goodsAdapter?.listener = this
        recyclerView?.adapter = goodsAdapter

        // 商品参与投稿确认按钮
        confirmView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val activity = activity
                if (activity is PublishSearchActivity) {
                    // Reports biz type 118 with the comma-joined selected ids before handing the
                    // adapter's selection to the activity. Under any other host activity a tap
                    // does nothing.
                    reportBindContent(
                        118,
                        getSelectedGoodsIds()
                    )
                    activity.returnGoodsResult(goodsAdapter?.selectedGoods)
                }
            }
        })
    }

    /**
     * 初始化 POI Tab，包括 POI 列表和确认按钮
     */
    private fun setupPoiContent() {
        // Mirrors setupGoodsContent with a single-column list, no span lookup or spacing, and no
        // analytics on confirm. The confirm label reuses the goods confirm string with the POI
        // count.
        recyclerView?.layoutManager = LinearLayoutManager(context)
        poiAdapter = PublishSearchPoiAdapter()

        // 回显已选择的 POI
        val searchActivity = activity
        if (searchActivity is PublishSearchActivity) {
            val selectPoiList = searchActivity.selectPoiList
            poiAdapter?.selectedPois = selectPoiList
            confirmView?.text = String.format(
                getString(R.string.publish_select_goods_confirm),
                if (selectPoiList?.isNotEmpty() == true) selectPoiList.size else 0
            )
        }

        poiAdapter?.listener = this
        recyclerView?.adapter = poiAdapter

        confirmView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val activity = activity
                if (activity is PublishSearchActivity) {
                    activity.returnPoiResult(poiAdapter?.selectedPois)
                }
            }
        })
    }

    /**
     * Looks views up by id in the inflated root; with a null root all of them stay null. The
     * fragment registers itself as both the refresh and the load-more listener of the swipe
     * layout, which leads to onRefresh and onLoadMore.
     */
    private fun bindViews(rootView: View?) {
        skeletonContainer = rootView?.findViewById(R.id.skeleton_container)
        confirmView = rootView?.findViewById(R.id.tv_confirm)
        goodsConfirmGroup = rootView?.findViewById(R.id.group_goods_confirm)
        swipeLayout = rootView?.findViewById(R.id.swipeToLoadLayout)
        recyclerView = rootView?.findViewById(R.id.swipe_target)
        emptyView = rootView?.findViewById(R.id.empty_view)
        promptLayout = rootView?.findViewById(R.id.cl_prompt)
        enableLocationView = rootView?.findViewById(R.id.tv_enable_location)
        RecyclerViewUtils.attachLoadMore(recyclerView, swipeLayout)
        swipeLayout?.setOnRefreshListener(this)
        swipeLayout?.setOnLoadMoreListener(this)
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun createPresenter(): PublishSearchChildPresenter {
        return PublishSearchChildPresenter()
    }

    /**
     * Results on the goods or POI tab show the confirm group that showEmptyView hides.
     * Topic results do not arrive here; see onTopicDataLoaded.
     */
    override fun showSearchResults(list: List<DataSearchResp>?, isLoadMore: Boolean?) {
        // A null isLoadMore counts as a first page. Load-more pages are appended, while a first
        // page replaces the list. A null first page leaves the current items untouched. Tabs other
        // than 118 and 64 go to workAdapter, which is null on a topic list, so such results are
        // skipped there.
        if (isLoadMore == true) {
            if (tabId == 118) {
                goodsConfirmGroup?.visibility = View.VISIBLE
                list?.let { goodsAdapter?.addAllItems(it) }
            } else {
                if (tabId == 64) {
                    goodsConfirmGroup?.visibility = View.VISIBLE
                    list?.let { poiAdapter?.addAllItems(it) }
                } else {
                    list?.let { workAdapter?.addAllItems(it) }
                }
            }
        } else {
            if (list != null) {
                if (tabId == 118) {
                    goodsConfirmGroup?.visibility = View.VISIBLE
                    goodsAdapter?.setDataList(list)
                } else {
                    if (tabId == 64) {
                        goodsConfirmGroup?.visibility = View.VISIBLE
                        poiAdapter?.setDataList(list)
                    } else {
                        workAdapter?.setDataList(list)
                    }
                }
            }
        }
    }

    /**
     * The POI adapter calls this through its SelectionListener; a null list changes nothing. Two
     * selected POIs set the label to 2. Writing the list back to the activity lets setupPoiContent
     * and refreshPOIListFromResult echo it later.
     */
    override fun onSelectionChanged(selectPoiList: ArrayList<DataPOISimpleResp>?) {
        selectPoiList?.let {
            // 更新确认按钮的数量
            confirmView?.text = String.format(
                getString(R.string.publish_select_goods_confirm),
                it.size
            )
            val searchActivity = activity
            if (searchActivity is PublishSearchActivity) {
                searchActivity.selectPoiList = it
            }
        }
    }

    /**
     * Same as the POI callback for goods. The activity's selectGoodsList is what setupGoodsContent
     * and refreshGoodsListFromResult read back.
     */
    override fun onGoodsSelectionChanged(selectGoodsList: ArrayList<DataGoodsProductResp>?) {
        selectGoodsList?.let {
            // 更新确认按钮的数量
            confirmView?.text = String.format(
                getString(R.string.publish_select_goods_confirm),
                it.size
            )
            val searchActivity = activity
            if (searchActivity is PublishSearchActivity) {
                searchActivity.selectGoodsList = it
            }
        }
    }

    /**
     * Party results go only to topicAdapter, which exists only when setupContent took the list
     * branch with a contentType other than 1. A null isLoadMore counts as a first page, and a null
     * list is ignored.
     */
    override fun showPartyResults(
        list: List<DataPartyInfo>?,
        isLoadMore: Boolean?
    ) {
        if (isLoadMore == true) {
            list?.let { topicAdapter?.addAllItems(it) }
        } else {
            list?.let {
                topicAdapter?.setDataList(list)
            }
        }
    }

    /**
     * Only stops the swipe layout's refresh and load-more indicators; clearResults is what makes
     * the empty view visible.
     */
    override fun showEmpty() {
        if (swipeLayout?.isRefreshing() == true) {
            swipeLayout?.setRefreshing(false)
        }
        if (swipeLayout?.isLoadingMore() == true) {
            swipeLayout?.setLoadingMore(false)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun clearResults() {
        if (emptyView?.visibility == View.VISIBLE) {
            return
        }
        workAdapter?.clearData()
        goodsAdapter?.clearData()
        topicAdapter?.clearData()
        poiAdapter?.clearData()
        // 隐藏商品确认按钮
        goodsConfirmGroup?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
    }

    /**
     * Paired with clearResults to toggle the empty state. The early return skips the write when
     * the view is already gone.
     */
    override fun hideLoading() {
        if (emptyView?.visibility == View.GONE) {
            return
        }
        emptyView?.visibility = View.GONE
    }

    /**
     * Applies the has-more flag to the swipe layout and to every adapter; only the adapter this
     * tab created is non-null.
     */
    override fun setLoadingMore(enable: Boolean) {
        swipeLayout?.setLoadMoreEnabled(enable)
        workAdapter?.setHasMore(enable)
        goodsAdapter?.setHasMore(enable)
        topicAdapter?.setHasMore(enable)
        poiAdapter?.setHasMore(enable)
    }

    // 懒加载时加载当前fragment的数据
    override fun loadData() {
        // The first lazy load takes the same path as a pull-to-refresh, including the POI location
        // handling.
        onRefresh()
    }

    /**
     * 根据已选结果刷新商品或 POI 列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshListFromResult(isOperatedSelectedList: Boolean, isTabSwitch: Boolean = false) {
        // Only the goods tab (118) and the POI tab (64) keep a selection, so other tabs return
        // here. Past this guard, any tabId that is not 118 is 64.
        if (tabId != 118 &&
            tabId != 64
        ) {
            return
        }
        if (tabId != 118) {
            refreshPOIListFromResult(isOperatedSelectedList, isTabSwitch)
        } else {
            refreshGoodsListFromResult(isOperatedSelectedList, isTabSwitch)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshGoodsListFromResult(
        isOperatedSelectedList: Boolean,
        isTabSwitch: Boolean
    ) {
        // searchSubmitted on the activity marks that this list must reload with the current
        // selection. When isOperatedSelectedList is true the flag is cleared, so later calls fall
        // to the echo branch; with false it stays set. Example: setUserVisibleHint passes true and
        // true, so a set flag is consumed and the list refreshes; otherwise only the selection is
        // echoed. With no flag and no tab switch, nothing happens.
        val activity = activity
        if (activity is PublishSearchActivity) {
            val selectGoodsList = activity.selectGoodsList
            if (activity.searchSubmitted) {
                // 搜索提交后同步已选商品并重新刷新列表
                if (isOperatedSelectedList) {
                    activity.searchSubmitted = false
                }
                goodsAdapter?.selectedGoods = selectGoodsList
                confirmView?.text =
                    String.format(
                        getString(R.string.publish_select_goods_confirm),
                        if (selectGoodsList?.isNotEmpty() == true) selectGoodsList.size else 0
                    )
                // 刷新生效
                swipeLayout?.setRefreshing(true)
                AppLog.log(TAG, "refreshGoodsListFromResult isOperatedSelectedList")
            } else {
                // 刷新已参与商品的选择状态
                if (isTabSwitch) {
                    goodsAdapter?.selectedGoods = selectGoodsList
                    confirmView?.text =
                        String.format(
                            getString(R.string.publish_select_goods_confirm),
                            if (selectGoodsList?.isNotEmpty() == true) selectGoodsList.size else 0
                        )
                    // No reload happens on this path, so notifyDataSetChanged redraws every row to
                    // match the activity's selection after a tab switch.
                    goodsAdapter?.notifyDataSetChanged()
                    AppLog.log(TAG, "refreshGoodsListFromResult isTabSwitch")
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshPOIListFromResult(
        isOperatedSelectedList: Boolean,
        isTabSwitch: Boolean
    ) {
        // Same flow as refreshGoodsListFromResult, applied to the activity's POI selection and
        // poiAdapter.
        val activity = activity
        if (activity is PublishSearchActivity) {
            val selectPOIList = activity.selectPoiList
            if (activity.searchSubmitted) {
                if (isOperatedSelectedList) {
                    activity.searchSubmitted = false
                }
                poiAdapter?.selectedPois = selectPOIList
                confirmView?.text = String.format(
                    getString(R.string.publish_select_goods_confirm),
                    if (selectPOIList?.isNotEmpty() == true) selectPOIList.size else 0
                )
                swipeLayout?.setRefreshing(true)
                AppLog.log(TAG, "refreshPOIListFromResult isOperatedSelectedList")
            } else {
                if (isTabSwitch) {
                    poiAdapter?.selectedPois = selectPOIList
                    confirmView?.text = String.format(
                        getString(R.string.publish_select_goods_confirm),
                        if (selectPOIList?.isNotEmpty() == true) selectPOIList.size else 0
                    )
                    poiAdapter?.notifyDataSetChanged()
                    AppLog.log(TAG, "refreshPOIListFromResult isTabSwitch")
                }
            }
        }
    }

    /**
     * 关联内容点击埋点
     *
     * @param bizType 内容类型
     * @param bindContentId 关联内容id，多个ID以半角逗号分隔
     */
    private fun reportBindContent(bizType: Int, bindContentId: String) {
        // Skipped when no activity is attached. For the goods confirm the id comes from
        // getSelectedGoodsIds, so it is an empty string when nothing is selected.
        val activity = activity ?: return
        val trackMap = HashMap<String, String>(4).apply {
            put(
                "biz_type",
                bizType.toString()
            )
            put(
                "bind_content_id",
                bindContentId
            )
        }
        Analytics.getInstance()
            .newEvent(activity, "default", BIND_CONTENT_CLICK_EVENT)
            .eventType("1")
            .params(trackMap)
            .topic("bind_content")
            .commit()
    }

    /**
     * 判断条件：
     * - 当前 Fragment 可见且当前 Tab 为 POI Tab
     * - 定位权限状态与上次相比发生变化
     * 执行逻辑：
     *   - 附近子 Tab：按权限状态展示或隐藏开启定位提醒，有权限时按需请求定位；
     *   - 打卡子 Tab：按需请求定位
     * @param needRequestPermission 是否需要请求定位并刷新列表
     */
    fun updateLocation(needRequestPermission: Boolean) {
        // Acts only on the visible POI tab and only when the permission differs from the recorded
        // state. The first call always differs, because locationGranted starts null.
        if (!isVisibleToUser() || tabId != 64) {
            return
        }
        val activity = activity ?: return
        // Permission is read again on every call, so a change made in system settings is noticed
        // the next time the fragment becomes visible. Example: granted on sub-tab 106 with
        // needRequestPermission true, the prompt is hidden, a location is requested and true is
        // recorded; the same state on the next call returns at the check below.
        val hasLocationPermission = LocationHelper.hasPermission(activity)
        // 权限状态未变化则不重复处理
        if (locationGranted == hasLocationPermission) {
            return
        }
        if (subTabId == 106) {
            updateLocationPrompt(hasLocationPermission, needRequestPermission, activity)
        } else if (subTabId == 107) {
            requestLocationIfGranted(needRequestPermission, activity)
        }
        // Recorded after the sub-tab branch. It is also recorded for sub-tabs other than 106 and
        // 107, which do no other work here.
        locationGranted = hasLocationPermission
    }

    /**
     * 根据定位权限状态更新开启定位提醒，有权限时按需请求定位
     * @param hasPermission 是否已授予定位权限
     * @param needRequestPermission 有权限时是否请求定位并刷新列表
     * @param activity 当前 Activity
     */
    private fun updateLocationPrompt(
        hasPermission: Boolean,
        needRequestPermission: Boolean,
        activity: Activity
    ) {
        // Without permission, the prompt is shown, tapping it opens the permission settings page
        // through PermissionPageManager, and no location is requested. With permission, the prompt
        // and its listener are cleared, and a location is requested only when asked.
        if (!hasPermission) {
            // 无权限时展示提醒
            promptLayout?.visibility = View.VISIBLE
            // 点击前往开启定位权限
            enableLocationView?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val permissionFactory = PermissionPageManager.getInstance(context)
                    permissionFactory.gotoSetting()
                }
            })
        } else {
            promptLayout?.visibility = View.GONE
            enableLocationView?.setOnClickListener(null)
            if (!needRequestPermission) {
                return
            }
            requestLocation(activity)
        }
    }

    /**
     * 按需请求定位
     * @param needRequestPermission 是否需要请求定位
     * @param activity 当前 Activity
     */
    private fun requestLocationIfGranted(needRequestPermission: Boolean, activity: Activity) {
        // Sub-tab 107 has no prompt, so only the request flag decides whether a location is
        // fetched.
        if (!needRequestPermission) {
            return
        }
        requestLocation(activity)
    }

    /**
     * 请求获取地址位置信息
     * @param activity 当前 Activity
     */
    private fun requestLocation(activity: Activity) {
        // Both outcomes end in presenter.reload. On success the reload carries latitude,
        // longitude, cityCode and adCode; on failure it runs after LocationFailKt has handled the
        // error code.
        LocationHelper.requestLocation(activity, object : LocationCallback {
            override fun onLocationSuccess(locationInfo: LocationInfo) {
                presenter?.reload(
                    contentType, tabId, subTabId, groupId,
                    locationInfo.latitude, locationInfo.longitude,
                    locationInfo.cityCode, locationInfo.adCode
                )
            }

            override fun onLocationFail(errorCode: Int?) {
                LocationFailKt.handleLocationFail(this, errorCode)
                // 定位失败时，不带位置信息进行列表页请求
                presenter?.reload(contentType, tabId, subTabId, groupId, null, null, null, null)
            }
        })
    }

    /**
     * fragment绑定的数据刷新
     */
    override fun onRefresh() {
        // 同步当前已选的商品与 POI 列表
        presenter?.goodsList = goodsAdapter?.selectedGoods
        presenter?.poiList = poiAdapter?.selectedPois
        // With locationGranted true, a fresh location is requested and the reload happens in its
        // callback, and the return below keeps the plain reload from also being sent. With
        // locationGranted false, the plain reload without coordinates is used.
        if (tabId == 64) {
            // onRefresh can run before updateLocation has ever recorded a state, so updateLocation
            // runs here to record it and set up the prompt. If it cannot record a state, the value
            // stays null and the plain reload below is used.
            if (locationGranted == null) {
                updateLocation(false)
            }
            if (locationGranted == true) {
                // This callback repeats the one in requestLocation, so any change to the reload
                // arguments has to be made in both places.
                LocationHelper.requestLocation(activity, object : LocationCallback {
                    override fun onLocationSuccess(locationInfo: LocationInfo) {
                        presenter?.reload(
                            contentType,
                            tabId,
                            subTabId,
                            groupId,
                            locationInfo.latitude,
                            locationInfo.longitude,
                            locationInfo.cityCode,
                            locationInfo.adCode
                        )
                    }

                    override fun onLocationFail(errorCode: Int?) {
                        LocationFailKt.handleLocationFail(this, errorCode)
                        // 定位失败时，不带位置信息进行列表页请求
                        presenter?.reload(
                            contentType,
                            tabId,
                            subTabId,
                            groupId,
                            null,
                            null,
                            null,
                            null
                        )
                    }
                })
                return
            }
        }
        presenter?.reload(contentType, tabId, subTabId, groupId)
    }

    /**
     * fragment绑定的数据加载更多
     */
    override fun onLoadMore() {
        // Only the POI tab with known permission pages with coordinates, matching onRefresh. Every
        // other tab pages without them, and so does the POI tab while locationGranted is still
        // null.
        if (tabId != 64 || locationGranted != true) {
            presenter?.loadMore(contentType, tabId, subTabId, groupId)
        } else {
            // A location is requested again for every page, so each page is loaded with the
            // position at the time of the request.
            LocationHelper.requestLocation(activity, object : LocationCallback {
                override fun onLocationSuccess(locationInfo: LocationInfo) {
                    presenter?.loadMore(
                        contentType, tabId, subTabId, groupId,
                        locationInfo.latitude, locationInfo.longitude,
                        locationInfo.cityCode, locationInfo.adCode
                    )
                }

                override fun onLocationFail(errorCode: Int?) {
                    LocationFailKt.handleLocationFail(this, errorCode)
                    // 定位失败时，不带位置信息进行列表页请求
                    presenter?.loadMore(
                        contentType,
                        tabId,
                        subTabId,
                        groupId,
                        null,
                        null,
                        null,
                        null
                    )
                }
            })
        }
    }

    /**
     * 获取当前 tabId
     */
    fun getCurrentTabId(): Int = tabId ?: 0

    /**
     * 获取勾选后的商品ID
     */
    fun getSelectedGoodsIds(): String {
        // Example: selected goods with ids 11 and 12 give "11,12", and a null or empty selection
        // gives an empty string.
        val goodsList = goodsAdapter?.selectedGoods
        val sb = StringBuilder()
        if (goodsList.isNullOrEmpty()) {
            return ""
        }
        sb.append(goodsList.joinToString(",") { it.goodsId.toString() })
        return sb.toString()
    }

    /**
     * Tab 118 gets the product skeleton. Every other tab, POI included, chooses by contentType:
     * only 2 gives the topic skeleton, while 1, null or any other value gives the work skeleton.
     */
    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(skeletonContainer)
            .load(
                when (tabId) {
                    118 -> {
                        R.layout.publish_layout_search_child_product_skeleton
                    }

                    else -> {
                        if (contentType != 2) {
                            R.layout.publish_layout_search_child_work_skeleton
                        } else {
                            R.layout.publish_layout_search_child_topic_skeleton
                        }
                    }
                }
            )
            .build()
    }

    override fun onItemChildClick(
        adapter: BaseListAdapter<*>?,
        view: View?,
        position: Int
    ) {
        // Acts only inside PublishSearchActivity. Single works and sets are each reported and
        // returned with their own id, bizType, cover and title. A missing inner response returns
        // without doing anything, and timeline items of other types fall through unhandled.
        val activity = activity
        if (activity is PublishSearchActivity) {
            val item = adapter?.getItem(position)
            if (item is TimelineItemResp) {
                if (item.isItemTypeRadio() || item.isItemTypeAlbum()) {
                    val radioDramaResp = item.radioDramaResp
                    if (radioDramaResp != null) {
                        reportBindContent(
                            radioDramaResp.bizType,
                            radioDramaResp.radioDramaId.toString()
                        )
                        activity.returnWorkResult(
                            radioDramaResp.radioDramaId,
                            radioDramaResp.bizType,
                            radioDramaResp.coverPic, radioDramaResp.title
                        )
                    }
                    return
                } else if (item.isItemTypeRadioSet() || item.isItemTypeAlbumSet()) {
                    val radioDramaSetResp = item.radioDramaSetResp
                    if (radioDramaSetResp != null) {
                        reportBindContent(
                            radioDramaSetResp.bizType,
                            radioDramaSetResp.setId.toString()
                        )
                        activity.returnWorkResult(
                            radioDramaSetResp.setId, radioDramaSetResp.bizType,
                            radioDramaSetResp.setPic, radioDramaSetResp.setTitle
                        )
                    }
                    return
                }
            } else if (item is DataPartyInfo) {
                // 直接跳转话题详情
                if (activity.jumpTopicDetails == true) {
                    // The direct jump needs groupId; without it the tap does nothing. When
                    // jumpTopicDetails is null or false, the topic id, title and activityStatus
                    // are returned to the activity instead.
                    groupId?.let {
                        JumpServiceHub.getInstance().groupJumpService.jumpToTopicPage(
                            context,
                            item.id,
                            it.toLong()
                        )
                    }
                } else {
                    // 回设上传参与动态
                    activity.returnTopicResult(
                        item.id,
                        item.title,
                        item.activityStatus
                    )
                }
            }
        }
    }

    /**
     * 切换 Tab 显示状态时刷新列表数据
     */
    @Deprecated("Deprecated in Java")
    @SuppressLint("NotifyDataSetChanged")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The selection echo and any pending reload run first. Then updateLocation(true) can
        // request a location and reload the POI list if the permission changed since it was last
        // recorded. Becoming hidden does nothing here.
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // 切换 Tab 后需要刷新
            refreshListFromResult(isOperatedSelectedList = true, isTabSwitch = true)
            // Fragment 可见时重新判断定位权限
            updateLocation(true)
        }
    }

    companion object {
        const val TAG = "PublishSearchChildFragment"

        // 关联内容点击埋点 eventKey
        const val BIND_CONTENT_CLICK_EVENT = "bind_content_click"

        /**
         * @param contentType 列表数据类型 1相关作品 其他为话题
         * @param groupId 群id（选择话题标签需要）
         * @param tabType 当前标签tab类型
         * @param subTabType 当前子标签tab类型
         */
        fun newInstance(
            contentType: Int?,
            groupId: Int?,
            tabType: Int?,
            subTabType: Int?
        ): PublishSearchChildFragment {
            // Null parameters are left out of the bundle, so setupContent falls back to its
            // defaults: 1 for content_type and 0 for the three ids.
            val fragment = PublishSearchChildFragment()
            val args = Bundle()
            contentType?.let {
                args.putInt("content_type", it)
            }
            groupId?.let {
                args.putInt("group_id", it)
            }
            tabType?.let {
                args.putInt("tab_id", it)
            }
            subTabType?.let {
                args.putInt("sub_tab_id", it)
            }
            fragment.arguments = args
            return fragment
        }

    }
}
