package com.solrino.person.my.collect;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataNvgBarResp;

import java.util.List;

import oj.e_2;

/**
 * Tab-bar contract for the collect page; nav bars arrive as a list of DataNvgBarResp.
 */
public interface CollectTabView extends BaseView {
    void setTabVisible(boolean isPrivate);

    void setEditMode(boolean isEditMode);

    void showNavBars(@e_2 List<DataNvgBarResp> navBars);
}
