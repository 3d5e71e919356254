package app.homepage.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.read.homepage.network.data.DataRecommendList;

/**
 * 推荐列表
 * {@link BaseResponse<DataRecommendList>}
 */
public final class RecommendListResp extends BaseResponse<DataRecommendList> {
}
