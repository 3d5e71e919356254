package com.solrino.im.bean;

import com.solrino.base.network.BaseResponse;

/**
 * Answer of the chat token query.
 */
public final class ResponseImToken extends BaseResponse<DataSelfImToken> {
}
