package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.adv.DataAdvs;

/**
 * adv/queryAdvs 的返回
 */
public final class ResponseAdvs extends BaseResponse<DataAdvs> {
}
