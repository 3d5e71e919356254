/*
 * Shows the user's downloaded items (radio dramas, record sets, live rooms and voice items) in a
 * RecyclerView. MyDownloadFragmentPresenter does the loading, playback and click tracking, and
 * results come back through the DownloadView callbacks. loadData passes the fragment arguments to
 * the presenter, starts loading, then attaches an exposure tracker that matches the presenter's
 * type. The parent turns edit mode on and off with setSelectMode. The first time edit mode opens,
 * the edit bar is inflated from its stub. Deletions go through DownloadActionHelper dialogs, and
 * their callback reloads the list.
 */
package com.solrino.person.my.download.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import java.lang.ref.SoftReference
import app.config.AppConstants
import com.solrino.base.utils.app.AppUtils
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.utils.JsonUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.basemodule.view.lazy.LazyLoadFragment
import com.solrino.collect.dbdownload.DownOptBean
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.Analytics
import com.solrino.data.analysis.DataAnalysisRadioDramaSet
import com.solrino.data.analysis.DataAnalysisRadioDramaSetList
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.person.my.download.adapter.DownloadingRecyclerAdapter
import com.solrino.person.my.download.presenter.MyDownloadFragmentPresenter
import com.solrino.person.my.helper.DownloadActionHelper
import com.solrino.person.network.data.DataDownloadItem
import com.solrino.sharedbox.analytics.ExposureTracker
import view.contract.DownloadView

class MyDownloadFragment : LazyLoadFragment<MyDownloadFragmentPresenter>(), DownloadView {
    companion object {
        const val BIZ_TYPE_KEY = "bizType"
        const val BUSINESS_TYPE_KEY = "businessType"
        const val TAG = "MyDownloadFragment"

        /**
         * Stores bizType as given and stores a null fromBusinessType as 0. These arguments are
         * later handed to the presenter by restoreArgumentsAndLoad.
         */
        fun newInstance(bizType: String?, fromBusinessType: Int?): MyDownloadFragment {
            return MyDownloadFragment().apply {
                arguments = Bundle().apply {
                    putString(BIZ_TYPE_KEY, bizType)
                    putInt(BUSINESS_TYPE_KEY, fromBusinessType ?: 0)
                }
            }
        }
    }

    /**
     * Set by the parent and run by downloadCallback before the presenter reloads the list.
     */
    var refreshCallback: (() -> Unit)? = null

    /**
     * Receives true when the list has content. markVisible sends itemCount > 0, and setRefreshing
     * sends false while the empty view is shown.
     */
    var emptyStateListener: ((Boolean) -> Unit)? = null

    /**
     * Stays null until setupAnalytics builds a tracker. Until then, flushAnalytics does nothing.
     */
    var analyticsHelper: ExposureTracker? = null

    /**
     * The last exposure list that was sent. Radio and audio reports share it, so an identical
     * follow-up report is skipped.
     */
    private var lastReportedList: java.util.ArrayList<DataAnalysisRadioDramaSet>? = null

    private var playAllView: TextView? = null

    private var recyclerView: UxinRecyclerView? = null

    private var emptyViewStub: ViewStub? = null

    /**
     * Null until showEmptyView inflates the stub. The null check is what keeps the stub from being
     * inflated twice.
     */
    private var emptyView: View? = null

    private var editBarStub: ViewStub? = null

    /**
     * Null until inflateEditBar runs. deleteView and selectAllView are found inside it, so they
     * stay null until then too.
     */
    private var editBar: View? = null

    private var deleteView: TextView? = null

    private var selectAllView: TextView? = null

    /**
     * Created in initRecyclerView while the content view is built. Methods called before that see
     * null and do nothing.
     */
    private var adapter: DownloadingRecyclerAdapter? = null

    override fun getStatisticsPage(): String {
        return "my_download_list"
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun markVisible() {
        super.markVisible()
        if (emptyStateListener != null) {
            // The elvis binds tighter than the comparison, so a null adapter gives 0 > 0, which is
            // false.
            emptyStateListener!!.invoke(adapter?.itemCount ?: 0 > 0)
        }
    }

    /**
     * Returns early when the adapter is already in the requested mode. With a null adapter it
     * still shows or hides the edit bar. In edit mode the play-all button is dimmed to 0.4, and
     * playAll also refuses to run.
     */
    fun setSelectMode(select: Boolean) {
        if (adapter != null && adapter!!.isEditMode == select) {
            return
        }
        adapter?.switchEditMode(select)
        setEditBarVisible(select)
        updateSelectionState()
        playAllView?.apply {
            alpha = if (adapter != null && adapter!!.isEditMode) 0.4f else 1f
        }
    }

    override fun loadData() {
        // restoreArgumentsAndLoad restores the arguments first. setupAnalytics comes after it and picks the
        // tracker from the presenter's type checks.
        restoreArgumentsAndLoad()
        presenter.trackDownloadListShow()
        setupAnalytics()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
            R.layout.fragment_my_download_fragment,
            container, false
        )
        // bindViews must run before initRecyclerView, because initRecyclerView sets the layout
        // manager and adapter on the recyclerView field that bindViews fills.
        bindViews(root)
        initRecyclerView()
        return root
    }

    private fun bindViews(root: View?) {
        playAllView = root?.findViewById(R.id.tv_play_all)
        recyclerView = root?.findViewById(R.id.rv_content)
        emptyViewStub = root?.findViewById(R.id.vs_empty_view)
        editBarStub = root?.findViewById(R.id.vs_edit_bar)
        // Only play-all is wired here. The select-all and delete listeners are attached when the
        // edit bar is inflated.
        playAllView?.setOnClickListener(clickListener)
    }

    override fun createPresenter(): MyDownloadFragmentPresenter {
        return MyDownloadFragmentPresenter()
    }

    /**
     * When true, it clears the adapter and shows the empty-state view. When false, it hides the
     * empty-state view.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        if (isRefreshing) {
            adapter?.clearData()
            showEmptyView()
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
        if (emptyStateListener != null) {
            emptyStateListener!!.invoke(!isRefreshing)
        }
    }

    /**
     * Replaces the adapter data only when the presenter reports the new list as different.
     * Selection labels are refreshed either way, and an exposure flush is posted 1000 ms later. If
     * recyclerView is null, no flush is scheduled.
     */
    override fun showDownloadItems(items: MutableList<DataDownloadItem>?) {
        if (presenter != null) {
            val sameList = presenter.isSameDownloadList(adapter?.dataList, items)
            if (!sameList) {
                adapter?.setDataList(items)
            }
        }
        updateSelectionState()
        recyclerView?.postDelayed(
            Runnable { this.flushAnalytics() },
            1000L
        )
    }

    override fun onDownloadStatus(downloadingNum: Int) {
        // Returns without touching the view when the fragment has no context.
        val systemResource = context?.resources ?: return
        if (downloadingNum <= 0) {
            playAllView?.visibility = View.GONE
        } else {
            playAllView?.visibility = View.VISIBLE
            val textPlayAll = systemResource.getString(R.string.person_download_play_all, downloadingNum)
            // The formatted play-all text is styled from character index 4 to its end with the
            // theme color.
            playAllView?.text = DownloadActionHelper.highlightText(textPlayAll, 13, R.color.person_theme_color_80alpha, 4, textPlayAll.length)
        }
    }

    /**
     * Showing the bar inflates it the first time. Hiding it before it was ever inflated does
     * nothing.
     */
    private fun setEditBarVisible(visible: Boolean) {
        if (visible) {
            inflateEditBar()
            editBar?.visibility = View.VISIBLE
        } else {
            if (editBar != null) {
                editBar!!.visibility = View.GONE
            }
        }
    }

    /**
     * Works only in edit mode. Example: with 5 items and 2 selected, delete shows the count label
     * at full alpha and select-all still reads "select all". With 5 of 5 it reads "cancel select
     * all". With 0 selected, delete is dimmed to 0.4 and shows the plain label.
     */
    private fun updateSelectionState() {
        if (adapter != null && adapter!!.isEditMode) {
            val selectorList = adapter?.selectionStates
            val selectCount = if (selectorList != null) selectorList.filter { it == true }.size else 0
            deleteView?.alpha = if (selectCount > 0) 1f else 0.4f
            val deleteText =  if (selectCount > 0)
                context?.resources?.getString(R.string.down_select_delete, selectCount)
            else
                ResourceUtils2.getString(R.string.common_delete)
            deleteView?.text = deleteText
            val allSelected = selectCount > 0 && selectCount == adapter?.itemCount
            selectAllView?.apply {
                if (allSelected) {
                    text = ResourceUtils2.getString(R.string.down_cancel_select_all)
                } else {
                    text = ResourceUtils2.getString(R.string.down_select_all)
                }
            }
        }
    }

    /**
     * Calls the presenter's downloadRadioDrama for the item, then tracks the click. A missing
     * drama id is reported as 0.
     */
    private fun playVoiceItem(item: DataDownloadItem) {
        val radio = item.radioDramaSet
        presenter?.downloadRadioDrama(item)
        presenter?.trackRadioDownloadClick(radio?.radioDramaId ?: 0, radio?.setId, radio?.type, radio?.bizType, radio?.chargeType)
    }

    /**
     * Walks selectionStates by position, collects the DownOptBeans of each selected item (one item
     * may give several), and opens the confirm dialog only when at least one bean was gathered.
     */
    private fun deleteSelectedItems() {
        val downOptBeanList = mutableListOf<DownOptBean>()
        adapter?.selectionStates?.apply {
            var index = 0
            forEach {
                if (it == true) {
                    if (adapter != null) {
                        val item = adapter!!.getItem(index)
                        item?.genDownOptBean()?.apply {
                            downOptBeanList.addAll(this)
                        }
                    }
                }
                // Increments for every entry, selected or not, so the index stays aligned with
                // adapter positions.
                index++
            }
        }
        if (downOptBeanList.size > 0) {
            DownloadActionHelper.showDeleteConfirmDialog(SoftReference(activity), downOptBeanList, downloadCallback)
        }
    }

    private fun toggleSelection(position: Int) {
        adapter?.toggleItem(position)
        updateSelectionState()
    }

    /**
     * Radio dramas get radio exposure reports, and voice or record lists get audio reports. For
     * any other type, no tracker is created.
     */
    private fun setupAnalytics() {
        if (presenter.isRadioDrama()) {
            startRadioReport()
        } else if (presenter.isVoice() || presenter.isRecord()) {
            startAudioReport()
        }
    }

    /**
     * Builds a new ExposureTracker on recyclerView that routes each reported index range to
     * reportRadioExposure.
     */
    private fun startRadioReport() {
        if (presenter == null) return
        analyticsHelper = ExposureTracker().apply {
            setExposureThreshold(3)
            setOnExposureListener(object : ExposureTracker.ExposureListener {
                override fun onExposure(start: Int, end: Int) = reportRadioExposure(start, end)
            })
            attach(recyclerView)
        }
    }

    /**
     * Same as startRadioReport, but routes ranges to reportAudioExposure.
     */
    private fun startAudioReport() {
        if (presenter == null) return
        analyticsHelper = ExposureTracker().apply {
            setExposureThreshold(3)
            setOnExposureListener(object : ExposureTracker.ExposureListener {
                override fun onExposure(start: Int, end: Int) = reportAudioExposure(start, end)
            })
            attach(recyclerView)
        }
    }

    /**
     * Walks the inclusive range and skips items that are null or have no radioDrama. Positions are
     * reported 1-based. Example: range 0..2 with ids 11, 12, 13 gives locations 1, 2, 3 and the
     * radioId string "11-12-13".
     */
    private fun reportRadioExposure(startIndex: Int, endIndex: Int) {
        val currentAdapter = adapter ?: return
        val radioIds = StringBuilder()
        val list = ArrayList<DataAnalysisRadioDramaSet>()
        val radiosWrapper = DataAnalysisRadioDramaSetList(radios = list)
        for (index in startIndex..endIndex) {
            val item = currentAdapter.getItem(index) ?: continue
            val radio = item.radioDrama ?: continue
            DataAnalysisRadioDramaSet().also { set ->
                set.radioId = radio.radioDramaId
                set.location = index + 1
                list.add(set)
                radioIds.append(radio.radioDramaId)
                if (index < endIndex) {
                    radioIds.append("-")
                }
            }
        }
        val lastList = lastReportedList
        // The new list is compared to the previous one with ==. When they are equal, nothing is
        // sent and lastReportedList is kept.
        if (lastList != null && list == lastList) return // 页面曝光上报去重
        // member_type is added only when login data exists, and tab_type falls back to an empty
        // string. The item list goes as JSON under the extra key "radios".
        Analytics.getInstance().createEvent(context, "consume", "my_download_content").setEventType("3").setParams(HashMap<String, Any?>(5).apply {
            LoginInfoManager.getInstance().dataLogin?.apply { set("member_type", memberType)  }
            set("tab_type", presenter.getBizType() ?: "")
            set("radioId", radioIds.toString())
        }).setExtraParams(HashMap<String, String>(2).apply { set("radios", JsonUtils.toJson(radiosWrapper, DataAnalysisRadioDramaSetList::class.java)) }).report()
        lastReportedList =  list
    }

    /**
     * Mirrors reportRadioExposure for record sets. Each entry carries radiosetId, and biz_type is
     * the voice or record code (0 for other items). The JSON goes under "audios", while the joined
     * set ids still use the "radioId" key.
     */
    private fun reportAudioExposure(startIndex: Int, endIndex: Int) {
        val currentAdapter = adapter ?: return
        val setIds = StringBuilder()
        val list = ArrayList<DataAnalysisRadioDramaSet>()
        val audiosWrapper = DataAnalysisRadioDramaSetList().also { it.audios = list }
        for (index in startIndex..endIndex) {
            val item = currentAdapter.getItem(index) ?: continue
            val set = item.radioDramaSet ?: continue
            DataAnalysisRadioDramaSet().also { radioSet ->
                radioSet.radiosetId = set.setId
                radioSet.location = index + 1
                list.add(radioSet)
                radioSet.biz_type = if (item.isVoice()) BizType.VOICE.code else if (item.isRecord()) BizType.RECORD_SET.code else 0

                setIds.append(set.setId)
                if (index < endIndex) {
                    setIds.append("-")
                }
            }
        }
        val lastList = lastReportedList
        if (lastList != null && list == lastList) return // 页面曝光上报去重

        Analytics.getInstance().createEvent(context, "consume", "my_download_content").setEventType("3").setParams(HashMap<String, Any?>(5).apply {
            LoginInfoManager.getInstance().dataLogin?.apply { set("member_type", memberType)  }
            set("tab_type", presenter.getBizType() ?: "")
            set("radioId", setIds.toString())
        }).setExtraParams(HashMap<String, String>(2).apply { set("audios", JsonUtils.toJson(audiosWrapper, DataAnalysisRadioDramaSetList::class.java)) }).report()
        lastReportedList =  list
    }

    private fun initRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = DownloadingRecyclerAdapter()
        // Taps go to itemListener, and the adapter's second callback goes to checkedListener.
        adapter?.setItemClickListener(itemListener)
        adapter?.setOnItemClickListener(checkedListener)
        recyclerView?.adapter = adapter
    }

    /**
     * Arguments must reach the presenter before registerAndLoad, which loads for the restored
     * type.
     */
    private fun restoreArgumentsAndLoad() {
        presenter?.restoreArguments(arguments)
        presenter?.registerAndLoad()
    }

    private fun flushAnalytics() {
        if (analyticsHelper != null) {
            analyticsHelper!!.triggerExposure()
        }
    }

    /**
     * Runs once, because later calls return on the non-null editBar. The delete background
     * drawable is chosen from AppUtils.APP_TYPE.
     */
    private fun inflateEditBar() {
        if (editBar != null) return
        editBar = editBarStub?.inflate()

        deleteView = editBar?.findViewById(R.id.tv_wait_to_deletes)
        selectAllView = editBar?.findViewById(R.id.tv_select_all)
        val appType = AppUtils.APP_TYPE
        deleteView?.apply {
            setBackgroundResource(if (appType == 8 || appType == 64)
                R.drawable.rect_915af6_c6
                else R.drawable.rect_ff8383_c6)
        }
        selectAllView?.setOnClickListener(clickListener)
        deleteView?.setOnClickListener(clickListener)
        // Pins the list's bottom to the top of the inflated bar. If the bar has no id, 0 is used.
        val params = recyclerView?.layoutParams
        if (params is ConstraintLayout.LayoutParams) {
            params.bottomToTop = editBar?.id ?: 0
        }

    }

    private fun showEmptyView() {
        if (emptyView != null) return
        emptyView = emptyViewStub?.inflate()
        emptyView?.findViewById<TextView>(R.id.empty_tv)?.apply {
            text = ResourceUtils2.getString(R.string.person_not_download_hint)
        }
    }

    /**
     * One listener is shared by play-all, select-all and delete, and it dispatches on view id.
     * Other ids are ignored.
     */
    private val clickListener = View.OnClickListener { v ->
        val viewId = v?.id
        when (viewId) {
            R.id.tv_play_all -> playAll()
            R.id.tv_select_all -> selectAll()
            R.id.tv_wait_to_deletes -> deleteSelectedItems()
            else -> {}
        }

    }

    /**
     * In edit mode a tap toggles that row's selection. Otherwise it opens the item. Long presses
     * are ignored.
     */
    private val itemListener = object : OnItemClickListener {
        override fun onItemClick(mview: View?, position: Int) {
            val item = adapter?.getItem(position)
            if (adapter?.isEditMode == true) {
                toggleSelection(position)
            } else {
                openItem(item)
            }
        }

        override fun onItemLongClick(view: View?, position: Int) {
        }
    }

    /**
     * The first matching check wins, in the order radio, record, room, voice. A null item or any
     * other type does nothing.
     */
    private fun openItem(item: DataDownloadItem?) {
        if (item?.isRadio() == true) {
            openRadio(item)
        } else if (item?.isRecord() == true) {
            openRadioSet(item)
        } else if (item?.isRoom() == true) {
            openLiveRoom(item)
        } else if (item?.isVoice() == true) {
            playVoiceItem(item)
        }
    }

    /**
     * Refuses to play when the list is empty or edit mode is on. Otherwise playback starts from
     * the first item with the whole list.
     */
    private fun playAll() {
        if (adapter != null && adapter!!.itemCount == 0) return
        if (adapter != null && adapter!!.isEditMode) return
        presenter?.playRadioDramaSets(adapter?.getItem(0), adapter?.dataList)
        presenter?.trackPlayAllClick()
    }

    /**
     * Opens DownloadRadioActivity with the drama id, or with 0 when the item has none.
     */
    private fun openRadio(item: DataDownloadItem?) {
        val entity = item?.radioDrama
        val dramaId = entity?.radioDramaId ?: 0L
        DownloadRadioActivity.start(context, dramaId)
        presenter?.trackRadioDownloadClick(dramaId)
    }

    /**
     * Plays the chosen set within the full adapter list, then tracks the click with a drama id
     * that defaults to 0.
     */
    private fun openRadioSet(item: DataDownloadItem?) {
        presenter?.playRadioDramaSets(item, adapter?.dataList)
        val radioDramaSet = item?.radioDramaSet
        presenter?.trackRadioDownloadClick(radioDramaSet?.radioDramaId ?: 0, radioDramaSet?.setId, radioDramaSet?.type, radioDramaSet?.bizType, radioDramaSet?.chargeType)
    }

    private fun openLiveRoom(item: DataDownloadItem?) {
        presenter?.playRoomVideo(item)
        val dataLiveRoomInfo = item?.roomInfo
        val roomId = dataLiveRoomInfo?.roomId ?: 0L
        presenter?.trackLiveDownloadClick(roomId)
    }

    /**
     * toggleSelectAll flips all selections, and updateSelectionState then switches the select-all
     * label to match.
     */
    private fun selectAll() {
        adapter?.toggleSelectAll()
        updateSelectionState()
    }

    /**
     * Acts only outside edit mode. It opens the single-item delete menu when the item yields at
     * least one DownOptBean.
     */
    private var checkedListener: ((Int) -> Unit)? = { index ->
        adapter?.takeUnless { it.isEditMode }?.apply {
            val optBeans = getItem(index)?.genDownOptBean()
            if ((optBeans?.size ?: 0) > 0) {
                DownloadActionHelper.showDeleteMenu(SoftReference(activity), optBeans, downloadCallback)
            }
        }
    }


    /**
     * Passed to both delete dialogs. When invoked, it notifies refreshCallback first and then asks
     * the presenter to reload the list.
     */
    private val downloadCallback: () -> Unit = {
        refreshCallback?.invoke()
        presenter?.loadDownloadList()
    }
}
