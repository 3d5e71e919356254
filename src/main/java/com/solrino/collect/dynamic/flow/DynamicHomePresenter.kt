/*
 * Handles a timeline list's item callbacks and the results of page loads for a dynamic feed
 * screen. Click callbacks from FlowItemListener go to jump services, the card helper, or share and
 * report requests, and most of them also send an event through tracker, which initData creates.
 * refresh resets pageIndex and then calls the onLoadStart hook that subclasses implement. Load
 * results come back through handleCompleted or refreshOnEmpty, which advance paging, update the
 * view and pass ad data to adHelper. feedType and pageIndex are shared state: result handling sets
 * them, and the click, layout and decoration paths read them.
 */
package com.solrino.collect.dynamic.flow

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.api.CommentApi
import app.shared.AppConfig
import app.core.ServiceLocator
import app.jump.JumpServiceHub
import track.TrackState
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.dynamic.card.AttentionHandler
import com.solrino.collect.dynamic.card.DynamicCardActions
import com.solrino.collect.dynamic.flow.utils.DynamicAdvTimelineProvider
import com.solrino.collect.dynamic.flow.utils.DynamicEventTracker
import com.solrino.collect.dynamic.flow.view.FlowItemListener
import com.solrino.collect.login.visitor.LoginGuard
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.JumpUtils
import com.solrino.data.adv.DataAdResp
import com.solrino.data.adv.DataAdv
import com.solrino.base.network.ResponseNoData
import com.solrino.data.common.DataReportBean
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.video.DataHomeVideoContent
import com.solrino.response.ResponseShareInfo
import com.solrino.sharedbox.ad.core.feed.AdFeedListener
import com.solrino.sharedbox.dynamic.ReportHelper
import com.solrino.unitydata.TimelineItemResp
import liveadv.LiveAdvHelper
import liveroom.GiftSendState
import liveroom.TimelineItemBuilder

/**
 * Presenter that bridges the dynamic home page runtime with the current timeline callbacks.
 */
open class DynamicHomePresenter<U : DynamicFlowView> : BaseMvpLifecycle<U>(), FlowItemListener,
    AdFeedListener {

    companion object {
        const val TAG = "DynamicHomePresenter"

        const val DEFAULT_PAGE_SIZE = 20

        /**
         * refresh resets pageIndex to this value. handleCompleted and refreshOnEmpty compare
         * pageIndex against it to decide whether a result is the first page.
         */
        const val FIRST_PAGE_INDEX = 1

        /**
         * If a first page returns fewer items than this, for example 6, handleCompleted calls
         * loadMore at once to fetch the next page.
         */
        const val MIN_FIRST_PAGE_SIZE = 10
    }

    /**
     * This width is passed to adHelper.updateScreenScale. It starts as the screen width, and
     * calculateItemWidth recomputes it on each first-page result.
     */
    private var itemWidth = DensityUtils.getScreenWidth(attachedContext)
    /**
     * handleCompleted sets this from a first-page result. A value of 2 turns on decoration
     * refresh, and with isVideoFeedEnabled it turns on single-column mode. A value of 1 makes
     * items full width.
     */
    var feedType: Int? = 0
    private val cardHelper: AttentionHandler = DynamicCardActions()
    private val adHelper = DynamicAdvTimelineProvider()

    /**
     * This is the next page to request. handleCompleted increments it only when a page returns
     * items.
     */
    var pageIndex = FIRST_PAGE_INDEX
    /**
     * This class only ever sets it to false, in handleCompleted and refreshOnEmpty.
     */
    var isLoading = false

    /**
     * It stays null until initData runs, so the safe calls drop any events tracked before that.
     */
    var tracker: DynamicEventTracker? = null
    /**
     * requestShare writes this and fileSize from the video content of the most recent share.
     * Without video, the name is null and the size is 0.
     */
    var downloadFileName: String? = null
    var fileSize = 0

    /**
     * When this is true, jumpToDetail passes the clicked view to the detail screens; otherwise it
     * passes null.
     */
    private val isSingleColumnMode: Boolean
        get() = feedType == 2 && isVideoFeedEnabled()

    /**
     * jumpToDetail uses this as the offset for TimelineItemBuilder when it opens video content.
     */
    protected open fun getListType(): Int = 5

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        tracker = DynamicEventTracker(attachedContext)
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        // adHelper is attached to the list and adapter in handleCompleted on every result, and it
        // is released here when the view is destroyed.
        adHelper.release()
    }

    /**
     * Inserting or removing an ad shifts item positions, so decorations are refreshed, but only
     * when feedType is 2.
     */
    override fun <T> onAdItemInserted(position: Int, data: T) {
        refreshDecorations()
    }

    /**
     * Returns whether video feed style is enabled for current page instance.
     */
    open fun isVideoFeedEnabled(): Boolean = false

    /**
     * Hook for subclasses to load data; called by refresh and loadMore.
     */
    open fun onLoadStart() {}

    /**
     * Starts a full list refresh from first page.
     */
    open fun refresh() {
        pageIndex = FIRST_PAGE_INDEX
        // Load-more is turned back on before the new first page arrives, because an earlier empty
        // page in handleCompleted may have turned it off.
        viewModel?.setLoadingMore(true)
        onLoadStart()
    }

    /**
     * Starts loading next page.
     */
    open fun loadMore() {
        // pageIndex is not changed here, because handleCompleted already advanced it after the
        // previous page.
        onLoadStart()
    }

    override fun onAdItemRemoved(index: Int) {
        refreshDecorations()
    }

    override fun onLikeClick(clickView: View?, position: Int, itemData: TimelineItemResp?) {
        tracker?.trackEvent(
            itemData,
            "community_dynamic_like_click",
            "Um_Event_click_community_dongtai_like",
            position
        )
    }

    override fun onGroupTitleClick(groupId: Int?, itemData: TimelineItemResp?, position: Int) {
        // groupId is already an Int and is widened to Long for the jump service. A null groupId
        // skips the navigation but still tracks the click.
        groupId?.toInt()?.let { id ->
            JumpServiceHub.getInstance().groupJumpService.openGroupDetail(attachedContext, id.toLong())
        }
        tracker?.trackEvent(
            itemData,
            "community_dynamic_group_click",
            "Um_Event_click_community_dongtai_group",
            position
        )
    }

    override fun onContentClick(clickView: View?, itemData: TimelineItemResp?) {
        cardHelper.openUserHome(clickView, itemData)
    }

    override fun onDetailClick(clickView: View?, timelineItemResp: TimelineItemResp?) {
        // The lottery id comes from the resource that matches the item type: video, image-text or
        // audio. A null item, another type or a missing resource gives 0, and only a positive id
        // opens the lottery page. For example, a video item whose videoResp.lotteryId is 55 opens
        // lottery 55.
        val lotteryId = when {
            timelineItemResp != null && timelineItemResp.isItemTypeVideo -> {
                timelineItemResp.videoResp?.lotteryId ?: 0L
            }

            timelineItemResp != null && timelineItemResp.isItemTypeImgtxt -> {
                timelineItemResp.imgTxtResp?.lotteryId ?: 0L
            }

            timelineItemResp != null && timelineItemResp.isItemTypeAudio -> {
                timelineItemResp.audioResp?.lotteryId ?: 0L
            }

            else -> 0L
        }
        if (lotteryId > 0) {
            JumpServiceHub.getInstance().videoJumpService.jumpToLottery(attachedContext, lotteryId)
        }
    }

    override fun onImageClick(position: Int, itemData: TimelineItemResp?) {
        tracker?.trackEvent(
            itemData,
            "community_dynamic_pic_click",
            null,
            position
        )
    }

    override fun onVideoClick(
        position: Int,
        clickView: View?,
        itemData: TimelineItemResp?
    ) {
        tracker?.trackEvent(
            itemData,
            "community_dynamic_video_click",
            null,
            position
        )
    }

    override fun onAvatarClick(
        clickView: View?,
        position: Int,
        itemData: TimelineItemResp?,
        radioId: Long,
        userId: Long
    ) {
        cardHelper.openLiveOrProfile(clickView, itemData, radioId, userId)
        tracker?.trackEvent(
            itemData,
            "content_user_click",
            null,
            position
        )
    }

    override fun onActiveClick(clickView: View?, position: Int, dataAdv: DataAdv?) {
        JumpUtils.openUrl(attachedContext, dataAdv?.link)
        // The click is tracked by position only, with no item data.
        tracker?.trackCommunityEventClick(position)
    }

    override fun onMoreClick(clickView: View?, position: Int, itemData: TimelineItemResp?) {
        viewModel?.updateItemAt(itemData, position)
    }

    override fun onShareClick(clickView: View?, position: Int, itemData: TimelineItemResp?) {
        // Only a non-null item is shared, but the click is tracked either way.
        itemData?.let {
            shareItem(it)
        }
        tracker?.trackEvent(
            itemData,
            "community_dynamic_share_click",
            "Um_Event_click_community_dongtai_share",
            position
        )
    }

    override fun onCommentClick(clickView: View?, position: Int, itemData: TimelineItemResp?) {
        // An item that already has comments goes straight to the detail page in comment mode. With
        // zero comments the user must be logged in, and if checkLoginOrRedirect returns true the
        // call ends before any tracking.
        itemData ?: return
        if (itemData.commentCount != 0L) {
            jumpToDetail(clickView, itemData, true)
        } else {
            if (LoginGuard.getInstance().checkLoginOrRedirect(attachedContext)) return
            val accountService = ServiceLocator.getInstance().accountService
            val level = accountService.getAccount()?.level ?: 0
            // If the level is 0 or at least accountService.followCount, an exposure is reported
            // instead of opening detail. For example, level 3 with followCount 5 opens the detail
            // page in comment mode.
            if (level == 0 || level >= accountService.followCount) {
                // Item types 13, 4, 107 and 12 are flagged as video for the exposure report.
                val isVideoType =
                    itemData.itemType == 13 ||
                        itemData.itemType == 4 ||
                        itemData.itemType == 107 ||
                        itemData.itemType == 12
                // The second argument comes from getPositionOfItem and falls back to 0 when there
                // is no view.
                viewModel?.reportExposure(
                    position,
                    viewModel?.getPositionOfItem(position) ?: 0,
                    itemData.realId,
                    itemData.itemType,
                    isVideoType
                )
            } else {
                jumpToDetail(clickView, itemData, true)
            }
        }
        tracker?.trackEvent(
            itemData,
            "community_dynamic_comment_click",
            "Um_Event_click_community_dongtai_comment",
            position
        )
    }

    override fun onLivingClick(clickView: View?, position: Int, itemData: TimelineItemResp?) {
        // The room comes from the item author's user data. If any link in the chain is null,
        // openLiveRoom returns without navigating, but the click is still reported.
        val roomInfo = itemData?.dynamicModel?.userResp?.roomResp
        openLiveRoom(roomInfo)
        reportItemClick(itemData, position)
    }

    override fun onItemCardClick(clickView: View?, itemData: TimelineItemResp?, position: Int) {
        // With no view attached, neither navigation runs, but reportItemClick still sends the
        // event.
        viewModel?.apply {
            if (itemData != null && itemData.isItemTypeRoom) {
                openLiveRoom(itemData.roomResp)
            } else {
                jumpToDetail(clickView, itemData)
            }
        }
        reportItemClick(itemData, position)
    }

    private fun openLiveRoom(roomInfo: DataLiveRoomInfo?) {
        roomInfo ?: return
        val giftSendState = GiftSendState().apply {
            // senderId takes the room ad's entry message id and defaults to 13004. A room ad with
            // a positive planId is reported with this state before the jump.
            senderId = roomInfo.roomAdvCommon?.entryMessageId ?: 13004L
            if ((roomInfo.roomAdvCommon?.planId ?: 0L) > 0L)
                LiveAdvHelper.reportRoomAdv(roomInfo, this)
        }
        JumpServiceHub.getInstance().liveJumpService.jumpToLiveLink(
            attachedContext,
            viewModel?.trackingPageName,
            roomInfo.roomId,
            giftSendState
        )
    }

    private fun jumpToDetail(
        clickView: View?,
        itemData: TimelineItemResp?,
        isComment: Boolean = false
    ) {
        viewModel?.apply {
            // Video items open the video content screen through TimelineItemBuilder. All other
            // items, including null, go to startPostsDetail. Both pass the clicked view only in
            // single-column mode.
            if (itemData?.isItemTypeVideo == true) {
                JumpServiceHub.getInstance()
                    .videoJumpService
                    .jumpToContentCallback(
                        attachedContext,
                        TimelineItemBuilder.createDefault()
                            .withOffset(getListType())
                            .withItem(itemData)
                            .withView(
                                if (isSingleColumnMode) clickView else null
                            )
                    )
            } else {
                startPostsDetail(itemData, if (isSingleColumnMode) clickView else null, isComment)
            }
        }
    }

    private fun refreshDecorations() {
        // Only feed type 2 refreshes decorations, and it returns early when there is no list. The
        // post delays invalidation until after the current adapter change, and requestLayout then
        // applies the new offsets.
        if (feedType == 2) {
            val recyclerView = viewModel?.recyclerView ?: return
            recyclerView.post {
                recyclerView.invalidateItemDecorations()
                recyclerView.requestLayout()
            }
        }
    }

    /**
     * Sends the given resource ids and user ids as comma-separated lists.
     */
    fun requestLikeUsers(
        resIds: List<Long>?,
        beenAtedUserIds: List<Long>?,
        position: Int
    ) {
        // Nothing is sent when both lists are null or empty, or when position is 0.
        if (resIds.isNullOrEmpty() && beenAtedUserIds.isNullOrEmpty()) return
        if (position == 0) return
        // Each list is joined with commas and the trailing comma is removed, so [5, 9] becomes
        // "5,9". An empty list gives null.
        val resIdsString = resIds?.let {
            val builder = StringBuilder()
            it.forEach { id -> builder.append(id).append(",") }
            if (builder.isNotEmpty()) builder.toString().removeSuffix(",") else null
        }
        val userIdsString = beenAtedUserIds?.let {
            val builder = StringBuilder()
            it.forEach { id -> builder.append(id).append(",") }
            if (builder.isNotEmpty()) builder.toString().removeSuffix(",") else null
        }
        CommentApi.getInstance().fetchLikeUsers(
            viewModel?.trackingPageName,
            resIdsString,
            userIdsString,
            position,
            null
        )
    }

    /**
     * Deletes the given timeline item and notifies the view on success.
     */
    fun deleteItem(item: TimelineItemResp?) {
        item ?: return
        // The id to delete comes from the resource that matches the type: video types 4, 107, 12
        // and 13, image-text 38, or audio 37. Other types or a missing resource give 0, and then
        // nothing is requested.
        val resId = when (item.itemType) {
            4, 107, 12, 13 -> item.videoResp?.id ?: 0L

            38 -> item.imgTxtResp?.id ?: 0L
            37 -> item.audioResp?.id ?: 0L
            else -> 0L
        }
        if (resId <= 0L) return
        CommentApi.getInstance().deleteDynamic(
            resId,
            item.itemType,
            viewModel?.trackingPageName,
            object : BaseResponseObserver<ResponseNoData>() {
                // On a failed request the item stays in the list.
                override fun onErrorResult(e: Throwable) = Unit
                override fun onSuccess(data: ResponseNoData?) {
                    // The response can arrive after the view is gone. The item is removed locally
                    // only when the response succeeds and the view is still present.
                    if (isViewModelEmpty) return
                    if (data != null && data.isSuccess) {
                        viewModel?.removeItem(item)
                    }
                }
            }
        )
    }

    /**
     * Opens the report page for the current content item.
     */
    fun reportContent(itemData: TimelineItemResp?) {
        itemData ?: return
        // Only image-text items (38) and the video types build a report bean. Audio and all other
        // types open nothing.
        val dataReportBean: DataReportBean? = when (itemData.itemType) {
            38 -> {
                itemData.imgTxtResp?.let {
                    ReportHelper.createReportBean(
                        itemData.authorUid,
                        it.id,
                        38
                    )
                }
            }

            4, 107, 12, 13 -> {
                itemData.videoResp?.let {
                    ReportHelper.createBizType12Bean(it.ownerId, it.id)
                }
            }

            else -> null
        }
        dataReportBean?.let {
            attachedContext?.let { ctx ->
                val url = when {
                    AppConfig.isDebug() -> "http://test.content-app.example/h5/novel/report" + it.generateParams()
                    else -> "https://api.content-app.example/h5/novel/report" + it.generateParams()
                }
                JumpUtils.openUrl(ctx, url)
            }
        }
    }

    /**
     * Logs the playlist cover exposure for the item's bound content.
     */
    fun reportCoverShow(itemData: TimelineItemResp?) {
        itemData ?: return
        val dynamicModel = itemData.dynamicModel ?: return
        val dynamicBindResp = dynamicModel.dynamicBindResp ?: return
        // Bind type 118 sends no event.
        if (dynamicBindResp.bindType == 118) return
        // The map holds the member type only when an account exists, plus the biz type. It adds
        // radioId from the set binding if there is one, or else from the drama binding.
        val dataMap = HashMap<String, String>(4)
        val account = ServiceLocator.getInstance().accountService.account
        account?.let {
            dataMap["member_type"] = it.memberType.toString()
        }
        dataMap["biz_type"] = dynamicBindResp.bindType.toString()
        if (dynamicBindResp.bindSetResp != null) {
            dataMap["radioId"] = dynamicBindResp.bindSetResp?.radioDramaId.toString()
        } else if (dynamicBindResp.bindDramaResp != null) {
            dataMap["radioId"] = dynamicBindResp.bindDramaResp?.radioDramaId.toString()
        }
        Analytics.getInstance()
            .newEvent(attachedContext, "consume", "playlist_cover_show")
            .setSource("7")
            .setParams(dataMap)
            .send()
    }

    fun shareItem(itemData: TimelineItemResp) {
        // Video types share with bizType 12 using videoResId. Image-text and audio items share
        // their resource id and set lastBizType only when that resource exists. Other types do
        // nothing.
        when (itemData.itemType) {
            4, 107, 12, 13 -> {
                itemData.videoResp?.let {
                    // The elvis branch runs only when videoResp is null, and then it passes no
                    // video content, so the file name and size are cleared.
                    requestShare(
                        itemData.videoResId,
                        itemData.authorUid,
                        12,
                        itemData.itemType,
                        0,
                        it
                    )
                } ?: requestShare(
                    itemData.videoResId,
                    itemData.authorUid,
                    12,
                    itemData.itemType,
                    0,
                    null
                )
                // This is set as soon as the request is sent, whatever the response turns out to
                // be.
                TrackState.lastBizType = itemData.videoResp?.bizType ?: 0
            }

            38 -> {
                itemData.imgTxtResp?.let {
                    requestShare(
                        it.id,
                        itemData.authorUid,
                        38,
                        itemData.itemType,
                        0,
                        null
                    )
                    TrackState.lastBizType = 38
                }
            }

            37 -> {
                itemData.audioResp?.let {
                    requestShare(
                        it.id,
                        itemData.authorUid,
                        38,
                        itemData.itemType,
                        0,
                        null
                    )
                    TrackState.lastBizType = 37
                }
            }

            else -> Unit
        }
    }

    private fun requestShare(
        resId: Long,
        authorUserId: Long,
        bizType: Int,
        itemBizType: Int,
        pointOpId: Long,
        videoContent: DataHomeVideoContent?
    ) {
        // These are stored on the presenter and also captured locally, so the response callback
        // sends the values of the share that started it.
        downloadFileName = videoContent?.downLoadFileName
        fileSize = videoContent?.size ?: 0
        val shareFileName = downloadFileName
        val shareFileSize = fileSize
        // Let-video content turns off save-to-phone on the share info once it arrives.
        val letVideo = videoContent?.isPlayLetVideoBySubType ?: false
        // This is recorded before the request, so it holds the latest share's id even if no
        // response comes back.
        TrackState.lastShareId = resId
        CommentApi.getInstance().requestShareInfo(
            resId,
            itemBizType,
            viewModel?.trackingPageName,
            object : BaseResponseObserver<ResponseShareInfo>() {
                override fun onErrorResult(e: Throwable) = Unit
                override fun onSuccess(responseShare: ResponseShareInfo?) {
                    // The response is ignored if the view is gone, if it failed or if it has no
                    // data. Errors are ignored as well.
                    if (!isViewModelNotEmpty || responseShare == null || !responseShare.isSuccess) {
                        return
                    }
                    val shareInfo = responseShare.data ?: return
                    shareInfo.isShowSaveToPhone = !letVideo
                    ServiceLocator.getInstance().shareService.shareWithDetails(
                        attachedContext,
                        resId,
                        authorUserId,
                        -1,
                        bizType,
                        shareInfo,
                        itemBizType,
                        pointOpId,
                        viewModel?.trackingPageName,
                        (viewModel?.hashCode() ?: 0),
                        shareFileName,
                        shareFileSize
                    )
                }
            }
        )
    }

    private fun reportItemClick(itemData: TimelineItemResp?, position: Int) {
        // Every event carries is_live from the author's room, room_source_type 3 and
        // source_module. Room items send liveroom_click with 13005 plus the user and room ids. All
        // other items, including null, send community_dynamic_click with 13004.
        val eventData = HashMap<String, String?>(8)
        val roomInfo = itemData?.dynamicModel?.userResp?.roomResp
        val isLive = roomInfo != null && roomInfo.isLiving
        eventData["is_live"] = if (isLive) "1" else "0"
        eventData["room_source_type"] = "3"
        val eventId: String
        val sourceModuleCode: Long
        if (itemData?.isItemTypeRoom == true) {
            val roomResp = itemData.roomResp
            roomResp?.let {
                eventData["user"] = it.uid.toString()
                eventData["living_room"] = it.id.toString()
            }
            eventId = "liveroom_click"
            sourceModuleCode = 13005L
        } else {
            eventId = "community_dynamic_click"
            sourceModuleCode = 13004L
        }
        eventData["source_module"] = sourceModuleCode.toString()
        tracker?.trackEvent(
            itemData,
            eventId,
            "Um_Event_click_community_dongtai",
            position,
            eventData
        )
    }

    fun handleCompleted(
        feedType: Int?,
        items: List<TimelineItemResp>?,
        adManagerResp: DataAdResp? = null
    ) {
        // A result that arrives after the view is gone is dropped, and isLoading is left
        // unchanged.
        if (isViewModelEmpty) {
            return
        }
        isLoading = false
        viewModel?.refreshData()
        // This is decided before pageIndex is incremented below, so a later call to loadMore sees
        // the next page.
        val isFirstPage = pageIndex == FIRST_PAGE_INDEX
        if (isFirstPage) {
            viewModel?.hideSkeletonScreen()
            // The tab and the tracker style change only when the type differs. For example, a
            // stored 0 and a result of 2 select tab 2. The item width is recomputed on every first
            // page.
            if (this.feedType != feedType) {
                this.feedType = feedType
                viewModel?.setSelectedTab(feedType)
                tracker?.dynamicStyle = feedType
            }
            itemWidth = calculateItemWidth(feedType)
        }
        // adHelper gets the ad data, adapter and width on every result, even an empty page.
        adHelper.onAdDataUpdated(adManagerResp)
        adHelper.attachAdapter(attachedContext, viewModel?.getItemListener(), viewModel?.recyclerView)
        adHelper.updateScreenScale(itemWidth)

        if (!items.isNullOrEmpty()) {
            viewModel?.apply {
                setLoadingMore(true)
                setRefreshEnabled(false)
            }

            // On the first page the ad insertion starts from an empty list. On later pages it
            // starts from the adapter's current items, so ad positions account for the whole list.
            val existingItems =
                if (isFirstPage) ArrayList()
                else viewModel?.getItemListener()?.items

            // Ads are placed before the items reach the view. This presenter, as AdFeedListener,
            // receives the insert and remove callbacks.
            adHelper.insertAds(viewModel as LifecycleOwner, attachedContext, isFirstPage, existingItems, items, this)

            if (isFirstPage) viewModel?.appendTimelineItems(items)
            else viewModel?.setTimelineItems(items)

            // For example, a first page of 6 items moves pageIndex to 2, and loadMore then loads
            // page 2.
            pageIndex++
            if (isFirstPage && items.size < MIN_FIRST_PAGE_SIZE) {
                loadMore()
            }
        } else {
            // An empty page stops load-more. Pull-to-refresh is enabled only when the empty page
            // is the first one.
            viewModel?.setLoadingMore(false)
            viewModel?.setRefreshEnabled(isFirstPage)
        }
    }

    /**
     * Stops the loading state; on the first page also resets the tab and enables refresh.
     */
    fun refreshOnEmpty() {
        // This returns when the view is detached, whereas handleCompleted checks isViewModelEmpty.
        if (!isViewModelNotEmpty) return
        isLoading = false
        viewModel?.refreshData()
        // An empty first page forces tab 1 and enables refresh. For later pages only the loading
        // state is cleared.
        if (pageIndex == FIRST_PAGE_INDEX) {
            viewModel?.hideSkeletonScreen()
            viewModel?.setSelectedTab(1)
            viewModel?.setRefreshEnabled(true)
        }
    }

    private fun calculateItemWidth(feedType: Int?): Int {
        val screenWidth = DensityUtils.getScreenWidth(attachedContext)
        // feedType 1 gives full-width items. Any other value gives two columns with three 8dp
        // gaps. For example, a 1080 px screen at 3x density gives (1080 − 72) / 2 = 504.
        return if (feedType == 1) {
            screenWidth
        } else {
            (screenWidth - (DensityUtils.dp2px(attachedContext, 8.0f) * 3)) / 2
        }
    }
}
