package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.gift.DataReGiftUsers;

/**
 * novel/actor/name/list 的返回
 */
public final class ResponseReGiftUsers extends BaseResponse<DataReGiftUsers> {
}
