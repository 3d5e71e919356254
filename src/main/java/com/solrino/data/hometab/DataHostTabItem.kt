/*
 * One home tab: an id that DataHomeTab matches, and a title.
 */
package com.solrino.data.hometab

import com.solrino.base.network.BaseData

data class DataHostTabItem(
    var tabId: Int = 0,
    var title: String = ""
) : BaseData
