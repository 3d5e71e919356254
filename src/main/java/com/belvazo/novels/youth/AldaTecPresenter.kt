/*
 * Loads paged youth content and a configuration response on behalf of a TeenagerModeView.
 * loadContent lets only one content request run at a time through isLoading, and tells the view
 * whether each result is the first page by comparing against pageIndex, which only a successful
 * page advances. loadConfiguration caches the configuration, stores curfew and anti-addiction
 * values per account, and either locks and closes the view or refreshes youth state through
 * commonService. Both content callbacks return early once the view has detached, but they clear
 * isLoading first so later loads are not blocked.
 */
package com.belvazo.novels.youth

import com.belvazo.novels.app.AppSdkConfig
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.log.config.LogConfig
import com.solrino.base.network.BaseResponseObserver
import com.solrino.collect.youth.utils.PersonPrefs
import com.solrino.collect.youth.utils.TeenagerModeUtils
import com.solrino.data.config.DataLogSetup
import com.solrino.read.analysis.ReadAnalyticsApi
import app.network.user.UserRequestManager
import configmodel.CHConfigurationResponse
import configstore.ConfigCache
import app.core.ServiceLocator
import youthapi.YouthContentApi
import youthdata.YouthContentResponse

class AldaTecPresenter : BaseMvpLifecycle<TeenagerModeView>() {
    /**
     * Set before each content request and cleared first in both callbacks, so a second loadContent
     * call is ignored while one is pending.
     */
    private var isLoading: Boolean = false
    /**
     * 1-based page number that the next request sends; a failed or unsuccessful response leaves it
     * unchanged, so that same page is requested again.
     */
    var pageIndex = 1
    private val pageSize = 10
    /**
     * Resetting before loading makes the response count as the first page, so the view replaces
     * its list instead of appending.
     */
    fun resetAndLoad() {
        pageIndex = 1
        loadContent()
    }

    private fun notifyClosedIfNeeded() {
        if (isViewModelNotEmpty) {
            viewModel.onAldaTecClosed()
        }
    }

    /**
     * A null setup leaves the current log type unchanged.
     */
    private fun applyLogSetup(setup: DataLogSetup?) {
        setup ?: return
        LogConfig.getInstance().setLogType(setup.logType)
    }

    fun loadContent() {
        if (isLoading) return
        isLoading = true
        YouthContentApi.getInstance().queryYouthContent(viewModel?.trackingPageName, pageSize, pageIndex, object : BaseResponseObserver<YouthContentResponse>() {
            override fun onSuccess(response: YouthContentResponse?) {
                isLoading = false
                if (isViewModelEmpty) {
                    return
                }
                // The skeleton is hidden and reloadData runs on every response that reaches the
                // view, whether it succeeded or not.
                viewModel?.hideSkeletonScreen()
                viewModel?.reloadData()
                if (response != null && response.isSuccess) {
                    val aldaTecData = response.data?.aldaTecData
                    // Example: the first call sends page 1 and passes fromFirst true, then
                    // pageIndex becomes 2; the next load-more sends 2 and gets fromFirst false.
                    viewModel?.onRecommendLoaded(aldaTecData, pageIndex == 1)
                    pageIndex++
                } else {
                    // Only a first-page failure is reported, with null data, so the view shows its
                    // empty state; a later-page failure leaves the list as it was.
                    if (pageIndex == 1) {
                        viewModel?.onRecommendLoaded(null, pageIndex == 1)
                    }
                }
            }

            override fun onErrorResult(throwable: Throwable) {
                isLoading = false
                if (isViewModelEmpty) {
                    return
                }
                viewModel?.hideSkeletonScreen()
                viewModel?.reloadData()
                // A network error on a later page changes nothing in the view apart from the
                // skeleton and reload.
                if (pageIndex == 1) {
                    viewModel?.setLoadingVisible(true)
                }
            }
        })
    }

    fun loadConfiguration() {
        // This request has no isLoading guard, and the configuration is saved even when no view is
        // attached.
        UserRequestManager.getInstance().statusQueryPage(viewModel?.trackingPageName, object : BaseResponseObserver<CHConfigurationResponse>() {
            override fun onSuccess(response: CHConfigurationResponse?) {
                if (response != null) {
                    response.isSuccess
                    val responseData = response.data
                    if (responseData != null) {
                        // The configuration is cached before any of the settings below are
                        // applied.
                        ConfigCache.save(responseData)
                        applyLogSetup(responseData.lsc)
                        val serviceLocator = ServiceLocator.getInstance()
                        val appContext = attachedContext
                        if (responseData.isAldaTecSwitch) {
                            TeenagerModeUtils.setAldaTecStatus(appContext, responseData.aldaTecStatus)
                            // Each key is a fixed prefix plus the current uid, so every account
                            // keeps its own curfew and anti-addiction values.
                            PersonPrefs.setParam(appContext,
                                "teenager_curfew_start_time" + serviceLocator.accountService.getUid(),
                                responseData.curfewStartTime)
                            PersonPrefs.setParam(appContext,
                                "teenager_curfew_end_time" + serviceLocator.accountService.getUid(),
                                responseData.curfewEndTime)
                            PersonPrefs.setParam(appContext,
                                "teenager_antiaddiction_time" + serviceLocator.accountService.getUid(),
                                responseData.antiAddictionTime)
                            // The status is read back right after it was stored above, so this
                            // branch follows the server's aldaTecStatus.
                            if (!TeenagerModeUtils.isAldaTecOpen(appContext)) {
                                notifyClosedIfNeeded()
                                serviceLocator.commonService.setAldaTecLocked(true)
                            } else {
                                // Only curfewType 1 unlocks here; any other type keeps the current
                                // lock before youth state is refreshed.
                                if (responseData.curfewType == 1) {
                                    serviceLocator.commonService.setAldaTecLocked(false)
                                }
                                serviceLocator.commonService.refreshYouthState()
                            }
                        } else {
                            // When the switch flag is false, the status is forced to 2 and the
                            // same close-and-lock path as a not-open status follows.
                            TeenagerModeUtils.setAldaTecStatus(appContext, 2)
                            notifyClosedIfNeeded()
                            ServiceLocator.getInstance().commonService.setAldaTecLocked(true)
                        }
                        // The heartbeat and one-tap settings are applied whenever data is present,
                        // in both switch branches.
                        ReadAnalyticsApi.setHeartbeatIntervalSeconds(responseData.heart_duration)
                        ReadAnalyticsApi.setLocalHeartbeatInterval(responseData.effective_read_word_num)
                        AppSdkConfig.getInstance().reportOneTapSecret(responseData.loginAuthSecret)
                        AppSdkConfig.getInstance().setOneTapAuthSecret(responseData.oneKeyLoginAppKey)
                    }
                }
            }

            override fun onErrorResult(throwable: Throwable) {
                // On error no configuration is cached and the stored preferences keep their
                // earlier values.
                ServiceLocator.getInstance().commonService.refreshYouthState()
            }
        })
    }
}
