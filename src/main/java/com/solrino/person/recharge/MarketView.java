/*
 * View contract for a payment market screen: market info with its pay type, a loading indicator,
 * and order info, pay result and error text passed as plain strings.
 */
package com.solrino.person.recharge;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataPayMarketInfo;

public interface MarketView extends BaseView {

    void showMarketInfo(DataPayMarketInfo dataPayMarketInfo, int payType);

    void showLoading();

    void hideLoading();

    void showOrderInfo(String orderInfo);

    void showErrorMessage(String message);

    void showPayResult(String payResult);
}
