/*
 * Shows a user's profile tabs as one flat RecyclerView list and reports clicks and exposures for
 * it. newInstance packs the uid, tab list and page id into the fragment data. createContentView
 * first sets up the adapter, decoration and exposure tracking in initView. loadArguments then
 * turns each tab into header, book and spacer rows, hands them to the adapter and starts the
 * tracker. Book rows open the novel, while "more" and decoration clicks send bookshelf (tab 5) and
 * works (tab 2) to their detail screens.
 */
package com.solrino.person.homepage.bookshelf

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.collection.LongSparseArray
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.MvpViewCallback
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.mvp.PersonalComposeTabPresenter
import com.solrino.base.utils.GsonUtils
import com.solrino.common.analytics.Analytics as AnalyticsEvent
import com.solrino.data.person.DataPersonalTabList
import com.solrino.data.read.Book
import com.solrino.person.helper.PersonalHelper
import com.solrino.person.homepage.bookshelf.detail.PersonalBookShelfActivity
import com.solrino.person.homepage.data.DataPersonalTabCompose
import com.solrino.person.homepage.view.ComposeItemDecoration
import com.solrino.person.homepage.works.detail.PersonalReaderWorksActivity
import com.solrino.person.utils.PersonalStatUtils
import com.solrino.router.jump.RouterJump
import com.solrino.sharedbox.analytics.ExposureTracker
import logger.LogUtils
import java.io.Serializable
import databinding.PersonalComposeTabBinding
import report.ReportUtils

class PersonalComposeTabFragment : BaseMVPFragment<PersonalComposeTabPresenter>(),
    MvpViewCallback {

    companion object Factory {
        const val TAG = "PersonalComposeTabFragment"

        const val KEY_UID = "key_uid"

        const val KEY_PAGE_ID = "key_uxa_page_id"

        const val KEY_TAB_RESP = "key_data_tab_resp"

        fun newInstance(uid: Long, tabData: List<DataPersonalTabList>?, pageId: String?): PersonalComposeTabFragment {
            val bundle = Bundle()
            val composeTabFragment = PersonalComposeTabFragment()
            bundle.putLong(KEY_UID, uid)
            // A list that is not Serializable is stored as null, which loadArguments turns into an
            // empty row list.
            bundle.putSerializable(KEY_TAB_RESP, tabData as? Serializable)
            bundle.putString(KEY_PAGE_ID, pageId)
            composeTabFragment.setData(bundle)
            return composeTabFragment
        }
    }

    private var binding: PersonalComposeTabBinding? = null

    private val exposureTracker: ExposureTracker by lazy { ExposureTracker() }

    private var tabAdapter: ComposeTabAdapter? = null

    /**
     * Flat row list rebuilt by setTabs; the adapter receives it through refreshAdapter.
     */
    private var items: ArrayList<DataPersonalTabCompose> = ArrayList()

    private var pageId: String? = null

    private var uid: Long = 0

    /**
     * Maps a novel_id to its position inside its own tab's book list, not its row in items, so
     * exposure reports carry the per-tab rank; a novel repeated in one tab keeps its last index.
     */
    private val shelfIndexMap = LongSparseArray<Int>()

    private val worksIndexMap = LongSparseArray<Int>()

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PersonalComposeTabBinding.inflate(inflater, container, false)
        // initView must run first because it creates tabAdapter, and refreshAdapter inside
        // loadArguments does nothing while tabAdapter is null.
        initView()
        loadArguments()
        return binding!!.root
    }

    private fun initView() {
        binding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(context)
            tabAdapter = ComposeTabAdapter(object : ComposeTabAdapter.OnComposeItemListener {
                override fun onBookClick(item: DataPersonalTabCompose?) {
                    RouterJump.instance.router.novel.openNovel(context, item?.book)
                    reportNovelClick(item?.book, item?.tabId)
                }

                override fun onMoreClick(item: DataPersonalTabCompose?) {
                    handleMoreClick(item)
                }
            })
            recyclerView.adapter = tabAdapter
            val itemDecoration = ComposeItemDecoration(tabAdapter!!, object : ComposeItemDecoration.OnDecorationClickListener {
                override fun onDecorationClick(position: Int) {
                    // The position comes from the decoration and indexes straight into the
                    // adapter's current rows.
                    val item = tabAdapter?.getItems()?.get(position)
                    handleMoreClick(item)
                }
            })
            recyclerView.addItemDecoration(itemDecoration)
            recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Only the decoration at index 0 is checked, which is the one added above;
                    // when its isTouchOnItem returns true, the RecyclerView intercepts the gesture
                    // so the child views do not receive it.
                    val decoration = rv.getItemDecorationAt(0) as? ComposeItemDecoration
                    return decoration?.isTouchOnItem(e) ?: false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }

            })
        }
        setupExposure()
    }

    /**
     * 编排tab数据
     */
    private fun setTabs(tabs: List<DataPersonalTabList>?) {
        // Each non-empty tab, and an empty tab 5, ends with blankItem, so the row removed below is
        // always that trailing spacer. Example: one tab 2 with two books gives header, book, book,
        // blank; dropping the blank leaves three rows, and the footer is then appended unless the
        // last row has itemType 5.
        items.clear()
        tabs?.forEach {
            addTab(it)
        }
        if (items.isNotEmpty()) {
            items.removeAt(items.lastIndex)
            // lastIndex > 0 requires at least two remaining rows; a single remaining row always
            // gets the footer.
            if (items.lastIndex > 0 && items[items.lastIndex].itemType == 5) {
                return
            }
            items.add(DataPersonalTabCompose.footerItem)
        }
    }

    private fun loadArguments() {
        val data = getData()?.apply {
            pageId = getString(KEY_PAGE_ID)
            // uid stays 0 when the key is absent, since Bundle.getLong defaults to 0.
            uid = getLong(KEY_UID)
        }
        // A missing key or a value of another type yields null, and setTabs then leaves items
        // empty.
        val tabsResp = data?.getSerializable(KEY_TAB_RESP) as? List<DataPersonalTabList>
        setTabs(tabsResp)
        refreshAdapter()
        // The tracker was attached in setupExposure during initView, so exposure starts only after
        // the rows are in the adapter.
        exposureTracker.start()
    }

    /**
     * 全部点击时的处理
     */
    private fun handleMoreClick(item: DataPersonalTabCompose?) {
        if (item == null) {
            return
        }
        when (item.tabId) {
            // bookshelf tab
            5 -> {
                // Viewing one's own profile opens the reader bookshelf through the router; any
                // other uid opens the profile bookshelf screen for that uid.
                if (PersonalHelper.isCurrentUser(uid)) {
                    RouterJump.instance.router.reader.openBookShelf(context, true, 2, "")
                } else {
                    context?.let { PersonalBookShelfActivity.start(it, uid) }
                }
            }

            // works tab
            2 -> {
                context?.let { PersonalReaderWorksActivity.start(it, uid) }
            }

            else -> {
                LogUtils.w(TAG, "tabId(${item.tabId}) no support, please check data again!")
            }
        }
    }

    private fun addEmptyTab(data: DataPersonalTabList) {
        items.add(DataPersonalTabCompose.getHeaderItem(data.id, data.name, data.quantity))
        items.add(DataPersonalTabCompose.emptyItem)
        items.add(DataPersonalTabCompose.blankItem)
    }

    private fun addTab(data: DataPersonalTabList) {
        val bookList = data.novelV2RespList
        // A tab without books is dropped entirely unless it is the bookshelf (id 5), which still
        // shows a header followed by an empty row.
        if (bookList.isNullOrEmpty()) {
            if (data.id == 5) {
                addEmptyTab(data)
            }
            return
        }
        items.add(DataPersonalTabCompose.getHeaderItem(data.id, data.name, data.quantity))
        bookList?.forEachIndexed { index, book ->
            if (data.id == 2) {
                worksIndexMap.put(book.novel_id, index)
            }
            if (data.id == 5) {
                shelfIndexMap.put(book.novel_id, index)
            }
            items.add(DataPersonalTabCompose.getBookItem(book, data.id))
        }
        items.add(DataPersonalTabCompose.blankItem)
    }

    override fun provideView(): MvpViewCallback = this

    override fun createPresenter(): PersonalComposeTabPresenter {
        return PersonalComposeTabPresenter()
    }

    private fun refreshAdapter() {
        tabAdapter?.setItems(items)
    }

    fun onLoadFinished() {

    }

    private fun setupExposure() {
        exposureTracker.setOnExposureListener(object : ExposureTracker.OnExposureListener {
            override fun onExposure(
                startExposurePosition: Int,
                endExposurePosition: Int,
            ) {
                val items = tabAdapter?.getItems() ?: return
                val shelfList = ArrayList<PersonalStatUtils.NovelStatItem>()
                val worksList = ArrayList<PersonalStatUtils.NovelStatItem>()
                val size = items.size
                if (startExposurePosition <= endExposurePosition) {
                    for (i in startExposurePosition..endExposurePosition) {
                        // The tracker's range may run past the current rows; any index at or
                        // beyond size ends the loop.
                        if (size <= i) {
                            break
                        }
                        val compose = items[i] ?: continue
                        val book = compose.book ?: continue
                        val bookId = book.novel_id
                        // Only book rows (itemType 2) of tabs 5 and 2 are reported; headers,
                        // spacers and other tabs fall through. The rank comes from the index maps
                        // and is null when that novel_id was never recorded.
                        if (compose.tabId == 5 && compose.itemType == 2) {
                            shelfList.add(PersonalStatUtils.NovelStatItem(bookId, shelfIndexMap[bookId]))
                        } else if (compose.tabId == 2 && compose.itemType == 2) {
                            worksList.add(PersonalStatUtils.NovelStatItem(bookId, worksIndexMap[bookId]))
                        }
                    }
                }
                // Each tab gets its own novel_show event whose novels value is the JSON array of
                // its items; an empty list sends nothing.
                if (shelfList.size > 0) {
                    val map = HashMap<String, String>()
                    val listJsonString = GsonUtils.gsonString(shelfList)
                    map["novels"] = listJsonString
                    map["module_type"] = moduleType(5)
                    reportEvent(context, "consume", "novel_show", "3", map, ReportUtils.commonParams())
                }
                if (worksList.size > 0) {
                    val map = HashMap<String, String>()
                    val listJsonString = GsonUtils.gsonString(worksList)
                    map["novels"] = listJsonString
                    map["module_type"] = moduleType(2)
                    reportEvent(context, "consume", "novel_show", "3", map, ReportUtils.commonParams())
                }
            }

        })
        exposureTracker.attachTo(binding?.recyclerView)
    }

    /**
     * Translates a tab id into the module_type sent with events: 2 gives "1" and 5 gives "2". Any
     * other id, including the 0 used for a null tab id, gives "0".
     */
    private fun moduleType(tabId: Int): String {
        var moduleType = 0
        when (tabId) {
            2 -> {
                moduleType = 1 //原创
            }
            5 -> {
                moduleType = 2 //小说
            }
        }
        return moduleType.toString()
    }

    private fun reportNovelClick(book: Book?, id: Int?) {
        val map = HashMap<String, String>()
        // novel_id is left out when the book is null, while module_type is always set.
        book?.apply {
            map["novel_id"] = book.novel_id.toString()
        }
        map["module_type"] = moduleType(id ?: 0)
        ReportUtils.report(context, "consume", "novel_click", "1", map, ReportUtils.commonParams())
    }

    fun reportEvent(
        context: Context?,
        mainTag: String?,
        subTag: String?,
        source: String?,
        reserves: HashMap<String, String>?,
        keyValueList: Map<String?, Any?>? = null,
    ) {
        val builder = AnalyticsEvent.getInstance()
            .create(context, mainTag, subTag)
            .setSource(source)
            .setParams(reserves)
        // Extra key-value pairs are added only when given; the exposure reports pass
        // ReportUtils.commonParams() here.
        keyValueList?.also { builder.also { event -> event.addParams(keyValueList) } }
        builder.report()
    }
}
