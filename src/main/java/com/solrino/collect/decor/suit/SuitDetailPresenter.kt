/*
 * Loads a suit from DecorApi, shows it on the attached SuitDetailView and keeps its all-dressed
 * flag, and also sends requests to use single decorations. When a load asks for it, each item in
 * the suit is applied or reset by its itemType. This writes skin and progress bar ids to
 * SkinResourceStore, asks DecorResourceProxy for resources and collects the changes in one
 * DecorEvent that is posted on EventBus. If the suit holds a type 8 item, saveAvatarDecor runs as
 * well and stores the returned frame list on the current account.
 */
package com.solrino.collect.decor.suit

import app.decor.api.DecorApi
import app.bus.EventBus
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.collect.decor.DecorCenterPresenter
import com.solrino.collect.skin.DecorResourceProxy
import com.solrino.collect.skin.SkinResourceStore
import com.solrino.common.analytics.Analytics
import com.solrino.data.decor.DataSuitDetail
import com.solrino.data.person.DataDecorCenterData
import com.solrino.data.person.DataSaveAvatarDecor
import com.solrino.response.ResponseSaveAvatarDecor
import com.solrino.response.ResponseUseDecorationResult
import app.core.ServiceLocator
import event.DecorEvent
import log.Logger2
import decor.CommonDetailResponse
import request.RequestTag
import tag.RequestTagProvider

class SuitDetailPresenter : BaseMvpLifecycle<SuitDetailView>() {

    /**
     * Raw value from the last successful load, null before any load succeeds. isAllDressed is true
     * only when it equals 1.
     */
    private var allDressed: Int? = null

    /**
     * Load suit detail from server
     * @param applyToItems If true, apply the effects of the loaded items
     */
    fun loadSuitDetail(type: Int, suitId: Long, showLoading: Boolean = true, applyToItems: Boolean = false) {
        if (showLoading) viewModel?.showDefaultLoading()
        val view = viewModel
        // A request tag is made only while the view is active, and otherwise null is sent.
        val requestTag: RequestTag? = if (view != null && view.isViewActive) {
            RequestTagProvider.getRequestTag()
        } else {
            null
        }
        DecorApi.getInstance().requestDecorDownload(
            viewModel?.trackingPageName, type, suitId, requestTag,
            object : BaseResponseObserver<CommonDetailResponse?>() {
                override fun onErrorResult(throwable: Throwable) {
                    // On failure all three loading indicators are hidden, but only if a view is
                    // still attached.
                    if (isViewModelNotEmpty) {
                        viewModel?.dismissLoading()
                        viewModel?.hideSkeletonScreen()
                        viewModel?.hideLoading()
                    }
                }

                override fun onSuccess(response: CommonDetailResponse?) {
                    val view = viewModel ?: return
                    if (isViewModelEmpty) return
                    view.hideSkeletonScreen()
                    view.dismissLoading()
                    // The skeleton and loading dialog are hidden before the null and success
                    // checks. A null response therefore stops with only those two hidden, while an
                    // unsuccessful or data-less response also calls hideLoading.
                    response ?: return
                    val detail = response.data
                    if (!response.isSuccess || detail == null) {
                        view.hideLoading()
                        return
                    }
                    // Updated only by a successful response with data, so a failed reload keeps
                    // the previous value.
                    allDressed = detail.isAllDressed
                    view.showSuitDetail(detail)
                    if (applyToItems) {
                        handleSuitDetail(detail)
                    }
                }
            }
        )
    }

    /**
     * Check if all items in the suit are dressed
     */
    val isAllDressed: Boolean
        get() = allDressed == 1

    /**
     * Track suit click event
     */
    fun trackSuitClick(suitId: Long, eventId: String?) {
        // Sends one analytics event with the given eventId, carrying the suit id as a string under
        // the taozhuangid key.
        val arg: MutableMap<String?, String?> = HashMap(1)
        arg.put("taozhuangid", suitId.toString())
        Analytics.getInstance()
            .event(attachedContext, "default", eventId)
            .setFlag("1")
            .setParams(arg)
            .send()
    }

    /**
     * Use a decoration item
     * @param decorId  decorationItemId
     * @param useType  1 or 2, decides how the result is shown
     * @param position item position in the list
     */
    fun useDecoration(decorId: Long, decorType: Int, useType: Int, position: Int) {
        // The error path, unsuccessful responses and unknown useType values call dismissLoading
        // here. The useType 1 and 2 branches do not call it themselves.
        viewModel?.showDefaultLoading()
        DecorApi.getInstance().requestUseDecor(
            viewModel?.trackingPageName, decorId, decorType, useType,
            object : BaseResponseObserver<ResponseUseDecorationResult?>() {
                override fun onErrorResult(throwable: Throwable) {
                    if (isViewModelNotEmpty) {
                        viewModel?.dismissLoading()
                    }
                }

                override fun onSuccess(response: ResponseUseDecorationResult?) {
                    if (!isViewModelNotEmpty) return
                    val view = viewModel ?: return

                    // A null or unsuccessful response only hides loading and shows no message.
                    if (response == null || !response.isSuccess) {
                        view.dismissLoading()
                        return
                    }
                    when (useType) {
                        1 -> {
                            val data = response.data
                            val expiredItems = data?.expiredResp
                            view.showSuitItems(position, expiredItems, response.baseHeader.msg)
                        }
                        2 -> {
                            // On a successful response, useType 2 still reports a failure for the
                            // position and shows the header message as a toast.
                            view.onPageFail(position)
                            view.showToast(response.baseHeader.msg)
                        }
                        else -> view.dismissLoading()
                    }
                }
            }
        )
    }

    /**
     * Handle suit detail: apply all dressed items + cancel effects for others.
     * Called only when applyToItems=true.
     */
    private fun handleSuitDetail(suitDetail: DataSuitDetail?) {
        // A null detail posts no event.
        if (suitDetail == null) return

        val decorEvent = DecorEvent()

        // Check if any SKIN/BACKGROUND item is dressed
        var skinDressed = false
        // This first pass records whether any type 25 or type 28 item is dressed before any
        // effects run. With that known, an undressed item of either type clears the stored id only
        // when no item of its type is dressed. For example, with one dressed and one undressed
        // type 28 item, the skin id is taken from the dressed item and is not reset to 0 whatever
        // their order.
        var backgroundDressed = false
        val items = suitDetail.data
        if (items != null) {
            for (item in items) {
                if (item.itemType == 25) {
                    if (item.isDressed) backgroundDressed = true
                } else if (item.itemType == 28) {
                    if (item.isDressed) skinDressed = true
                }
            }
        }

        // Each item is applied with its own isDressed value. All items share one DecorEvent, so a
        // flag set by any item stays set.
        suitDetail.data?.let { items ->
            for (item in items) {
                applyItemEffects(item, decorEvent, item.isDressed, backgroundDressed, skinDressed)
            }
        }

        // A type 8 item anywhere in the suit sets avatarDecorChanged, and that triggers one saveAvatarDecor
        // call.
        if (decorEvent.avatarDecorChanged) {
            saveAvatarDecor(504)
        }
        // Posted once after all items, even when no flag was set.
        EventBus.post(decorEvent)
    }

    /**
     * Apply or cancel effects for a single item based on its type.
     */
    private fun applyItemEffects(
        item: DataDecorCenterData,
        event: DecorEvent,
        isDressed: Boolean,
        backgroundDressed: Boolean,
        skinDressed: Boolean
    ) {
        // Types 28, 25, 22 and 4 raise their flag whether dressed or not, and type 8 always sets
        // avatarDecorChanged. Types 20, 21 and 23 raise no flag and only request a download when
        // dressed. Any other type does nothing.
        when (item.itemType) {
            28 -> {
                event.skinChanged = true
                if (isDressed) {
                    // The dressed item's lottieId becomes the stored skin id, and its resource is
                    // requested with 200, the value types 25 and 28 both pass, while types 20 to
                    // 23 pass 100.
                    SkinResourceStore.saveSkinResourceId(item.lottieId)
                    DecorResourceProxy.instance.ensureDownloaded(
                        item.lottieId, 200
                    )
                } else {
                    // Resetting to 0 only when no type 28 item is dressed keeps a dressed item's
                    // id from being overwritten by a later undressed one.
                    if (!skinDressed) {
                        SkinResourceStore.saveSkinResourceId(0)
                    }
                }
            }
            25 -> {
                event.seekBarChanged = true
                if (isDressed) {
                    SkinResourceStore.saveProgressBarResourceId(item.lottieId)
                    DecorResourceProxy.instance.ensureDownloaded(
                        item.lottieId, 200
                    )
                } else {
                    // Same rule as the skin branch, checked against any dressed type 25 item.
                    if (!backgroundDressed) {
                        SkinResourceStore.saveProgressBarResourceId(0)
                    }
                }
            }
            20, 21, 23 -> {
                if (isDressed) {
                    DecorResourceProxy.instance.ensureDownloaded(
                        item.lottieId, 100
                    )
                }
            }
            22 -> {
                event.lottieChanged = true
                if (isDressed) {
                    DecorResourceProxy.instance.ensureDownloaded(
                        item.lottieId, 100
                    )
                }
            }
            // Type 4 sets lottieChanged but downloads nothing.
            4 -> {
                event.lottieChanged = true
            }
            8 -> event.avatarDecorChanged = true
            else -> {}
        }
    }

    fun saveAvatarDecor(disabledList: Int) {
        val view = viewModel
        // Follows the same active-view rule for the request tag as loadSuitDetail.
        val requestTag: RequestTag? = if (view != null && view.isViewActive) {
            RequestTagProvider.getRequestTag()
        } else {
            null
        }
        // With no account, no request is sent. The account is read once here, and the success
        // callback writes to that same object.
        val account = ServiceLocator.getInstance().getAccountService().getAccount() ?: return
        DecorApi.getInstance().requestSaveAvatarDecor(
            viewModel.trackingPageName, disabledList, requestTag,
            object : BaseResponseObserver<ResponseSaveAvatarDecor?>() {
                override fun onErrorResult(throwable: Throwable) {
                    // Failures are only logged under DecorCenterPresenter's tag, and the view is
                    // not told.
                    Logger2.error(DecorCenterPresenter.TAG, throwable.message)
                }

                override fun onSuccess(response: ResponseSaveAvatarDecor?) {
                    val data: DataSaveAvatarDecor? = response?.data
                    if (response == null || !response.isSuccess || data == null) return
                    // Replaces the account's frame list. It is kept when the response fails or has
                    // no data.
                    account.avatarFrameList = data.selectList
                }
            }
        )
    }
}
