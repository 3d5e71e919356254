package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataDramaFeeding;

/**
 * radio/drama/feeding/query 的返回：广播剧的喂食贡献榜
 */
public final class ResponseRadioDramaFeeding extends BaseResponse<DataDramaFeeding> {
}
