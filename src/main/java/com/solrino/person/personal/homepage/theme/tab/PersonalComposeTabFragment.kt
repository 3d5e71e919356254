/*
 * Shows a user's profile tabs as one vertical list of header, book, placeholder and footer rows.
 * createContentView sets up the RecyclerView, adapter, sticky headers and exposure tracking first.
 * It then reads the uid, page id and tab list from the arguments bundle, flattens the tabs into
 * items and hands them to the adapter. Clicking a header or tab opens the works or collection list
 * depending on the tab id, and clicking a book opens its detail page and logs a click. Visible
 * book rows of the works tab (id 2) and collection tab (id 5) are reported as exposures, using
 * per-tab positions recorded while the rows were built.
 */
package com.solrino.person.personal.homepage.theme.tab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.LongSparseArray
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.mvi.internal.NoOpPresenter
import com.solrino.base.utils.JsonUtils
import com.solrino.common.analytics.Analytics
import com.solrino.data.person.DataPersonalTabList
import com.solrino.data.read.Book
import com.solrino.person.colection.ColectionActivity
import com.solrino.person.helper.PersonHelper
import com.solrino.person.personal.homepage.theme.view.StickyHeaderDecoration
import com.solrino.person.utils.PersonBookEventReport
import com.solrino.sharedbox.analytics.ExposureTracker
import person.binding.ComposeTabReadBinding
import app.jump.JumpServiceHub
import logger.Logger2
import com.alibaba.android.arouter.launcher.ARouter
import analytics2.EventTracker
import java.io.Serializable

class PersonalComposeTabFragment: BaseMVPFragment<NoOpPresenter>(), BaseView {

    companion object {

        /**
         * `as? Serializable` yields null when the list isn't Serializable, and readArguments then
         * finds no list and builds no rows.
         */
        fun newInstance(uid: Long, serializable: List<DataPersonalTabList>?, pageId: String?): PersonalComposeTabFragment {
            val bundle = Bundle()
            val fragment = PersonalComposeTabFragment()
            bundle.putLong(KEY_UID, uid)
            bundle.putSerializable(KEY_TAB_RESP, serializable as? Serializable)
            bundle.putString(KEY_PAGE_ID, pageId)
            fragment.setData(bundle)
            return fragment
        }

        const val TAG = "PersonalComposeTabFragment"

        const val KEY_UID = "key_uid"
        const val KEY_PAGE_ID = "key_uxa_page_id"
        const val KEY_TAB_RESP = "key_data_tab_resp"

    }



    /**
     * Null until createContentView inflates it.
     */
    private var binding: ComposeTabReadBinding? = null

    private var pageId: String? = null

    private var uid = 0L
        private set

    private var adapter: PersonalTabAdapter? = null

    private val exposureTracker by lazy { ExposureTracker() }

    /**
     * Cleared and refilled by buildItems. After that, submitItems hands the same list object to
     * the adapter.
     */
    private var items: ArrayList<DataPersonalTabCompose> = arrayListOf()


    /**
     * 收藏书籍的position记录
     */
    private val collectPositions = LongSparseArray<Int>()

    /**
     * 作品中各书籍的position记录
     */
    private val worksPositions = LongSparseArray<Int>()

    /**
     * Does nothing while adapter is null, which is why initRecyclerView must run before
     * readArguments.
     */
    private fun submitItems() {
        adapter?.setDataList(items)
    }

    /**
     * Adds three rows for a book-less tab: header, empty placeholder, then blank.
     */
    private fun addEmptyTab(it: DataPersonalTabList) {
        items.add(DataPersonalTabCompose.createHeader(it.id, it.name, it.quantity))
        items.add(DataPersonalTabCompose.createEmpty())
        items.add(DataPersonalTabCompose.createBlank())
    }

    /**
     * A tab with no books is dropped entirely, unless its id is 5, which gets the empty
     * placeholder rows. For example, tab 2 with books A and B adds header, A, B, blank and records
     * A→0 and B→1 in worksPositions. These positions are indexes within the tab, not adapter
     * positions. If a novel_id repeats, the later index overwrites the earlier one.
     */
    private fun addTabItems(it: DataPersonalTabList) {
        if (it.novelV2RespList.isNullOrEmpty()) {
            if (it.id == 5) {
                addEmptyTab(it)
            }
            return
        }

        items.add(DataPersonalTabCompose.createHeader(it.id, it.name, it.quantity))
        run {
            it.novelV2RespList?.forEachIndexed { pos, book ->
                if (it.id == DataPersonalTabCompose.TYPE_BOOK) {
                    worksPositions.put(book.novel_id, pos)
                }
                if (it.id == DataPersonalTabCompose.TYPE_EMPTY) {
                    collectPositions.put(book.novel_id, pos)
                }
                items.add(DataPersonalTabCompose.createBook(book, it.id))
            }
        }
        items.add(DataPersonalTabCompose.createBlank())
    }

    /**
     * 根据tabId跳转到对应的列表页
     */
    private fun openTabTarget(tab: DataPersonalTabCompose?) {
        // A null tab does nothing. Tab 2 routes to the works list. Tab 5 opens the own-collection
        // screen when uid is the current user, and otherwise the other user's collection list. Any
        // other id is only logged.
        tab?.let {
            when (it.tabId) {
                DataPersonalTabCompose.TYPE_BOOK -> {
                    ARouter.getInstance()
                        .build("/person/novel_works_list")
                        .withLong(ColectionActivity.REQUEST_UID_KEY, uid)
                        .navigation()
                }
                DataPersonalTabCompose.TYPE_EMPTY -> {
                    if (PersonHelper.isSelf(uid)) {
                        JumpServiceHub.getInstance().appJumpService.openCollection(context, true, 2, "", 0)
                    } else {
                        ARouter.getInstance()
                            .build("/person/novel_collect_list")
                            .withLong(ColectionActivity.REQUEST_UID_KEY, uid)
                            .navigation()
                    }
                }
                else -> {
                    Logger2.log(TAG, "tabId(${it.tabId}) no support, please check data again!")
                }
            }
        }
    }

    /**
     * Every tab ends with a blank row, so the last blank is removed and replaced by a footer. For
     * example, one tab 2 with books A and B gives header, A, B, footer. When the list then ends on
     * an empty placeholder at index above 0, no footer is added. For example, a single empty tab 5
     * gives just header and empty. If no tab yields rows, items stays empty.
     */
    private fun buildItems(tabs: List<DataPersonalTabList>?) {
        items.clear()
        tabs?.forEach { addTabItems(it) }
        if (items.isEmpty()) {
            return
        }
        items.removeAt(items.lastIndex)
        if (items.lastIndex > 0 && items[items.lastIndex].itemType == DataPersonalTabCompose.TYPE_EMPTY) {
            return
        } else {
            items.add(DataPersonalTabCompose.createFooter())
        }
    }

    /**
     * 作品列表对应moduleType=1，收藏对应moduleType=2，其他为0
     * 作品列表Type为2   收藏列表Type为5
     */
    private fun toModuleType(tabId : Int) : String {
        // For example, 2 maps to "1", 5 maps to "2", and any other id maps to "0".
        var moduleType = 0
        when(tabId) {
            DataPersonalTabCompose.TYPE_BOOK -> {
                moduleType = 1
            }
            DataPersonalTabCompose.TYPE_EMPTY -> {
                moduleType = 2
            }
        }
        return moduleType.toString()
    }

    override fun createPresenter(): NoOpPresenter {
        return NoOpPresenter()
    }

    /**
     * extraParams is attached only when it is non-null.
     */
    fun trackEvent(
        context: Context?,
        category: String?,
        eventKey: String?,
        type: String?,
        params: HashMap<String, String>?,
        extraParams: Map<String, Any>? = null
    ) {
        val builder = Analytics.getInstance().newEvent(context, category, eventKey).setType(type).setParams(params)
        if (extraParams != null) {
            builder.setExtraParams(extraParams)
        }
        builder.send()
    }

    fun onRefresh() {

    }

    override fun createViewCallback() = this

    /**
     * initRecyclerView runs before readArguments so that the adapter exists when submitItems
     * pushes the built rows.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ComposeTabReadBinding.inflate(inflater, container, false)
        initRecyclerView()
        readArguments()
        return binding!!.root
    }

    /**
     * If the arguments are missing or the stored value is not a List, tabs stays null and an empty
     * list is submitted. The cast checks only that the value is a List, not the element type.
     * After submitting, the exposure tracker is refreshed so that rows already on screen can be
     * reported.
     */
    private fun readArguments() {
        var tabs: List<DataPersonalTabList>? = null
        getData()?.let {
            val resp =  it.getSerializable(KEY_TAB_RESP)
            tabs = if (resp is List<*>) {
                @Suppress("UNCHECKED_CAST")
                resp as List<DataPersonalTabList>
            } else null
            pageId = it.getString(KEY_PAGE_ID)
            uid = it.getLong(KEY_UID)
        }
        buildItems(tabs)
        submitItems()
        exposureTracker.refresh()
    }

    private fun initRecyclerView() {
        binding?.let {
            it.content.layoutManager = LinearLayoutManager(context)
            // Both callbacks receive the row the adapter reports as clicked. A null row still
            // calls jumpToBookDetail, with a null novel id.
            val tabAdapter = PersonalTabAdapter(object : PersonalTabAdapter.TabClickListener {
                override fun onBookClicked(compose: DataPersonalTabCompose?) {
                    JumpServiceHub.getInstance().readerJumpService.jumpToBookDetail(context, compose?.book?.novel_id)
                    trackBookClick(compose?.book, compose?.tabId)
                }

                override fun onTabClicked(compose: DataPersonalTabCompose?) {
                    openTabTarget(compose)
                }
            })
            adapter = tabAdapter
            it.content.adapter = tabAdapter

            val headers = StickyHeaderDecoration(tabAdapter, object : StickyHeaderDecoration.OnHeaderClickListener {
                override fun onHeaderClick(position: Int) {
                    // Looks up the header by adapter position in the adapter's current list, so
                    // position must index that list.
                    val list =  tabAdapter.getDataList()
                    openTabTarget(list?.get(position))
                }
            })
            it.content.addItemDecoration(headers)
            // TouchListener overrides nothing, so it intercepts no touches.
            it.content.addOnItemTouchListener(TouchListener())
        }

        setupExposureTracking()
    }

    /**
     * novel_id is left out when book is null, and a null tabId is sent as module_type "0".
     */
    private fun trackBookClick(book: Book?, tabId: Int?) {
        val map = HashMap<String, String>()
        if (book != null) {
            map["novel_id"] = book.novel_id.toString()
        }
        map["module_type"] = toModuleType(tabId ?: 0)
        EventTracker.trackEvent(
            context,
            "consume",
            "novel_click",
            "1",
            map,
            EventTracker.buildAccountParams()
        )
    }

    /**
     * The listener walks the visible range from firstVisibleItem to lastVisibleItem inclusive,
     * stopping at the list end. It skips null rows and rows without a book, and sorts book rows
     * into collection (tab 5) or works (tab 2). Each non-empty group is sent as one "novel_show"
     * event. For example, visible rows 0..3 of [header 5, book A, book B, blank] give collects A→0
     * and B→1, sent as one event with module_type "2".
     */
    private fun setupExposureTracking() {
        exposureTracker.setExposureListener(object : ExposureTracker.ExposureListener {
            override fun onExposure(firstVisibleItem: Int, lastVisibleItem: Int) {
                val list = adapter?.dataList ?: return
                val itemCount = list.size
                val collects = mutableListOf<PersonBookEventReport.BookExposure>()
                val works = mutableListOf<PersonBookEventReport.BookExposure>()
                // An inverted range collects nothing, so no event is sent.
                if (firstVisibleItem <= lastVisibleItem) {
                    for (i in firstVisibleItem..lastVisibleItem) {
                        if (itemCount <= i) {
                            break
                        }
                        val value = list[i]
                        when {
                            value == null -> continue
                            value.book == null -> continue
                            value.tabId == DataPersonalTabCompose.TYPE_EMPTY && value.itemType == DataPersonalTabCompose.TYPE_BOOK -> {
                                val novelId = value.book!!.novel_id
                                collects.add(
                                    PersonBookEventReport.BookExposure(
                                        novelId, collectPositions.get(novelId)
                                    )
                                )
                            }
                            value.tabId == DataPersonalTabCompose.TYPE_BOOK && value.itemType == DataPersonalTabCompose.TYPE_BOOK -> {
                                val novelId = value.book!!.novel_id
                                works.add(
                                    PersonBookEventReport.BookExposure(
                                        novelId, worksPositions.get(novelId)
                                    )
                                )
                            }
                            else -> continue
                        }
                    }
                }

                if (collects.size > 0) {
                    val map = HashMap<String, String>().also {
                        it["novels"] = JsonUtils.toJson(collects)
                        it["module_type"] = toModuleType(DataPersonalTabCompose.TYPE_EMPTY)
                    }
                    trackEvent(
                        context,
                        "consume",
                        "novel_show",
                        "3",
                        map,
                        EventTracker.buildAccountParams()
                    )
                }
                if (works.size > 0) {
                    val map = HashMap<String, String>().also {
                        it["novels"] = JsonUtils.toJson(works)
                        it["module_type"] = toModuleType(DataPersonalTabCompose.TYPE_BOOK)
                    }
                    trackEvent(
                        context,
                        "consume",
                        "novel_show",
                        "3",
                        map,
                        EventTracker.buildAccountParams()
                    )

                }
            }
        })
        // Exposure callbacks depend on the tracker being attached to the list view here.
        exposureTracker.attach(binding?.content)
    }

    private class TouchListener : RecyclerView.SimpleOnItemTouchListener()

}
