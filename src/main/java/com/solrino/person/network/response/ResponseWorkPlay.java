package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataRadioAndNovelList;

/**
 * radio/drama/set/work/perform/list 的返回
 */
public final class ResponseWorkPlay extends BaseResponse<DataRadioAndNovelList> {
}
