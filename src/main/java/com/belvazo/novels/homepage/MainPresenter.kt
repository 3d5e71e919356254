/*
 * Drives the home screen's startup work. It asks several backends for search keywords, the common
 * configuration, the main configuration and a configuration supplement, and copies each successful
 * payload into shared singletons such as LoginInfoManager, ConfigCache, DnsManager and DnsConfig.
 * Three of these requests retry themselves on error, each with its own counter, and reset that
 * counter on success. Most success callbacks return early when isViewModelEmpty is true. The
 * presenter registers itself with ChatManager on every resume and unregisters on destroy, and the
 * red point controller exists only after requestConfiguration has succeeded once.
 */
package com.belvazo.novels.homepage

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import app.shared.AppContextHolder
import app.bus.EventBus
import com.belvazo.novels.app.AppInitializer
import com.belvazo.novels.app.AppSdkConfig
import com.belvazo.novels.app.LogReporter
import com.belvazo.novels.app.manager.AppUpdateManager
import com.solrino.collect.skin.darkmode.DarkModeManager
import com.belvazo.novels.redpoint.RedPointController
import com.belvazo.novels.youth.TeenagerModeHomeActivity
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.log.config.LogConfig
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.threadpool.ThreadPool
import com.solrino.base.utils.ChannelUtils
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.SpUtils
import com.solrino.base.utils.app.AppUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.basemodule.utils.BaseModuleUtils
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.mourn.MourningMode
import com.solrino.collect.route.RouteManager
import com.solrino.collect.youth.utils.PersonPrefs
import com.solrino.collect.youth.utils.TeenagerModeUtils
import com.solrino.common.analytics.Analytics
import com.solrino.data.config.DataBigGiftSwitcher
import com.solrino.data.config.DataConfiguration
import com.solrino.data.config.DataLogSetup
import com.solrino.data.im.UnReadMsg
import com.solrino.im.manager.ChatManager
import com.solrino.read.analysis.ReadAnalyticsApi
import com.solrino.response.ResponseCommonConfiguration
import com.solrino.response.ResponseConfiguration
import com.solrino.response.ResponseConfigurationSub
import com.solrino.sharedbox.dns.DnsConfig
import com.solrino.sharedbox.dns.DnsManager
import com.solrino.sharedbox.tracking.TrackingHelper
import app.api.CommentApi
import app.network.user.UserRequestManager
import configmodel.CHConfigurationResponse
import configstore.ConfigCache
import events.PersonalState
import imlistener.ImMessageListener
import app.core.ServiceLocator
import logging.Logger2
import app.network.config.SchemaConfig
import api.ApiRepository
import app.network3.NetworkRepository
import app.network3.model.DetailResp

/**
 * As an ImMessageListener it stays registered with ChatManager between onViewResume and
 * onViewDestroy, but both message hooks below ignore what they receive.
 */
class MainPresenter : BaseMvpLifecycle<HomePageView>(), ImMessageListener {

    /**
     * Null until the first successful requestConfiguration creates it, so
     * refreshRedPointIfLoggedIn and onViewDestroy do nothing to red points before then.
     */
    private var redPointManager: RedPointController? = null
    /**
     * Failure count for requestConfiguration only. It is reset to 0 on any success callback, even
     * when the response body is not successful, and again after the retry limit is hit.
     */
    private var queryConfigRetryCount = 0

    companion object {
        const val TAG = "MainPresenter"
    }

    /**
     * 请求搜索关键词
     */
    private fun requestSearchKeywords() {
        // Errors are ignored and not retried. Keywords reach the view only when the response
        // reports isSuccess, and a null data passes null to showMessage.
        NetworkRepository.instance.fetchDetail(viewModel?.trackingPageName, object : BaseResponseObserver<DetailResp>() {
            override fun onErrorResult(throwable: Throwable) {}

            override fun onSuccess(response: DetailResp?) {
                if (isViewModelEmpty) {
                    return
                }
                if (response?.isSuccess == true) {
                    viewModel?.showMessage(response.data?.search_keywords)
                }
            }
        })
    }

    /**
     * 延迟上报埋点信息
     */
    private fun scheduleTrackingReport() {
        // Tracking setup runs on a pool thread 100 ms later rather than inside initData.
        ThreadPool.getInstance().executeDelayed({
            reportTracking()
        }, 100)
    }

    /**
     * 初始化并上报埋点信息
     */
    private fun reportTracking() {
        // The deep link listener is registered before init, and debug mode is forced off after
        // init.
        TrackingHelper.registerDeepLinkListener()
        TrackingHelper.init(
            AppInitializer.application,
            ChannelUtils.getChannelId(attachedContext)
        )
        TrackingHelper.setDebugMode(false)
    }

    /**
     * 判断解密后的acd是否与当前使用的不同
     */
    private fun isAcdChanged(acd: String): Boolean {
        // True only when the decrypted value differs from both the one AppInitializer holds and
        // the one DnsManager holds. For example, if either holds "x" and acd is "x", DNS is not
        // reconfigured.
        return acd != AppInitializer.instance.getDnsAcd() && acd != DnsManager.getInstance().getAcd()
    }

    /**
     * 初始化应用管理器
     */
    fun initAppManager() {
        // 指定渠道跳过
        if (ChannelUtils.getChannelId(attachedContext) == "29") return

        // 检测升级信息
        scheduleUpdateLaunchCheck()

        // The launch-version check is only queued on the thread pool before this call, so it may
        // finish before or after this update check starts. The MainCallback passed here ignores
        // both outcomes.
        AppUpdateManager.checkUpdate(
            true,
            true,
            attachedContext,
            "Android_MainActivity",
            MainCallback()
        )
    }

    /**
     * 检查APP版本是否更新
     */
    private fun scheduleUpdateLaunchCheck() {
        // Runs on a pool thread. The value stored under "is_update_launch" is the version name
        // recorded at the last detected update.
        ThreadPool.getInstance().execute {
            val context = AppContextHolder.getInstance().getContext()
            val mVersionName = SpUtils.getParam(
                context,
                "is_update_launch",
                ""
            ) as String
            val curVersionName = DensityUtils.getVersionName(context)
            // On the first launch the stored default is "", so any non-null version name counts as
            // an update. For example, stored "1.2.0" and current "1.3.0" saves "1.3.0" and calls
            // onVersionUpdated once, and later launches of 1.3.0 skip it. A null version name
            // leaves the stored value untouched.
            if (curVersionName != null) {
                if (curVersionName != mVersionName) {
                    SpUtils.setParam(
                        context,
                        "is_update_launch",
                        curVersionName
                    )
                    BaseModuleUtils.onVersionUpdated()
                }
            }
        }
    }

    /**
     * 查询配置
     */
    fun requestConfiguration() {
        // Each retry re-enters this method and issues a new request at once, with no delay between
        // attempts.
        UserRequestManager.getInstance().statusQueryPage(viewModel?.trackingPageName, object : BaseResponseObserver<CHConfigurationResponse>() {
            override fun onErrorResult(throwable: Throwable) {
                // Postfix ++ compares the old count, so failures at counts 0 through 9 retry and
                // the failure seen at count 10 gives up; the first retry log shows count 1. On
                // giving up, the teenager pending-check flag is cleared and AppInitializer's timer
                // is cancelled.
                if (queryConfigRetryCount++ >= maxRetryCount) {
                    Logger2.log(TAG, "query config failure,overtop limit of times")
                    queryConfigRetryCount = 0
                    TeenagerModeUtils.setPendingCheck(attachedContext, false)
                    AppInitializer.instance.cancelTimeTask(true) //取消计时器
                } else {
                    requestConfiguration()
                    Logger2.log(TAG, "query config failure,retry count:$queryConfigRetryCount")
                }
            }

            // Unlike the other callbacks, this one does not return when the view is gone. Caching,
            // heartbeat, grayscale, log mode, red point creation and the one-tap secrets run
            // regardless, and only the teenager block is gated by isViewModelNotEmpty.
            override fun onSuccess(response: CHConfigurationResponse?) {
                queryConfigRetryCount = 0
                if (response?.isSuccess == true) {
                    response.data?.let { data ->
                        ConfigCache.save(data)
                        // heart_duration is passed as the heartbeat interval in seconds, while
                        // effective_read_word_num is passed as the local heartbeat interval.
                        ReadAnalyticsApi.setHeartbeatIntervalSeconds(data.heart_duration)
                        ReadAnalyticsApi.setLocalHeartbeatInterval(data.effective_read_word_num)
                        // 设置全局灰色
                        MourningMode.setGrayscaleEnabled(data.isOpen_home_page_mourn)
                        // 设置日志上报模式
                        applyLogSetupData(data.lsc)
                        // 设置青少年相关信息
                        if (isViewModelNotEmpty) {
                            // When the switch is on, the server status and the curfew and
                            // anti-addiction values are stored per user by appending the current
                            // user id to each key, e.g. "teenager_curfew_start_time" followed by
                            // the id.
                            if (data.isAldaTecSwitch) {
                                TeenagerModeUtils.setTeenagerModeStatus(attachedContext, data.aldaTecStatus)
                                PersonPrefs.setParam(attachedContext, "teenager_curfew_start_time" + ServiceLocator.getInstance().getAccountService().getUserId(), data.curfewStartTime)
                                PersonPrefs.setParam(attachedContext, "teenager_curfew_end_time" + ServiceLocator.getInstance().getAccountService().getUserId(), data.curfewEndTime)
                                PersonPrefs.setParam(attachedContext, "teenager_antiaddiction_time" + ServiceLocator.getInstance().getAccountService().getUserId(), data.antiAddictionTime)
                                // Launches the teenager home only when the status just saved makes
                                // isTeenagerMode true; the pending check is cleared either way.
                                if (TeenagerModeUtils.isTeenagerMode(attachedContext)) {
                                    TeenagerModeHomeActivity.launch(attachedContext)
                                }
                                TeenagerModeUtils.setPendingCheck(attachedContext, false)
                            } else {
                                // With the switch off, the timer is cancelled and status 2 is
                                // written instead of any server value.
                                AppInitializer.instance.cancelTimeTask(true)
                                TeenagerModeUtils.setTeenagerModeStatus(attachedContext, 2)
                            }
                        }
                        // Created once and reused, so later successful queries only call refresh
                        // on the same controller.
                        if (redPointManager == null) {
                            redPointManager = RedPointController(viewModel, "Android_MainActivity")
                        }
                        redPointManager?.refresh()
                        viewModel?.showHomePage()
                        // 设置一键登录的第三方数据
                        AppSdkConfig.getInstance().reportOneTapSecret(data.loginAuthSecret)
                        AppSdkConfig.getInstance().setOneTapAuthSecret(data.oneKeyLoginAppKey)
                    }
                }
            }
        })
    }

    /**
     * 更新红点
     */
    fun refreshRedPointIfLoggedIn() {
        // 检查用户登录状态：若已登陆，调用红点接口
        if (!LoginFactory.getInstance().loginUtil.isLogin) {
            return
        }
        // Before the first successful requestConfiguration the controller is null, so nothing is
        // fetched even for logged-in users.
        redPointManager?.fetchRedPoint()
    }

    /**
     * 应用返回APP
     */
    override fun onViewResume() {
        super.onViewResume()
        // Reconnects only when the socket is reported unavailable, while addListener runs on every
        // resume.
        if (!ChatManager.socketAvailable) {
            ChatManager.getInstance().reconnect(true, "MainPresenter onResume socket unavailable")
        }
        ChatManager.getInstance().addListener(this)
    }

    /**
     * APP销毁
     */
    override fun onViewDestroy() {
        // The red point listener and the chat listener are released here, and RouteManager is
        // marked inactive.
        super.onViewDestroy()
        // 取消红点
        redPointManager?.unregisterListener()
        RouteManager.getInstance().setActive(false)
        // 移除消息监听
        ChatManager.getInstance().removeListener(this)
    }

    /**
     * 初始化页面数据
     */
    override fun initData(bundle: Bundle?) {
        // The calls below start independent work. Only scheduleTrackingReport is delayed, and none
        // of them waits for the others.
        super.initData(bundle)
        // 查询搜索词配置
        requestSearchKeywords()
        // 查询红点
        refreshRedPointIfLoggedIn()
        // 埋点上报
        scheduleTrackingReport()
        // 查询通用配置
        requestCommonConfiguration()
        val darkModeManager: DarkModeManager = DarkModeManager.getInstance()
        // Dark-mode resources are checked with the tracking page name.
        darkModeManager.checkDarkResWithSelect(attachedContext, viewModel?.trackingPageName)
    }

    /**
     * 查询通用配置
     */
    private fun requestCommonConfiguration() {
        // This version code comes from DensityUtils, whereas the other configuration requests use
        // AppUtils.getVersionCode.
        val version: Int = DensityUtils.getVersionCode(attachedContext)
        CommentApi.getInstance().queryCommonConfiguration(version, viewModel?.trackingPageName, object : BaseResponseObserver<ResponseCommonConfiguration>() {
            // Errors here are ignored and not retried, unlike the three configuration requests
            // that retry.
            override fun onErrorResult(throwable: Throwable) {}

            override fun onSuccess(response: ResponseCommonConfiguration?) {
                if (isViewModelEmpty) {
                    return
                }

                if (response?.isSuccess == true) {
                    response.data?.let { data ->
                        LoginInfoManager.getInstance().dataCommonConfiguration = data
                        // getDecryptACD uses this schema secret key. DNS is reconfigured only for
                        // a non-null result that isAcdChanged accepts.
                        val secretKey = SchemaConfig.getConfig().secretKey

                        // dns功能的初始化
                        data.getDecryptACD(secretKey)?.takeIf { isAcdChanged(it) }?.let { acd ->
                            AppInitializer.instance.configureDns(acd)
                        }
                        // The raw acd field is saved on every success, whether or not DNS was
                        // reconfigured.
                        AppInitializer.instance.saveAliDnsAccountId(data.acd)

                        // 配置domain配置中是否启用DNS解析
                        val enableDNS = data.isEnableDNS
                        // A null isEnableDNS leaves DnsConfig as it was; otherwise the flag is
                        // applied together with domainDnsSwitch.
                        enableDNS?.let { DnsConfig.getInstance().setEnable(it, data.domainDnsSwitch) }
                        // DnsManager receives the whole response here, not only data.
                        DnsManager.getInstance().updateCommonConfig(response)
                    }
                }
            }
        })
    }

    /**
     * 设置日志上报配置
     */
    private fun applyLogSetupData(data: DataLogSetup?) {
        // A missing log setup keeps the current log type.
        if (data == null) return
        LogConfig.getInstance().setLogType(data.logType)
    }

    /**
     * Unread and reset events are ignored by this presenter.
     */
    override fun onUnReadMsg(unReadMsg: UnReadMsg?, merge: String?) {}

    override fun onMessageReset() {}

    /**
     * 上传应用信息
     */
    fun checkWifiState() {
        // LogReporter uploads only while the Wi-Fi radio state is ENABLED. Any other state,
        // including enabling, skips the upload.
        if (isWifiEnabled()) {
            LogReporter.upload(viewModel?.trackingPageName)
        }
    }

    /**
     * 判断当前Wifi是否开启
     */
    private fun isWifiEnabled(): Boolean {
        val mContext = AppContextHolder.getInstance().getContext()
        // Uses the context from AppContextHolder rather than attachedContext.
        val mWifiManager = mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return mWifiManager.wifiState == WifiManager.WIFI_STATE_ENABLED
    }

    // 全局接口相关业务处理开始:

    // 查询配置失败重试限制次数
    private var configRetryCount = 0
    // 配置请求失败最大重试次数
    private val maxRetryCount = 10

    /**
     * 查询配置
     */
    fun requestConfigurationData() {
        val versionCode = AppUtils.getVersionCode(attachedContext)
        CommentApi.getInstance().queryConfiguration(versionCode, viewModel?.trackingPageName, object : BaseResponseObserver<ResponseConfiguration>() {
            override fun onErrorResult(throwable: Throwable) {
                // The counter is compared with ">=", so the first call plus 10 retries make 11
                // requests before the counter resets to 0.
                if (configRetryCount++ >= maxRetryCount) {
                    configRetryCount = 0
                    Logger2.log(TAG, "query config failure,overtop limit of times")
                } else {
                    // Each retry calls this method again, which re-reads the version code and page
                    // name.
                    requestConfigurationData()
                    Logger2.log(TAG, "query config failure,retry count:$configRetryCount")
                }
            }

            override fun onSuccess(response: ResponseConfiguration?) {
                // The view check comes before the counter reset, so a success arriving with no
                // view leaves configRetryCount at its failure value.
                if (isViewModelEmpty) {
                    return
                }
                configRetryCount = 0
                if (response?.isSuccess == true) {
                    response.data?.let { data ->
                        LoginInfoManager.getInstance().dataConfiguration = data
                        // applyBigGiftMemory runs before the scan-login switch is posted on
                        // EventBus and saved under "qrcode_scan_switch".
                        applyBigGiftMemory(data)
                        EventBus.post(PersonalState(data.isScanLoginSwitcher))
                        PersonPrefs.setParam(attachedContext, "qrcode_scan_switch", data.isScanLoginSwitcher)
                        // Same DNS steps as the common configuration: reconfigure only when the
                        // decrypted acd is non-null and changed, then save the raw acd regardless.
                        data.getDecryptACD(SchemaConfig.getConfig().secretKey)?.takeIf { isAcdChanged(it) }?.let { AppInitializer.instance.configureDns(it) }
                        AppInitializer.instance.saveAliDnsAccountId(data.acd)
                        // 配置domain配置中是否启用DNS解析
                        data.isEnableDNS?.let { DnsConfig.getInstance().setEnable(it, data.domainDnsSwitch) }
                        // updateConfig gets only data, whereas the common configuration passes the
                        // whole response to updateCommonConfig.
                        DnsManager.getInstance().updateConfig(data)
                    }
                }
            }
        })
    }

    /**
     * 设置大礼物特效使用内存策略
     */
    private fun applyBigGiftMemory(data: DataConfiguration?) {
        val bigGiftSwitcher: DataBigGiftSwitcher? = data?.bigGiftSwitcher
        // Memory is used only when the switcher exists and is enabled; otherwise -1 is stored. For
        // example, enabled with memory 256 stores 256, while disabled stores -1 whatever memory
        // holds.
        val bigMemory: Int = if (bigGiftSwitcher != null && bigGiftSwitcher.isEnable) {
            bigGiftSwitcher.memory
        } else {
            -1
        }
        DeviceUtils.setBigGiftMemory(AppContextHolder.getInstance().getContext(), bigMemory)
    }

    // 查询配置附加信息失败重试限制次数
    private var configSubRetryCount = 0

    /**
     * 查询配置
     */
    fun requestConfigurationSub() {
        val versionCode = AppUtils.getVersionCode(attachedContext)
        // Uses ApiRepository rather than CommentApi, with the same retry scheme and the shared
        // maxRetryCount as requestConfigurationData.
        ApiRepository.getInstance().queryConfigurationSub(versionCode, viewModel?.trackingPageName, object : BaseResponseObserver<ResponseConfigurationSub>() {
            override fun onErrorResult(throwable: Throwable) {
                if (configSubRetryCount++ >= maxRetryCount) {
                    configSubRetryCount = 0
                    Logger2.log(TAG, "query configuration sub failure,overtop limit of times")
                } else {
                    requestConfigurationSub()
                    Logger2.log(TAG, "query configuration sub failure,retry count:$configSubRetryCount")
                }
            }

            override fun onSuccess(response: ResponseConfigurationSub?) {
                if (isViewModelEmpty) {
                    return
                }

                // As in requestConfigurationData, the counter resets only after the view check
                // passes.
                configSubRetryCount = 0
                if (response?.isSuccess == true) {
                    // Only the supplement is cached; nothing else here reacts to it.
                    response.data?.let { data ->
                        LoginInfoManager.getInstance().dataConfigurationSub = data
                    }
                }
            }
        })
    }

    // 全局接口相关业务处理结束^^

    class MainCallback internal constructor() : AppUpdateManager.UpdateCallback {
        /**
         * Both callback methods are empty, so the update flow's outcome triggers nothing in the
         * presenter.
         */
        override fun onProceed() {
        }

        override fun onDismiss() {
        }
    }

    /**
     * APP首页启动事件记录
     */
    fun reportAppLaunch() {
        // The event type and page name are fixed strings, and one event is sent per call with no
        // guard against repeats.
        Analytics.getInstance().newEvent("default", "app_launch").eventType("8").pageName("MainPresenter").report()
    }

}
