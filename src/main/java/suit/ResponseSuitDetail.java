package suit;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.decor.DataSuitDetailInfo;

/**
 * Answer of the suit mall's detail query for one suit.
 */
public final class ResponseSuitDetail extends BaseResponse<DataSuitDetailInfo> {
}
