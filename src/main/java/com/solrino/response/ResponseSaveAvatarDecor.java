package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.person.DataSaveAvatarDecor;

/**
 * user/goods/dressed/list 的返回
 */
public final class ResponseSaveAvatarDecor extends BaseResponse<DataSaveAvatarDecor> {
}
