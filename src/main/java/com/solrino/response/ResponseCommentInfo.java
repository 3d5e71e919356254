package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.comment.DataComment;

/**
 * comment/write, comment/base/query 的返回
 */
public final class ResponseCommentInfo extends BaseResponse<DataComment> {
}
