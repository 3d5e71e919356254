package com.solrino.person.my.purchase;

import com.solrino.base.baseclass.BaseView;

/**
 * The purchase page that hosts the purchase and gift tabs.
 */
public interface PurchaseHostView extends BaseView {
}
