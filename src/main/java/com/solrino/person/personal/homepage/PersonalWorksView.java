package com.solrino.person.personal.homepage;

import com.solrino.base.baseclass.BaseView;

/**
 * The profile's works pages (the works tab and its list pages) as their presenter sees them.
 */
public interface PersonalWorksView extends BaseView {
}
