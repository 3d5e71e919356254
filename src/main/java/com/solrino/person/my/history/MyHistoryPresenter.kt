/*
 * Holds the history screen's tab state. readIntent stores the requested tab id, and refreshHistory
 * fetches the nav bars when the network is up. The fetched list then feeds both findTabPosition
 * and reportExposure. Until the fetch callback runs, navBarList stays null, so findTabPosition
 * returns null and reportExposure reports a null tab_type.
 */
package com.solrino.person.my.history

import android.content.Intent
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.common.analytics.Analytics
import com.solrino.person.network.data.DataNvgBarResp
import navbar.NavBarRepository
import network.NetworkUtils

class MyHistoryPresenter : BaseMvpLifecycle<HistoryTabView>() {
    private var tabId: Int? = null
    private var navBarList: List<DataNvgBarResp?>? = null
    var selectedPosition = 0

    private fun loadHistoryList() {
        NavBarRepository.fetchNavBars(viewModel?.getTrackingPageName(), 4) { navBarList ->
            this.navBarList = navBarList?.toMutableList()
            viewModel?.showNavBars(this.navBarList)
        }
    }

    // Index of the tab whose business type matches the requested tab id (0 if none was given), -1 if absent
    fun findTabPosition(): Int? {
        return navBarList?.indexOfFirst { it?.businessType == (tabId ?: 0) }
    }

    fun refreshHistory() {
        if (NetworkUtils.isNetworkConnected(attachedContext)) {
            loadHistoryList()
        } else {
            // Offline, no fetch is made and the view is only switched with setEditMode(true).
            viewModel?.setEditMode(true)
        }
    }

    fun readIntent(intent: Intent?) {
        // A missing extra reads as 0, while a null intent leaves tabId null; findTabPosition
        // treats both as 0.
        this.tabId = intent?.getIntExtra("tab_id", 0)
    }

    fun reportExposure() {
        val params = HashMap<String, String?>(2)
        params["tab_type"] = navBarList?.get(selectedPosition)?.bizType
        Analytics.getInstance()
            .createEvent(attachedContext, "default", "my_visit_history_list_show")
            .setType("7")
            .setParams(params)
            .report()
    }
}
