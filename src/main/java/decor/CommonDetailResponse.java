package decor;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.decor.DataSuitDetail;

/**
 * Answer of the suit detail query: the suit's items.
 */
public final class CommonDetailResponse extends BaseResponse<DataSuitDetail> {
}
