/*
 * Shows a book's chapter catalog and routes chapter taps to the reader, a VIP page or the
 * subscription payment flow. initContentView runs the router injection, builds the views and then
 * calls requestCatalog, which hands novelId to the presenter and starts loading. The presenter
 * answers through showChapters. That method stores the chapters and book back on the presenter,
 * where sortChapterList and onChapterSelected later read them, and then sorts the list and scrolls
 * to the last-read chapter. setLoading swaps between the catalog group and a lazily inflated error
 * view, and event-bus events trigger a reload of the chapters.
 */
package com.solrino.read.accesory.catalog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.edge.applyNavigationBarMargin
import com.solrino.base.edge.applyStatusBarMargin
import com.solrino.base.threadpool.ThreadPool
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.data.read.Book
import com.solrino.db.data.DataBookChapterRecordDB
import com.solrino.read.R
import com.solrino.read.page.ReadBook
import com.solrino.read.page.db.BookDBHelper
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.utils.hide
import com.solrino.read.utils.ReadNavigator
import com.solrino.read.utils.show
import com.solrino.read.view.TopSpacingItemDecoration
import com.solrino.read.subscribe.SubscribePayManager
import com.solrino.read.accesory.catalog.view.CatalogPresenter
import app.reader.route.ReaderRouter
import app.router.UxRouter
import click.ViewClickListener
import refresh.RefreshEvent
import novelevent.NovelRefreshEvent
import bookevent.BookChangeEvent
import payment.ReloadEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import net.melsatia.RequestInfoProvider

/**
 * Catalog page listing the chapters of a book.
 */
@Route(path = "/reader/CatalogActivity")
class CatalogActivity : BaseMVPActivity<CatalogPresenter>(), CatalogView {
    /**
     * Hidden together with the subscribe button when setLoading reports an error, and shown again
     * when it reports success.
     */
    private var catalogGroup: Group? = null
    private var skeletonContainer: FrameLayout? = null
    private var errorViewStub: ViewStub? = null
    /**
     * Inflated from errorViewStub on the first error only; later errors reuse this view.
     */
    private var errorView: View? = null

    /**
     * Book id
     */
    @Autowired(name = "novelId")
    @JvmField
    var novelId: Long? = -1L

    /**
     * Chapter id the page was opened with; when positive, the page closes after opening a chapter.
     */
    @Autowired(name = "defaultChapterId")
    @JvmField
    var defaultChapterId: Long = -1L

    /**
     * Profit type of the book, passed on to the subscription flow.
     */
    @Autowired(name = "profitType")
    @JvmField
    var profitType: Int? = 1
    /**
     * The sort direction currently applied (true means descending). showChapters passes it to
     * sortChapterList, so a reload keeps the order the user chose.
     */
    private var reverse = false
    private var recyclerView: RecyclerView? = null
    private var chapterAdapter: CatalogAdapter? = null

    private var titleBar: TitleBar? = null
    private var sortIcon: ImageView? = null
    private var totalChaptersText: TextView? = null
    private var stateText: TextView? = null
    private var subscribeButton: TextView? = null

    companion object {
        /**
         * 打开目录
         *
         * @param context Context
         * @param novelId Book id
         * @param defaultChapterId chapter id
         * @param profitType profit type of the book
         */
        fun start(
            context: Context?,
            novelId: Long?,
            defaultChapterId: Long?,
            profitType: Int? = 1
        ) {
            // A null argument becomes -1 for the ids and 1 for profitType, the same defaults the
            // @Autowired fields start with.
            val postcard = UxRouter.getInstance().buildPostcard("/reader/CatalogActivity")
                .withLong("novelId", novelId ?: -1)
                .withLong("defaultChapterId", defaultChapterId ?: -1)
                .withInt("profitType", profitType ?: 1)

            // When the caller implements RequestInfoProvider, its channel and headers travel along
            // as the source page and source data extras.
            if (context is RequestInfoProvider) {
                postcard.withString(
                    "key_source_page",
                    context.getChannel()
                ).withSerializable(
                    "key_source_data",
                    context.getHeaders()
                )
            }

            postcard.navigation()
        }
    }

    /**
     * Check whether to restore the target record.
     */
    private fun restoreLastReadChapter(book: Book?) {
        // Logged-in users resume from the book's read_chapter_id. Guests use ReadBook.durChapter,
        // but only when it belongs to this novel; otherwise the stored record is queried. A result
        // of 0 does nothing, because scrollToChapter ignores ids that are not positive.
        if (LoginInfoManager.getInstance().isLogin) {
            scrollToChapter(book?.read_chapter_id ?: 0)
        } else {
            val durChapter = ReadBook.durChapter
            if (novelId == durChapter?.novel_id) {
                // Resume reading progress from the current reading record
                scrollToChapter(durChapter?.chapter_id ?: 0)
            } else {
                // The current reading record scenario does not match the record scenario
                ThreadPool.getInstance().execute {
                    try {
                        val queryRecordById =
                            BookDBHelper.queryRecordById(
                                ReadBook.chapterIdToString(
                                    novelId ?: 0
                                )
                            )
                        if (null != queryRecordById) {
                            // Scrolling touches the RecyclerView and adapter, so it is posted back
                            // to the UI thread.
                            runOnUiThread {
                                // Restore the last read record
                                scrollToRecordChapter(queryRecordById)
                            }
                        }
                    } catch (e: Exception) {
                        // The record stays unrestored when the query fails
                    }
                }
            }
        }
    }

    /**
     * Jump to chapters with reading record.
     */
    private fun scrollToRecordChapter(recordDB: DataBookChapterRecordDB) {
        // A null chapterId becomes 0, which scrollToChapter treats as nothing to restore.
        recordDB.chapterId.let {
            scrollToChapter(it ?: 0)
        }
    }

    /**
     * Sort view clicking.
     */
    private fun onSortClick(view: View?) {
        // The tag holds the direction the next click applies, not the current one. For example,
        // initView calls updateSortIcon(false), leaving the tag true; the first click reads true
        // and sorts descending, and the tag then becomes false. A missing tag counts as false.
        val isReverse = sortIcon?.tag as? Boolean ?: false
        updateSortIcon(isReverse)
        sortChapterList(isReverse)
    }

    /**
     * Logic for selecting chapters from the chapter list.
     */
    private fun onChapterSelected(chapter: BookChapter?) {
        // When the page was opened with a positive default chapter, every tap opens the chapter
        // directly and openReader then closes the page; the paywall branches below are skipped.
        if (defaultChapterId > 0) {
            openReader(chapter?.chapter_id ?: -1L)
        } else {
            // For VIP books, only KVip users or chapters with icon_type 1 open. Every other case
            // goes to the series page with a status code built from defaultChapterId.
            if (presenter.book?.bookNeedVip() == true) {
                val kvipUser = LoginInfoManager.getInstance().dataLogin?.isKVipUser
                when {
                    // VIP members open the chapter directly
                    kvipUser == true -> openReader(chapter?.chapter_id ?: -1L)
                    // Chapter with icon type 1 opens directly
                    chapter?.icon_type == 1 -> openReader(chapter.chapter_id)
                    // Otherwise enter the VIP page
                    else -> ReaderRouter.openSeries(
                        this,
                        ReaderRouter.getStatusCode(defaultChapterId)
                    )
                }
            } else {
                // Books that need buying open every chapter. Otherwise a chapter with icon_type 2
                // starts the subscription payment and every other chapter opens.
                if (presenter.book?.bookNeedBuy() == true) {
                    openReader(chapter?.chapter_id ?: -1L)
                } else {
                    if (chapter?.icon_type == 2) {
                        // VIP chapter, book and entire subscription
                        SubscribePayManager.showSubscribePay(
                            this, novelId, defaultChapterId,
                            profitType
                        )
                    } else {
                        // Ordinary book catalog chapters
                        openReader(chapter?.chapter_id ?: -1L)
                    }
                }
            }
        }
    }

    /**
     * Open the router reading page.
     *
     * @param chapterId chapter to open, -1 for none
     */
    private fun openReader(chapterId: Long) {
        // -1 is what callers pass when the chapter is null, so such taps do nothing.
        if (chapterId == -1L) {
            return
        }
        ReadNavigator.openChapter(this, novelId, chapterId)
        // The page finishes only when it was launched with a default chapter.
        if (defaultChapterId > 0L) {
            finish()
        }
    }

    /**
     * Jump to the chapter adapter to process the target chapter index.
     *
     * @param chapterId The unique chapter ID corresponding to the chapter
     */
    private fun scrollToChapter(chapterId: Long) {
        // Only a positive chapter ID is valid.
        if (chapterId > 0) {
            // The adapter's chapterId is set before the lookup, so it is recorded even when the
            // chapter is missing or first. indexOfFirst gives -1 for a missing id, so both -1 and
            // 0 skip scrolling. For example, a chapter found at index 5 of 20 items scrolls to row
            // 5 and rebinds it.
            chapterAdapter?.chapterId = chapterId
            val adapterPosition =
                chapterAdapter?.getDataList()?.indexOfFirst { it.chapter_id == chapterId } ?: 0
            // The location of the current chapter is not the first chapter.
            if (adapterPosition > 0) {
                // Guard against a position beyond the adapter's items
                if (adapterPosition < (chapterAdapter?.itemCount ?: 0)) {
                    recyclerView?.scrollToPosition(adapterPosition)
                    // Rebinds the row so it picks up the chapterId just set on the adapter.
                    chapterAdapter?.notifyItemChanged(adapterPosition)
                }
            }
        }
    }

    /**
     * Update the sort icon state.
     */
    private fun updateSortIcon(isReverse: Boolean) {
        // Records the applied direction and stores its opposite in the tag for the next click.
        reverse = isReverse
        if (isReverse) {
            sortIcon?.tag = false
            sortIcon?.setBackgroundResource(R.mipmap.reader_icon_sort_catalog_top)
        } else {
            sortIcon?.tag = true
            sortIcon?.setBackgroundResource(R.mipmap.reader_icon_sort_catalog_down)
        }
    }

    /**
     * Render the API data used for sorting interface chapter display.
     */
    private fun sortChapterList(isReverse: Boolean) {
        // The presenter's list stays null until showChapters runs, so earlier sort clicks only
        // change the icon. The sorts return new lists and leave the stored list in its loaded
        // order.
        val chapterList = presenter.chapterList
        if (null != chapterList) {
            if (isReverse) {
                // The key is serial_num parsed as an Int. Null or non-numeric values give null
                // keys, which sort before all numbers ascending and after them descending; the
                // sort is stable among equal keys.
                chapterAdapter?.setDataList(chapterList.sortedByDescending { it.serial_num?.toIntOrNull() })
            } else {
                chapterAdapter?.setDataList(chapterList.sortedBy { it.serial_num?.toIntOrNull() })
            }
        }
    }

    /**
     * Initialize the UI of the interface.
     */
    private fun initView() {
        titleBar = findViewById(R.id.titlebar_catalog)
        titleBar?.setTitleBold()

        // Pushes the title bar below the status bar, and the root view is later kept clear of the
        // navigation bar.
        titleBar?.applyStatusBarMargin()
        totalChaptersText = findViewById(R.id.tv_catalog_all_size)
        stateText = findViewById(R.id.tv_catalog_state)
        sortIcon = findViewById(R.id.img_sort)
        recyclerView = findViewById(R.id.rv_container)
        subscribeButton = findViewById(R.id.tv_subscribe)
        skeletonContainer = findViewById(R.id.catalog_skeleton_container)
        errorViewStub = findViewById(R.id.error_view_stub)
        // Initialize UI controls grouping
        catalogGroup = findViewById(R.id.catalog_group)
        this.findViewById<View>(R.id.catalog_root_view)?.applyNavigationBarMargin()
        // Sets the initial ascending state and tag before any click can read them.
        updateSortIcon(false)

        /* Recycler view */
        recyclerView?.layoutManager = LinearLayoutManager(this)
        // Increasing top margin
        recyclerView?.addItemDecoration(TopSpacingItemDecoration(10))
        // Each chapter tap from the adapter goes to onChapterSelected.
        chapterAdapter = CatalogAdapter { onChapterSelected(it) }
        recyclerView?.adapter = chapterAdapter
        sortIcon?.setOnClickListener { onSortClick(it) }
        subscribeButton?.setOnClickListener(subscribeClickListener)
    }

    /**
     * Directory data request.
     */
    private fun requestCatalog() {
        // The presenter reads novelId when loading, so it is set before loadChapters is called.
        presenter.novelId = novelId
        presenter.loadChapters()

        // Reports the catalog view with the ids as strings; null ids are passed as null.
        CatalogAnalytics.INSTANCE.reportCatalogShow(
            this,
            novelId?.toString(),
            profitType?.toString()
        )
    }

    override fun setLoading(isError: Boolean) {
        // The error state shows the empty-list message and image with the retry button hidden. The
        // success branch does not restore the subscribe button; showChapters sets its visibility.
        if (isError) {
            catalogGroup?.visibility = View.GONE
            subscribeButton?.visibility = View.GONE
            // A ViewStub can be inflated only once, so the inflated view is kept and reused.
            if (null == errorView) {
                errorView = errorViewStub?.inflate()
            }
            errorView?.let {
                it.show()
                val retryTextView =
                    it.findViewById<AppCompatTextView>(R.id.tv_retry)
                retryTextView.text =
                    ResourceUtils2.getString(R.string.book_list_empty_data)
                val retryImageView =
                    it.findViewById<ImageView>(R.id.iv_retry)
                retryImageView.setImageResource(R.mipmap.reader_icon_error_list_empty)
                // Hide the retry button
                val retryButton =
                    it.findViewById<AppCompatTextView>(R.id.btn_retry)
                retryButton.visibility = View.GONE
            }
        } else {
            errorView?.hide()
            catalogGroup?.visibility = View.VISIBLE
        }
    }

    override fun isImmersiveEnabled(): Boolean {
        return false
    }

    /**
     * Injection runs before requestCatalog reads novelId, and initView runs before it so the
     * adapter exists when results arrive.
     */
    override fun initContentView(savedInstanceState: Bundle?) {
        UxRouter.getInstance().inject(this)
        setContentView(R.layout.reader_activity_catalog)
        initView()
        requestCatalog()
    }

    override fun createPresenter(): CatalogPresenter {
        return CatalogPresenter()
    }

    override fun createViewCallback(): CatalogView {
        return this
    }

    // Callback with the loaded chapter list and book.
    override fun showChapters(
        chapters: MutableList<BookChapter>?,
        book: Book?
    ) {
        // The subscribe button is shown only for books that allow batch subscription.
        if (book?.isBatchSubscribe == true) {
            subscribeButton?.visibility = View.VISIBLE
        } else {
            subscribeButton?.visibility = View.GONE
        }
        // Save data in the presenter so that it can be accessed for later use
        presenter.chapterList = chapters
        presenter.book = book
        // Title
        titleBar?.titleTextView?.text = book?.title
        // Total number of chapters
        totalChaptersText?.let {
            // Fills the string resource's format placeholder with total_chapters.
            it.text = String.format(
                ResourceUtils2.getString(R.string.reader_total_chapters),
                book?.total_chapters
            )
        }
        // Serialized
        stateText?.text = book?.is_serialized
        // The adapter adjusts its rows to the book's profit_type.
        chapterAdapter?.updateDisplayMode(book?.profit_type)
        // Recent reading records

        val durChapterId = if (LoginInfoManager.getInstance().isLogin) {
            book?.read_chapter_id
        } else {
            val durChapter = ReadBook.durChapter
            durChapter?.chapter_id
        }
        // Clears the adapter's chapter before re-sorting, so after a reload only a positive id
        // restored below is set again.
        chapterAdapter?.chapterId = -1L
        sortChapterList(reverse)
        // Runs after sorting, so the index it scrolls to matches the order on screen.
        restoreLastReadChapter(book)
    }

    override fun createSkeletonConfig(): SkeletonConfig {
        // Shows the catalog list skeleton layout inside skeletonContainer.
        return SkeletonConfig.Builder()
            .bind(skeletonContainer)
            .load(R.layout.reader_skeleton_catalog_list)
            .build()
    }

    override fun getHeaders(): HashMap<String, String> {
        // Page params serve as the headers that start passes on when this activity is the caller.
        return getPageParams()
    }

    override fun isTrackingEnabled(): Boolean {
        return true
    }

    /**
     * Subscribe click event
     */
    private val subscribeClickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            // Acts only on clicks from the subscribe button, opening the same payment flow as
            // icon_type 2 chapters.
            if (v?.id == R.id.tv_subscribe) {
                SubscribePayManager.showSubscribePay(
                    this@CatalogActivity, novelId, defaultChapterId,
                    profitType
                )
            }
        }

    }

    /**
     * Event Bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(body: BookChangeEvent?) {
        // The ids are compared as nullable Longs, so a null event reloads only when novelId is
        // also null.
        if (novelId == body?.novelId) {
            presenter.loadChapters()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(body: NovelRefreshEvent?) {
        if (novelId == body?.novelId) {
            presenter.loadChapters()
        }
    }

    /**
     * Refresh and reload events reload the chapters without checking which book they concern.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(body: RefreshEvent?) {
        presenter?.loadChapters()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(body: ReloadEvent?) {
        presenter?.loadChapters()
    }


    override fun isEdgeSupported(): Boolean {
        return true
    }

    /**
     * The page name reported to statistics.
     */
    override fun getStatisticsPage() = "catalogue_page"
}
