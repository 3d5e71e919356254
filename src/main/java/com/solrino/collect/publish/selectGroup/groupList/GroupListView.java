/*
 * View contract for a list of groups with loading, pull-to-refresh and empty states.
 */
package com.solrino.collect.publish.selectGroup.groupList;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.group.DataGroupInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface GroupListView extends BaseView {

    /**
     * data is annotated non-null, and isMyList tells the view whether the list holds the user's
     * own groups.
     */
    void showGroupList(@NotNull List<DataGroupInfo> data, boolean isMyList);

    void showLoading();

    void setRefreshing(boolean isShow);

    void showEmpty();

    void hideLoading();
}
