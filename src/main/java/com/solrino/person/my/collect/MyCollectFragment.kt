/*
 * Shows a paged list of collected items with pull-to-refresh, load-more and exposure analytics,
 * and lets a presenter drive it through the CollectView callbacks. onCreateContentView looks up
 * the views, wires the listeners and adapter, and then attaches the exposure tracker, in that
 * order, because each later step reads fields set by the earlier ones. loadData hands the
 * arguments to the presenter and refreshes. The presenter then pushes pages back through
 * showTimelineItems and appendTimelineItems. When scrolling stops near the end, the next page is
 * requested. The visible range is reported as "consume" events grouped by business type.
 */
package com.solrino.person.my.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.JsonUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.Analytics
import com.solrino.data.analysis.DataAnalysisRadioDramaSet
import com.solrino.data.analysis.DataAnalysisRadioDramaSetList
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.sharedbox.analytics.ExposureTracker
import com.solrino.unitydata.TimelineItemResp

/**
 * 我的-收藏列表页
 */
class MyCollectFragment : LazyLoadFragment<MyCollectFragmentPresenter?>(), CollectView {
    private var refreshLayout: SwipeToLoadLayout? = null
    private var recyclerView: UxinRecyclerView? = null
    private var emptyStub: ViewStub? = null
    /**
     * This is inflated lazily from emptyStub by showEmptyView, and null means the stub has not yet
     * been inflated.
     */
    private var emptyView: View? = null
    private var adapter: MyCollectAdapter? = null
    /**
     * This stays null when the presenter is missing at view creation, so every later
     * exposureTracker?. call does nothing.
     */
    private var exposureTracker: ExposureTracker? = null

    override fun loadData() {
        requestData()
    }

    override fun createPresenter(): MyCollectFragmentPresenter {
        return MyCollectFragmentPresenter()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // bindViews must run first, because setupViews and initExposure both read the view fields
        // it fills.
        val rootView = inflater.inflate(R.layout.fragment_my_collect, container, false)
        bindViews(rootView)
        setupViews()
        initExposure()
        return rootView
    }

    // 曝光埋点
    private fun initExposure() {
        if (presenter == null) {
            return
        }
        exposureTracker = ExposureTracker()
        exposureTracker!!.setExposureThreshold(3)
        exposureTracker!!.setOnExposureListener(object : ExposureTracker.ExposureListener {
            override fun onExposure(start: Int, end: Int) = reportExposure(start, end)
        })
        exposureTracker!!.attachToRecyclerView(recyclerView)
    }

    /**
     * Groups the non-null items in the inclusive range start..end by bizType and sends one event
     * per group, with that group's ids joined by commas. For example, rows 0..2 with types
     * RADIO_DRAMA, RADIO_DRAMA, VOICE produce two events. Whether the set list is built depends on
     * the presenter's tabType, not on the item. audiosList is created once per call and shared by
     * every group.
     */
    private fun reportExposure(start: Int, end: Int) {
        adapter?.let { listAdapter ->
            val itemMap = mutableMapOf<String, ArrayList<TimelineItemResp>>()
            var analysisRadioDramaSetList: DataAnalysisRadioDramaSetList? = null
            val tabType = presenter?.tabType
            val isRadioAlbum =
                BizType.VOICE.code.toString() == tabType || BizType.RECORD_SET.code.toString() == tabType
            val audiosList: java.util.ArrayList<DataAnalysisRadioDramaSet>? = if (isRadioAlbum) {
                java.util.ArrayList<DataAnalysisRadioDramaSet>().also {
                    analysisRadioDramaSetList = DataAnalysisRadioDramaSetList(it)
                }
            } else {
                null
            }
            for (i in start..end) {
                val timelineItemResp = listAdapter.getItem(i)
                if (timelineItemResp != null) {
                    val bizType = "${timelineItemResp.bizType}"
                    // Gets the existing list for this bizType key, or creates one and stores it.
                    val itemList = itemMap[bizType] ?: ArrayList<TimelineItemResp>().also { temp ->
                        itemMap[bizType] = temp
                    }
                    itemList.add(timelineItemResp)
                }
            }

            itemMap.forEach {
                val busType = it.key
                val itemList = it.value
                val builder = StringBuilder()
                itemList.forEachIndexed { index, itemData ->
                    val itemType = itemData.bizType.toString()
                    when (itemType) {
                        BizType.RADIO_DRAMA.code.toString(),
                        BizType.RECORD.code.toString() -> {
                            // An item without its response object is skipped entirely, separator
                            // included. With ids A, missing, B the text is "A,B". Types not
                            // matched by the when add only the comma.
                            val radioDramaResp = itemData.radioDramaResp ?: return@forEachIndexed
                            builder.append(radioDramaResp.radioDramaId)
                        }
                        BizType.VOICE.code.toString(),
                        BizType.RECORD_SET.code.toString() -> {
                            val radioDramaSetResp =
                                itemData.radioDramaSetResp ?: return@forEachIndexed
                            builder.append(radioDramaSetResp.setId)
                            // The location is the item's first index by equality in the whole
                            // adapter list, plus one, so the first row reports 1.
                            val location = listAdapter.items.indexOf(itemData)
                            if (audiosList != null) {
                                audiosList.add(DataAnalysisRadioDramaSet().apply {
                                    radiosetId = radioDramaSetResp.setId
                                    biz_type = radioDramaSetResp.bizType
                                    this.location = location + 1
                                })
                            }
                        }
                    }
                    if (index < itemList.size - 1) {
                        builder.append(",")
                    }
                }
                val busParam = HashMap<String, String>(4)
                busParam["biz_type"] = busType
                val trackParams = HashMap<String, Any>(2)
                val lastListByLabel =
                    LoginInfoManager.getInstance().dataLogin
                if (lastListByLabel != null) {
                    trackParams["member_type"] = lastListByLabel.getMemberType()
                }
                trackParams["tab_type"] = presenter?.tabType ?: ""
                if (audiosList != null) {
                    // For set lists the comma-joined ids are hyphen-joined instead, so "12,34"
                    // becomes "12-34".
                    val radioDramaSetIds = builder.toString().replace(",", "-")
                    trackParams["radiosetId"] = radioDramaSetIds
                    // The audios parameter carries the whole shared set list as JSON, not only
                    // this group's entries.
                    busParam["audios"] = JsonUtils.toJson(analysisRadioDramaSetList, DataAnalysisRadioDramaSetList::class.java)
                } else {
                    busParam["content"] = builder.toString()
                }
                Analytics.getInstance()
                    .createEvent(
                        context,
                        "consume",
                        if (presenter != null && presenter!!.isSelf()) "my_collection_content" else "his_collection_content"
                    )
                    .setEventType("3")
                    .setExtraParams(trackParams)
                    .setBusinessParams(busParam)
                    .report()
            }

        }
    }

    override fun createViewCallback(): BaseView? {
        return this
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // Load-more is evaluated only when the scroll state changes, and checkLoadMore acts only
        // on idle.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            checkLoadMore(recyclerView, newState)
        }
    }

    private val itemListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            // Radio and album items open via onRadioItemClick, and novels via onItemClick. Voice
            // items play alone, while single items play together with the whole non-null adapter
            // list.
            adapter?.let { adapter ->
                adapter.getItem(position)?.let { item ->
                    when {
                        item.isItemTypeRadio || item.isItemTypeAlbum -> {
                            presenter?.onRadioItemClick(item)
                        }

                        item.isItemTypeNovel -> {
                            presenter?.onItemClick(item)
                        }

                        item.isItemTypeVoice -> {
                            presenter?.playDramaSet(item)
                        }

                        item.isItemTypeSingle -> {
                            presenter?.playDramaSet(item, adapter.dataList.filterNotNull())
                        }

                        else -> {}
                    }
                }
            }
        }

        override fun onItemLongClick(view: View, position: Int) {}
    }

    private val refreshListener: OnRefreshListener = OnRefreshListener { presenter?.refresh() }
    private val loadMoreListener: OnLoadMoreListener = OnLoadMoreListener {
        presenter?.loadCollectList()
    }

    // 停止滚动时，距列表末尾不足3条则预加载更多
    private fun checkLoadMore(recyclerView: RecyclerView?, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        val lm: RecyclerView.LayoutManager? = recyclerView?.layoutManager
        if (lm is LinearLayoutManager) {
            // The count is taken from dataList, not from the adapter's itemCount.
            val itemCount: Int = adapter?.dataList?.size ?: 0
            val position = lm.findLastVisibleItemPosition()
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            if (presenter?.hasMore == true && position + 3 >= itemCount) {
                refreshLayout?.startLoadMore()
            }
        }
    }

    private fun setupViews() {
        refreshLayout?.setOnLoadMoreListener(loadMoreListener)
        refreshLayout?.setOnRefreshListener(refreshListener)
        refreshLayout?.setRefreshEnabled(true)
        refreshLayout?.setLoadMoreEnabled(true)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.addOnScrollListener(scrollListener)
        // The adapter is created here, so adapter stays null until the content view has been
        // created.
        adapter = MyCollectAdapter()
        adapter?.setItemClickListener(itemListener)
        recyclerView?.adapter = adapter
    }

    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder().bind(refreshLayout)
            .load(R.layout.person_skeleton_layout_my_history).build()
    }

    private fun requestData() {
        // The arguments are given to the presenter before each refresh, so loadData always
        // restarts from the values in the Bundle.
        presenter?.initArguments(arguments)
        presenter?.refresh()
    }

    override fun getStatisticsPage(): String =
        if (presenter != null && presenter!!.isSelf()) "my_collection_list" else "his_collection_list"

    /**
     * This only stops the refresh and load-more indicators. The empty view itself is shown by
     * setEditMode(true).
     */
    override fun showEmpty() {
        refreshLayout?.setRefreshing(false)
        refreshLayout?.setLoadingMore(false)
    }

    override fun showTimelineItems(items: List<TimelineItemResp>?) {
        adapter?.setDataList(items)
        // Exposure is checked once, 1000 ms after the list is replaced. Appended pages do not
        // trigger this check here.
        recyclerView?.postDelayed({ exposureTracker?.checkExposure() }, 1000)
    }

    override fun appendTimelineItems(items: List<TimelineItemResp>?) {
        items?.let {
            adapter?.addAllItems(it)
        }
    }

    /**
     * Turning load-more off also makes the adapter pad its last row for the mini player.
     */
    override fun setRefreshing(loadMoreEnabled: Boolean) {
        refreshLayout?.setLoadMoreEnabled(loadMoreEnabled)
        adapter?.paddingLastItem = !loadMoreEnabled
    }

    override fun hideLoading() {
        refreshLayout?.setRefreshing(true)
    }

    override fun setLoadMoreEnabled(hasMore: Boolean) {
        adapter?.setHasMore(!hasMore)
    }

    /**
     * True clears the list and reveals the empty view. False hides the empty view only if it was
     * ever inflated.
     */
    override fun setEditMode(isEdit: Boolean) {
        if (isEdit) {
            adapter?.clearData()
            showEmptyView()
            emptyView?.visibility = View.VISIBLE
        } else {
            if (emptyView != null) {
                emptyView?.visibility = View.GONE
            }
        }
    }

    override fun showItemDetail(data: TimelineItemResp) {
        // The confirm button only dismisses the dialog, and the cancel button asks the presenter
        // to delete this collection entry.
        val commonUseDialog = CommonUseDialog(activity)
        commonUseDialog.hideTitleView()
            .setCloseBtnVisibility(View.GONE)
            .setMessge(R.string.content_lose_efficacy)
            .setCancelBtnText(R.string.cancle_collection)
            .setConfirmBtnText(R.string.got_it)
            .setConfirmClickListener { commonUseDialog.dismiss() }
            .setCancelClickListener { v ->
                presenter?.deleteCollection(
                    data
                )
            }
            .show()
    }


    private fun showEmptyView() {
        // A ViewStub can be inflated only once, so later calls reuse the view already created.
        if (emptyView != null) {
            return
        }
        emptyView = emptyStub?.inflate()
        emptyView?.findViewById<TextView>( R.id.empty_tv)
            ?.text = ResourceUtils2.getString(R.string.person_collect_empty_text)
    }

    private fun bindViews(root: View?) {
        refreshLayout = root?.findViewById( R.id.swipe_to_load_layout)
        recyclerView = root?.findViewById( R.id.swipe_target)
        emptyStub = root?.findViewById( R.id.vs_empty_view)
    }

    /**
     * The keys below name the Bundle entries written by newInstance.
     */
    companion object {
        const val TAG = "MyCollectFragment"

        const val BIZ_TYPE_KEY = "bizType"

        const val BUSINESS_TYPE_KEY = "businessType"

        const val REQUEST_UID_KEY = "request_uid"

        /**
         * 实例化该类并设置参数
         */
        fun newInstance(
            bizType: String?,
            businessType: Int?,
            requestUid: Long?
        ): MyCollectFragment {
            val fragment = MyCollectFragment()
            val bundle = Bundle().apply {
                putString(BIZ_TYPE_KEY, bizType)
                // A null businessType or requestUid is stored as 0, while bizType is stored as
                // given, null included.
                putInt(BUSINESS_TYPE_KEY, businessType ?: 0)
                putLong(REQUEST_UID_KEY, requestUid ?: 0)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
