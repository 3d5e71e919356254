/*
 * Drives one paged list of a user's collected items. refresh resets the paging state and starts
 * loadCollectList, and later loads share the pageNum, hasMore and loading fields so that only one
 * request runs at a time. Each response fills or extends the list through the view model, or marks
 * the end of data or a failure; on the first page those end cases switch the view into edit mode.
 * Click handlers choose per item between a detail view, a toast, a purchase or set-selector dialog
 * and a jump, and they send analytics events. isSelf, based on the requestUid set by
 * initArguments, gates the deleted and unusable item branches.
 */
package com.solrino.person.my.collect

import android.os.Bundle
import app.person.api.ApiServiceHolder
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.Analytics
import com.solrino.base.network.ResponseNoData
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDrama
import com.solrino.person.R2
import com.solrino.person.colection.ColectionActivity
import com.solrino.response.ResponseCollection
import com.solrino.sharedbox.analytics.radio.RadioParams
import com.solrino.unitydata.TimelineItemResp
import app.api.CommentApi
import app.core.ServiceLocator
import com.solrino.base.baseclass.BaseActivity
import app.jump.JumpServiceHub
import logging.Logger2
import app.ui.ParamsCallback
import java.util.HashMap

class MyCollectFragmentPresenter : BaseMvpLifecycle<CollectView>() {
    companion object {
        const val TAG = "MyCollectFragmentPresenter"
        /**
         * Number of items requested per page.
         */
        const val PAGE_SIZE = 20
        const val DEFAULT_TYPE_CODE = "102"
    }

    /**
     * Stays null until refresh sets it to true, so loadCollectList does nothing before the first
     * refresh. An empty page sets it to false and stops further loads until the next refresh.
     */
    var hasMore : Boolean? = null
    var tabType: String? = null
    var businessType:Int? = null
    var requestUid: Long? = null

    /**
     * The page the next request asks for. It starts at 1, goes back to 1 on refresh and only moves
     * forward after a non-empty page arrives, so a failed page is requested again next time.
     */
    private var pageNum = 1
    /**
     * True while a list request is in flight. Every path of both callbacks clears it, so later
     * loads are not blocked.
     */
    private var loading = false

    fun refresh() {
        // Reset first, because loadCollectList refuses to run when hasMore is not exactly true.
        hasMore = true
        pageNum = 1
        viewModel?.setRefreshing(true)
        // If a later page is still loading, this call returns at once, and that request's callback
        // sees the changed pageNum and starts over.
        loadCollectList()
    }

    fun deleteCollection(item: TimelineItemResp?) {
        if (item == null) {
            return
        }
        // Asks the server to cancel the collection of this item, identified by its contentId and
        // itemType. On success only the loading indicator is hidden, and only if the view is not
        // destroyed; an error result changes nothing in the UI.
        CommentApi.getInstance().cancelCollect(
            ColectionActivity.PAGE_TAG,
            item.contentId,
            item.itemType,
            0,
            object : BaseResponseObserver<ResponseNoData>() {
                override fun onSuccess(data: ResponseNoData?) {
                    viewModel?.let { vm ->
                        if (vm.isDestroyedState()) {
                            return
                        }
                        vm.hideLoading()
                    }
                }

                override fun onErrorResult(error: Throwable) {
                }
            },
        )
    }

    fun playDramaSet(item: TimelineItemResp, allItems: List<TimelineItemResp>? = null) {
        val resp = item.radioDramaSetResp ?: return
        // A VOICE set opens the purchase dialog for this one set, then records the click.
        if (resp.bizType == BizType.VOICE.code) {
            ServiceLocator.getInstance()
                .getRadioModuleService()
                .showPurchaseDialog(getAttachedContext(), viewModel?.getTrackingPageName(), null, resp, false, true, true)
            trackRecommendMusicClick(
                resp.radioDramaId,
                resp.setId,
                resp.bizType,
                resp.chargeType,
            )
        } else if (resp.bizType == BizType.RECORD_SET.code) {
            // For a RECORD_SET item, the selector offers every RECORD_SET set found in allItems,
            // in list order, not only the clicked one. When allItems is null or holds none,
            // nothing is shown or tracked.
            val audioSetList = allItems
                ?.mapNotNull { it.radioDramaSetResp }
                ?.filter { it.bizType == BizType.RECORD_SET.code }
            if (audioSetList.isNullOrEmpty()) {
                return
            }
            ServiceLocator.getInstance().getRadioModuleService()
                .showSetSelector(getAttachedContext(), viewModel?.getTrackingPageName(), audioSetList, false, false, true)
            trackRecommendMusicClick(resp.radioDramaId,
                resp.setId,
                resp.bizType,
                resp.chargeType)
        } else {
            // Any other bizType only logs a warning, with no dialog and no tracking.
            Logger2.warn("playDramaSet bizType:${resp.bizType}")
        }
    }

    fun initArguments(bundle: Bundle?) {
        // With a null bundle all three fields become null. With a bundle that lacks a key, getInt
        // and getLong return 0 instead.
        tabType = bundle?.getString("bizType")
        businessType = bundle?.getInt("businessType")
        requestUid = bundle?.getLong("request_uid")
    }

    fun isSelf():Boolean{
        // False when requestUid is null; otherwise true only when it equals the current account's
        // uid.
        return requestUid != null && requestUid == ServiceLocator.getInstance().getAccountService().getUid()
    }

    fun onItemClick(item: TimelineItemResp?) {
        if (item == null) {
            return
        }
        // Order matters. For the owner, a deleted item shows its detail even if it is also
        // unusable, and an unusable item only shows a toast. In every other case an item with
        // novelResp jumps to its novel detail, and other items do nothing.
        if (isSelf() && item.isDelete) {
            viewModel?.showItemDetail(item)
        } else if (isSelf() && item.isUnUsable) {
            ToastUtils.show(getAttachedString(R2.StringRes.unusable))
        } else if (item.novelResp != null) {
            // The attached context is cast to BaseActivity, so this branch expects the presenter
            // to be attached to such an activity.
            JumpServiceHub.getInstance().novelJumpService.jumpToNovelDetail(
                getAttachedContext() as BaseActivity,
                ColectionActivity.PAGE_TAG,
                item.novelResp,
            )
        }
    }

    fun onRadioItemClick(item: TimelineItemResp?) {
        if (isSelf() && item?.isDelete == true) {
            viewModel?.showItemDetail(item)
        } else if (isSelf() && item?.isUnUsable == true) {
            ToastUtils.show(getAttachedString(R2.StringRes.unusable))
        } else {
            // Items without radioDramaResp stop here, before any tracking or navigation.
            val resp = item?.radioDramaResp ?: return
            trackRadioPlayClick(resp)
            JumpServiceHub.getInstance().radioJumpService.jumpToRadioEpisode(
                getAttachedContext(),
                resp.radioDramaId,
                1,
                "",
                resp.bizType,
            )
        }
    }

    fun reportRadioShow(list: List<TimelineItemResp>?, startPosition: Int, endPosition: Int) {
        // No event is sent when the given range holds no radio drama ids.
        val radioId = buildRadioDramaIds(list,startPosition,endPosition) ?: return
        val params = HashMap<String, Any>(4)
        val account = ServiceLocator.getInstance().getAccountService().getAccount()
        // uid and member_type are added only for a logged-in account; radioId is always added.
        if (account != null) {
            params["uid"] = account.uid.toString()
            params["member_type"] = account.memberType.toString()
        }
        params["radioId"] = radioId
        Analytics.getInstance().event(getAttachedContext(), "consume", "radio_show")
            .sourceType("3")
            .withObjectParams(params)
            .send()
    }

    /**
     * 加载收藏列表数据，分页请求。
     */
    fun loadCollectList() {
        // Hard stop while a request is in flight or after the last page. A null hasMore also
        // blocks the call.
        if (loading || hasMore != true) return
        loading = true
        // The page this request was made for, kept so it can be compared with pageNum when the
        // response arrives.
        val requestPage = pageNum
        // A null requestUid is sent as 0.
        ApiServiceHolder.getInstance().requestCollectList(ColectionActivity.PAGE_TAG, requestUid?:0L, tabType, pageNum, PAGE_SIZE, object : BaseResponseObserver<ResponseCollection>() {
            override fun onSuccess(data: ResponseCollection?) {
                // Once the view is gone the response is dropped, and only the loading flag is
                // released.
                if (isViewModelEmpty()) {
                    Logger2.error(TAG, "getCollectList failure , activity destoryed")
                    loading = false
                    return
                }
                // A refresh started while this page was loading asks for its first page again.
                if (requestPage != pageNum) {
                    loading = false
                    loadCollectList()
                    return
                }
                viewModel?.hideSkeletonScreen()
                viewModel?.showEmpty()
                if (data != null && data.isSuccess) {
                    val list = data.getData()?.pageData
                    // An empty or missing page means there is no more data. updateListState ends
                    // paging, and pageNum is not advanced.
                    if (list.isNullOrEmpty()) {
                        updateListState()
                        loading = false
                        return
                    } else {
                        hasMore =true
                        viewModel?.setEditMode(false)
                        viewModel?.setRefreshing(true)
                        // The first page replaces the list; later pages are appended.
                        if (isFirstPage()) {
                            viewModel?.showTimelineItems(list)
                            viewModel?.setLoadMoreEnabled(false)
                        } else {
                            viewModel?.appendTimelineItems(list)
                        }
                        // Only a non-empty page advances pageNum. For example, after pages 1 and 2
                        // arrive, pageNum is 3.
                        pageNum++
                        loading = false
                    }
                } else {
                    // A null or unsuccessful response keeps hasMore and pageNum, so the next load
                    // asks for the same page.
                    Logger2.error(TAG, "getCollectList failure , response not success")
                    showLoadFailure()
                    loading = false
                }
            }

            override fun onErrorResult(throwable: Throwable) {
                Logger2.error(TAG, "getCollectList failure throwable = ${throwable.message}")
                if (isViewModelEmpty()) {
                    loading = false
                    return
                }
                // Same stale-page check as on success: if a refresh happened during the request,
                // loading restarts from the current pageNum instead of showing this error.
                if (requestPage != pageNum) {
                    loading = false
                    loadCollectList()
                    return
                }
                viewModel?.hideSkeletonScreen()
                showLoadFailure()
                loading = false
            }
        })
    }

    /**
     * 列表没有数据时更新列表ui，第一页时显示edit界面。
     */
    private fun updateListState(){
        // Clearing hasMore stops loadCollectList until refresh. An empty first page puts the view
        // in edit mode, while an empty later page keeps the items and calls
        // setLoadMoreEnabled(true).
        hasMore = false
        viewModel?.showEmpty()
        if (isFirstPage()) {
            viewModel?.setEditMode(true)
            viewModel?.setRefreshing(false)
        }else{
            viewModel?.setRefreshing(false)
            viewModel?.setLoadMoreEnabled(true)
        }
    }

    private fun showLoadFailure() {
        viewModel?.showEmpty()
        // Only a failed first page switches to edit mode; a failed later page leaves the shown
        // items as they are.
        if (isFirstPage()) {
            viewModel?.setEditMode(true)
            viewModel?.setRefreshing(false)
        }
    }

    private fun isFirstPage(): Boolean {
        return pageNum == 1
    }

    private fun trackRecommendMusicClick(
        radioDramaId: Long?,
        setId: Long?,
        bizType: Int?,
        chargeType: Int?,
    ) {
        val params = HashMap<String, String>(4)
        // Null values are sent as empty strings rather than left out.
        params["radioId"] = radioDramaId?.toString().orEmpty()
        params["radiosetId"] = setId?.toString().orEmpty()
        params["biztype"] = bizType?.toString().orEmpty()
        params["audio_charge_type"] = chargeType?.toString().orEmpty()
        val objectParams = mutableMapOf<String, Any>()
        // member_type comes from the stored login data and is empty when there is none.
        objectParams["member_type"] = LoginInfoManager.getInstance().getDataLogin()?.memberType?.toString()
            .orEmpty()
        objectParams["tab_type"] = tabType.orEmpty()
        Analytics.getInstance()
            .event(
                getAttachedContext(),
                "default",
                "click_music_recommend_music",
            )
            .sourceType("1")
            .withParams(params)
            .withObjectParams(objectParams)
            .send()
    }

    private fun trackRadioPlayClick(radio: DataRadioDrama?) {
        radio ?: return
        // When the hosting context implements ParamsCallback, it first receives the page params
        // built for this drama, and then the click event is sent.
        if (getAttachedContext() is ParamsCallback) {
            (getAttachedContext() as? ParamsCallback)
                ?.onParamsReady(RadioParams.buildPageParams(getAttachedContext(), radio, 0))
        }
        Analytics.getInstance()
            .event(
                getAttachedContext(),
                "consume",
                "click_radioplay",
            )
            .sourceType("1")
            .withObjectParams(RadioParams.buildDramaParams(radio, 0))
            .send()
    }

    /**
     * 拼接区间内电台剧的 id，以 "-" 分隔，没有时返回 null。
     */
    private fun buildRadioDramaIds(list: List<TimelineItemResp>?, startPosition: Int, endPosition: Int): String? {
        val timeLineList = list ?: return null
        val size= timeLineList.size
        val result = StringBuilder()
        var position = startPosition
        // Walks from startPosition to endPosition inclusive and stops early at the end of the
        // list. If startPosition is greater than endPosition the loop never runs, and null is
        // returned.
        while (position <= endPosition) {
            if (size <= position) {
                break
            } else {
                val item = timeLineList[position]
                // Only items of type 105 or 106 that have a radioDramaResp add an id.
                if (item != null && (item.itemType == 106 || item.itemType == 105)) {
                    val drama = item.radioDramaResp
                    if (drama != null) {
                        result.append(drama.radioDramaId).append("-")
                    }
                }
            }
            if (position == endPosition) {
                break
            } else {
                position++
            }
        }
        // Each id adds a trailing dash, so ids 7 and 9 build "7-9-" and removing the last
        // character gives "7-9". A builder of length 1 or less means no id was found.
        if (result.length > 1) {
            result.deleteCharAt(result.length -1)
            return result.toString()
        }
        return null
    }
}
