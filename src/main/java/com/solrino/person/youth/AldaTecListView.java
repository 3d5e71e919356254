package com.solrino.person.youth;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.teenager.DataTeenagerMode;

import java.util.List;

import oj.d_2;

/**
 * View for the youth-mode list page; showEmpty is the no-data state.
 */
public interface AldaTecListView extends PageStateView {

    void showTeenagers(@d_2 List<DataTeenagerMode> list, int pageCount);

    void showEmpty();
}
