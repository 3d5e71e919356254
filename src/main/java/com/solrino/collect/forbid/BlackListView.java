package com.solrino.collect.forbid;

import com.solrino.base.baseclass.BaseView;

/**
 * The black list page; its list lives in the fragment it hosts.
 */
public interface BlackListView extends BaseView {
}
