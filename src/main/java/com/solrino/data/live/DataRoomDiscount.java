/*
 * Holds a discounted price and a status code for an activity room; both are only read here, with
 * no setters.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

/**
 * A discount on an activity room's price.
 */
public class DataRoomDiscount implements BaseData {
    private long discountPrice;
    private int discountStatus;

    public long getDiscountPrice() {
        return discountPrice;
    }

    public int getDiscountStatus() {
        return discountStatus;
    }
}
