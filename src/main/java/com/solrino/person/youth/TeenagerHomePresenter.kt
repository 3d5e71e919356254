/*
 * Loads a paged feed of teenager-mode items and fetches the youth configuration, pushing both
 * results to the attached view. loadModes requests page pageIndex with the pageExtra cursor from
 * the previous response; on a non-empty page it adds the items to modeList, hands only that page
 * to the view and advances pageIndex. refresh resets both paging fields first, so the next load
 * starts over at page 1. fetchYouthConfig stores the configuration in the account service, writes
 * the curfew and anti-addiction values to per-user preferences, and sets the lock and youth state
 * on the common service.
 */
package com.solrino.person.youth

import analytics.AnalyticsHelper
import app.api.CommentApi
import app.person.api.ApiServiceHolder
import app.core.ServiceLocator
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.app.AppUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.youth.utils.TeenagerModeUtils
import com.solrino.data.teenager.DataTeenagerMode
import com.solrino.person.R
import com.solrino.collect.youth.YouthPrefsConstants as TeenagerKeys
import com.solrino.collect.youth.utils.PersonPrefs
import com.solrino.person.youth.data.ResponseTeenagerHomeData
import com.solrino.response.ResponseConfiguration

class TeenagerHomePresenter : BaseMvpLifecycle<AldaTecListView>() {

    /**
     * Next page to request, starting at 1; it only advances after a non-empty page, so an empty or
     * failed response asks for the same page again.
     */
    private var pageIndex = 1

    /**
     * Cursor taken from the last response's data.extra and sent with the next request; null for
     * the first page.
     */
    private var pageExtra: String? = null

    private val pageSize = 20

    /**
     * Every item loaded since the last successful page-1 response; its size decides whether the
     * loading view is shown.
     */
    var modeList: MutableList<DataTeenagerMode> = ArrayList()

    /**
     * 页面展示打点
     */
    fun trackPageShow() {
        AnalyticsHelper.onEvent(attachedContext, "teen_home_page_show")
    }


    /**
     * When success is true, a toast is shown for each non-empty page this call receives.
     */
    fun loadModes(success: Boolean? = false) {
        ApiServiceHolder.getInstance().queryTeenagerHome(
            viewModel.trackingPageName,
            pageIndex,
            pageSize,
            pageExtra,
            "",
            object : BaseResponseObserver<ResponseTeenagerHomeData?>() {
                override fun onSuccess(response: ResponseTeenagerHomeData?) {
                    // Callbacks can arrive after the view is detached; nothing is touched then.
                    if (!isViewModelEmpty) {
                        viewModel?.reloadData()
                        pageExtra = response?.data?.extra
                        // The cursor is saved before this check, so a response without a list
                        // still moves pageExtra but leaves modeList, retry and loading state
                        // unchanged.
                        val responseData = response?.data?.aldaTecData ?: return
                        viewModel?.let {
                            // The list is cleared only once page 1 has succeeded, so a failed
                            // refresh keeps the old items.
                            if (pageIndex == 1) {
                                modeList.clear()
                            }
                            // An empty page turns retry off and does not advance pageIndex.
                            if (responseData.size == 0) {
                                //沒有數據了，停止加載
                                it.setRetryEnabled(false)
                            } else {
                                if (success == true) {
                                    ToastUtils.show(
                                        ResourceUtils2.getString(R.string.person_youth_success_from_age_setting)
                                    )
                                }
                                it.setRetryEnabled(true)
                                modeList.addAll(responseData)
                                // Only the page just loaded is passed, with its index: the view
                                // replaces its list on page 1 and appends any later page.
                                it.showTeenagers(responseData, pageIndex)
                                pageIndex++
                            }
                            // For example, an empty page 1 clears modeList to size 0, so the
                            // loading view is shown.
                            it.setLoadingVisible(modeList.size <= 0)
                        }
                    }
                }

                override fun onErrorResult(t: Throwable) {
                    if (!isViewModelEmpty) {
                        viewModel?.let {
                            it.reloadData()
                            // A failed later page keeps the list on screen; the loading view shows
                            // only when page 1 fails with nothing loaded.
                            it.setLoadingVisible(pageIndex == 1 && modeList.isEmpty())
                        }
                    }
                }
            }
        )
    }


    /**
     * Resetting both fields makes the next success replace the list instead of appending to it.
     */
    fun refresh(success: Boolean? = false) {
        pageIndex = 1
        pageExtra = null
        loadModes(success)
    }


    fun fetchYouthConfig() {
        val gwsId = AppUtils.getGwsId(attachedContext)
        CommentApi.getInstance()
            .queryConfiguration(
                gwsId,
                viewModel?.trackingPageName,
                object : BaseResponseObserver<ResponseConfiguration?>() {
                    override fun onSuccess(result: ResponseConfiguration?) {
                        // A null result or null data changes nothing, and refreshYouthState is not
                        // called.
                        if (result != null) {
                            result.isSuccess
                            result.data?.let {
                                ServiceLocator.getInstance()
                                    .accountService.setConfiguration(it)
                                it.let {
                                    // The three values are stored under each key constant with the
                                    // uid appended, so every account keeps its own curfew and
                                    // anti-addiction settings.
                                    if (it.isAldaTecSwitch) {
                                        TeenagerModeUtils.setAldaTecStatus(attachedContext, it.aldaTecStatus)
                                        val userId = ServiceLocator.getInstance()
                                            .accountService.getUid()
                                        PersonPrefs.setParam(
                                            attachedContext,
                                            TeenagerKeys.KEY_CURFEW_START_TIME + userId,
                                            it.curfewStartTime
                                        )
                                        PersonPrefs.setParam(
                                            attachedContext,
                                            TeenagerKeys.KEY_CURFEW_END_TIME + userId,
                                            it.curfewEndTime
                                        )
                                        PersonPrefs.setParam(
                                            attachedContext,
                                            TeenagerKeys.KEY_ANTIADDICTION_TIME + userId,
                                            it.antiAddictionTime
                                        )
                                        // Checked after the new status was stored. Only curfewType
                                        // 1 unlocks, but refreshYouthState runs for any type.
                                        if (TeenagerModeUtils.isAldaTecOn(attachedContext)) {
                                            if (it.curfewType == 1) {
                                                ServiceLocator.getInstance()
                                                    .commonService.setAldaTecLocked(false)
                                            }
                                            ServiceLocator.getInstance().commonService.refreshYouthState()
                                        } else {
                                            viewModel.showEmpty()
                                            ServiceLocator.getInstance().commonService.setAldaTecLocked(true)
                                        }
                                    } else {
                                        // With the switch off, status 2 is stored and the screen
                                        // is emptied and locked, the same outcome as the off
                                        // branch above.
                                        TeenagerModeUtils.setAldaTecStatus(attachedContext, 2)
                                        viewModel.showEmpty()
                                        ServiceLocator.getInstance().commonService.setAldaTecLocked(true)
                                    }
                                }
                            }
                        }
                    }

                    // A failure leaves the view and preferences untouched and only refreshes the
                    // youth state.
                    override fun onErrorResult(t: Throwable) {
                        //未成年调用失败处理
                        ServiceLocator.getInstance().commonService.refreshYouthState()
                    }
                }
            )
    }

}
