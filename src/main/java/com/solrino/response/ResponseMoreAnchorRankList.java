package com.solrino.response;

import com.solrino.base.network.BaseResponse;

/**
 * liveAnchorsRank/tag 的返回；没有调用方读取其 data。
 */
public final class ResponseMoreAnchorRankList extends BaseResponse<Object> {
}
