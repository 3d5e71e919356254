/*
 * Issues the gift catalog's network requests and passes their results to a CatalogView, or to
 * analytics and a live-room jump. Every answer first checks that the view is still attached. Each
 * request that shows a loading dialog dismisses it on both success and error. The wake flow
 * depends on a fixed order: loadWakeCondition fetches the condition, and loadGiftWake performs the
 * wake. On error code 71035, loadGiftWake asks for the condition again in retry mode. A successful
 * wake is also posted on the EventBus so other listeners can refresh the card.
 */
package com.solrino.person.prinolia.catalog

import android.content.Context
import app.api.CommentApi
import app.bus.EventBus
import app.jump.JumpServiceHub
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.common.analytics.Analytics
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.response.ResponseDataGiftWake
import com.solrino.response.ResponseDataGiftWakeCondition
import com.solrino.response.ResponseDataPrinoLia
import com.solrino.response.ResponseDataPrinoLiaBigCard
import liveroom.GiftSendState
import event.GiftBigCardEvent

/**
 * The gift catalog's requests: the wall of a tab (sorted, awakened only or not), a card's big card,
 * its wake condition and its waking, and the way into a live room to light a card up; the same
 * requests as the gift handbook's (GiftHandbookPresenter), told to a CatalogView.
 */
class CatalogPresenter : BaseMvpLifecycle<CatalogView>() {

    fun requestCatalogData(pageName: String?, uid: Long, tabId: Long, sortType: Int, awake: Int) {
        // On success or error the skeleton is hidden. An answer that is not marked successful is
        // treated like an error and shows the empty view.
        CommentApi.getInstance().getPrinoLia(pageName, uid, tabId, sortType, awake, object : BaseResponseObserver<ResponseDataPrinoLia>() {
            override fun onSuccess(response: ResponseDataPrinoLia?) {
                if (!isViewModelNotEmpty) return
                // The catalogue stands behind its loading skeleton until its answer is in.
                viewModel?.hideSkeletonScreen()
                if (response != null && response.isSuccess) {
                    viewModel?.bindPrinoLia(response.data)
                } else {
                    viewModel?.showEmpty()
                }
                // Runs last on every answer path, after bindPrinoLia or showEmpty has changed the
                // content.
                viewModel?.updateEmptyState()
            }

            override fun onErrorResult(throwable: Throwable) {
                if (!isViewModelNotEmpty) return
                viewModel?.hideSkeletonScreen()
                viewModel?.showEmpty()
                viewModel?.updateEmptyState()
            }
        })
    }

    fun requestBigCard(pageName: String?, cardId: Long, uid: Long) {
        // Shown without a view check, because the null-safe call simply skips it when there is no
        // view.
        viewModel?.showDefaultLoading()
        CommentApi.getInstance().getPrinoLiaBigCard(pageName, cardId, uid, 0, object : BaseResponseObserver<ResponseDataPrinoLiaBigCard>() {
            override fun onSuccess(response: ResponseDataPrinoLiaBigCard?) {
                if (!isViewModelNotEmpty) return
                // A failed or empty answer binds nothing, but the loading dialog is still
                // dismissed below.
                val card = if (response != null && response.isSuccess) response.data else null
                if (card != null) {
                    viewModel?.bindBigCard(card)
                }
                viewModel?.dismissLoading()
            }

            override fun onErrorResult(throwable: Throwable) {
                if (!isViewModelNotEmpty) return
                viewModel?.dismissLoading()
            }
        })
    }

    fun loadWakeCondition(goodsId: Long, isRetry: Boolean) {
        // A retry skips the loading dialog, and isRetry is passed on to updateWakeCondition so the
        // view can tell the two cases apart.
        if (isViewModelNotEmpty && !isRetry) viewModel?.showDefaultLoading()
        CommentApi.getInstance().getGiftWakeCondition(viewModel?.trackingPageName, goodsId, object : BaseResponseObserver<ResponseDataGiftWakeCondition>() {
            override fun onSuccess(response: ResponseDataGiftWakeCondition?) {
                if (!isViewModelNotEmpty) return
                viewModel?.dismissLoading()
                val condition = if (response != null && response.isSuccess) response.data else null
                // Both the card and its level condition must be present; otherwise only the
                // loading dialog is dismissed.
                if (condition != null && condition.giftCardResp != null && condition.giftLevelConditionResp != null) {
                    viewModel?.updateWakeCondition(isRetry, condition)
                }
            }

            override fun onErrorResult(throwable: Throwable) {
                if (!isViewModelNotEmpty) return
                viewModel?.dismissLoading()
            }
        })
    }

    fun loadGiftWake(goodsId: Long) {
        if (isViewModelNotEmpty) viewModel?.showDefaultLoading()
        CommentApi.getInstance().getGiftWake(viewModel?.trackingPageName, goodsId, object : BaseResponseObserver<ResponseDataGiftWake>() {
            override fun onSuccess(response: ResponseDataGiftWake?) {
                if (!isViewModelNotEmpty) return
                viewModel?.dismissLoading()
                val wake = if (response != null && response.isSuccess) response.data else null
                if (wake != null) {
                    viewModel?.showWakeResult(wake)
                    // Posted only after a successful wake with data, carrying that data for other
                    // listeners.
                    EventBus.post(GiftBigCardEvent(GiftBigCardEvent.TYPE_CARD_REFRESH, wake))
                }
            }

            override fun onErrorResult(throwable: Throwable) {
                if (!isViewModelNotEmpty) return
                viewModel?.dismissLoading()
                // After a failed wake the big card is reset in the view.
                viewModel?.resetBigCard()
            }

            override fun handleCustomError(code: Int, error: String?): Boolean {
                // 71035: the condition changed; it is asked again, as the handbook does.
                if (code == 71035) loadWakeCondition(goodsId, true)
                // The base handler's result is returned, so its own handling still applies
                // alongside the condition reload.
                return super.handleCustomError(code, error)
            }
        })
    }

    /** Enters the card's live room to light it up (lightStatus 0) or give it. */
    fun lightUpRoom(lightStatus: Int, room: DataLiveRoomInfo?) {
        // Without a view or a room, nothing happens, not even the report.
        if (viewModel == null || room == null) {
            return
        }
        val sendState = GiftSendState()
        sendState.comboEnabled = true
        sendState.senderId = 18010L
        JumpServiceHub.getInstance().liveJumpService.jumpToLiveEnter(attachedContext, viewModel?.trackingPageName, room.roomId, sendState)
        // lightStatus 0 reports click_giftmap_lightup and any other value reports
        // click_giftmap_give; living_type is the room's status as a string.
        reportClickEvent(attachedContext, hashMapOf("living_type" to room.status.toString()),
            if (lightStatus == 0) "click_giftmap_lightup" else "click_giftmap_give")
    }

    /**
     * A null context falls back to attachedContext, and params are copied into a new HashMap; show
     * events use position 3 and click events use position 1.
     */
    fun reportShowEvent(context: Context?, params: Map<String, String>) {
        Analytics.getInstance()
            .event(context ?: attachedContext, "default", "gift_card_show")
            .setPosition("3")
            .setParams(HashMap(params))
            .send()
    }

    fun reportClickEvent(context: Context?, params: HashMap<String, String>, name: String?) {
        Analytics.getInstance()
            .event(context ?: attachedContext, "default", name)
            .setPosition("1")
            .setParams(params)
            .send()
    }

    /** The catalog page is shown (again): reported under its page name. */
    fun onPageResume() {
        Analytics.getInstance()
            .event(attachedContext, "default", "giftmap_homepage_show")
            .setPageName(viewModel?.trackingPageName)
            .send()
    }
}
