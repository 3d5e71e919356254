package com.solrino.collect.rank.presenter;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.common.analytics.Analytics;

import java.util.HashMap;

/**
 * 榜单容器 presenter：子榜单页由直播模块创建并自己请求数据，这里上报当前榜单的展示
 */
public class RankPresenter extends BaseMvpLifecycle<BaseView> {

    /**
     * Reports that the list of this tab is shown, under the container's event id and page.
     */
    public void requestRankData(int tabId, String eventId, String pageName) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("tabId", String.valueOf(tabId));
        Analytics.getInstance()
                .newEvent(getAttachedContext(), "default", eventId)
                .setEventType("7")
                .setPageName(pageName)
                .setParams(params)
                .report();
    }
}
