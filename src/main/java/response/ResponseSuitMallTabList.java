package response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.suit.network.data.DataSuitMallTabList;

/**
 * Answer of the suit mall tab query.
 */
public final class ResponseSuitMallTabList extends BaseResponse<DataSuitMallTabList> {
}
