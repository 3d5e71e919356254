/*
 * Drives a pull-to-refresh timeline list that can switch between a single-column list and a
 * two-column staggered grid, and reports analytics for the items that come into view. The layout
 * is inflated and its views bound first, then a scroll listener and the comment-send listener are
 * registered; setSelectedTab later installs the layout manager, decoration and adapter that most
 * other methods read. Presenter callbacks replace or append timeline data, toggle the empty view
 * and the refresh and load-more states. Exposure events come from the ExposureTracker's ranges,
 * and like-user requests and room exposure are sent when scrolling settles. EventBus events and
 * comment callbacks patch items in the adapter in place.
 */
package com.solrino.collect.dynamic.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import collect.R
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener
import com.solrino.base.baseclass.swipetoloadlayout.OnRefreshListener
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.comment.utils.CommentListener
import com.solrino.collect.comment.utils.CommentSendManager
import com.solrino.collect.comment.utils.DataCommentWrite
import com.solrino.collect.dynamic.analysis.DataDynamicExposure
import com.solrino.collect.dynamic.flow.view.FlowItemListener
import com.solrino.collect.dynamic.view.BottomSlideRecyclerView
import com.solrino.collect.login.visitor.LoginGuard
import com.solrino.collect.yocamediaplayer.manager.PlayerManager
import com.solrino.common.analytics.Analytics
import com.solrino.data.comment.DataComment
import com.solrino.sharedbox.analytics.ExposureTracker
import com.solrino.sharedbox.dynamic.DynamicEvent
import com.solrino.sharedbox.dynamic.DynamicRequestHelper
import com.solrino.sharedbox.dynamic.InputCommentDialog
import com.solrino.sharedbox.dynamic.ShareResultEvent
import com.solrino.sharedbox.location.LocationInfo
import com.solrino.sharedbox.utils.RecyclerViewUtils
import com.solrino.unitydata.TimelineItemResp
import decoration.BaseItemDecoration
import feed.FeedEvent
import app.jump.JumpServiceHub
import liveadv.LiveAdvHelper
import logging.Logger2
import me.nereo.multi_image_selector.image.Image
import app.core.ServiceLocator
import track.TrackState
import page.source.PageSource
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.max
import kotlin.math.min

/**
 * The type parameters tie the view interface to its presenter. The fragment is itself the flow
 * view, the refresh and load-more listener and the comment listener, so it passes `this` to the
 * swipe layout, the adapter and CommentSendManager.
 */
abstract class DynamicBaseFragment<U : DynamicFlowView, P : DynamicHomePresenter<U>> : LazyLoadFragment<P>(), DynamicFlowView, OnRefreshListener, OnLoadMoreListener, CommentListener {
    companion object {
        /**
         * Style value that setSelectedTab treats as the staggered grid; it is also passed as the
         * span count, so that grid has two columns.
         */
        const val STAGGERED_STYLE = 2
        const val TAG = "DynamicBaseFragment"
    }

    /**
     * Created in bindViews, attached to the RecyclerView in setSelectedTab, and reset whenever
     * appendTimelineItems replaces the data.
     */
    private var exposureTracker: ExposureTracker? = null
    private var scrollListener: DynamicScrollListener? = null
    private var commentDialog: InputCommentDialog? = null
    /**
     * Holds only the dy of the latest onScrolled call, not a running scroll total.
     */
    private var scrollY = 0
    private var skeletonContainer: FrameLayout? = null
    private var locationHelper: LocationInfo? = null
    private var rootLayout: ConstraintLayout? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var recyclerView: BottomSlideRecyclerView? = null
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    private var adapter: DynamicBaseAdapter? = null
    /**
     * Shared DynamicActionHelper instance that shows the more and comment dialogs and inserts
     * comments into the list.
     */
    private var commentHelper: DynamicActionHelper = DynamicActionHelper.instance

    fun getCommentDialog(): InputCommentDialog? = commentDialog

    fun setCommentDialog(v: InputCommentDialog?) {
        commentDialog = v
    }

    fun getRootLayout(): ConstraintLayout? = rootLayout

    fun setRootLayout(v: ConstraintLayout?) {
        rootLayout = v
    }

    fun getSwipeLayout(): SwipeToLoadLayout? = swipeLayout

    fun setSwipeLayout(v: SwipeToLoadLayout?) {
        swipeLayout = v
    }

    fun getRecyclerView2(): BottomSlideRecyclerView? = recyclerView

    fun setRecyclerView(v: BottomSlideRecyclerView?) {
        recyclerView = v
    }

    fun getEmptyViewStub(): ViewStub? = emptyViewStub

    fun setEmptyViewStub(v: ViewStub?) {
        emptyViewStub = v
    }

    fun getEmptyView(): View? = emptyView

    fun setEmptyView(v: View?) {
        emptyView = v
    }

    protected fun getLayoutManager(): RecyclerView.LayoutManager? = layoutManager

    protected fun setLayoutManager(v: RecyclerView.LayoutManager?) {
        layoutManager = v
    }

    protected fun getItemDecoration(): RecyclerView.ItemDecoration? = itemDecoration

    protected fun setItemDecoration(v: RecyclerView.ItemDecoration?) {
        itemDecoration = v
    }

    fun getAdapter(): DynamicBaseAdapter? = adapter

    fun setAdapter(v: DynamicBaseAdapter?) {
        adapter = v
    }

    fun getScrollListener(): DynamicScrollListener? = scrollListener

    fun setScrollListener(v: DynamicScrollListener?) {
        scrollListener = v
    }

    fun getScrollY(): Int = scrollY

    fun setScrollY(v: Int) {
        scrollY = v
    }

    fun getExposureTracker(): ExposureTracker? = exposureTracker

    fun setExposureTracker(v: ExposureTracker?) {
        exposureTracker = v
    }

    protected fun getSkeletonContainer(): FrameLayout? = skeletonContainer

    protected fun setSkeletonContainer(v: FrameLayout?) {
        skeletonContainer = v
    }

    /**
     * bindViews must run before initScrollListener, because the scroll listener is added to the
     * RecyclerView that bindViews looks up; if the order were reversed, the safe call would leave
     * the list without a listener.
     */
    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootLayout = inflater?.inflate(R.layout.group_fragment_base_dynamic, container, false) as ConstraintLayout?
        bindViews()
        initScrollListener()
        return rootLayout
    }

    private fun initScrollListener() {
        // Visible items are reported once, when a fling or drag settles, not on every frame.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems()
                }
            }

            // Each onScrolled pass stores its dy and forwards the event to the scroll listener a
            // subclass set, if any.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                setScrollY(dy)
                getScrollListener()?.onScrolled(recyclerView, dx, dy)
            }
        })
        // Registers under this fragment's hashCode, the same key that reportExposure passes as
        // hashCodeKey when sending comments and that onDestroyView removes.
        CommentSendManager.setListener(hashCode(), this)
    }

    /**
     * Both refresh and load-more start enabled. The exposure tracker is created here, so it exists
     * before setSelectedTab tries to attach it.
     */
    private fun bindViews() {
        swipeLayout = rootLayout?.findViewById(R.id.swipe_to_load_layout)
        recyclerView = rootLayout?.findViewById(R.id.swipe_target)
        emptyViewStub = rootLayout?.findViewById<ViewStub>(R.id.empty_view)
        swipeLayout?.setOnRefreshListener(this)
        swipeLayout?.setOnLoadMoreListener(this)
        swipeLayout?.setLoadMoreEnabled(true)
        swipeLayout?.setRefreshEnabled(true)
        skeletonContainer = rootLayout?.findViewById(R.id.skeleton_container)
        RecyclerViewUtils.attachLoadMore(recyclerView, swipeLayout)
        initExposureTracker()
    }

    open fun isVisibleCheckEnabled(): Boolean = false

    protected open fun onVisibleItemsChanged() {}

    /**
     * Reads the id from the video part for video items and from the image-text part otherwise, and
     * only when lotteryStatus is non-zero. An id of 0, or a missing part, sends no event.
     */
    private fun reportRaffleMarkingShow(resp: TimelineItemResp?) {
        if (resp == null) {
            return
        }
        var dynamicId = 0L
        if (resp.isItemTypeVideo) {
            resp.videoResp?.let {
                if (it.lotteryStatus != 0) {
                    dynamicId = it.id
                }
            }
        } else {
            resp.imgTxtResp?.let {
                if (it.lotteryStatus != 0) {
                    dynamicId = it.id
                }
            }
        }
        if (dynamicId == 0L) {
            return
        }
        val eventMap: MutableMap<String, String> = HashMap(2)
        eventMap["dynamic"] = dynamicId.toString()
        Analytics.getInstance().createEvent(context, "default", "raffle_marking_show").setEventType("3").setParams(eventMap).report()
    }

    /**
     * Runs only when a subclass turns on isVisibleCheckEnabled, and only with a linear or
     * staggered layout manager; any other manager returns early. For a linear list with first
     * visible 3, last visible 8 and 21 data items, the range becomes 2 to 7, and subList(2, 7)
     * covers data items 2 through 6. The one-position shift matches a header ahead of the data.
     */
    private fun reportVisibleItems() {
        if (!isVisibleCheckEnabled()) {
            return
        }
        val layoutManager = layoutManager ?: return
        val checkedVerticallyBound: Int?
        val correctFirstVisibleBound: Int
        val correctLastVisibleBound: Int
        if (layoutManager is LinearLayoutManager) {
            checkedVerticallyBound = layoutManager.findFirstVisibleItemPosition()
            correctFirstVisibleBound = max(checkedVerticallyBound - 1, 0)
            correctLastVisibleBound = min(layoutManager.findLastVisibleItemPosition() - 1, adapter?.getDataList()?.lastIndex ?: -1)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            // A staggered grid reports one first and one last position per span. The smallest
            // first and the largest last are used as the range, without the one-position shift.
            val firstPositions = IntArray(layoutManager.spanCount)
            val lastPositions = IntArray(layoutManager.spanCount)
            layoutManager.findFirstVisibleItemPositions(firstPositions)
            layoutManager.findLastVisibleItemPositions(lastPositions)
            checkedVerticallyBound = firstPositions.minOrNull()
            correctFirstVisibleBound = max(firstPositions.minOrNull() ?: -1, 0)
            correctLastVisibleBound = min(lastPositions.maxOrNull() ?: -1, adapter?.getDataList()?.lastIndex ?: -1)
        } else {
            return
        }
        val dataList = adapter?.getDataList() ?: return
        // Every room item in the copied list gets its index as its location before any exposure is
        // sent, not only the visible ones.
        val itemList = ArrayList<TimelineItemResp>(dataList)
        for (i in 0 until itemList.size) {
            itemList[i].roomResp?.setLocation(i)
        }
        // When the first visible position is 0, which means the list is at its top, the subclass
        // hook runs.
        if (checkedVerticallyBound != null && checkedVerticallyBound == 0) {
            onVisibleItemsChanged()
        }
        // The range needs at least two positions, since first must be below last. Like-user
        // requests are split into non-room and room dynamic ids, and only room items go to the
        // room exposure report.
        if (correctFirstVisibleBound >= 0 && correctLastVisibleBound < itemList.size && correctFirstVisibleBound < correctLastVisibleBound) {
            val visibleItems = itemList.subList(correctFirstVisibleBound, correctLastVisibleBound)
            val editorItems: MutableList<TimelineItemResp> = visibleItems.filter { !it.isItemTypeRoom() }.toMutableList()
            val dynamicIdList = editorItems.mapNotNull { it.getDynamicModel()?.getId() }
            val roomItems: MutableList<TimelineItemResp> = visibleItems.filter { it.isItemTypeRoom() }.toMutableList()
            val roomDynamicIdList = roomItems.mapNotNull { it.getDynamicModel()?.getId() }
            getPresenter().requestLikeUsers(dynamicIdList, roomDynamicIdList, getLoadSource())
            val roomResps = visibleItems.filter { it.isItemTypeRoom() }.mapNotNull {
                return@mapNotNull it.roomResp
            }
            LiveAdvHelper.reportRoomExposure(roomResps, context, createViewCallback().getTrackingPageName())
        }
    }

    /**
     * Waits 500 ms so that a newly set list can lay out and finish its scroll to the top before
     * the visible positions are read.
     */
    private fun scheduleVisibleCheck() {
        recyclerView?.postDelayed({ reportVisibleItems() }, 500L)
    }

    /**
     * Despite its name, this replaces the whole data list. It then scrolls to the top on the next
     * frame, hides the empty view and resets exposure tracking so that the new items report again.
     * A null or empty list only clears the adapter.
     */
    override fun appendTimelineItems(items: List<TimelineItemResp>?) {
        if (!items.isNullOrEmpty()) {
            adapter?.setDataList(items)
            recyclerView?.post {
                recyclerView?.smoothScrollToPosition(0)
            }
            emptyView?.visibility = View.GONE
            stopExposureTracking()
            scheduleVisibleCheck()
        } else {
            adapter?.clearData()
        }
    }

    /**
     * Any style other than STAGGERED_STYLE, including null, gives the single-column list and
     * clears the double-style background. The layout manager is set before the adapter, and only
     * the decoration at index 0 is swapped, so calling this again does not pile up decorations.
     */
    override fun setSelectedTab(style: Int?) {
        if (style == STAGGERED_STYLE) {
            layoutManager = WrapStaggeredGridLayoutManager(STAGGERED_STYLE, RecyclerView.VERTICAL)
            adapter = DynamicDoubleListAdapter(context, getPageSource(), getCardStyle(), getSourceId(), getTrackingPageName(), getPresenter() as FlowItemListener?)
            itemDecoration = SpacingItemDecoration(context, 1, STAGGERED_STYLE, getItemSpacing(), getItemSpacing())
            if (isDoubleStyleBgEnabled()) {
                skin.support.SkinResourceHelper.setImageOrBackground(recyclerView, R.drawable.dynamic_bg_double_style)
            }
        } else {
            layoutManager = WrapLinearLayoutManager(context)
            adapter = createListAdapter()
            itemDecoration = BaseItemDecoration(0, 0)
            recyclerView?.background = null
        }
        recyclerView?.layoutManager = getLayoutManager()
        val decoration = getItemDecoration()
        recyclerView?.apply {
            if (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            decoration?.let { addItemDecoration(it) }
        }
        // Attaching here means the tracker follows the list once a layout exists; the adapter is
        // set last, after the load-more footer flags are set.
        exposureTracker?.attach(recyclerView)
        adapter?.setShowNoMore(true)
        adapter?.setHasMore(false)
        recyclerView?.setAdapter(getAdapter())
    }

    open fun isDoubleStyleBgEnabled(): Boolean = true

    open fun isCommentEnabled(): Boolean {
        return false
    }

    /**
     * Posts to the next frame, where the adapter removes the item at that adapter position.
     */
    override fun setColumnCount(adapterPosition: Int) {
        recyclerView?.post { notifyItemAtPosition(adapterPosition) }
    }

    private fun initExposureTracker() {
        exposureTracker = ExposureTracker()
        exposureTracker?.setOnExposureListener(object : ExposureTracker.ExposureListener {
            override fun onExposure(start: Int, end: Int) {
                trackExposure(start, end)
            }
        })
    }

    /**
     * Walks from start to end inclusive and stops early at the end of the data. With start 2, end
     * 4 and three items, only position 2 is reported. Items of type -1000 send the event show with
     * position 0, and type 30 sends it with the header count subtracted. Every other type sends
     * the raffle, cover and item exposure reports.
     */
    private fun trackExposure(start: Int, end: Int) {
        val data = adapter?.getItems() ?: return
        val size = data.size
        if (start > end) {
            return
        }
        var pos = start
        while (size > pos) {
            val fileItem = data[pos]
            if (fileItem.itemType == -1000) {
                reportConsumeEventShow(0)
            } else if (fileItem.itemType != 30) {
                reportRaffleMarkingShow(fileItem)
                getPresenter()?.reportCoverShow(fileItem)
                reportItemExposure(getItemEventName(fileItem.isItemTypeRoom()), getItemEventId(fileItem.isItemTypeRoom()), fileItem, pos)
            } else {
                val mHeaderCount = adapter?.headerCount ?: 0
                reportConsumeEventShow(pos - mHeaderCount)
            }
            if (pos == end) {
                break
            }
            pos++
        }
    }

    private fun reportConsumeEventShow(position: Int) {
        val eventMap: MutableMap<String, String?> = HashMap()
        // dynamic_style is taken from the presenter's tracker and is null when there is no
        // tracker.
        val style = getPresenter()?.tracker?.dynamicStyle
        eventMap["dynamic_style"] = style?.toString()
        eventMap["position"] = position.toString()
        Analytics.getInstance().createEvent(context, "consume", "community_event_show").setEventType("3").setParams(eventMap).report()
    }

    private fun stopExposureTracking() {
        exposureTracker?.reset()
    }

    /**
     * Starts from the tracker's parameters for the item, or from an empty map, then adds the
     * module id, the room id for room items and is_live as 1 or 0 from the author's room state.
     * item_source travels separately as extra parameters.
     */
    private fun reportItemExposure(eventKey: String, sourceModuleId: Long, resp: TimelineItemResp, position: Int) {
        val itemSourceMap: MutableMap<String, String> = HashMap(2)
        itemSourceMap["item_source"] = resp.itemSource.toString()
        var eventMap = getPresenter().tracker?.buildEventParams(resp, position)
        if (eventMap == null) {
            eventMap = HashMap<String, String?>()
        }
        eventMap.put("source_module", sourceModuleId.toString())
        resp.roomResp?.let {
            eventMap.put("living_room", it.id.toString())
        }
        eventMap.put("is_live", (if (resp.dynamicModel?.userResp?.roomResp?.isLiving == true) 1 else 0).toString())
        Analytics.getInstance().createEvent(context, "consume", eventKey).setEventType("3").setParams(eventMap).setExtraParams(itemSourceMap).report()
    }

    override fun isRefreshing(): Boolean = false

    /**
     * Stops any running refresh or load-more animation. Refresh is then enabled only as far as
     * isRefreshing() allows; that method returns false here, so pull-to-refresh stays off unless a
     * subclass overrides it.
     */
    override fun refreshData() {
        if (swipeLayout?.isRefreshing == true) {
            swipeLayout?.isRefreshing = false
        }
        swipeLayout?.setRefreshEnabled(isRefreshing())
        if (swipeLayout?.isLoadingMore == true) {
            swipeLayout?.setLoadingMore(false)
        }
        scrollListener?.onScrollStateChanged()
    }

    override fun onRefresh() {
        getPresenter()?.refresh()
    }

    override fun loadData() {
        onRefresh()
    }

    override fun createSkeletonConfig(): com.ethanhua.skeleton.SkeletonConfig {
        return com.ethanhua.skeleton.SkeletonConfig.Builder()
                .bind(skeletonContainer)
                .load(R.layout.skeleton_layout_group)
                .build()
    }

    /**
     * true clears the data and shows the empty view, and false hides it. The stub is inflated only
     * the first time and then dropped, because a ViewStub cannot be inflated a second time.
     */
    override fun setRefreshEnabled(status: Boolean) {
        if (status) {
            adapter?.clearData()
            if (emptyView == null) {
                emptyView = emptyViewStub?.inflate()
                emptyViewStub = null
            }
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    override fun onLoadMore() {
        getPresenter()?.loadMore()
    }

    /**
     * Keeps the swipe layout's load-more gesture and the adapter's has-more footer in step.
     */
    override fun setLoadingMore(flag: Boolean) {
        swipeLayout?.setLoadMoreEnabled(flag)
        adapter?.setHasMore(flag)
    }

    override fun hasMoreData(): Boolean {
        return false
    }

    /**
     * Appends to the existing data. The one-pixel scroll dispatches onScrolled to the listeners
     * when the list is able to move.
     */
    override fun setTimelineItems(items: List<TimelineItemResp>?) {
        if (!items.isNullOrEmpty()) {
            adapter?.addAllItems(items)
            recyclerView?.scrollBy(0, 1)
        }
    }

    override fun getPageSource(): PageSource = PageSource.COMMUNITY_SQUARE

    override fun getLastLoadTime(): Long = 19001L

    override fun getItemListener(): DynamicBaseAdapter? = adapter

    override fun getRecyclerView(): RecyclerView? = recyclerView

    /**
     * Maps an adapter position to a data position; with no adapter the position is returned
     * unchanged.
     */
    override fun getPositionOfItem(position: Int): Int {
        return adapter?.getDataPosition(position) ?: position
    }

    override fun startPostsDetail(resp: TimelineItemResp?, avatar: View?, scrollToPlus: Boolean) {
        resp?.let {
            JumpServiceHub.getInstance().groupJumpService.jumpToTimelineView(
                activity, it, 18001L, PageSource.DYNAMIC, 0, 0, 140, scrollToPlus, avatar
            )
        }
    }

    override fun createPresenter(): P? = null

    override fun createViewCallback(): BaseView = this

    override fun shouldRegisterEventBus(): Boolean = true

    /**
     * Unregisters the comment listener under the same hashCode key used when it was added, so that
     * later send results do not reach a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger2.info(TAG, "onDestroyView: removeUpdates")
        CommentSendManager.removeListener(hashCode())
    }

    private fun notifyItemAtPosition(position: Int) {
        adapter?.removeItemAtAdapterPosition(position)
    }

    override fun removeItem(resp: TimelineItemResp?) {
        recyclerView?.post { adapter?.removeItem(resp) }
    }

    /**
     * Events with a dynamic id of 0 are ignored. Each sync type passes only the fields it carries,
     * and the named arguments leave the others null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: DynamicEvent?) {
        if (event == null) {
            return
        }
        if (event.getDynamicId() == 0L) {
            return
        }
        when (event.getSyncContentType()) {
            DynamicEvent.ContentType.ContentTypeFollow -> syncLikeStatus(event.getDynamicId(), event.getFollowStatus())
            DynamicEvent.ContentType.ContentTypeLike -> syncCommentAndLikeStatus(event.getDynamicId(), event.getLikeStatus(), event.getCommentId(), contentType = event.getSyncContentType())
            DynamicEvent.ContentType.ContentTypeComment -> syncCommentAndLikeStatus(event.getDynamicId(), commentCount = event.getCount(), contentType = event.getSyncContentType())
            DynamicEvent.ContentType.ContentTypeCommentAndLike, DynamicEvent.ContentType.ContentTypeCommentAndLikeAndPlayCount ->
                syncCommentAndLikeStatus(event.getDynamicId(), event.getLikeStatus(), event.getCommentId(), event.getCount(), event.getSyncContentType())
            else -> {
            }
        }
    }

    private fun syncLikeStatus(dynamicId: Long?, followStatus: Boolean?) {
        adapter?.updateFollowStatus(dynamicId, followStatus)
    }

    private fun syncCommentAndLikeStatus(dynamicId: Long?, likeStatus: Boolean? = null, commentId: Long? = null, commentCount: Int? = null,
                                         contentType: Any) {
        adapter?.syncCommentAndLikeStatus(dynamicId, likeStatus, commentId, commentCount, contentType)
    }

    /**
     * Acts only for events whose target hash matches this view and while the view is not
     * destroyed. On code 200, a pending share id is reported once and then cleared in TrackState,
     * so a repeated success does not send it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareResult(event: ShareResultEvent) {
        if (!createViewCallback().isDestroyedState() && event.getTargetHash() == createViewCallback().hashCode()) {
            when (event.getResultCode()) {
                4 -> {
                    ServiceLocator.getInstance().getCommonService().showLiveDialog(context, createViewCallback().hashCode(), event.getTargetHash(), getPresenter()?.downloadFileName, getPresenter()?.fileSize ?: 0)
                }
                200 -> {
                    showToastRes(R.string.share_success)
                    val shareId = TrackState.lastShareId
                    if (shareId != 0L) {
                        DynamicRequestHelper.sendDynamicAction(21, shareId, TrackState.lastBizType, 0, createViewCallback().getTrackingPageName())
                        TrackState.lastShareId = 0L
                        TrackState.lastBizType = 0
                    }
                }
                100 -> showToastRes(R.string.share_fail)
                101 -> showToastRes(R.string.share_cancel)
            }
        }
    }

    open fun onCommentClick(resp: TimelineItemResp?) {
    }

    /**
     * Shows the more dialog for the item. The report action calls the presenter only when
     * checkLoginOrRedirect returns false.
     */
    override fun updateItemAt(resp: TimelineItemResp?, position: Int) {
        commentHelper.showMoreDialog(activity, isCommentEnabled(), resp, object : MoreClickListener {
            override fun onDeleteConfirmed() {
                getPresenter()?.deleteItem(resp)
            }

            override fun onReport() {
                if (!LoginGuard.getInstance().checkLoginOrRedirect(this@DynamicBaseFragment.context)) {
                    getPresenter()?.reportContent(resp)
                }
            }

            override fun onTopToggle() {
                onCommentClick(resp)
            }
        })
    }

    open fun getLoadSource(): Int = 0

    open fun getSourceId(): Long = 0L

    open fun getCardStyle(): Int = 0

    open fun getItemSpacing(): Int = 12

    open fun createListAdapter(): DynamicSingleListAdapter {
        return DynamicSingleListAdapter(context, getPageSource(), getCardStyle(), getSourceId(), getTrackingPageName(), isCommentEnabled(), getLastLoadTime(), getPresenter() as FlowItemListener?, this)
    }

    override fun onCommentDeleted(data: DataComment?, location: Long?) {
        commentDialog?.markPendingReset()
    }

    override fun onReplyDeleted(comment: DataComment?, reply: DataComment?, location: Long?) {
        handleCommentAdded(reply)
    }

    override fun onCommentReported(comment: DataComment?, location: Long?) {
        handleCommentAdded(comment)
    }

    override fun onCommentLiked(comment: DataComment?, likeCount: Long?) {
    }

    /**
     * Converts the data index to an adapter position by adding the header count. For example, data
     * index 3 with one header gives adapter position 4; both positions are passed to the helper.
     */
    private fun handleCommentAdded(comment: DataComment?) {
        val position = findCommentPosition(comment)
        if (position < 0) {
            return
        }
        val currentAdapter = adapter ?: return
        val offset = currentAdapter.headerCount
        commentHelper.insertCommentIntoList(commentDialog, position + offset, comment, position, currentAdapter)
    }

    /**
     * Matches the first item whose dynamic id equals the comment's rootId. It returns -1 when
     * nothing matches or when there is no adapter.
     */
    private fun findCommentPosition(comment: DataComment?): Int {
        val parentId = comment?.rootId
        val position = adapter?.getDataList()?.indexOfFirst {
            it?.getDynamicModel()?.getId() == parentId
        } ?: -1
        return if (position >= 0) position else -1
    }

    /**
     * Opens the comment dialog and keeps it so that the comment callbacks can reach it. On submit,
     * the current player position is attached only when usePlayPosition is set and a player
     * exists, and otherwise 0. The send is keyed by this fragment's hashCode, the key registered
     * in initScrollListener.
     */
    override fun reportExposure(itemPosition: Int, dataPosition: Int, rootId: Long, rootType: Int, usePlayPosition: Boolean) {
        commentDialog = commentHelper.showCommentDialog(
            activity, getTrackingPageName(), rootType, object : InputCommentDialog.CommentSubmitListener {
                override fun onSubmit(sequence: CharSequence?, list: List<Image>?) {
                    val playPosition: Long = if (usePlayPosition && PlayerManager.getInstance().getCurrentPlayer() != null) {
                        PlayerManager.getInstance().getCurrentPlayer().getCurrentPosition()
                    } else {
                        0L
                    }
                    CommentSendManager.sendComment(
                        sequence?.toString(), list,
                        DataCommentWrite(
                            rootId, rootType, rootId, rootType, playPosition
                        ), getTrackingPageName(), this@DynamicBaseFragment.context, hashCodeKey()
                    )
                }
            }
        )
    }

    private fun hashCodeKey(): Int {
        return hashCode()
    }

    private fun getItemEventName(isRoom: Boolean?): String {
        return if (isRoom == true) "liveroom_show" else "community_dynamic_show"
    }

    private fun getItemEventId(isRoom: Boolean?): Long {
        return if (isRoom == true) 13005L else 13004L
    }

    /**
     * Updates only the first item whose real id matches, then returns. Image-text items also take
     * the new image list, while video items do not. The notify adds the header count to turn the
     * data index into an adapter position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: FeedEvent?) {
        if (event == null) return
        (adapter?.getDataList())?.forEachIndexed { index, item ->
            if (item.getRealId() == event.getId()) {
                if (item.isItemTypeImgtxt) {
                    item.imgTxtResp?.let { img ->
                        img.title = event.getTitle()
                        img.dynamicTitle = event.getDynamicTitle()
                        img.imgList = event.getImgList()
                        img.bindDramaResp = event.getBindDramaResp()
                        img.groupActivityResp = event.getGroupActivityResp()
                        img.introduce = event.getIntroduce()
                    }
                } else if (item.isItemTypeVideo) {
                    item.videoResp?.let {
                        it.title = event.getTitle()
                        it.dynamicTitle = event.getDynamicTitle()
                        it.bindDramaResp = event.getBindDramaResp()
                        it.introduce = event.getIntroduce()
                        it.groupActivityResp = event.getGroupActivityResp()
                    }
                }
                adapter?.let {
                    it.notifyItemChanged(index + it.headerCount)
                }
                return
            }
        }
    }

    /**
     * Bindings are checked in order: drama, then set (which also fills radiosetId), then goods.
     * POI ids are filled independently of that choice. Ids in a list are joined with commas, so
     * goods 5 and 7 give "5,7".
     */
    private fun buildDynamicExposure(resp: TimelineItemResp?, position: Int): DataDynamicExposure {
        val exposure = DataDynamicExposure()
        exposure.dynamic_type = 1
        exposure.biz_type = resp?.bizType
        exposure.dynamic = resp?.dynamicModel?.id
        exposure.user = resp?.dynamicModel?.userResp?.id
        exposure.group = resp?.tagResp?.id
        exposure.audio = resp?.audioResp?.id
        resp?.dynamicModel?.dynamicBindResp?.let { bindResp ->
            if (bindResp.bindDramaResp != null) {
                exposure.radioId = bindResp.bindDramaResp?.radioDramaId
            } else if (bindResp.bindSetResp != null) {
                exposure.radioId = bindResp.bindSetResp?.radioDramaId
                exposure.radiosetId = bindResp.bindSetResp?.setId
            } else if (!bindResp.bindGoodsRespList.isNullOrEmpty()) {
                bindResp.bindGoodsRespList?.let { goodsList ->
                    val builder = StringBuilder()
                    for (goods in goodsList) {
                        if (builder.isNotEmpty()) {
                            builder.append(",")
                        }
                        builder.append(goods.goodsId)
                    }
                    exposure.goodsid = builder.toString()
                }
            }
            if (!bindResp.bindPoiRespList.isNullOrEmpty()) {
                bindResp.bindPoiRespList?.let { poiList ->
                    val builder = StringBuilder()
                    for (poi in poiList) {
                        if (builder.isNotEmpty()) {
                            builder.append(",")
                        }
                        builder.append(poi.id)
                    }
                    exposure.poiid = builder.toString()
                }
            }
        }
        exposure.topic = resp?.dynamicModel?.groupActivityResp?.id
        exposure.location = position
        exposure.dynamic_style = getPresenter()?.tracker?.dynamicStyle
        exposure.item_source = resp?.itemSource
        return exposure
    }
}
