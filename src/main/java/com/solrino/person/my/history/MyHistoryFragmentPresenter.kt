/*
 * Drives a paged play-history list for one tab and routes taps on its items to players, readers,
 * live rooms and purchase dialogs. refresh resets the cursor and calls loadHistoryPage. Each
 * successful page either replaces or appends the view's timeline items, and pageNo advances while
 * the server reports more. A loading flag and a request sequence number keep paging from
 * overlapping and drop responses that a refresh has superseded. Deletion builds id and
 * business-type pairs from each item's type-specific payload, and the report methods send click
 * analytics tagged with the tab.
 */
package com.solrino.person.my.history

import android.os.Bundle
import app.api.CommentApi
import app.core.ServiceLocator
import app.jump.JumpServiceHub
import log.Logger2
import app.person.api.ApiServiceHolder
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.collect.yocamediaplayer.transition.TransitionManager
import com.solrino.common.analytics.Analytics
import com.solrino.common.analytics.AnalyticsHelper
import com.solrino.data.audio.DataAudioResp
import com.solrino.base.network.ResponseNoData
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.novel.DataNovelDetailWithUserInfo
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.data.read.Book
import com.solrino.data.video.DataLocalBlackScene
import com.solrino.person.colection.ColectionActivity
import com.solrino.person.history.data.DataHistoryDelete
import com.solrino.person.history.data.DataHistoryItem
import com.solrino.response.ResponsePlayHistory
import com.solrino.router.jump.extra.RadioJumpExtra
import com.solrino.unitydata.TimelineItemResp

class MyHistoryFragmentPresenter : BaseMvpLifecycle<HistoryView>() {

    /**
     * Next page to request, starting at 1; it only advances after a successful page that reports
     * more data, and refresh puts it back to 1.
     */
    private var pageNo = 1
    /**
     * Tab filter passed to each history request and used as tab_type in reportRadioHistoryClick.
     */
    var bizType: String? = null
    /**
     * Null only when loadArguments got no Bundle; Bundle.getInt returns 0 for a missing key.
     */
    var businessType: Int? = null
    var hasNextPage: Boolean? = null
    private var loading = false
    /**
     * Incremented by refresh; each request captures it, and its callbacks return early once the
     * values differ, so a superseded response changes neither loading nor the view.
     */
    private var requestSeq = 0

    companion object {
        const val TAG = "MyCollectFragmentPresenter"
        const val PAGE_SIZE = 20
        // The history pages' source tag (as person.history.HistoryActivity.sourceTag).
        const val SOURCE_TAG = "Android_HistoryActivity"
    }

    fun loadHistoryPage() {
        // Every callback path of the current request must reset loading, or no later page could
        // load. hasNextPage starts null, so nothing loads until refresh sets it true.
        if (loading) return
        if (hasNextPage != true) return
        loading = true
        // Captured per call, so both callbacks below can tell whether a refresh happened while
        // this request was pending.
        val seq = requestSeq
        CommentApi.getInstance().getPlayHistory(
            bizType,
            pageNo,
            PAGE_SIZE,
            viewModel?.trackingPageName,
            object : BaseResponseObserver<ResponsePlayHistory>() {
                override fun onErrorResult(throwable: Throwable) {
                    // A stale callback may leave loading untouched because refresh already cleared
                    // it for the newer request.
                    if (seq != requestSeq) return
                    Logger2.log(
                        TAG, "getCollectList failure throwable = " +
                        throwable.message
                    )
                    // With no view attached, only the flag is cleared, so a later call can still
                    // page.
                    if (isViewModelEmpty()) {
                        loading = false
                        return
                    }
                    applyErrorState()
                    loading = false
                }

                override fun onSuccess(response: ResponsePlayHistory?) {
                    if (seq != requestSeq) return
                    if (isViewModelEmpty()) {
                        Logger2.log(
                            TAG, "getCollectList failure , " +
                            "activity destoryed"
                        )
                        loading = false
                        return
                    }
                    viewModel?.showEmpty()
                    viewModel?.hideSkeletonScreen()
                    if (response == null || !response.isSuccess) {
                        Logger2.log(
                            TAG, "getCollectList failure , " +
                            "response not success"
                        )
                        applyErrorState()
                        loading = false
                        return
                    }
                    val data = response.data
                    // A missing data object counts as having a next page, so the empty-state
                    // branch below is skipped and the page number still advances.
                    val hasNext = data?.isHasNextPage ?: true
                    val pageData = data?.pageData
                    // The empty state needs both an empty page and no further pages; an empty page
                    // with hasNext true still advances pageNo.
                    if ((pageData == null || pageData.isEmpty()) && !hasNext) {
                        applyEmptyState()
                        loading = false
                        return
                    }
                    viewModel?.setEditMode(false)
                    // pageNo has not been incremented yet, so the response to page 1 replaces the
                    // list and later ones append. For example, after page 1 succeeds with more
                    // data, pageNo becomes 2, and the next response appends.
                    if (isFirstPage()) {
                        viewModel?.showTimelineItems(pageData)
                        viewModel?.setLoadMoreEnabled(false)
                    } else {
                        viewModel?.appendTimelineItems(pageData)
                    }
                    if (hasNext) {
                        viewModel?.setRefreshing(true)
                        hasNextPage = true
                        pageNo++
                    } else {
                        viewModel?.setRefreshing(false)
                        hasNextPage = false
                    }
                    loading = false
                }
            })
    }

    /**
     * This resets the cursor to page 1 and re-enables paging. A request already in flight is
     * superseded and its response ignored.
     */
    fun refresh() {
        // Bumping the sequence makes callbacks of any in-flight request return early, and clearing
        // loading lets the new call pass its guard at once.
        requestSeq++
        loading = false
        pageNo = 1
        hasNextPage = true
        viewModel?.setRefreshing(true)
        loadHistoryPage()
    }

    /**
     * True while page 1 is being loaded or shown, because pageNo only moves after a successful
     * page.
     */
    private fun isFirstPage(): Boolean = pageNo == 1
    fun loadArguments(args: Bundle?) {
        bizType = args?.getString("bizType")
        businessType = args?.getInt("businessType")
    }

    /**
     * Returns without a jump when the item carries no video payload; the transition view and info
     * are cleared before jumping.
     */
    fun openVideo(item: TimelineItemResp?) {
        if (item == null) return
        val videoInfo = item.videoResp ?: return
        TransitionManager.getInstance().setTransitionView(null)
        TransitionManager.getInstance().setTransitionInfo(null, 0)
        val localBlackScene = DataLocalBlackScene.Builder.with()
            .setPageNo(1)
            .setVideoId(videoInfo.id)
            .setSubType(videoInfo.subType)
            .setScene(22)
            .build()
        JumpServiceHub.getInstance().videoJumpService
            .jumpToContentFull(
                attachedContext,
                item,
                localBlackScene,
                false
            )
    }

    /**
     * Setting hasNextPage false makes later loadHistoryPage calls return at once until refresh.
     */
    private fun applyEmptyState() {
        hasNextPage = false
        viewModel?.showEmpty()
        if (isFirstPage()) {
            viewModel?.setEditMode(true)
            viewModel?.setRefreshing(false)
        } else {
            viewModel?.setRefreshing(false)
            viewModel?.setLoadMoreEnabled(true)
        }
    }

    /**
     * pageNo and hasNextPage are left as they are, so the next loadHistoryPage call asks for the
     * same page again.
     */
    private fun applyErrorState() {
        viewModel?.showEmpty()
        viewModel?.hideSkeletonScreen()
        if (isFirstPage()) {
            viewModel?.setEditMode(true)
            viewModel?.setRefreshing(false)
        }
    }

    /**
     * Errors are ignored; on success, the loading state is only hidden while the view exists and
     * is not destroyed.
     */
    fun cancelCollect(resp: TimelineItemResp?) {
        if (resp == null) return
        CommentApi.getInstance().updateCollect(
            ColectionActivity.PAGE_TAG,
            resp.contentId,
            resp.itemType,
            0,
            object : BaseResponseObserver<ResponseNoData>() {
                override fun onErrorResult(throwable: Throwable) {
                }

                override fun onSuccess(data: ResponseNoData?) {
                    if (viewModel == null || viewModel!!.isDestroyedState()) {
                        return
                    }
                    viewModel!!.hideLoading()
                }
            })
    }

    /**
     * Does nothing unless the item carries room data.
     */
    fun openLiveRoom(item: TimelineItemResp?) {
        if (item == null) return
        val liveRoom = item.roomResp ?: return
        JumpServiceHub.getInstance().liveJumpService
            .jumpToLiveFollow(
                attachedContext,
                SOURCE_TAG,
                liveRoom.roomId,
                18005
            )
    }

    fun playVideoItem(resp: TimelineItemResp?) {
        JumpServiceHub.getInstance().videoJumpService.jumpToContentItem(
            attachedContext,
            resp,
            22,
            ServiceLocator.getInstance().accountService.uid
        )
    }

    fun playHistoryItem(resp: TimelineItemResp?) {
        ServiceLocator.getInstance()
            .audioModuleService.openTimelineItem(attachedContext, resp, 22)
    }

    /**
     * Does nothing when the item has no radio drama set.
     */
    fun purchaseRadioSet(item: TimelineItemResp) {
        val set = item.radioDramaSetResp ?: return
        ServiceLocator.getInstance()
            .radioModuleService
            .showPurchaseDialog(
                attachedContext,
                viewModel?.trackingPageName,
                null,
                set,
                false,
                true,
                true
            )
    }

    /**
     * Needs both a set and its original drama; single items open the radio page for the set, and
     * all other items open the series by the original radio id.
     */
    fun openRadioDrama(item: TimelineItemResp?) {
        if (item?.radioDramaSetResp == null) return
        val set = item.radioDramaSetResp!!
        val dramaResp = set.originRadioDramaResp ?: return
        if (item.isItemTypeSingle) {
            val radioJumpService = JumpServiceHub.getInstance().radioJumpService
            radioJumpService.jumpToRadioExtra(
                attachedContext,
                viewModel?.trackingPageName,
                set.setId,
                set.originRadioId,
                RadioJumpExtra.build().setBizType(dramaResp.bizType)
            )
        } else {
            JumpServiceHub.getInstance().radioJumpService
                .jumpToRadioSeries(
                    attachedContext,
                    set.originRadioId,
                    dramaResp.bizType
                )
        }
    }

    fun openNovelV2(resp: TimelineItemResp?) {
        JumpServiceHub.getInstance().readerJumpService.jumpToBookReader(
            attachedContext,
            resp?.novelV2Resp
        )
    }

    fun openNovel(item: TimelineItemResp?) {
        if (item?.novelResp == null) return
        val book = item.novelResp!!
        JumpServiceHub.getInstance().novelJumpService
            .jumpToNovelShare(attachedContext, SOURCE_TAG, book)
    }

    /**
     * Loading is shown before the request, and each outcome dismisses it while the view is alive.
     * Only a successful response passes the same list to showHistoryGroups.
     */
    fun deleteHistoryItems(items: List<TimelineItemResp>?) {
        if (items == null) return
        val deleteData = buildDeleteRequest(items)
        viewModel!!.showDefaultLoading()
        ApiServiceHolder.getInstance().deleteHistory(
            viewModel?.trackingPageName,
            deleteData,
            object : BaseResponseObserver<ResponseNoData>() {
                override fun onErrorResult(throwable: Throwable) {
                    if (viewModel != null && !viewModel!!.isDestroyedState()) {
                        viewModel!!.dismissLoading()
                    }
                }

                override fun onSuccess(dataResponse: ResponseNoData?) {
                    if (viewModel == null || viewModel!!.isDestroyedState()) {
                        return
                    }
                    if (dataResponse == null || !dataResponse.isSuccess) {
                        viewModel!!.dismissLoading()
                        return
                    }
                    viewModel!!.dismissLoading()
                    viewModel!!.showHistoryGroups(items)
                }
            })
    }

    /**
     * Adds one entry per non-null item, including items of unknown type, which get id 0. The
     * business type defaults to itemType, but radio sets use their own bizType when they are a
     * record set or voice, otherwise the original drama's bizType, or 0 when that is missing.
     */
    private fun buildDeleteRequest(items: List<TimelineItemResp>?): DataHistoryDelete {
        val deleteData = DataHistoryDelete()
        val deleteItems = ArrayList<DataHistoryItem?>()
        if (items != null) {
            for (resp in items) {
                if (resp == null) continue
                val data = extractItemData(resp)
                var bizType = resp.itemType
                if (data is DataRadioDramaSet) {
                    bizType =
                        if (data.isRecordSet || data.isVoice) data.bizType else data.originRadioDramaResp?.bizType
                            ?: 0
                }
                val item = DataHistoryItem()
                item.itemId = getItemId(data).toLong()
                item.bizType = bizType
                deleteItems.add(item)
            }
        }
        deleteData.delList = deleteItems
        return deleteData
    }

    // Picks the payload that belongs to the item type; unknown or incomplete items give null.
    private fun extractItemData(item: TimelineItemResp?): Any? {
        if (item == null) return null
        // Types 12, 13, 107 and 4 return the item itself, whose videoResId becomes the id. A radio
        // type such as 62 whose set lacks originRadioDramaResp gives null, so its id becomes 0.
        return when (item.itemType) {
            1 -> item.roomResp
            8, 23 -> item.novelResp
            62, 105, 106, 108, 109 -> {
                val set = item.radioDramaSetResp
                if (set?.originRadioDramaResp != null) set else null
            }
            12, 13, 107, 4 -> item
            70 -> item.novelV2Resp
            37 -> item.audioResp
            else -> null
        }
    }

    /**
     * Picks the id by the payload's class, and null or any other class gives 0. Radio sets follow
     * the same record-set or voice rule as the business type in buildDeleteRequest, so the id and
     * the type describe the same entity.
     */
    private fun getItemId(item: Any?): Long {
        if (item == null) {
            return 0
        }
        return when (item) {
            is DataLiveRoomInfo -> {
                item.roomId
            }
            is DataNovelDetailWithUserInfo -> {
                item.novelId
            }
            is DataRadioDramaSet -> {
                if (item.isRecordSet || item.isVoice) item.setId else item.originRadioId
            }
            is TimelineItemResp -> {
                item.videoResId
            }
            is Book -> {
                item.novel_id
            }
            is DataAudioResp -> {
                item.id.toLong()
            }
            else -> 0
        }
    }

    /**
     * tab_type comes from bizType, or is empty when it is null; reportRadioSetClick sends the same
     * params but takes tab_type from businessType and uses a different event group.
     */
    fun reportRadioHistoryClick(set: DataRadioDramaSet?) {
        if (set == null) return
        val params = HashMap<String, String>(4)
        params["radioId"] = set.originRadioId.toString()
        params["radiosetId"] = set.setId.toString()
        params["biz_type"] = set.bizType.toString()
        params["audio_charge_type"] = set.chargeType.toString()
        val extMap = LinkedHashMap<String, Any>()
        val tabType = bizType?.toString() ?: ""
        extMap["tab_type"] = tabType
        Analytics.getInstance().createEvent(
            attachedContext,
            "default",
            "click_radio_inhistory"
        ).setType("1").setParams(params).setExtraParams(extMap).commit()
    }

    /**
     * Reports the room's id field, not roomId, under living_room, with page and token taken from
     * the view.
     */
    fun reportLiveClick(info: DataLiveRoomInfo?) {
        if (info == null) return
        val params = HashMap<String, String>(2)
        params["living_room"] = info.id.toString()
        AnalyticsHelper.report(
            "consume",
            "live_work_click",
            "1",
            params,
            viewModel?.statisticsPage,
            viewModel?.token
        )
    }

    fun reportRadioSetClick(set: DataRadioDramaSet?) {
        if (set == null) return
        val params = HashMap<String, String>(4)
        params["radioId"] = set.originRadioId.toString()
        params["radiosetId"] = set.setId.toString()
        params["biz_type"] = set.bizType.toString()
        params["audio_charge_type"] = set.chargeType.toString()
        val extMap = LinkedHashMap<String, Any>()
        // businessType is 0 rather than null when the key was missing from the arguments, so in
        // that case tab_type is "0".
        val tabType = if (businessType == null) "" else businessType.toString()
        extMap["tab_type"] = tabType
        Analytics.getInstance().createEvent(
            attachedContext,
            "radio_play",
            "click_radio_inhistory"
        ).setType("1").setParams(params).setExtraParams(extMap).commit()
    }
}
