package com.solrino.person.personal.homepage;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

/**
 * The presenter of the profile's works pages.
 */
public class PersonalWorksPresenter extends BaseMvpLifecycle<PersonalWorksView> {
}
