package com.solrino.collect.search.com;

import com.solrino.base.baseclass.BaseView;

import java.util.List;

/**
 * What a {@link CommonListPresenter} tells its list page: a loaded page of rows, a failed load,
 * and a new load from the first page.
 */
public interface CommonListUI extends BaseView {

    void onLoadData(List list);

    void onLoadFailed();

    void refresh();
}
