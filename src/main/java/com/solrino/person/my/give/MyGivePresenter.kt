/*
 * Pages through the user's gift records, passes each page through a deduplication engine, and
 * hands the result to the view. It also runs the bean refund flow for radio drama items. Loading
 * goes loadGifts, then getGiftList, then feedDedupList, then the engine callback, then
 * handleDedupResult. That last step either fetches another page or renders and advances
 * pageNumber. Paging fields are shared across these steps: isLoading blocks overlapping requests,
 * and isRefresh decides whether results replace or extend the list. Refunds go
 * onRefundableItemClick, then requestRadioRestoration, then showReturnBeanDialog, then
 * restoreBeanForRadio for VIP users, and finish with reload.
 */
package com.solrino.person.my.give

import android.content.Context
import android.view.View
import app.person.api.ApiServiceHolder
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.collect.dedup.DedupProcessor
import com.solrino.collect.dedup.DeduplicationEngine
import com.solrino.common.analytics.Analytics
import com.solrino.person.R
import com.solrino.person.network.response.ResponseGift
import com.solrino.person.noble.NobleCenterActivity
import com.solrino.response.ResponseDataNum
import com.solrino.unitydata.TimelineItemResp
import app.core.ServiceLocator
import app.jump.JumpServiceHub
import log.Logger2
import app.time.QuantityStrings
import tracker.AnalyticsTracker
import tracker.PayTracker

/**
 * [MyGiveFragment]的presenter。
 *
 */
class MyGivePresenter : BaseMvpLifecycle<GiveView>() {
    // 分页加载
    private var pageNumber = 1
    /**
     * Set before each list request and cleared on error paths and in handleDedupResult; while
     * true, loadGifts returns at once.
     */
    private var isLoading = false
    /**
     * Taken from the last successful response and sent with the next request; reload and a
     * response without data both put it back to 0.
     */
    private var cursor = 0L
    /**
     * Built on the first page that reaches feedDedupList and kept afterwards; reload and view
     * destruction reset it rather than replace it.
     */
    private var dedupLoader: DeduplicationEngine<TimelineItemResp>? = null

    // 返回豆成功dialog(VIP)
    private var resultDialog: CommonUseDialog? = null

    // 返回豆确认dialog
    private var returnBeanDialog: CommonUseDialog? = null

    // 是否能显示下一页
    private var hasNextPage = true
    /**
     * Set when a page-1 response succeeds and cleared once a result is rendered, so every page
     * fetched before that render replaces the list instead of appending.
     */
    private var isRefresh = false

    /**
     * 加载打赏记录。
     */
    fun loadGifts() {
        // Once hasNextPage is false, no further page loads until reload sets it back to true.
        if (isLoading || !hasNextPage) {
            return
        }
        isLoading = true
        val pageSize = 20

        ApiServiceHolder.getInstance().getGiftList(viewModel?.trackingPageName, pageNumber, pageSize, cursor,
            object : BaseResponseObserver<ResponseGift>() {
                override fun onErrorResult(throwable: Throwable) {
                    Logger2.log(LOG_TAG, "getGiftList failure throwable = ${throwable.message}")
                    // With the view gone, only the loading flag is cleared so a later call is not
                    // blocked.
                    if (isViewModelEmpty) {
                        isLoading = false
                        return
                    }
                    viewModel?.hideSkeletonScreen()
                    handleLoadError()
                    isLoading = false
                }

                override fun onSuccess(gift: ResponseGift?) {
                    if (isViewModelEmpty) {
                        isLoading = false
                        return
                    }
                    if (isViewModelNotEmpty) {
                        if (gift != null && gift.isSuccess) {
                            val data = gift.data
                            if (pageNumber == 1) {
                                isRefresh = true
                            }
                            // A successful response without data gives cursor 0 and hasNextPage
                            // false, which ends paging.
                            cursor = data?.cursor ?: 0L
                            setHasNextPage(data?.isHasNextPage ?: false)
                            // The next-page flag is passed so the engine only retries while the
                            // server still has data.
                            feedDedupList(data?.presentList, isHasNextPage())
                        } else {
                            handleLoadError()
                            isLoading = false
                        }
                    }
                }
            })
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        dedupLoader?.reset()
    }

    private fun feedDedupList(
        list: List<TimelineItemResp>?,
        isNextPageExisted: Boolean
    ) {
        val loader = dedupLoader
        if (loader != null) {
            // An existing engine is reconfigured on each page so its retry setting follows the
            // latest hasNextPage.
            loader.configure(maxTryCount = 3, singleDataSize = 20, retryEnabled = isNextPageExisted)
        } else {
            dedupLoader = DeduplicationEngine.Builder<TimelineItemResp>()
                .maxTryCount(3) // 最大尝试3次
                .singleDataSize(20) // 数据不足时候最小数据量
                .emptyOnFail(false) // 失败不置空
                .retryEnabled(isNextPageExisted) // 有下一页时启用重试机制
                .build()
            // The callback is assigned only when the engine is created, and that same object is
            // kept for later pages.
            dedupLoader?.callback = object : DeduplicationEngine.DeduplicationCallback<TimelineItemResp> {
                override fun onComplete(list: List<TimelineItemResp?>?, multData: Boolean?) {
                    handleDedupResult(list?.filterNotNull(), multData)
                }
            }
        }
        // dedupCallback is a property initialised at construction, so it is ready before any load.
        dedupLoader?.deduplicate(list, dedupCallback)
    }

    private val dedupCallback: DedupProcessor<TimelineItemResp> = GiveDedupProcessor()

    private fun handleDedupResult(
        list: List<TimelineItemResp>?,
        multData: Boolean?
    ) {
        // The engine asked for more data. pageNumber advances and isLoading is cleared so the
        // recursive loadGifts passes its guard, while isRefresh stays set. Example: page 1 leaves
        // too few items, page 2 is requested, and its result still replaces the list.
        if (multData == true) {
            // 待后续数据返回，不刷新界面
            pageNumber++
            isLoading = false
            // 加载下一页数据
            loadGifts()
            return
        }

        viewModel?.hideSkeletonScreen()
        val realList = list
        // Non-empty results leave edit mode; an empty refresh enters it, and an empty appended
        // page leaves the list as it was.
        if (realList != null && realList.isNotEmpty()) {
            viewModel?.setEditMode(false)
            if (isRefresh) {
                viewModel?.showTimelineItems(realList)
            } else {
                viewModel?.appendTimelineItems(realList)
            }
        } else {
            if (isRefresh) {
                viewModel?.setEditMode(true)
            }
        }
        // showEmpty is called after every rendered result, whether or not items came back.
        viewModel?.showEmpty()
        viewModel?.setRefreshing(hasNextPage)
        isLoading = false
        isRefresh = false
        // pageNumber only moves when more pages exist. Example: at page 3 with hasNextPage false
        // it stays 3.
        if (hasNextPage) {
            pageNumber++
        }
    }

    /**
     * Only a refresh stops the refresh indicator here. The engine's try count is reset so the next
     * attempt starts counting again.
     */
    private fun handleLoadError() {
        viewModel?.showEmpty()
        if (isRefresh) {
            viewModel?.setEditMode(true)
            viewModel?.setRefreshing(false)
        }
        dedupLoader?.resetTryCount()
    }

    /**
     * Clears paging state so the next response counts as page 1 and replaces the list.
     */
    fun reload() {
        pageNumber = 1
        hasNextPage = true
        cursor = 0L
        dedupLoader?.reset()
        viewModel?.setRefreshing(true)
        loadGifts()
    }

    fun isHasNextPage(): Boolean {
        return hasNextPage
    }

    fun setHasNextPage(hasNext: Boolean) {
        hasNextPage = hasNext
    }

    /**
     * Items without radio drama data are ignored.
     */
    fun openRadioDrama(item: TimelineItemResp) {
        val radioDrama = item.radioDramaResp
        if (radioDrama == null) {
            return
        }
        JumpServiceHub.getInstance().radioJumpService.jumpToRadioSeries(attachedContext, radioDrama.radioDramaId, radioDrama.bizType)
    }

    /**
     * 点击上报，请求电台返回豆
     *
     * @param resp 列表item
     */
    fun onRefundableItemClick(resp: TimelineItemResp?) {
        if (resp == null) {
            return
        }
        val data = resp.radioDramaResp ?: return
        val type = data.refundableStatus
        // Only refundableStatus 2 goes on to tracking and the refund request; any other value does
        // nothing.
        if (type != 2) {
            return
        }
        val map = HashMap<String, String>(4)
        map["contentid"] = data.radioDramaId.toString()
        map["biz_type"] = data.bizType.toString()
        map["radio_charge_type"] = data.chargeType.toString()
        AnalyticsTracker.getInstance().track(map, hashCode())
        requestRadioRestoration(data.radioDramaId)
    }

    /**
     * eventValue is sent as the event type, and radioId is the only parameter.
     */
    private fun reportRadioEvent(context: Context, radioId: Long, eventKey: String, eventValue: String) {
        val lottery = HashMap<String, String>(2)
        lottery["radioId"] = radioId.toString()
        Analytics.getInstance().createEvent(context, "default", eventKey).setType(eventValue).setParams(lottery).report()
    }

    /**
     * 请求电台返回豆接口
     */
    private fun requestRadioRestoration(
        radioId: Long
    ) {
        // The click event is reported before the request, whatever its outcome.
        reportRadioEvent(attachedContext, radioId, "click_radio_restoration", "1")
        viewModel.showDefaultLoading()
        ApiServiceHolder.getInstance().requestRadioRestoration(
            viewModel.trackingPageName, radioId,
            object : BaseResponseObserver<ResponseDataNum>() {
                override fun onErrorResult(throwable: Throwable) {
                    if (isViewModelNotEmpty) {
                        viewModel.dismissLoading()
                    }
                }

                // The view check happens inside showReturnBeanDialog.
                override fun onSuccess(result: ResponseDataNum?) {
                    showReturnBeanDialog(result, radioId)
                }
            })
    }

    private fun showReturnBeanDialog(result: ResponseDataNum?, radioId: Long) {
        if (isViewModelEmpty) {
            return
        }
        viewModel.dismissLoading()
        // On a failed or empty result the loading indicator is dismissed and no dialog is shown.
        if (result == null || !result.isSuccess || result.data == null) {
            return
        }
        val grouped = NumberFormatUtils.formatGroupedInt(result.data.nums)
        // The dialog is built once and reused. Message, confirm text and listener are set again on
        // every call, so they match the current radioId and VIP status.
        if (returnBeanDialog == null) {
            returnBeanDialog = CommonUseDialog(attachedContext)
                .setTitle(attachedContext.getString(R.string.person_radio_return_bean_title))
                .setTitleTextBold(true)
                .setCancelBtnText(attachedContext.getString(R.string.person_cancel))
                .setCloseBtnVisibility(View.VISIBLE)
        }
        val account = ServiceLocator.getInstance().accountService.getAccount()
        // A missing account is treated as non-VIP.
        val isVip = account != null && account.isPayVipUser
        val messageId = if (isVip) R.plurals.person_vip_radio_return_bean_content else R.plurals.person_radio_return_bean_content
        // nums picks the plural form, and grouped is the formatted number shown in the text.
        val msg = QuantityStrings.quantityStringInt(attachedContext, messageId, result.data.nums, grouped)
        returnBeanDialog?.setMessge(msg)
            ?.setConfirmBtnText(if (isVip) attachedContext.getString(R.string.person_get_bean) else attachedContext.getString(R.string.person_open_vip))
            ?.setConfirmClickListener {
                if (isVip) {
                    restoreBeanForRadio(radioId)
                } else {
                    // The same sub-scene value goes to the pay tracker and to the opened activity.
                    PayTracker.getInstance().setSubScene("10")
                    NobleCenterActivity.startWithSubScene(attachedContext, -1L, "10")
                }
            }
            ?.show()
    }

    /**
     * Runs only from the VIP confirm button. On success it shows the result dialog, reports the
     * event and reloads the list.
     */
    private fun restoreBeanForRadio(radioId: Long) {
        viewModel.showDefaultLoading()
        ApiServiceHolder.getInstance().confirmRadioRestoration(
            viewModel.trackingPageName,
            radioId,
            object : BaseResponseObserver<ResponseDataNum>() {
                override fun onErrorResult(throwable: Throwable) {
                    if (isViewModelNotEmpty) {
                        viewModel.dismissLoading()
                    }
                }

                override fun onSuccess(result: ResponseDataNum?) {
                    if (isViewModelEmpty) {
                        return
                    }
                    viewModel.dismissLoading()
                    if (result == null || !result.isSuccess || result.data == null) {
                        return
                    }
                    val grouped = NumberFormatUtils.formatGroupedInt(result.data.nums)
                    // The success dialog is built once; only its message changes between uses.
                    if (resultDialog == null) {
                        resultDialog = CommonUseDialog(attachedContext)
                        resultDialog?.setTitle(attachedContext.getString(R.string.person_get_bean_success))
                            ?.setTitleTextBold(true)
                            ?.justShowConfirmBtn()
                            ?.setCloseBtnVisibility(View.VISIBLE)
                            ?.setConfirmBtnText(R.string.base_ok)
                    }
                    val msg = QuantityStrings.quantityStringInt(attachedContext, R.plurals.person_has_get_some_bean, result.data.nums, grouped)
                    resultDialog?.setMessge(msg)?.show()
                    reportRadioEvent(attachedContext, radioId, "radio_restoration_success_show", "3")
                    // Fetches the list again from page 1 so the refunded item's status is current.
                    reload()
                }
            }
        )
    }

    companion object {
        const val LOG_TAG = "MyGiveFragmentPresenter"
        const val PAGE_SIZE = 20
        const val INITIAL_CURSOR = 0L
    }
}
