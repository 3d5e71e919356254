package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

/**
 * The voucher promotion on a drama; promotionType 1 and 2 are the two promotion kinds.
 */
public class DataVoucherMessage implements BaseData {
    private Integer promotionType;

    public Integer getPromotionType() {
        return promotionType;
    }
}
