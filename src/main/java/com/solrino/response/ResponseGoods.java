package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.gift.goods.DataGoodsList;

/**
 * goods/list, goods/giftPanel 的返回
 */
public final class ResponseGoods extends BaseResponse<DataGoodsList> {
}
