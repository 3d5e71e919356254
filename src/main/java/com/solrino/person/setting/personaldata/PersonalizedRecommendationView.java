package com.solrino.person.setting.personaldata;

import com.solrino.base.baseclass.BaseView;

/**
 * The personalised recommendation screen as its presenter sees it.
 */
public interface PersonalizedRecommendationView extends BaseView {
}
