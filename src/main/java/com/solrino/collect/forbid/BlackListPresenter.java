package com.solrino.collect.forbid;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

/**
 * The black list page's presenter; the hosted fragment loads the list itself.
 */
public class BlackListPresenter extends BaseMvpLifecycle<BlackListView> {
}
