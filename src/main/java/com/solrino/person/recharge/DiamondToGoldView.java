/*
 * Callbacks the diamond-to-gold presenter drives: a goods list, a balance, or an empty state.
 */
package com.solrino.person.recharge;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.data.user.DataBalance;

public interface DiamondToGoldView extends BaseView {

    void showGoods(DataGoodsList dataGoodsList);

    void showBalance(DataBalance dataBalance);

    void showEmpty();
}
