/*
 * Holds the home tab list and a chosen tab id.
 */
package com.solrino.data.hometab

import com.solrino.base.network.BaseData

data class DataHomeTab(
    var tabList: MutableList<DataHostTabItem>? = null,
    var selectTabId: Int = 0
) : BaseData {

    /**
     * Returns selectTabId only if a tab in tabList carries it, else 0; e.g. id 5 with tabs 1, 2
     * gives 0.
     */
    fun getSelectTab(): Int {
        var selectTabItem: DataHostTabItem? = null
        tabList?.forEach {
            if (it.tabId == selectTabId) {
                selectTabItem = it
                return@forEach
            }
        }
        return if (selectTabItem == null) {
            0
        } else {
            selectTabId
        }
    }
}
