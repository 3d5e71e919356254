/*
 * Callbacks the presenter uses to deliver user pages and corridor data to the screen and to read
 * the list type; page-state methods come from PageStateView.
 */
package com.solrino.person.sub.fans;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.guard.DataFansBean;
import com.solrino.person.network.data.DataRoomAssembleList;

import java.util.List;

public interface MyFansListUI extends PageStateView {
    void onFansListLoaded(List<DataFansBean> list);

    int getType();

    @Override
    void showToast(String message);

    void onRoomAssembleLoaded(DataRoomAssembleList list);
}
