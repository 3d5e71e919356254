/*
 * Loads the decor center's tab list for a DecorCenterTabView and reports page views. loadDecorData
 * hides the skeleton screen when any request finishes and shows tabs only on success.
 * trackPageShow sends a zhuangbanpage_show event.
 */
package com.solrino.collect.decor;

import app.decor.api.DecorApi;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.common.analytics.Analytics;
import provider.RequestTagProvider;
import request.RequestTag;
import decor.TabListResponse;

import java.util.HashMap;
import java.util.Map;

public class DecorPagePresenter extends BaseMvpLifecycle<DecorCenterTabView> {

    /**
     * With no view attached, no request is sent. The request tag is attached only while the view
     * is active.
     */
    public void loadDecorData() {
        if (getViewModel() == null) {
            return;
        }
        RequestTag requestTag = null;
        if (getViewModel() != null && getViewModel().isViewActive()) {
            requestTag = RequestTagProvider.INSTANCE.getCurrentTag();
        }
        DecorApi.Companion.getInstance().requestDecorDetail(getViewModel().getTrackingPageName(), requestTag, new BaseResponseObserver<TabListResponse>() {
            @Override
            public void onErrorResult(Throwable e) {
                // hideSkeletonScreen runs on failure too, so the view leaves its waiting state either way.
                if (isViewModelNotEmpty()) {
                    getViewModel().hideSkeletonScreen();
                }
            }

            @Override
            public void onSuccess(TabListResponse listResponse) {
                if (isViewModelNotEmpty()) {
                    // The skeleton is hidden before the success check, so a failed reply also
                    // removes it.
                    getViewModel().hideSkeletonScreen();
                    if (listResponse != null && listResponse.isSuccess()) {
                        getViewModel().showTabList(listResponse.getData());
                    }
                }
            }
        });
    }


    public void trackPageShow(int pageType, int tabId) {
        // Both values are sent as decimal strings with event type "3".
        Map<String, String> ext = new HashMap<>(4);
        ext.put("pagetype", String.valueOf(pageType));
        ext.put("tabid", String.valueOf(tabId));
        Analytics.getInstance()
                .createEvent(getAttachedContext(), "default", "zhuangbanpage_show")
                .setType("3")
                .setExtras(ext)
                .report();
    }

}
