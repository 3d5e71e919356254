/*
 * Loads a purchase screen's nav bars through NavBarRepository when online and passes them to the
 * view, otherwise putting the view into edit mode. The loaded list, the tab id read from the
 * launching intent and the selected index are shared state. Until the fetch callback stores the
 * list, findTabIndex returns null and reportTabShow sends no tab type.
 */
package com.solrino.person.my.purchase

import android.content.Intent
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.common.analytics.Analytics
import com.solrino.person.network.data.DataNvgBarResp
import navbar.NavBarRepository
import network.NetworkUtils

class MyPurchaseContainerFragmentPresenter : BaseMvpLifecycle<PurchaseView>() {

    private var tabId: Int? = null
    private var navBarList: List<DataNvgBarResp?>? = null

    private var selectedIndex = 0

    fun refreshData() {
        if (NetworkUtils.isNetworkConnected(attachedContext)) {
            fetchNavBarList()
        } else {
            viewModel?.setEditMode(true)
        }
    }

    // Index of the nav bar whose business type matches the requested tab, or -1 if none does.
    fun findTabIndex(): Int? {
        // Null, unlike -1, means the list has not arrived yet.
        val navBars = navBarList ?: return null
        for ((index, value) in navBars.withIndex()) {
            // A null tab id is matched as 0, the same value readTabId stores when the intent lacks
            // the extra.
            if (value?.businessType == (tabId ?: 0)) {
                return index
            }
        }
        return -1
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun readTabId(intent: Intent?) {
        tabId = intent?.getIntExtra("tab_id", 0)
    }

    fun reportTabShow() {
        val map: MutableMap<String, String?> = HashMap(2)
        // selectedIndex must lie within the loaded list.
        map["tab_type"] = navBarList?.get(selectedIndex)?.bizType
        Analytics.getInstance().createEvent(attachedContext, "consume", "my_purchase_list_show")
            .setType("7")
            .setExtra(map)
            .report()
    }

    private fun fetchNavBarList() {
        NavBarRepository.fetchNavBars(viewModel?.getTrackingPageName(), 3) { list ->
            navBarList = list?.toList()
            viewModel?.showNavBars(navBarList)
        }
    }
}
