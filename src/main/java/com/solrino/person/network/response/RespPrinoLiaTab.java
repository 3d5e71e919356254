package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataPrinoLiaTabList;

/**
 * personal/gift/wall/tab/list 的返回
 */
public final class RespPrinoLiaTab extends BaseResponse<DataPrinoLiaTabList> {
}
