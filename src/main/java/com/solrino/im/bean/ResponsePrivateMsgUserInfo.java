package com.solrino.im.bean;

import com.solrino.base.network.BaseResponse;

/**
 * Answer of the private chat's user info query.
 */
public final class ResponsePrivateMsgUserInfo extends BaseResponse<PrivateMsgUserInfo> {
}
