package decor;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.decor.network.data.DataDecorHomePageDetail;

/**
 * Answer of the home page background pack query.
 */
public final class BackgroundDetailResponse extends BaseResponse<DataDecorHomePageDetail> {
}
