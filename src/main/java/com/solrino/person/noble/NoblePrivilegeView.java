/*
 * Callbacks NoblePrivilegePresenter uses to push member status, the privilege list, the payment
 * market, the recent channel and renewal success into the screen, plus hiding of loading and
 * skeleton.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataMemberPrivilegeList;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataPayRecentChannel;
import com.solrino.person.network.data.DataUserMemberResp;

public interface NoblePrivilegeView extends BaseView {
    public void showUserMember(DataUserMemberResp data);

    @Override
    public void hideSkeletonScreen();

    public void showPrivilegeList(DataMemberPrivilegeList data);

    public void hidePrivilegeLoading();

    public void onRenewSuccess();

    /**
     * NoblePrivilegePresenter passes its successType through this second argument unchanged.
     */
    void showPayMarket(DataPayMarketInfo data, int price);

    void showRecentChannel(DataPayRecentChannel data);

}
