package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.paradise.DataPiaPraiseOrCommentMessageList;

/**
 * inbox/comment/list, inbox/like/list 的返回
 */
public final class ResponsePiaPraiseMessage extends BaseResponse<DataPiaPraiseOrCommentMessageList> {
}
