/*
 * View contract for a recharge detail screen. Besides display callbacks for goods, the recent
 * channel, market info, a first-charge banner, the balance and errors, it exposes getters for the
 * channel type, pay type, first-charge flag and selected index. A caller can use these getters to
 * read the screen's current choices back. showGoodsItem pairs one goods entry with its index.
 */
package com.solrino.person.recharge;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.recharge.DataFirstChargeBanner;
import com.solrino.data.user.DataBalance;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataPayRecentChannel;

import java.util.List;

public interface RechargeDetailView extends BaseView {
    void showGoodsList(List<DataGoods> dataGoodsList);

    void showGoodsItem(DataGoods dataGoods, int index);

    void showRecentChannel(DataPayRecentChannel dataPayRecentChannel);

    int getChannelType();

    boolean isFirstCharge();

    int getPayType();

    void setFirstChargeVisible(boolean visible);

    void showMarketInfo(DataPayMarketInfo dataPayMarketInfo, int payTye);

    void showFirstChargeBanner(DataFirstChargeBanner dataBankPromRecommend);

    void showErrorMessage(String message);

    void showLoading();

    void hideLoading();

    int getSelectedIndex();

    void showBalance(DataBalance dataBalance);
}
