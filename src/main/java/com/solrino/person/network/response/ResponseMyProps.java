package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataPropResp;
import java.util.List;

/**
 * backpack/prop/list 的返回
 */
public final class ResponseMyProps extends BaseResponse<List<DataPropResp>> {
}
