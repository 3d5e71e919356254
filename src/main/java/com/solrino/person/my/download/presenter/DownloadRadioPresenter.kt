/*
 * Shows the downloaded sets of one radio drama and keeps that view current by polling. On resume,
 * refreshTask asks MyDownloadDbHelper for the download list under SET_REQUEST_ID. The result comes
 * back to downloadListener, which picks the drama matching radioId, shows it and queues the next
 * request 500 ms later. On pause the queued task is removed, and on view destroy the observer is
 * unregistered. The presenter also checks storage permission before playing a set, opens the drama
 * detail page and sends analytics events.
 */
package com.solrino.person.my.download.presenter

import android.content.Intent
import android.database.Cursor
import android.os.Looper
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.collect.dbdownload.DownOptBean
import com.solrino.common.analytics.Analytics
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDetailJump
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.my.helper.DownloadActionHelper
import com.solrino.person.my.helper.MyDownloadDbHelper
import com.solrino.person.network.data.DataDownloadItem
import view.contract.RadioDramaView
import app.jump.JumpServiceHub

class DownloadRadioPresenter :
    BaseMvpLifecycle<RadioDramaView>() {
    /**
     * Set by readRadioIdFromIntent: null when the intent is null, and 0 when the extra is missing.
     * It is used both to match list items and to build the detail jump.
     */
    var radioId: Long? = null
    private val bizType = BizType.RADIO_DRAMA
    /**
     * Uses the main looper, so refreshTask and the view calls it triggers run on the UI thread.
     */
    private val handler = LeakSafeHandler(Looper.getMainLooper())

    private val downloadListener: MyDownloadDbHelper.DownloadDbObserver =
        object : MyDownloadDbHelper.DownloadDbObserver {
            override fun onDownloadCountsChanged(
                downLoadingCount: Int,
                finishedCount: Int
            ) {
                super.onDownloadCountsChanged(downLoadingCount, finishedCount)
            }

            override fun onCursorLoaded(cursor: Cursor?) {
                super.onCursorLoaded(cursor)
            }

            override fun onListLoaded(
                requestId: Any,
                bizType: String,
                data: List<DataDownloadItem>?
            ) {
                super.onListLoaded(requestId, bizType, data)
                // The observer receives every list result from the shared helper, so results for
                // other request ids or other business types are ignored. The type is compared as
                // the string form of bizType.code, the same form requestSetNumbers sends.
                if (requestId == SET_REQUEST_ID && this@DownloadRadioPresenter.bizType.code.toString() == bizType) {
                    val dramaData = findDramaById(data, radioId)
                    // When there is no matching drama or it has no sets, loading stays visible and
                    // no further refresh is queued, so polling stops until the next resume.
                    if (dramaData == null || dramaData.setRespList.isNullOrEmpty()) {
                        viewModel.showLoading(true)
                    } else {
                        viewModel.showLoading(false)
                        viewModel?.showRadioDrama(dramaData)
                        // Each successful load queues the next request, which keeps the polling
                        // loop going.
                        handler.postDelayed(refreshTask, REFRESH_DELAY_MS)
                    }
                }
            }
        }

    private val refreshTask: Runnable = Runnable { runRefresh() }

    private fun runRefresh() {
        // A result can arrive after onViewPause has removed the task and then queue it again, so
        // this check is what ends the loop while paused.
        if (viewModel.isPaused) {
            return
        }

        requestSetNumbers()
    }

    /**
     * Returns the drama of the first item whose id equals radioId, or null. Null entries are
     * skipped by the safe calls.
     */
    private fun findDramaById(data: List<DataDownloadItem?>?, radioId: Long?): DataRadioDrama? {
        data ?: return null
        return data.find {
            it?.radioDrama?.radioDramaId == radioId
        }?.radioDrama
    }

    /**
     * Arguments sit in the same positions where convertToDownOpt passes status, content id, row id
     * and type. A null set gives 0 for both ids.
     */
    fun buildDownloadItem(set: DataRadioDramaSet?): DownOptBean {
        return DownOptBean(
            8,
            set?.setId ?: 0,
            set?.dbId ?: 0,
            "1"
        )
    }

    fun registerListener() {
        MyDownloadDbHelper.instance.addListener(downloadListener)
    }

    fun readRadioIdFromIntent(intent: Intent?) {
        radioId = intent?.getLongExtra("radioId", 0)
    }

    /**
     * Compares only the setId sequence, in order. A null or empty list on either side gives false,
     * even when both are empty. For example, ids [1,2] against [2,1] give false.
     */
    fun isSameSetList(
        setRespList: List<DataRadioDramaSet?>?,
        setRespList1: List<DataRadioDramaSet?>?
    ): Boolean {
        if (setRespList.isNullOrEmpty() || setRespList1.isNullOrEmpty()) return false
        if (setRespList.size != setRespList1.size) {
            return false
        }

        return setRespList.map { it?.setId } == setRespList1.map { it?.setId }
    }

    fun loadSetAudio(it: DataRadioDramaSet?) {
        if (it == null) {
            return
        }
        // The permission result is passed on as the enable flag to playDownloadedSet.
        DownloadActionHelper.checkStoragePermission(
            attachedContext,
            it.setAudioUrl
        ) { enable: Boolean ->
            onSetStatusChanged(
                it,
                enable
            )
        }
    }

    private fun onSetStatusChanged(it: DataRadioDramaSet, enable: Boolean) {
        DownloadActionHelper.playDownloadedSet(attachedContext, enable, it)
    }

    /**
     * Nothing is returned; the list arrives later in downloadListener.onListLoaded.
     */
    fun requestSetNumbers() {
        MyDownloadDbHelper.instance.requestDownloadList(
            SET_REQUEST_ID,
            bizType.code.toString(),
            "set_number",
            1
        )
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        MyDownloadDbHelper.instance.removeListener(downloadListener)
    }

    /**
     * 广播剧详情
     */
    fun openRadioDetail() {
        // The view is refreshed before leaving for the detail page.
        viewModel?.onRadioDramaRefresh()
        val jumpRadioDramaBean = DataRadioDetailJump.Builder()
            .radioDramaId(radioId)
            .bizType(bizType.code)
            .build()
        JumpServiceHub.getInstance().radioJumpService.jumpToRadioDetailPage(
            attachedContext,
            jumpRadioDramaBean
        )
    }

    fun trackDownloadClick(
        radioId: Long,
        setId: Long? = null,
        setType: Int? = null,
        bizType: Int,
        audioChargeType: Int
    ) {
        // The set id and set type are added only when the caller passes them.
        val map: MutableMap<String, String> = HashMap(8)
        map["radioId"] = radioId.toString()
        setId?.let { map["radiosetId"] = setId.toString() }
        setType?.let { map["setType"] = setType.toString() }
        map["biz_type"] = bizType.toString()
        map["audio_charge_type"] = audioChargeType.toString()
        Analytics.getInstance().createEvent(attachedContext, "default", "click_radio_indownload")
            .setEventType("1")
            .setParams(map).commit()
    }

    fun trackListShow() {
        Analytics.getInstance().createEvent(attachedContext, "default", "my_download_radio_list_show")
            .setEventType("7")
            .commit()
    }

    override fun onViewResume() {
        super.onViewResume()
        // Runs the first refresh at once, which starts the polling loop.
        handler.post(refreshTask)
    }

    override fun onViewPause() {
        super.onViewPause()
        handler.removeCallbacks(refreshTask)
    }

    companion object {
        const val SET_REQUEST_ID = 0x1001
        const val REFRESH_DELAY_MS: Long = 500L
    }
}
