package com.solrino.person.listen;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataRadioDrama;

import oj.e_2;

import java.util.List;

/**
 * View contract for the radio drama list. Full lists and appended pages arrive through separate
 * calls.
 */
public interface ListenView extends BaseView {
    void showRadioDramas(@e_2 List<? extends DataRadioDrama> list);

    void setRefreshing(boolean isRefreshing);

    /**
     * Both values are boxed Integers rather than ints.
     */
    void showPageInfo(@e_2 Integer currentPage, @e_2 Integer pageSize);

    void showEmpty();

    /**
     * The page number travels with each appended list.
     */
    void appendRadioDramas(@e_2 List<? extends DataRadioDrama> list,
                           @e_2 Integer page);

    void showLoading();
}
