/*
 * Callbacks the privilege presenter uses to end the loading skeleton and then show the fetched
 * privilege data.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataMemberNoblePrivilege;

public interface NoblePrivilegeView2 extends BaseView {

    @Override
    void hideSkeletonScreen();
    void showPrivilege(DataMemberNoblePrivilege resp);
}
