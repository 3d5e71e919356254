package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.gift.wall.DataPrinoLia;

/**
 * personal/gift/wall/homepage/nav, personal/gift/wall/homepage 的返回
 */
public final class ResponseDataPrinoLia extends BaseResponse<DataPrinoLia> {
}
