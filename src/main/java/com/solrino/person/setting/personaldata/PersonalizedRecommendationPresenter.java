/*
 * Reports a page-show analytics event of type "7" for the personalized recommendation switch page
 * each time the attached view resumes, after the base lifecycle handling runs.
 */
package com.solrino.person.setting.personaldata;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.common.analytics.Analytics;

public class PersonalizedRecommendationPresenter extends BaseMvpLifecycle<PersonalizedRecommendationView> {

    @Override
    public void onViewResume() {
        super.onViewResume();
        Analytics.getInstance().buildEvent(getAttachedContext(), "default", "individualization_switch_page_show")
                .setType("7")
                .report();
    }
}
