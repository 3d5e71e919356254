package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.home.DataAttentionVirtualBoyList;

/**
 * dynamic/attention/recommend/timeline 的返回
 */
public final class ResponseAttentionVirtualBoy extends BaseResponse<DataAttentionVirtualBoyList> {
}
