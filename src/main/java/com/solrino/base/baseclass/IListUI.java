package com.solrino.base.baseclass;

/**
 * The view side of a paged list screen (BaseListMVPFragment's getMvpView): its page states.
 */
public interface IListUI extends PageStateView {
}
