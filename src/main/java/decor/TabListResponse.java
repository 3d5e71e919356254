package decor;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.decor.network.data.DataDecorCenterTabList;

/**
 * Answer of the decor center tab query.
 */
public final class TabListResponse extends BaseResponse<DataDecorCenterTabList> {
}
