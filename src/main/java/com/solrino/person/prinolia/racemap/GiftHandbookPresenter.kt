/*
 * Drives a gift map screen by loading the wall, waking a gift, loading wake conditions and loading
 * a big card, each through CommentApi. Every callback first checks that the view is still
 * attached, then closes the loading or skeleton UI and passes the data to the view. On a wake
 * request, error code 71035 leads to a wake condition request marked as a retry, which does not
 * show a second loading indicator. A successful wake also posts a card refresh event on the bus.
 * The other methods send analytics events, and jumpToLiveRoom opens a live room and then records
 * the click.
 */
package com.solrino.person.prinolia.racemap

import android.content.Context
import app.api.CommentApi
import app.bus.EventBus
import app.jump.JumpServiceHub
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.common.analytics.Analytics
import com.solrino.data.gift.wall.DataPrinoLia
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.response.ResponseDataGiftWake
import com.solrino.response.ResponseDataGiftWakeCondition
import com.solrino.response.ResponseDataPrinoLia
import com.solrino.response.ResponseDataPrinoLiaBigCard
import liveroom.GiftSendState
import event.GiftBigCardEvent

/**
 * Responses can arrive after the view is destroyed, so each callback checks isViewModelNotEmpty
 * before it touches the view.
 */
class GiftHandbookPresenter : BaseMvpLifecycle<GiftHandbookView>() {

    fun loadPrinoLia(pageName: String?, anchorId: Long, roomId: Long, live: Int, raceLevel: Int) {
        // Read before the request, so cost is the time in milliseconds until the success callback.
        // For example, a request at 1000 that succeeds at 1350 gives a cost of 350.
        val startTime = System.currentTimeMillis()
        val handler = object : BaseResponseObserver<ResponseDataPrinoLia>() {
            override fun onSuccess(response: ResponseDataPrinoLia?) {
                if (!isViewModelNotEmpty) return
                // hideSkeletonScreen runs on both success and failure, before the result is shown.
                viewModel?.hideSkeletonScreen()
                // A response that is not a success is treated like a network error: the cards are
                // reset with true.
                if (response != null && response.isSuccess) {
                    // The data may be null here; it is passed to onPrinoLia as it is.
                    val wall = response.data
                    val cost = System.currentTimeMillis() - startTime
                    viewModel?.onPrinoLia(wall, cost)
                } else {
                    viewModel?.resetCards(true)
                }
            }
            override fun onErrorResult(throwable: Throwable) {
                if (!isViewModelNotEmpty) return
                viewModel?.hideSkeletonScreen()
                viewModel?.resetCards(true)
            }
        }
        CommentApi.getInstance().getPrinoLia(pageName, anchorId, roomId, live, raceLevel, handler)
    }

    fun loadGiftWake(roomId: Long) {
        // The loading indicator is shown only when a view is attached.
        if (isViewModelNotEmpty) viewModel?.showDefaultLoading()
        val handler = object : BaseResponseObserver<ResponseDataGiftWake>() {
            override fun onSuccess(response: ResponseDataGiftWake?) {
                if (!isViewModelNotEmpty) return
                viewModel?.dismissLoading()
                if (response != null && response.isSuccess) {
                    // A success with null data returns without notifying the view or the bus, but
                    // loading has already been dismissed.
                    val wake = response.data ?: return
                    viewModel?.onWakeSuccess(wake)
                    // Posted after the view is updated, so other screens receive the same wake
                    // data.
                    EventBus.post(GiftBigCardEvent(GiftBigCardEvent.TYPE_CARD_REFRESH, wake))
                }
            }
            override fun onErrorResult(throwable: Throwable) {
                if (!isViewModelNotEmpty) return
                viewModel?.dismissLoading()
                // Only network errors close the wake confirm; a response that arrives but is not a
                // success leaves it open.
                viewModel?.dismissWakeConfirm()
            }
            override fun handleCustomError(code: Int, error: String?): Boolean {
                // Code 71035 starts a wake condition request with isRetry true. The default error
                // handling still runs through super, and its result is returned.
                if (code == 71035) loadWakeCondition(roomId, true)
                return super.handleCustomError(code, error)
            }
        }
        CommentApi.getInstance().getGiftWake(viewModel?.trackingPageName, roomId, handler)
    }

    fun loadWakeCondition(roomId: Long, isRetry: Boolean) {
        // A retry does not show the loading indicator again.
        if (isViewModelNotEmpty && !isRetry) viewModel?.showDefaultLoading()
        val handler = object : BaseResponseObserver<ResponseDataGiftWakeCondition>() {
            override fun onSuccess(response: ResponseDataGiftWakeCondition?) {
                if (!isViewModelNotEmpty) return
                viewModel?.dismissLoading()
                if (response != null && response.isSuccess) {
                    val condition = response.data
                    // The view is told only when the data, the gift card and the level condition
                    // are all non-null. Otherwise the request just ends with loading dismissed.
                    if (condition != null && condition.giftCardResp != null && condition.giftLevelConditionResp != null) {
                        viewModel?.onWakeCondition(isRetry, condition)
                    }
                }
            }
            override fun onErrorResult(throwable: Throwable) {
                if (!isViewModelNotEmpty) return
                viewModel?.dismissLoading()
            }
        }
        CommentApi.getInstance().getGiftWakeCondition(viewModel?.trackingPageName, roomId, handler)
    }

    fun loadBigCard(anchorId: String?, roomId: Long, giftId: Long) {
        // Unlike the other loads, loading is shown without checking whether a view is attached.
        viewModel?.showDefaultLoading()
        CommentApi.getInstance().getPrinoLiaBigCard(anchorId, roomId, giftId, 0, object : BaseResponseObserver<ResponseDataPrinoLiaBigCard>() {
            override fun onSuccess(response: ResponseDataPrinoLiaBigCard?) {
                if (!isViewModelNotEmpty) return
                if (response != null && response.isSuccess) {
                    val card = response.data
                    if (card != null) {
                        viewModel?.bindBigCard(card)
                    }
                }
                // Runs after binding, so loading stays up through the bind. It also runs when the
                // response is not a success.
                viewModel?.dismissLoading()
            }
            override fun onErrorResult(throwable: Throwable) {
                if (!isViewModelNotEmpty) return
                viewModel?.dismissLoading()
            }
        })
    }

    fun jumpToLiveRoom(type: Int, card: DataLiveRoomInfo?) {
        // Does nothing without a view or a card. The click event is sent only after the jump has
        // been requested.
        if (viewModel != null && card != null) {
            val sendState = GiftSendState()
            sendState.comboEnabled = true
            sendState.senderId = 18010L
            val activity = attachedContext
            val service = JumpServiceHub.getInstance().liveJumpService
            val fromCode = viewModel?.trackingPageName
            service.jumpToLiveEnter(activity, fromCode, card.roomId, sendState)
            trackClickGiftItemEvent(type, card)
        }
    }

    /**
     * Sends an event named by showPage with the caller's params. Unlike the race page events, it
     * sets no page name.
     */
    fun trackEvent(context: Context?, context2: HashMap<String, String>?, showPage: String?) {
        Analytics.getInstance()
            .event(attachedContext, "default", showPage)
            .setPosition("1")
            .setParams(context2)
            .send()
    }

    fun trackGiftCardShow(context: Context?, context2: HashMap<String, String>?) {
        Analytics.getInstance()
            .event(attachedContext, "default", "gift_card_show")
            .setPosition("3")
            .setParams(context2)
            .send()
    }

    /**
     * The level is taken from raceLevel if given, otherwise from the tier level of the
     * classification whose id matches raceId, otherwise 0. For example, with raceLevel null and a
     * classification of id 5 at tier 3, raceId 5 gives "3" and raceId 9 gives "0".
     */
    fun trackRacePageShow(raceId: Long, anchorId: Long, wall: DataPrinoLia? = null, raceLevel: Int? = null) {
        val actualLevel = raceLevel
            ?: wall?.classificationList?.firstOrNull { it.id == raceId }?.currRaceTierInfo?.tierLevel
            ?: 0
        val params = HashMap<String, String>(8)
        params["raceid"] = raceId.toString()
        params["anchorId"] = anchorId.toString()
        params["racelevel"] = actualLevel.toString()

        Analytics.getInstance()
            .event(attachedContext, "default", "giftmap_racepage_show")
            .setParams(params)
            .setPageName(viewModel?.statisticsPage)
            .setPosition("7")
            .send()
    }

    /**
     * Same event name as the album card icon click, but with iconposition "3".
     */
    fun trackAchievementIconClickRace(anchorId: Long) {
        val params = hashMapOf(
            "anchorId" to anchorId.toString(),
            "iconposition" to "3"
        )
        Analytics.getInstance()
            .event(attachedContext, "default", "achievements_icon_click")
            .setParams(params)
            .setPageName(viewModel?.statisticsPage)
            .setPosition("1")
            .send()
    }

    private fun trackClickGiftItemEvent(type: Int, item: DataLiveRoomInfo) {
        val statusMap = HashMap<String, String>(2)
        statusMap["living_type"] = item.status.toString()
        // A type of 0 maps to the light-up event; any other value maps to the give event.
        val showPage = if (type == 0) "click_giftmap_lightup" else "click_giftmap_give"
        Analytics.getInstance()
            .event(attachedContext, "default", showPage)
            .setPosition("1")
            .setExtraParams(statusMap)
            .send()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        // Closes any loading indicator still open from a pending request when the view is torn
        // down.
        viewModel?.dismissLoading()
    }
}
