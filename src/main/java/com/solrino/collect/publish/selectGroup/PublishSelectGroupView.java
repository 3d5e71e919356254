/*
 * View contract for a group-selection screen: its presenter sends a nullable list of group tabs
 * and switches the loading state.
 */
package com.solrino.collect.publish.selectGroup;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.publish.data.DataSelectGroupTab;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface PublishSelectGroupView extends BaseView {

    void showGroups(@Nullable List<DataSelectGroupTab> data);

    void showLoading();

    void hideLoading();

}
