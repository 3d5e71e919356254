package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataRelation;

/**
 * userrelation/isfollow 的返回
 */
public final class ResponseRelation extends BaseResponse<DataRelation> {
}
