package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.comment.DataCommentWrap;

/**
 * comment/list/author, comment/list/timesort, comment/list 的返回
 */
public final class ResponseCommentList extends BaseResponse<DataCommentWrap> {
}
