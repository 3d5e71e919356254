package com.solrino.collect.rank.presenter

import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.common.analytics.Analytics
import rank.FollowController
import java.util.HashMap

/**
 * pk排行榜容器 presenter：子榜单页由直播模块创建并自己请求数据，这里上报榜单展示
 */
class RadioPKRankListPresenter : BaseMvpLifecycle<BaseView>(), FollowController {

    /**
     * Reports that the list of this tab is shown.
     */
    fun loadRankList(tabId: Int, nowPageName: String) {
        val params = HashMap<String, String>(2)
        params["tabId"] = tabId.toString()
        Analytics.getInstance()
            .newEvent(getAttachedContext(), "default", "duanweilist_show")
            .setEventType("7")
            .setPageName(nowPageName)
            .setParams(params)
            .report()
    }
}
