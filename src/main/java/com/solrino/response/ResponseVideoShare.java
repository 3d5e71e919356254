package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.share.DataVideoShare;

/**
 * small/video/share, video/share 的返回
 */
public final class ResponseVideoShare extends BaseResponse<DataVideoShare> {
}
