/*
 * Binds the BaseResponse wrapper to DataSearchSpecialWordList as the special keyword payload.
 */
package com.solrino.collect.search.data.resp;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.search.data.DataSearchSpecialWordList;

public class ResponseSearchSpecialWord extends BaseResponse<DataSearchSpecialWordList> {
}
