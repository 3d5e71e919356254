/*
 * Presenter for the purchase area: it opens a screen through the app jump service and sends an
 * analytics event when a purchase tab is shown, using the context of the attached view for both.
 */
package com.solrino.person.my.purchase;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.common.analytics.Analytics;

import app.jump.JumpServiceHub;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的购买区域Presenter
 */
public final class PurchasePresenter extends BaseMvpLifecycle<PurchaseHostView> {
    public final void openPurchaseList() {
        // Opens whatever jumpToHelp leads to, with the attached view's context.
        JumpServiceHub.Companion.getInstance().getAppJumpService().jumpToHelp(getAttachedContext());
    }

    public final void trackTabShow(int tabType) {
        Map<String, String> hashMap = new HashMap<>(2);
        // The two params are tab_type, sent as an empty string, and tab, the decimal tab type; for
        // example, 3 is sent as "3".
        hashMap.put("tab_type", "");
        hashMap.put("tab", String.valueOf(tabType));

        Analytics.getInstance()
                .event(getAttachedContext(), "consume", "my_purchase_list_show")
                .setBusinessType("7")
                .setParams(hashMap)
                .send();
    }
}
