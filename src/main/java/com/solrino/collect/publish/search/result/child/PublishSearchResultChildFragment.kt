/*
 * Shows one tab of search results inside the publish search screen and hands the picked item back
 * to the hosting PublishSearchActivity. The arguments set up the list: tab 118 gets a selectable
 * goods grid, tab 64 a selectable POI list, and any other tab a work list or a topic list
 * depending on contentType. Pull-to-refresh, load-more and the first lazy load call the presenter,
 * which feeds pages back through showSearchResults, showPartyResults, clearResults, showEmpty and
 * setLoadingMore. Goods and POI selections are copied into activity fields as they change and
 * returned through the confirm button, while a tap on a work or topic item returns it at once.
 * bindViews must run before initArguments, because the argument setup writes into the bound views.
 */
package com.solrino.collect.publish.search.result.child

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
import app.jump.JumpServiceHub
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.OnItemChildClickListener
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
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
import com.solrino.sharedbox.location.LocationHelper2
import com.solrino.sharedbox.location.LocationInfo
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.sharedbox.utils.RecyclerViewUtils
import com.solrino.unitydata.DataGoodsProductResp
import com.solrino.unitydata.TimelineItemResp
import decoration.GridSpacingItemDecoration
import resources.R

/**
 * The fragment itself is the refresh, load-more, child-click and selection listener, so this one
 * instance is passed to the swipe layout and to whichever adapter is built.
 */
class PublishSearchResultChildFragment :
    LazyLoadFragment<PublishSearchResultChildPresenter>(),
    ResultChildView,
    OnRefreshListener,
    OnLoadMoreListener,
    PublishSearchGoodsAdapter.SelectionListener,
    OnItemChildClickListener,
    PublishSearchPoiAdapter.SelectionListener {
    /**
     * A value of 1 selects the work list for ordinary tabs, and any other value selects the topic
     * list.
     */
    private var contentType: Int? = null
    /**
     * Picks the list mode (118 for goods, 64 for POI) and the empty-state text; it is also checked
     * in every later callback that dispatches data.
     */
    private var tabId: Int? = null
    private var keyWords: String? = null
    private var searchType: Int? = null
    private var groupId: Int? = null
    // 定位权限：null=未检查，true=已授权，false=未授权
    private var hasLocation: Boolean? = null
    private var skeletonContainer: FrameLayout? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null
    /**
     * Each pass through initArguments creates only one of the four adapters, and the others stay
     * null, so the null-safe calls on them elsewhere do nothing.
     */
    private var workAdapter: SearchWorkAdapter? = null

    /**
     * Holds the confirm button area; it is hidden for ordinary tabs and on clear, and shown when a
     * first page arrives for tab 118 or 64.
     */
    private var goodsConfirmGroup: Group? = null
    private var confirmText: TextView? = null
    private var goodsAdapter: PublishSearchGoodsAdapter? = null

    private var topicAdapter: SearchTopicAdapter? = null
    private var poiAdapter: PublishSearchPoiAdapter? = null
    override fun createPresenter(): PublishSearchResultChildPresenter {
        return PublishSearchResultChildPresenter()
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    /**
     * The first lazy load goes through the same path as pull-to-refresh, so current selections
     * reach the presenter before the first request.
     */
    override fun loadData() {
        onRefresh()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When inflater is null the view is null, bindViews finds nothing, and every view field
        // stays null.
        val view = inflater?.inflate(
            R.layout.fragment_search_publish_content_child,
            container,
            false
        )
        bindViews(view)
        initArguments()
        return view
    }

    private fun initArguments() {
        // The defaults apply when newInstance left out a null argument; for example, a missing
        // content_type becomes 1, which builds the work list.
        contentType = arguments?.getInt("content_type", 1)
        tabId = arguments?.getInt("tab_id", 0)
        keyWords = arguments?.getString("key_words")
        searchType = arguments?.getInt("search_type", 0)
        groupId = arguments?.getInt("group_id", 0)
        initEmptyText()
        
        // Tab 118 takes the goods grid and tab 64 the POI list; only the remaining tabs look at
        // contentType.
        if (tabId == 118) {
            initGoodsList()
        }else if (tabId == 64) {
            // Location permission is read only here, when the view is created, so the refresh and
            // load-more paths keep using this value until the view is built again.
            activity?.let { hasLocation = LocationHelper2.hasPermission(it)
            }
            initPoiList()
        } else {
            goodsConfirmGroup?.visibility = View.GONE
            recyclerView?.layoutManager = LinearLayoutManager(context)
            // Any contentType other than 1 gets the topic adapter, including null when the
            // fragment has no arguments.
            if (contentType != 1){
                topicAdapter = SearchTopicAdapter()
                topicAdapter?.setChildClickListener(this)
                recyclerView?.adapter = topicAdapter
            } else {
                workAdapter = SearchWorkAdapter()
                workAdapter?.setChildClickListener(this)
                recyclerView?.adapter = workAdapter
            }
        }
    }

    private fun initEmptyText() {
        val emptyTv = emptyView?.findViewById<TextView>(R.id.empty_tv)
        // Tab 105 gets the radio text, 109 and 106 the music text, 118 goods and 64 POI; any other
        // tab, including a null tabId, falls back to the topic text.
        when (tabId) {
            105 -> {
                emptyTv?.text = getString(R.string.publish_search_result_radio_empty)
            }

            109, 106 -> {
                emptyTv?.text = getString(R.string.publish_search_result_music_empty)
            }
            118 -> {
                emptyTv?.text = getString(R.string.publish_search_result_goods_empty)
            }
            64 -> {
                emptyTv?.text = getString(R.string.publish_search_result_poi_empty)
            }

            else -> {
                emptyTv?.text = getString(R.string.publish_search_result_topic_empty)
            }
        }
    }

    private fun initGoodsList(){
        // Two columns; the lookup below lets an item of view type -1 take both, while every other
        // item takes one, so normal goods sit two per row.
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // viewType 为 -1 的项占满一行
                return if (goodsAdapter?.getItemViewType(position) == -1) 2 else 1
            }
        }
        recyclerView?.layoutManager = gridLayoutManager

        // 添加间距装饰
        recyclerView?.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DensityUtils.dp2px(10).toFloat(),
                DensityUtils.dp2px(8).toFloat(),
                true
            )
        )

        goodsAdapter = PublishSearchGoodsAdapter()
        val currentActivity = activity
        // The adapter starts from the selection already stored on the activity, so earlier picks
        // show as selected and the confirm text shows their count.
        if (currentActivity is PublishSearchActivity){
            val selectedGoods = currentActivity.selectGoodsList
            goodsAdapter?.selectedGoods = selectedGoods
            // A null or empty list gives 0, and a list of 3 items gives 3.
            confirmText?.text = String.format(getString(R.string.publish_select_goods_confirm), selectedGoods?.size.takeIf { !selectedGoods.isNullOrEmpty() }?: 0)
        }
        goodsAdapter?.listener = this
        recyclerView?.adapter = goodsAdapter

        // Confirm reports an analytics event with the comma-joined goods ids first and then gives
        // the adapter's selection to the activity; nothing happens outside PublishSearchActivity.
        confirmText?.setOnClickListener (object : click.ViewClickListener(){
            override fun onViewClick(v: View?) {
                if (activity is PublishSearchActivity){
                    trackBindContentClick(118, getSelectedGoodsIds())
                    val currentActivity = activity as PublishSearchActivity
                    currentActivity.returnGoodsResult(goodsAdapter?.selectedGoods)
                }
            }
        })
    }

    /**
     * Works like the goods setup but uses a plain vertical list, and its confirm button returns
     * the POI selection without an analytics event.
     */
    private fun initPoiList() {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        poiAdapter = PublishSearchPoiAdapter()
        val currentActivity = activity
        if (currentActivity is PublishSearchActivity){
            val selectedPois = currentActivity.selectPoiList
            poiAdapter?.selectedPois = selectedPois
            confirmText?.text = String.format(getString(R.string.publish_select_goods_confirm), selectedPois?.size.takeIf { !selectedPois.isNullOrEmpty() }?: 0)
        }
        poiAdapter?.listener = this
        recyclerView?.adapter = poiAdapter

        confirmText?.setOnClickListener (object: click.ViewClickListener(){
            override fun onViewClick(v: View?) {
                if (activity is PublishSearchActivity){
                    val currentActivity = activity as PublishSearchActivity
                    currentActivity.returnPoiResult(poiAdapter?.selectedPois)
                }
            }

        })

    }

    /**
     * Also registers the fragment with the swipe layout and passes the list and layout to
     * RecyclerViewUtils.attachLoadMore.
     */
    private fun bindViews(contentView: View?) {
        skeletonContainer = contentView?.findViewById(R.id.skeleton_container)
        confirmText = contentView?.findViewById(R.id.tv_confirm)
        goodsConfirmGroup = contentView?.findViewById(R.id.group_goods_confirm)
        swipeLayout = contentView?.findViewById(R.id.swipeToLoadLayout)
        recyclerView = contentView?.findViewById(R.id.swipe_target)
        emptyView = contentView?.findViewById(R.id.empty_view)

        RecyclerViewUtils.attachLoadMore(recyclerView, swipeLayout)
        swipeLayout?.setOnRefreshListener(this)
        swipeLayout?.setOnLoadMoreListener(this)
    }

    /**
     * Tab 118 uses the product skeleton, contentType 2 the topic skeleton, and everything else,
     * the POI tab included, the work skeleton.
     */
    override fun createSkeletonConfig(): SkeletonConfig {
        val resId =
            when (tabId) {
                118 -> R.layout.publish_layout_search_child_product_skeleton
                else -> if (contentType == 2) R.layout.publish_layout_search_child_topic_skeleton else R.layout.publish_layout_search_child_work_skeleton
            }
        return SkeletonConfig.Builder()
            .bind(skeletonContainer)
            .load(resId)
            .build()
    }

    /**
     * A null selection is ignored. Otherwise the count text is updated and the list is stored on
     * the activity, so it survives this fragment and is fed back into initGoodsList next time.
     */
    override fun onGoodsSelectionChanged(selected: ArrayList<DataGoodsProductResp>?) {
        
        selected?.let {
            confirmText?.text = String.format(getString(R.string.publish_select_goods_confirm), it.size)
            if (activity is PublishSearchActivity){
                val currentActivity = activity as PublishSearchActivity
                //保存选择的商品到搜索页面
                currentActivity.selectGoodsList = selected
                (activity as PublishSearchActivity).searchSubmitted = true
            }
        }
    }

    /**
     * The POI version of the goods callback: it updates the same confirm text and stores the list
     * in the activity's selectPoiList.
     */
    override fun onSelectionChanged(selected: ArrayList<DataPOISimpleResp>?) {

        selected?.let {
            confirmText?.text = String.format(getString(R.string.publish_select_goods_confirm), it.size)
            if (activity is PublishSearchActivity){
                val currentActivity = activity as PublishSearchActivity
                //保存选择的poi到搜索页面
                currentActivity.selectPoiList = selected
                (activity as PublishSearchActivity).searchSubmitted = true
            }
        }
    }

    /**
     * Sends a bind-content click event of type "1" with the business type and content id as string
     * params; nothing is reported when the fragment has no activity.
     */
    private fun trackBindContentClick(type: Int, contentId: String) {
        activity?.let {
            val bindContentParams = mutableMapOf<String, String>()
            bindContentParams["biz_type"] = type.toString()
            bindContentParams["bind_content_id"] = contentId
            Analytics.getInstance().newEvent(it, "default", EVENT_BIND_CONTENT_CLICK)
                .setType("1")
                .setParams(bindContentParams)
                .report()
        }
    }

    /**
     * Joins the selected goods ids with commas, for example ids 12 and 34 give "12,34"; a null or
     * empty selection gives an empty string.
     */
    fun getSelectedGoodsIds():String {
        val selectedGoods = goodsAdapter?.selectedGoods
        return if (selectedGoods.isNullOrEmpty()) {
            ""
        } else {
            // 使用 map 提取ID
            val goodsIds = selectedGoods.map { it.goodsId }
            // 使用 joinToString 连接字符串
           goodsIds.joinToString(",")
        }
    }

    companion object {
        const val EVENT_BIND_CONTENT_CLICK = "bind_content_click"

        fun newInstance(
            contentType: Int?,
            tabId: Int?,
            keyWords: String?,
            searchType: Int?,
            groupId: Int?
        ): PublishSearchResultChildFragment {
            // Null arguments are left out of the bundle, so the getInt defaults in initArguments
            // apply to them.
            val fragment = PublishSearchResultChildFragment()
            val bundle = Bundle().apply {
                contentType?.let { putInt("content_type", it) }
                tabId?.let { putInt("tab_id", it) }
                keyWords?.let { putString("key_words", it) }
                searchType?.let { putInt("search_type", it) }
                groupId?.let { putInt("group_id", it) }
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Returns early when the empty view is already showing, so repeated calls do nothing.
     * Otherwise it clears every built adapter, hides the confirm area and shows the empty view.
     */
    override fun clearResults() {
        if (emptyView?.visibility == View.VISIBLE) return
        
        workAdapter?.clearData()
        goodsAdapter?.clearData()
        topicAdapter?.clearData()
        poiAdapter?.clearData()

        goodsConfirmGroup?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE

    }

    /**
     * Only hides the empty view, and returns early if it is already gone.
     */
    override fun hideLoading() {
        if (emptyView?.visibility == View.GONE) return
        emptyView?.visibility = View.GONE
    }

    /**
     * Only the topic adapter takes these results. The first page replaces its list, and later
     * pages are appended; a null isFirstPage counts as a later page and a null list is skipped.
     */
    override fun showPartyResults(results: List<DataPartyInfo?>?, isFirstPage: Boolean?) {
        if (isFirstPage == true) {
            topicAdapter?.setDataList(results)
        } else {
            results?.let {
                topicAdapter?.addAllItems(it)
            }
        }
    }

    /**
     * The first page replaces the list and shows the confirm area for goods and POI tabs. For
     * other tabs only the work adapter is fed, so on a topic tab these calls do nothing.
     */
    override fun showSearchResults(contentList: List<DataSearchResp?>?, isFirstPage: Boolean?) {

        if (isFirstPage == true) {
            when(tabId) {
                118 -> {
                    goodsConfirmGroup?.visibility = View.VISIBLE
                    goodsAdapter?.setDataList(contentList)
                }
                64 -> {
                    goodsConfirmGroup?.visibility = View.VISIBLE
                    poiAdapter?.setDataList(contentList)
                }
                else -> {
                    workAdapter?.setDataList(contentList)
                }
            }
        } else {
            contentList?.let {
                when(tabId) {
                    118 -> {
                        goodsAdapter?.addAllItems(it)
                    }
                    64 -> {
                        poiAdapter?.addAllItems(it)
                    }
                    else -> {
                        workAdapter?.addAllItems(it)
                    }
                }
            }
        }
    }

    /**
     * Acts only when hosted by PublishSearchActivity. A single radio or album returns its
     * radioDramaId, and a radio or album set returns its setId, each with its business type, cover
     * and title.
     */
    override fun onItemChildClick(adapter: BaseListAdapter<*>?, v: View?, position: Int) {
        if (activity is PublishSearchActivity) {
            val item = adapter?.getItem(position)
            // This local value hides the fragment's activity property for the rest of the block.
            val activity = activity as PublishSearchActivity
            
            if (item is TimelineItemResp){
                if (item.isItemTypeRadio || item.isItemTypeAlbum) {
                    item.radioDramaResp?.let {
                        trackBindContentClick(it.bizType, it.radioDramaId.toString())
                        activity.returnWorkResult(it.radioDramaId, it.bizType, it.coverPic, it.title)
                    }

                } else if (item.isItemTypeRadioSet || item.isItemTypeAlbumSet) {
                    item.radioDramaSetResp?.let {
                        trackBindContentClick(it.bizType, it.setId.toString())
                        activity.returnWorkResult(it.setId, it.bizType, it.setPic, it.setTitle)
                    }
                }
            }
            
            // When the activity's jumpTopicDetails is true, the topic page opens for this group;
            // when it is false or null, the topic is returned to the activity instead.
            if (item is DataPartyInfo){
                if (activity.jumpTopicDetails == true) {
                    groupId?.let {
                        JumpServiceHub.getInstance().groupJumpService.jumpToTopicPage(context, item.id, it.toLong())
                    }
                } else {
                    activity.returnTopicResult(item.id, item.title, item.activityStatus)
                }
            }
        }
    }

    /**
     * Passes the current goods and POI selections to the presenter before each refresh.
     */
    override fun onRefresh() {
        presenter?.setSelectGoodsList(goodsAdapter?.selectedGoods)
        presenter?.setSelectPoiList(poiAdapter?.selectedPois)
        
        // On the POI tab with permission, a location is requested first. If it fails, the failure
        // is handled and the search still runs without coordinates.
        if (tabId == 64 && hasLocation == true) {
            LocationHelper2.requestLocation(activity, object : LocationCallback{
                override fun onLocationFail(failLevel: Int?) {
                    LocationFailKt.handleLocationFail(this, failLevel)
                    presenter?.refreshSearch(contentType, keyWords, searchType, null, null)
                }

                override fun onLocationSuccess(
                    location: LocationInfo
                ) {
                    presenter?.refreshSearch(contentType, keyWords, searchType, location.latitude, location.longitude)
                }

            })
        } else {
            presenter?.refreshSearch(contentType, keyWords, searchType)
        }
    }

    /**
     * Uses the same location branching as refresh, so each extra POI page asks for a new location,
     * but selections are not passed to the presenter here.
     */
    override fun onLoadMore() {
        if (tabId == 64 && hasLocation == true) {
            LocationHelper2.requestLocation(activity, object : LocationCallback{
                override fun onLocationFail(failLevel: Int?) {
                    LocationFailKt.handleLocationFail(this, failLevel)
                    presenter?.loadMoreSearch(contentType, keyWords, searchType, null, null)
                }
                override fun onLocationSuccess(
                    location: LocationInfo
                ) {
                    presenter?.loadMoreSearch(contentType, keyWords, searchType, location.latitude, location.longitude)
                }

            })
        } else {
            presenter?.loadMoreSearch(contentType, keyWords, searchType)
        }
    }

    /**
     * Only stops the refresh and load-more spinners; the empty view is left as it is.
     */
    override fun showEmpty() {
        if(swipeLayout?.isRefreshing() == true){
            swipeLayout?.setRefreshing(false)
        }

        if(swipeLayout?.isLoadingMore() == true){
            swipeLayout?.setLoadingMore(false)
        }
    }

    /**
     * Turns load-more on the swipe layout and the has-more flag on every built adapter on or off
     * together.
     */
    override fun setLoadingMore(isLoadMore: Boolean) {
        swipeLayout?.setLoadMoreEnabled(isLoadMore)
        workAdapter?.setHasMore(isLoadMore)
        goodsAdapter?.setHasMore(isLoadMore)
        topicAdapter?.setHasMore(isLoadMore)
        poiAdapter?.setHasMore(isLoadMore)
    }
}
