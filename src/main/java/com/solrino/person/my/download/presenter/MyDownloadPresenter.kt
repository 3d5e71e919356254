/*
 * Drives the page that hosts the download tabs. It loads the nav bars, finds the tab that matches
 * the `tab_id` intent extra, and refreshes download counts and the current tab's list. The refresh
 * runs through two runnables on a main-looper handler. `onViewResume` posts both at once, each
 * observer callback posts one again after 500 ms, and `onViewPause` removes any that are pending.
 * `attachDownloadListener` must be called for that repeat cycle to start. The listener is removed
 * in `onViewDestroy`.
 */
package com.solrino.person.my.download.presenter

import android.content.Intent
import android.database.Cursor
import android.os.Looper
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.person.my.helper.MyDownloadDbHelper
import com.solrino.person.network.data.DataDownloadItem
import com.solrino.person.network.data.DataNvgBarResp
import navbar.NavBarRepository
import view.contract.NavBarView

/**
 * 我的 - 下载列表（点播和直播） presenter
 */
class MyDownloadPresenter : BaseMvpLifecycle<NavBarView>() {

    companion object {
        const val REFRESH_DELAY_MS = 500L
    }

    private var tabId: Int? = null
    private var tabIndex = 0
    private var navBarList: List<DataNvgBarResp?>? = null

    /**
     * Bound to the main looper, so the runnables run on the UI thread and `removeCallbacks` in
     * `onViewPause` cancels the pending ones.
     */
    private val handler = LeakSafeHandler(Looper.getMainLooper())

    private val downloadListener: MyDownloadDbHelper.DownloadDbObserver =
        object : MyDownloadDbHelper.DownloadDbObserver {
            override fun onDownloadCountsChanged(radio: Int, live: Int) {
                viewModel?.scrollToTab(radio, live)
                // If requesting counts notifies this observer again, the status refresh repeats
                // every 500 ms until `onViewPause` removes the callback.
                handler.postDelayed(refreshStatusRunnable, REFRESH_DELAY_MS)
            }

            // Each loaded list schedules another load of the current tab 500 ms later.
            override fun onListLoaded(requestId: Any, bizType: String, itemList: List<DataDownloadItem>?) {
                handler.postDelayed(loadDownloadListRunnable, REFRESH_DELAY_MS)
            }

            override fun onCursorLoaded(cursor: Cursor?) {
                super.onCursorLoaded(cursor)
            }
        }

    private val refreshStatusRunnable = Runnable { refreshDownloadStatus() }

    private val loadDownloadListRunnable = Runnable { loadCurrentTab() }

    override fun onViewResume() {
        super.onViewResume()

        handler.post(refreshStatusRunnable)
        handler.post(loadDownloadListRunnable)
    }

    override fun onViewPause() {
        super.onViewPause()

        handler.removeCallbacks(refreshStatusRunnable)
        handler.removeCallbacks(loadDownloadListRunnable)
    }

    override fun onViewDestroy() {
        super.onViewDestroy()

        MyDownloadDbHelper.instance.removeListener(downloadListener)
    }

    fun getTabIndex(): Int {
        return tabIndex
    }

    fun setTabIndex(tabIndex: Int) {
        this.tabIndex = tabIndex
    }

    /**
     * Returns the index of the first tab whose `businessType` equals `tabId`, with a null `tabId`
     * treated as 0. For example, businessTypes [3,5] with tabId 5 give 1. The result is -1 when no
     * tab matches and null before the nav bars have loaded.
     */
    fun findTabPosition(): Int? {
        val dataTabs: List<DataNvgBarResp?>? = navBarList
        if (dataTabs != null) {
            var index = 0
            dataTabs.forEach { dataTab ->
                if (dataTab?.businessType == tabId ?: 0) {
                    return index
                }
                index++
            }
            return -1
        }
        return null
    }

    fun attachDownloadListener() {
        MyDownloadDbHelper.instance.addListener(downloadListener)
    }

    /**
     * A missing extra gives 0. A null intent gives a null `tabId`, which `findTabPosition` treats
     * as 0.
     */
    fun readTabId(intent: Intent?) {
        tabId = intent?.getIntExtra("tab_id", 0)
    }

    fun loadNavBarData() {
        NavBarRepository.fetchNavBars(viewModel?.getTrackingPageName(), 1) { navTabs: MutableList<DataNvgBarResp?>? ->
            navBarList = navTabs?.toList()
            viewModel?.showNavBars(navBarList)
        }
    }

    /**
     * Observer callbacks that arrive after `onViewPause` can still post this runnable, so the
     * paused check stops those posts from requesting counts.
     */
    private fun refreshDownloadStatus() {
        if (viewModel.isPaused) {
            return
        }

        MyDownloadDbHelper.instance.requestDownloadCounts()
    }

    private fun loadCurrentTab() {
        if (viewModel.isPaused) {
            return
        }

        // A `tabIndex` outside `navBarList` gives a null `bizType`. A nav bar that has not loaded
        // yet gives a null `bizType`.
        val bizType: String? = navBarList?.getOrNull(tabIndex)?.bizType
        // Uses the fragment presenter's request id, so each fragment observer keeps only the
        // result whose bizType matches its own.
        MyDownloadDbHelper.instance.requestDownloadList(MyDownloadFragmentPresenter.REQUEST_ID_DOWNLOAD_LIST, bizType)
    }

}
