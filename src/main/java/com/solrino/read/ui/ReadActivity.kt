/*
 * Runs the novel reader screen. It takes a novel id and a chapter id from the router and shows the
 * text in one of two views, chosen by ReadBookConfig.pageAnim: a horizontally paged ReadView or a
 * vertically scrolling VerticalScrollReadView. Content moves from the shared ReadBook object into
 * those views through the ReadBookCallback installed in initCallback. Menu clicks, chapter-end
 * widgets and EventBus subscribers turn user actions and app-wide events into ReadPresenter or
 * ReadBook calls. ReadBook and ReadBookConfig are global state shared with the views and
 * presenter, so startup must inject arguments and find views before callbacks and loading begin,
 * and onDestroy must detach ReadBook from the activity.
 */
package com.solrino.read.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import app.bus.EventBus

import click.ViewClickListener

import collect.ChapterLikeEvent
import collect.CollectChangedEvent
import collect.CollectRequestEvent

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.ReceiverRegistry
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.account.UpdateUserBalanceEvent
import com.solrino.data.comment.DataComment
import com.solrino.data.common.BizType
import com.solrino.data.common.DataOrder
import com.solrino.data.radio.DataTooltipResp
import com.solrino.data.read.Book
import com.solrino.read.accesory.catalog.CatalogActivity
import com.solrino.read.comment.ReadCommentActivity
import com.solrino.read.page.ContentTextView
import com.solrino.read.page.ReadBook
import com.solrino.read.page.ReadView
import com.solrino.read.page.VerticalScrollReadView
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.db.BookDBHelper
import com.solrino.read.page.entities.TextChapter
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.page.entities.data.ScrollPageInfo
import com.solrino.read.page.provider.PageFactory
import com.solrino.read.page.provider.ReadPageProvider
import com.solrino.read.page.receiver.TimeBatteryReceiver
import com.solrino.read.page.widget.HorizontalScrollTopView
import com.solrino.read.page.widget.ReadChapterEndInteractionView
import com.solrino.read.page.widget.ReadMenuView
import com.solrino.read.router.IReaderService
import com.solrino.read.subscribe.SubscribePayManager
import com.solrino.read.utils.ReadNavigator
import com.solrino.read.utils.ViewUtils
import com.solrino.read.utils.applyTransparentStatusBar
import com.solrino.read.utils.booleanToInt
import com.solrino.read.utils.setLightStatusBar
import com.solrino.read.utils.setScreenBrightness
import com.solrino.read.view.RenewalVipView

import java.util.HashMap

import app.jump.JumpServiceHub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.Logger2

import network.NetworkUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import net.melsatia.RequestInfoProvider

import payment.ReloadEvent

import purchase.ChapterBoughtEvent
import chapterevent.ChapterSubscribeEvent as SubscribeChangedEvent

import app.ui.state.BrightnessChangedEvent as BrightnessChangeEvent
import readevent.ChapterSelectedEvent
import event.ConfigChangeEvent
import readevent.SubscribeStatusEvent

import record.ReadFinishEvent

import refresh.RefreshEvent

import resource.R

import app.router.UxRouter

import app.read.buy.ChapterEventTracker
import app.read.buy.ReaderSettingTracker

/**
 * ARouter path for this screen; start() in the companion builds the same string, so the two must
 * change together.
 */
@Route(path = "/reader/readactivity")
class ReadActivity : BaseMVPActivity<ReadPresenter>(), ReaderView, ReadView.CallBack, ContentTextView.CallBack,
    VerticalScrollReadView.CallBack, TimeBatteryReceiver.CallBack,
    ReadChapterEndInteractionView.OnChapterEndClickListener, HorizontalScrollTopView.HorizontalTopViewCallback {

    /**
     * Filled by ARouter.inject in initContentView from the KEY_NOVEL_ID extra and stays 0 if the
     * extra is missing; onNewIntent reads the extra by hand because injection runs only once.
     */
    @Autowired(name = KEY_NOVEL_ID)
    @JvmField
    var novelId: Long = 0L

    /**
     * Filled the same way from KEY_CHAPTER_ID; start() sends 0 when its caller passes a null
     * chapter id.
     */
    @Autowired(name = KEY_CHAPTER_ID)
    @JvmField
    var chapterId: Long = 0L

    /**
     * Parent view that createSkeletonConfig binds the loading skeleton to; it is only set in
     * initView, so the skeleton config must not be built before that.
     */
    private var skeletonContainer: FrameLayout? = null

    /**
     * Lock-screen timeout dialog created in showBookInfo and kept here so that hideLoading can
     * dismiss it and drop the reference.
     */
    private var lockScreenDialog: CommonUseDialog? = null

    /**
     * Inflated lazily by initRenewalVip on the first showTooltip; until then hideMenu does nothing
     * to it.
     */
    private var renewalVipView: RenewalVipView? = null

    /**
     * A ViewStub can be inflated only once, so init and initReadPage check horizontalReadView for
     * null before inflating this stub.
     */
    private var horizontalViewStub: ViewStub? = null

    /**
     * Stays null until paged mode (pageAnim other than 3) is first used; several overrides that
     * use !! on it depend on it being inflated.
     */
    private var horizontalReadView: ReadView? = null

    /**
     * Stub for the scrolling view; it is inflated at most once, under the same null check as the
     * horizontal stub.
     */
    private var verticalViewStub: ViewStub? = null

    /**
     * Set only when pageAnim is 3; in paged mode it stays null unless the user switched modes
     * earlier in this session.
     */
    private var verticalReadView: VerticalScrollReadView? = null

    private var readMenuView: ReadMenuView? = null

    private var errorViewStub: ViewStub? = null

    /**
     * Inflated on the first showError(true); before that, showError(false) has nothing to hide.
     */
    private var errorView: View? = null

    private var errorIcon: AppCompatImageView? = null

    private var errorTip: AppCompatTextView? = null

    private var btnRetryError: AppCompatTextView? = null

    /**
     * This first instance is replaced in initData; onResume registers whichever instance is
     * current and onPause unregisters it, so the two calls must always act on the same object.
     */
    private var timeBatteryReceiver: TimeBatteryReceiver? = TimeBatteryReceiver(this)

    /**
     * Reacts only to the retry button of the error view, which showError attaches it to, and asks
     * the presenter to fetch the chapter list again.
     */
    private val retryClickListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            if (view?.id == R.id.btn_retry_error) {
                presenter?.fetchChapterList()
            }
        }
    }

    /**
     * Order matters: the window cutout mode is set before the layout exists, inject runs before
     * initData reads novelId and chapterId, and initView finds readMenuView before initCallback
     * assigns its callback. initData comes last, so loading starts only once every callback is in
     * place.
     */
    override fun initContentView(savedInstanceState: Bundle?) {
        setupWindow()
        ARouter.getInstance().inject(this)
        setContentView(R.layout.reader_activity_read)
        applyTransparentStatusBar(!ReadBookConfig.isDarkTheme)
        initView()
        initCallback()
        initData()
    }

    /**
     * Page name reported to statistics tracking for this screen.
     */
    override fun getStatisticsPage(): String = "novel_read_page"

    override fun isTrackingEnabled(): Boolean = true

    fun isLoginRequired(): Boolean = false

    /**
     * Theme 3 selects the night skeleton layout and every other theme the day layout; the !!
     * throws if the builder returns null.
     */
    override fun createSkeletonConfig(): SkeletonConfig {
        val layoutRes = if (ReadBookConfig.theme == 3) {
            R.layout.reader_skeleton_read_page_night
        } else {
            R.layout.reader_skeleton_read_page_day
        }
        val skeletonConfig = SkeletonConfig.Builder().bind(skeletonContainer).load(layoutRes).build()
        return skeletonConfig!!
    }

    override fun createPresenter(): ReadPresenter {
        return ReadPresenter()
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun onChapterSwitched(
        oldChapterIndex: Int,
        newChapterIndex: Int,
        totalChapters: Int,
        fromNewChapter: Boolean
    ) {
    }

    /**
     * When the returned result code equals REQUEST_CODE_RECHARGE, the reader is opened again at
     * the current novelId and chapterId through ReadNavigator.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == REQUEST_CODE_RECHARGE) {
            ReadNavigator.openChapter(this, novelId, chapterId)
        }
    }

    /**
     * 初始化回调
     */
    private fun initCallback() {
        // ReadBook holds a single callback slot, so this replaces any earlier one; onDestroy sets
        // it back to null so ReadBook stops calling into a finished activity.
        ReadBook.callback = object : ReadBook.ReadBookCallback {
            // Clears the error view, skeleton and loading indicator, then redraws only the
            // horizontal view on the main dispatcher; the scrolling view gets its data through
            // onTextChapterLoaded instead.
            override fun upContent(position: Int, isVerticalMode: Boolean, success: (() -> Unit)?) {
                showError(false, "")
                hideSkeletonScreen()
                dismissLoading()
                CoroutineScope(Dispatchers.Main).launch {
                    horizontalReadView?.upContent(position, isVerticalMode)
                }
            }

            override fun onChapterListLoaded(chapterIndex: Int, newCurrentChapterIndex: Int) {
                // Refreshes only when the loaded chapter sits just before the new current one; for
                // example, chapterIndex 4 with newCurrentChapterIndex 5 refreshes, while 3 with 5
                // does not.
                if (chapterIndex == newCurrentChapterIndex - 1) {
                    if (ReadBookConfig.pageAnim == 3) {
                        verticalReadView?.refreshLastPages()
                    } else {
                        horizontalReadView?.refreshLastPage()
                    }
                }
            }

            override fun onChapterLoadFailed(chapter: BookChapter) {
                // Load failures are marked only in scroll mode (pageAnim 3); paged mode ignores
                // them here.
                if (ReadBookConfig.pageAnim != 3) {
                    return
                }

                val scrollReadView = verticalReadView ?: return

                // Returns early when the chapter has no entry in the scroll list, since there is
                // then no page to mark.
                val centerChapterIndex = scrollReadView.findChapterPosition(chapter) ?: return
                val position = scrollReadView.getPageInfo(centerChapterIndex)
                // Status 10002 is written only when no characters were loaded for the entry, so a
                // chapter that already shows text keeps it; the visible items are then redrawn to
                // show the new status.
                if (position != null && position.charSumLength <= 0L) {
                    position.chapterLoadStatus = 10002
                    scrollReadView.refreshVisibleItems()
                }
            }

            override fun onTextChapterLoaded(textChapter: TextChapter, chapter: BookChapter) {
                // A chapter with no pages adds nothing to the scroll list; paged mode does not use
                // this path.
                if (textChapter.pages.isEmpty()) {
                    return
                }
                val scrollReadView = verticalReadView ?: return
                // Splits the laid-out chapter into scroll pages, and the callback appends them to
                // the scrolling view at the index that ReadBook reports.
                scrollReadView.getList()?.let { textPages ->
                    ReadBook.splitScrollPages(textPages, textChapter, chapter) { index, newList ->
                        verticalReadView?.appendData(newList, index, chapter)
                    }
                }
            }

            override fun onChapterContentRequired(chapter: BookChapter) {
                // The chapter's content is missing, so the presenter runs its subscribe flow for
                // that chapter.
                presenter?.subscribeNovelChapter(chapter)
            }

            override fun onLoadFail() {
                // Failure and success run the same steps: heartbeat and renewal check first, then
                // the loading indicator and skeleton are hidden.
                refreshReading()
                dismissLoading()
                hideSkeletonScreen()
            }

            override fun onLoadFinish() {
                refreshReading()
                dismissLoading()
                hideSkeletonScreen()
            }

            override fun onChapterChanged(
                chapterSize: Int,
                currentChapter: BookChapter?
            ) {
                // The menu progress gets chapterSize here, while onPageChanged passes
                // ReadBook.durChapterIndex to the same method.
                readMenuView?.updateChapterProgress(chapterSize)
                // Each chapter change fetches the chapter detail, reports the read and checks the
                // renewal tooltip, in that order.
                presenter?.run {
                    fetchChapterDetail()
                    reportChapterRead()
                    checkRenewalVip()
                }
                // Returns before tracking when no book is loaded; the presenter calls above have
                // already run by then.
                val book = ReadBook.book ?: return
                currentChapter?.let { chapter ->
                    ChapterEventTracker.INSTANCE.trackNovelReadPageShow(
                        this@ReadActivity,
                        novelId,
                        chapter.chapter_id,
                        book.bookPayStatus,
                        chapter.canFreeReadChapter()
                    )
                }
            }

            // Syncs the shelf button with the chapter's shelf flag, then posts a collect request
            // and a collect-changed event that carries the chapter's collect status.
            override fun onShelfStatusLoaded(chapter: BookChapter) {
                readMenuView?.setAddBookShelfVisible(chapter.isAddShelf())
                EventBus.post(CollectRequestEvent(chapter.novel_id))
                EventBus.post(CollectChangedEvent().apply {
                    this.novelId = chapter.novel_id
                    this.collectStatus = chapter.is_collect
                })
            }

            override fun onPageChanged() {
                // Passes the current chapter index from ReadBook to the menu's progress.
                readMenuView?.updateChapterProgress(ReadBook.durChapterIndex)
            }

            override fun restartLockScreenTimer() {
                // The presenter restarts the lock-screen timer whenever ReadBook asks for it.
                presenter?.scheduleScreenLock()
            }
        }

        // Assigned only if initView found the menu in the layout; otherwise no menu action reaches
        // the activity.
        readMenuView?.readMenuViewCallback = object : ReadMenuView.ReadMenuViewCallback {

            override fun onSettingChanged(isNightTheme: Boolean) {
            }

            override fun onMenuVisibilityChanged(show: Boolean) {
                // Shows or hides the status bar together with the menu; setStatusBarVisible acts
                // only on Android 11 and later.
                setStatusBarVisible(show)
            }

            // Shares the current chapter through IReaderService, passing this activity's hashCode
            // and the chapter biz type, and then records a share event; a null current chapter
            // passes null ids.
            override fun onMoreClick() {
                val chapter = ReadBook.durChapter
                UxRouter.getInstance().getProvider(IReaderService::class.java)?.shareNovel(
                    this@ReadActivity, getRequestPage(), novelId, chapter?.chapter_id, hashCode(),
                    chapter?.chapter_title, BizType.CH_NOVEL_CHAPTER.code.toLong(), true
                )

                ChapterEventTracker.INSTANCE.trackChapterShare(
                    this@ReadActivity,
                    chapter?.novel_id,
                    chapter?.chapter_id
                )
            }

            override fun onCommentClick() {
                openCommentPage()
            }

            override fun onAddBookShelf() {
                presenter?.collectBook()
            }

            override fun onLoginRequired() {
                // Sends the user to the permission page through openSetting.
                openSetting()
            }

            // The catalog uses the presenter's novelId rather than the activity field, together
            // with the current chapter id and the book's profit type.
            override fun onCatalogueClick() {
                ReaderSettingTracker.INSTANCE.trackCatalogClick(
                    this@ReadActivity,
                    presenter?.novelId,
                    ReadBook.durChapter?.chapter_id
                )

                CatalogActivity.start(
                    this@ReadActivity,
                    presenter?.novelId,
                    ReadBook.durChapter?.chapter_id,
                    ReadBook.book?.profit_type
                )
            }

            override fun onBackClick() {
                // Goes through the shelf check in onBackRequested instead of finishing directly.
                onBackRequested()
            }
        }
    }

    /**
     * The stubs must be found before init(), because init inflates one of them; the menu, error
     * stub and skeleton container are looked up afterwards.
     */
    private fun initView() {
        verticalViewStub = findViewById(R.id.read_view_vertical)
        horizontalViewStub = findViewById(R.id.read_view_horizontal)
        init()
        readMenuView = findViewById(R.id.read_menu)
        errorViewStub = findViewById(R.id.error_view_stub)
        skeletonContainer = findViewById(R.id.reader_skeleton_container)
    }

    /**
     * Inflates only the view that the current page mode needs; the other stays a stub until
     * initReadPage switches modes.
     */
    private fun init() {
        if (ReadBookConfig.pageAnim == 3) {
            if (verticalReadView == null) {
                verticalReadView = verticalViewStub?.inflate() as VerticalScrollReadView
                verticalReadView?.chapterEndClickListener = this
            }
        } else {
            if (horizontalReadView == null) {
                horizontalReadView = horizontalViewStub?.inflate() as ReadView
                horizontalReadView?.setChapterEndClickListener(this)
            }
        }
    }

    /**
     * 按翻页模式切换阅读视图
     */
    private fun initReadPage() {
        ReadPageProvider.reset()
        if (ReadBookConfig.pageAnim == 3) {
            // Recorded before inflating: a new scrolling view needs the full page list and a
            // content load, while one inflated earlier only scrolls back to the current chapter,
            // with loading shown until its callback fires.
            val hasInflated = verticalReadView != null
            if (verticalReadView == null) {
                verticalReadView = verticalViewStub?.inflate() as VerticalScrollReadView
            }
            verticalReadView?.chapterEndClickListener = this
            verticalReadView?.updateCacheExpireSeconds(ReadBook.cacheExpireSeconds)
            verticalReadView?.visibility = View.VISIBLE
            verticalReadView?.setViewVisible(true)
            horizontalReadView?.visibility = View.GONE
            if (!hasInflated) {
                ReadBook.chapterList?.let { chapters ->
                    val scrollPageInfo = ReadPageProvider.buildScrollPages(chapters)
                    showScrollPages(scrollPageInfo, ReadBook.durChapterIndex)
                }
                ReadBook.loadContent(false)
            } else {
                showDefaultLoading()
                verticalReadView?.scrollToCurrentChapter { dismissLoading() }
            }
            presenter?.setReadViews(null, verticalReadView)
        } else {
            // Reads the scroll position from the scrolling view, if it exists, before it is hidden
            // and the paged view takes over.
            verticalReadView?.getVerticalReadProgress()
            if (horizontalReadView == null) {
                horizontalReadView = horizontalViewStub?.inflate() as ReadView
            }
            horizontalReadView?.visibility = View.VISIBLE
            horizontalReadView?.setChapterEndClickListener(this)
            verticalReadView?.visibility = View.GONE
            verticalReadView?.setViewVisible(false)
            horizontalReadView?.updateCacheExpireSeconds(ReadBook.cacheExpireSeconds)
            // Cached chapters are cleared and the current chapter reloaded without resetting the
            // page, so the paged view opens near the same place.
            ReadBook.clearCurrentChapters()
            ReadBook.reloadCurrentChapter(updateView = true, resetPage = false)
            presenter?.setReadViews(horizontalReadView, null)
        }
    }

    /**
     * 更新锁屏状态
     */
    private fun updateLockScreen() {
        // Mode 2 keeps the screen on; any other mode clears the flag, which lets the system
        // timeout apply.
        if (ReadBookConfig.lockScreenMode == 2) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * 刷新样式
     */
    private fun refreshStyle() {
        horizontalReadView?.setStyle()
        verticalReadView?.setStyle()
        readMenuView?.setMenuBgColor()
        verticalReadView?.setReadViewBg()
        horizontalReadView?.setReadViewBg()
        errorView?.setBackgroundColor(ReadBookConfig.bgColor)
        if (ReadBookConfig.pageAnim == 3) {
            verticalReadView?.refreshVisibleItems()
        } else {
            ReadBook.loadContent(false)
        }
        setLightStatusBar(!ReadBookConfig.isDarkTheme)
    }

    /**
     * In scroll mode the progress is read from the view first, and only when it has a previous
     * scroll position. The record is then saved for the chapter at ReadBook.durChapterIndex, and
     * nothing is saved if the chapter list is null.
     */
    private fun saveReadProgress() {
        if (ReadBookConfig.pageAnim == 3) {
            val verticalReadView = this.verticalReadView
            if (verticalReadView != null && verticalReadView.hasScrollOldPos) {
                verticalReadView.getVerticalReadProgress()
            }
        }
        val chapter: BookChapter? = ReadBook.chapterList?.get(ReadBook.durChapterIndex)
        chapter?.let {
            ReadBook.saveReadRecord(it.chapter_id, it.chapter_title, it.pub_time)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The immersive flags are applied again on every focus change, focus loss included, while
        // brightness is applied only when focus is gained.
        hideSystemUi()
        if (hasFocus) {
            setScreenBrightness(ReadBookConfig.screenBrightness)
        }
    }

    /**
     * Sticky immersive mode hides the system bars again shortly after a swipe reveals them.
     */
    private fun hideSystemUi() {
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * Undoes onResume: it unregisters the receiver and stops the heartbeat, and then saves the
     * reading record.
     */
    override fun onPause() {
        super.onPause()
        unregisterReceiver(timeBatteryReceiver)
        presenter?.cancelHeartbeat()
        saveReadProgress()
        readMenuView?.onDestroy()
    }

    /**
     * Registers the receiver with the filter it builds itself; the heartbeat starts only once
     * ReadBook has a current chapter, so the first resume before any load sends none.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onResume() {
        super.onResume()
        ReceiverRegistry.register(this, timeBatteryReceiver, timeBatteryReceiver?.createIntentFilter())
        if (ReadBook.durChapter != null) {
            presenter?.sendHeartbeatMessage()
        }
    }

    /**
     * Turns off ReadBook reading and clears its callback before releasing the paged view, the menu
     * and all presenter callbacks, because ReadBook outlives this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        ReadBook.readEnabled = false
        ReadBook.callback = null
        horizontalReadView?.release()
        readMenuView?.onDestroy()
        timeBatteryReceiver = null
        presenter?.cancelAllCallbacks()
    }

    /**
     * For example, a new intent for novel 12 while the presenter already reads 12 just scrolls to
     * the requested chapter; for novel 13 the skeleton is shown and initData reloads everything,
     * including a new receiver.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        novelId = intent.getLongExtra(KEY_NOVEL_ID, 0L)
        chapterId = intent.getLongExtra(KEY_CHAPTER_ID, 0L)
        val readPresenter = presenter
        if (readPresenter != null && readPresenter.novelId == novelId) {
            presenter?.scrollToChapter(chapterId)
        } else {
            initSkeleton()
            initData()
        }
    }

    /**
     * On Android 9 and later, content is drawn into the display cutout area along the short edges.
     */
    private fun setupWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.also {
                it.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }

    /**
     * true shows the add-to-shelf success toast and false the remove-from-shelf toast.
     */
    override fun setNightMode(isNightTheme: Boolean) {
        if (isNightTheme) {
            ToastUtils.show(R.string.reader_add_shelf_success)
        } else {
            ToastUtils.show(R.string.reader_remove_shelf_success)
        }
    }

    override fun onNightModeChanged(isNightTheme: Boolean) {
    }

    override fun onBackClick() {
        onBackRequested()
    }

    /**
     * Scroll mode redraws its visible items, while paged mode refreshes with chapter id 0.
     */
    override fun refreshChapters() {
        if (ReadBookConfig.pageAnim == 3) {
            verticalReadView?.refreshVisibleItems()
        } else {
            // 更新水平模式分页
            horizontalReadView?.refreshChapter(0L)
        }
    }

    override fun pauseReading() {
        verticalReadView?.pauseAutoPage()
        horizontalReadView?.pauseAutoPage()
    }

    /**
     * The !! throws unless the paged view has been inflated, so callers may use this only in paged
     * mode.
     */
    override fun getPageFactory(): PageFactory = horizontalReadView?.pageFactory!!

    /**
     * Returns false when no book is loaded.
     */
    override fun isAutoBuyEnabled(): Boolean = ReadBook.book?.isAutoSubNextChapter ?: false

    override fun isSplitScreen(): Boolean = false

    /**
     * Returns an empty map when no book is loaded. With a book but no current chapter, chapterId
     * becomes the string "null" (Kotlin toString on a null Long?) and author_uid is a null value.
     */
    override fun getHeaders(): HashMap<String, String?> {
        val headers = HashMap<String, String?>()
        ReadBook.book?.let {
            val chapter = ReadBook.durChapter
            headers["novel_id"] = it.novel_id.toString()
            headers["chapterId"] = chapter?.chapter_id.toString()
            headers["novel_type"] = it.profit_type.toString()
            headers["author_uid"] = chapter?.author_id?.toString()
        }

        return headers
    }

    override fun onScrollIdle() {
        presenter?.checkRenewalVip()
    }

    /**
     * Returns whether the paged view's page animation is running; the !! throws when that view was
     * never inflated.
     */
    override fun isReadViewReady(): Boolean = horizontalReadView?.isPageAnimRunning()!!

    private fun refreshReading() {
        presenter?.sendHeartbeatMessage()
        presenter?.checkRenewalVip()
    }

    /**
     * The collected flag drives the shelf button, and false is passed for the second argument, so
     * this path never finishes the activity.
     */
    override fun showBook(book: Book?) {
        book?.run {
            updateScrollState(isCollected, false)
        }
    }

    override fun showLoadingState() {
        // Only logged-in users post a collect request for the current novel.
        if (!isLoggedIn()) {
            return
        }
        EventBus.post(CollectRequestEvent(novelId))
    }

    /**
     * Redraws the given chapter in whichever view is active; a null chapter changes nothing.
     */
    override fun showChapter(chapter: BookChapter?) {
        if (chapter == null) {
            return
        }
        if (ReadBookConfig.pageAnim == 3) {
            verticalReadView?.refreshLastPagesOfChapter(chapter.chapter_id)
        } else {
            horizontalReadView?.refreshChapter(chapter.chapter_id)
        }
    }

    override fun getSubscribeStatus(): Int = 0

    override fun updateProgress(position: Int) {
        // Only the paged view receives page progress here.
        horizontalReadView?.updatePageProgress(position)
    }

    /**
     * Dismisses and forgets the lock-screen dialog that showBookInfo created.
     */
    override fun hideLoading() {
        lockScreenDialog?.dismiss()
        lockScreenDialog = null
    }

    /**
     * The first flag sets whether the shelf button is visible; a true second flag closes the
     * reader.
     */
    override fun updateScrollState(isScrolling: Boolean, disableScroll: Boolean) {
        readMenuView?.setAddBookShelfVisible(isScrolling)
        if (disableScroll) {
            finish()
        }
    }

    override fun showScrollPages(pages: List<ScrollPageInfo>, position: Int) {
        // Hands the scrolling view a mutable copy of the list, at the given start position.
        verticalReadView?.setData(pages.toMutableList(), position)
    }

    override fun openSetting() {
        JumpServiceHub.getInstance().appJumpService.jumpToPermission(this, true)
    }

    /**
     * The error views are inflated and wired on the first call. The network icon and message are
     * set only when offline, otherwise the layout's own text stays. Colors follow the reading
     * theme, and loading and skeleton are hidden so that the error is visible.
     */
    override fun showError(showError: Boolean, errorMsg: String?) {
        if (showError) {
            if (errorView == null) {
                errorView = errorViewStub?.inflate()
                errorIcon = errorView?.findViewById(R.id.iv_error_icon)
                errorTip = errorView?.findViewById(R.id.tv_error_tip)
                btnRetryError = errorView?.findViewById(R.id.btn_retry_error)
                btnRetryError?.setOnClickListener(retryClickListener)
            }
            if (!NetworkUtils.isConnected(this)) {
                errorTip?.text = ResourceUtils2.getString(R.string.reader_network_error)
                errorIcon?.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.reader_icon_error_no_network))
            }
            errorView?.let {
                ViewUtils.show(it)
                it.setBackgroundColor(ReadBookConfig.bgColor)
            }

            errorTip?.setTextColor(ReadBookConfig.textColor)
            dismissLoading()
            hideSkeletonScreen()
        } else {
            errorView?.let {
                ViewUtils.hide(it)
            }
        }
    }

    override fun showTooltip(dataTooltipResp: DataTooltipResp?) {
        // The renewal view is inflated first; the tooltip is bound and the presenter told it was
        // shown only when a book is loaded.
        initRenewalVip()
        ReadBook.book?.let {
            renewalVipView?.bindTooltip(dataTooltipResp, it.novel_id, true)
            presenter?.onTooltipShown()
        }
    }

    /**
     * Schedules the presenter's lock-menu check and then builds the lock-screen timeout dialog.
     * Confirm records the choice and cancels the screen lock, while the keep button cancels and
     * reschedules it, which restarts the timer. The dialog is stored so that hideLoading can close
     * it.
     */
    override fun showBookInfo() {
        presenter?.scheduleLockMenuCheck()
        val dialog = CommonUseDialog(this)
        lockScreenDialog = dialog
        dialog.setMessge(getString(R.string.reader_lock_screen_timeout_tips))
            ?.setCloseBtnVisibility(View.GONE)
            ?.setConfirmBtnText(getString(R.string.reader_lock_screen_timeout_turn_off))
            ?.setCancelBtnText(getString(R.string.reader_lock_screen_timeout_keep))
            ?.setConfirmBtnColor(ResourceUtils2.getColor(R.color.reader_color_main_thirdly))
            ?.hideTitleView()
            ?.setConfirmClickListener {
                ReaderSettingTracker.INSTANCE.trackLockscreenChange(this, novelId, ReadBook.durChapter?.chapter_id, 1)
                presenter?.cancelScreenLock()
            }
            ?.setCancelClickListener {
                presenter?.cancelScreenLock()
                presenter?.scheduleScreenLock()
            }
            ?.show()
    }

    /**
     * A null order result changes nothing. Otherwise the auto-subscribe flag becomes 1 or 0, and
     * the pages of the ordered chapter are reloaded, or those of the current chapter when no
     * chapter was given. User info is then refreshed, a buy-all order shows its toast, and a
     * subscribe-changed event is posted for this novel.
     */
    override fun showOrderResult(i: Int, chapter: BookChapter?, data: DataOrder?) {
        if (data == null) {
            return
        }
        val subscribeStatus = if (data.isAutoSubscribeNextOpen) 1 else 0
        ReadBook.run {
            setAutoSubscribeStatus(subscribeStatus)
            Logger2.info(
                TAG,
                "subscribe chapter success and current auto buy chapter status is:$subscribeStatus"
            )
            loadChapterPages(chapter?.index ?: durChapterIndex)
            // 刷新用户信息
            val loginUtil = LoginFactory.getInstance().loginUtil
            loginUtil?.queryUserInfo(getRequestPage(), null)
        }
        // 适配全本购买
        chapter?.run {
            if (isBuyAll(chapter.profit_type)) {
                showToast(ResourceUtils2.getString(R.string.reader_buy_all_success))
            }
        }
        EventBus.post(SubscribeChangedEvent(novelId))
    }

    override fun isEdgeSupported(): Boolean = false

    /**
     * Users who are not logged in go to the permission page; a null comment is ignored; otherwise
     * the presenter toggles the like.
     */
    override fun onReplyComment(chapter: BookChapter?, comment: DataComment?) {
        if (!isLoggedIn()) {
            JumpServiceHub.getInstance().appJumpService.jumpToPermission(this, true)
            return
        }
        comment ?: return
        presenter?.toggleCommentLike(chapter, comment)
    }

    override fun showComment(comment: DataComment?) {
        // The comment itself is not used; only the visible chapters are redrawn.
        refreshChapters()
    }

    /**
     * Opens chapter comments with request code 4098, the same one used by openCommentPage, and
     * records the position that was tapped.
     */
    override fun onChapterComment(chapter: BookChapter?, position: Int?) {
        chapter ?: return
        ReadCommentActivity.start(
            this,
            4098,
            chapter.novel_id,
            chapter.author_id,
            chapter.create_time,
            chapter.chapter_id
        )
        ChapterEventTracker.INSTANCE.trackChapterComments(
            this,
            ReadBook.durChapter?.novel_id,
            ReadBook.durChapter?.chapter_id,
            position
        )
    }

    override fun onContentTouch(event: MotionEvent): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed here and sent to the shelf check, so the default back handling never
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackRequested()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Dispatches reader setting changes by type. Type 1 only restyles the views, 2 and 7 run the
     * full refreshStyle, and 3 switches page mode. Types 4 and 5 restyle and then re-lay out
     * pages, and type 6 applies the lock-screen mode. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(configChangeEvent: ConfigChangeEvent?) {
        configChangeEvent ?: return
        when (configChangeEvent.type) {
            1 -> {
                horizontalReadView?.setStyle()
                verticalReadView?.setStyle()
            }
            2, 7 -> refreshStyle()
            3 -> initReadPage()
            4, 5 -> {
                horizontalReadView?.setStyle()
                verticalReadView?.setStyle()
                if (ReadBookConfig.pageAnim == 3) {
                    // Scroll mode asks the presenter to rebuild its pages; paged mode clears
                    // cached chapters and reloads them with upContent but without resetting the
                    // page.
                    presenter.resetVerticalPages()
                } else {
                    ReadBook.clearCurrentChapters()
                    // 切换排版等刷新阅读器
                    ReadBook.loadContent(resetPage = false, upContent = true)
                }
            }
            6 -> {
                // Mode 1 stops the lock timer and other modes restart it; updateLockScreen then
                // sets or clears keep-screen-on.
                if (ReadBookConfig.lockScreenMode == 1) {
                    presenter?.cancelScreenLock()
                } else {
                    presenter?.scheduleScreenLock()
                }
                updateLockScreen()
            }
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(brightnessChangeEvent: BrightnessChangeEvent?) {
        // Applies the brightness from the event to this window.
        brightnessChangeEvent?.run { this@ReadActivity.setScreenBrightness(brightness) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reloadEvent: ReloadEvent?) {
        reloadEvent ?: return
        // Reloads every chapter when a reload event arrives.
        ReadBook.reloadAllChapters()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateUserBalanceEvent?) {
        // A balance update also reloads every chapter.
        event?.run { ReadBook.reloadAllChapters() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(refreshEvent: RefreshEvent?) {
        // Asks the presenter to refresh the book info.
        refreshEvent?.run {
            presenter?.refreshBookInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(chapterLikeEvent: ChapterLikeEvent?) {
        chapterLikeEvent ?: return
        // Likes for other novels are ignored, and only scroll mode updates here; a null chapter id
        // is treated as 0.
        if (novelId != chapterLikeEvent.novelId) {
            return
        }
        if (ReadBookConfig.pageAnim == 3) {
            verticalReadView?.updateChapterLike(
                chapterLikeEvent.chapterId ?: 0L,
                chapterLikeEvent.likeStatus
            )
            verticalReadView?.refreshLastPagesOfChapter(chapterLikeEvent.chapterId ?: 0L)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(chapterSelectedEvent: ChapterSelectedEvent?) {
        chapterSelectedEvent?.run {
            (chapterIndex.takeIf { it >= 0 })?.apply {
                presenter?.scrollToPage(this)
            }
        }
    }

    /**
     * 处理是否自动购买下一章
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(subscribeStatusEvent: SubscribeStatusEvent?) {
        subscribeStatusEvent ?: return
        if (novelId != subscribeStatusEvent.novelId) {
            return
        }
        subscribeStatusEvent.autoBuy?.run {
            ReadBook.book?.run {
                ReadBook.setAutoSubscribeStatus(if (subscribeStatusEvent.autoBuy!!) 1 else 0)
            }
        }
        if (subscribeStatusEvent.needReload) {
            ReadBook.reloadAllChapters()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(chapterBoughtEvent: ChapterBoughtEvent?) {
        chapterBoughtEvent ?: return
        // Only chapters bought for this novel are marked as bought in ReadBook.
        if (chapterBoughtEvent.novelId != novelId) {
            return
        }
        ReadBook.updateBoughtChapters(chapterBoughtEvent.chapterIds)
    }

    /**
     * Does nothing without a current chapter; otherwise it records the click and opens comments
     * with request code 4098.
     */
    private fun openCommentPage() {
        val chapter = ReadBook.durChapter ?: return
        ReaderSettingTracker.INSTANCE.trackSetCommentsClick(this, chapter.novel_id, chapter.chapter_id)
        ReadCommentActivity.start(
            this,
            4098,
            chapter.novel_id,
            chapter.author_id,
            chapter.create_time,
            chapter.chapter_id
        )
    }

    /**
     * A logged-in user whose loaded book is known to be uncollected is asked to add it to the
     * shelf. If isCollected is null or no book is loaded, `?.not() == true` is false and the
     * reader just finishes.
     */
    private fun onBackRequested() {
        if (isLoggedIn() && ReadBook.book?.isCollected?.not() == true) {
            showAddShelfDialog()
            return
        }
        finish()
    }

    private fun isLoggedIn(): Boolean = LoginInfoManager.getInstance().isLogin

    /**
     * Users who are not logged in go to the permission page; otherwise the purchase is passed to
     * the presenter with the book's auto-buy flag, which defaults to false.
     */
    override fun onChapterBuy(chapter: BookChapter?) {
        if (!isLoggedIn()) {
            JumpServiceHub.getInstance().appJumpService.jumpToPermission(this, true)
            return
        }
        presenter?.buyChapter(chapter, ReadBook.book?.isAutoSubNextChapter ?: false)
    }

    override fun onScrollProgress(startIndex: Float, endIndex: Float, pageInfo: String) {
    }

    /**
     * The progress value is stored as ReadBook.cacheExpireSeconds and passed to both views, so a
     * mode switch later starts from the same value.
     */
    override fun onProgressChanged(progress: Int) {
        ReadBook.cacheExpireSeconds = progress
        verticalReadView?.updateCacheExpireSeconds(progress)
        horizontalReadView?.updateCacheExpireSeconds(progress)
    }

    override fun hideMenu() {
        // Only the renewal tooltip hides here, and only if it has been inflated.
        renewalVipView?.hideWithAnimation()
    }

    override fun showMenu() {
        showSystemUi()
    }

    /**
     * Every exit path, including the shelf dialog and updateScrollState, comes through here, so
     * each one schedules the daily cache check for logged-in users and posts ReadFinishEvent.
     */
    override fun finish() {
        super.finish()
        if (isLoggedIn()) {
            BookDBHelper.scheduleDailyCacheCheck()
        }
        EventBus.post(ReadFinishEvent(novelId))
    }

    override fun onTopViewClick() {
        onBackRequested()
    }

    override fun onAutoBuyChanged(chapter: BookChapter?, autoBuy: Boolean) {
        ReadBook.setAutoSubscribeStatus(if (autoBuy) 1 else 0)
    }

    /**
     * Inflates the renewal stub at most once; later calls return at once.
     */
    private fun initRenewalVip() {
        if (renewalVipView != null) {
            return
        }
        val view = findViewById<ViewStub>(R.id.view_stub_renewal_vip)?.inflate()
        renewalVipView = view?.findViewById(R.id.renewal_vip_view)
    }

    /**
     * Acts only on Android 11 and later, and does nothing when the window has no insets
     * controller.
     */
    private fun setStatusBarVisible(visible: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsets = window.insetsController
            if (windowInsets == null) {
                return
            }
            if (!visible) {
                windowInsets.hide(WindowInsets.Type.statusBars())
            } else {
                windowInsets.show(WindowInsets.Type.statusBars())
            }
        }
    }

    /**
     * Opens the subscribe payment for the current chapter, with the auto-buy choice converted
     * through booleanToInt.
     */
    override fun openSubscribeDialog(isAutoBuyEnabled: Boolean) {
        val chapter = ReadBook.durChapter
        SubscribePayManager.showSubscribePay(
            this,
            novelId,
            chapter?.chapter_id,
            ReadBook.book?.profit_type,
            isAutoBuyEnabled.booleanToInt()
        )
    }

    override fun openSubscribeSetting() {
        SubscribePayManager.showSubscribeNotice(this)
    }

    /**
     * Book-level comments use request code 4097 and the book's ids; without a loaded book nothing
     * opens.
     */
    override fun openBookComment() {
        ReadBook.book?.let { book ->
            ReadCommentActivity.start(
                this,
                4097,
                book.novel_id,
                book.author_id,
                book.create_time,
                ReadBook.durChapter?.chapter_id
            )
        }
    }

    /**
     * Despite the name, this sends the given chapter to IReaderService.shareNovel, the same way as
     * the menu's share action.
     */
    override fun openChapter(chapter: BookChapter?) {
        if (chapter == null) {
            return
        }
        UxRouter.getInstance().getProvider(IReaderService::class.java)?.shareNovel(
            this, getRequestPage(), chapter.novel_id, chapter.chapter_id,
            hashCode(),
            chapter.chapter_title, BizType.CH_NOVEL_CHAPTER.code.toLong(), true
        )
    }

    override fun showSystemUi() {
        // Shows the menu together with the status bar.
        readMenuView?.showMenu()
        setStatusBarVisible(true)
    }

    /**
     * Confirm collects the book with true passed to the presenter, and cancel closes the reader.
     */
    private fun showAddShelfDialog() {
        val dialog = CommonUseDialog(this)
        dialog.setMessge(getString(R.string.reader_add_to_shelf_message))
            .setConfirmBtnText(getString(R.string.reader_add_shelf))
            .setCancelBtnText(getString(R.string.reader_add_to_shelf_cancel))
            .setConfirmBtnColor(ResourceUtils2.getColor(R.color.reader_color_main_thirdly))
            .hideTitleView()
            .setConfirmClickListener {
                presenter?.collectBook(true)
            }
            .setCancelClickListener {
                finish()
            }
        dialog.show()
    }

    /**
     * Enables ReadBook before the presenter opens the chapter and hands over both views, one of
     * which may be null. Keep-screen-on is only added here and never cleared. A fresh receiver
     * replaces the old one, and the lock and renewal timers start.
     */
    private fun initData() {
        ReadBook.readEnabled = true
        presenter?.run {
            openChapter(this@ReadActivity.novelId, chapterId)
            setReadViews(horizontalReadView, verticalReadView)
        }
        if (ReadBookConfig.lockScreenMode == 2) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        timeBatteryReceiver = TimeBatteryReceiver(this)
        presenter?.scheduleScreenLock()
        presenter?.scheduleRenewalCheck()
    }

    companion object {

        const val TAG: String = "ReadActivity"

        const val KEY_NOVEL_ID: String = "key_novel_id"

        const val KEY_CHAPTER_ID: String = "key_chapter_id"

        /**
         * Result code that onActivityResult checks to reopen the current chapter.
         */
        const val REQUEST_CODE_RECHARGE = 102

        /**
         * Does nothing without a novel id and uses chapter 0 when none is given; the source page
         * is added only when the context implements RequestInfoProvider.
         */
        fun start(context: Context, novelId: Long?, chapterId: Long?) {
            novelId ?: return
            val openChapter = chapterId ?: 0L
            val postcard: Postcard = ARouter.getInstance().build("/reader/readactivity")
                .withLong(KEY_NOVEL_ID, novelId).withLong(KEY_CHAPTER_ID, openChapter)
            if (context is RequestInfoProvider) {
                postcard.withString("key_source_page", context.getChannel())
            }
            postcard.navigation()
        }
    }

}
