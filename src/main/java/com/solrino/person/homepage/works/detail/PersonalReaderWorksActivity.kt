/*
 * Shows the books written by the user whose id arrives as request_uid, as a paged list with
 * skeleton, loading and empty states. onViewReady requests the first page through the presenter,
 * which reports back through showBookList; refresh and load-more use the same loadWorks call, with
 * initLoad true or false. Comparing requestUid with the signed-in account chooses the title, the
 * statistics page name and the page-show event name. Tapping a book opens the reader and sends a
 * click event, and each visible range reported by ExposureTracker is sent as one exposure event.
 */
package com.solrino.person.homepage.works.detail

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.PageStateView
import com.solrino.base.utils.JsonUtils
import com.solrino.common.baselist.BaseListMVPActivity
import com.solrino.data.read.Book
import com.solrino.data.read.DataBookList
import com.solrino.person.R2
import com.solrino.person.homepage.works.BookWorksAdapter
import com.solrino.person.utils.PersonBookEventReport
import com.solrino.sharedbox.analytics.ExposureTracker
import app.core.ServiceLocator
import app.jump.JumpServiceHub
import net.melsatia.RequestInfoProvider
import app.router.UxRouter
import analytics2.EventTracker

/**
 * This path must stay equal to the one navigate builds.
 */
@Route(path = "/person/novel_works_list")
class PersonalReaderWorksActivity : BaseListMVPActivity<PersonalReaderWorksPresenter?, BookWorksAdapter?>(),
    WorksDetailView {
    /**
     * The Autowired name is the extra key that navigate sets. If the extra is missing, the field
     * stays 0 and isOwnWorks compares 0 with the account uid.
     */
    @JvmField
    @Autowired(name = "request_uid")
    var requestUid: Long = 0

    /**
     * Created on first use, by initExposureTracking or by showBookList, whichever runs first.
     */
    private val analytics: ExposureTracker by lazy {
        createAnalytics()
    }
    override fun onPreCreate() {
        super.onPreCreate()
        // Runs in onPreCreate, before onViewReady reads requestUid for the first request and the
        // title.
        UxRouter.getInstance().inject(this)
    }

    override fun onViewReady() {
        super.onViewReady()
        // The first page is requested here explicitly, because shouldRefreshOnStart returns false.
        onRefresh()
        val textView = titleBar?.centerTextView
        if (textView != null) {
            textView.text = if (isOwnWorks()) getString(R2.StringRes.my_work) else getString(
                R2.StringRes.his_work
            )
            textView.setTypeface(Typeface.DEFAULT_BOLD)
        }
        trackPageShow()
        // Sets the exposure listener first and then attaches the tracker to recyclerView.
        initExposureTracking()
    }

    override fun createPresenter(): PersonalReaderWorksPresenter? {
        return PersonalReaderWorksPresenter()
    }

    override fun shouldRefreshOnStart(): Boolean {
        return false
    }

    override fun createAdapter(): BookWorksAdapter? {
        // Passes a bound reference, so taps reach onBookClick with either the Book or null.
        return BookWorksAdapter(this::onBookClick)
    }

    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(centerContainer)
            .load(R2.Layout2.person_layout_skeleton_book_list)
            .build()
    }

    override fun createPageInfo(): PageStateView {
        return this
    }

    override fun onRefresh() {
        // true makes the presenter drop its cursor and start again from the first page.
        presenter?.loadWorks(requestUid, true)
    }

    override fun onLoadMore() {
        presenter?.loadWorks(requestUid, false)
    }

    override fun getEmptyIconResId(): Int {
        return R2.DrawableRes.base_icon_empty_dynamic
    }

    override fun getEmptyTextResId(): Int {
        return R2.StringRes.person_reader_empty_tips
    }

    /**
     * initLoad is true when the presenter held no earlier page. A non-empty first page replaces
     * the data and hides the loading view; a non-empty later page is appended. A null or empty
     * first page shows the loading view, and an empty later page calls setRetryEnabled(false).
     */
    override fun showBookList(list: DataBookList?, initLoad: Boolean) {
        if (list != null && !list.list.isNullOrEmpty()) {
            if (initLoad) {
                setLoadingVisible(false)
                setRetryEnabled(true)
                adapter!!.setDataList(list.list)
            } else {
                // list.list is a nullable property that is read again here, so let guards this
                // second read even though it was checked above.
                list.list?.let { adapter!!.addAllItems(it) }
            }
        } else {
            if (initLoad) {
                setLoadingVisible(true)
            } else {
                setRetryEnabled(false)
            }
        }
        // Runs for every result, including empty or null ones.
        analytics.onDataChanged()
    }

    private fun onBookClick(book: Book?) {
        JumpServiceHub.getInstance().readerJumpService.jumpToBookReader(this, book)
        trackNovelClick(book)
    }

    private fun isOwnWorks(): Boolean {
        return requestUid == ServiceLocator.getInstance().getAccountManager().getUid()
    }

    private fun trackNovelClick(book: Book?) {
        val map: HashMap<String, String> = HashMap()
        if (book != null) {
            // Without a book, the event is still sent, with an empty map.
            map["novel_id"] = book.novel_id.toString()
        }
        EventTracker.trackEvent(
            this,
            "consume",
            "novel_click",
            "1",
            map,
            EventTracker.buildAccountParams()
        )
    }

    private fun initExposureTracking() {
        analytics.setOnExposureListener(object : ExposureTracker.ExposureListener {
            override fun onExposure(start: Int, end: Int) {
                val adapter = adapter
                if (adapter != null && adapter.getDataList() != null) {
                    val dataSize: Int = adapter.getDataList().size
                    val books: MutableList<PersonBookEventReport.BookExposure> = ArrayList()
                    var i = start
                    // Clamps the range to the data size. For example, with 20 items and a range of
                    // 15 to 25, only positions 15 to 19 are reported.
                    while (i <= end && dataSize > i) {
                        val book: Book = adapter.getDataList().get(i)
                        books.add(
                            PersonBookEventReport.BookExposure(book.novel_id, i)
                        )
                        i++
                    }
                    val map = java.util.HashMap<String, String>()
                    // All books in the range go into one event, as a JSON list of novel id and
                    // position pairs.
                    map["novels"] = JsonUtils.toJson(books)
                    EventTracker.trackEvent(
                        this@PersonalReaderWorksActivity,
                        "consume",
                        "novel_show",
                        "3",
                        map,
                        EventTracker.buildAccountParams()
                    )
                }
            }
        })
        analytics.attachRecyclerView(recyclerView)
    }

    private fun trackPageShow() {
        val map: HashMap<String, String> = HashMap()
        map["user"] = requestUid.toString()
        EventTracker.trackEvent(
            this,
            "default",
            if (isOwnWorks()) "mywork_list_show" else "hiswork_list_show",
            "7",
            map,
            EventTracker.buildAccountParams()
        )
    }

    override fun hasLoadingView(): Boolean {
        return true
    }

    override fun getToken(): String {
        // Falls back to the statistics page name when the base token is null or empty.
        return if (!TextUtils.isEmpty(super.getToken())) {
            super.getToken()
        } else {
            getStatisticsPage()
        }
    }

    override fun getStatisticsPage(): String {
        return if (isOwnWorks()) "mywork_list" else "hiswork_list"
    }

    companion object {
        const val TAG: String = "Android_PersonalReaderActivity"
        const val EXTRA_REQUEST_UID: String = "request_uid"

        private fun createAnalytics(): ExposureTracker {
            return ExposureTracker()
        }

        /**
         * Builds the route and extra that the Autowired field reads; key_source_page is added only
         * when context is a RequestInfoProvider.
         */
        fun navigate(context: Context, uid: Long) {
            val postcard = UxRouter.getInstance().buildPostcard("/person/novel_works_list")
                .withLong("request_uid", uid)
            if (context is RequestInfoProvider) {
                postcard.withString("key_source_page", context.getChannel())
            }
            postcard.navigation()
        }
    }
}
