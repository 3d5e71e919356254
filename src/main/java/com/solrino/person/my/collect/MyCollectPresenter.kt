/*
 * Backs the tab screen of the collection page. loadData sets tab visibility from isSelf and, when
 * the network is available, fetches the nav bars that define the tabs into navBarList. parseIntent
 * must run first, since requestUid and tabId feed isSelf and the initial tab lookup. reportTabShow
 * reads the tab at currentTabIndex from that same list.
 */
package com.solrino.person.my.collect

import android.content.Intent
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.common.analytics.Analytics
import com.solrino.person.network.data.DataNvgBarResp
import app.core.ServiceLocator
import navbar.NavBarRepository
import network.NetworkUtils
import java.util.HashMap

class MyCollectPresenter : BaseMvpLifecycle<CollectTabView>() {
    var requestUid: Long? = null
    private var tabId: Int? = null

    private var navBarList: List<DataNvgBarResp?>? = null

    var currentTabIndex = 0

    fun loadData() {
        viewModel?.setTabVisible(isSelf())
        if (!NetworkUtils.isNetworkAvailable(getAttachedContext())) {
            viewModel?.setEditMode(true) // 无网络时，默认显示edit级别的ui
        } else {
            loadNavBars()
        }
    }

    /**
     * 加载 Tab 数据
     */
    private fun loadNavBars() {
        NavBarRepository.fetchNavBars(
            viewModel?.getTrackingPageName(),
            2,
        ) {
            // Stored so that findCurrentTabPosition and reportTabShow can use the fetched tabs.
            navBarList = it?.toList()
            viewModel?.showNavBars(navBarList)
        }
    }

    fun findCurrentTabPosition(): Int? {
        // Null until the nav bars arrive. After that, returns the index of the first tab whose
        // businessType equals tabId (a missing tabId counts as 0), or -1 when none matches.
        if (navBarList == null) return null
        val tabId = this.tabId ?: 0
        return navBarList?.indexOfFirst { it?.businessType == tabId }
    }

    fun parseIntent(intent: Intent?) {
        // A null intent leaves both fields null; missing extras give 0.
        requestUid = intent?.getLongExtra("request_uid", 0L)
        tabId = intent?.getIntExtra("tab_id", 0)
    }

    fun isSelf(): Boolean = requestUid != null && requestUid == ServiceLocator.getInstance().getAccountService().getUid()

    fun reportTabShow() {
        val params = HashMap<String, String?>(2)
        // tab_type is null when the nav bars have not loaded yet.
        params["tab_type"] = navBarList?.get(currentTabIndex)?.bizType
        Analytics.getInstance()
            .event(getAttachedContext(), "default", "my_collection_list_show")
            .sourceType("7")
            .withStringParams(params)
            .send()
    }
}
