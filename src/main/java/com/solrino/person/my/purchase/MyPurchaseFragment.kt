/*
 * Shows the user's purchased timeline items in a lazily loaded, pull-to-refresh list and hands
 * each gesture to the presenter, which reports back through the view callbacks. loadData first
 * gives the fragment arguments to the presenter, then starts a refresh; the presenter answers with
 * showTimelineItems, appendTimelineItems and the paging toggles. Scroll, refresh and load-more
 * events go back to the presenter's paging methods, and item taps are routed by item type to its
 * navigation methods. Exposure tracking is shared through the single exposureTracker field:
 * initViews installs a general tracker, and loadData may replace it with one chosen by the
 * presenter's biz type.
 */
package com.solrino.person.my.purchase

import android.content.Context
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
import com.solrino.base.utils.ResourceUtils
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.Analytics
import com.solrino.data.analysis.DataAnalysisRadioDramaSet
import com.solrino.data.analysis.DataAnalysisRadioDramaSetList
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.person.utils.PersonBookEventReport
import com.solrino.sharedbox.analytics.ExposureTracker
import com.solrino.unitydata.TimelineItemResp
import app.jump.JumpServiceHub

class MyPurchaseFragment : LazyLoadFragment<MyPurchasePresenter>(), PurchaseTabView {

    /**
     * Set in bindViews; initViews and the paging callbacks configure or toggle it.
     */
    private var refreshLayout: SwipeToLoadLayout? = null
    private var recyclerView: UxinRecyclerView? = null
    private var emptyViewStub: ViewStub? = null
    /**
     * Created in initViews; every click, exposure and paging path reads items from it by adapter
     * position.
     */
    private var adapter: TimelineAdapter? = null
    /**
     * Overwritten by initViews and again by the tab-specific trackers; the delayed check in
     * showTimelineItems uses whichever instance is stored at that moment.
     */
    private var exposureTracker: ExposureTracker? = null

    /**
     * Stays null until showEmptyView first inflates the stub, and doubles as the inflate-once
     * guard.
     */
    private var emptyView: View? = null

    /**
     * tab哪个时候触发曝光数据回传
     */
    private fun trackTabExposure() {
        // With a null presenter neither comparison matches, so no tab-specific tracker is
        // installed. Any biz type other than the two matched here also leaves the general tracker
        // from initViews in place.
        if (presenter?.getBizType() == "") {
            trackPurchaseContentExposure()
        } else if (presenter?.getBizType() == BizType.RADIO_DRAMA.code.toString()) {
            trackRadioDramaExposure()
        }
    }

    /**
     * 采集零售商品曝光数据
     */
    private fun trackPurchaseContentExposure() {
        if (presenter == null) {
            return
        }

        // Replaces the tracker stored by initViews in the field, with an exposure threshold of 3
        // and purchase-content reporting.
        ExposureTracker().let {
            it.setExposureThreshold(3)
            it.setOnExposureListener(object : ExposureTracker.ExposureListener {
                override fun onExposure(start: Int, end: Int) = reportPurchaseContent(start, end)
            })
            it.attachRecyclerView(recyclerView)
            exposureTracker = it
        }
    }

    /**
     * 采集剧集列表曝光数据
     */
    private fun trackRadioDramaExposure() {
        if (presenter == null) {
            return
        }

        ExposureTracker().let {
            it.setExposureThreshold(3)
            it.setOnExposureListener(object : ExposureTracker.ExposureListener {
                override fun onExposure(start: Int, end: Int) = reportRadioDramaExposure(start, end)
            })
            it.attachRecyclerView(recyclerView)
            exposureTracker = it
        }
    }

    /**
     * 上报零售商品曝光数据
     *
     * @param start 开始位置
     * @param end 结束位置
     */
    private fun reportPurchaseContent(start: Int, end: Int) {
        // The local copy gives a non-null adapter for the whole loop, even if the field changes.
        val adapter = adapter ?: return

        //剧集综合曝光对象
        val map: MutableMap<String, StringBuilder> = mutableMapOf<String, StringBuilder>()
        for (position in start..end) {
            val data = adapter.getItem(position) as TimelineItemResp? ?: continue
            // Set-type items are also skipped here when their drama data is null, even though
            // their branches read the set response.
            if (data.radioDramaResp == null) {
                //没有剧集数据的不采集
                continue
            }

            val key = data.bizType.toString()
            var builder = map[key]
            // 已存在的类型再追加时需要分隔符
            val isNewBuilder = builder == null
            if (builder == null) {
                builder = StringBuilder()
                map[key] = builder
            }
            // The builder is put in the map before this match. An item whose type matches no
            // branch therefore still produces an event, with empty content.
            when (data.bizType) {
                BizType.RADIO_DRAMA.code -> {
                    if (!isNewBuilder) {
                        builder!!.append(",")
                    }
                    // A null ID appends nothing, but the comma before it is still written.
                    builder!!.append(data.radioDramaResp?.radioDramaId ?: "")
                }

                BizType.RADIO_DRAMA_SET.code -> {
                    if (!isNewBuilder) {
                        builder!!.append(",")
                    }
                    builder!!.append(data.radioDramaSetResp?.setId ?: "")
                }

                BizType.RECORD.code -> {
                    if (!isNewBuilder) {
                        builder!!.append(",")
                    }
                    builder!!.append(data.radioDramaResp?.radioDramaId ?: "")
                }

                BizType.RECORD_SET.code -> {
                    if (!isNewBuilder) {
                        builder!!.append(",")
                    }
                    builder!!.append(data.radioDramaSetResp?.setId ?: "")
                }

                else -> {
                }
            }
        }

        // Each biz type gets its own event; member type and tab type are the same for all of them.
        val it = map.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            val contentMap = HashMap<String, String>(2)
            //内容ID
            contentMap["content"] = entry.value.toString()
            //商品类型
            contentMap["biz_type"] = entry.key
            val p = HashMap<String, Any>(5)
            //会员类型
            val dataLogin = LoginInfoManager.getInstance().dataLogin
            if (dataLogin != null) {
                p["member_type"] = dataLogin.getMemberType()
            }
            p["tab_type"] = presenter.getBizType() ?: ""
            Analytics.getInstance()
                .createEvent(context, "consume", "my_purchase_content")
                .setEventType("3")
                .setExtraParams(p)
                .setContentParams(contentMap)
                .report()
        }
    }

    /**
     * 上报零售剧集/单剧曝光数据
     *
     * @param start 开始位置
     * @param end 结束位置
     */
    private fun reportRadioDramaExposure(start: Int, end: Int) {
        val adapter = adapter ?: return

        // Joined with "-" only when the position is below end, not when another item follows. With
        // range 0..2 and no drama at position 2, the result is "11-12-".
        val radioIds = StringBuilder()
        val sets = mutableListOf<DataAnalysisRadioDramaSet>()
        // The wrapper holds the same list object, so sets added in the loop are included in the
        // serialized JSON.
        val setList = DataAnalysisRadioDramaSetList(radios = sets)
        for (position in start..end) {
            val data = adapter.getItem(position) as TimelineItemResp? ?: continue
            val radioData = data.radioDramaResp ?: continue

            val set = DataAnalysisRadioDramaSet()
            set.radioId = radioData.radioDramaId
            // The location is 1-based, so adapter position 0 is reported as location 1.
            set.location = position + 1
            sets.add(set)

            radioIds.append(radioData.radioDramaId)
            if (position < end) {
                radioIds.append("-")
            }
        }

        val map = HashMap<String, String>(2)
        map["radios"] = JsonUtils.GsonString(setList, DataAnalysisRadioDramaSetList::class.java)

        val p = HashMap<String, Any>(5)
        //会员类型
        val dataLogin = LoginInfoManager.getInstance().dataLogin
        if (dataLogin != null) {
            p["member_type"] = dataLogin.getMemberType()
        }
        p["tab_type"] = presenter.getBizType() ?: ""
        p["radioId"] = radioIds.toString()
        Analytics.getInstance()
            .createEvent(context, "consume", "my_purchase_content")
            .setEventType("3")
            .setExtraParams(p)
            .setContentParams(map)
            .report()
    }

    /**
     * A ViewStub can be inflated only once, so later calls return early and only callers change
     * visibility.
     */
    private fun showEmptyView() {
        if (emptyView != null) {
            return
        }

        emptyView = emptyViewStub?.inflate()
        val emptyTv = emptyView?.findViewById<TextView>(R.id.empty_tv)
        emptyTv?.text = ResourceUtils.getString(R.string.person_purchase_empty_text)
    }

    private fun initData() {
        // Arguments must reach the presenter before the refresh, because the refresh and the
        // exposure choice both depend on its biz type.
        presenter?.restoreArguments(arguments)
        // Calls the listener directly, so this takes the same path as a pull-to-refresh gesture.
        refreshListener.onRefresh()
    }

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                loadMoreIfNeeded(recyclerView, newState)
            }
        }

    /**
     * Only checks when scrolling stops, with a linear layout and a known next page. With 20 items,
     * last visible position 17 gives 17+3 ≥ 20 and starts load-more; position 16 gives 19 and does
     * not.
     */
    private fun loadMoreIfNeeded(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val itemCount = adapter?.getDataList()?.size ?: 0
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val shouldLoadMore =
                    lastVisibleItemPosition != RecyclerView.NO_POSITION && presenter?.getHasNextPage() == true && lastVisibleItemPosition + 3 >= itemCount
                if (shouldLoadMore) {
                    refreshLayout?.startLoadMore()
                }
            }
        }
    }

    private fun initViews() {
        // The load-more listener serves both the swipe layout and the scroll check above, which
        // calls startLoadMore.
        refreshLayout?.setOnLoadMoreListener(loadMoreListener)
        refreshLayout?.setOnRefreshListener(refreshListener)
        refreshLayout?.setRefreshEnabled(true)
        refreshLayout?.setLoadMoreEnabled(true)
        val layoutManager = LinearLayoutManager(context)
        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.addOnScrollListener(scrollListener)
        adapter = TimelineAdapter()
        adapter?.let {
            it.onItemClickCallback = itemPlayListener
            it.setItemClickListener(itemClickListener)
            it.onSecondaryClickCallback = itemDetailListener
            recyclerView?.setAdapter(it)
        }

        // The default tracker keeps the tracker's own threshold. loadData may replace it with a
        // tab-specific one.
        ExposureTracker().let {
            it.setOnExposureListener(object : ExposureTracker.ExposureListener {
                override fun onExposure(start: Int, end: Int) = reportVisibleRadioDramas(start, end)
            })
            it.attachRecyclerView(recyclerView)
            exposureTracker = it
        }
    }

    /**
     * 曝光上报
     *
     * @param start 开始位置
     * @param end 结束位置
     */
    private fun reportVisibleRadioDramas(start: Int, end: Int) {
        val sets = mutableListOf<DataAnalysisRadioDramaSet>()
        val setList = DataAnalysisRadioDramaSetList(radios = sets)
        // Items without drama data are still listed, with radioId 0, so locations stay aligned
        // with adapter positions.
        for (position in start..end) {
            val data = adapter?.getItem(position) as TimelineItemResp? ?: continue
            val setData = DataAnalysisRadioDramaSet()
            val radioData = data.radioDramaResp
            setData.radioId = radioData?.radioDramaId ?: 0L
            setData.location = position + 1
            sets.add(setData)
        }
        // The presenter and the novel report both receive the full data list with the range and
        // pick out the items themselves.
        presenter?.reportConsumeExposure(adapter?.getDataList(), start, end, JsonUtils.GsonString(setList, DataAnalysisRadioDramaSetList::class.java))

        val activity: Context? = context
        PersonBookEventReport.reportNovelShow(activity, adapter?.getDataList(), start, end)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        onSavedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_my_purchase, container, false)
        // Must come before initViews, which reads the view fields set here.
        bindViews(view)
        initViews()
        return view
    }

    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(refreshLayout)
            .load(R.layout.skeleton_layout_rect_horizontal_line_three)
            .build()
    }

    private fun bindViews(view: View) {
        refreshLayout =
            view.findViewById(R.id.swipe_to_load_layout)
        recyclerView =
            view.findViewById(R.id.swipe_target)
        emptyViewStub =
            view.findViewById(R.id.vs_empty_view)
    }

    /**
     * Entering edit mode clears the list and shows the empty view, inflating it on first use.
     * Leaving it only hides the empty view; it does not restore the data.
     */
    override fun setEditMode(isEdit: Boolean) {
        if (isEdit) {
            adapter?.clearData()
            showEmptyView()
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    /**
     * The tracker is chosen after the refresh has started, since the choice reads the biz type
     * restored in initData.
     */
    override fun loadData() {
        initData()
        trackTabExposure()
    }

    override fun createPresenter(): MyPurchasePresenter {
        return MyPurchasePresenter()
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun showTimelineItems(dataResp: List<TimelineItemResp>?) {
        adapter?.setDataList(dataResp)
        // Exposure is checked one second later, on the list's message queue, against whichever
        // tracker the field holds then.
        recyclerView?.postDelayed({ exposureTracker?.checkExposure() }, 1000)
    }

    /**
     * Only stops the refresh and load-more indicators; the empty view is not shown here.
     */
    override fun showEmpty() {
        refreshLayout?.setRefreshing(false)
        refreshLayout?.setLoadingMore(false)
    }

    override fun appendTimelineItems(data: List<TimelineItemResp>?) {
        data?.let { adapter?.addAllItems(it) }
    }

    /**
     * Load-more stays enabled only while there are more pages; when there are none, the adapter
     * gets padding on its last item.
     */
    override fun setRefreshing(hasMore: Boolean) {
        refreshLayout?.setLoadMoreEnabled(hasMore)
        adapter?.lastItemPadding = !hasMore
    }

    override fun hideLoading() {
        refreshLayout?.setRefreshing(true)
    }

    override fun setLoadMoreEnabled(need: Boolean) {
        // The flag passed to the adapter is the inverse of the argument.
        adapter?.setHasMore(!need)
    }

    /**
     * The confirm button only dismisses the dialog; the cancel button asks the presenter to
     * collect the item and does not dismiss it.
     */
    override fun showItemDetail(data: TimelineItemResp) {
        val dialog = CommonUseDialog(activity)
        dialog.hideTitleView()
            .setCloseBtnVisibility(View.GONE)
            .setMessge(R.string.content_lose_efficacy)
            .setCancelBtnText(R.string.cancle_collection)
            .setConfirmBtnText(R.string.got_it)
            .setConfirmClickListener { view -> dialog.dismiss() }
            .setCancelClickListener { view -> presenter.collectContent(data) }
            .show()
    }

    private val refreshListener: OnRefreshListener = OnRefreshListener {
        presenter?.refresh()
    }

    private val loadMoreListener: OnLoadMoreListener = OnLoadMoreListener {
        presenter?.loadPurchaseList()
    }

    private val itemClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(v: View?, position: Int) {
            val data = adapter?.getItem(position) as TimelineItemResp? ?: return
            // Unlisted item types do nothing on tap. Types 1, 70 and 105/106 also send a click
            // report after opening.
            when (data.itemType) {
                1 -> {
                    presenter?.openLiveRoom(data)
                    presenter?.reportLiveRoomClick(data.roomResp)
                }

                4 -> presenter?.openRadioPlayer(data)

                12 -> presenter?.openVideo(data)

                70 -> {
                    presenter?.openNovel(data)
                    PersonBookEventReport.reportNovelClick(context, data.novelV2Resp)
                }

                7 -> presenter?.openCategory(data)

                8 -> presenter?.openNovelDetail(data)

                105, 106 -> {
                    presenter?.openRadioDrama(data)
                    presenter?.onRadioClicked(data.radioDramaResp)
                }
            }
        }

        override fun onItemLongClick(view: View?, position: Int) {}
    }

    /**
     * A position with no item passes null through to the presenter.
     */
    private val itemPlayListener: (Int) -> Unit = { position ->
        presenter?.refundRadio(adapter?.getItem(position) as TimelineItemResp?)
    }

    private val itemDetailListener: (Int) -> Unit = detail@{ position ->
        val data = adapter?.getItem(position) as TimelineItemResp? ?: return@detail
        val radioResp = data.radioDramaResp ?: return@detail

        // 带纪念编号的剧集单独跳转
        if (radioResp.radioDramaMemorialNoResp != null && radioResp.radioDramaMemorialNoResp!!.hasMemorialNo()) {
            JumpServiceHub.getInstance().radioJumpService.jumpToMemorialNo(context, radioResp.radioDramaId)
        } else {
            presenter?.openRadioDrama(data)
            presenter?.onRadioClicked(data.radioDramaResp)
        }
    }

    override fun getStatisticsPage(): String = "my_purchase_list"

    companion object {
        /**
         * The string here differs from this class's name.
         */
        const val TAG = "MyCollectFragment"

        /**
         * Argument keys written by newInstance.
         */
        const val BIZ_TYPE_KEY = "bizType"
        const val BUSINESS_TYPE_KEY = "businessType"

        fun newInstance(bizType: String?, businessType: Int?): MyPurchaseFragment {
            val fragment = MyPurchaseFragment()
            val arguments = Bundle()
            arguments.putString(BIZ_TYPE_KEY, bizType)
            // A null businessType is stored as 0, so the argument is always present.
            arguments.putInt(BUSINESS_TYPE_KEY, businessType ?: 0)
            fragment.arguments = arguments
            return fragment
        }
    }

}
