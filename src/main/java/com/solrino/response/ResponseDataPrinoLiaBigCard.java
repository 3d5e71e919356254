package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;

/**
 * personal/gift/wall/detail, gift/picbook/card/detail 的返回
 */
public final class ResponseDataPrinoLiaBigCard extends BaseResponse<DataPrinoLiaBigCard> {
}
