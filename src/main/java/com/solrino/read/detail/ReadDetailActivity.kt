/*
 * Shows the detail page for one novel. On creation it binds the views, wires the listeners and
 * asks ReadDetailPresenter to load the book by the routed novelId. The presenter answers through
 * NovelDetailView callbacks such as showBook, showComment, showEmpty and showDetailError. showBook
 * stores the book in a field, and headers, share, shelf, comment and author actions read that
 * field, so any of them used before a book arrives works with null or zero values. One click
 * listener dispatches by view id to the catalog, reader, author, shelf and retry actions.
 * Main-thread EventBus handlers for login, book-update and refresh events reload the detail
 * through the presenter.
 */
package com.solrino.read.detail

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.edge.applyNavigationBarMargin
import com.solrino.base.edge.applyStatusBarMargin
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.data.comment.DataComment
import com.solrino.data.common.BizType
import com.solrino.data.read.Book
import com.solrino.read.homepage.network.data.DataBookCategory
import com.solrino.read.accesory.catalog.CatalogActivity
import com.solrino.read.booklist.work.WorkListActivity
import com.solrino.read.comment.ReadCommentActivity
import com.solrino.read.detail.dialog.ReadMoreDialog
import com.solrino.read.detail.view.BookTagAdapter
import com.solrino.read.detail.view.ReadBookInfoView
import com.solrino.read.detail.view.ReadDetailCommentView
import com.solrino.read.label.BookLabelListActivity
import com.solrino.read.router.IReaderService
import com.solrino.read.utils.ReadNavigator
import com.solrino.read.view.NoVerticallyLinearLayoutManager
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.sharedbox.view.FlexibleTextView
import loginevent.LoginCompleteEvent
import net.melsatia.RequestInfoProvider
import app.jump.JumpServiceHub
import listener.ViewClickListener
import logger.Logger2
import com.solrino.collect.login.bind.BindPhoneHelper
import novel.BookUpdateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import reader.R
import refresh.RefreshEvent
import app.router.UxRouter

@Route(path = "/reader/detail")
class ReadDetailActivity :
    BaseMVPActivity<ReadDetailPresenter>(),
    NovelDetailView {

        /**
         * Filled from the "novelId" intent extra during injection and left at 0L when the extra is
         * missing. This value is sent to loadBookById and compared against BookUpdateEvent ids.
         */
        @Autowired(name = "novelId")
        @JvmField
        var novelId: Long? = 0L
        private var titleBar: TitleBar? = null
        private var chapterText: TextView? = null
        private var bottomBar: View? = null
        private var scrollView: NestedScrollView? = null
        private var commentView: ReadDetailCommentView? = null
        private var bookInfoView: ReadBookInfoView? = null
        private var descView: FlexibleTextView? = null
        private var authorGroup: Group? = null
        private var authorNameText: TextView? = null
        private var authorAvatar: ImageView? = null
        private var emptyViewStub: ViewStub? = null
        private var emptyView: View? = null
        private var containerView: ConstraintLayout? = null
        private var bottomCoverImage: ImageView? = null
        private var readNowView: TextView? = null
        private var addShelfIcon: ImageView? = null
        private var addShelfText: TextView? = null
        private var bookTagList: RecyclerView? = null
        /**
         * The last book passed to showBook. It stays null until the first successful load and is
         * read by the headers, share, shelf, comment, catalog and author actions.
         */
        private var book: Book? = null
        /**
         * Created in initTagList. showBook pushes the book's category_theme_tags into it.
         */
        private var categoryAdapter: BookTagAdapter? = null

        override fun isEdgeSupported(): Boolean {
            return true
        }

        override fun initContentView(bundle: Bundle?) {
            // Runs first so that the @Autowired novelId holds the routed value before it is passed
            // to loadBookById.
            UxRouter.getInstance().inject(this)
            setContentView(R.layout.reader_activity_detail)
            // initView must follow setContentView because it looks views up by id. initListener
            // must follow initView because it attaches to the fields initView fills.
            initView()
            initListener()
            // Starts the load. Results come back through the NovelDetailView callbacks implemented
            // below.
            presenter?.loadBookById(novelId)
        }

        override fun createViewCallback(): BaseView {
            return this
        }

        override fun createPresenter(): ReadDetailPresenter {
            return ReadDetailPresenter()
        }

        override fun createSkeletonConfig(): SkeletonConfig {
            // The skeleton binds to scrollView, which only has a value once initView has run.
            return SkeletonConfig
                .Builder()
                .load(R.layout.reader_skeleton_book_detail)
                .bind(scrollView)
                .build()
        }

        override fun getHeaders(): HashMap<String, String?> {
            val hashMap = HashMap<String, String?>()
            // If novelId is null, this header holds the string "null".
            hashMap["novel_id"] = novelId.toString()
            // Before a book loads, novel_type is null.
            hashMap["novel_type"] = book?.profit_type?.toString()
            val authors = book?.author_list
            // Only the first author's id is sent. It falls back to an empty string when the list
            // is null or empty or the first author has no id; for example, authors with ids 57 and
            // 90 give "57".
            hashMap["author_uid"] =
                if (authors.isNullOrEmpty()) "" else authors[0].author_id?.toString() ?: ""
            return hashMap
        }

        override fun isTrackingEnabled(): Boolean {
            return true
        }

        override fun getStatisticsPage(): String {
            return "novel_detail"
        }

        override fun isImmersiveEnabled(): Boolean {
            return false
        }

        @SuppressLint("SetTextI18n")
        override fun showBook(book: Book?) {
            // A null book switches to the empty state and leaves the previously stored book
            // untouched.
            if (book == null) {
                Logger2.log(TAG, "book == null")
                showEmpty()
                return
            }
            showContent()
            // Stored before bindCommentView and refreshCollectState, because both read this field
            // rather than the parameter.
            this.book = book
            titleBar?.titleTextView?.text = book.title
            ImageLoader2.getInstance()
                .display(
                    bottomCoverImage,
                    book.cover_img,
                    ImageOptions().size(142, 190)
                )
            bookInfoView?.setData(book)

            val authorList = book.author_list
            // Only the first author is shown. A null or empty list hides the whole author group.
            if (authorList.isNullOrEmpty()) {
                authorGroup?.visibility = View.GONE
            } else {
                authorGroup?.visibility = View.VISIBLE
                book.author_list?.let { list ->
                    list[0]?.let { author ->
                        ImageLoader2.getInstance()
                            .display(
                                authorAvatar,
                                author.author_head_img,
                                ImageOptions()
                                    .size(30, 30)
                                    .placeholder(R.drawable.reader_user_header_default)
                            )
                        authorNameText?.text = author.author_name
                    }
                }
            }
            descView?.setSourceText(book.introduce)
            categoryAdapter?.setDataList(book.category_theme_tags)
            // Chapter status is written only when chapter_catalog_info exists; otherwise
            // chapterText keeps its earlier text. Completed books show total_chapters, while
            // paused and ongoing books show the latest chapter title and publish time with
            // different format strings.
            book.chapter_catalog_info?.let { chapterInfo ->
                if (book.isSerializedOver) {
                    val formatText = ResourceUtils2.getString(R.string.reader_updated_over)
                    chapterText?.text = String.format(formatText, book.total_chapters)
                } else if (book.isSerializedPause) {
                    val formatText = ResourceUtils2.getString(R.string.reader_updated_pause)
                    chapterText?.text = String.format(formatText, chapterInfo.chapter_title, chapterInfo.pub_time)
                } else {
                    val formatText = ResourceUtils2.getString(R.string.reader_updated_to)
                    chapterText?.text = String.format(formatText, chapterInfo.chapter_title, chapterInfo.pub_time)
                }
            }
            bindCommentView()
            refreshCollectState()
            // Order matters here. A book with read progress (read_chapter_id > 0) shows the
            // continue text even if it needs VIP, and only unread VIP books get the trial text.
            readNowView?.text = when {
                book.read_chapter_id > 0 -> ResourceUtils2.getString(R.string.reader_read_more)
                book.bookNeedVip() -> ResourceUtils2.getString(R.string.reader_read_try)
                else -> ResourceUtils2.getString(R.string.reader_read_now)
            }
        }

        override fun showComment(dataComment: DataComment?, type: Int) {
            commentView?.bindComment(dataComment, type)
        }

        /**
         * Despite the name, num is written into the collect state (is_collect). The shelf
         * button and the toast then follow isCollected as read after that write.
         */
        override fun showCommentCount(num: Int) {
            book?.is_collect = num
            refreshCollectState()
            if (book?.isCollected == true) {
                ToastUtils.show(R.string.reader_add_shelf_success)
            } else {
                ToastUtils.show(R.string.reader_remove_shelf_success)
            }
        }

        /**
         * Both error states go through showErrorView and differ only in title and icon.
         */
        override fun showEmpty() {
            val title = ResourceUtils2.getString(R.string.reader_empty_title)
            showErrorView(title, R.drawable.reader_icon_error_list_empty)
        }

        override fun showDetailError() {
            val title = ResourceUtils2.getString(R.string.reader_network_error)
            showErrorView(title, R.drawable.reader_icon_error_no_network)
        }

        /**
         * Titles sent through this callback are ignored; showBook sets the title bar text itself.
         */
        override fun showTitle(title: String?) = Unit

        private fun initListener() {
            // All these views share clickListener, which branches on the view id.
            chapterText?.setOnClickListener(clickListener)
            readNowView?.setOnClickListener(clickListener)
            authorNameText?.setOnClickListener(clickListener)
            authorAvatar?.setOnClickListener(clickListener)
            findViewById<View>(R.id.detail_add_shelf_click)?.setOnClickListener(clickListener)
            // Fade the title in once the content has scrolled past 300px
            scrollView?.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
                val alpha = if (scrollY > 300) (scrollY - 300) / 255f else 0f
                titleBar?.titleTextView?.alpha = alpha
            }
        }

        private fun initView() {
            containerView = findViewById(R.id.container)
            bottomCoverImage = findViewById(R.id.iv_detail_bottom_cover)
            titleBar = findViewById(R.id.title_detail)
            bookInfoView = findViewById(R.id.book_info_view)
            commentView = findViewById(R.id.book_comment_view)
            descView = findViewById(R.id.tv_detail_desc)
            descView?.setMeasureTextSize(14)
            chapterText = findViewById(R.id.tv_book_chapter)
            authorGroup = findViewById(R.id.group_author_info)
            authorNameText = findViewById(R.id.tv_detail_author)
            authorAvatar = findViewById(R.id.iv_detail_author_avatar)
            readNowView = findViewById(R.id.tv_detail_read_now)
            addShelfIcon = findViewById(R.id.iv_detail_add_shelf)
            addShelfText = findViewById(R.id.tv_detail_add_shelf)
            scrollView = findViewById(R.id.sv_detail)
            bookTagList = findViewById(R.id.rv_book_tag)
            bottomBar = findViewById(R.id.cl_detail_bottom)
            emptyViewStub = findViewById(R.id.vs_empty_view)
            // Starts transparent to match the scroll fade set in initListener.
            titleBar?.titleTextView?.alpha = 0f
            titleBar?.setTitleBold()
            titleBar?.applyStatusBarMargin()
            bottomBar?.applyNavigationBarMargin()
            addShareButton()
            initTagList()
            // Shared wrap-content params for the custom back button built below.
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Replaces the title bar's left slot with a back arrow that finishes the activity.
            titleBar?.run {
                val backImageView = AppCompatImageView(this@ReadDetailActivity).apply {
                    setPadding(
                        com.solrino.base.utils.DensityUtils.dp2px(8),
                        com.solrino.base.utils.DensityUtils.dp2px(6),
                        0,
                        com.solrino.base.utils.DensityUtils.dp2px(6)
                    )
                    this.layoutParams = layoutParams
                    setImageResource(R.drawable.icon_return_left_black)
                    setOnClickListener {
                        finish()
                    }
                }
                setCustomLeftView(backImageView)
            }
        }

        private fun addShareButton() {
            // A share icon 44dp high, placed in the title bar's right slot.
            val imageView = ImageView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dpToPx(44)
                )
                setPadding(DensityUtils.dpToPx(14), DensityUtils.dpToPx(11), DensityUtils.dpToPx(14), DensityUtils.dpToPx(11))
                setImageResource(R.drawable.reader_icon_detail_share)
            }
            titleBar?.setCustomRightView(imageView)
            imageView.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(view: View?) {
                    // Sharing runs only when an IReaderService provider is found. Before a book
                    // loads, it shares with novel id 0 and a null title.
                    UxRouter.getInstance().getProvider(IReaderService::class.java)?.let {
                        it.shareNovel(
                            this@ReadDetailActivity,
                            createViewCallback().trackingPageName,
                            book?.novel_id ?: 0L,
                            null,
                            this@ReadDetailActivity.hashCode(),
                            book?.title,
                            BizType.CH_NOVEL.code.toLong(),
                            false
                        )
                    }
                }
            })
        }

        private fun initTagList() {
            // Lays the tags out in a single horizontal row.
            bookTagList?.layoutManager = NoVerticallyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            categoryAdapter = BookTagAdapter(this)
            categoryAdapter?.onTagClickListener = object : BookTagAdapter.OnTagClickListener {
                override fun onTagClick(tag: DataBookCategory?) {
                    // A missing tag or category id becomes 0. The id is narrowed to Int for the
                    // label list but reported as the full Long string.
                    val tagId = tag?.category_id ?: 0L
                    BookLabelListActivity.launch(this@ReadDetailActivity, tagId.toInt(), tag?.title)
                    DetailAnalytics.INSTANCE.reportNovelTagClick(
                        this@ReadDetailActivity,
                        novelId?.toString(),
                        tagId.toString()
                    )
                }
            }
            bookTagList?.adapter = categoryAdapter
        }

        private fun openReader() {
            // Passes null as the novel id if no book has loaded yet.
            ReadNavigator.openFirstChapter(this, book?.novel_id)
        }

        private fun bindCommentView() {
            // Called on every showBook, so the like and comment callbacks are reassigned each time
            // the book reloads.
            commentView?.setData(book)
            commentView?.likeCallBack = { comment, position ->
                if (BindPhoneHelper.showBindDialog(this, trackingPageName, 0.4f, null)) {
                    presenter?.likeComment(comment, position)
                }
            }
            commentView?.commentCallBack = { comment ->
                book?.let {
                    // Opens the comment page with request code 4099 and the book's ids. Nothing
                    // happens until a book is loaded.
                    ReadCommentActivity.start(
                        this@ReadDetailActivity,
                        4099,
                        it.novel_id,
                        it.author_id,
                        it.create_time,
                        lastChapterId = it.last_set_id
                    )
                }
            }
        }

        private fun openCatalog() {
            // Uses the routed novelId rather than book.novel_id, with -1L as the second id.
            // profit_type is null before the book loads.
            CatalogActivity.start(
                this,
                novelId,
                -1L,
                book?.profit_type
            )
        }

        /**
         * A single instance serves both the views registered in initListener and the retry button
         * wired in showErrorView.
         */
        private val clickListener = object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                when (view?.id) {
                    R.id.tv_book_chapter -> {
                        openCatalog()
                    }
                    R.id.tv_detail_read_now -> {
                        openReader()
                        DetailAnalytics.INSTANCE.reportTopicClick(
                            this@ReadDetailActivity,
                            novelId?.toString()
                        )
                    }
                    R.id.detail_add_shelf_click -> {
                        // Logged-out users are sent to login and nothing is toggled. A LoginCompleteEvent
                        // later reloads the detail.
                        if (!LoginInfoManager.getInstance().isLogin) {
                            JumpServiceHub.getInstance().appJumpService.jumpToPermission(this@ReadDetailActivity, true)
                        } else {
                            book?.let {
                                // Both calls receive the collect state as it was before the
                                // toggle.
                                presenter?.toggleCollect(it.isCollected)
                                presenter?.trackCollectClick(it.isCollected)
                            }
                        }
                    }
                    R.id.iv_detail_author_avatar, R.id.tv_detail_author -> {
                        val authors = book?.author_list
                        // An author whose id is null or 0 opens WorkListActivity for that author
                        // object; otherwise that author's user profile is launched.
                        if (!authors.isNullOrEmpty()) {
                            val authorId = authors[0].author_id ?: 0L
                            if (authorId == 0L) {
                                authors[0].let { author ->
                                    WorkListActivity.start(author)
                                }
                            } else {
                                JumpServiceHub.getInstance().personJumpService.launchUserProfile(
                                    this@ReadDetailActivity,
                                    authorId
                                )
                            }
                        }
                    }
                    R.id.tv_retry -> {
                        // Retry reloads through loadBookDetail, not the loadBookById used at
                        // start.
                        presenter?.loadBookDetail()
                    }
                    else -> Unit
                }
            }
        }

        private fun showContent() {
            scrollView?.visibility = View.VISIBLE
            bottomBar?.visibility = View.VISIBLE
            // emptyView is null until the stub first inflates, so before any error this line does
            // nothing.
            emptyView?.visibility = View.GONE
        }

        private fun showErrorView(title: String, resId: Int) {
            scrollView?.visibility = View.GONE
            bottomBar?.visibility = View.GONE
            // The icon, text and retry listener are set only on first inflation. Later calls reuse
            // the existing view as it is, keeping the first title and icon.
            if (emptyView == null) {
                emptyView = emptyViewStub?.inflate()
                val iconImage = emptyView?.findViewById<ImageView>(R.id.iv_error_icon)
                val errorText = emptyView?.findViewById<TextView>(R.id.tv_error_text)
                val retryText = emptyView?.findViewById<TextView>(R.id.tv_retry)
                iconImage?.setImageResource(resId)
                errorText?.text = title
                retryText?.visibility = View.VISIBLE
                retryText?.setOnClickListener(clickListener)
            }
            emptyView?.visibility = View.VISIBLE
        }

        /**
         * Opens the more-actions dialog for the loaded book, passing its cover image as
         * sourceType. It does nothing without a book.
         */
        private fun showBookDialog() {
            book?.let {
                ReadMoreDialog(
                    this@ReadDetailActivity,
                    trackingPageName,
                    it.novel_id,
                    shareId = BizType.CH_NOVEL.code.toLong(),
                    sourceName = it.title,
                    sourceType = it.cover_img
                ).show()
            }
        }

        /**
         * The selected state drives both the icon and the text styling. Nothing changes while no
         * book is loaded.
         */
        private fun refreshCollectState() {
            book?.let {
                addShelfIcon?.isSelected = it.isCollected
                addShelfText?.isSelected = it.isCollected
                val text = if (it.isCollected) {
                    ResourceUtils2.getString(R.string.reader_added_shelf)
                } else {
                    ResourceUtils2.getString(R.string.reader_add_shelf)
                }
                addShelfText?.text = text
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(loginEvent: LoginCompleteEvent?) {
            // A null event is ignored, and any real login event reloads the detail.
            if (loginEvent != null) {
                presenter?.loadBookDetail()
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(event: BookUpdateEvent?) {
            // Compares the ids as nullable Longs. Only an event for this novel reloads, and a null
            // event is skipped unless novelId is also null.
            if (event?.novelId == novelId) {
                presenter?.loadBookDetail()
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(event: RefreshEvent?) {
            // Reloads for every refresh event, including a null one.
            presenter?.loadBookDetail()
        }

        companion object {
            const val TAG = "ReadDetailActivity"
            const val KEY_NOVEL_ID = "key_novel_id"

            /**
             * 打开书籍详情页
             */
            fun navigate(context: Context?, novelId: Long? = 0L) {
                // Does nothing for a null id, but the default 0L still navigates.
                novelId?.let {
                    UxRouter.getInstance().buildPostcard("/reader/detail")
                        .withLong("novelId", it).apply {
                            // The source page is attached only when the caller's context is a
                            // RequestInfoProvider.
                            if (context is RequestInfoProvider) {
                                withString("key_source_page", context.channel)
                            }
                            navigation()
                        }
                }
            }
        }
    }
