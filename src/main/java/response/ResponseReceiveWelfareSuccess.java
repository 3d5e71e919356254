package response;

import com.belvazo.novels.network.data.DataReceiveWelfareSuccess;
import com.solrino.base.network.BaseResponse;

/**
 * Answer of the welfare redeem.
 */
public final class ResponseReceiveWelfareSuccess extends BaseResponse<DataReceiveWelfareSuccess> {
}
