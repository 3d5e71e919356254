/*
 * Reports the musician-list show event to analytics each time the attached view resumes, so every
 * return to the screen counts again.
 */
package com.solrino.collect.rank.musician;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.common.analytics.Analytics;

public class MusicianRankActivityPresenter extends BaseMvpLifecycle<BaseView> {

    @Override
    public void onViewResume() {
        super.onViewResume();
        trackListShow();
    }

    private void trackListShow() {
        Analytics.getInstance().event(getAttachedContext(), "consume", "listcenter_musicianlist_show")
                .setType("7")
                .report();
    }
}
