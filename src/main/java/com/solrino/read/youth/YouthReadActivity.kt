/*
 * Hosts the youth-mode novel reader, opened through the router with a novel id and a chapter id.
 * It binds those ids and the read view to a YouthChapterPresenter. It installs a YouthReadBook
 * listener so that content updates, parse and load completion, and errors drive the read view, the
 * error stub and the skeleton screen. Chapter picks from the menu, the catalogue dialog and the
 * prev/next buttons all go to presenter.jumpToChapter. A main-looper handler runs a repeating read
 * heartbeat: onChapterShown and onResume start it, and onPause and onDestroy stop it. EventBus
 * subscriptions reapply theme and brightness changes.
 */
package com.solrino.read.youth

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.bus.EventBus

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.edge.applyNavigationBarPadding
import com.solrino.base.edge.applyStatusBarMargin
import com.solrino.base.edge.applyStatusBarPadding
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.read.analysis.ReadAnalyticsApi
import com.solrino.read.page.db.BookDBHelper
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.utils.gone
import com.solrino.read.utils.setScreenBrightness
import com.solrino.read.utils.visible
import com.solrino.read.youth.page.YouthContentTextView
import com.solrino.read.youth.page.YouthPageView
import com.solrino.read.youth.page.YouthReadBook
import com.solrino.read.youth.page.YouthReadView
import com.solrino.read.youth.page.catalog.YouthCatalogDialog
import com.solrino.read.youth.page.catalog.YouthCatalogFragment
import com.solrino.read.youth.page.config.YouthReadBookConfig
import com.solrino.read.youth.page.provider.PageFactory
import com.solrino.read.youth.page.widget.YouthReadMenuView
import app.ui.layout.DensityUtil

import event.NovelReadEvent

import app.ui.state.BrightnessChangedEvent
import app.ui.state.ToggleState

import res.R2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/reader/youthReadActivity")
class YouthReadActivity :
    BaseMVPActivity<YouthChapterPresenter>(),
    YouthReaderView,
    YouthReadView.Callback,
    YouthContentTextView.Callback,
    YouthPageView.Callback {
    /**
     * Set from the NOVEL_ID_KEY extra by ARouter.inject and stays 0 if the extra is absent; it has
     * to be filled before initPresenter binds it.
     */
    @Autowired(name = NOVEL_ID_KEY)
    @JvmField
    var novelId: Long = 0

    /**
     * Set from the CHAPTER_ID_KEY extra; launch sends 0L when no chapter id is given.
     */
    @Autowired(name = CHAPTER_ID_KEY)
    @JvmField
    var chapterId: Long = 0
    /**
     * Null until the first error, then inflated from errorViewStub once and reused for every later
     * error and success toggle.
     */
    private var errorView: View? = null
    private var skeletonContainer: FrameLayout? = null

    /**
     * Toolbar back button
     */
    private var toolbarBackView: View? = null

    /**
     * top view
     */
    private var topView: View? = null

    /**
     * book name string view
     */
    private var bookNameView: AppCompatTextView? = null

    /**
     * toolbar text view
     */
    private var toolbarTextView: AppCompatTextView? = null

    /**
     * read view
     */
    private var readView: YouthReadView? = null

    /**
     * read menu view
     */
    private var readMenuView: YouthReadMenuView? = null
    /**
     * A ViewStub can only be inflated once, which is why onLoadResult keeps the inflated result in
     * errorView instead of inflating again.
     */
    private var errorViewStub: ViewStub? = null

    /**
     * message what of the read timer
     */
    val readTimerMessageWhat = 1

    /**
     * Returned unchanged by getPageMode.
     */
    val pageModeKey = "youth_mode_novel_read_page"
    /**
     * Base top padding in dp; initView adds the status bar height converted to dp, so a 24dp
     * status bar gives YouthReadBookConfig.paddingTop = 95 + 24 = 119.
     */
    private val paddingTopDp = 95

    /**
     * Runs on the main looper, so heartbeats and presenter reports happen on the UI thread. Each
     * read-timer message reports once and then schedules the next, so the heartbeat repeats every
     * heartbeatIntervalMillis until onPause or onDestroy clears the queue.
     */
    private var handler: LeakSafeHandler =
        LeakSafeHandler(
            Looper.getMainLooper(),
            Handler.Callback { msg ->
                if (msg.what == readTimerMessageWhat) {
                    // read timer
                    // report settle topic
                    presenter?.reportSettleTopic()
                    onReadTimer(this@YouthReadActivity)
                    // Returning true marks the timer message handled; any other what falls through
                    // to false and default handling.
                    return@Callback true
                }
                false
            },
        )

    override fun createPresenter(): YouthChapterPresenter {
        return YouthChapterPresenter()
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    /**
     * Copies YouthReadBookConfig.isDarkTheme into the selected state of the three toolbar views;
     * runs from initView and again when a ToggleState event has selected set.
     */
    private fun updateThemeViews() {
        bookNameView?.isSelected = YouthReadBookConfig.isDarkTheme
        toolbarTextView?.isSelected = YouthReadBookConfig.isDarkTheme
        toolbarBackView?.isSelected = YouthReadBookConfig.isDarkTheme
    }

    private fun initListeners() {
        // read book listener
        YouthReadBook.listener =
            object : YouthReadBook.ReadListener {
                // Clears any shown error first through onLoadResult(false, ""), which makes the
                // content visible again, then hands the page update to readView inside a coroutine
                // on Dispatchers.Main so the view is touched on the main thread whatever thread
                // calls upContent.
                override fun upContent(
                    relativePosition: Int,
                    resetPageOffset: Boolean,
                    success: (() -> Unit)?,
                ) {
                    onLoadResult(false, "")
                    val scope = CoroutineScope(Dispatchers.Main)
                    scope.launch {
                        readView?.upContent(relativePosition, resetPageOffset)
                    }
                }

                // createViewCallback returns this activity, so these calls dismiss this activity's
                // own loading state and skeleton.
                override fun onContentParsed() {
                    createViewCallback().dismissLoading()
                    createViewCallback().hideSkeletonScreen()
                }

                override fun onContentLoaded() {
                    dismissLoading()
                    createViewCallback().hideSkeletonScreen()
                }

                override fun showError(data: String?) {
                    onLoadResult(true, data)
                }
            }
        // read menu view callback
        readMenuView?.readMenuViewCallback =
            object : YouthReadMenuView.MenuViewCallback {
                // A null id or the chapter already open is ignored, so picking the current chapter
                // does not reload it.
                override fun onChapterSelected(chapterId: Long?) {
                    if (chapterId != null) {
                        if (presenter.chapterId == chapterId) return
                        presenter?.jumpToChapter(chapterId, 0, 0, 0, true)
                    }
                }

                override fun onMenuHidden() {
                }
            }
    }

    /**
     * when reading time reach the trigger timer
     * @param activity YouthReadActivity
     */
    private fun onReadTimer(activity: YouthReadActivity) {
        // Re-arming the timer from inside the handler callback is what turns the single delayed
        // message into a repeating heartbeat.
        activity.startReadTimer()
    }

    /**
     * start read timer
     */
    private fun startReadTimer() {
        // Dropping any pending timer message first keeps at most one queued, so repeated
        // onChapterShown or onResume calls restart the countdown instead of stacking heartbeats.
        handler.removeMessages(readTimerMessageWhat)
        val message = Message.obtain()
        message.what = readTimerMessageWhat
        handler.sendMessageDelayed(message, ReadAnalyticsApi.getHeartbeatIntervalMillis())
    }

    private fun initView() {
        // Height in pixels; it is converted to dp only for the page padding, while the top view
        // height below grows by the raw pixel value.
        val statusBarHeight = DensityUtils.getStatusBarHeight(this)
        val statusHeightDp = DensityUtil.pxToDp(this, statusBarHeight.toFloat())
        YouthReadBookConfig.paddingTop = paddingTopDp + statusHeightDp.toInt()
        // toolbar view
        toolbarBackView = findViewById(R2.id.toolbar_back)
        topView = findViewById(R2.id.top_view)
        bookNameView = findViewById(R2.id.tv_book_name)
        // toolbar text view
        toolbarTextView = findViewById(R2.id.toolbar_text)
        // read view
        readView = findViewById(R2.id.read_view)
        // read menu view
        readMenuView = findViewById(R2.id.read_menu)
        errorViewStub = findViewById(R2.id.error_view_stub_youth)
        skeletonContainer = findViewById(R2.id.reader_skeleton_container_youth)
        toolbarBackView?.setOnClickListener(
            View.OnClickListener { view -> onToolbarBackClick(this, view) },
        )

        // Padding the root for the navigation bar and the top view for the status bar keeps the
        // toolbar and page content out of the system bars.
        findViewById<ConstraintLayout>(R2.id.youth_root)
            ?.applyNavigationBarPadding()

        topView?.applyStatusBarPadding()
        toolbarBackView?.applyStatusBarMargin()

        // Adds the pixel status bar height to the existing layout height, on top of the status bar
        // padding applied just above.
        topView?.layoutParams?.let {
            it.height += statusBarHeight
        }
        updateThemeViews()
    }

    /**
     * back button click
     * @param activity YouthReadActivity
     */
    private fun onToolbarBackClick(
        activity: YouthReadActivity,
        view: View,
    ) {
        activity.finish()
    }

    /**
     * Needs the injected ids and the readView found in initView, so it must run after both; the
     * keep-screen-on flag stays for the activity's lifetime.
     */
    private fun initPresenter() {
        presenter?.bind(novelId, chapterId, readView)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * The order matters: inject the ids, inflate the layout, look up the views, attach listeners
     * that use those views, then bind the presenter.
     */
    override fun initContentView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)

        // Initialize the layout
        setContentView(R2.layout.reader_activity_youth_read)

        // initialize the view
        initView()

        // initialize the listener
        initListeners()

        // initialize the presenter
        initPresenter()

        // A catalogue dialog the system restored has lost its listener.
        (supportFragmentManager.findFragmentByTag(YouthCatalogDialog.TAG) as? YouthCatalogDialog)?.chapterSelectedListener = catalogChapterListener
    }

    /**
     * Shows no loader here: for a logged-in user it only posts a NovelReadEvent with the novel id,
     * and for a guest it does nothing.
     */
    override fun showLoading() {
        if (!LoginInfoManager.getInstance().isLogin) {
            return
        }
        EventBus.post(NovelReadEvent(novelId))
    }

    /**
     * The non-null assertion throws if readView was not found in the layout.
     */
    override fun getPageFactory(): PageFactory {
        return readView?.pageFactory!!
    }

    override fun onLoadResult(
        isError: Boolean,
        error: String?,
    ) {
        // On error, inflates the stub on first use, shows it, tints its message with the
        // configured text color, hides the page content and clears the loading and skeleton
        // states. On success, hides the error view only if it was ever inflated and shows the
        // content.
        if (isError) {
            if (errorView == null) {
                errorView = errorViewStub?.inflate()
            }
            errorView?.let { view ->
                view.visible()
                val errorTextView = view.findViewById<View?>(R2.id.tv_load_book_error)
                (
                    errorTextView as
                        AppCompatTextView
                ).setTextColor(
                    YouthReadBookConfig.textColor,
                )
            }

            readView?.setContentVisible(false)

            dismissLoading()
            hideSkeletonScreen()
        } else {
            errorView?.gone()
            readView?.setContentVisible(true)
        }
    }

    /**
     * A tap on the content goes through hideReadMenu, which calls showMenu on the menu view.
     */
    override fun onContentClick() {
        hideReadMenu()
    }

    fun getPageMode(): String {
        return pageModeKey
    }

    override fun hideReadMenu() {
        readMenuView?.showMenu()
    }

    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(skeletonContainer)
            .load(R2.layout.reader_skeleton_youth_read_page)
            .build()
    }

    override fun onPageChanged(
        relativePosition: Int,
        readProgress: Int,
    ) {
    }

    override fun onPageLoaded() {
        // dismiss loading
        dismissLoading()
    }

    /**
     * Reports readView.isScroll(); the assertion throws if readView is null.
     */
    override fun isPagingEnabled(): Boolean {
        return readView?.isScroll()!!
    }

    /**
     * Reports the presenter's chapterLoaded flag and falls back to false when there is no
     * presenter.
     */
    fun isAtEnd(): Boolean {
        // if chapter is loaded
        return presenter?.chapterLoaded ?: false
    }

    /**
     * Each shown chapter restarts the heartbeat countdown and sends one action report.
     */
    override fun onChapterShown() {
        // start read timer
        startReadTimer()
        // report action topic
        presenter?.reportActionTopic()
    }

    /**
     * Only repeats the action report; the content itself is not reloaded here.
     */
    fun reloadContent() {
        presenter?.reportActionTopic()
    }

    override fun isTrackingEnabled(): Boolean = true

    override fun isImmersiveEnabled(): Boolean = false

    /**
     * After finishing, the daily cache check is scheduled only for a logged-in user.
     */
    override fun finish() {
        super.finish()
        if (LoginInfoManager.getInstance().isLogin) BookDBHelper.scheduleDailyCacheCheck()
    }

    /**
     * Puts the novel title in the toolbar and hands the chapter's novel and chapter ids to the
     * menu so its catalogue list can be loaded.
     */
    override fun showChapter(bookChapter: BookChapter) {
        // set book name to view
        bookNameView?.text = bookChapter.novel_title
        readMenuView?.setCatalogListData(supportFragmentManager, bookChapter.novel_id, bookChapter.chapter_id)
    }

    // Shared by the dialog onCatalogueClick shows and the one the system restores on recreation.
    private val catalogChapterListener = object :
        YouthCatalogFragment.OnChapterClickListener {
        override fun onChapterClick(chapterId: Long?) {
            if (chapterId != null) {
                // on chapter changed
                if (presenter.chapterId == chapterId) return
                presenter?.jumpToChapter(
                    chapterId,
                    0,
                    0,
                    0,
                    true,
                )
            }
        }
    }

    /**
     * The presenter ids may be null here and are passed on as they are, together with the shared
     * listener.
     */
    override fun onCatalogueClick() {
        YouthCatalogDialog.show(
            supportFragmentManager,
            presenter?.novelId,
            presenter?.chapterId,
            catalogChapterListener,
        )
    }

    /**
     * Shows a toast instead of jumping when the presenter reports no previous chapter; nothing
     * happens if there is no presenter.
     */
    override fun onChapterPrevClick() {
        presenter?.let {
            if (it.hasPrevChapter()) {
                presenter?.jumpToChapter(presenter.chapterId, 1, 0, 0, true)
            } else {
                ToastUtils.show(R2.string.reader_chapter_preve_null)
            }
        }
    }

    /**
     * Mirrors the previous-chapter path, using jump argument 2 and the next-chapter check.
     */
    override fun onChapterNextClick() {
        presenter?.let {
            if (it.hasNextChapter()) {
                presenter?.jumpToChapter(presenter.chapterId, 2, 0, 0, true)
            } else {
                // current chapter is the last chapter
                ToastUtils.show(R2.string.reader_chapter_next_null)
            }
        }
    }

    /**
     * Every non-null ToggleState reapplies the background and style. Only events with selected set
     * also refresh the theme and toolbar states, and only those with enabled set reload the
     * current chapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ToggleState?) {
        if (event != null) {
            readView?.setReadViewBg()
            readView?.setStyle()

            if (event.selected) {
                readView?.upTheme()
                updateThemeViews()
            }

            if (event.enabled) YouthReadBook.loadCurrentChapter(false)
        }
    }

    /**
     * Reapplies the brightness stored in YouthReadBookConfig whenever a brightness event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BrightnessChangedEvent?) {
        if (event != null) {
            setScreenBrightness(YouthReadBookConfig.screenBrightness)
        }
    }

    override fun onContentTouchMove() {
        // on content view touch move
    }

    /**
     * Stops the heartbeat and, if a chapter is loaded, saves its id, title and pub_time as read
     * progress.
     */
    override fun onPause() {
        super.onPause()
        // stop read timer while not visible; onResume restarts it
        handler.removeMessages(readTimerMessageWhat)
        // save read progress
        presenter?.chapter?.let {
            YouthReadBook.saveChapterReadProgress(
                it.chapter_id,
                it.chapter_title,
                it.pub_time,
            )
        }
    }

    /**
     * Restarts the heartbeat only once a chapter is loaded; before that, onChapterShown starts it.
     */
    override fun onResume() {
        super.onResume()

        if (presenter?.chapter != null) {
            startReadTimer()
        }
    }

    /**
     * Regaining window focus reapplies the configured brightness.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // on retain focus
            setScreenBrightness(YouthReadBookConfig.screenBrightness)
        }
    }

    /**
     * destroy view and release resources
     */
    override fun onDestroy() {
        // Clearing YouthReadBook.listener stops later content callbacks from reaching this
        // destroyed activity, and a null token removes every pending handler message and callback.
        super.onDestroy()
        YouthReadBook.listener = null
        readView?.onDestroy()
        readMenuView?.onDestroy()
        // remove timer message
        handler.removeCallbacksAndMessages(null)
    }

    companion object LAUNCHER {
        /**
         * read activity novel id key
         */
        const val NOVEL_ID_KEY = "key_novel_id"

        /**
         * read activity chapter id key
         */
        const val CHAPTER_ID_KEY = "key_chapter_id"

        /**
         * jump to "YouthReadActivity"
         * @param content the context
         * @param novelId  the novel id
         * @param chapterId  the chapter id
         */
        fun launch(
            content: Context,
            novelId: Long?,
            chapterId: Long?,
        ) {
            // A null novel id means no navigation at all, while a null chapter id is sent as 0L.
            if (novelId == null) return
            val chapter = chapterId ?: 0L
            ARouter.getInstance().build("/reader/youthReadActivity")
                .withLong(NOVEL_ID_KEY, novelId)
                .withLong(CHAPTER_ID_KEY, chapter)
                .navigation()
        }
    }
}
