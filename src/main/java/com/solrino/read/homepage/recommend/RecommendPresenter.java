/*
 * Sends one analytics show event for the index recommend area with event type 7, using the context
 * attached to this presenter.
 */
package com.solrino.read.homepage.recommend;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.common.analytics.Analytics;

public final class RecommendPresenter extends BaseMvpLifecycle<RecommendMvpView> {
    public final void trackShow() {
        Analytics.getInstance().newEvent(getAttachedContext(), "action_topic", "index_recommend_show").setEventType("7").commit();
    }
}
