/*
 * Hosts the bookstore recommend list, made of a banner header, a presenter that loads pages and
 * tooltips, and an adapter fed through showRecommends and showTooltip. Data flows from
 * RecommendListPresenter into these view callbacks, which update the adapter's items and then
 * trigger exposure reporting. Exposure is reported by scanning the visible rows one second after
 * data is shown and again whenever scrolling comes to rest; novel exposures are grouped by
 * recommend id for the presenter. The item of type 7 is inserted or updated by tooltip responses
 * and is removed on a close click or a pay result event. Banner playback and interval are public
 * entry points guarded against a destroyed fragment.
 */
package com.solrino.read.homepage.recommend

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Tracker
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.PageStateView
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.banner.BannerExposureReporter
import com.solrino.collect.search.main.SearchBanner
import com.solrino.common.baselist.BaseListMVPFragment
import com.solrino.common.utils.JumpUtils
import com.solrino.data.adv.DataAdv
import com.solrino.data.radio.DataTooltipResp
import com.solrino.read.homepage.network.data.DataRecommend
import com.solrino.read.homepage.recommend.view.EdgeSkipItemDecoration
import com.solrino.read.label.BookLabelListPresenter
import com.solrino.read.recommend.view.RecommendRankCardView
import com.solrino.read.view.FixedStayRefreshHeaderView
import com.solrino.read.view.HookRefreshHeaderView
import com.solrino.read.view.RecommendOpenVipView
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.ui.banner.BannerView
import app.config2.DeepLinks
import app.core.ServiceLocator
import app.event.PayResultEvent
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import reader.R

/**
 * 书城主页 - 推荐列表
 */
class RecommendListFragment : BaseListMVPFragment<RecommendListPresenter, RecommendAdapter>(), RecommendView {

    private var headerView: View? = null
    private var bannerView: BannerView<DataAdv>? = null
    private var bannerAdapter: SearchBanner? = null
    private val mainHandler = LeakSafeHandler(Looper.getMainLooper())

    /**
     * Picks a refresh header based on the client status, attaches the scroll listener and then
     * starts the first load itself, since shouldAutoRefresh returns false.
     */
    override fun onPostInflate(rootView: ViewGroup?, savedInstanceState: Bundle?) {
        super.onPostInflate(rootView, savedInstanceState)
        titleBar.visibility = View.GONE
        if (ClientStatusChecker.getInstance().is801()) {
            swipeLayout?.setSwipeStyle(2)
            swipeLayout?.setRefreshTriggerOffsetFixed(DensityUtils.dp2px(context, 115f))
            setRefreshHeader(HookRefreshHeaderView(context).also {
                it.setRecyclerView(recyclerView)
            })
        } else {
            setRefreshHeader(FixedStayRefreshHeaderView(context).also {
                it.setRecyclerView(recyclerView)
            })
        }
        rootView?.setBackgroundColor(ResourceUtils2.getColor(R.color.transparent))

        recyclerView?.addItemDecoration(EdgeSkipItemDecoration(1, DensityUtils.dp2px(12), 0))

        recyclerView.addOnScrollListener(scrollListener)
        refreshData()
    }

    override fun onPreInflate(rootView: ViewGroup?, savedInstanceState: Bundle?) {
        super.onPreInflate(rootView, savedInstanceState)
        // The header must exist before the adapter is created, because createAdapter passes
        // headerView to addHeaderView.
        initBannerHeader()
    }

    override fun showEmptyState() {
        recyclerView.scrollToPosition(0)
        super.showEmptyState()
    }

    override fun getEmptyTextRes() = R.string.noting_at_all

    override fun getEmptyIconRes(): Int = R.drawable.reader_icon_error_list_empty

    override fun createAdapter(): RecommendAdapter {
        val adapter = RecommendAdapter()
        adapter.reportReadCallBack = exposureReporter
        adapter.openVipCardClickListener = openVipListener
        adapter.addHeaderView(headerView)
        return adapter
    }

    override fun createPresenter(): RecommendListPresenter = RecommendListPresenter()

    override fun createSkeletonConfig(): SkeletonConfig = SkeletonConfig.Builder()
        .bind(centerContainer)
        .load(R.layout.reader_skeleton_home)
        .build()

    override fun shouldAutoRefresh(): Boolean = false

    override fun createItemDecoration(): RecyclerView.ItemDecoration = RecommendItemDecoration()

    override fun showAds(ads: List<DataAdv>?) {
        // A null or empty ad list hides the banner instead of leaving old slides on screen; any
        // other list replaces the banner data.
        if (ads.isNullOrEmpty()) {
            bannerView?.visibility = View.GONE
        } else {
            bannerView?.visibility = View.VISIBLE
            bannerView?.setBannerData(ads)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showTooltip(resp: DataTooltipResp?) {
        // Looks for an existing type-7 entry, which leads to three outcomes. When the tooltip is
        // shown and no entry exists, one is inserted. When it is shown and an entry exists, that
        // entry is updated in place. When it is not shown, any existing entry is removed.
        val items = adapter?.items
        val originalData: DataRecommend? = items?.firstOrNull {
            it.type == 7
        }

        if (resp != null && resp.isShow) {
            if (originalData == null) {
                // 为空的时候需要添加一条数据
                presenter?.insertOpenVipTip(adapter?.items, resp)
            } else {
                originalData.dataTooltipResp = resp
            }
            // A full refresh is used because insertOpenVipTip may add the entry at a position this
            // method does not know.
            adapter?.notifyDataSetChanged()
        } else if (originalData != null) {
            adapter?.items?.remove(originalData)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onRefresh() {
        presenter.refresh()
    }

    override fun onLoadMore() {
        presenter.requestRecommendList()
    }

    override fun hasMore(): Boolean = bannerView == null || bannerView?.dataCount == 0

    override fun getMvpView(): PageStateView = this

    override fun showRecommends(list: MutableList<DataRecommend>?, refresh: Boolean) {
        // On refresh, an empty result keeps the loading view up and hides the list rather than
        // showing an empty adapter, and retry stays enabled either way. On load more, an empty
        // page marks the end and disables retry; otherwise the items are appended.
        if (refresh) {
            if (list.isNullOrEmpty()) {
                setLoadingVisible(true)
                recyclerView.visibility = View.GONE
            } else {
                setLoadingVisible(false)
                recyclerView.visibility = View.VISIBLE
                adapter.setDataList(list)
            }
            setRetryEnabled(true)
        } else {
            if (list.isNullOrEmpty()) {
                adapter.setHasMore(false)
                setRetryEnabled(false)
            } else {
                adapter.addAllItems(list)
            }
        }

        // 刷新/加载更多时，重新上报一次曝光
        exposureReporter.onShow()
    }

    private fun setupBannerInterval() {
        // The interval is multiplied by 1000, so a value of 5 becomes 5000. A null, zero or
        // negative value leaves the banner's own interval untouched.
        val bannerTimeInterval = ServiceLocator.getInstance().getAccountService().getConfiguration()?.bannerTimeInterval
        if ((bannerTimeInterval ?: 0) > 0) {
            bannerView?.setAutoPlayInterval((bannerTimeInterval ?: 0) * 1000)
        }
    }

    private fun refreshData() {
        // Cache listeners are registered before the first refresh request is sent.
        this.presenter?.registerCacheListeners()
        onRefresh()
    }

    @SuppressLint("InflateParams")
    private fun initBannerHeader() {
        // Inflated with a null parent because the view is handed to the adapter as a header rather
        // than attached here.
        this.headerView = LayoutInflater.from(context).inflate(R.layout.reader_layout_recommend_header, null)

        bannerView = this.headerView?.findViewById(R.id.banner_view)

        setupBannerInterval()

        val searchBanner = SearchBanner(context, trackingPageName)
        bannerAdapter = searchBanner
        bannerView?.let {
            it.setAdapter(searchBanner)
            // The banner gets its own exposure reporter, separate from the list's
            // exposureReporter.
            it.setBannerListener(BannerExposureReporter(context, it, statisticsPage))
        }
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Reports only once scrolling settles, so rows that pass by during a drag or fling are
            // not counted.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                exposureReporter.onHide()
            }
        }
    }

    private val exposureReporter = object : RecommendVisibilityListener {
        override fun onShow() {
            // Each call posts another scan one second later. Calls do not cancel scans that are
            // already pending.
            mainHandler.postDelayed({ onHide() }, 1000)
        }

        override fun onHide() {
            // The visible-item scan reads views and adapter items, so it runs on the main thread.
            reportVisible()
        }

        private fun reportVisible() {
            // A delayed post can run after the fragment is destroyed, so the scan stops here in
            // that case.
            if (isDestroyedState) {
                return
            }
            val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
            // With nothing laid out, both positions are RecyclerView.NO_POSITION (-1). The loop
            // then runs once, finds no view, and the presenter receives empty collections.
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()

            val allVisibleNovelList: ArrayList<Long> = ArrayList()
            val novelExposureMap: HashMap<Long?, MutableList<BookLabelListPresenter.NovelExposure>> = hashMapOf()
            for (i in first..last) {
                val firstChild: View? = layoutManager.findViewByPosition(i)

                if (firstChild is VisibleNovelProvider) {
                    val novelExposureList = mutableListOf<BookLabelListPresenter.NovelExposure>()
                    val visibleNovels = firstChild.getVisibleNovelViews()
                    // Rows that expose per-novel child views yield indexed labels. Otherwise the
                    // plain id list is used, each id indexed by its place in that list; for
                    // example, ids [11, 42] become (11, 0) and (42, 1).
                    if (!visibleNovels.isNullOrEmpty()) {
                        collectVisibleLabels(visibleNovels, novelExposureList)
                    } else {
                        val visibleNovelIds = firstChild.getVisibleNovelIds()
                        visibleNovelIds?.forEachIndexed { index, novelId ->
                            novelExposureList.add(BookLabelListPresenter.NovelExposure(novelId, index))
                        }
                    }

                    // Keyed by recommend id, so if two visible rows share an id, only the later
                    // row's list is kept.
                    novelExposureMap[firstChild.getVisibleRecommendId()] = novelExposureList

                    // Every row's ids go into the joined list, whichever path filled its exposure
                    // list.
                    val novelIds = firstChild.getVisibleNovelIds()
                    if (novelIds != null) {
                        allVisibleNovelList.addAll(novelIds)
                    }
                }
            }

            // The ids of all visible rows are joined once and passed to openScheme before the
            // per-row tracking calls.
            val joinedIds = presenter.joinIds(allVisibleNovelList)
            getPresenter().openScheme(joinedIds)

            novelExposureMap.forEach { (recommendId, novelExposureList) ->
                presenter.trackNovelShow(novelExposureList, recommendId)
            }
            novelExposureMap.clear()
        }
    }

    private fun collectVisibleLabels(
        visibleNovels: List<View>?,
        novelExposureList: MutableList<BookLabelListPresenter.NovelExposure>) {
        // Reads is801 for every view. The 801 path takes NovelIdProvider views and uses the view's
        // Int tag as the index, or 0 when the tag is missing. The other path takes
        // RecommendRankCardView views whose Int tag selects the label list. Views of any other
        // type add nothing.
        visibleNovels?.forEachIndexed { _, view ->
            val isS801 = ClientStatusChecker.getInstance().is801()
            if (isS801) {
                when (view) {
                    is NovelIdProvider -> {
                        val novelIndex = view.tag as? Int ?: 0
                        novelExposureList.add(BookLabelListPresenter.NovelExposure(view.getNovelId(), novelIndex))
                    }
                }
            } else {
                when (view) {
                    is RecommendRankCardView -> {
                        val providerTag = view.tag
                        if (providerTag is Int) {
                            val labels = view.getLabelList(providerTag)
                            if (!labels.isNullOrEmpty()) {
                                novelExposureList.addAll(labels)
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PayResultEvent?) {
        // Only the item at index 1 is checked, so a list with one item or none is left alone.
        val itemCount = adapter?.itemCount ?: 0
        if (itemCount <= 1) {
            return
        }

        val dataRecommend = adapter.getItem(1)
        if (dataRecommend?.type == 7) {
            Logger2.log(TAG, "remove open vip tip")
            // Removal here passes false to handleTooltipAction, while a close click passes true.
            removeRecommendItem(dataRecommend)
            presenter?.handleTooltipAction(false, dataRecommend)
        }
    }

    fun setBannerPlaying(playing: Boolean) {
        // Ignored once the fragment is destroyed, so a late caller does not start or stop the
        // banner.
        if (isDestroyedState) return
        if (playing) {
            bannerView?.startAutoPlay()
        } else {
            bannerView?.stopAutoPlay()
        }
    }

    private val openVipListener = object : RecommendOpenVipView.OpenVipCardClickListener {
        override fun onCloseClick(dataRecommend: DataRecommend?) {
            removeRecommendItem(dataRecommend)
            presenter?.handleTooltipAction(true, dataRecommend)
        }

        override fun onCardClick(subScene: String) {
            // The sub scene is recorded before navigating to the VIP recharge deep link.
            Tracker.getInstance().setSubScene(subScene)
            JumpUtils.jump(context, DeepLinks.vipRechargeNobleUrl())
        }
    }

    private fun removeRecommendItem(dataRecommend: DataRecommend?) {
        Logger2.log(TAG, "notifyItemRemove  itemData   = ${dataRecommend?.toString() ?: "null"}")
        adapter?.items?.let {
            // The position is taken from the items list before removal. An item not found there,
            // including null, returns without any change.
            val position = it.indexOf(dataRecommend)
            Logger2.log(TAG, "notifyItemRemove: position = ${position.toString()}")
            if (position == -1) {
                return
            }
            it.remove(dataRecommend)
            adapter.notifyItemRemoved(position)
        }
    }

    fun onBannerIntervalChanged() {
        // Re-reads the configured interval. A value that is now zero or missing keeps the interval
        // set earlier, because setupBannerInterval only applies positive values.
        if (isDestroyedState) return
        setupBannerInterval()
    }

    companion object {
        const val TAG = "RecommendListFragment"

        fun newInstance(): RecommendListFragment = RecommendListFragment()
    }
}
