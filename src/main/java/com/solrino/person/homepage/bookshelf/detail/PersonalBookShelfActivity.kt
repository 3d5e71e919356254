/*
 * Shows one user's collected books as a paged list, chosen by the requestUid route extra.
 * onViewReady starts the first load through the presenter, which calls showBookList back: a
 * refresh result replaces the adapter data and a load-more result appends to it. Every result
 * notifies the shared exposure tracker, whose listener reports the visible books. Whether
 * requestUid equals the signed-in account's uid decides the title and the event and page names
 * sent to analytics.
 */
package com.solrino.person.homepage.bookshelf.detail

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
import com.solrino.person.R
import com.solrino.person.homepage.works.BookWorksAdapter
import com.solrino.person.utils.PersonBookEventReport
import com.solrino.sharedbox.analytics.ExposureTracker
import java.util.ArrayList
import java.util.HashMap
import app.core.ServiceLocator
import app.jump.JumpServiceHub
import app.router.UxRouter
import analytics2.EventTracker
import net.melsatia.RequestInfoProvider

@Route(path = "/person/novel_collect_list")
class PersonalBookShelfActivity :
    BaseListMVPActivity<PersonalBookShelfPresenter, BookWorksAdapter>(), BookshelfDetailView {

    override fun isEdgeSupported(): Boolean {
        return true
    }

    /**
     * Zero unless injected; passed to every presenter load and compared with the account uid by
     * isMyShelf.
     */
    @Autowired(name = EXTRA_REQUEST_UID)
    @JvmField
    var requestUid: Long = 0

    override fun onPreCreate() {
        super.onPreCreate()
        // Injection must happen before onViewReady, because onRefresh() there reads requestUid. If
        // the route extra is absent, requestUid stays 0.
        UxRouter.getInstance().inject(this);
    }

    override fun onViewReady() {
        super.onViewReady()
        // A refresh load, so the presenter restarts from page 1.
        onRefresh()
        titleBar?.centerTextView?.apply {
            text = if (isMyShelf()) {
                getString(R.string.person_my_bookshelf)
            } else {
                getString(R.string.person_his_bookshelf)
            }
            typeface = Typeface.DEFAULT_BOLD
        }
        reportPageShow()
        setupExposureTracking()
    }

    override fun getEmptyTextResId(): Int {
        return R.string.person_reader_empty_tips
    }

    override fun getEmptyIconResId(): Int {
        return R.drawable.base_icon_empty_dynamic
    }

    override fun showBookList(dataBookList: DataBookList?, isRefresh: Boolean) {
        // For a refresh, a null or empty list calls setLoadingVisible(true) and leaves the
        // adapter's current items as they are; the presenter sends null here when page 1 fails.
        if (isRefresh) {
            if (dataBookList?.list.isNullOrEmpty()) {
                setLoadingVisible(true)
            } else {
                setLoadingVisible(false)
                setRetryEnabled(true)
                adapter?.setDataList(dataBookList?.list)
            }
        } else {
            // A null page or a null list counts as empty, so this path then calls
            // setRetryEnabled(false) and appends nothing.
            val more = dataBookList?.list?.isNotEmpty() ?: false
            if (more) {
                dataBookList?.list?.let { adapter?.addAllItems(it) }
            } else {
                setRetryEnabled(false)
            }
        }
        // Reached on every branch, including empty and failed pages.
        analyticsTracker.onDataChanged()
    }


    override fun createPageInfo(): PageStateView {
        return this
    }

    /**
     * onViewReady already calls onRefresh() itself.
     */
    override fun shouldRefreshOnStart(): Boolean {
        return false
    }

    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(centerContainer)
            .load(getSkeletonLayoutId()).build()
    }

    override fun createAdapter(): BookWorksAdapter {
        // Each row click goes to handleBookClick, and showWorkInfo is set to true on the adapter.
        return BookWorksAdapter { book: Book? -> handleBookClick(book) }.apply {
            this.showWorkInfo = true
        }
    }

    override fun onRefresh() {
        // Passing true makes the presenter reset its page index to 1 before requesting.
        presenter?.loadWorks(requestUid, true)
    }

    override fun createPresenter(): PersonalBookShelfPresenter {
        return PersonalBookShelfPresenter()
    }

    override fun onLoadMore() {
        // Uses the default refresh=false, so the presenter requests its current pageIndex, which
        // advances only after a non-empty page.
        presenter?.loadWorks(requestUid)
    }

    override fun getToken(): String {
        // Prefers the inherited token; when it is null or empty the statistics page name is used,
        // e.g. "myfavorite_list" on the user's own shelf.
        return if (!TextUtils.isEmpty(super.getToken())) {
            super.getToken()
        } else getStatisticsPage()
    }

    override fun getStatisticsPage(): String {
        return if (isMyShelf()) {
            "myfavorite_list"
        } else {
            "hisfavorite_list"
        }
    }

    private fun handleBookClick(book: Book?) {
        // The book, possibly null, is handed to the reader jump and then reported as a click.
        JumpServiceHub.getInstance().readerJumpService.jumpToBookReader(this, book)
        reportBookClick(book)
    }

    private fun reportPageShow() {
        val params: HashMap<String, String> = hashMapOf()
        params["user"] = requestUid.toString()
        EventTracker.trackEvent(
            this,
            "default",
            if (isMyShelf()) {
                "myfavorite_list_show"
            } else {
                "hisfavorite_list_show"
            },
            "7",
            params,
            EventTracker.buildAccountParams()
        )
    }

    private fun reportBookClick(book: Book?) {
        val params: HashMap<String, String> = hashMapOf()
        // With a null book the click event is still sent, only without novel_id.
        book?.let {
            params["novel_id"] = book.novel_id.toString()
        }
        EventTracker.trackEvent(
            this,
            "consume",
            "novel_click",
            "1",
            params,
            EventTracker.buildAccountParams()
        )
    }

    private fun setupExposureTracking() {
        analyticsTracker.setExposureListener(object : ExposureTracker.ExposureListener {
            // Builds one (novel_id, position) entry for each visible index from first to last,
            // clipped to the adapter's list size, and casts every item it reads to Book.
            override fun onExposure(first: Int, last: Int) { // 上报曝光
                val adapter = this@PersonalBookShelfActivity.adapter
                val list: MutableList<out Any>? = adapter?.dataList
                list?.let {
                    val dataListSize: Int = it.size
                    val exposureList = ArrayList<PersonBookEventReport.BookExposure>()
                    var pos = first
                    if (pos <= last) {
                        // Example: first=2, last=5 with 4 items gives positions 2 and 3, because
                        // the loop stops at the list end; first>last or first past the list gives
                        // an empty array, and the event is still sent.
                        while (dataListSize > pos) {
                            val item: Book = list[pos] as Book
                            exposureList.add(PersonBookEventReport.BookExposure(item.novel_id, pos))
                            if (pos == last) {
                                break
                            }
                            pos++
                        }
                    }

                    val params: HashMap<String, String> = hashMapOf()
                    // All entries go out as one JSON string under "novels".
                    params["novels"] = JsonUtils.toJson(exposureList)
                    EventTracker.trackEvent(
                        this@PersonalBookShelfActivity,
                        "consume",
                        "novel_show",
                        "3",
                        params,
                        EventTracker.buildAccountParams()
                    )
                }
            }
        })
        analyticsTracker.bindRecyclerView(recyclerView)
    }

    private fun isMyShelf(): Boolean {
        return requestUid == ServiceLocator.getInstance().getAccountService().getUid()
    }

    private fun getSkeletonLayoutId(): Int {
        return R.layout.person_layout_skeleton_book_list
    }

    private fun createAnalyticsTracker(): ExposureTracker {
        return ExposureTracker()
    }

    /**
     * Created on first use, so showBookList and setupExposureTracking share this one instance.
     */
    private val analyticsTracker by lazy { createAnalyticsTracker() }

    companion object {

        const val TAG = "Android_PersonalBookShelfActivity"

        const val EXTRA_REQUEST_UID = "request_uid"

        /**
         * Opens this screen by its route path with the uid as EXTRA_REQUEST_UID, which onPreCreate
         * injects into requestUid.
         */
        fun launch(context: Context, userId: Long) {
            val bringingOut = UxRouter.getInstance().buildPostcard(
                "/person/novel_collect_list"
            ).withLong(
                EXTRA_REQUEST_UID, userId
            )
            // key_source_page is added only when the calling context is a RequestInfoProvider,
            // taking its channel.
            if (context is RequestInfoProvider) {
                val sourcePage = context.channel
                bringingOut.withString("key_source_page", sourcePage)
            }
            bringingOut.navigation()
        }
    }
}
