package com.solrino.read.subscribe.pay;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.common.DataOrder;

import oj.e_2;

/**
 * Pay subscribe view.
 */
public interface PaySubscribeView extends BaseView {

    /**
     * Delivers the loaded order for display.
     */
    void onOrderLoaded(@e_2 DataOrder order);

    void onPriceSelected(int price);
}
