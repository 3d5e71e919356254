/*
 * Two callbacks for a pay screen: a nullable order result, and a chosen price passed as a plain
 * int.
 */
package com.solrino.read.subscribe.pay;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.common.DataOrder;

import org.jetbrains.annotations.Nullable;

/**
 * Pay subscribe view.
 */
public interface PaySubscribeView extends BaseView {

    void onOrderLoaded(@Nullable DataOrder order);

    void onPriceSelected(int price);
}
