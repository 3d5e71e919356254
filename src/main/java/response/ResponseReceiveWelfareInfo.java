package response;

import com.belvazo.novels.network.data.DataReceiveWelfareInfo;
import com.solrino.base.network.BaseResponse;

/**
 * Answer of the welfare page query.
 */
public final class ResponseReceiveWelfareInfo extends BaseResponse<DataReceiveWelfareInfo> {
}
