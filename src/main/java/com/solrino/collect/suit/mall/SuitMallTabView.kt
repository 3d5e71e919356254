package com.solrino.collect.suit.mall

import com.solrino.base.baseclass.BaseView
import com.solrino.collect.suit.network.data.DataSuitMallTabList
import request.RequestTag

/**
 * The suit mall's tab page: shows the loaded tabs and names the suit and request tag to load with.
 */
interface SuitMallTabView : BaseView {

    fun onTabsLoaded(data: DataSuitMallTabList)

    fun onLoadFailed()

    fun getSuitId(): Long

    fun getRequestTag(): RequestTag?
}
