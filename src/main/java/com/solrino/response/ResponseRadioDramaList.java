package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataRadioAndNovelList;

/**
 * personal/member/partition/drama 的返回
 */
public final class ResponseRadioDramaList extends BaseResponse<DataRadioAndNovelList> {
}
