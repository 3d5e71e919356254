package com.solrino.collect.rank.presenter;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.common.analytics.Analytics;

import java.util.HashMap;

import drama.view.DramaCommonView;
import rank.FollowController;

/**
 * 电台直播榜容器 presenter：子榜单页由直播模块创建并自己请求数据，这里上报当前榜单的展示
 */
public class RadioLiveRankPresenter extends BaseMvpLifecycle<DramaCommonView> implements FollowController {

    /**
     * Reports that the list of this tab is shown.
     */
    public void requestRankData(int tabId) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("tabId", String.valueOf(tabId));
        Analytics.getInstance()
                .newEvent(getAttachedContext(), "default", "listcenter_kelalist_show")
                .setEventType("7")
                .setParams(params)
                .report();
    }
}
