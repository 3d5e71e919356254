/*
 * Hosts the home screen: a bottom navigation bar drives a non-swiping pager whose four tab
 * fragments come from HomePagerAdapter. ARouter injection fills defaultPage, tagId and tagName on
 * create and again on each new intent. On create, the activity connects IM, requests configuration
 * through the presenter, builds the views and registers the push alias. EventBus refresh and
 * configuration events repeat parts of that setup later. Resume runs deep-link, youth-mode and
 * push checks, and Back sends the task to the background.
 */
package com.belvazo.novels.homepage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import refresh.RefreshEvent
import chat.room.RoomActionListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belvazo.novels.R
import com.belvazo.novels.push.PushDispatcher
import com.belvazo.novels.push.PushManager
import com.belvazo.novels.utils.BottomNavigationHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.microquation.linkedme.android.LinkedME
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.account.UpdateConfigurationEvent
import com.solrino.collect.login.guide.LoginGuideManager
import com.solrino.collect.route.RouteManager
import com.solrino.collect.youth.utils.TeenagerModeUtils
import com.solrino.im.manager.ChatManager
import com.solrino.im.manager.IMLoginManager
import com.solrino.live.thirdplatform.qiyu.QiyuServiceManager
import com.solrino.permission.helper.AndroidTargetHelper
import com.solrino.person.personal.center.theme.tab.HomeMineFragmentTheme
import com.solrino.read.homepage.bookshelf.BookShelfFragment
import com.solrino.read.homepage.bookstore.BookStoreContentFragment
import com.solrino.read.homepage.me.MineFragment
import com.solrino.read.homepage.network.data.DataUserMenuItem
import com.solrino.ui.viewpager.NoScrollViewPager
import app.core.ServiceLocator
import app.jump.JumpServiceHub
import app.ui.FragmentProvider
import ui.overlay.PlayerHostListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Main app entry activity that hosts four bottom tabs:
 * Recommend, Category, Bookshelf, and Mine.
 */
@Route(path = "/ch/mainactivity")
class MainActivity : BaseMVPActivity<MainPresenter>(),
    HomePageView,
    View.OnClickListener,
    BookShelfFragment.BookStoreListener,
    BookStoreContentFragment.CategoryListener,
    FragmentProvider {

    // UI references: bottom navigation, tab pager, optional register/login entry.
    private lateinit var bottomNavigation: BottomNavigationView
    private lateinit var vpContent: NoScrollViewPager
    /**
     * Shown only while logged out. It is hidden on every RefreshEvent and whenever the filter asks
     * for it to be hidden.
     */
    private var topPromoTextView: AppCompatTextView? = null

    /** Adapter that owns the tab fragments. */
    private var homePagerAdapter: HomePagerAdapter? = null
    /**
     * Passed to the adapter as the Mine listener. Feedback clicks call the app shell service's
     * onStop with this activity, and each call to getMenuItems returns a new empty list.
     */
    private val mineTabListener = object : MineFragment.MineActionListener {
        override fun onFeedbackClick() {
            JumpServiceHub.getInstance().appShellService.onStop(this@MainActivity)
        }

        override fun getMenuItems(): ArrayList<DataUserMenuItem> = ArrayList()
    }

    /** Tab index to preselect, injected from the route. */
    @Autowired(name = DEFAULT_PAGE_KEY)
    @JvmField
    var defaultPage: Int = 0

    /** Tag name passed with the route. */
    @Autowired(name = "tagName")
    @JvmField
    var tagName: String? = null

    /** Tag id passed with the route, paired with [tagName]. */
    @Autowired(name = "tagId")
    @JvmField
    var tagId: Long? = 0L

    /**
     * The activity itself is the view the presenter drives.
     */
    override fun createViewCallback(): BaseView = this

    /**
     * Order matters here. Injection must come first so tagId and tagName are set before setupViews
     * hands them to the adapter. initView must run before bindRegisterLoginClick and setupViews,
     * because those read the lateinit views. The alive flag set here is cleared in onDestroy.
     */
    override fun initContentView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_main)
        RouteManager.getInstance().setMainActivityAlive(true)
        connectIm()
        refreshUserData()
        initView()
        bindRegisterLoginClick()
        setupViews()
    }

    /**
     * Does nothing until setupViews has created the adapter.
     */
    override fun showHomePage() {
        homePagerAdapter?.refreshRecommend()
    }

    /**
     * Only the bottom bar selection changes here. The bar's callback in setupViews then moves the
     * pager.
     */
    override fun onGoBookStore() {
        BottomNavigationHelper.selectTab(bottomNavigation, TAB_CATEGORY)
    }

    /**
     * The message becomes the Recommend search keyword, and the adapter keeps it for later use.
     */
    override fun showMessage(message: String?) {
        homePagerAdapter?.setRecommendKeyword(message)
    }

    override fun getListener(): PlayerHostListener = pageHelper

    override fun createPresenter(): MainPresenter = MainPresenter()

    override fun isTrackingEnabled(): Boolean = true

    override fun allowEdgeSwipe(): Boolean = false

    override fun isMainTab(): Boolean = true

    /**
     * Returns the fragment at the pager's current position. It returns null if the adapter is not
     * built yet or that fragment is not a BaseFragment.
     */
    override fun getFragment(): BaseFragment? {
        val adapter = homePagerAdapter ?: return null
        val fragment = adapter.getItem(vpContent.currentItem)
        return fragment as? BaseFragment
    }

    /**
     * Hiding always applies. Showing applies only when logged out; when logged in, a show request
     * leaves the current visibility alone.
     */
    override fun onFilterVisibilityChanged(hide: Boolean) {
        if (hide) {
            topPromoTextView?.visibility = View.GONE
        } else if (!LoginInfoManager.getInstance().isLogin()) {
            topPromoTextView?.visibility = View.VISIBLE
        }
    }

    private fun bindRegisterLoginClick() {
        topPromoTextView?.setOnClickListener(this)
    }

    /**
     * Any view other than the register/login entry is ignored.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_register_login) {
            JumpServiceHub.getInstance().appJumpService.jumpToPermission(this, true)
        }
    }

    /**
     * The alias is the account uid as a string, and it is set only when logged in.
     */
    private fun registerPushAlias() {
        if (LoginInfoManager.getInstance().isLogin()) {
            PushManager.setAlias(ServiceLocator.getInstance().getAccountService().getUid().toString(), true)
        }
    }

    private fun showAldaTecDialog() {
        if (TeenagerModeUtils.needShowYouthDialog()) {
            TeenagerModeUtils.showYouthDialog(this, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RouteManager.getInstance().setMainActivityAlive(false)
    }

    /**
     * The promo view is hidden regardless of login state. The alias, configuration requests, wifi
     * check and red point then run again, and the Qiyu session is logged out last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent?) {
        topPromoTextView?.visibility = View.GONE
        registerPushAlias()
        refreshUserData()
        presenter?.checkWifiState()
        presenter?.refreshRedPointIfLoggedIn()
        logoutQiyu()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come before inject, because injection reads the activity's intent. Extras
        // missing from the new intent keep their previous values; for example, defaultPage stays 2
        // if only a tag was passed.
        setIntent(intent)
        // Re-inject Autowired fields from the new intent.
        ARouter.getInstance().inject(this)
        BottomNavigationHelper.selectTab(bottomNavigation, defaultPage)
        homePagerAdapter?.updateTagFilter(tagId, tagName, true)
        LoginInfoManager.getInstance().showUserKickedLogin()
    }

    /**
     * Only the ACTION_DOWN of Back is handled here; every other key goes to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // Back moves the task to the background instead of finishing.
            moveTaskToBack(true)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateConfigurationEvent) {
        // Events without data are ignored, and the heartbeat is updated only when the configured
        // value is positive.
        val configuration = event.data ?: return
        if (configuration.imDefaultHeartbeat > 0) {
            ChatManager.getInstance().updateHeartbeat()
        }
    }

    /**
     * These checks run on every resume, not just the first.
     */
    override fun onResume() {
        super.onResume()

        LinkedME.getInstance().setImmediate(true)
        showAldaTecDialog()
        PushDispatcher.getInstance().wakeApp(this)
        launchPendingIntent()
    }

    override fun onStop() {
        super.onStop()
        (getFragment() as? HomeMineFragmentTheme)?.closeHeadView(false)
        LoginGuideManager.getInstance().isLoginPageShown = false
    }

    private fun logoutQiyu() {
        // If logout throws, setUserInfo is skipped; the exception is printed and not passed on to
        // the event handler.
        try {
            QiyuServiceManager.getInstance().logout()
            QiyuServiceManager.getInstance().setUserInfo()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each request is skipped when the presenter is null.
     */
    private fun refreshUserData() {
        presenter?.requestConfiguration()
        presenter?.requestConfigurationData()
        presenter?.requestConfigurationSub()
        presenter?.reportAppLaunch()
    }

    /**
     * A pending intent is consumed only when logged in. It is cleared before starting, so it
     * launches once, and while logged out it stays stored for a later resume.
     */
    private fun launchPendingIntent() {
        if (!LoginFactory.getInstance().loginUtil.isLogin) {
            return
        }
        val intent = RouteManager.getInstance().getPendingIntent() ?: return
        RouteManager.getInstance().setPendingIntent(null)
        startActivity(intent)
    }

    /**
     * The TAB_ values here must match HomePagerAdapter's keys, because the tab handler passes them
     * to the adapter.
     */
    companion object Launcher {

        /** Route extra key for the tab to preselect. */
        const val DEFAULT_PAGE_KEY = "defaultPage"
        const val PAGE_NAME = "Android_MainActivity"
        const val TAG = "MainActivity"
        const val TAB_RECOMMEND = 0
        const val TAB_CATEGORY = 1
        const val TAB_BOOKSHELF = 2
        const val TAB_MINE = 3

        /**
         * Starts the main activity in a new task.
         */
        fun start(context: Context) {
            ARouter.getInstance()
                .build("/ch/mainactivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
        }

        /**
         * Starts the main activity and preselects the tab index.
         */
        fun startWithPage(context: Context, defaultPage: Int?) {
            // A null page launches nothing at all.
            if (defaultPage != null) {
                ARouter.getInstance()
                    .build("/ch/mainactivity")
                    .withInt(DEFAULT_PAGE_KEY, defaultPage)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
            }
        }
    }

    private fun initView() {
        bottomNavigation = findViewById(R.id.navi_bottom)
        vpContent = findViewById(R.id.vp_content)
        topPromoTextView = findViewById(R.id.tv_register_login)
        // The permission result is routed to onNotificationPermissionResult.
        AndroidTargetHelper.requestPostNotificationsPermission { granted ->
            onNotificationPermissionResult(granted)
        }
    }

    private fun setupViews() {
        topPromoTextView?.visibility = if (LoginInfoManager.getInstance().isLogin) View.GONE else View.VISIBLE
        // The activity serves as both the bookshelf and the category listener for the adapter.
        homePagerAdapter = HomePagerAdapter(
            R.id.vp_content,
            supportFragmentManager,
            mineTabListener,
            this,
            this,
            tagId
        )
        vpContent.adapter = homePagerAdapter
        // The limit equals the page count (4), so no tab fragment is destroyed when switching
        // tabs.
        vpContent.offscreenPageLimit = homePagerAdapter?.count ?: 0
        // Posted so it runs on the UI thread after the current setup has finished.
        vpContent.post {
            // Pass the incoming tag to the adapter.
            homePagerAdapter?.updateTagFilter(tagId, tagName)
        }
        // isSameTab is read before setCurrentItem, because afterwards the comparison would always
        // be true. For example, tapping Bookshelf while on index 2 refreshes the bookshelf.
        // Tapping Mine from index 0 switches tabs and refreshes Mine. Tapping Recommend from Mine
        // only switches tabs.
        BottomNavigationHelper.setup(
            this,
            true,
            bottomNavigation
        ) { index ->
            val isSameTab = vpContent.currentItem == index
            vpContent.setCurrentItem(index, false)
            if (isSameTab) {
                when (index) {
                    TAB_RECOMMEND -> homePagerAdapter?.backToTopRecommend()
                    TAB_CATEGORY -> homePagerAdapter?.onCategoryTabSelected()
                    TAB_BOOKSHELF -> homePagerAdapter?.refreshBookShelf()
                    TAB_MINE -> homePagerAdapter?.refreshMine()
                }
            } else if (index == TAB_MINE) {
                homePagerAdapter?.refreshMine()
            }
        }
        registerPushAlias()
        presenter?.checkWifiState()
    }

    private fun connectIm() {
        // Runs only when ChatManager is not yet initialized.
        if (!ChatManager.initialized) {
            IMLoginManager.requestImTokenThenInitFromApp(object : RoomActionListener {
                override fun onSelect(str: String?) {
                }

                // On close, the socket is initialized and a reconnect is forced; onSelect is
                // ignored.
                override fun onClose() {
                    ChatManager.getInstance().initSocket(
                        applicationContext,
                        "MainActivity onCreate socket unavailable"
                    )
                    ChatManager.getInstance().reconnect(
                        true,
                        "MainActivity onCreate socket unavailable"
                    )
                }
            })
        }
    }

    // The permission result is not used.
    private fun onNotificationPermissionResult(granted: Boolean) {
    }
}
