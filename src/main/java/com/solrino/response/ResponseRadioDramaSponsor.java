package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataDramaSponsor;

/**
 * radio/drama/user/box/office/query 的返回：广播剧的赞助榜。
 */
public final class ResponseRadioDramaSponsor extends BaseResponse<DataDramaSponsor> {
}
