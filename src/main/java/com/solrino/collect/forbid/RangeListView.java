package com.solrino.collect.forbid;

import com.solrino.base.baseclass.BaseView;

/**
 * The shut-up time range list (ShutUpRangeListSelectDialog).
 */
public interface RangeListView extends BaseView {
}
