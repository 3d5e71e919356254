package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.share.DataPersonShareContent;

/**
 * user/person/share, novel/share, radio/drama/gift/share 的返回
 */
public final class ResponsePersonShareContent extends BaseResponse<DataPersonShareContent> {
}
