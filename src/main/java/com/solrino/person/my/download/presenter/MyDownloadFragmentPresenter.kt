/*
 * Runs one download list page for a single biz type string, held in `bizType`. `registerAndLoad`
 * adds an observer to the shared `MyDownloadDbHelper` and requests the list. The observer then
 * passes the loaded items, or an item count, to the `DownloadView`. Click handlers either play a
 * downloaded record set, open a set selector over the whole list, or open a live room after a
 * storage check. The tracking methods send analytics events. `restoreArguments` or `setBizType`
 * must run before `registerAndLoad`, because each request and each filter reads `bizType`.
 */
package com.solrino.person.my.download.presenter

import android.database.Cursor
import android.os.Bundle
import app.core.ServiceLocator
import app.jump.LiveJumpRouter
import app.jump.JumpServiceHub
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.common.analytics.Analytics
import com.solrino.data.common.BizType
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.person.my.helper.DownloadActionHelper
import com.solrino.person.my.helper.MyDownloadDbHelper
import com.solrino.person.network.data.DataDownloadItem
import view.contract.DownloadView
import java.util.HashMap

/**
 * 我的 - 下载列表（点播和直播） presenter
 */
class MyDownloadFragmentPresenter : BaseMvpLifecycle<DownloadView>() {

    companion object {
        const val TAG = "MyDownloadFragmentPresenter"

        /**
         * `MyDownloadPresenter` also requests lists under this id, passing the bizType of its
         * current tab, so `onListLoaded` uses the id together with `bizType` to filter results.
         */
        const val REQUEST_ID_DOWNLOAD_LIST = 4098
        /**
         * 其它类型
         */
        const val TYPE_OTHER = 0

        /**
         * 电台
         */
        const val TYPE_RADIO_DRAMA = 1

        /**
         * [BizType.RECORD_SET] 类型
         */
        const val TYPE_RECORD_SET = 2
    }

    /**
     * Compared against `BizType.X.code.toString()` strings. A null value matches none of them, so
     * it falls into every "other" branch.
     */
    private var bizType: String? = null
    private var businessType = 0

    /**
     * Added in `registerAndLoad` and removed in `onViewDestroy`. Calls to it between those two
     * points update the view.
     */
    private val downloadListener: MyDownloadDbHelper.DownloadDbObserver =
        object : MyDownloadDbHelper.DownloadDbObserver {
            override fun onDownloadCountsChanged(radio: Int, live: Int) {
                super.onDownloadCountsChanged(radio, live)
            }

            // A result is dropped only when it carries `REQUEST_ID_DOWNLOAD_LIST` and a bizType
            // other than ours. For example, id 4098 with bizType "5" while this page holds "3" is
            // ignored. Results with any other request id pass through whatever their bizType.
            override fun onListLoaded(requestId: Any, bizType: String, itemList: List<DataDownloadItem>?) {
                if (requestId == REQUEST_ID_DOWNLOAD_LIST) {
                    if (getBizType() != bizType) {
                        return
                    }
                }
                // Record set and voice pages get the count before the empty check, so a null list
                // reports 0.
                if (isRecordSetOrVoice()) {
                    viewModel?.onDownloadStatus(itemList?.size ?: 0)
                }
                // A non-empty list calls `setRefreshing(false)` and is shown. A null or empty list
                // calls `setRefreshing(true)`.
                if (!itemList.isNullOrEmpty()) {
                    viewModel?.setRefreshing(false)
                    viewModel?.showDownloadItems(itemList)
                } else {
                    viewModel?.setRefreshing(true)
                }
            }

            override fun onCursorLoaded(cursor: Cursor?) {
                super.onCursorLoaded(cursor)
            }
        }

    /**
     * Biz types other than radio drama, record set and room (null, record and voice included) get
     * `setRefreshing(true)` at once, without waiting for a list.
     */
    private fun showEmptyForOtherBizType() {
        if (bizType != BizType.RADIO_DRAMA.code.toString() && bizType != BizType.RECORD_SET.code.toString() && bizType != BizType.ROOM.code.toString()) {
            viewModel?.setRefreshing(true)
        }
    }

    fun getBizType(): String? {
        return bizType
    }

    fun setBizType(bizType: String?) {
        this.bizType = bizType
    }

    fun getBusinessType(): Int {
        return businessType
    }

    fun setBusinessType(businessType: Int) {
        this.businessType = businessType
    }

    /**
     * The observer is added before the request so that a result delivered for this request has a
     * listener to reach.
     */
    fun registerAndLoad() {
        MyDownloadDbHelper.instance.addListener(downloadListener)

        loadDownloadList()

        showEmptyForOtherBizType()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        MyDownloadDbHelper.instance.removeListener(downloadListener)
    }

    /**
     * A null bundle keeps the current values. A missing key gives a null `bizType` and a 0
     * `businessType`.
     */
    fun restoreArguments(bundle: Bundle?) {
        if (bundle == null) return

        bizType = bundle.getString("bizType")
        businessType = bundle.getInt("businessType")
    }

    fun isRadioDrama(): Boolean {
        return bizType == BizType.RADIO_DRAMA.code.toString()
    }

    fun isRecord(): Boolean {
        return bizType == BizType.RECORD.code.toString()
    }

    fun isVoice() = bizType == BizType.VOICE.code.toString()

    private fun isRecordSetOrVoice(): Boolean {
        return bizType == BizType.RECORD_SET.code.toString() || bizType == BizType.VOICE.code.toString()
    }

    /**
     * Compares two lists by per-type keys, element by element and in order. Radio drama uses set
     * ids plus each item's `setRespList` size. Record set uses set ids. Room uses room ids. For
     * example, rooms [1,2] against [2,1] gives false. A null or empty list, a size mismatch or any
     * other biz type also gives false.
     */
    fun isSameDownloadList(newList: MutableList<DataDownloadItem>?, oldList: MutableList<DataDownloadItem>?): Boolean {
        when {
            newList.isNullOrEmpty() -> return false
            oldList.isNullOrEmpty() -> return false
            newList.size != oldList.size -> return false
            bizType == BizType.RADIO_DRAMA.code.toString() -> {
                if (newList.map { dataDownloadItem -> dataDownloadItem?.radioDramaSet?.setId } == oldList.map { dataDownloadItem -> dataDownloadItem?.radioDramaSet?.setId } && newList.map { dataDownloadItem -> dataDownloadItem?.radioDrama?.setRespList?.size } == oldList.map { dataDownloadItem -> dataDownloadItem?.radioDrama?.setRespList?.size }) {
                    return true
                }
            }
            bizType == BizType.RECORD_SET.code.toString() -> {
                if (newList.map { dataDownloadItem -> dataDownloadItem?.radioDramaSet?.setId } == oldList.map { dataDownloadItem -> dataDownloadItem?.radioDramaSet?.setId }) {
                    return true
                }
            }
            bizType == BizType.ROOM.code.toString() -> {
                if (newList.map { dataDownloadItem -> dataDownloadItem?.roomInfo?.roomId } == oldList.map { dataDownloadItem -> dataDownloadItem?.roomInfo?.roomId }) {
                    return true
                }
            }
            else -> return false
        }
        // Reached when the key comparison of the matching biz type branch fails.
        return false
    }

    fun loadDownloadList() {
        MyDownloadDbHelper.instance.requestDownloadList(REQUEST_ID_DOWNLOAD_LIST, bizType)
    }

    /**
     * Needs the clicked item to carry a `radioDramaSet`. A record set page plays only that set
     * after the storage check, passing whether the file exists. Every other page hands the sets of
     * the whole list to the selector; items without a set contribute null entries.
     */
    fun playRadioDramaSets(clickItem: DataDownloadItem?, radioDramaSets: MutableList<DataDownloadItem>?) {
        if (clickItem == null) return
        val radioDramaSet = clickItem.radioDramaSet ?: return

        if (bizType == BizType.RECORD_SET.code.toString()) {
            DownloadActionHelper.checkStoragePermission(attachedContext, radioDramaSet.setAudioUrl) { isExists ->
                DownloadActionHelper.playDownloadedSet(attachedContext, isExists, radioDramaSet)
            }
        } else {
            val listSets = radioDramaSets?.map { dataDownloadItem -> dataDownloadItem?.radioDramaSet }
            if (!listSets.isNullOrEmpty()) {
                val radioService = ServiceLocator.getInstance().getRadioModuleService()
                radioService.showSetSelector(attachedContext, viewModel.trackingPageName, listSets, false, false, true)
            }
        }
    }

    fun trackPlayAllClick() {
        Analytics.getInstance().newEvent(attachedContext, "default", "click_playall_indownload")
            .setType("1").send()
    }

    /**
     * `radiosetId` and `setType` are only added when non-null. A null `bizType` or
     * `audioChargeType` is sent as an empty string.
     */
    fun trackRadioDownloadClick(radioId: Long, radioSetId: Long? = null, setType: Int? = null, bizType: Int? = 0, audioChargeType: Int? = 0) {
        val hashMap: HashMap<String, String> = HashMap(8)
        hashMap["radioId"] = radioId.toString()
        if (radioSetId != null) {
            hashMap["radiosetId"] = radioSetId.toString()
        }
        if (setType != null) {
            hashMap["setType"] = setType.toString()
        }

        hashMap["biz_type"] = bizType?.toString() ?: ""
        hashMap["audio_charge_type"] = audioChargeType?.toString() ?: ""

        val analytics = Analytics.getInstance().newEvent(attachedContext, "default", "click_radio_indownload")
        analytics.setType("1").setParams(hashMap).send()
    }

    fun trackLiveDownloadClick(roomId: Long) {
        val hashMap: HashMap<String, String> = HashMap(2)
        hashMap["roomid"] = roomId.toString()

        val analytics = Analytics.getInstance().newEvent(attachedContext, "default", "click_live_indownload")
        analytics.setType("1").setParams(hashMap).send()
    }

    fun trackDownloadListShow() {
        val map: HashMap<String, Any> = HashMap(2)

        // Radio drama maps to 1, record set to 2, and every other value, null included, to 0.
        val typeDownloaded: String =if (bizType == BizType.RADIO_DRAMA.code.toString()) {
            TYPE_RADIO_DRAMA.toString()
        } else if (bizType == BizType.RECORD_SET.code.toString()) {
            TYPE_RECORD_SET.toString()
        } else {
            TYPE_OTHER.toString()
        }
        map["type"] = typeDownloaded

        val analytics = Analytics.getInstance().newEvent(attachedContext, "default", "my_download_list_show")
        analytics.setType("7").setObjectParams(map).send()
    }

    /**
     * Does nothing when the item has no `radioDramaSet`.
     */
    fun downloadRadioDrama(itemData: DataDownloadItem) {
        val radioDramaSet = itemData.radioDramaSet ?: return

        val radioService = ServiceLocator.getInstance().getRadioModuleService()
        radioService.showPurchaseDialog(attachedContext, viewModel.getTrackingPageName(), null, radioDramaSet, false, true, true)
    }

    fun playRoomVideo(clickItem: DataDownloadItem?) {
        if (clickItem == null) return
        val roomInfo = clickItem.roomInfo ?: return

        // The live detail is opened from the callback of the storage check on the room's local
        // video path.
        DownloadActionHelper.checkStoragePermission(attachedContext, roomInfo.videoLocalUrl) { isExists ->
            playRoomInfo(roomInfo)
        }
    }

    private fun playRoomInfo(roomInfo: DataLiveRoomInfo?) {
        val context = attachedContext
        // `attachedContext` can be null once the page is detached. In that case nothing is opened.
        if (context == null || roomInfo == null) {
            return
        }

        val liveJumpRouter: LiveJumpRouter = JumpServiceHub.instance.liveJumpService
        liveJumpRouter.jumpToLiveDetail(context, viewModel?.getTrackingPageName(), roomInfo)
    }

}
