package com.solrino.collect.forbid;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;

/**
 * The presenter of the shut-up time range list; the ranges come with the dialog, so it loads
 * nothing.
 */
public class RangeListPresenter extends BaseMvpLifecycle<RangeListView> {
}
