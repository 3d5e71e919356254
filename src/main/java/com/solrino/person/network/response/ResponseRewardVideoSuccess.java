package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataRewardVideo;

/**
 * user/daily/watch/video/complete 的返回
 */
public final class ResponseRewardVideoSuccess extends BaseResponse<DataRewardVideo> {
}
