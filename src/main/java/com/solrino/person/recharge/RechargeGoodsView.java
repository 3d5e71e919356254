/*
 * View contract with a single callback that delivers a whole recharge screen at once: the goods
 * list, exchange text, radio and privilege list, member content rights and the recent payment
 * channel.
 */
package com.solrino.person.recharge;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.person.network.data.DataMemberContentRightResp;
import com.solrino.person.network.data.DataPayRecentChannel;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;

import java.util.List;

public interface RechargeGoodsView extends BaseView {

    void showRechargeData(
            List<DataGoods> dataGoodsList,
            String exchangeGlodText,
            DataRadioAndPrivilegeList dataRadioAndPrivilegeList,
            DataMemberContentRightResp dataMemberContentRightResp,
            DataPayRecentChannel recentChannel);
}
