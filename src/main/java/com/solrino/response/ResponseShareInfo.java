package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.share.DataShareInfo;

/**
 * novel/chapter/share, dynamic/info/share 的返回
 */
public final class ResponseShareInfo extends BaseResponse<DataShareInfo> {
}
