/*
 * Starts the app process: onCreate brings up the base components, database, crash handler and dark
 * mode, then the router tables, and registers every module's services with ServiceLocator and
 * JumpServiceHub. Later steps (ads, location, IM, customer service, AppInitializer.init, the
 * visitor login) come after that registration, and some of them look those services up. An
 * activity-lifecycle tracker keeps a weak reference to the last resumed activity for
 * currentActivity. The companion holds the keys, the router table names, and a splash-ad readiness
 * check that always reports not ready.
 */
package com.belvazo.novels.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.calrovel.QiyuUserInfoProvider
import app.core.ServiceLocator
import app.crash.CrashHandler
import app.jump.JumpServiceHub
import app.network.config.DefaultNetworkConfig
import app.network.config.SchemaConfig
import app.network.user.UserRequestManager
import app.oss.OssStorage
import app.router.UxRouter
import app.router2.ChildCommentsLinkHandler
import app.sdk2.AppSdkCallback
import app.sdk2.HostSdkCallback
import app.shared.AppConfig
import app.shared.BaseApp
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.belvazo.novels.R
import com.belvazo.novels.app.jumpservice.JumpServiceImpl
import com.belvazo.novels.app.jumpservice.NavigationServiceImpl
import com.belvazo.novels.app.jumpservice.PayServiceImpl
import com.solrino.collect.login.LoginInfoAdapter
import com.solrino.collect.login.LoginServiceImpl
import com.solrino.collect.skin.darkmode.DarkModeManager
import com.solrino.common.oss.CloudStorageManager
import com.solrino.db.greendao.GreenDaoManager
import com.solrino.im.manager.IMLoginManager
import com.solrino.live.thirdplatform.qiyu.QiyuServiceManager
import com.solrino.person.PersonModuleServiceImpl
import com.solrino.read.ReaderModuleServiceImpl
import com.solrino.read.utils.ReaderJumpService
import com.solrino.sharedbox.ad.core.AdConfig
import com.solrino.sharedbox.ad.core.AdManager
import com.solrino.sharedbox.ad.csj.CsjAdFactoryService
import com.solrino.sharedbox.location.LocationHelper2
import com.solrino.sharedbox.location.SystemLocationHelper
import com.solrino.sharedbox.location.UxLocationDelegate
import playback2.ReadyCheck
import java.lang.ref.WeakReference

/**
 * 应用入口：初始化基础组件、路由，并把各模块的服务注册到 ServiceLocator 与 JumpServiceHub。
 */
class CHApplication : Application() {

    /**
     * A weak reference, so the tracked activity can still be collected after it finishes.
     */
    private var currentActivityRef: WeakReference<Activity>? = null

    /**
     * 最近一次进入前台的 Activity
     */
    val currentActivity: Activity?
        get() = currentActivityRef?.get()

    override fun onCreate() {
        super.onCreate()
        // Set first, because AppInitializer's methods and getContext read this field, and later
        // steps in onCreate call into them.
        AppInitializer.application = this
        BaseApp.getInstance().init(this)
        BaseApp.getInstance().initNetwork()
        GreenDaoManager.getInstance().initDatabase("novels.db")
        SchemaConfig.setCommonExtra(DefaultNetworkConfig())
        CrashHandler.getInstance().init(this)
        DarkModeManager.getInstance().initDarkMode(this)
        // Registered early in onCreate, so the first activity to resume is already tracked.
        registerActivityLifecycleCallbacks(ActivityTracker())
        registerRoutes()
        // Runs after registerRoutes, as the route tables must be handed over before init. The
        // ARouter lookups just below and AppInitializer's provider lookup come after it.
        UxRouter.init(AppConfig.isDebug(), this)
        // The as? casts hand over null for a missing or differently typed provider instead of
        // throwing.
        CloudStorageManager.getInstance().setProviders(
            ARouter.getInstance().build("/sharedbox/OSS").navigation() as? OssStorage,
            ARouter.getInstance().build("/sharedbox/S3").navigation() as? OssStorage
        )
        // Every service is set in this one call before the steps below, e.g. AppInitializer's
        // timer reads accountService.userId through ServiceLocator.
        ServiceLocator.getInstance().setServices(
            accountService = LoginInfoAdapter(),
            loginService = LoginServiceImpl(),
            commonService = HostSdkCallback(),
            shareService = ShareRouterImpl(),
            imService = ImRouterImpl(),
            personService = PayServiceImpl(),
            personModuleService = PersonModuleServiceImpl(),
            commonExpandService = AppSdkCallback(),
            appShellService = AppShellConfigService(),
            readerModuleService = ReaderModuleServiceImpl(),
            chatService = com.solrino.im.ChatServiceImpl(),
            giftModuleService = com.solrino.collect.rank.gift.GiftModuleServiceImpl(),
            debugService = com.solrino.collect.dev.DebugServiceImpl(),
            liveModuleService = com.solrino.collect.rank.LiveModuleServiceImpl()
        )
        // The jump services are also registered here, before any later step below runs.
        JumpServiceHub.getInstance().initServices(
            appJumpService = JumpServiceImpl(),
            appShellService = NavigationServiceImpl(),
            liveJumpService = com.solrino.collect.rank.LiveJumpService(),
            personJumpService = com.solrino.person.PersonJumpService(),
            imJumpService = com.solrino.im.utils.ImJumpService(),
            novelJumpService = com.solrino.read.utils.NovelJumpService(),
            groupJumpService = com.solrino.collect.dynamic.GroupJumpService(),
            commentJumpService = ChildCommentsLinkHandler(),
            readerJumpService = ReaderJumpService()
        )
        AppSdkConfig.getInstance().init()
        val ads = CsjAdFactoryService()
        AdManager.init(this, ads.adLoader, ads.adViewFactory, AdConfig(AD_APP_ID, getString(R.string.app_name), AppConfig.isDebug(), 0))
        LocationHelper2.setLocationDelegate(UxLocationDelegate(SystemLocationHelper()))
        IMLoginManager.appKey = IM_APP_KEY
        QiyuServiceManager.getInstance().setUserInfoProvider(QiyuUserInfoProvider(this))
        // Runs after the router and services are set up, since consent-gated init looks up its
        // provider through UxRouter.
        AppInitializer.instance.init()
        // The visitor login is the last step, once networking, services and consent handling are
        // in place.
        UserRequestManager.getInstance().visitorLogin("Android_CHApplication")
    }

    /**
     * ARouter.init finds the generated route tables by scanning the APK's dex files, which a JVM
     * host has not. They are handed to ARouter here, before init, through LogisticsCenter's
     * register (the call that ARouter's register plugin writes), so that init also finds ARouter's
     * own services (interceptors, autowiring).
     */
    private fun registerRoutes() {
        // The method is private, so reflection with setAccessible is used; getDeclaredMethod
        // throws NoSuchMethodException if LogisticsCenter has no such method, which stops
        // onCreate.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (table in ROUTE_TABLES) {
            // A static method, so the receiver is null; the tables are registered in list order.
            register.invoke(null, table)
        }
    }

    private inner class ActivityTracker : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        /**
         * Set on resume and not cleared on pause, so currentActivity stays the last resumed
         * activity even while the app is in the background.
         */
        override fun onActivityResumed(activity: Activity) {
            currentActivityRef = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            // The identity check stops the destruction of an older activity from clearing the
            // reference to a newer one resumed since.
            if (currentActivityRef?.get() === activity) {
                currentActivityRef = null
            }
        }
    }

    companion object {
        private const val IM_APP_KEY = "YOUR_IM_APP_KEY"
        private const val AD_APP_ID = "YOUR_AD_APP_ID"

        /**
         * The route and provider tables that ARouter's processor writes, the library's own and the
         * app's: the providers are what ARouter.navigation(Class) and UxRouter.getProvider find.
         */
        private val ROUTE_TABLES = listOf(
            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app",
            "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$app"
        )

        /**
         * 开屏广告是否已加载；未接入广告，始终未就绪
         */
        @JvmField
        val stateHolder = ReadyCheck { false }
    }
}
