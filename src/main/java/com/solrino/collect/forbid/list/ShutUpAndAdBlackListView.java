/*
 * Callbacks from ShutUpAndAdBlackListPresenter: the loaded users, possibly null, and each removed
 * user.
 */
package com.solrino.collect.forbid.list;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.network.data.DataBlackUserInfo;

import java.util.List;

public interface ShutUpAndAdBlackListView extends BaseView {

    void showUsers(List<DataBlackUserInfo> users);

    void onUserRemoved(DataBlackUserInfo user);
}
