package com.solrino.person.personal.homepage;

/**
 * What the works tab's list pages (PersonalWorksListFragment, PersonalLiveWorksListFragment) both
 * are; nothing asks a page for more than that.
 */
public interface Companion {
}
